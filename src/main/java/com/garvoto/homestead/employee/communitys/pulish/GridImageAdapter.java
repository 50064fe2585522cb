/*
 * Shows picked media in square cells built in code, with an add cell after the last item while
 * fewer than selectMax are shown. The adapter displays its own copy of the list and keeps a
 * reference to the caller's list, and a delete removes the item from both before a redraw. Taps on
 * the add cell go to the listener given at construction. Item and delete taps go to an optional
 * listener set later.
 */
package com.garvoto.homestead.employee.communitys.pulish;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.garvoto.homestead.employee.communitys.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picked media with a delete mark on each, and an add cell at the end while fewer
 * than selectMax are picked. Square cells are built in code.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private Context mContext;
    /**
     * A copy of the list given to setList, so a caller clearing its own list keeps what getList
     * returns. A deleted item also leaves the caller's list (mSource).
     */
    private List<LocalMedia> mList = new ArrayList<>();
    private List<LocalMedia> mSource = new ArrayList<>();
    /**
     * Default cap of 9, which getItemCount uses to decide whether the add cell appears: 9 picked
     * gives 9 cells, and 8 picked gives 9 cells including the add cell.
     */
    private int mSelectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mOnItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);

        void onDeleteClick(int position);
    }

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mContext = context;
        mOnAddPicClickListener = onAddPicClickListener;
    }

    /**
     * Neither this nor setList notifies the RecyclerView, so the caller must refresh after
     * changing them.
     */
    public void setSelectMax(int selectMax) {
        mSelectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // Kept by reference so that deletes can be mirrored into the caller's list.
        mSource = list;
        // Copied, so later changes to the caller's list don't show until setList is called again.
        mList = new ArrayList<>(list);
    }

    public List<LocalMedia> getList() {
        return mList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The add cell takes index mList.size() only while under the cap; a list longer than
        // selectMax still shows all its items.
        return mList.size() < mSelectMax ? mList.size() + 1 : mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(mContext) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Passing the width spec as the height makes every cell square, as wide as its
                // grid column.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int margin = Utils.dp2px(4);
        ImageView image = new ImageView(mContext);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A 4 dp margin on every side leaves 8 dp between neighbouring images.
        imageParams.setMargins(margin, margin, margin, margin);
        image.setBackgroundColor(0xFFF2F2F2);
        cell.addView(image, imageParams);
        TextView delete = new TextView(mContext);
        delete.setText("\u00D7");
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(0x99000000);
        delete.setGravity(Gravity.CENTER);
        int deleteSize = Utils.dp2px(20);
        cell.addView(delete, new FrameLayout.LayoutParams(deleteSize, deleteSize, Gravity.TOP | Gravity.END));
        return new ViewHolder(cell, image, delete);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // An index equal to the list size can only be the add cell, because getItemCount adds it
        // just past the last item.
        if (position == mList.size()) {
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            // Clearing first stops an earlier load for this recycled cell from replacing the add
            // icon when it finishes.
            Glide.with(mContext).clear(holder.image);
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            // A recycled holder may have shown an item before, and the item branch sets the mark
            // visible again.
            holder.delete.setVisibility(View.GONE);
            // When the holder is later rebound for an item, the item branch replaces this
            // listener.
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(mList.get(position).getPath()).apply(new RequestOptions().centerCrop()).into(holder.image);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(v -> {
            // The position is read at tap time, not captured at bind, so it stays correct after
            // earlier deletes shift the items.
            int index = holder.getAdapterPosition();
            // Ignores taps on a cell whose removal is pending and on any index past the items.
            if (index == RecyclerView.NO_POSITION || index >= mList.size()) {
                return;
            }
            // mList.remove(index) returns the removed item, which is then removed from the
            // caller's list by equality. For example, deleting index 2 of five items leaves four
            // in both lists.
            mSource.remove(mList.remove(index));
            // A full refresh rebinds every holder, so the add cell returns once the count drops
            // below the cap.
            notifyDataSetChanged();
            if (mOnItemClickListener != null) {
                // The listener receives the index the item had before it was removed.
                mOnItemClickListener.onDeleteClick(index);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // Passes the current position, which is RecyclerView.NO_POSITION while a removal
                // is pending.
                mOnItemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView delete;

        ViewHolder(View itemView, ImageView image, TextView delete) {
            super(itemView);
            this.image = image;
            this.delete = delete;
        }
    }
}

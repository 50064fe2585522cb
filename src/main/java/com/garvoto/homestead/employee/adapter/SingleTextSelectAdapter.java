/*
 * Single-choice list of strings, where each row is a TextView marked selected when its position
 * equals selectIdx. When selectable, a tap on a different row stores the new index, calls the
 * OnItemSelectedListener and then redraws every row with notifyDataSetChanged. Rows are inflated
 * from item_single_text unless setLayout is given another layout. A layout set that way applies
 * only to rows created afterwards.
 */
package com.garvoto.homestead.employee.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选的adapter
 */

public class SingleTextSelectAdapter extends BaseRecyclerAdapter<String> {
    private Context context;
    private LayoutInflater inflater;

    public SingleTextSelectAdapter(List<String> data, Context context) {
        super(data);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public SingleTextSelectAdapter(Context context) {
        this(new ArrayList<String>(), context);
    }

    private AdapterView.OnItemSelectedListener onItemSelectedListener;

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /*------------------是否下拉以及下拉后选择，在List为data的情况------------------*/
    private boolean selectable = true;
    /**
     * Starts at 0, so the first string shows as selected, and unSelect sets it to -1 so that no
     * row does.
     */
    private int selectIdx = 0;
    /**
     * Any layout used here needs a TextView as its root, because ViewHolder casts the inflated
     * view.
     */
    @LayoutRes
    int layout=R.layout.item_single_text;
    public int getLayout() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    // 是否可选
    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    // 是否一开始反选
    public void unSelect() {
        // -1 never equals a row position, so no row shows as selected until a tap.
        selectIdx = -1;
    }

    @Override
    public String getItem(int position) {
        int cnt = getItemCount();
        // Returns null when the list is empty or position is at or past the count.
        if (cnt > 0 && position < cnt) {
            return dataSource.get(position);
        }
        return null;
    }

    public int getSelectIdx() {
        return selectIdx;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindNormalHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).onBind(getItem(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeadHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindHeadHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv;
        private int position;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView;
        }

        public void onBind(String bean, int position) {
            this.position = position;
            tv.setText(bean);
            tv.setOnClickListener(this);
            // The selected state is recomputed on each bind, so recycled rows don't keep a stale
            // highlight.
            tv.setSelected(selectIdx == position);
        }

        @Override
        public void onClick(View v) {
            if (selectable && selectIdx != position) {// 没有记录，或者不是当前选的，是一个新的选择
                // For example, with row 1 chosen, tapping row 4 sets selectIdx to 4 and the
                // listener gets 4. The full refresh then draws row 4 as selected and row 1 as not.
                selectIdx = position;
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(null, v, selectIdx, selectIdx);
                }
                notifyDataSetChanged();// 刷新列表
            }
        }
    }

}

/*
 * Lists door devices from OpenDoorBean in a RecyclerView. Each row shows the device's position
 * text and an open-door icon. Taps on a row's container go to the MyOnItemClickListener given at
 * construction, together with that row's device bean. ButterKnife fills the row fields when the
 * ViewHolder is made. One constructor keeps an activity and the other keeps a context.
 */
package com.garvoto.homestead.employee.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.BaseRecyclerAdapter;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.bean.OpenDoorBean;

import java.util.List;

public class DoorsAdapter extends BaseRecyclerAdapter<OpenDoorBean.ListBean.DeviceListBean> {
    private Context context;
    private MyOnItemClickListener listener;
    private QMBaseActivity activity;

    public DoorsAdapter(List<OpenDoorBean.ListBean.DeviceListBean> data, MyOnItemClickListener listener, QMBaseActivity activity) {
        super(data);
        this.listener = listener;
        this.activity = activity;
    }

    public DoorsAdapter(List<OpenDoorBean.ListBean.DeviceListBean> data, MyOnItemClickListener listener, Context context) {
        super(data);
        this.listener = listener;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeadHolder(ViewGroup parent, int viewType) {
        // The header row wraps the view returned by the base class's getHeaderView, and the header
        // holder binds nothing, so onBindHeadHolder has nothing to fill.
        return new ViewHolderHeader(getHeaderView());
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent's context and attachToRoot false gives the row the parent's
        // layout params without adding it to the parent; the RecyclerView adds it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.intelligent_doors_item, parent, false);
        return new ViewHolder(view, this.listener, this);
    }

    @Override
    public void onBindHeadHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderHeader viewHolderHeader = (ViewHolderHeader) holder;
    }

    @Override
    public void onBindNormalHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // the activity constructor leaves context unset
        Context ctx = context != null ? context : viewHolder.itemView.getContext();
        viewHolder.tv_door_name.setText(dataSource.get(position).getDevice_position());
        // Status 1 picks the blue icon, and any other value, including 0, picks the gray one.
        if (dataSource.get(position).getStatus() == 1) {
            viewHolder.iv_image.setBackground(ctx.getResources().getDrawable(R.mipmap.icon_open_the_door_blue));
        } else {
            viewHolder.iv_image.setBackground(ctx.getResources().getDrawable(R.mipmap.icon_open_the_door_gray));
        }
        // A new listener is set on every bind and captures this call's position, so a tap reports
        // the bean at that index of dataSource at click time.
        viewHolder.ll_door_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, taps are ignored.
                if (listener != null) {
                    listener.onDoorsItemClick(view, dataSource.get(position));
                }
            }
        });
    }
    /**
     * The holder's own onClick is empty; row taps are handled by the listener set on ll_door_item
     * in onBindNormalHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.tv_door_name)
        TextView tv_door_name;
        @Bind(R.id.iv_image)
        ImageView iv_image;
        @Bind(R.id.ll_door_item)
        LinearLayout ll_door_item;
        private MyOnItemClickListener listener;
        private BaseRecyclerAdapter adapter;


        ViewHolder(View itemView, MyOnItemClickListener listener, BaseRecyclerAdapter adapter) {
            super(itemView);
            this.listener = listener;
            this.adapter = adapter;
            // The @Bind fields stay null until ButterKnife.bind fills them from itemView.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {

        }
    }

    static class ViewHolderHeader extends RecyclerView.ViewHolder {

        ViewHolderHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped container view and the device bean at that row.
     */
    public interface MyOnItemClickListener {
        public void onDoorsItemClick(View view, OpenDoorBean.ListBean.DeviceListBean itemData);

    }
}

/*
 * Holds one community-announcement row and turns its taps into MyOnItemClickListener callbacks
 * that carry the row's adapter position. Only when a listener is given, the constructor registers
 * this holder as click and long-click listener on the row and as click listener on the delete
 * icon. onClick then tells the icon from the row by identity. The date, title and content views
 * are handed to an adapter through the getters.
 */
package com.garvoto.homestead.employee.mission_service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;

/**
 * 社区公告
 */
public class CommunityAnnoHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private TextView tv_date;
    private TextView tv_title;
    private TextView tv_anno_content;
    private ImageView iv_del_icon;
    private MyOnItemClickListener listener;

    /**
     * Each callback gets the tapped view and the holder's current adapter position, not a position
     * fixed when the row was bound.
     */
    public interface MyOnItemClickListener {
        void onAnnoItemClick(View view, int position);

        void onAnnoItemLongClick(View view, int position);

        void onItemDeleteClick(View view, int position);
    }

    public CommunityAnnoHolder(View itemView, MyOnItemClickListener listener) {

        super(itemView);

        this.listener = listener;

        tv_date = (TextView) itemView.findViewById(R.id.tv_date);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_anno_content = (TextView) itemView.findViewById(R.id.tv_anno_content);
        iv_del_icon = (ImageView) itemView.findViewById(R.id.iv_del_icon);

        // The delete icon shares this holder's onClick with the row, so onClick must tell the two
        // apart.
        if (listener != null) {
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            iv_del_icon.setOnClickListener(this);
        }
    }

    public TextView getTv_date() {
        return tv_date;
    }

    public TextView getTv_title() {
        return tv_title;
    }

    public TextView getTv_anno_content() {
        return tv_anno_content;
    }

    @Override
    public void onClick(View v) {
        if (v == iv_del_icon) {
            // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, when the item has
            // been removed or a layout is pending, so a receiver indexing a list with it must
            // allow for -1.
            listener.onItemDeleteClick(v, getAdapterPosition());
        } else {
            listener.onAnnoItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        listener.onAnnoItemLongClick(v, getAdapterPosition());
        // Returning false leaves the long press unconsumed, so releasing the finger can still fire
        // onClick and report onAnnoItemClick after onAnnoItemLongClick.
        return false;
    }
}

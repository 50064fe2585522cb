/*
 * Holds the type, content and date-time text views of one appointment-record row and exposes them
 * through getters for an adapter to fill. Click and long-click handlers are attached only when a
 * listener is passed, and neither handler calls the listener.
 */
package com.garvoto.homestead.employee.mission_service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;

/**
 * 预约记录
 */
public class OrderRecordHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private TextView tv_order_type;
    private TextView tv_order_content;
    private TextView tv_date_time;
    private MyOnItemClickListener listener;

    /**
     * An empty interface; a non-null listener only turns on the click handlers.
     */
    public interface MyOnItemClickListener {
    }

    public OrderRecordHolder(View itemView, MyOnItemClickListener listener) {

        super(itemView);

        this.listener = listener;

        tv_order_type = (TextView) itemView.findViewById(R.id.tv_order_type);
        tv_order_content = (TextView) itemView.findViewById(R.id.tv_order_content);
        tv_date_time = (TextView) itemView.findViewById(R.id.tv_date_time);

        // With a null listener the row gets no click or long-click handler at all.
        if (listener != null) {
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }
    }

    public TextView getTv_order_type() {
        return tv_order_type;
    }

    public TextView getTv_order_content() {
        return tv_order_content;
    }

    public TextView getTv_date_time() {
        return tv_date_time;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}

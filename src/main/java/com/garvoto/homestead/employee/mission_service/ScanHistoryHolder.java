/*
 * Holds the name, career, address and date-time text views of one scan-record row and exposes them
 * through getters for an adapter to fill. A listener passed to the constructor only decides
 * whether the click and long-click handlers are attached; neither handler calls it.
 */
package com.garvoto.homestead.employee.mission_service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;

/**
 * 扫码记录
 */
public class ScanHistoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private TextView tv_name;
    private TextView tv_career;
    private TextView tv_address;
    private TextView tv_date_time;
    private MyOnItemClickListener listener;

    /**
     * An empty interface; a non-null listener only turns on the click handlers.
     */
    public interface MyOnItemClickListener {
    }

    public ScanHistoryHolder(View itemView, MyOnItemClickListener listener) {

        super(itemView);

        this.listener = listener;

        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_career = (TextView) itemView.findViewById(R.id.tv_career);
        tv_address = (TextView) itemView.findViewById(R.id.tv_address);
        tv_date_time = (TextView) itemView.findViewById(R.id.tv_date_time);

        // A null listener leaves the row without click or long-click handlers.
        if (listener != null) {
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }
    }

    public TextView getTv_name() {
        return tv_name;
    }

    public TextView getTv_career() {
        return tv_career;
    }

    public TextView getTv_address() {
        return tv_address;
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
        // False leaves the long press unconsumed, so it is not reported as handled.
        return false;
    }
}

/*
 * Holds the six text views of one check-record row: type, pass result, name, location, date-time
 * and phone. Each is found once by id in the constructor and handed to an adapter through the
 * getters.
 */
package com.garvoto.homestead.employee.mission_service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;

/**
 * 检查记录
 */
public class CheckRecordHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private TextView tv_check_type;
    private TextView tv_is_pass;
    private TextView tv_date_time;
    private TextView tv_location;
    private TextView tv_name;
    private TextView tv_phone;
    private MyOnItemClickListener listener;

    /**
     * With no methods declared, a listener passed in only decides whether the row gets click
     * handlers.
     */
    public interface MyOnItemClickListener {
    }

    public CheckRecordHolder(View itemView, MyOnItemClickListener listener) {

        super(itemView);

        this.listener = listener;

        tv_check_type = (TextView) itemView.findViewById(R.id.tv_check_type);
        tv_is_pass = (TextView) itemView.findViewById(R.id.tv_is_pass);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_location = (TextView) itemView.findViewById(R.id.tv_location);
        tv_date_time = (TextView) itemView.findViewById(R.id.tv_date_time);
        tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);

        // A null listener leaves the row with no click or long-click handlers at all.
        if (listener != null) {
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }
    }

    public TextView getTv_Check_type() {
        return tv_check_type;
    }

    public TextView getTv_is_pass() {
        return tv_is_pass;
    }

    public TextView getTv_name() {
        return tv_name;
    }

    public TextView getTv_location() {
        return tv_location;
    }

    public TextView getTv_date_time() {
        return tv_date_time;
    }

    public TextView getTv_phone() {
        return tv_phone;
    }

    @Override
    public void onClick(View v) {
        // Reads the tapped view's id without acting on it, so a tap changes nothing here.
        v.getId();
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed, so the view's own handling continues.
        return false;
    }
}

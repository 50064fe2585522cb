/*
 * Holds the type, content and date-time text views of one repair-record row, each found once by id
 * in the constructor and handed to an adapter through the getters.
 */
package com.garvoto.homestead.employee.mission_service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;

/**
 * 报修记录
 */
public class CallRepairHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private TextView tv_repair_type;
    private TextView tv_repair_content;
    private TextView tv_date_time;
    private MyOnItemClickListener listener;

    /**
     * With no methods declared, a listener passed in only decides whether the row gets click
     * handlers.
     */
    public interface MyOnItemClickListener {
    }

    public CallRepairHolder(View itemView, MyOnItemClickListener listener) {

        super(itemView);

        this.listener = listener;

        tv_repair_type = (TextView) itemView.findViewById(R.id.tv_repair_type);
        tv_repair_content = (TextView) itemView.findViewById(R.id.tv_repair_content);
        tv_date_time = (TextView) itemView.findViewById(R.id.tv_date_time);

        // A null listener leaves the row with no click or long-click handlers at all.
        if (listener != null) {
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }
    }

    public TextView getTv_repair_type() {
        return tv_repair_type;
    }

    public TextView getTv_repair_content() {
        return tv_repair_content;
    }

    public TextView getTv_date_time() {
        return tv_date_time;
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

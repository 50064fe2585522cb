/*
 * Holds one owner row, with name, phone-number and location text plus call and mail icons, all
 * exposed through getters for the adapter to fill. The constructor makes this holder the click
 * handler of the two icons, and onClick turns a tap into the matching listener callback with the
 * row's adapter position.
 */
package com.garvoto.homestead.employee.mission_service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;

/**
 * 业主信息
 */
public class OwnerInfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView tv_name;
    private TextView tv_cell_phone_num;
    private TextView tv_location;
    private ImageView iv_call_icon;
    private ImageView iv_mail_icon;
    private MyOnItemClickListener listener;

    /**
     * Positions come from getAdapterPosition.
     */
    public interface MyOnItemClickListener {
        void onCallItemClick(View view, int position);

        void onMailItemClick(View view, int position);
    }

    public OwnerInfoHolder(View itemView, MyOnItemClickListener listener) {

        super(itemView);

        this.listener = listener;

        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_cell_phone_num = (TextView) itemView.findViewById(R.id.tv_cell_phone_num);
        tv_location = (TextView) itemView.findViewById(R.id.tv_location);
        iv_call_icon = (ImageView) itemView.findViewById(R.id.iv_call_icon);
        iv_mail_icon = (ImageView) itemView.findViewById(R.id.iv_mail_icon);

        // With a null listener the icons stay unclickable, which keeps onClick from ever using a
        // null listener.
        if (listener != null) {
            iv_call_icon.setOnClickListener(this);
            iv_mail_icon.setOnClickListener(this);
        }
    }

    public TextView getTv_name() {
        return tv_name;
    }

    public TextView getTv_cell_phone_num() {
        return tv_cell_phone_num;
    }

    public TextView getTv_location() {
        return tv_location;
    }

    public ImageView getIv_call_icon() {
        return iv_call_icon;
    }

    public ImageView getIv_mail_icon() {
        return iv_mail_icon;
    }

    /**
     * The call icon phones the owner and the mail icon opens a chat with the owner.
     */
    @Override
    public void onClick(View v) {
        // Only the two icons carry this handler, so any other view reaching here is the mail icon;
        // getAdapterPosition gives RecyclerView.NO_POSITION (-1) while the row is being removed or
        // waits for layout, and the receiver then gets -1.
        if (v == iv_call_icon) {
            listener.onCallItemClick(v, getAdapterPosition());
        } else {
            listener.onMailItemClick(v, getAdapterPosition());
        }
    }
}

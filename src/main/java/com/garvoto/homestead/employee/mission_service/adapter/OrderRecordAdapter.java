/*
 * Lists service order records. Each OrderRecordBean.ReturnValue in dataSource is shown in an
 * order_record_item row held by an OrderRecordHolder, which receives the click listener when it is
 * created. Binding writes the item name, content and serve time into the holder's three text
 * views, and no header row is made.
 */
package com.garvoto.homestead.employee.mission_service.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.BaseRecyclerAdapter;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.bean.OrderRecordBean;
import com.garvoto.homestead.employee.mission_service.OrderRecordHolder;

import java.util.List;

public class OrderRecordAdapter extends BaseRecyclerAdapter<OrderRecordBean.ReturnValue> {
    private QMBaseActivity activity;
    private OrderRecordHolder.MyOnItemClickListener listener;
    public OrderRecordAdapter(List<OrderRecordBean.ReturnValue> data , QMBaseActivity activity,
                              OrderRecordHolder.MyOnItemClickListener listener) {
        super(data);
        this.activity=activity;
        this.listener=listener;

    }

    /**
     * Header creation returns null and header binding is empty, because this list builds no
     * header.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeadHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindHeadHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_record_item, parent,false);
        return new OrderRecordHolder(view,listener);
    }

    /**
     * The cast assumes holders come from onCreateNormalHolder, and position is used directly as
     * the dataSource index. The time shown is the serve time, not a creation time.
     */
    @Override
    public void onBindNormalHolder(RecyclerView.ViewHolder holder, int position) {
        OrderRecordHolder orderRecordHolder =(OrderRecordHolder) holder;
        TextView tv_order_type=orderRecordHolder.getTv_order_type();
        TextView tv_order_content=orderRecordHolder.getTv_order_content();
        TextView tv_date_time=orderRecordHolder.getTv_date_time();


        tv_order_type.setText(dataSource.get(position).getItemName());
        tv_order_content.setText(dataSource.get(position).getContent());
        tv_date_time.setText(dataSource.get(position).getServeTime());

    }
}

/*
 * Renders a list of call-repair records in a RecyclerView, one row per CallRepairBean.ReturnValue.
 * The base adapter supplies dataSource and routes creation and binding to the head or normal
 * hooks. This class inflates call_repair_item for normal rows, hands the click listener to each
 * CallRepairHolder, and fills the holder's three text views from the row's bean.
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
import com.garvoto.homestead.employee.bean.CallRepairBean;
import com.garvoto.homestead.employee.mission_service.CallRepairHolder;

import java.util.List;

public class CallRepairAdapter extends BaseRecyclerAdapter<CallRepairBean.ReturnValue> {
    private QMBaseActivity activity;
    private CallRepairHolder.MyOnItemClickListener listener;

    public CallRepairAdapter(List<CallRepairBean.ReturnValue> data, QMBaseActivity activity,
                             CallRepairHolder.MyOnItemClickListener listener) {
        super(data);
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * No header row is built here: this returns null, and onBindHeadHolder does nothing.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.call_repair_item, parent,false);
        return new CallRepairHolder(view,listener);
    }

    /**
     * The bean is read at position in dataSource, so position must be a valid index into that
     * list. The category name, reason and call time are copied into the holder's views in that
     * order.
     */
    @Override
    public void onBindNormalHolder(RecyclerView.ViewHolder holder, int position) {
        CallRepairHolder callRepairHolder = (CallRepairHolder) holder;
        TextView tv_repair_type = callRepairHolder.getTv_repair_type();
        TextView tv_repair_content = callRepairHolder.getTv_repair_content();
        TextView tv_date_time = callRepairHolder.getTv_date_time();

        tv_repair_type.setText(dataSource.get(position).getCategoryName());
        tv_repair_content.setText(dataSource.get(position).getReason());
        tv_date_time.setText(dataSource.get(position).getCallTime());

    }
}

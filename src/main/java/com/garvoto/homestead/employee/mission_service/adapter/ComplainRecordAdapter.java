/*
 * Displays complaint records. onCreateNormalHolder inflates complain_record_item and wraps it in a
 * ComplainRecordHolder that keeps the click listener. onBindNormalHolder fills the holder's type,
 * content and time views from the ComplainRecordBean.ListBean at the same position in dataSource.
 * No header row is created.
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
import com.garvoto.homestead.employee.bean.ComplainRecordBean;
import com.garvoto.homestead.employee.mission_service.ComplainRecordHolder;

import java.util.List;

public class ComplainRecordAdapter  extends BaseRecyclerAdapter<ComplainRecordBean.ListBean> {

    private QMBaseActivity activity;
    private ComplainRecordHolder.MyOnItemClickListener listener;
    public ComplainRecordAdapter(List<ComplainRecordBean.ListBean> data, QMBaseActivity activity,
                                 ComplainRecordHolder.MyOnItemClickListener listener) {
        super(data);
        this.activity=activity;
        this.listener=listener;
    }

    /**
     * Returns null because this list builds no header, and onBindHeadHolder is likewise empty.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.complain_record_item, parent,false);
        return new ComplainRecordHolder(view,listener);
    }

    @Override
    public void onBindNormalHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every normal holder came from onCreateNormalHolder above. The type
        // shown comes from getType_text, the body from getContent and the time from create_time.
        ComplainRecordHolder complainRecordHolder =(ComplainRecordHolder) holder;
        TextView tv_complain_type=complainRecordHolder.getTv_complain_type();
        TextView tv_complain_content=complainRecordHolder.getTv_complain_content();
        TextView tv_date_time=complainRecordHolder.getTv_date_time();

        tv_complain_type.setText(dataSource.get(position).getType_text());
        tv_complain_content.setText(dataSource.get(position).getContent());
        tv_date_time.setText(dataSource.get(position).getCreate_time());

    }
}

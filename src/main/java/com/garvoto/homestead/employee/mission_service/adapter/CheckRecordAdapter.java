/*
 * Shows inspection records as check_record_item rows, each bound from a CheckRecordBean.ListBean
 * in dataSource. Creation wraps the inflated view in a CheckRecordHolder that carries the click
 * listener. Binding copies the user name, address, creation time and phone into the holder. It
 * then turns the textual status into a label and a color looked up through the activity's
 * resources. No header row is produced.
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
import com.garvoto.homestead.employee.bean.CheckRecordBean;
import com.garvoto.homestead.employee.mission_service.CheckRecordHolder;

import java.util.List;

public class CheckRecordAdapter extends BaseRecyclerAdapter<CheckRecordBean.ListBean> {

    private QMBaseActivity activity;
    private CheckRecordHolder.MyOnItemClickListener listener;
    public CheckRecordAdapter(List<CheckRecordBean.ListBean> data, QMBaseActivity activity,
                              CheckRecordHolder.MyOnItemClickListener listener) {
        super(data);
        this.activity=activity;
        this.listener=listener;
    }


    /**
     * The head hooks are inert: creation returns null and binding does nothing.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.check_record_item, parent,false);
        return new CheckRecordHolder(view,listener);
    }

    /**
     * The type label is the fixed string 房屋设施 for every row, whatever the bean holds.
     */
    @Override
    public void onBindNormalHolder(RecyclerView.ViewHolder holder, int position) {
        CheckRecordHolder checkRecordHolder=(CheckRecordHolder) holder;
        TextView tv_Check_type=checkRecordHolder.getTv_Check_type();
        TextView tv_name=checkRecordHolder.getTv_name();
        TextView tv_location=checkRecordHolder.getTv_location();
        TextView tv_is_pass=checkRecordHolder.getTv_is_pass();
        TextView tv_date_time=checkRecordHolder.getTv_date_time();
        TextView tv_phone=checkRecordHolder.getTv_phone();

        tv_Check_type.setText("房屋设施");
        tv_name.setText(dataSource.get(position).getUsername());
        tv_location.setText(dataSource.get(position).getAddress());
        tv_date_time.setText(dataSource.get(position).getCreate_time());
        tv_phone.setText(dataSource.get(position).getPhone());
        // The status is matched by exact string equality against four values. For example, 审核驳回
        // keeps its own text in R.color.red, while 关闭申请 is shown as 通过 in albumColorPrimaryDark. A
        // status_text that matches none of the four leaves tv_is_pass's text and color as they
        // already were.
        if (dataSource.get(position).getStatus_text().equals("待审核")) {
            tv_is_pass.setText("待审核");
            tv_is_pass.setTextColor(activity.getResources().getColor(R.color.albumColorPrimaryDark));
        } else if(dataSource.get(position).getStatus_text().equals("审核驳回")) {
            tv_is_pass.setText("审核驳回");
            tv_is_pass.setTextColor(activity.getResources().getColor(R.color.red));
        }else if(dataSource.get(position).getStatus_text().equals("审核通过")) {
            tv_is_pass.setText("审核通过");
            tv_is_pass.setTextColor(activity.getResources().getColor(R.color.albumColorPrimaryDark));
        }else if(dataSource.get(position).getStatus_text().equals("关闭申请")) {
            tv_is_pass.setText("通过");
            tv_is_pass.setTextColor(activity.getResources().getColor(R.color.albumColorPrimaryDark));
        }

    }
    /**
     * Splits a '#'-separated string and joins its first three parts with 楼, 单元 and 号, so "3#2#101"
     * becomes "3楼2单元101号". Input with fewer than three parts throws
     * ArrayIndexOutOfBoundsException.
     */
    private String locationTransform(String locations){
        String[] strings=locations.split("#");
        return strings[0]+"楼"+strings[1]+"单元"+strings[2]+"号";
    }
}

/*
 * Fills a RecyclerView list with scan-history records, with BaseRecyclerAdapter holding the data
 * list and calling this subclass to create and bind row holders. Each row inflates
 * scan_history_item into a ScanHistoryHolder that carries the shared click listener. Binding
 * copies the record's scan name, code name, profession label and creation time into the holder's
 * four text views.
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
import com.garvoto.homestead.employee.bean.ScanHistoryBean;
import com.garvoto.homestead.employee.mission_service.ScanHistoryHolder;

import java.util.List;

public class ScanHistoryAdapter extends BaseRecyclerAdapter<ScanHistoryBean.ReturnValue> {
    /**
     * Passed to every holder this adapter creates, so all rows report clicks to the same listener.
     */
    private ScanHistoryHolder.MyOnItemClickListener listener;
    private QMBaseActivity activity;

    public ScanHistoryAdapter(List<ScanHistoryBean.ReturnValue> dataSource, QMBaseActivity activity, ScanHistoryHolder.MyOnItemClickListener listener) {
        super(dataSource);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalHolder(ViewGroup parent, int type) {
        // Passing parent applies its layout params, and attachToRoot is false because RecyclerView
        // attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scan_history_item, parent, false);
        return new ScanHistoryHolder(view,listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeadHolder(ViewGroup parent, int type) {
        return null;
    }

    @Override
    public void onBindHeadHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindNormalHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateNormalHolder builds only ScanHistoryHolder instances.
        ScanHistoryHolder concreteHolder = (ScanHistoryHolder) holder;
        TextView tv_name = concreteHolder.getTv_name();
        TextView tv_address = concreteHolder.getTv_address();
        TextView tv_career = concreteHolder.getTv_career();
        TextView tv_date_time = concreteHolder.getTv_date_time();
        tv_name.setText(dataSource.get(position).getScanName());
        tv_address.setText(dataSource.get(position).getCodeName());
        String professionStr = null;
        // getProfession() must not return null, since a switch on a null String throws
        // NullPointerException. Codes "1" to "4" map to manager, customer service, repair and
        // cleaning labels, and any other code, such as "5", shows the undetermined label.
        switch (dataSource.get(position).getProfession()) {
            case "1":
                professionStr = "经理";
                break;
            case "2":
                professionStr = "客服";
                break;
            case "3":
                professionStr = "维修";
                break;
            case "4":
                professionStr = "保洁";
                break;
            default:
                professionStr = "未确定";
        }
        tv_career.setText(professionStr);
        tv_date_time.setText(dataSource.get(position).getCreateTime());
    }
}

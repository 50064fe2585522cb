/*
 * Binds each staff member's entry in the list used to pick who a work order is dispatched to. The
 * adapter inflates one row layout per item and hands the shared click listener to each
 * DistributeListHolder. On bind it fills that holder's views from the bean at the same position in
 * dataSource. The avatar is loaded through ImageLoadUtils, and the status string picks the
 * working/rest and online/offline icons. The grade string drives both the service-level text and
 * its emoji through service_level_trans. No header rows are built here.
 */
package com.garvoto.homestead.employee.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.BaseRecyclerAdapter;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.bean.DistributeEmployeeListBean;
import com.garvoto.homestead.employee.detail.DistributeListHolder;
import com.garvoto.homestead.employee.utils.ImageLoadUtils;
import com.garvoto.homestead.employee.widget.CircleImageView;

import java.util.List;

/**
 * 将可派单的人员展示出来
 */

public class DistributeListAdapter extends BaseRecyclerAdapter<DistributeEmployeeListBean> {

    /**
     * Context handed to ImageLoadUtils when each avatar is loaded.
     */
    private QMBaseActivity activity;
    /**
     * Given to every holder this adapter creates, so all rows report clicks to the same listener.
     */
    private DistributeListHolder.MyOnItemClickListener listener;

    public DistributeListAdapter(List<DistributeEmployeeListBean> data, QMBaseActivity activity, DistributeListHolder.MyOnItemClickListener listener) {
        super(data);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeadHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindHeadHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; the holder
     * receives the listener once at creation rather than on each bind.
     */
    @Override
    public RecyclerView.ViewHolder onCreateNormalHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.distribute_list_item, parent, false);
        return new DistributeListHolder(view, listener);
    }

    @Override
    public void onBindNormalHolder(RecyclerView.ViewHolder holder, int position) {
        DistributeListHolder distributeListHolder = (DistributeListHolder) holder;
        CircleImageView civ_community_head = distributeListHolder.getCi_community_head();
        ImageView iv_working_status = distributeListHolder.getIv_working_status();
        ImageView iv_service_level = distributeListHolder.getService_emoji();
        ImageView online_offline = distributeListHolder.getOnline_offline();
        TextView tv_community_career = distributeListHolder.getTv_community_career();
        TextView tv_personal_id = distributeListHolder.getTv_personal_id();
        TextView tv_personal_name = distributeListHolder.getTv_personal_name();
        TextView tv_service_level = distributeListHolder.getTv_service_level();
        TextView tv_unhandler = distributeListHolder.getTv_unhandler();
        TextView tv_has_handler = distributeListHolder.getTv_has_handler();
        TextView tv_finished = distributeListHolder.getTv_finished();
        TextView tv_satisfaction = distributeListHolder.getTv_satisfaction();

        // header_worker is passed as the default image resource alongside the icon address.
        ImageLoadUtils.displayImg(activity,
                dataSource.get(position).getIcon(),
                civ_community_head,
                R.mipmap.header_worker);
        // Only the exact string "1" counts as working; any other value shows the rest and offline
        // icons, and a null status throws here.
        if (dataSource.get(position).getStatus().equals("1")) {
            //工作中
            iv_working_status.setImageResource(R.mipmap.working_status);
            online_offline.setImageResource(R.mipmap.online_icon);
        } else {
            iv_working_status.setImageResource(R.mipmap.rest_status);
            online_offline.setImageResource(R.mipmap.offline_icon);
        }
        //满意度、服务等级转换与设置
        tv_service_level.setText(service_level_trans(position, iv_service_level));
        //角色转换与设置
        tv_community_career.setText(typeTransform(position));

        tv_personal_id.setText(dataSource.get(position).getStaff_number());

        tv_personal_name.setText(dataSource.get(position).getUsername());

        //工单统计的设置
        DistributeEmployeeListBean.Statistics statistics = dataSource.get(position).getStatistics();

        // Concatenating turns each count into a String, so setText shows the number as text; a
        // bare int would instead be taken as a string resource id.
        tv_unhandler.setText("" + statistics.getUndisposedCount());

        tv_has_handler.setText("" + statistics.getDisposedCount());

        tv_finished.setText("" + statistics.getFinishedCount());

        // Shows the raw grade string, including the final character that service_level_trans
        // strips before comparing.
        tv_satisfaction.setText("" + statistics.getGrade());

    }


    /**
     * Returns the job text, or an empty string when it is null or empty, so setText never receives
     * null.
     */
    private String typeTransform(int position) {
        String text = dataSource.get(position).getJob_text();
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * Sets the emoji on the given ImageView as a side effect and returns the matching label: 80
     * and above is the top tier, 60 up to below 80 the middle one, and anything lower the third.
     */
    private String service_level_trans(int position, ImageView iv_service_level) {
        String text = "";
        String grade = dataSource.get(position).getStatistics().getGrade();
        // Drops the final character before parsing, so "85%" becomes 85.0 and lands in the top
        // tier, while "59.5%" gives 59.5 and the lowest; an empty grade makes substring throw, and
        // text that still isn't a number throws NumberFormatException.
        double level = Double.parseDouble(grade.substring(0, grade.length() - 1));
        if (level >= 80.00) {
            iv_service_level.setImageResource(R.mipmap.emoji_excellent);
            text = "服务优秀";
        } else if (level >= 60.00 && level < 80.00) {
            iv_service_level.setImageResource(R.mipmap.emoji_fine);
            text = "服务良好";
        } else {
            iv_service_level.setImageResource(R.mipmap.emoji_bad);
            text = "服务一般";
        }
        return text;
    }
}

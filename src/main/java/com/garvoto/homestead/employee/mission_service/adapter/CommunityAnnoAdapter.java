/*
 * Lists community announcements. Each CommunityAnnoBean.ReturnValue in dataSource becomes a
 * community_anno_item row held by a CommunityAnnoHolder, which receives the click listener at
 * creation. Binding copies the publish time, title and content into the holder's three text views,
 * and no header row is created.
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
import com.garvoto.homestead.employee.bean.CommunityAnnoBean;
import com.garvoto.homestead.employee.mission_service.CommunityAnnoHolder;

import java.util.List;

public class CommunityAnnoAdapter extends BaseRecyclerAdapter<CommunityAnnoBean.ReturnValue>{
    private QMBaseActivity activity;
    private CommunityAnnoHolder.MyOnItemClickListener listener;
    public CommunityAnnoAdapter(List<CommunityAnnoBean.ReturnValue> data , QMBaseActivity activity,
                                CommunityAnnoHolder.MyOnItemClickListener listener) {
        super(data);
        this.activity=activity;
        this.listener=listener;
    }

    /**
     * The header hooks are inert: creation returns null and binding does nothing.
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
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while the
        // parent's layout params still apply.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.community_anno_item, parent,false);
        return new CommunityAnnoHolder(view,listener);
    }

    /**
     * Position indexes dataSource directly, so it must lie within the list. The bean is fetched
     * again for each of the three fields.
     */
    @Override
    public void onBindNormalHolder(RecyclerView.ViewHolder holder, int position) {
        CommunityAnnoHolder communityAnnoHolder=(CommunityAnnoHolder) holder;
        TextView tv_date=communityAnnoHolder.getTv_date();
        TextView tv_title=communityAnnoHolder.getTv_title();
        TextView tv_anno_content=communityAnnoHolder.getTv_anno_content();

        tv_date.setText(dataSource.get(position).getPublishTime());
        tv_title.setText(dataSource.get(position).getTitle());
        tv_anno_content.setText(dataSource.get(position).getContent());
    }
}

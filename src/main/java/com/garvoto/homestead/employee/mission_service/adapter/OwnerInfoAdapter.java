/*
 * Lists property owners. Each OwnerInfoBean.ListBean in dataSource becomes an owner_info_item row
 * in an OwnerInfoHolder that carries the click listener. Binding shows a display name, the estate
 * address and the phone number in the holder's text views.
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
import com.garvoto.homestead.employee.bean.OwnerInfoBean;
import com.garvoto.homestead.employee.mission_service.OwnerInfoHolder;

import java.util.List;

public class OwnerInfoAdapter extends BaseRecyclerAdapter<OwnerInfoBean.ListBean>{

    private QMBaseActivity activity;
    private OwnerInfoHolder.MyOnItemClickListener listener;
    public OwnerInfoAdapter(List<OwnerInfoBean.ListBean> data ,QMBaseActivity activity,
                            OwnerInfoHolder.MyOnItemClickListener listener) {
        super(data);
        this.activity=activity;
        this.listener=listener;

    }

    /**
     * No header is built: this returns null, and onBindHeadHolder binds nothing.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.owner_info_item, parent,false);
        return new OwnerInfoHolder(view,listener);
    }

    @Override
    public void onBindNormalHolder(RecyclerView.ViewHolder holder, int position) {
        OwnerInfoHolder ownerInfoHolder = (OwnerInfoHolder) holder;
        TextView tv_name=ownerInfoHolder.getTv_name();
        TextView tv_location=ownerInfoHolder.getTv_location();
        TextView tv_cell_phone_num=ownerInfoHolder.getTv_cell_phone_num();
        ownerInfoHolder.getIv_mail_icon();
        ownerInfoHolder.getIv_call_icon();

        // With realname null or empty and nickname "nick", the row reads nick; a non-empty
        // realname is always shown instead.
        String locationStr=locationTransform(position);
        // fall back to the nickname when no real name is set
        tv_name.setText(dataSource.get(position).getRealname()==null || "".equals(dataSource.get(position).getRealname())?
                dataSource.get(position).getNickname():dataSource.get(position).getRealname());
        tv_location.setText(locationStr);
        tv_cell_phone_num.setText(dataSource.get(position).getPhone());

    }
    /**
     * Returns the bean's estate_address as stored, # separators included, because split builds a
     * new array and leaves locations unchanged.
     */
    private String locationTransform(int position){
        String locations=dataSource.get(position).getEstate_address();
        locations.split("#");
        return locations;
    }
}

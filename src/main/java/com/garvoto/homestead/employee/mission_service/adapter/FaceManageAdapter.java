/*
 * Lists enrolled faces and lets the user delete or edit an entry. Each BeanFaceManage.ListBean in
 * dataSource becomes an item_face_manage row whose views are bound into the nested ViewHolder. The
 * row shows the name, id, quality score, enabled state, validity period and face image. The
 * identity type set through setType decides which of the edit, community and room views appear,
 * and taps on delete or edit go back through MyOnItemClickListener.
 */
package com.garvoto.homestead.employee.mission_service.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.BaseRecyclerAdapter;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.bean.BeanFaceManage;
import com.garvoto.homestead.employee.utils.ImageLoadUtils;
import com.garvoto.homestead.employee.utils.XCRoundRectImageView;

import java.util.List;

public class FaceManageAdapter extends BaseRecyclerAdapter<BeanFaceManage.ListBean> {
    private MyOnItemClickListener listener;
    /**
     * Compared against the three Constants.IDENTITY_TYPE_* values in onBindNormalHolder. After
     * setType, rows already on screen keep their old visibility until they are bound again.
     */
    private int type;
    /**
     * Used for colors and, cast to QMBaseActivity, for image loading, so it must be a
     * QMBaseActivity instance.
     */
    private Context context;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public FaceManageAdapter(List<BeanFaceManage.ListBean> data, MyOnItemClickListener listener, Context context) {
        super(data);
        this.listener = listener;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeadHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindHeadHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_face_manage, parent,false);
        return new ViewHolder(view,listener);
    }

    @Override
    public void onBindNormalHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemHolder = (ViewHolder) holder;
        BeanFaceManage.ListBean bean = dataSource.get(position);
        itemHolder.tv_name.setText("姓名："+bean.getIdentity_mark());
        itemHolder.tv_face_id.setText("ID："+bean.getId());
        itemHolder.tv_quality_score.setText("识别度："+bean.getQuality_score());
        // Only status 1 counts as normal and is shown in base_333333; any other value, such as 0
        // or 2, is shown as disabled in red.
        if (bean.getStatus() == 1) {
            itemHolder.tv_com_name.setText("状态：正常");
            itemHolder.tv_com_name.setTextColor(context.getResources().getColor(R.color.base_333333));
        } else {
            itemHolder.tv_com_name.setText("状态：已禁用");
            itemHolder.tv_com_name.setTextColor(context.getResources().getColor(R.color.red));
        }
        // A null expire_time means no end date. For a create_time T the line reads T——永久有效, and
        // otherwise it reads T——E, where E is the expiry.
        if (bean.getExpire_time() == null) {
            itemHolder.tv_date.setText(bean.getCreate_time() + "——永久有效");
        } else {
            itemHolder.tv_date.setText(bean.getCreate_time() + "——" + bean.getExpire_time());
        }
        // relative image paths are served from the face image host
        if (bean.getFace_image().contains("http")) {
            // The contains check is a substring test, so a path with http anywhere is loaded as
            // is, while for example faces/7.jpg gets the host prefix.
            ImageLoadUtils.displayImg((QMBaseActivity) context, bean.getFace_image(), itemHolder.iv_head_img, 0);
        } else {
            ImageLoadUtils.displayImg((QMBaseActivity) context, "https://face.example:8443/" + bean.getFace_image(), itemHolder.iv_head_img, 0);
        }
        // A type other than the three constants matches no case, so the edit, community and room
        // views keep whatever visibility they had.
        switch (type) {
            case Constants.IDENTITY_TYPE_STAFF:
                itemHolder.tv_mod.setVisibility(View.VISIBLE);
                itemHolder.tv_community_name.setVisibility(View.GONE);
                itemHolder.tv_room_num.setVisibility(View.GONE);
                break;
            case Constants.IDENTITY_TYPE_HOMEOWNER:
                itemHolder.tv_mod.setVisibility(View.GONE);
                itemHolder.tv_community_name.setVisibility(View.VISIBLE);
                itemHolder.tv_room_num.setVisibility(View.VISIBLE);
                itemHolder.tv_community_name.setText("小区："+bean.getCommunity_name());
                itemHolder.tv_room_num.setText("房间："+bean.getAddress());
                break;
            case Constants.IDENTITY_TYPE_TEMPORARY:
                itemHolder.tv_mod.setVisibility(View.VISIBLE);
                itemHolder.tv_community_name.setVisibility(View.VISIBLE);
                itemHolder.tv_room_num.setVisibility(View.GONE);
                itemHolder.tv_community_name.setText("小区："+bean.getCommunity_name());
                break;
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private MyOnItemClickListener listener;
        @Bind(R.id.tv_del)
        TextView tv_del;
        @Bind(R.id.iv_head_img)
        XCRoundRectImageView iv_head_img;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_face_id)
        TextView tv_face_id;
        @Bind(R.id.tv_com_name)
        TextView tv_com_name;
        @Bind(R.id.tv_mod)
        TextView tv_mod;
        @Bind(R.id.tv_date)
        TextView tv_date;
        @Bind(R.id.tv_quality_score)
        TextView tv_quality_score;
        @Bind(R.id.tv_community_name)
        TextView tv_community_name;
        @Bind(R.id.tv_room_num)
        TextView tv_room_num;
        ViewHolder(View view, MyOnItemClickListener listener) {
            super(view);
            // Binding must come before the listener check, because tv_del and tv_mod are null
            // until ButterKnife fills them. Click handlers are attached only when the listener is
            // non-null, so onClick never runs without one.
            ButterKnife.bind(this, view);
            this.listener=listener;
            if(this.listener!=null){
                tv_del.setOnClickListener(this);
                tv_mod.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.tv_del:
                    // getAdapterPosition can be RecyclerView.NO_POSITION while an update is
                    // pending, so the listener must check the position before indexing its data.
                    listener.onItemDelete(view,getAdapterPosition());
                    break;
                case R.id.tv_mod:
                    listener.onItemEdit(view,getAdapterPosition());
                    break;
            }
        }
    }

    public interface MyOnItemClickListener{
        void onItemDelete(View view, int position);
        void onItemEdit(View view, int position);
    }
}

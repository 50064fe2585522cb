/*
 * Shows one summary card for a staff member in a RecyclerView: avatar, job text, id, name,
 * handled, unhandled and finished counts, and a satisfaction grade mapped to a service label and
 * emoji. The data comes from the first UserBean only, because the item count is fixed at one. When
 * the stored account equals that entry's phone, a status icon appears that toggles between rest
 * and working on tap. Each tap is reported through MyClickListener with the bound position.
 */
package com.garvoto.homestead.employee.mission.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hxy_baseproject.utils.SharePreUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.bean.UserBean;
import com.garvoto.homestead.employee.utils.ImageLoadUtils;
import com.garvoto.homestead.employee.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.ViewHolder> {

    private Context context;
    private List<Integer> list;
    private String myAccount;
    private MyClickListener listener;
    private List<UserBean> dataSource = new ArrayList<>();

    /**
     * The account is read once here, so a change to the stored account is not seen until a new
     * adapter is built; binding calls equals on it, so it must not be null.
     */
    public BannerAdapter(Context mContext, List<Integer> data, List<UserBean> dataSource,
                         MyClickListener myListener) {
        this.list = data;
        this.context = mContext;
        this.dataSource = dataSource;
        this.listener = myListener;
        myAccount = SharePreUtils.getUtils().getAccount();
    }

    @Override
    public BannerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_mission_top_item, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The context is cast to QMBaseActivity, so the adapter must be constructed with such an
        // activity.
        ImageLoadUtils.displayImg((QMBaseActivity) context, dataSource.get(position).getInfo().getStaff_icon(),
                holder.ci_community_head, R.mipmap.header_worker);
        holder.tv_community_career.setText(typeTransform(position));// 工种
        holder.tv_personal_id.setText(dataSource.get(position).getInfo().getStaff_id() + "");
        holder.tv_personal_name.setText(dataSource.get(position).getInfo().getUsername());
        // service_level_trans also sets the emoji image, so the label and the emoji always come
        // from the same grade.
        holder.tv_service_level.setText(service_level_trans(position, holder));
        holder.tv_unhandler.setText(dataSource.get(position).getInfo().getStatistics().getUndisposedCount() + "");
        holder.tv_has_handler.setText(dataSource.get(position).getInfo().getStatistics().getDisposedCount() + "");
        holder.tv_finished.setText(dataSource.get(position).getInfo().getStatistics().getFinishedCount() + "");
        holder.tv_satisfaction.setText(dataSource.get(position).getInfo().getStatistics().getGrade());

        // Only the logged-in user's own card shows the status icon; status 0 means resting and any
        // other value means working. The tag mirrors the shown image because an ImageView cannot
        // report which resource it displays, and the click handler reads it back.
        if (myAccount.equals(dataSource.get(position).getInfo().getPhone())) {
            if (dataSource.get(position).getInfo().getStatus() == 0) {
                holder.iv_working_status.setImageResource(R.mipmap.rest_status);
                holder.iv_working_status.setTag(R.mipmap.rest_status);
            } else {
                holder.iv_working_status.setImageResource(R.mipmap.working_status);
                holder.iv_working_status.setTag(R.mipmap.working_status);
            }
            holder.iv_working_status.setVisibility(View.VISIBLE);
        } else {
            holder.iv_working_status.setVisibility(View.GONE);
        }

        // This replaces the holder's own click handler set in its constructor, so taps land here
        // after every bind. The image and tag flip before change_status runs, so the listener sees
        // the new state already on screen, with the position captured at bind time.
        holder.iv_working_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.iv_working_status.getTag().equals(R.mipmap.working_status)) {
                    holder.iv_working_status.setImageResource(R.mipmap.rest_status);
                    holder.iv_working_status.setTag(R.mipmap.rest_status);
                    listener.change_status(view, position);
                } else {
                    holder.iv_working_status.setImageResource(R.mipmap.working_status);
                    holder.iv_working_status.setTag(R.mipmap.working_status);
                    listener.change_status(view, position);
                }
            }
        });
    }

    /**
     * The grade's last character is dropped and the rest is parsed as a number. For example, "72%"
     * becomes 72.0 and falls in the 60 to 80 band, while anything below 60 gets the lowest label.
     * An empty grade, or one that is not numeric apart from its last character, makes parsing
     * throw.
     */
    private String service_level_trans(int pos, ViewHolder holder) {
        String service_level = dataSource.get(pos).getInfo().getStatistics().getGrade();
        Double grade_number = Double.parseDouble(service_level.substring(0, service_level.length() - 1));
        if (grade_number >= 80) {
            holder.service_emoji.setImageResource(R.mipmap.emoji_excellent);
            return "服务优秀";
        } else if (grade_number >= 60 && grade_number < 80) {
            holder.service_emoji.setImageResource(R.mipmap.emoji_fine);
            return "服务良好";
        } else {
            holder.service_emoji.setImageResource(R.mipmap.emoji_bad);
            return "服务一般";
        }
    }

    private String typeTransform(int pos) {
        return dataSource.get(pos).getInfo().getJob_text();
    }

    /**
     * This always returns one item, so only dataSource.get(0) is ever bound however many users are
     * supplied, and the list must hold at least one entry.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private MyClickListener listener;
        private CircleImageView ci_community_head;
        private ImageView iv_working_status;
        private ImageView service_emoji;
        private TextView tv_community_career, tv_personal_id, tv_personal_name, tv_service_level,
                tv_unhandler, tv_has_handler, tv_finished, tv_satisfaction;

        public ViewHolder(View itemView, MyClickListener listener) {
            super(itemView);
            this.listener = listener;
            ci_community_head = (CircleImageView) itemView.findViewById(R.id.ci_community_head);
            iv_working_status = (ImageView) itemView.findViewById(R.id.iv_working_status);
            tv_community_career = (TextView) itemView.findViewById(R.id.tv_community_career);
            tv_personal_id = (TextView) itemView.findViewById(R.id.tv_personal_id);
            tv_personal_name = (TextView) itemView.findViewById(R.id.tv_personal_name);
            tv_service_level = (TextView) itemView.findViewById(R.id.tv_service_level);
            tv_unhandler = (TextView) itemView.findViewById(R.id.tv_unhandler);
            tv_has_handler = (TextView) itemView.findViewById(R.id.tv_has_handler);
            tv_finished = (TextView) itemView.findViewById(R.id.tv_finished);
            tv_satisfaction = (TextView) itemView.findViewById(R.id.tv_satisfaction);
            service_emoji = (ImageView) itemView.findViewById(R.id.service_emoji);

            if (listener != null) {
                iv_working_status.setOnClickListener(this);
                iv_working_status.setOnLongClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {

        }

        @Override
        public boolean onLongClick(View view) {
            return false;
        }
    }

    public interface MyClickListener {
        public void change_status(View view, int postion);
    }

}

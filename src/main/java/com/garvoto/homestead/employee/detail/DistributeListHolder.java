/*
 * Holds the views of one employee row in the distribute list and reports taps on that row. The
 * constructor finds each child view once. The getters hand them to the adapter, which fills them.
 * When a listener is given, a tap calls chooseEmployee with the row's adapter position.
 * ActivityDistributeList implements that listener, and it is the path that assigns the task.
 */
package com.garvoto.homestead.employee.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.widget.CircleImageView;

public class DistributeListHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * May be null. In that case the row gets no click or long-click listener and taps do nothing.
     */
    private MyOnItemClickListener listener;

    private CircleImageView ci_community_head;

    private ImageView iv_working_status;

    private TextView tv_community_career;

    private TextView tv_personal_id;

    private TextView tv_personal_name;

    private TextView tv_service_level;

    private TextView tv_unhandler;

    private TextView tv_has_handler;

    private TextView tv_finished;

    private ImageView service_emoji;

    private TextView tv_satisfaction;

    private ImageView online_offline;

    /**
     * Each getter returns a view the constructor found, so the adapter can fill a recycled row
     * without searching the layout again.
     */
    public CircleImageView getCi_community_head() {
        return ci_community_head;
    }

    public ImageView getIv_working_status() {
        return iv_working_status;
    }

    public TextView getTv_community_career() {
        return tv_community_career;
    }

    public TextView getTv_personal_id() {
        return tv_personal_id;
    }

    public TextView getTv_personal_name() {
        return tv_personal_name;
    }

    public TextView getTv_service_level() {
        return tv_service_level;
    }

    public TextView getTv_unhandler() {
        return tv_unhandler;
    }

    public TextView getTv_has_handler() {
        return tv_has_handler;
    }

    public TextView getTv_finished() {
        return tv_finished;
    }

    public TextView getTv_satisfaction() {
        return tv_satisfaction;
    }

    public ImageView getService_emoji() {
        return service_emoji;
    }

    public ImageView getOnline_offline() {
        return online_offline;
    }

    /**
     * All child views are looked up here, once per holder. The holder is then reused for many
     * rows, so the lookups are not repeated when a row is bound.
     */
    public DistributeListHolder(View itemView, MyOnItemClickListener listener) {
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

        online_offline = (ImageView) itemView.findViewById(R.id.online_offline);

        // The listeners are only attached when there is a receiver, so a row built without one
        // does not respond to clicks.
        if (listener != null) {
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }
    }

    /**
     * getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row is being removed or the
     * data changed and has not been laid out yet. That value is passed on unchanged.
     */
    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.chooseEmployee(view, getAdapterPosition());
        }
    }

    /**
     * Returning false leaves the long press unconsumed. Android then still delivers the click when
     * the finger lifts, so a long press also ends in chooseEmployee.
     */
    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    /**
     * The position is the row's index in the adapter's data, which is also the index that
     * ActivityDistributeList.getDealMan reads.
     */
    public interface MyOnItemClickListener {
        void chooseEmployee(View v, int position);
    }

}

/*
 * Shows a work order's trace records as a timeline. Each row is inflated from one layout, and its
 * ViewHolder fills a TimeLineDot plus the content and time text from the Trace at that position.
 * Only position 0 is drawn as the current entry, with a selected dot, the enabled dot drawable and
 * its own text color. Every other row uses the disabled drawable and a second color.
 */
package com.garvoto.homestead.employee.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.BaseRecyclerAdapter;
import com.garvoto.homestead.employee.bean.DetailRepairComplaintBean;
import com.garvoto.homestead.employee.widget.TimeLineDot;

import java.util.List;

/**
 * 负责追踪记录的展示
 */

public class TrackDetailsAdapter extends BaseRecyclerAdapter<DetailRepairComplaintBean.Trace> {

    private LayoutInflater inflater;
    private Context context;

    /**
     * Creates the adapter without data, using the base class's no-argument constructor; the
     * inflater is built once from the context and reused for all rows.
     */
    public TrackDetailsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public TrackDetailsAdapter(Context context, List<DetailRepairComplaintBean.Trace> data) {
        super(data);
        this.context = context;
        inflater = LayoutInflater.from(context);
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
        View view = inflater.inflate(R.layout.adapter_track_detials, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindNormalHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder v = (ViewHolder) holder;
        DetailRepairComplaintBean.Trace trace = getItem(position);
        // Whichever trace sits at index 0 of the data is the one highlighted, so the order of the
        // list decides which entry looks current.
        v.onBind(trace, position == 0);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        private TimeLineDot v_dot;
        private TextView tv_content;
        private TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            v_dot = (TimeLineDot) itemView.findViewById(R.id.v_dot);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }

        public void onBind(DetailRepairComplaintBean.Trace trace, boolean isFirst) {
            v_dot.setSelected(isFirst);
            v_dot.setDot_drawable(isFirst ? R.drawable.shape_time_line_dot_enable
                    : R.drawable.shape_time_line_dot_disable);
            // Content and time share one color, so both lines of a row always match the state of
            // its dot.
            int color = isFirst ? 0xff636363 : 0xffa2a2a2;
            tv_content.setTextColor(color);
            tv_content.setText(trace.getContent());
            tv_time.setTextColor(color);
            tv_time.setText(trace.getCreate_time());
        }
    }
}

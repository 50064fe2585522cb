/*
 * Monthly report fragment with a period label and previous/next arrows, a summary line and a
 * container of horizontal bars. initView creates the presenter and wires the arrows; initData and
 * each arrow tap call loadChart, which shows the month and asks the presenter to load the chart.
 * The MainChartView getters supply the request values: account, token and getComNo from stored
 * preferences, a fixed channel, the current month and the type from the arguments.
 * initMainChartSuccess fills the summary from the first list entry, rebuilds the bars from the
 * return values and animates them. The month field is the state shared by the arrows, the label
 * and the request.
 */
package com.garvoto.homestead.employee.mission_service;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hxy_baseproject.utils.SharePreUtils;
import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseFragment;
import com.garvoto.homestead.employee.bean.MainChartBean;
import com.garvoto.homestead.employee.mission_service.presenter.MainChartPresenterImpl;
import com.garvoto.homestead.employee.mission_service.view.MainChartView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 月度报表: the counts of the chosen month (arrows step a month) as bars, with the month's rating
 * summary. The report kind comes from the "chart_type" argument.
 */
public class FragmentChartMonth extends QMBaseFragment<MainChartPresenterImpl> implements MainChartView, View.OnClickListener {

    private TextView tv_chart_period;
    private TextView tv_chart_summary;
    private LinearLayout ll_chart_bars;
    /**
     * yyyy年MM月, the form ActivityMainChart.subMonth steps.
     */
    private String month = new SimpleDateFormat("yyyy年MM月").format(new Date());

    @Override
    public int bindingLayout() {
        return R.layout.fragment_chart;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // loadChart calls mPresenter, so the presenter must exist before any load.
        mPresenter = new MainChartPresenterImpl(this);
        tv_chart_period = (TextView) view.findViewById(R.id.tv_chart_period);
        tv_chart_summary = (TextView) view.findViewById(R.id.tv_chart_summary);
        ll_chart_bars = (LinearLayout) view.findViewById(R.id.ll_chart_bars);
        view.findViewById(R.id.tv_chart_previous).setOnClickListener(this);
        view.findViewById(R.id.tv_chart_next).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        loadChart();
    }

    @Override
    public void onClick(View v) {
        try {
            // Moves +1 for the next arrow and −1 for any other clicked view; if parsing fails the
            // month is left unchanged and nothing reloads.
            month = ActivityMainChart.subMonth(month, v.getId() == R.id.tv_chart_next ? 1 : -1);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        loadChart();
    }

    private void loadChart() {
        // The label is set before the request, so it always matches what getmonths() returns.
        tv_chart_period.setText(month);
        mPresenter.initChart();
    }

    /**
     * Grows the bars from the left; before the view exists there is nothing to animate.
     */
    public void startAnimation() {
        growBars(ll_chart_bars);
    }

    static void growBars(LinearLayout bars) {
        // bars is null when this runs before initView has found the container.
        if (bars == null) {
            return;
        }
        // X scales from 0 to 1 with Y fixed, pivoting on the left edge, so the bars grow
        // rightward.
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 1f, 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(800);
        bars.startAnimation(animation);
    }

    @Override
    public String getAccount() {
        return SharePreUtils.getUtils().getAccount();
    }

    @Override
    public String getToken() {
        return SharePreUtils.getUtils().getToken();
    }

    @Override
    public String getComNo() {
        return SharePreUtils.getUtils().getComNo();
    }

    /**
     * The app's channel, 2 as in the door requests.
     */
    @Override
    public String getChannel() {
        return "2";
    }

    @Override
    public String getmonths() {
        return month;
    }

    @Override
    public String getType() {
        // Read from the fragment's arguments on each call.
        return getArguments().getString("chart_type");
    }

    @Override
    public void initMainChartSuccess(MainChartBean bean) {
        // An empty list only clears the summary; the bars are still rebuilt below.
        if (bean.getList().isEmpty()) {
            tv_chart_summary.setText("");
        } else {
            // Only the first list entry feeds the summary.
            MainChartBean.list total = bean.getList().get(0);
            tv_chart_summary.setText("总数 " + total.getMonthTotalCount() + "    优 " + total.getMonthExcellent()
                    + "    良 " + total.getMonthGood() + "    差 " + total.getMonthBad());
        }
        List<String> labels = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        for (MainChartBean.ReturnValue value : bean.getReturnValue()) {
            labels.add(value.getMonths());
            counts.add(value.getListMonthCount());
        }
        // Bars are rebuilt first and then animated, so the animation covers the new rows.
        showBars(ll_chart_bars, labels, counts);
        startAnimation();
    }

    @Override
    public void initMainChartError(String message) {
        UIUtils.showToast(message);
    }

    /**
     * One row per entry: its label, a bar as long as its share of the largest count, and the count.
     */
    static void showBars(LinearLayout container, List<String> labels, List<Integer> counts) {
        container.removeAllViews();
        Context context = container.getContext();
        // max starts at 1, so all-zero counts give a weight sum of 1 and zero-width bars rather
        // than a sum of 0.
        int max = 1;
        for (int count : counts) {
            max = Math.max(max, count);
        }
        // labels and counts are filled in the same loop in initMainChartSuccess, so they have the
        // same length.
        for (int i = 0; i < labels.size(); i++) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, UIUtils.dip2px(6), 0, UIUtils.dip2px(6));

            TextView label = new TextView(context);
            label.setText(labels.get(i));
            row.addView(label, new LinearLayout.LayoutParams(UIUtils.dip2px(90), ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout track = new LinearLayout(context);
            // With weight sum max and bar weight count, a bar fills count/max of its track; counts
            // 5, 10 and 20 give max 20 and bars of 25%, 50% and 100%.
            track.setWeightSum(max);
            View bar = new View(context);
            bar.setBackgroundColor(Color.parseColor("#3F8CFF"));
            track.addView(bar, new LinearLayout.LayoutParams(0, UIUtils.dip2px(14), counts.get(i)));
            // The track's weight of 1 gives it the width left by the 90 dp label and the count
            // text.
            row.addView(track, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            TextView count = new TextView(context);
            count.setText(String.valueOf(counts.get(i)));
            count.setPadding(UIUtils.dip2px(8), 0, 0, 0);
            row.addView(count);

            container.addView(row);
        }
    }
}

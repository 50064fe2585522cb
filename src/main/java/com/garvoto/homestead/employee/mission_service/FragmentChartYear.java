/*
 * Shows one year of a report as a summary line and a bar chart, with arrows that move the year
 * back or forward. initView creates the presenter and wires the two arrows, initData draws the
 * first chart, and each arrow click changes the year field and then goes through loadChart again.
 * The presenter answers through the ChartYearView callbacks: initChartYearSuccess fills the
 * summary and bars and starts their animation, while initChartYearError only shows a toast.
 * getYears returns the same field that labels the screen, so the year the view offers always
 * matches the year shown.
 */
package com.garvoto.homestead.employee.mission_service;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hxy_baseproject.utils.SharePreUtils;
import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseFragment;
import com.garvoto.homestead.employee.bean.ChartYearBean;
import com.garvoto.homestead.employee.mission_service.presenter.ChartYearPresenterImpl;
import com.garvoto.homestead.employee.mission_service.view.ChartYearView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 年度报表: the counts of the chosen year (arrows step a year) as bars, with the year's rating
 * summary. The report kind comes from the "chart_type" argument.
 */
public class FragmentChartYear extends QMBaseFragment<ChartYearPresenterImpl> implements ChartYearView, View.OnClickListener {

    private TextView tv_chart_period;
    private TextView tv_chart_summary;
    private LinearLayout ll_chart_bars;
    /**
     * Starts at the device's current calendar year; only the arrow clicks change it, and it has no
     * bounds.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);

    @Override
    public int bindingLayout() {
        return R.layout.fragment_chart;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // loadChart dereferences mPresenter, so it has to be set before any load.
        mPresenter = new ChartYearPresenterImpl(this);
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
        // Only the two arrows carry this listener, so any click that is not the next arrow counts
        // as the previous one; for example, 2024 becomes 2023.
        year += v.getId() == R.id.tv_chart_next ? 1 : -1;
        loadChart();
    }

    private void loadChart() {
        // The label is set before the request, so it already shows the new year while the answer
        // is pending.
        tv_chart_period.setText(year + "年");
        mPresenter.initChart();
    }

    /**
     * Grows the bars from the left; before the view exists there is nothing to animate.
     */
    public void startAnimation() {
        FragmentChartMonth.growBars(ll_chart_bars);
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
    public String getYears() {
        return String.valueOf(year);
    }

    @Override
    public String getType() {
        // Needs an argument bundle holding chart_type; without arguments getArguments returns
        // null.
        return getArguments().getString("chart_type");
    }

    @Override
    public void initChartYearSuccess(ChartYearBean bean) {
        // An empty list clears the summary instead of leaving the previous year's numbers;
        // otherwise only the first element is read.
        if (bean.getList().isEmpty()) {
            tv_chart_summary.setText("");
        } else {
            ChartYearBean.list total = bean.getList().get(0);
            tv_chart_summary.setText("总数 " + total.getYearTotalCount() + "    优 " + total.getYearExcellent()
                    + "    良 " + total.getYearGood() + "    差 " + total.getYearBad());
        }
        List<String> labels = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        for (ChartYearBean.ReturnValue value : bean.getReturnValue()) {
            labels.add(value.getYears());
            // Counts arrive as strings, and a value that is not a plain integer makes parseInt
            // throw NumberFormatException before any bars are drawn; labels and counts keep the
            // same order and length.
            counts.add(Integer.parseInt(value.getListYearCount()));
        }
        FragmentChartMonth.showBars(ll_chart_bars, labels, counts);
        startAnimation();
    }

    @Override
    public void initChartYearError(String message) {
        UIUtils.showToast(message);
    }
}

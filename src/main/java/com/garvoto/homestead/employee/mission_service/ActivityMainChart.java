/*
 * Hosts a month chart fragment and a year chart fragment in one container and switches between
 * them with two tabs. initView reads the title and chart type from the launching intent, passes
 * the type to both fragments, and adds both to the container. It then clicks the month tab so the
 * month chart starts visible and animated. subMonth is a static helper that shifts a year-month
 * string by a number of months.
 */
package com.garvoto.homestead.employee.mission_service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ActivityMainChart extends QMBaseActivity {


    @Bind(R.id.fl_back)
    FrameLayout fl_back;
    private FragmentChartMonth monthFragment;
    private FragmentChartYear yearFragment;
    private String chart_type; // 图表类型
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.tv_month)
    TextView tv_month;
    @Bind(R.id.tv_year)
    TextView tv_year;

    public static void goToActivity(Context from) {
        from.startActivity(new Intent(from, ActivityMainChart.class));
    }


    @OnClick({R.id.fl_back, R.id.tv_month, R.id.tv_year})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_month:
                // Show and hide run as two separate transactions. The animation restarts on every
                // tab click, even when that chart is already showing.
                getSupportFragmentManager().beginTransaction().show(monthFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(yearFragment).commit();
                monthFragment.startAnimation();
                break;
            case R.id.tv_year:
                getSupportFragmentManager().beginTransaction().show(yearFragment).commit();
                getSupportFragmentManager().beginTransaction().hide(monthFragment).commit();
                yearFragment.startAnimation();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        String title = getIntent().getStringExtra("title");
        Bundle bundle = new Bundle();
        // The same bundle, holding the type under the key chart_type, is given to both fragments.
        bundle.putString("chart_type", getIntent().getStringExtra("type"));
        setTitleText(title);
        iv_right.setVisibility(View.INVISIBLE);
        yearFragment = new FragmentChartYear();
        monthFragment = new FragmentChartMonth();
        yearFragment.setArguments(bundle);
        monthFragment.setArguments(bundle);
        // Both fragments are added to ll_container without hiding either one. The click below
        // hides the year chart.
        getSupportFragmentManager().beginTransaction().add(R.id.ll_container, monthFragment).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.ll_container, yearFragment).commit();
        // This relies on the month tab's listener having been attached by the view binder before
        // initView runs.
        tv_month.performClick();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * 给定年月加上月份偏移，返回新的年月
     *
     * @param dateStr 格式为 yyyy年MM月 的日期
     * @param month   要加的月数，可为负数
     * @return 格式为 yyyy年MM月 的结果
     * @throws ParseException dateStr 格式不符时
     */
    public static String subMonth(String dateStr, int month) throws ParseException {
        // A new formatter is built on every call. For example, month 1 of a year shifted by -1
        // gives month 12 of the previous year, because Calendar rolls the year over.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        Date date = format.parse(dateStr);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, month);
        return format.format(calendar.getTime());

    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_main_chart;
    }


}

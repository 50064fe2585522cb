/*
 * Declares the single request that loads the yearly chart.
 */
package com.garvoto.homestead.employee.mission_service.presenter;

public interface ChartYearPresenter {
    //初始化年度图表
    void initChart();

}

/*
 * Declares the single request that loads the main chart.
 */
package com.garvoto.homestead.employee.mission_service.presenter;

public interface MainChartPresenter {
    //初始化图表
    void initChart();

}

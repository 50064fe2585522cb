/*
 * Supplies login values and the channel, months and type choices for a monthly chart request, and
 * receives the parsed chart data or an error message.
 */
package com.garvoto.homestead.employee.mission_service.view;

import com.example.hxy_baseproject.base.IBaseView;
import com.garvoto.homestead.employee.bean.MainChartBean;

public interface MainChartView extends IBaseView {
    String getAccount();

    String getToken();

    String getComNo();

    String getChannel();

    String getmonths();

    String getType();

    void initMainChartSuccess(MainChartBean bean);

    void initMainChartError(String message);
}

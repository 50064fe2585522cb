/*
 * Supplies the login values and the channel, years and type choices for a yearly chart request,
 * and receives its parsed result or an error message.
 */
package com.garvoto.homestead.employee.mission_service.view;

import com.example.hxy_baseproject.base.IBaseView;
import com.garvoto.homestead.employee.bean.ChartYearBean;

public interface ChartYearView extends IBaseView {
    String getAccount();

    String getToken();

    String getComNo();

    String getChannel();

    String getYears();

    String getType();

    void initChartYearSuccess(ChartYearBean bean);

    void initChartYearError(String message);
}

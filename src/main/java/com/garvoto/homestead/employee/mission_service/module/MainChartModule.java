/*
 * Declares the request that loads the main chart for an account, filtered by company number,
 * channel, months and type.
 */
package com.garvoto.homestead.employee.mission_service.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;

import rx.Subscription;

public interface MainChartModule {

    Subscription initMainChart(String account, String token, String comNo, String channel, String months, String type, IBaseRequestCallBack callBack);

}

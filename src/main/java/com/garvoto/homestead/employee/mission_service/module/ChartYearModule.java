/*
 * Declares one request for yearly chart data, filtered by community, channel, year and type,
 * returning a cancellable Subscription.
 */
package com.garvoto.homestead.employee.mission_service.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;

import rx.Subscription;

public interface ChartYearModule {
    Subscription initChartYear(String account, String token, String comNo, String channel, String years, String type, IBaseRequestCallBack iBaseRequestCallBack);
}

/*
 * Declares the three repair-call requests, each returning an RxJava Subscription that the caller
 * can unsubscribe to stop delivery to its callback.
 */
package com.garvoto.homestead.employee.mission_service.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;

import rx.Subscription;

public interface CallRepairModule {
    Subscription initEmployeeList(String comNo, IBaseRequestCallBack callBack);

    Subscription initRepairType(String account, String token, IBaseRequestCallBack callBack);

    Subscription initCallRepair(String account, String token,String comNo, String trueName, String category, String callTime, int page, int pageSize, IBaseRequestCallBack callBack);
}

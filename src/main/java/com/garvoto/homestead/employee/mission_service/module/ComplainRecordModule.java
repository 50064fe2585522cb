/*
 * Declares the complaint-record list request with type, staff account, creation-time and page
 * filters, the staff list request and the complaint-type request, each returning a Subscription.
 */
package com.garvoto.homestead.employee.mission_service.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;

import rx.Subscription;

public interface ComplainRecordModule {
    Subscription initComplainRecord(String type, String staffAccount, String createTimeStart, String createTimeEnd, int page, IBaseRequestCallBack iBaseRequestCallBack);

    Subscription initEmployeeList(IBaseRequestCallBack iBaseRequestCallBack);

    Subscription initComplainType(String account, String token, IBaseRequestCallBack iBaseRequestCallBack);
}

/*
 * Declares a paged check-record list request filtered by type, staff account and creation-time
 * range, plus a staff list request.
 */
package com.garvoto.homestead.employee.mission_service.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;

import rx.Subscription;

public interface CheckRecordModule {
    Subscription initCheckRecord(String type, String staffAccount, String createTimeStart, String createTimeEnd, int page, IBaseRequestCallBack iBaseRequestCallBack);

    Subscription initEmployeeList(IBaseRequestCallBack iBaseRequestCallBack);
}

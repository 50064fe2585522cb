/*
 * Declares the paged, filtered scan-history request and the company employee-list request, each
 * returning a Subscription the caller can unsubscribe.
 */
package com.garvoto.homestead.employee.mission_service.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;

import rx.Subscription;

public interface ScanHistoryModule {

    Subscription initScanHistory(String account, String token, String comNo, String name, String time, int offset, int limit, IBaseRequestCallBack callBack);

    Subscription initEmployeeList(String comNo, IBaseRequestCallBack callBack);
}

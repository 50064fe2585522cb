/*
 * Declares the order-record requests: a filtered, paged record list, a company's employee list and
 * the list of order types, each returning a Subscription.
 */
package com.garvoto.homestead.employee.mission_service.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;

import rx.Subscription;

public interface OrderRecordModule {

    Subscription initOrderRecord(String account, String token, String comNo, String name, String orderNumber, String time, int offset, int limit, IBaseRequestCallBack callBack);

    Subscription initEmployeeList(String comNo, IBaseRequestCallBack callBack);

    Subscription initOrderType(String account, String token, IBaseRequestCallBack callBack);


}

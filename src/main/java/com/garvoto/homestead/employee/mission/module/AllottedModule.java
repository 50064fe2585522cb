/*
 * Contract for requesting the allotted work list, answered through the callback, with the Rx
 * subscription returned.
 */
package com.garvoto.homestead.employee.mission.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;

import rx.Subscription;

public interface AllottedModule {
    Subscription getAllottedData(String account, IBaseRequestCallBack callBack);
}

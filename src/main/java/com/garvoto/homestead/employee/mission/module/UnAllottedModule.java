/*
 * Contract for the unallotted work list request, reported through the callback, with an Rx
 * subscription returned.
 */
package com.garvoto.homestead.employee.mission.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;

import rx.Subscription;

public interface UnAllottedModule {

    //得到待分配列表数据
    Subscription getUnAllottedData(String token,IBaseRequestCallBack callBack);
}

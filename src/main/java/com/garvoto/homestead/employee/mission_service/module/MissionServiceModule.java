/*
 * Declares two requests, logout and initMineHeader, each taking a callback and returning a
 * Subscription the caller can unsubscribe.
 */
package com.garvoto.homestead.employee.mission_service.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;

import rx.Subscription;

public interface MissionServiceModule {

    Subscription logout(String account, String token, IBaseRequestCallBack callBack);

    Subscription initMineHeader(String account, String token, String comNo, IBaseRequestCallBack callBack);
}

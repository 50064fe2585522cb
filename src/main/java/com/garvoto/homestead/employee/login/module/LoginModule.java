/*
 * Declares the login request and the current-user lookup, each reporting through an
 * IBaseRequestCallBack and returning its Subscription.
 */
package com.garvoto.homestead.employee.login.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;

import rx.Subscription;

public interface LoginModule {


    Subscription login(String account, String password, IBaseRequestCallBack requestCallBack);
    Subscription getUser(IBaseRequestCallBack requestCallBack);
}

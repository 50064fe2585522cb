/*
 * Declares the call that submits a status and tips for one record by id, returning a Subscription.
 */
package com.garvoto.homestead.employee.detail.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;

import rx.Subscription;

public interface CheckDetailModule {
    Subscription CheckDetailSubmit(String token, String id, String status, String tips,IBaseRequestCallBack back);
}

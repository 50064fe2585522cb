/*
 * Declares the two network calls of password recovery, each reporting to an IBaseRequestCallBack
 * and returning the Subscription that can be unsubscribed to drop the reply.
 */
package com.garvoto.homestead.employee.login.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;

import rx.Subscription;

public interface ForgetPasswordModule {
    Subscription forgetPassword(String phone, String captcha, String password, String rePassword, IBaseRequestCallBack requestCallBack);
    Subscription sendVerificationCode(String phone, IBaseRequestCallBack requestCallBack);
}

/*
 * Sends the password-reset and verification-code requests through the main-host Retrofit Api. Each
 * method packs its arguments into a form map, subscribes on the io scheduler and delivers on the
 * Android main thread. It wraps the callback in a BaseSubscriber tagged with a request code, and
 * the presenter's switch uses that code to tell the two replies apart.
 */
package com.garvoto.homestead.employee.login.module;

import com.example.hxy_baseproject.base.BaseSubscriber;
import com.example.hxy_baseproject.base.IBaseRequestCallBack;
import com.example.hxy_baseproject.http.HostType;
import com.example.hxy_baseproject.http.RetrofitManager;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.Api;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPasswordModuleImpl implements ForgetPasswordModule{

    @Override
    public Subscription forgetPassword(String phone, String captcha, String password, String rePassword, IBaseRequestCallBack requestCallBack) {

        // The four values go under the server's field names, with re_password carrying the
        // confirmation copy of the new password.
        HashMap<String, String> params = new HashMap<>(1);
        params.put("phone",phone);
        params.put("captcha",captcha);
        params.put("password",password);
        params.put("re_password",rePassword);


        // RequestCode_ResetPassword routes this reply to the reset branch of
        // ForgetPasswordPresenterImpl.
        return RetrofitManager.getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .resetPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(requestCallBack, Constants.RequestCode_ResetPassword));
    }

    @Override
    public Subscription sendVerificationCode(String phone, IBaseRequestCallBack requestCallBack) {

        HashMap<String, String> params = new HashMap<>(1);

        params.put("phone",phone);

        // RequestCode_GetVerificationCode routes this reply to the verification-code branch of
        // ForgetPasswordPresenterImpl.
        return RetrofitManager.getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .sendVerificationCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(requestCallBack, Constants.RequestCode_GetVerificationCode));
    }
}

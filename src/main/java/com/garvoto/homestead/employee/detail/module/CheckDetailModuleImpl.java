/*
 * Sends a check submission. The token, record id, status and tips go into one parameter map. The
 * request runs on Rx's IO scheduler, and its result is delivered on the Android main thread to a
 * BaseSubscriber that wraps the callback with RequestCode_checkDetailSubmit.
 */
package com.garvoto.homestead.employee.detail.module;

import com.example.hxy_baseproject.base.BaseSubscriber;
import com.example.hxy_baseproject.base.IBaseRequestCallBack;
import com.example.hxy_baseproject.http.HostType;
import com.example.hxy_baseproject.http.RetrofitManager;
import com.garvoto.homestead.employee.Api;
import com.garvoto.homestead.employee.Constants;

import java.util.HashMap;

import retrofit2.Retrofit;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckDetailModuleImpl implements CheckDetailModule{
    @Override
    public Subscription CheckDetailSubmit(String token, String id, String status, String tips,IBaseRequestCallBack back) {
        HashMap<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);
        params.put("status",status);
        params.put("tips", tips);
        Retrofit retrofit = RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit();
        Api api = retrofit.create(Api.class);
        int requestCode = Constants.RequestCode_checkDetailSubmit;
        // Unsubscribing the returned Subscription stops any further delivery to the callback, for
        // example when the screen closes before the reply arrives.
        return api.checkDetailSubmit(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>(back, requestCode));
    }
}

/*
 * Sends one chart request: the six string arguments are copied into a map under keys of the same
 * names, passed to Api.initChartYear on the MAIN_HOST Retrofit, run on the io scheduler and
 * observed on the Android main thread.
 */
package com.garvoto.homestead.employee.mission_service.module;

import com.example.hxy_baseproject.base.BaseSubscriber;
import com.example.hxy_baseproject.base.IBaseRequestCallBack;
import com.example.hxy_baseproject.http.HostType;
import com.example.hxy_baseproject.http.RetrofitManager;
import com.garvoto.homestead.employee.Api;
import com.garvoto.homestead.employee.Constants;

import java.util.HashMap;

import rx.Subscription;

public class ChartYearModuleImpl implements ChartYearModule{
    @Override
    public Subscription initChartYear(String account, String token, String comNo, String channel, String years, String type, IBaseRequestCallBack iBaseRequestCallBack) {
        // No argument is checked or defaulted here, so a null value goes into the map as is.
        HashMap<String, String> getMap = new HashMap<>(2);
        getMap.put("account", account);
        getMap.put("token", token);
        getMap.put("comNo", comNo);
        getMap.put("channel", channel);
        getMap.put("years", years);
        getMap.put("type", type);

        return RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit()
                .create(Api.class)
                .initChartYear(getMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(iBaseRequestCallBack, Constants.RequestCode_initChartYear));
    }
}

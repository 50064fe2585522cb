/*
 * Loads main chart data by sending six string parameters to MAIN_HOST. The call runs on the IO
 * scheduler, and BaseSubscriber delivers the result to the callback on the main thread under
 * RequestCode_initMainChart.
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
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainChartModuleImpl implements MainChartModule {

    @Override
    public Subscription initMainChart(String account, String token, String comNo, String channel, String months, String type, IBaseRequestCallBack callBack) {
        // The capacity of 2 is only a sizing hint; the map grows to hold all six keys. Values are
        // stored unchanged, so a null argument becomes a null value.
        HashMap<String, String> map = new HashMap<>(2);
        map.put("account", account);
        map.put("token", token);
        map.put("comNo", comNo);
        map.put("channel", channel);
        map.put("months", months);
        map.put("type",type);
        return RetrofitManager
                .getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .initMainChart(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack, Constants.RequestCode_initMainChart));
    }
}

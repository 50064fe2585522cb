/*
 * Issues repair-call requests through the MAIN_HOST Retrofit instance: each method packs its
 * arguments into a string map, calls the matching Api method, runs the request on the RxJava io
 * scheduler and delivers results on the Android main thread. The caller's callback is wrapped in a
 * BaseSubscriber with a per-request code from Constants, and the returned Subscription is the
 * caller's handle for cancelling.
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

public class CallRepairModuleImpl implements CallRepairModule {

    //获取员工名单
    @Override
    public Subscription initEmployeeList(String comNo, IBaseRequestCallBack callBack) {
        // The map holds only comNo, and a null comNo is put as is, unlike the optional filters in
        // initCallRepair.
        HashMap<String, String> getMap = new HashMap<>(2);
        getMap.put("comNo", comNo);
        return RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit()
                .create(Api.class)
                .initEmployeeList(getMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack, Constants.RequestCode_initEmployeeList));
    }

    //获取报修类型
    @Override
    public Subscription initRepairType(String account, String token, IBaseRequestCallBack callBack) {
        HashMap<String, String> getMap = new HashMap<>(2);
        getMap.put("account", account);
        getMap.put("token", token);

        return RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit()
                .create(Api.class)
                .initRepairType(getMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack, Constants.RequestCode_initRepairType));
    }

    @Override
    public Subscription initCallRepair(String account, String token,String comNo, String trueName, String category, String callTime, int page, int pageSize, IBaseRequestCallBack callBack) {
        HashMap<String, String> getMap = new HashMap<>(2);
        getMap.put("account",account);
        getMap.put("token", token);
        getMap.put("comNo", comNo);

        // Null filters become empty strings, so the map always carries the trueName, category and
        // callTime keys.
        getMap.put("trueName", trueName == null ? "" : trueName);
        getMap.put("category", category == null ? "" : category);
        getMap.put("callTime", callTime == null ? "" : callTime);
        // The page number is sent under the key startRow as its decimal text, so page 3 becomes
        // "3"; no row offset is computed from pageSize.
        getMap.put("startRow",page + "");
        getMap.put("pageSize",pageSize + "");

        return RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit()
                .create(Api.class)
                .initCallRepair(getMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack, Constants.RequestCode_initCallRepair));
    }
}

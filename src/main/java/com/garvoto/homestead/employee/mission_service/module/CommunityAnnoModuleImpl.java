/*
 * Lists, deletes and adds community notices by putting the account, token and request-specific
 * fields into a string map and calling the matching Api method on the MAIN_HOST Retrofit. Each
 * request runs on the io scheduler and is observed on the Android main thread. Each call wraps the
 * caller's callback in a BaseSubscriber with its own request code, and the returned Subscription
 * lets the caller cancel it.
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

public class CommunityAnnoModuleImpl implements CommunityAnnoModule{

    @Override
    public Subscription initAnno(String account, String token, String comNo, IBaseRequestCallBack iBaseRequestCallBack) {
        // Besides account and token, the notice list is selected by comNo alone.
        HashMap<String, String> getMap = new HashMap<>(2);
        getMap.put("account", account);
        getMap.put("token", token);
        getMap.put("comNo", comNo);

        return RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit()
                .create(Api.class)
                .initAnno(getMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(iBaseRequestCallBack, Constants.RequestCode_initAnno));
    }

    @Override
    public Subscription deleteComNotice(String account, String token, String cid, IBaseRequestCallBack iBaseRequestCallBack) {
        // A notice is deleted by its cid; no comNo is sent.
        HashMap<String, String> getMap = new HashMap<>(2);
        getMap.put("account", account);
        getMap.put("token", token);
        getMap.put("cid", cid);

        return RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit()
                .create(Api.class)
                .annoDelete(getMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(iBaseRequestCallBack, Constants.RequestCode_deleteAnno));
    }

    @Override
    public Subscription addComNotice(String account, String token, String comNo, String title, String content, IBaseRequestCallBack iBaseRequestCallBack) {
        // Title and content are put unchecked, so empty or null text goes into the map as given.
        HashMap<String, String> getMap = new HashMap<>(2);
        getMap.put("account", account);
        getMap.put("token", token);
        getMap.put("comNo", comNo);
        getMap.put("title", title);
        getMap.put("content", content);

        // Unlike the other two methods, the request code here is the literal 6 rather than a
        // Constants field.
        return RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit()
                .create(Api.class)
                .annoAdd(getMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(iBaseRequestCallBack, 6));
    }
}

package com.garvoto.homestead.employee.module;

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

public class MainModuleImpl implements MainModule {

    @Override
    public Subscription afterScan(String account, String scanName, String comNo, String codeContent, String profession, IBaseRequestCallBack iBaseRequestCallBack) {
        // Five fields travel in one map. A null argument is stored as a null value, since HashMap
        // accepts null values.
        HashMap<String, String> params = new HashMap<>(2);
        params.put("account", account);
        params.put("scanName", scanName);
        params.put("comNo", comNo);
        params.put("codeContent", codeContent);
        params.put("profession", profession);

        // The request runs on the io scheduler and the result arrives on the Android main thread,
        // so the callback may touch views. The code lets a shared callback tell this reply apart.
        return RetrofitManager.getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .afterScan(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(iBaseRequestCallBack, Constants.RequestCode_afterScan));
    }

    @Override
    public Subscription getNewestVersion(IBaseRequestCallBack iBaseRequestCallBack) {
        // Fixed path with no parameters. The request code marks this reply in the callback.
        return RetrofitManager.getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .getNewestVersion("staff/system/version")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(iBaseRequestCallBack, Constants.RequestCode_GetNewestVersion));
    }
}

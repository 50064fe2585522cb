/*
 * Loads scan history and a company's employee list from MAIN_HOST. Each method builds a parameter
 * map and runs the call on the IO scheduler. The result goes to the callback on the main thread
 * through BaseSubscriber, with a request code for each method.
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

public class ScanHistoryModuleImpl implements ScanHistoryModule {
    @Override
    public Subscription initScanHistory(String account, String token, String comNo, String name, String time, int offset, int limit, IBaseRequestCallBack callBack) {
        HashMap map = new HashMap<>(2);
        map.put("account", account);
        map.put("token", token);
        map.put("comNo", comNo);
        // A null name or time becomes "", so scanName and createTime are always in the map, as
        // trueName and serveTime are in the order-record request.
        map.put("scanName", name == null ? "" : name);
        map.put("createTime", time == null ? "" : time);
        // offset and limit become decimal strings, e.g. 0 and 15 give startRow "0" and pageSize
        // "15".
        map.put("startRow", offset + "");
        map.put("pageSize", limit + "");
        return RetrofitManager
                .getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .initScanHistory(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack, Constants.RequestCode_initScanHistory));
    }

    /**
     * Only comNo is sent. The result comes back under RequestCode_initEmployeeList, the same code
     * the order-record employee list uses, so a shared callback cannot tell the two apart by code.
     */
    @Override
    public Subscription initEmployeeList(String comNo, IBaseRequestCallBack callBack) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("comNo", comNo);
        return RetrofitManager
                .getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .initEmployeeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack, Constants.RequestCode_initEmployeeList));
    }
}

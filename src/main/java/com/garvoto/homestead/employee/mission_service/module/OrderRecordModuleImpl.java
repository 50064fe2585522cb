/*
 * Loads order records, a company's employees and the order types from MAIN_HOST. Each method fills
 * a parameter map and runs the call on the IO scheduler. The result reaches the callback on the
 * Android main thread through BaseSubscriber, with a request code for each method.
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

public class OrderRecordModuleImpl implements OrderRecordModule {
    @Override
    public Subscription initOrderRecord(String account, String token, String comNo, String name, String orderNumber, String time, int offset, int limit, IBaseRequestCallBack callBack) {
        // The map is raw, so entries are not type-checked; every value put into it here is a
        // String.
        HashMap map = new HashMap<>(2);
        map.put("account", account);
        map.put("token", token);
        map.put("comNo", comNo);
        // Null filters become empty strings, so trueName, itemId and serveTime are always in the
        // map; a caller filtering by name alone passes null for the other two, and they go out as
        // "".
        map.put("trueName", name == null ? "" : name);
        map.put("itemId", orderNumber == null ? "" : orderNumber);
        map.put("serveTime", time == null ? "" : time);
        // Paging uses a row offset rather than a page number: offset 20 with limit 10 goes out as
        // startRow "20" and pageSize "10".
        map.put("startRow", offset + "");
        map.put("pageSize", limit + "");
        return RetrofitManager
                .getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .initOrderRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack, Constants.RequestCode_initOrderRecord));
    }

    @Override
    public Subscription initEmployeeList(String comNo, IBaseRequestCallBack callBack) {
        HashMap<String, String> map = new HashMap<>(2);
        // ScanHistoryModuleImpl.initEmployeeList is identical.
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

    @Override
    public Subscription initOrderType(String account, String token, IBaseRequestCallBack callBack) {
        // Only the account and token are sent; the types come back under
        // RequestCode_initOrderType.
        HashMap<String, String> map = new HashMap<>(2);
        map.put("account", account);
        map.put("token", token);
        return RetrofitManager
                .getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .initOrderType(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack, Constants.RequestCode_initOrderType));
    }


}

/*
 * Sends complaint-related requests through the MAIN_HOST Retrofit instance. The paged record list
 * and the staff list go as GET URLs built with NetUtil.appendParams and the token from
 * AppUtils.getUserToken(), while the complaint types go as a map of the passed account and token.
 * Each request runs on the io scheduler, reports on the Android main thread, and reaches the
 * caller's callback through a BaseSubscriber tagged with a request code from Constants.
 */
package com.garvoto.homestead.employee.mission_service.module;

import android.text.TextUtils;

import com.example.hxy_baseproject.base.BaseSubscriber;
import com.example.hxy_baseproject.base.IBaseRequestCallBack;
import com.example.hxy_baseproject.http.HostType;
import com.example.hxy_baseproject.http.RetrofitManager;
import com.example.hxy_baseproject.utils.NetUtil;
import com.garvoto.homestead.employee.Api;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.Constants;

import java.util.HashMap;

import rx.Subscription;

public class ComplainRecordModuleImpl implements ComplainRecordModule{
    /**
     * Queries the same staff/record/list endpoint as the check-record module, with the same filter
     * rules; only the request code passed to BaseSubscriber differs.
     */
    @Override
    public Subscription initComplainRecord(String type,String staffAccount, String createTimeStart, String createTimeEnd, int page, IBaseRequestCallBack iBaseRequestCallBack) {

        String getUrl;

        // The outer test adds staff_account only for a non-empty staffAccount; the inner test adds
        // both create_time bounds only for a non-empty createTimeStart, without checking
        // createTimeEnd.
        if (TextUtils.isEmpty(staffAccount)) {
            if (TextUtils.isEmpty(createTimeStart)) {
                // With neither filter given, only token, type, limit 10 and page are sent; for
                // example, page 2 sends page "2".
                getUrl = NetUtil.appendParams("staff/record/list",
                        "token",AppUtils.getUserToken(),
                        "type", type,
                        "limit","10",
                        "page", page + "");
            } else {
                getUrl = NetUtil.appendParams("staff/record/list",
                        "token",AppUtils.getUserToken(),
                        "type", type,
                        "create_time[0]", createTimeStart,
                        "create_time[1]", createTimeEnd,
                        "limit","10",
                        "page", page + "");
            }
        } else {
            if (TextUtils.isEmpty(createTimeStart)) {
                getUrl = NetUtil.appendParams("staff/record/list",
                        "token",AppUtils.getUserToken(),
                        "type", type,
                        "staff_account", staffAccount,
                        "limit","10",
                        "page", page + "");
            } else {
                // With both filters given, staff_account follows type, then come create_time[0]
                // and create_time[1], then limit and page.
                getUrl = NetUtil.appendParams("staff/record/list",
                        "token",AppUtils.getUserToken(),
                        "type", type,
                        "staff_account", staffAccount,
                        "create_time[0]", createTimeStart,
                        "create_time[1]", createTimeEnd,
                        "limit","10",
                        "page", page + "");
            }
        }
        return RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit()
                .create(Api.class)
                .getREcordList(getUrl)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(iBaseRequestCallBack, Constants.RequestCode_initComplainRecord));
    }

    @Override
    public Subscription initEmployeeList(IBaseRequestCallBack iBaseRequestCallBack) {
        HashMap<String, String> getMap = new HashMap<>(2);
        getMap.put("token", AppUtils.getUserToken());
        // The staff list URL carries only the current user's token.
        String getUrl = NetUtil.appendParams("staff/work/staff_list",
                "token",AppUtils.getUserToken());

        return RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit()
                .create(Api.class)
                .getEmployeeList(getUrl)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(iBaseRequestCallBack, Constants.RequestCode_initEmployeeList));
    }

    //获取投诉类型
    @Override
    public Subscription initComplainType(String account, String token, IBaseRequestCallBack callBack) {
        // Unlike the two record queries, the complaint types use the account and token passed in
        // rather than AppUtils.getUserToken(), and they are sent as a map.
        HashMap<String, String> getMap = new HashMap<>(2);
        getMap.put("account", account);
        getMap.put("token", token);
        return RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit()
                .create(Api.class)
                .initComplainType(getMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack, Constants.RequestCode_initComplainType));
    }
}

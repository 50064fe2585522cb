/*
 * Builds GET URLs for the check-record list and the staff list and sends them through the
 * MAIN_HOST Retrofit instance. The record query takes its token from AppUtils.getUserToken()
 * rather than from an argument and adds only the filters that are present. Requests run on the io
 * scheduler, and results are observed on the Android main thread. Each BaseSubscriber gets its own
 * request code from Constants.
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

import rx.Subscription;

public class CheckRecordModuleImpl implements CheckRecordModule{
    @Override
    public Subscription initCheckRecord(String type, String staffAccount, String createTimeStart, String createTimeEnd, int page, IBaseRequestCallBack iBaseRequestCallBack) {
        String getUrl;
        // Four branches cover the two optional filters: staff_account is added only when
        // staffAccount is non-empty, and both create_time bounds only when createTimeStart is
        // non-empty; TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(staffAccount)) {
            if (TextUtils.isEmpty(createTimeStart)) {
                // Page size is fixed at 10 in every branch, and page is sent as its decimal text.
                getUrl = NetUtil.appendParams("staff/record/list",
                        "token", AppUtils.getUserToken(),
                        "type", type,
                        "limit", "10",
                        "page", page + "");
            } else {
                // createTimeEnd is not tested; it is sent whenever createTimeStart is set, even if
                // it is itself empty.
                getUrl = NetUtil.appendParams("staff/record/list",
                        "token", AppUtils.getUserToken(),
                        "type", type,
                        "create_time[0]", createTimeStart,
                        "create_time[1]", createTimeEnd,
                        "limit", "10",
                        "page", page + "");
            }
        } else {
            if (TextUtils.isEmpty(createTimeStart)) {
                getUrl = NetUtil.appendParams("staff/record/list",
                        "token", AppUtils.getUserToken(),
                        "type", type,
                        "staff_account", staffAccount,
                        "limit", "10",
                        "page", page + "");
            } else {
                // For example, staffAccount "a1", createTimeStart "s" and createTimeEnd "e" reach
                // this branch, which sends the pairs token, type, staff_account a1, create_time[0]
                // s, create_time[1] e, limit 10 and page.
                getUrl = NetUtil.appendParams("staff/record/list",
                        "token", AppUtils.getUserToken(),
                        "type", type,
                        "staff_account", staffAccount,
                        "create_time[0]", createTimeStart,
                        "create_time[1]", createTimeEnd,
                        "limit", "10",
                        "page", page + "");
            }
        }
        return RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit()
                .create(Api.class)
                .getREcordList(getUrl)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(iBaseRequestCallBack, Constants.RequestCode_initCheckRecord));
    }

    @Override
    public Subscription initEmployeeList(IBaseRequestCallBack iBaseRequestCallBack) {
        // The staff list needs only the current user's token.
        String getUrl = NetUtil.appendParams("staff/work/staff_list", "token", AppUtils.getUserToken());
        return RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit()
                .create(Api.class)
                .getEmployeeList(getUrl)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(iBaseRequestCallBack, Constants.RequestCode_initEmployeeList));
    }
}

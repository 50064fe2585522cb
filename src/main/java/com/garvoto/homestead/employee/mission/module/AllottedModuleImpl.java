/*
 * Requests the work list filtered to disposed items from the main host and routes the reply to the
 * callback. The request is built through Retrofit and runs on the IO scheduler. It is delivered on
 * the Android main thread, where BaseSubscriber hands it to the callback tagged with the allotted
 * request code.
 */
package com.garvoto.homestead.employee.mission.module;

import com.example.hxy_baseproject.base.BaseSubscriber;
import com.example.hxy_baseproject.base.IBaseRequestCallBack;
import com.example.hxy_baseproject.http.HostType;
import com.example.hxy_baseproject.http.RetrofitManager;
import com.example.hxy_baseproject.utils.NetUtil;
import com.garvoto.homestead.employee.Api;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.Constants;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllottedModuleImpl implements AllottedModule {
    @Override
    public Subscription getAllottedData(String account, IBaseRequestCallBack callBack) {
        // The token comes from AppUtils, not from the caller, and the dispose filter is fixed to
        // disposed. The path is followed by key and value pairs in turn.
        String url = NetUtil.appendParams("staff/work/list", "token", AppUtils.getUserToken(), "dispose", "disposed");
        // Returning the subscription lets the caller unsubscribe. The request code is what the
        // presenter checks to tell this reply from others.
        return RetrofitManager.getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .unAllotted(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack, Constants.RequestCode_Allotted));
    }
}

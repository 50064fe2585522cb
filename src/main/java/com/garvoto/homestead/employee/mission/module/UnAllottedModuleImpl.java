/*
 * Requests the work list filtered to undisposed items from the main host. It runs on the IO
 * scheduler and delivers on the Android main thread, where BaseSubscriber passes the reply to the
 * callback under the unallotted request code.
 */
package com.garvoto.homestead.employee.mission.module;

import com.example.hxy_baseproject.base.BaseSubscriber;
import com.example.hxy_baseproject.base.IBaseRequestCallBack;
import com.example.hxy_baseproject.http.HostType;
import com.example.hxy_baseproject.http.RetrofitManager;
import com.example.hxy_baseproject.utils.NetUtil;
import com.garvoto.homestead.employee.Api;
import com.garvoto.homestead.employee.Constants;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UnAllottedModuleImpl implements UnAllottedModule {

    @Override
    public Subscription getUnAllottedData(String token ,IBaseRequestCallBack callBack) {
        // This takes the same path as the allotted request, and only the dispose value,
        // undisposed, and the request code differ. Here the token comes from the caller.
        String url = NetUtil.appendParams("staff/work/list", "token", token, "dispose", "undisposed");
        return RetrofitManager.getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .unAllotted(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack, Constants.RequestCode_UnAllotted));
    }
}

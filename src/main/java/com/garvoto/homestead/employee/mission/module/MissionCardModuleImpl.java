/*
 * Fetches mission cards from the main host's work list, passing the caller's dispose filter
 * through. The call runs on the IO scheduler and returns on the Android main thread. It reaches
 * the callback through BaseSubscriber under the mission card request code.
 */
package com.garvoto.homestead.employee.mission.module;

import com.example.hxy_baseproject.base.BaseSubscriber;
import com.example.hxy_baseproject.base.IBaseRequestCallBack;
import com.example.hxy_baseproject.http.HostType;
import com.example.hxy_baseproject.http.RetrofitManager;
import com.example.hxy_baseproject.utils.NetUtil;
import com.garvoto.homestead.employee.Api;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.annotations.JobId;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MissionCardModuleImpl implements MissionCardModule {
    @Override
    public Subscription getMissionCardData(String token, @JobId int self_job, String dispose, IBaseRequestCallBack callBack) {
        // Unlike the allotted and unallotted modules, dispose is not fixed here, so one path
        // serves whichever filter the view supplies, for example disposed or undisposed.
        String url = NetUtil.appendParams("staff/work/list", "token", token, "dispose", dispose);
        // The returned subscription lets the caller cancel the request before the reply arrives.
        return RetrofitManager.getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .get(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack, Constants.RequestCode_MissionCard));
    }
}

/*
 * Sends the logout and initMineHeader requests to MAIN_HOST. Both run on the IO scheduler and
 * reach the callback on the Android main thread through BaseSubscriber, under RequestCode_Logout
 * and RequestCode_initMineHeader respectively.
 */
package com.garvoto.homestead.employee.mission_service.module;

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
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MissionServiceModuleImpl implements MissionServiceModule {

    /**
     * Logout sends the account and token it is given as a two-entry string map, rather than the
     * stored user token.
     */
    @Override
    public Subscription logout(String account, String token, IBaseRequestCallBack callBack) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("account", account);
        map.put("token", token);

        return RetrofitManager
                .getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .logout(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack, Constants.RequestCode_Logout));
    }

    @Override
    public Subscription initMineHeader(String account, String token, String comNo, IBaseRequestCallBack callBack) {
        HashMap map = new HashMap<>(2);
        map.put("account", account);
        map.put("token", token);
        map.put("comNo", comNo);

        // The header data is fetched from the staff/face/face_list path with the current user
        // token from AppUtils appended; FaceManageModuleImpl uses the same path for the staff face
        // list.
        String url = NetUtil.appendParams("staff/face/face_list", "token", AppUtils.getUserToken());
        return RetrofitManager
                .getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .initMineHeader(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack, Constants.RequestCode_initMineHeader));
    }
}

/*
 * Fetches a page of owner records from MAIN_HOST through a URL built by NetUtil.appendParams. The
 * call runs on the IO scheduler, and BaseSubscriber delivers the result to the callback on the
 * main thread under RequestCode_initOwnerInfo.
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

public class OwnerInfoModuleImpl implements OwnerInfoModule {


    @Override
    public Subscription initOwnerInfo(int limit, int page, String buildingNo, String unitNo, String roomNo, IBaseRequestCallBack callBack) {
        HashMap map = new HashMap<>(2);
        map.put("token", AppUtils.getUserToken());
        map.put("pageSize", limit + "");

        // limit and page are passed to appendParams as ints beside the string filters buildingNo,
        // unitNo and roomNo, and the token is read from AppUtils at call time.
        String url = NetUtil.appendParams("staff/owner/list", "token", AppUtils.getUserToken(), "limit", limit, "page", page,
                "buildingNo", buildingNo, "unitNo", unitNo, "roomNo", roomNo);

        return RetrofitManager
                .getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .initOwnerInfo(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(callBack, Constants.RequestCode_initOwnerInfo));
    }
}

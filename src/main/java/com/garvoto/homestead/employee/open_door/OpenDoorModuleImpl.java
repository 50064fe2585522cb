/*
 * Sends the four open-door requests through Retrofit, each run on the io scheduler with its reply
 * delivered on the Android main thread to a BaseSubscriber. Every subscriber carries a request
 * code, which lets the one callback, normally the presenter, tell the replies apart. Person-door
 * calls go to the main host with the stored user token in the query string, car-gate calls go to
 * CAR_HOST_URL, and each method returns the Subscription so the caller can unsubscribe.
 */
package com.garvoto.homestead.employee.open_door;

import com.example.hxy_baseproject.base.BaseSubscriber;
import com.example.hxy_baseproject.base.IBaseRequestCallBack;
import com.example.hxy_baseproject.http.HostType;
import com.example.hxy_baseproject.http.RetrofitManager;
import com.example.hxy_baseproject.utils.NetUtil;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.Api;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.bean.OpenDoorBean;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OpenDoorModuleImpl implements OpenDoorModule {
    @Override
    public Subscription getEquipmentList(IBaseRequestCallBack iBaseRequestCallBack) {
        // The token is read from AppUtils at call time and appended as a query parameter to the
        // device-list path.
        String url = NetUtil.appendParams(
                "staff/device/device_list",
                "token",
                AppUtils.getUserToken()
        );
        // Tagged with RequestCode_getEquipmentList so the presenter parses the reply as an
        // OpenDoorBean.
        return RetrofitManager.getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .getEquipmentList(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(iBaseRequestCallBack, Constants.RequestCode_getEquipmentList));
    }

    @Override
    public Subscription getCarGateList(String token, String staffId, IBaseRequestCallBack iBaseRequestCallBack) {
        // Car gates are on CAR_HOST_URL, not the main host. Their tag tells the presenter to convert
        // CarGateBean items.
        String url = NetUtil.appendParams(
                "/mobile/staff/getLprDeviceList",
                "token",
                token,
                "staffId",
                staffId
        );
        // Uses the same generic Api.get call as openPersonGate, with the URL built above.
        return RetrofitManager.getInstance(HostType.CAR_HOST_URL)
                .getRetrofit()
                .create(Api.class)
                .get(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(iBaseRequestCallBack, Constants.RequestCode_GetCarGateList));
    }

    @Override
    public Subscription openPersonGate(OpenDoorBean.ListBean.DeviceListBean bean, IBaseRequestCallBack iBaseRequestCallBack) {
        // The door is opened by a GET whose query carries the token, the device id, channel 2 and
        // the device's own type.
        String doorUrl = NetUtil.appendParams(
                "staff/device/open_door",
                "token",
                AppUtils.getUserToken(),
                "device_id",
                bean.getId(),
                "channel",
                2,
                "device_type",
                bean.getDevice_type()
        );
        // The tag is shared with openCarGate, so the presenter reports both kinds of opening
        // through the same success and failure path.
        return RetrofitManager.getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .get(doorUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(iBaseRequestCallBack, Constants.RequestCode_OpenGate));
    }

    @Override
    public Subscription openCarGate(OpenDoorBean.ListBean.DeviceListBean bean, IBaseRequestCallBack iBaseRequestCallBack) {
        // Needs a stored login bean with a profile; the staff id and device id go into the params
        // map as strings.
        int staffId = AppUtils.getLoginBean().getProfile().getId();
        HashMap<String, String> params = new HashMap<>();
        params.put("staffId", String.valueOf(staffId));
        params.put("deviceId", String.valueOf(bean.getId()));
        params.put("token", AppUtils.getUserToken());
        return RetrofitManager.getInstance(HostType.CAR_HOST_URL)
                .getRetrofit()
                .create(Api.class)
                .post("mobile/staff/openLprDevice",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(iBaseRequestCallBack, Constants.RequestCode_OpenGate));
    }
}

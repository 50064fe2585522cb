/*
 * Contract for the open-door requests: load either device list or open either kind of device, each
 * returning a Subscription and replying through the callback.
 */
package com.garvoto.homestead.employee.open_door;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;
import com.garvoto.homestead.employee.bean.OpenDoorBean;

import rx.Subscription;

public interface OpenDoorModule {

    /**
     * 获取远程开门的小区列表
     */
    Subscription getEquipmentList(IBaseRequestCallBack iBaseRequestCallBack);
    /**
     * Unlike the other calls, this one takes its token and staff id from the caller.
     */
    Subscription getCarGateList(String token, String staffId,IBaseRequestCallBack iBaseRequestCallBack);

    Subscription openPersonGate(OpenDoorBean.ListBean.DeviceListBean bean,IBaseRequestCallBack iBaseRequestCallBack);
    Subscription openCarGate(OpenDoorBean.ListBean.DeviceListBean bean,IBaseRequestCallBack iBaseRequestCallBack);

}

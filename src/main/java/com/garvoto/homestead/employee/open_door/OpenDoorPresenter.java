/*
 * Actions the open-door fragments call: load either device list, or open a person gate or car gate
 * for one device.
 */
package com.garvoto.homestead.employee.open_door;

import com.example.hxy_baseproject.base.IBasePresenter;
import com.garvoto.homestead.employee.bean.OpenDoorBean;

public interface OpenDoorPresenter extends IBasePresenter {
    void getEquipmentList();

    void getCarGateList();

    void openPersonGate(OpenDoorBean.ListBean.DeviceListBean deviceListBean);

    void openCarGate(OpenDoorBean.ListBean.DeviceListBean deviceListBean);
}

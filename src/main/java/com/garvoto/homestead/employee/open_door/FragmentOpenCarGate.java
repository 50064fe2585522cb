/*
 * Car-gate variant of the open-door screen: it loads the car gate list, shows the title 远程道闸, and
 * asks the presenter to open a car gate when a device is tapped.
 */
package com.garvoto.homestead.employee.open_door;

import android.view.View;

import com.garvoto.homestead.employee.bean.OpenDoorBean;

public class FragmentOpenCarGate extends FragmentOpenDoor {

    @Override
    public void onDoorsItemClick(View view, OpenDoorBean.ListBean.DeviceListBean deviceListBean) {
        mPresenter.openCarGate(deviceListBean);
    }

    @Override
    protected void startLoadData() {
        mPresenter.getCarGateList();
    }

    @Override
    protected String getTitleShow() {
        return "远程道闸";//其作用是因当前页面的不同而显示不同的title
    }
}

/*
 * Person-door variant of the open-door screen: it loads the equipment list, shows the title 远程开门,
 * and asks the presenter to open a person gate when a device is tapped.
 */
package com.garvoto.homestead.employee.open_door;

import android.view.View;

import com.garvoto.homestead.employee.bean.OpenDoorBean;

public class FragmentOpenPersonDoor extends FragmentOpenDoor {


    @Override
    public void onDoorsItemClick(View view, OpenDoorBean.ListBean.DeviceListBean deviceListBean) {
        mPresenter.openPersonGate(deviceListBean);
    }

    @Override
    protected void startLoadData() {
        mPresenter.getEquipmentList();
    }

    @Override
    protected String getTitleShow() {
        return "远程开门";//其作用是因当前页面的不同而显示不同的title
    }
}

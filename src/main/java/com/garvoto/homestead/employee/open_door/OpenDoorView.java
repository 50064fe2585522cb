/*
 * Callbacks the presenter uses to hand the fragment a device list, an open result, or an error
 * with its request code.
 */
package com.garvoto.homestead.employee.open_door;

import com.example.hxy_baseproject.base.IBaseView;
import com.garvoto.homestead.employee.bean.OpenDoorBean;

public interface OpenDoorView extends IBaseView {
    void getEquipmentList(OpenDoorBean openDoorBean);

    void openDoorSuccess();

    void openDoorFailed(String msg);

    void onError(String msg, int action);
}

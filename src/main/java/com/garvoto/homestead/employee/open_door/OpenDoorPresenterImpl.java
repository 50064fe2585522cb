/*
 * Relays the fragment's requests to an OpenDoorModuleImpl, passing itself as the callback, and
 * routes each reply by its request code back to the view. Both list replies end in
 * view.getEquipmentList, car gates after conversion from CarGateBean items, so one screen shows
 * either kind. Every view call is skipped while view is null.
 */
package com.garvoto.homestead.employee.open_door;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.bean.CarGateBean;
import com.garvoto.homestead.employee.bean.OpenDoorBean;

public class OpenDoorPresenterImpl extends BasePresenterImpl<OpenDoorView> implements OpenDoorPresenter {

    private OpenDoorModule module;

    public OpenDoorPresenterImpl(OpenDoorView openDoorView) {
        super(openDoorView);
        module = new OpenDoorModuleImpl();
    }

    @Override
    public void getEquipmentList() {
        module.getEquipmentList(this);
    }

    @Override
    public void getCarGateList() {
        // The token and staff id are read when the call is made, so a logged-in profile must be
        // stored by then.
        module.getCarGateList(AppUtils.getUserToken(),String.valueOf(
                AppUtils.getLoginBean().getProfile().getId()),
                this);
    }

    @Override
    public void openPersonGate(OpenDoorBean.ListBean.DeviceListBean deviceListBean) {
        module.openPersonGate(deviceListBean,this);
    }

    @Override
    public void openCarGate(OpenDoorBean.ListBean.DeviceListBean deviceListBean) {
        module.openCarGate(deviceListBean,this);
    }

    @Override
    public void requestSuccess(BaseBean data, int action) {
        // The base handling runs first; request codes other than the three below fall through the
        // switch untouched.
        super.requestSuccess(data, action);
        switch (action) {
            case Constants.RequestCode_getEquipmentList:
                if (view != null) {
                    view.getEquipmentList(data.getData(OpenDoorBean.class));
                }
                break;
            case Constants.RequestCode_GetCarGateList:
                if (view != null) {
                    // The car-gate reply is a list, converted into the same OpenDoorBean shape the
                    // person-door list uses.
                    OpenDoorBean openDoorBean = CarGateBean.toOpenDoorBean(data.getDataList(CarGateBean.class));
                    view.getEquipmentList(openDoorBean);
                }
                break;
            case Constants.RequestCode_OpenGate:
                if (view != null) {
                    view.openDoorSuccess();
                }
                break;
        }
    }

    @Override
    public void requestError(String msg, int action) {
        super.requestError(msg, action);
        // Open failures get their own toast here. onError is still called for every tag and
        // ignores the open tag.
        if (action == Constants.RequestCode_OpenGate && view != null) {
            view.openDoorFailed(msg);
        }
        if (view != null) {
            view.onError(msg, action);
        }
    }
}

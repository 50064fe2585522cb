/*
 * Starts repair-record, employee-list and repair-type requests and turns their replies into view
 * callbacks. Each init method reads its request values from the view and hands them to a module
 * built in the constructor, passing this presenter as the callback. The module's replies come back
 * through requestSuccess and requestError, where the base class handler runs first and the request
 * code then picks the branch. Record and type replies are parsed straight into their beans and
 * checked for a success flag. The employee list is unwrapped from a BaseBean without such a check.
 */
package com.garvoto.homestead.employee.mission_service.presenter;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.example.hxy_baseproject.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.bean.CallRepairBean;
import com.garvoto.homestead.employee.bean.EmployeeListBean;
import com.garvoto.homestead.employee.bean.RepairTypeBean;
import com.garvoto.homestead.employee.mission_service.module.CallRepairModule;
import com.garvoto.homestead.employee.mission_service.module.CallRepairModuleImpl;
import com.garvoto.homestead.employee.mission_service.view.CallRepairView;

//请求presenter
public class CallRepairPresenterImpl extends BasePresenterImpl<CallRepairView> implements CallRepairPresenter {
    private CallRepairModule module;
    /**
     * Holds the last record reply whose success flag was set; a failed reply leaves the earlier
     * one in place.
     */
    private CallRepairBean bean_source;

    public CallRepairPresenterImpl(CallRepairView view) {
        super(view);
        module = new CallRepairModuleImpl();
    }

    @Override
    public void initCallRepair() {
        // Paging comes from the view through getStartRow and getPageSize, so the view must have
        // them set before this call.
        module.initCallRepair(view.getAccount(),view.getToken(),view.getComNo(),view.getTrueName(),view.getCategory(),view.getCallTime(),view.getStartRow(),view.getPageSize(), this);
    }

    @Override
    public void initEmployeeList() {
        // Only the community number is sent; no account or token is read for this request.
        module.initEmployeeList(view.getComNo(),this);
    }

    @Override
    public void initRepairType() {
        module.initRepairType(view.getAccount(),view.getToken(),this);
    }

    @Override
    public void requestSuccess(JsonObject object, int requestCode) {
        super.requestSuccess(object, requestCode);
        switch (requestCode){
            //初始化员工列表成功
            case Constants.RequestCode_initEmployeeList:
                BaseBean base = new Gson().fromJson(object, BaseBean.class);
                // No success flag is checked here, so whatever getData yields is passed to the
                // view as it is.
                EmployeeListBean bean = base.getData(EmployeeListBean.class);
                view.initEmployeeListSuccess(bean);
                break;
            //获取报修记录成功
            case Constants.RequestCode_initCallRepair:
                CallRepairBean recordBean = new Gson().fromJson(object, CallRepairBean.class);
                if (recordBean.isSuccess()) {
                    this.bean_source = recordBean;
                    view.initCallRepairSuccess(recordBean);
                } else {
                    UIUtils.showToast(recordBean.getMessage());
                }
                break;
            //初始化维修类型成功
            case Constants.RequestCode_initRepairType:
                RepairTypeBean typeBean = new Gson().fromJson(object, RepairTypeBean.class);
                if(typeBean.isSuccess()){
                    view.initRepairTypeSuccess(typeBean);
                }else {
                    UIUtils.showToast(typeBean.getMessage());
                }
                break;
            default:break;
        }
    }

    @Override
    public void requestError(String error, int requestCode) {
        super.requestError(error, requestCode);
        // Only a failed record request is shown to the user and handed to the view; other failures
        // reach only the base class.
        switch (requestCode){
            case Constants.RequestCode_initCallRepair:
                UIUtils.showToast(error);
                view.initCallRepairError(error);
                break;
            default:break;
        }
    }
}

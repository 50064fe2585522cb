/*
 * Loads complaint records, the employee list and complaint types for a view and routes each reply
 * back to it. Record filters and the page come from the caller, the type request reads account and
 * token from the view, and the employee list takes no arguments. All three go through a module
 * built in the constructor, with this presenter as the callback. In requestSuccess the base
 * handler runs first, then the request code picks the branch. Records and employees are unwrapped
 * from a BaseBean without a success check, while the type reply is parsed directly and passed on
 * only when its success flag is set.
 */
package com.garvoto.homestead.employee.mission_service.presenter;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.example.hxy_baseproject.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.bean.ComplainRecordBean;
import com.garvoto.homestead.employee.bean.ComplainTypeBean;
import com.garvoto.homestead.employee.bean.EmployeeListBean;
import com.garvoto.homestead.employee.mission_service.module.ComplainRecordModule;
import com.garvoto.homestead.employee.mission_service.module.ComplainRecordModuleImpl;
import com.garvoto.homestead.employee.mission_service.view.ComplainRecordView;

//客诉记录请求逻辑处理
public class ComplainRecordPresenterImpl extends BasePresenterImpl<ComplainRecordView> implements ComplainRecordPresenter {
    private ComplainRecordModule module;
    private ComplainRecordBean bean_source;

    public ComplainRecordPresenterImpl(ComplainRecordView view) {
        super(view);
        module = new ComplainRecordModuleImpl();
    }

    @Override
    public void initComplainRecord(String type, String staffAccount, String createTimeStart, String createTimeEnd, int page) {
        // Caller values go straight to the module, page included.
        module.initComplainRecord(type, staffAccount, createTimeStart, createTimeEnd, page, this);
    }

    @Override
    public void initEmployeeList() {
        // Unlike the type request, no account or token is read from the view here.
        module.initEmployeeList(this);
    }

    @Override
    public void initComplainType() {
        // Account and token are read at call time, so they must already be set on the view.
        module.initComplainType(view.getAccount(), view.getToken(), this);
    }

    @Override
    public void requestSuccess(JsonObject object, int requestCode) {
        super.requestSuccess(object, requestCode);
        switch (requestCode){
            //初始化员工列表
            case Constants.RequestCode_initEmployeeList:
                BaseBean employeeBase = new Gson().fromJson(object,BaseBean.class);
                EmployeeListBean employeeBean = employeeBase.getData(EmployeeListBean.class);
                view.initEmployeeListSuccess(employeeBean);
                break;
            //获取客诉记录成功
            case Constants.RequestCode_initComplainRecord:
                BaseBean recordBase = new Gson().fromJson(object, BaseBean.class);
                // No success flag is read on this path, so the view receives whatever getData
                // returns.
                ComplainRecordBean recordBean = recordBase.getData(ComplainRecordBean.class);
                view.initComplainRecordSuccess(recordBean);
                break;
            //初始化客诉类型成功
            case Constants.RequestCode_initComplainType:
                ComplainTypeBean typeBean = new Gson().fromJson(object, ComplainTypeBean.class);
                if(typeBean.isSuccess()){
                    view.initComplainTypeSuccess(typeBean);
                }else{
                    // A type reply with its flag unset is only toasted; the view gets no type
                    // callback in that case.
                    UIUtils.showToast(typeBean.getMessage());
                }
                break;
            default:break;

        }
    }

    @Override
    public void requestError(String error, int requestCode) {
        super.requestError(error, requestCode);
        // Transport errors are toasted only for the employee list and the records, and a failed
        // record request is handed to the view; a failed type request shows nothing here.
        switch (requestCode){
            case Constants.RequestCode_initEmployeeList:
                UIUtils.showToast(error);
                break;
            case Constants.RequestCode_initComplainRecord:
                UIUtils.showToast(error);
                view.initComplainRecordError(error);
                break;
            default:
                break;
        }
    }
}

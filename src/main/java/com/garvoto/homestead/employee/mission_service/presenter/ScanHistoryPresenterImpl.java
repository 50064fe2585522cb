/*
 * Drives the scan history screen. It loads a paged scan record list, filtered by scanner name and
 * creation time read from the view, and the employee dropdown list. Both requests pass the
 * presenter to the module as the callback, and requestSuccess picks the bean and the view method
 * by request code.
 */
package com.garvoto.homestead.employee.mission_service.presenter;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.example.hxy_baseproject.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.bean.EmployeeListBean;
import com.garvoto.homestead.employee.bean.ScanHistoryBean;
import com.garvoto.homestead.employee.mission_service.module.ScanHistoryModule;
import com.garvoto.homestead.employee.mission_service.module.ScanHistoryModuleImpl;
import com.garvoto.homestead.employee.mission_service.view.ScanHistoryView;

public class ScanHistoryPresenterImpl extends BasePresenterImpl<ScanHistoryView> implements ScanHistoryPresenter {

    private ScanHistoryModule module = new ScanHistoryModuleImpl();
    /**
     * Keeps the last scan history reply whose success flag was set; failed replies do not replace
     * it.
     */
    private ScanHistoryBean bean_source;
    public ScanHistoryPresenterImpl(ScanHistoryView view) {
        super(view);
    }

    /**
     * 访问扫码记录信息
     */
    @Override
    public void initScanHistory() {
        // Filter and paging values are read from the view at call time, so the view must set them
        // before each load.
        module.initScanHistory( view.getAccount(), view.getToken(), view.getComNo(), view.getScanName(),view.getCreateTime(),view.getStartRow(),view.getPageSize(),this);
    }

    /**
     * 访问员工名下拉框信息
     */
    @Override
    public void initEmployeeList() {
        module.initEmployeeList(view.getComNo(),this);
    }

    @Override
    public void requestSuccess(JsonObject object, int requestCode) {
        super.requestSuccess(object, requestCode);
        Gson gson = new Gson();
        switch (requestCode) {
            case Constants.RequestCode_initScanHistory:
                // Parsed whole. On success it is stored and shown; otherwise the server message is
                // toasted and the view is not told.
                ScanHistoryBean bean_list = gson.fromJson(object, ScanHistoryBean.class);
                if (bean_list.isSuccess()) {
                    bean_source = bean_list;
                    view.initScanHistorySuccess(bean_list);
                } else {
                    UIUtils.showToast(bean_list.getMessage());
                }
                break;
            case Constants.RequestCode_initEmployeeList:
                // The employee list comes from the data part of a BaseBean, with no success check.
                BaseBean bean_base = gson.fromJson(object, BaseBean.class);
                EmployeeListBean bean_employee = bean_base.getData(EmployeeListBean.class);
                view.initEmployeeListSuccess(bean_employee);
                break;
        }
    }

    @Override
    public void requestError(String message, int requestCode) {
        super.requestError(message, requestCode);
        // Only code 9 errors are shown as a toast and handed to the view. Other codes get only the
        // base handling.
        switch (requestCode){
            case Constants.RequestCode_initScanHistory:    //扫码记录数据
                UIUtils.showToast(message);
                view.initScanHistoryError(message);
                break;
        }

    }
}

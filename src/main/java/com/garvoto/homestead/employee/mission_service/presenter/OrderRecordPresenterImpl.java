/*
 * Drives the work order record screen: it loads a paged record list filtered by values the view
 * holds, plus the employee and order type dropdown lists. Each request method reads its parameters
 * from the view at call time and passes the presenter to the module as the callback. Replies
 * arrive in requestSuccess, where the request code chooses the bean to parse and the view method
 * to call.
 */
package com.garvoto.homestead.employee.mission_service.presenter;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.example.hxy_baseproject.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.bean.EmployeeListBean;
import com.garvoto.homestead.employee.bean.OrderRecordBean;
import com.garvoto.homestead.employee.bean.OrderTypeBean;
import com.garvoto.homestead.employee.mission_service.module.OrderRecordModule;
import com.garvoto.homestead.employee.mission_service.module.OrderRecordModuleImpl;
import com.garvoto.homestead.employee.mission_service.view.OrderRecordView;

public class OrderRecordPresenterImpl extends BasePresenterImpl<OrderRecordView> implements OrderRecordPresenter {

    private OrderRecordModule module = new OrderRecordModuleImpl();
    /**
     * Holds the last record list whose reply reported success; a failed reply leaves the earlier
     * list in place.
     */
    private OrderRecordBean bean_source;
    public OrderRecordPresenterImpl(OrderRecordView view) {
        super(view);
    }

    /**
     * 访问工单记录信息
     */
    @Override
    public void initOrderRecord() {
        // Name, category, call time, start row and page size are read from the view at the moment
        // of the call, so the view must already hold the wanted filter and page before this is
        // called.
        module.initOrderRecord( view.getAccount(), view.getToken(), view.getComNo(), view.getTrueName(),view.getCategory(),view.getCallTime(),view.getStartRow(),view.getPageSize(),this);
    }

    /**
     * 访问员工名下拉框信息
     */
    @Override
    public void initEmployeeList() {
        // Only the community number is sent for the employee list, with no account or token.
        module.initEmployeeList(view.getComNo(),this);
    }
    /**
     * 访问工单类型下拉列表信息
     */
    @Override
    public void initOrderType() {
        module.initOrderType(view.getAccount(),view.getToken(),this);
    }

    @Override
    public void requestSuccess(JsonObject object, int requestCode) {
        super.requestSuccess(object, requestCode);
        Gson gson = new Gson();
        switch (requestCode) {
            case Constants.RequestCode_initEmployeeList:
                // The employee list is unwrapped from the data part of a BaseBean without a
                // success check, unlike the other two replies.
                BaseBean bean_base = gson.fromJson(object, BaseBean.class);
                EmployeeListBean bean_employee = bean_base.getData(EmployeeListBean.class);
                view.initEmployeeListSuccess(bean_employee);
                break;
            case Constants.RequestCode_initOrderRecord:
                // The record list reply is parsed whole. Only when its success flag is set is it
                // kept in bean_source and shown; otherwise the server message is toasted and the
                // view is not told.
                OrderRecordBean bean_list = gson.fromJson(object, OrderRecordBean.class);
                if (bean_list.isSuccess()) {
                    bean_source = bean_list;
                    view.initOrderRecordSuccess(bean_list);
                } else {
                    UIUtils.showToast(bean_list.getMessage());
                }
                break;
            case Constants.RequestCode_initOrderType:
                OrderTypeBean type_bean = gson.fromJson(object, OrderTypeBean.class);
                if(type_bean.isSuccess()){
                    // The order type list is reported through the view's initComplainTypeSuccess,
                    // which takes an OrderTypeBean.
                    view.initComplainTypeSuccess(type_bean);
                }else{
                    UIUtils.showToast(type_bean.getMessage());
                }
                break;
        }
    }

    @Override
    public void requestError(String message, int requestCode) {
        super.requestError(message, requestCode);
        // Only record list errors are shown as a toast and handed to the view. Errors for codes 10
        // and 14 get only the base handling.
        switch (requestCode){
            case Constants.RequestCode_initOrderRecord:    //工单记录数据
                UIUtils.showToast(message);
                view.initOrderRecordError(message);
                break;
        }

    }
}

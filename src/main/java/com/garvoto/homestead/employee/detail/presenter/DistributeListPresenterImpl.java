/*
 * Loads the employees open for assignment and dispatches the current work item to the one picked.
 * initDistributeList asks DistributeListModuleImpl for the list by token and the view's getComNo
 * value. workDistribute sends the token, the list id and the view's getDealMan entry for the
 * clicked position. In requestSuccess, a list reply is read from the 'list' array into
 * DistributeEmployeeListBean objects and handed to the view. A dispatch reply goes to
 * workDistributeSuccess. Any refusal or request error for these codes becomes a toast.
 */
package com.garvoto.homestead.employee.detail.presenter;

import android.view.View;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.bean.DistributeEmployeeListBean;
import com.garvoto.homestead.employee.detail.module.DistributeListModule;
import com.garvoto.homestead.employee.detail.module.DistributeListModuleImpl;
import com.garvoto.homestead.employee.detail.view.DistributeListView;

import java.util.List;

/**
 * 人员分配
 */

public class DistributeListPresenterImpl extends BasePresenterImpl<DistributeListView> implements
        DistributeListPresenter{

    private DistributeListModule module;

    public DistributeListPresenterImpl(DistributeListView view) {
        super(view);
        module = new DistributeListModuleImpl();
    }


    //人员分配调用后台接口
    @Override
    public void initDistributeList() {
        module.initDistributeList(view.getToken(),view.getComNo(),null,this);
    }

    //点击item时配派
    //点击就可以派遣的员工
    @Override
    public void workDistribute(View iv_click, int position) {
        // The clicked View is never read. Only the position matters, and the view turns it into
        // the dispatch target through getDealMan.
        module.workDistribute(view.getToken(),view.getListId(),view.getDealMan(position),this);
    }


    @Override
    public void requestSuccess(BaseBean bean, int code) {
        super.requestSuccess(bean, code);
        switch (code){
            //人员列表调用后台接口
            case Constants.RequestCode_distributeList:
                if (bean.isSuccess()){
                    // The employees are taken from the 'list' key of the data and handed to the
                    // view as returned.
                    List<DistributeEmployeeListBean> dataList = bean.getDataList(DistributeEmployeeListBean.class,"list");
                    view.initDistributeListSuccess(dataList);
                }else {
                    UIUtils.showToast(bean.getMessage());
                }
                break;
            //派遣员工结果
            case Constants.RequestCode_DispatchWork:
                // DetailRepairHostPresenterImpl handles this same dispatch code. Here, though,
                // only an accepted dispatch reaches the view, and a refusal is toasted.
                if (bean.isSuccess()){
                    view.workDistributeSuccess(bean);
                }else {
                    UIUtils.showToast(bean.getMessage());
                }
                break;

        }
    }

    @Override
    public void requestError(String msg, int code) {
        super.requestError(msg, code);
        // Error toasts are shown for codes 26 and 53 only. Any other code reaches the base class
        // alone.
        switch (code){
            case Constants.RequestCode_distributeList:
                UIUtils.showToast(msg);
                break;
            case Constants.RequestCode_DispatchWork:
                UIUtils.showToast(msg);
                break;
        }
    }


}

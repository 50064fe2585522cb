/*
 * Runs the detail screen where a repair or complaint item is viewed, handled and closed. Each
 * action pulls identifiers from the view, such as the token, type, list id, account or work
 * number. It then calls DetailRepairHostModuleImpl with this presenter as the callback.
 * requestSuccess routes each reply by request code. Detail loads unpack the 'details' object. The
 * confirm, dispatch and finish codes all go to DisposeWorkSuccess together with the code. A
 * work-order close goes to closeWorkSuccess or closeWorkError. Record and report replies are
 * decoded into their own beans.
 */
package com.garvoto.homestead.employee.detail.presenter;

import android.content.Context;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.bean.DetailHouseCheckBean;
import com.garvoto.homestead.employee.bean.DetailRepairComplaintBean;
import com.garvoto.homestead.employee.bean.RecordKeepingBean;
import com.garvoto.homestead.employee.bean.ReportToManagerBean;
import com.garvoto.homestead.employee.detail.DetailPpw;
import com.garvoto.homestead.employee.detail.module.DetailRepairHostModule;
import com.garvoto.homestead.employee.detail.module.DetailRepairHostModuleImpl;
import com.garvoto.homestead.employee.detail.view.DetailRepairHostView;

public class DetailRepairHostPresenterImpl extends BasePresenterImpl<DetailRepairHostView> implements DetailRepairHostPresenter {


    private DetailRepairHostModule module;
    private DetailHouseCheckBean bean_source;
    /**
     * showSubmitDialog builds this once. cancelPop only dismisses it, so the next showSubmitDialog
     * shows the same instance again with its first listener.
     */
    private DetailPpw popupWindow;

    public DetailRepairHostPresenterImpl(DetailRepairHostView view) {
        super(view);
        module = new DetailRepairHostModuleImpl();
    }

    @Override
    public void initDetailRepairHost() {
        module.initDetailRepairHost(view.getToken(),view.getType(),view.getListId(), this);
    }

    @Override
    public void disposeWork(String flag,String result) {
        // Unlike the other actions, flag and result come from the caller rather than the view.
        module.disposeWork(view.getToken(),view.getListId(),flag,result, this);
    }

    @Override
    public void showSubmitDialog(Context context, DetailPpw.MyPopupWindowOnClickListener popupWindowOnClickListener) {
        if (popupWindow == null) {
            popupWindow = new DetailPpw();
            popupWindow.initPopupWindow(context, popupWindowOnClickListener);
            popupWindow.setCancelOnTouchOutside(true);
        }
        popupWindow.showPop(context, R.layout.detail_ppw);
    }

    /**
     * 项目未处理，記錄存档
     */
    @Override
    public void recordKeeping() {
        module.recordKeeping(view.getAccount(),view.getToken(),view.getType(),view.getListId(), this);
    }

    /**
     * 项目未处理，報告店務經理
     */
    @Override
    public void reportToManager() {
        module.reportToManager(view.getAccount(),view.getToken(),view.getType(),view.getListId(), this);
    }

    @Override
    public void cancelPop() {
        if (popupWindow != null) {
            popupWindow.disMiss();
        }
    }

    @Override
    public void closeWork() {
        // The order is identified by the view's work number instead of the list id used by the
        // other calls.
        module.closeWork(view.getToken(),view.getWorkNumber(), this);
    }

    @Override
    public void requestSuccess(BaseBean baseBean, int code) {
        super.requestSuccess(baseBean, code);
        switch (code) {

            //查看房数
            case Constants.RequestCode_HouseCheck:
                if (baseBean.isSuccess()) {
                    DetailHouseCheckBean bean = baseBean.getData(DetailHouseCheckBean.class,"details");
                    view.DetailHouseCheckSuccess(bean);
                } else {
                    UIUtils.showToast(baseBean.getMessage());
                }
                break;
            //查看处理结果
                case Constants.RequestCode_RepairCompliant:
            if (baseBean.isSuccess()) {
                DetailRepairComplaintBean bean = baseBean.getData(DetailRepairComplaintBean.class,"details");
                view.DetailRepairComplaintSuccess(bean);
            } else {
                UIUtils.showToast(baseBean.getMessage());
            }
            break;
            //关闭工单处理结果
            case Constants.RequestCode_CloseWork:

                // The view's presence is checked before calling it. Both outcomes go to the view
                // rather than to a toast.
                if (view!=null){
                    if (baseBean.isSuccess()){
                        view.closeWorkSuccess(baseBean);
                    }else {
                        view.closeWorkError(baseBean);
                    }
                }

                break;

            //项目处理结果
            case Constants.RequestCode_ConfirmWork:
            // Confirm, dispatch and finish share one case. The code is passed on so the view can
            // tell which step answered.
            case Constants.RequestCode_DispatchWork:
            case Constants.RequestCode_FinishWork:

                if (baseBean.isSuccess()){
                    // The view gets the bean and the code in both branches, so it must check
                    // isSuccess itself.
                    view.DisposeWorkSuccess(baseBean,code);
                }else {
                    view.DisposeWorkSuccess(baseBean,code);
                }
                break;

            //项目未处理，記錄存档
            case Constants.RequestCode_recordKeeping:
                // The data is decoded into its own bean, and that bean's isSuccess picks between
                // the view callback and a toast.
                RecordKeepingBean recordKeepingBean = baseBean.getData(RecordKeepingBean.class);

                if (recordKeepingBean.isSuccess()) {
                    view.RecordKeepingSuccess(recordKeepingBean);
                } else {
                    UIUtils.showToast(recordKeepingBean.getMessage());
                }

                break;

            //项目未处理，報告店務經理
            case Constants.RequestCode_reportToManager:
                ReportToManagerBean reportToManagerBean = baseBean.getData(ReportToManagerBean.class);
                if (reportToManagerBean.isSuccess()) {
                    view.ReportToManagerSuccess(reportToManagerBean);
                } else {
                    UIUtils.showToast(reportToManagerBean.getMessage());
                }

                break;

        }
    }

    @Override
    public void requestError(String msg, int code) {
        // The base class handles the error first. After that, every failed code, including a
        // work-order close, is toasted.
        super.requestError(msg, code);
        UIUtils.showToast(msg);
    }

    @Override
    public void distributeEmployee() {

    }
}

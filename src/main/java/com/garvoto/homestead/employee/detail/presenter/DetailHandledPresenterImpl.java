/*
 * Drives the detail screen for a finished repair, complaint or room-check item. Each action reads
 * identifiers from the view, such as the account, token, type and list id. It then calls
 * DetailHandledModuleImpl with this presenter as the callback. requestSuccess routes each reply by
 * request code to the matching view method. One DetailPpw popup is built on the first
 * showSubmitDialog and reused after that, and cancelPop dismisses it.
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
import com.garvoto.homestead.employee.detail.module.DetailHandledModule;
import com.garvoto.homestead.employee.detail.module.DetailHandledModuleImpl;
import com.garvoto.homestead.employee.detail.view.DetailHandledView;

/**
 * 处理完成
 */

public class DetailHandledPresenterImpl extends BasePresenterImpl<DetailHandledView> implements DetailHandledPresenter {


    private DetailHandledModule module;
    private DetailRepairComplaintBean bean_source;
    /**
     * This is built lazily by showSubmitDialog and kept for the presenter's life, so a listener
     * passed on a later call is never used.
     */
    private DetailPpw popupWindow;

    public DetailHandledPresenterImpl(DetailHandledView view) {
        super(view);
        module = new DetailHandledModuleImpl();
    }

    @Override
    public void initDetailHandled() {
        // requestSuccess accepts this reply under either the repair/complaint code or the
        // room-check code, and unpacks the 'details' object for each.
        module.initDetailHandled(view.getToken(),view.getType(),view.getListId(), this);
    }

    @Override
    public void distributeEmployee() {

    }

    @Override
    public void showSubmitDialog(Context context, DetailPpw.MyPopupWindowOnClickListener popupWindowOnClickListener) {
        // Only the first call builds and wires the popup. Later calls reuse it, so the context and
        // listener from the first call stay in effect.
        if (popupWindow == null) {
            popupWindow = new DetailPpw();
            popupWindow.initPopupWindow(context, popupWindowOnClickListener);
            popupWindow.setCancelOnTouchOutside(true);
        }
        // The popup is shown on every call, including the first, with the detail_ppw layout.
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
        // This guard covers a cancelPop that comes before any dialog was shown.
        if (popupWindow != null) {
            popupWindow.disMiss();
        }
    }

    @Override
    public void requestSuccess(BaseBean baseBean, int code) {
        super.requestSuccess(baseBean, code);
        switch (code) {
            //查看报修投诉
            case Constants.RequestCode_RepairCompliant:
                if (baseBean.isSuccess()) {
                   DetailRepairComplaintBean bean = baseBean.getData(DetailRepairComplaintBean.class,"details");
                    view.DetailRepairComplaintSuccess(bean);
                } else {
                    UIUtils.showToast(baseBean.getMessage());
                }
                break;
            //查房详情
            case Constants.RequestCode_HouseCheck:
                if (baseBean.isSuccess()) {
                    DetailHouseCheckBean data = baseBean.getData(DetailHouseCheckBean.class,"details");
                    view.DetailHouseCheckSuccess(data);
                } else {
                    UIUtils.showToast(baseBean.getMessage());
                }
                break;

            //项目未处理，記錄存档
            case Constants.RequestCode_recordKeeping:
                // These two replies are decoded from the response data into their own beans. That
                // bean's isSuccess, not the outer BaseBean's, decides between the view callback
                // and a toast.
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
        // Every failed request, whatever its code, is toasted before the base class handles it.
        UIUtils.showToast(msg);
        super.requestError(msg, code);

    }


}

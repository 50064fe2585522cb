/*
 * Contract for a screen showing an unhandled work item. It supplies type, token, account, list id
 * and the edited result text, and receives detail, record-keeping and manager-report results. Only
 * the detail request has an error callback.
 */
package com.garvoto.homestead.employee.detail.view;

import com.example.hxy_baseproject.base.IBaseView;
import com.garvoto.homestead.employee.bean.DetailUnhandledWorkerBean;
import com.garvoto.homestead.employee.bean.RecordKeepingBean;
import com.garvoto.homestead.employee.bean.ReportToManagerBean;

public interface DetailUnhandledWorkerView extends IBaseView {
    String getType();

    String getToken();

    String getAccount();

    String getListId();
    String getEditResult();

     void RecordKeepingSuccess(RecordKeepingBean recordKeepingBean);

    void DetailUnhandledWorkerSuccess(DetailUnhandledWorkerBean detailUnhandledWorkerBean);
    void DetailUnhandledWorkerError(String msg);

    void ReportToManagerSuccess(ReportToManagerBean reportToManagerBean);


}

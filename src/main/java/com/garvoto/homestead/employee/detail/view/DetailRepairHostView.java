/*
 * Contract for a repair-detail screen. It supplies type, token, account, list id and a work
 * number, and receives detail, report, record-keeping, close and dispose results through
 * callbacks. It repeats the detail callbacks of the handled-item view without extending that
 * interface, so a change to one is not seen by the other.
 */
package com.garvoto.homestead.employee.detail.view;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.IBaseView;
import com.garvoto.homestead.employee.bean.DetailHouseCheckBean;
import com.garvoto.homestead.employee.bean.DetailRepairComplaintBean;
import com.garvoto.homestead.employee.bean.RecordKeepingBean;
import com.garvoto.homestead.employee.bean.ReportToManagerBean;

public interface DetailRepairHostView extends IBaseView {
    String getType();
    String getToken();
    String getAccount();
    String getListId();
    String getWorkNumber();

        void DetailRepairComplaintError(String msg);
        void DetailHouseCheckError(String msg);
        void DetailRepairComplaintSuccess(DetailRepairComplaintBean detailRepairComplaintBean);
        void DetailHouseCheckSuccess(DetailHouseCheckBean detailHouseCheckBean);
        void ReportToManagerSuccess(ReportToManagerBean reportToManagerBean);
    void RecordKeepingSuccess(RecordKeepingBean recordKeepingBean);

    /**
     * Close results hand over the whole bean on both success and error.
     */
    void closeWorkSuccess(BaseBean baseBean);
    void closeWorkError(BaseBean baseBean);
    /**
     * The request code is handed back with the result. Errors here carry the whole BaseBean, not a
     * message string.
     */
    void DisposeWorkSuccess(BaseBean baseBean, int requestCode );
    void DisposeWorkError(BaseBean baseBean, int requestCode );



 }

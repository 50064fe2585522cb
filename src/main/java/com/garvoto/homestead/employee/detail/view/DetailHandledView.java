/*
 * Contract for a screen showing a handled item. It supplies the type, token, account and list id
 * that a request needs, and receives results through callbacks. Repair or complaint details and
 * house-check details each have a success and an error callback. Manager reports and record
 * keeping report success only.
 */
package com.garvoto.homestead.employee.detail.view;

import com.example.hxy_baseproject.base.IBaseView;
import com.garvoto.homestead.employee.bean.DetailHouseCheckBean;
import com.garvoto.homestead.employee.bean.DetailRepairComplaintBean;
import com.garvoto.homestead.employee.bean.RecordKeepingBean;
import com.garvoto.homestead.employee.bean.ReportToManagerBean;

public interface DetailHandledView extends IBaseView {
    String getType();
     String getToken();
     String getAccount();
     String getListId();

        void DetailRepairComplaintError(String msg);
        void DetailHouseCheckError(String msg);
        void DetailRepairComplaintSuccess(DetailRepairComplaintBean detailRepairComplaintBean);
        void DetailHouseCheckSuccess(DetailHouseCheckBean detailHouseCheckBean);
        void ReportToManagerSuccess(ReportToManagerBean reportToManagerBean);
    void RecordKeepingSuccess(RecordKeepingBean recordKeepingBean);
}

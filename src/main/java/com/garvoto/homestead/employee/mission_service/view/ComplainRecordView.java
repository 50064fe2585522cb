/*
 * Declares what a complaint record screen gives and gets. It gives login values, name, category
 * and call time filters, start row and page size. It gets success and error callbacks for the
 * record list, the employee dropdown and the complaint type dropdown.
 */
package com.garvoto.homestead.employee.mission_service.view;

import com.example.hxy_baseproject.base.IBaseView;
import com.garvoto.homestead.employee.bean.ComplainRecordBean;
import com.garvoto.homestead.employee.bean.ComplainTypeBean;
import com.garvoto.homestead.employee.bean.EmployeeListBean;

/**
 * @desc ComplainRecordView必须实现IBaseView，便于获取方法和接口给Activity实现
 */
public interface ComplainRecordView extends IBaseView {

    String getAccount();

    String getToken();

    String getComNo();

    String getTrueName();

    String getCategory();

    String getCallTime();

    int getStartRow();

    int getPageSize();

    void initComplainRecordSuccess(ComplainRecordBean bean);

    void initComplainRecordError(String message);

    void initEmployeeListSuccess(EmployeeListBean bean);

    void initEmployeeListError(String message);

    void initComplainTypeSuccess(ComplainTypeBean bean);

    void initComplainTypeError(String message);
}

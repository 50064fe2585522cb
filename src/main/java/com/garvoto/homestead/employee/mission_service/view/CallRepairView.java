/*
 * Declares what a repair call record screen supplies and receives. It supplies login values,
 * filter fields and paging for the requests. It receives success and error callbacks for the
 * record list, the employee dropdown and the repair type dropdown.
 */
package com.garvoto.homestead.employee.mission_service.view;

import com.example.hxy_baseproject.base.IBaseView;
import com.garvoto.homestead.employee.bean.CallRepairBean;
import com.garvoto.homestead.employee.bean.EmployeeListBean;
import com.garvoto.homestead.employee.bean.RepairTypeBean;

/**
 * @desc CallRepairView必须实现IBaseView，便于获取方法和接口给Activity实现
 */
public interface CallRepairView extends IBaseView {


    String getAccount();

    String getToken();

    String getComNo();

    String getTrueName();

    String getCategory();

    String getCallTime();

    int getStartRow();

    int getPageSize();

    void initCallRepairSuccess(CallRepairBean bean);

    void initCallRepairError(String message);

    void initEmployeeListSuccess(EmployeeListBean bean);

    void initEmployeeListError(String message);

    void initRepairTypeSuccess(RepairTypeBean bean);

    void initRepairTypeError(String message);
}

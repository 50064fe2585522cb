/*
 * Declares the inputs and callbacks of a check record screen. The inputs are login values, an
 * employee name and creation time filter, start row and page size. The callbacks report results
 * for the record list and the employee dropdown.
 */
package com.garvoto.homestead.employee.mission_service.view;

import com.example.hxy_baseproject.base.IBaseView;
import com.garvoto.homestead.employee.bean.CheckRecordBean;
import com.garvoto.homestead.employee.bean.EmployeeListBean;

/**
 * @desc CheckRecordView必须实现IBaseView，便于获取方法和接口给Activity实现
 */
public interface CheckRecordView extends IBaseView {


    String getAccount();

    String getToken();

    String getComNo();

    String getTrueName();

    String getCreateTime();

    int getStartRow();

    int getPageSize();

    void initCheckRecordSuccess(CheckRecordBean bean);

    void initCheckRecordError(String message);

    void initEmployeeListSuccess(EmployeeListBean bean);

    void initEmployeeListError(String message);
}

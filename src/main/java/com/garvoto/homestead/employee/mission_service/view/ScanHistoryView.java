/*
 * Scan history screen contract: it supplies login values, scanner name and creation time filters,
 * start row and page size. It receives the scan list and the employee dropdown list, or their
 * error messages.
 */
package com.garvoto.homestead.employee.mission_service.view;

import com.example.hxy_baseproject.base.IBaseView;
import com.garvoto.homestead.employee.bean.EmployeeListBean;
import com.garvoto.homestead.employee.bean.ScanHistoryBean;

/**
 * @desc ScanHistoryView必须实现IBaseView，便于获取方法和接口给Activity实现
 */
public interface ScanHistoryView extends IBaseView {
    String getAccount();

    String getToken();

    String getComNo();

    String getScanName();

    String getCreateTime();

    int getStartRow();

    int getPageSize();


    void initScanHistorySuccess(ScanHistoryBean bean);

    void initScanHistoryError(String message);

    void initEmployeeListSuccess(EmployeeListBean bean);

    void initEmployeeListError(String message);
}

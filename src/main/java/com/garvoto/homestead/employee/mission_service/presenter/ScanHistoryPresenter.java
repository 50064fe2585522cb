package com.garvoto.homestead.employee.mission_service.presenter;

/**
 * @desc ScanHistoryFragment派驻P层
 */
public interface ScanHistoryPresenter {

    //请求扫码记录信息
    void initScanHistory();
    //员工名下拉列表信息
    void initEmployeeList();

}

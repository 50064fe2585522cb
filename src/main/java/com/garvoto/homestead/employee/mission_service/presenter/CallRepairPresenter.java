/*
 * Declares the three requests a repair-record screen's presenter can start.
 */
package com.garvoto.homestead.employee.mission_service.presenter;

public interface CallRepairPresenter {
    //初始化 调用所有接口
    void initCallRepair();

    //获取员工列表
    void initEmployeeList();

    //获取维修类型
    void initRepairType();
}

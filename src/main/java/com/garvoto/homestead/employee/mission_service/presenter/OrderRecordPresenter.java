package com.garvoto.homestead.employee.mission_service.presenter;

/**
 * @desc OrderRecordFragment派驻P层
 */
public interface OrderRecordPresenter {

    //请求工单记录信息
    void initOrderRecord();
    //员工名下拉列表信息
    void initEmployeeList();
    //工单类型下拉列表
    void initOrderType();

}

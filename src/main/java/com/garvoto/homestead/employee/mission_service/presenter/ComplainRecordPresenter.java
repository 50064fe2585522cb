package com.garvoto.homestead.employee.mission_service.presenter;

/**
 * Only the record request takes its values from the caller.
 */
public interface ComplainRecordPresenter {
    void initComplainRecord(String account, String token, String comNo, String trueName, int startRow);

    void initEmployeeList();

    void initComplainType();
}

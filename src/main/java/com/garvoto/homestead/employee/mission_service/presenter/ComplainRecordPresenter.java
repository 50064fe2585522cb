/*
 * Declares the record, employee-list and complaint-type requests for a customer-complaint record
 * screen.
 */
package com.garvoto.homestead.employee.mission_service.presenter;

public interface ComplainRecordPresenter {
    void initComplainRecord(String type, String staffAccount, String createTimeStart, String createTimeEnd, int page);

    void initEmployeeList();

    void initComplainType();
}

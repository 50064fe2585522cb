package com.garvoto.homestead.employee.mission_service.presenter;

/**
 * The record request takes all its values from the caller, starting at startRow.
 */
public interface CheckRecordPresenter {
	/**
	 * 初始化列表
	 */
	void initCheckRecord(String account,String token,String comNo,String trueName,int startRow);
	/**
	 * 获取员工列表
	 */
	void initEmployeeList();

}

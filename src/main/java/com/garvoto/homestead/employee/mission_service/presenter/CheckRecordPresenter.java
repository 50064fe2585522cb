package com.garvoto.homestead.employee.mission_service.presenter;

/**
 * The record request takes all its values from the caller, page included.
 */
public interface CheckRecordPresenter {
	/**
	 * 初始化列表
	 */
	void initCheckRecord(String type,String staffAccount,String createTimeStart,String createTimeEnd,int page);
	/**
	 * 获取员工列表
	 */
	void initEmployeeList();

}

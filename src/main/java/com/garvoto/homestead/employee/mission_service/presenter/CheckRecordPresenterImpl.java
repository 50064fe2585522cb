/*
 * Loads check records and the employee list for a view and routes the replies back to it. Record
 * requests take all their filter values and the page from the caller, while the employee list is
 * requested with no arguments. Both replies are unwrapped from a BaseBean through getData and
 * handed to the view without any success flag being checked. The base class handler runs before
 * the switch.
 */
package com.garvoto.homestead.employee.mission_service.presenter;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.example.hxy_baseproject.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.bean.CheckRecordBean;
import com.garvoto.homestead.employee.bean.EmployeeListBean;
import com.garvoto.homestead.employee.mission_service.module.CheckRecordModule;
import com.garvoto.homestead.employee.mission_service.module.CheckRecordModuleImpl;
import com.garvoto.homestead.employee.mission_service.view.CheckRecordView;

public class CheckRecordPresenterImpl extends BasePresenterImpl<CheckRecordView> implements CheckRecordPresenter {
	private CheckRecordModule module;
	private CheckRecordBean bean_source;

	public CheckRecordPresenterImpl(CheckRecordView view) {
		super(view);
		module = new CheckRecordModuleImpl();
	}

	@Override
	public void initCheckRecord(String type,String staffAccount,String createTimeStart,String createTimeEnd,int page) {
		// The page number is forwarded as given; this presenter keeps no paging state.
		module.initCheckRecord(type, staffAccount, createTimeStart,createTimeEnd,page, this);
	}

	@Override
	public void initEmployeeList() {
		module.initEmployeeList(this);
	}
	
	
	@Override
	public void requestSuccess(JsonObject object, int requestCode) {
		super.requestSuccess(object, requestCode);
		switch (requestCode){
			//初始化员工列表
			case Constants.RequestCode_initEmployeeList:
				BaseBean base = new Gson().fromJson(object,BaseBean.class);
				EmployeeListBean bean = base.getData(EmployeeListBean.class);
				view.initEmployeeListSuccess(bean);
				break;
		//获取检查记录成功
		case Constants.RequestCode_initCheckRecord:
				BaseBean recordBase = new Gson().fromJson(object, BaseBean.class);
				// The view gets only what getData returns; nothing on this path shows the reply's
				// message.
				CheckRecordBean recordBean = recordBase.getData(CheckRecordBean.class);
				view.initCheckRecordSuccess(recordBean);
				break;
		default:break;
		}
		
	}

	@Override
	public void requestError(String error, int requestCode) {
		super.requestError(error, requestCode);
		// Every failed request, whatever its code, is shown as a toast; a failed record request is
		// also handed to the view.
		UIUtils.showToast(error);
		if (requestCode == Constants.RequestCode_initCheckRecord) {
			view.initCheckRecordError(error);
		}
	}

}

/*
 * Loads a work order's details for the handled-work screen. It appends token, type_flag and id to
 * the staff/work/details path and passes the resulting URL to Api.workDetails. The URL and the
 * choice of request code are the same as in DetailRepairHostModuleImpl.initDetailRepairHost.
 */
package com.garvoto.homestead.employee.detail.module;

import com.example.hxy_baseproject.base.BaseSubscriber;
import com.example.hxy_baseproject.base.IBaseRequestCallBack;
import com.example.hxy_baseproject.http.HostType;
import com.example.hxy_baseproject.http.RetrofitManager;
import com.example.hxy_baseproject.utils.NetUtil;
import com.garvoto.homestead.employee.Api;
import com.garvoto.homestead.employee.Constants;

import retrofit2.Retrofit;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 负责：通信模块的调用实现
 */
public class DetailHandledModuleImpl implements DetailHandledModule {

	@Override
	public Subscription initDetailHandled(String token, String typeFlag, String id, IBaseRequestCallBack back) {
		String url = NetUtil.appendParams("staff/work/details", "token", token, "type_flag", typeFlag,
				"id", id);
		// Only the exact flag "estate" gives RequestCode_HouseCheck; any other flag, such as
		// "repair", gives RequestCode_RepairCompliant, and a null flag throws before any request
		// starts.
		int requestCode = typeFlag.equals("estate") ? Constants.RequestCode_HouseCheck :
				Constants.RequestCode_RepairCompliant;
		Retrofit retrofit = RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit();
		Api api = retrofit.create(Api.class);
		return api.workDetails(url).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<>(back, requestCode));
	}

	@Override
	public Subscription recordKeeping(String account, String token, String type, String listId, IBaseRequestCallBack back) {
		return null;
	}

	@Override
	public Subscription reportToManager(String account, String token, String type, String listId, IBaseRequestCallBack back) {
		return null;
	}
}

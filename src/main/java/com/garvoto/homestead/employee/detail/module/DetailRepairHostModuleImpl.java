/*
 * Issues the requests of the repair detail screen against the main host. Each method builds its
 * parameters and creates the Api from RetrofitManager's main-host Retrofit. It runs the call on
 * the IO scheduler and delivers the result on the main thread to a BaseSubscriber tagged with a
 * request code. Each method has its own code, and disposeWork chooses its code from the status it
 * sends.
 */
package com.garvoto.homestead.employee.detail.module;

import android.text.TextUtils;

import com.example.hxy_baseproject.base.BaseSubscriber;
import com.example.hxy_baseproject.base.IBaseRequestCallBack;
import com.example.hxy_baseproject.http.HostType;
import com.example.hxy_baseproject.http.RetrofitManager;
import com.example.hxy_baseproject.utils.NetUtil;
import com.garvoto.homestead.employee.Api;
import com.garvoto.homestead.employee.Constants;

import java.util.HashMap;

import retrofit2.Retrofit;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 负责：通信模块的调用实现
 */
public class DetailRepairHostModuleImpl implements DetailRepairHostModule {

	@Override
	public Subscription initDetailRepairHost(String token, String typeFlag, String id, IBaseRequestCallBack back) {
		// Same as DetailHandledModuleImpl.initDetailHandled: "estate" maps to
		// RequestCode_HouseCheck and anything else to RequestCode_RepairCompliant.
		String url = NetUtil.appendParams("staff/work/details", "token", token, "type_flag", typeFlag,
				"id", id);
		int requestCode = typeFlag.equals("estate") ? Constants.RequestCode_HouseCheck :
				Constants.RequestCode_RepairCompliant;
		Retrofit retrofit = RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit();
		Api api = retrofit.create(Api.class);
		return api.workDetails(url).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<>(back, requestCode));
	}

	@Override
	public Subscription disposeWork(String token, String id, String status, String staffId, IBaseRequestCallBack back) {
		HashMap<String, String> params = new HashMap<>();
		params.put("token", token);
		params.put("id", id);
		params.put("status", status);
		// staff_id is sent only when a non-empty staff id is given, so confirm and finish calls
		// can pass null and leave the key out.
		if (!TextUtils.isEmpty(staffId)) params.put("staff_id", staffId);
		// Statuses other than confirm, dispatch and finish keep request code 0 but still send the
		// request, and a null status throws NullPointerException at the switch. Example: status
		// "dispatch" with staff id "12" sends token, id, status and staff_id and tags the reply
		// RequestCode_DispatchWork.
		int requestCode = 0;
		switch (status) {
			case "confirm":
				requestCode = Constants.RequestCode_ConfirmWork;
				break;
			case "dispatch":
				requestCode = Constants.RequestCode_DispatchWork;
				break;
			case "finish":
				requestCode = Constants.RequestCode_FinishWork;
				break;
		}
		Retrofit retrofit = RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit();
		Api api = retrofit.create(Api.class);
		return api.disposeWork(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<>(back, requestCode));
	}

	@Override
	public Subscription recordKeeping(String account, String token, String type, String listId, IBaseRequestCallBack back) {
		// reportToManager builds the same four-key map and differs only in the Api method and the
		// request code.
		HashMap<String, String> params = new HashMap<>(2);
		params.put("account", account);
		params.put("token", token);
		params.put("type", type);
		params.put("listId", listId);
		Retrofit retrofit = RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit();
		Api api = retrofit.create(Api.class);
		return api.RecordKeeping(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<>(back, Constants.RequestCode_recordKeeping));
	}

	@Override
	public Subscription reportToManager(String account, String token, String type, String listId, IBaseRequestCallBack back) {
		HashMap<String, String> params = new HashMap<>(2);
		params.put("account", account);
		params.put("token", token);
		params.put("type", type);
		params.put("listId", listId);
		Retrofit retrofit = RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit();
		Api api = retrofit.create(Api.class);
		return api.ReportToManager(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<>(back, Constants.RequestCode_reportToManager));
	}

	@Override
	public Subscription closeWork(String token, String number, IBaseRequestCallBack back) {
		HashMap<String, String> params = new HashMap<>();
		params.put("token", token);
		params.put("number", number);
		Retrofit retrofit = RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit();
		Api api = retrofit.create(Api.class);
		// Uses the generic Api.post with the path given here rather than a dedicated Api method,
		// and identifies the work order by its number rather than its id.
		return api.post("staff/work/cancel", params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<>(back, Constants.RequestCode_CloseWork));
	}
}

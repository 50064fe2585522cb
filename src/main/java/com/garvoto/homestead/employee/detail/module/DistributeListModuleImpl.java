/*
 * Supplies the dispatch screen with its data and its action. initDistributeList fetches candidate
 * staff by appending token and community_id, plus staff_job when one is given, to the
 * staff/work/staff_list path. workDistribute assigns a work order to a chosen staff member. Both
 * run on the IO scheduler and deliver their results on the main thread.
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
public class DistributeListModuleImpl implements DistributeListModule {

	@Override
	public Subscription initDistributeList(String token, String communityId, String staffJob, IBaseRequestCallBack back) {
		String url = NetUtil.appendParams("staff/work/staff_list",
				"token", token, "community_id", communityId);
		// The job filter is appended to the already-built URL only when it is non-empty, so a null
		// or empty staffJob leaves the staff_job parameter out entirely.
		if (!TextUtils.isEmpty(staffJob)) url = NetUtil.appendParams(url, "staff_job", staffJob);
		Retrofit retrofit = RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit();
		Api api = retrofit.create(Api.class);
		return api.initDistributeList(url).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<>(back, Constants.RequestCode_distributeList));
	}

	@Override
	public Subscription workDistribute(String token, String id, String staffId, IBaseRequestCallBack back) {
		HashMap<String, String> params = new HashMap<>(2);
		params.put("token", token);
		params.put("id", id);
		// Sends the same request as DetailRepairHostModuleImpl.disposeWork with status "dispatch",
		// including the same request code, but here staff_id is always put, even when it is null.
		params.put("status", "dispatch");
		params.put("staff_id", staffId);
		Retrofit retrofit = RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit();
		Api api = retrofit.create(Api.class);
		return api.disposeWork(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<>(back, Constants.RequestCode_DispatchWork));
	}
}

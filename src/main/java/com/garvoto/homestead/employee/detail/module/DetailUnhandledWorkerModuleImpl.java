/*
 * Sends both requests of the unhandled-worker screen as parameter maps through the main-host Api.
 * Each runs on the IO scheduler and is delivered on the main thread. Both send account, token,
 * type and listId, and dealList adds the result. Each reply is tagged with its own request code,
 * RequestCode_initDetailUnhandledWorker or RequestCode_dealList.
 */
package com.garvoto.homestead.employee.detail.module;

import com.example.hxy_baseproject.base.BaseSubscriber;
import com.example.hxy_baseproject.base.IBaseRequestCallBack;
import com.example.hxy_baseproject.http.HostType;
import com.example.hxy_baseproject.http.RetrofitManager;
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
public class DetailUnhandledWorkerModuleImpl implements DetailUnhandledWorkerModule {

	@Override
	public Subscription initDetailUnhandledWorker(String account, String token, String type, String listId, IBaseRequestCallBack back) {
		HashMap<String, String> params = new HashMap<>(2);
		params.put("account", account);
		params.put("token", token);
		params.put("type", type);
		params.put("listId", listId);
		Retrofit retrofit = RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit();
		Api api = retrofit.create(Api.class);
		// Returns as soon as the request is subscribed; the reply arrives later on the main
		// thread, and the returned Subscription is the caller's handle to stop that delivery.
		return api.initDetailUnhandledWorker(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<>(back, Constants.RequestCode_initDetailUnhandledWorker));
	}

	@Override
	public Subscription dealList(String account, String token, String type, String listId, String result, IBaseRequestCallBack back) {
		HashMap<String, String> params = new HashMap<>(2);
		params.put("account", account);
		params.put("token", token);
		params.put("type", type);
		params.put("listId", listId);
		// result is the only parameter that sets this call's map apart from the one sent by
		// initDetailUnhandledWorker.
		params.put("result", result);
		Retrofit retrofit = RetrofitManager.getInstance(HostType.MAIN_HOST).getRetrofit();
		Api api = retrofit.create(Api.class);
		return api.DealList(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<>(back, Constants.RequestCode_dealList));
	}
}

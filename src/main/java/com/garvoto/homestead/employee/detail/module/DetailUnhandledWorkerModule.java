/*
 * Declares the two requests for an unhandled work order on the worker's side: loading it and
 * submitting a result for it.
 */
package com.garvoto.homestead.employee.detail.module;

import com.example.hxy_baseproject.base.IBaseRequestCallBack;

import rx.Subscription;

/**
 * 负责：通信模块的调用
 */
public interface DetailUnhandledWorkerModule {
	Subscription initDetailUnhandledWorker(String account, String token, String type, String listId, IBaseRequestCallBack back);

	Subscription dealList(String account, String token, String type, String listId, String result, IBaseRequestCallBack back);
}

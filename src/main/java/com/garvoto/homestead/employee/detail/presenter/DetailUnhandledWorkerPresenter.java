/*
 * Declares loading an unhandled item, dismissing its popup and submitting its handling.
 */
package com.garvoto.homestead.employee.detail.presenter;

/**
 * 未返工
 */

public interface DetailUnhandledWorkerPresenter {
    public void initDetailUnhandledWorker();
    //cancelPop
    public void cancelPop();
    //进行处理
    public void dealList();
}

/*
 * Declares the actions of the handled-item detail screen: loading the item, showing and dismissing
 * a submit popup, and filing an unhandled item to the record or to a manager.
 */
package com.garvoto.homestead.employee.detail.presenter;

import android.content.Context;

import com.garvoto.homestead.employee.detail.DetailPpw;

/**
 * 处理完成
 */

public interface DetailHandledPresenter {
    //查看报修投诉
    public void initDetailHandled();

    public void distributeEmployee();

    void showSubmitDialog(Context context, DetailPpw.MyPopupWindowOnClickListener popupWindowOnClickListener);

    /**
     * 项目未处理，記錄存档
     */
    public void recordKeeping();
    /**
     * 项目未处理，報告店務經理
     */
    public void reportToManager();
    //cancelPop
    public void cancelPop();
}

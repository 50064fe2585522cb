/*
 * Declares the actions of the repair detail screen: loading the item, reporting a handling step
 * with a flag and result, showing and dismissing a submit popup, filing or escalating an unhandled
 * item, and closing the work order.
 */
package com.garvoto.homestead.employee.detail.presenter;

import android.content.Context;

import com.garvoto.homestead.employee.detail.DetailPpw;

public interface DetailRepairHostPresenter {
    //查看房数
    public void initDetailRepairHost();
    //查看处理结果
    public void disposeWork(String flag,String result);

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

    /*
    * 结单
    *
    * */
    public void closeWork();
}

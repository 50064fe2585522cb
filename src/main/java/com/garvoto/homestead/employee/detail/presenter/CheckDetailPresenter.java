/*
 * Declares the single operation that submits a room-check result.
 */
package com.garvoto.homestead.employee.detail.presenter;

/**
 * 查房工作查看按钮
 */

public interface CheckDetailPresenter {
    public void CheckDetailSubmit();
}

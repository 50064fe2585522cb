/*
 * Contract a check-detail screen implements: it supplies token, account, list id, status, handler
 * and result, and receives a success bean or an error message.
 */
package com.garvoto.homestead.employee.detail.view;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.IBaseView;

public interface CheckDetailView extends IBaseView {
    String getToken();

    String getAccount();

    String getListId();
    String getStatus();
    String getDealMan();
    String getResult();
    void CheckDetailSuccess(BaseBean b );

    void CheckDetailError(String msg);
}

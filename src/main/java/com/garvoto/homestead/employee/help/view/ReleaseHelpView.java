/*
 * Callbacks the help-release screen implements to get request results, each tagged with its
 * request code, as a message or a BaseBean.
 */
package com.garvoto.homestead.employee.help.view;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.IBaseView;

public interface ReleaseHelpView extends IBaseView {
    void requestError(String Msg, int requestCode);

    void requestError(BaseBean baseBean, int requestCode);

    void requestSuccess(BaseBean baseBean, int requestCode);

}

/*
 * Defines what a main screen exposes: getters supply getAccount, getToken, getProfession, getComNo
 * and scan values for outgoing requests. Paired success and error callbacks return the
 * newest-version check and the post-scan result.
 */
package com.garvoto.homestead.employee.view;

import com.example.hxy_baseproject.base.IBaseView;
import com.garvoto.homestead.employee.bean.AfterScanBean;
import com.garvoto.homestead.employee.bean.NewestVersionBean;

public interface MainView extends IBaseView {
    String getAccount();

    String getToken();

    String getProfession();

    String getComNo();

    String getCodeContent();

    String getScanName();

    void getNewestVersionSuccess(NewestVersionBean bean);

    void getNewestVersionError(String error);

    void afterScanSuccess(AfterScanBean data);

    void afterScanError(String message);
}

/*
 * Profile screen contract: it gives account, token and community number to its presenter and takes
 * logout and header results. It also has a jump to community activity and success or error
 * callbacks for account score, sign-in days and signing in. Logout has only a success callback.
 */
package com.garvoto.homestead.employee.mission_service.view;

import com.example.hxy_baseproject.base.IBaseView;
import com.garvoto.homestead.employee.bean.LogoutBean;
import com.garvoto.homestead.employee.bean.MineHeaderBean;

public interface MineView extends IBaseView{
    String getAccount();

    String getToken();

    String getComNo();

    void logoutSuccess(LogoutBean logoutBean);

    void initMineHeaderSuccess(MineHeaderBean bean);

    void initMineHeaderError(String message);

    void goToCommunityAnno();//社区活动

    void getAccountScoreError(String message);

    void getAccountScoreSuccess();

    void getSignInDaysError(String message);

    void getSignInDaysSuccess();

    void doSignInError(String message);

    void doSignInSuccess();
}

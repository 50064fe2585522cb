/*
 * Connects the profile screen's view to its network module for two requests: logging out and
 * loading the header info. Each request method reads the account and token from the view, plus the
 * community number for the header, and passes the presenter itself to the module as the callback.
 * Replies come back through requestSuccess or requestError, where the request code picks the
 * parsing and the view method to call. Codes not listed in those switches get only the superclass
 * handling.
 */
package com.garvoto.homestead.employee.mission_service.presenter;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.example.hxy_baseproject.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.bean.LogoutBean;
import com.garvoto.homestead.employee.bean.MineHeaderBean;
import com.garvoto.homestead.employee.mission_service.module.MissionServiceModuleImpl;
import com.garvoto.homestead.employee.mission_service.view.MineView;

public class MissionServicePresenterImpl extends BasePresenterImpl<MineView> implements MissionServicePresenter {

    /**
     * One module per presenter instance; it carries out the requests that logout and
     * initMineHeader start.
     */
    MissionServiceModuleImpl module = new MissionServiceModuleImpl();


    public MissionServicePresenterImpl(MineView view) {
        super(view);
    }

    @Override
    public void logout() {
        module.logout(view.getAccount(),view.getToken(),this);
    }

    @Override
    public void initMineHeader() {
        module.initMineHeader(view.getAccount(),view.getToken(),view.getComNo(),this);
    }


    /**
     * 返回结果，type：21为退出登录、34为获取头部信息
     * @param object
     * @param requestCode
     */
    @Override
    public void requestSuccess(JsonObject object, int requestCode) {
        super.requestSuccess(object, requestCode);
        switch(requestCode){
            case Constants.RequestCode_Logout: //退出登录
                // The logout reply is parsed whole into LogoutBean, and its own success flag
                // decides between notifying the view and showing the server message as a toast.
                LogoutBean logoutBean = new Gson().fromJson(object, LogoutBean.class);
                if(logoutBean.isSuccess()){
                    view.logoutSuccess(logoutBean);
                }else{
                    UIUtils.showToast(logoutBean.getMessage());
                }
                break;
            case Constants.RequestCode_initMineHeader://获取头部信息
                // The header reply is not checked for a success flag; its data part is unwrapped
                // into MineHeaderBean and handed straight to the view.
                BaseBean baseBean = new Gson().fromJson(object, BaseBean.class);
                MineHeaderBean bean = baseBean.getData(MineHeaderBean.class);
                view.initMineHeaderSuccess(bean);
                break;
        }
    }


    /**
     * type：21为退出登录、34为获取头部信息
     * @param message
     * @param requestCode
     */
    @Override
    public void requestError(String message, int requestCode) {
        super.requestError(message, requestCode);
        switch(requestCode){
            case Constants.RequestCode_Logout: //退出登录
                // A logout failure only shows a toast and gives the view no callback, unlike a
                // header failure below.
                UIUtils.showToast(message);
                break;
            case Constants.RequestCode_initMineHeader:
                view.initMineHeaderError(message);
                break;
        }
    }

}

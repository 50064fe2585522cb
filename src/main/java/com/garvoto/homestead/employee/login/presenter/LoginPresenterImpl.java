/*
 * Drives the login screen. login and reLogin send credentials through LoginModuleImpl, getUser
 * fetches the account info, and the presenter itself receives every reply. requestSuccess decodes
 * the payload by request code, and requestError shows the message as a toast for all failures.
 */
package com.garvoto.homestead.employee.login.presenter;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.bean.LoginBean;
import com.garvoto.homestead.employee.bean.UserBean;
import com.garvoto.homestead.employee.login.module.LoginModule;
import com.garvoto.homestead.employee.login.module.LoginModuleImpl;
import com.garvoto.homestead.employee.login.view.LoginView;

public class LoginPresenterImpl extends BasePresenterImpl<LoginView> implements LoginPresenter {

    private LoginModule module;

    public LoginPresenterImpl(LoginView view) {
        super(view);

        module = new LoginModuleImpl();
    }

    @Override
    public void login() {

        module.login(view.getAccount(), view.getPassword(), this);

    }

    @Override
    public void reLogin() {

        // reLogin differs from login only in which view getters supply the credentials.
        module.login(view.getTrueAccount(), view.getTruePwd(), this);

    }

    @Override
    public void getUser() {

        module.getUser(this);
    }

    @Override
    public void requestSuccess(BaseBean baseBean, int action) {
        super.requestSuccess(baseBean, action);

        switch (action){

            case Constants.RequestCode_Login:

                // A reply can come back through the success path yet carry a failed login;
                // isSuccess separates the two, and a failure shows the bean's message as a toast
                // instead of calling the view.
                LoginBean loginBean = baseBean.getData(LoginBean.class);

                if (loginBean.isSuccess()){

                    view.loginSuccess(loginBean);

                }else{

                    UIUtils.showToast(loginBean.getMessage());
                }

                break;

            // This action comes from LoginModuleImpl.getUser.
            case Constants.RequestCode_getUser:

                UserBean userBean = baseBean.getData(UserBean.class);

                view.getUserSuccess(userBean);

                break;
        }
    }

    @Override
    public void requestError(String msg, int action) {
        super.requestError(msg, action);

        // Every failure, whichever request it came from, is shown as a toast after the base
        // handler runs.
        UIUtils.showToast(msg);
    }

}

/*
 * Loads the allotted work list through AllottedModuleImpl and acts as its callback. A reply tagged
 * with the allotted request code either refreshes the view's card list or toasts the server
 * message. A failure with that code is toasted.
 */
package com.garvoto.homestead.employee.mission.presenter;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.bean.AllottedBean;
import com.garvoto.homestead.employee.mission.module.AllottedModule;
import com.garvoto.homestead.employee.mission.module.AllottedModuleImpl;
import com.garvoto.homestead.employee.mission.view.AllottedView;

import java.util.List;

public class AllottedPresenterImpl extends BasePresenterImpl<AllottedView> implements AllottedPresenter{
    private AllottedModule module;

    public AllottedPresenterImpl(AllottedView view) {
        super(view);
        // The module is created here, so each presenter owns its own module instance.
        module=new AllottedModuleImpl();
    }

    @Override
    public void getListCardDataAllotted() {
        // The presenter passes itself as the callback, so the reply comes back to requestSuccess
        // or requestError below.
        module.getAllottedData(view.getAccount(),this);
    }

    @Override
    public void requestSuccess(BaseBean bean, int requestCode) {
        // The base handling runs first for every reply, whatever its request code.
        super.requestSuccess(bean, requestCode);
        if(requestCode==Constants.RequestCode_Allotted){
            // The list is parsed before success is checked, so it is parsed even for a failed
            // reply but used only on success.
            List<AllottedBean> list=bean.getDataList(AllottedBean.class,"list");
            if(bean.isSuccess()){
                view.refreshAllottedCardList(list);
            }else{
                UIUtils.showToast(bean.getMessage());
            }
        }
    }

    @Override
    public void requestError(String error, int requestCode) {
        super.requestError(error, requestCode);
        // Errors tagged with other request codes get only the base handling.
        if(requestCode==Constants.RequestCode_Allotted){
            UIUtils.showToast(error);
        }
    }
}

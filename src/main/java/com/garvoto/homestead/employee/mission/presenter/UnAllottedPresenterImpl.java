/*
 * Loads the unallotted work list through UnAllottedModuleImpl and acts as its callback. A
 * successful reply with the unallotted request code refreshes the view's card list, and an
 * unsuccessful one toasts the server message.
 */
package com.garvoto.homestead.employee.mission.presenter;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.example.hxy_baseproject.utils.SharePreUtils;
import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.bean.UnAllottedBean;
import com.garvoto.homestead.employee.mission.module.UnAllottedModule;
import com.garvoto.homestead.employee.mission.module.UnAllottedModuleImpl;
import com.garvoto.homestead.employee.mission.view.UnAllottedView;

import java.util.List;

public class UnAllottedPresenterImpl extends BasePresenterImpl<UnAllottedView> implements UnAllottedPresenter {

    private UnAllottedModule module;

    public UnAllottedPresenterImpl(UnAllottedView view) {
        super(view);
        module=new UnAllottedModuleImpl();
    }

    @Override
    public void getListCardDataUnAllotted() {
        // The token is read from shared preferences here rather than from the view.
        module.getUnAllottedData(SharePreUtils.getUtils().getToken(),this);
    }

    @Override
    public void requestSuccess(BaseBean bean, int requestCode) {
        super.requestSuccess(bean, requestCode);
        // The base handling has already run for every reply, so replies with other request codes
        // end there.
        if(requestCode==Constants.RequestCode_UnAllotted){
            if(bean.isSuccess()){
                // Unlike in the allotted presenter, the list is parsed only after success is
                // confirmed.
                List<UnAllottedBean> list=bean.getDataList(UnAllottedBean.class,"list");
                view.refreshUnAllottedCardList(list);
            }else{
                UIUtils.showToast(bean.getMessage());
            }
        }
    }

    @Override
    public void unSubscribe() {

    }
}

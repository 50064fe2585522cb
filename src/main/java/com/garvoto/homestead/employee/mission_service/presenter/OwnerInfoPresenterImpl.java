/*
 * Backs the owner list screen. It loads a page of owners filtered by building, unit and room,
 * opens a private chat with an owner through RongIM, and asks the view to dial an owner's phone.
 * The list reply arrives through the BaseBean form of requestSuccess, which unwraps the data for
 * the view; the JsonObject form only defers to the superclass.
 */
package com.garvoto.homestead.employee.mission_service.presenter;

import android.content.Context;
import android.view.View;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.example.hxy_baseproject.utils.UIUtils;
import com.google.gson.JsonObject;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.bean.OwnerInfoBean;
import com.garvoto.homestead.employee.mission_service.module.OwnerInfoModule;
import com.garvoto.homestead.employee.mission_service.module.OwnerInfoModuleImpl;
import com.garvoto.homestead.employee.mission_service.view.OwnerInfoView;

import io.rong.imkit.RongIM;

public class OwnerInfoPresenterImpl extends BasePresenterImpl<OwnerInfoView> implements OwnerInfoPresenter {

    private OwnerInfoModule module = new OwnerInfoModuleImpl();
    private OwnerInfoBean bean_source;
    public OwnerInfoPresenterImpl(OwnerInfoView view) {
        super(view);
    }
    /**
     * 访问业主列表信息
     */
    @Override
    public void initOwnerInfo() {
        // Paging uses the page size and page number from the view, not the start row the view also
        // offers.
        module.initOwnerInfo(view.getPageSize(),view.getPage(),view.getBuildingNo(),view.getUnitNo(),view.getRoomNo(),this);
    }
    /**
     * 私信回调接口
     * @param view
     * @param userId
     * @param targetName
     * @param position
     * @param context
     */
    @Override
    public void OwnerMail(View view, String userId, String targetName, int position, Context context) {
        // Starts a private chat with the given user id and display name, using RongIM's shared
        // instance and the caller's context.
        RongIM.getInstance().startPrivateChat(context, userId, targetName);
    }

    @Override
    public void OwnerCall(View view, int position, Context context) {
        // this.view is needed because the parameter named view hides the presenter's view field.
        // The tapped view, position, context and bean_source are all forwarded to the view's
        // diallPhone.
        this.view.diallPhone(view,position,context,bean_source);
    }

    @Override
    public void requestSuccess(BaseBean bean, int requestCode) {
        super.requestSuccess(bean, requestCode);
        switch(requestCode){
            case Constants.RequestCode_initOwnerInfo:
                // Only initOwnerInfo replies are handled; the data part is unwrapped into
                // OwnerInfoBean without a success check.
                OwnerInfoBean bean_list = bean.getData(OwnerInfoBean.class);
                view.initOwnerInfoSuccess(bean_list);
                break;
        }

    }


    @Override
    public void requestSuccess(JsonObject object, int requestCode) {
        super.requestSuccess(object, requestCode);
    }

    @Override
    public void requestError(String message, int requestCode) {
        super.requestError(message, requestCode);
        switch (requestCode){
            case Constants.RequestCode_initOwnerInfo:    //业主信息数据
                UIUtils.showToast(message);
                view.initOwnerInfoError(message);
                break;
        }
    }


}

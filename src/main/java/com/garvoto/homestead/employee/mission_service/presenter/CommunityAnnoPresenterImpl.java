/*
 * Loads, deletes and adds community notices for a view and reports each outcome back to it. Each
 * request takes the account and token from the view and goes through a module built in the
 * constructor, with this presenter as the callback. Replies are told apart by request code. The
 * list is passed on only when its success flag is set, while delete and add replies toast their
 * message either way and notify the view only on success. Among transport errors, only a failed
 * list request is toasted and handed to the view.
 */
package com.garvoto.homestead.employee.mission_service.presenter;

import android.view.View;

import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.example.hxy_baseproject.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.bean.AddAnnoBean;
import com.garvoto.homestead.employee.bean.CommunityAnnoBean;
import com.garvoto.homestead.employee.mission_service.module.CommunityAnnoModule;
import com.garvoto.homestead.employee.mission_service.module.CommunityAnnoModuleImpl;
import com.garvoto.homestead.employee.mission_service.view.CommunityAnnoView;

public class CommunityAnnoPresenterImpl extends BasePresenterImpl<CommunityAnnoView> implements CommunityAnnoPresenter {

    private CommunityAnnoModule module;

    public CommunityAnnoPresenterImpl(CommunityAnnoView view) {
        super(view);
        module = new CommunityAnnoModuleImpl();
    }

    @Override
    public void initAnno() {
        module.initAnno(view.getAccount(), view.getToken(), view.getComNo(),this);
    }

    @Override
    public void deleteComNotice(View v, int loc) {
        // The notice id comes from the view's getCId for the clicked item's View and position, so
        // the view must be able to resolve that pair before the request is sent.
        module.deleteComNotice(view.getAccount(),view.getToken(),view.getCId(v,loc),this);
    }

    @Override
    public void addComNotice(String title, String content) {
        // The notice is tied to the view's community number; title and content go out as given.
        module.addComNotice(view.getAccount(),view.getToken(),view.getComNo(),title,content,this);

    }

    @Override
    public void requestSuccess(JsonObject object, int requestCode) {
        super.requestSuccess(object, requestCode);
        switch (requestCode){
            //初始化列表成功
            case Constants.RequestCode_initAnno:
                CommunityAnnoBean bean = new Gson().fromJson(object,CommunityAnnoBean.class);
                if(bean.isSuccess()){
                    view.initAnnoSuccess(bean);
                }else {
                    UIUtils.showToast(bean.getMessage());
                }
                break;
            //删除指定公告成功
            case Constants.RequestCode_deleteAnno:
                // Delete replies are parsed into the same bean type as add replies.
                AddAnnoBean delBean = new Gson().fromJson(object,AddAnnoBean.class);
                if(delBean.isSuccess()){
                    UIUtils.showToast(delBean.getMessage());
                    view.delAnnoSuccess();
                }else {
                    UIUtils.showToast(delBean.getMessage());
                }
                break;
            //添加通知成功
            case Constants.RequestCode_addAnno:
                AddAnnoBean addBean = new Gson().fromJson(object,AddAnnoBean.class);
                if(addBean.isSuccess()){
                    UIUtils.showToast(addBean.getMessage());
                    view.addAnnoSuccess();
                }else {
                    UIUtils.showToast(addBean.getMessage());
                }
                break;
            default:break;
        }
    }

    @Override
    public void requestError(String error, int requestCode) {
        super.requestError(error, requestCode);
        switch (requestCode){
            case Constants.RequestCode_initAnno:
                UIUtils.showToast(error);
                view.initAnnoError(error);
                break;
            default:break;
        }
    }
}

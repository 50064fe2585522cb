/*
 * Drives the community screen through the mission presenter contract, keeping a model instance and
 * one lazily built add-menu popup. Home-data requests go to CommunityModuleImpl with this
 * presenter as the callback. Most of the mission actions have empty bodies here; only showAddPop
 * does any work.
 */
package com.garvoto.homestead.employee.community.presenter;

import android.content.Context;
import android.view.View;

import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.bean.InitDoorsBean;
import com.garvoto.homestead.employee.community.module.CommunityModule;
import com.garvoto.homestead.employee.community.module.CommunityModuleImpl;
import com.garvoto.homestead.employee.community.view.CommunityView;
import com.garvoto.homestead.employee.mission.FaceOrQrcodePpw;
import com.garvoto.homestead.employee.mission.missionAddPpw;
import com.garvoto.homestead.employee.mission.presenter.MissionPresenter;

public class CommunityPresenterImpl extends BasePresenterImpl<CommunityView> implements MissionPresenter{

    /**
     * The model is created per presenter; because CommunityModuleImpl returns null without a
     * request, no home-data callback arrives through it.
     */
    private CommunityModule communityModule = new CommunityModuleImpl();
    /**
     * Created on the first showAddPop call and then reused, so its init and click-listener setup
     * happen only once.
     */
    private missionAddPpw popupWindow;

    public CommunityPresenterImpl(CommunityView view) {
        super(view);
    }


    @Override
    public void getHomeData() {
        // The presenter itself is passed as the request callback, and the returned Subscription is
        // not kept.
        communityModule.getHomeData(this);
    }

    @Override
    public void doorsClick(InitDoorsBean.Machines doors) {
    }

    @Override
    public void changeStatus(View view, int statusNow) {

    }

    @Override
    public void showAddPop(Context mContext, View view, missionAddPpw.MyPopupWindowOnClickListener mClickListener) {
        // On the first call the popup is built, set to dismiss on outside touch and anchored below
        // the view. The listener and anchor from later calls are ignored, because only the first
        // call reaches this block.
        if (popupWindow == null) {
            popupWindow = new missionAddPpw();
//创建PopupWindows
            popupWindow.initPopupWindow(mContext, mClickListener);
//点击空白处时，隐藏掉pop窗口
            popupWindow.setCancelOnTouchOutside(true);
            popupWindow.showDropDown(view);
        }
        // Runs on every call, including the first, so the add-pop layout is shown each time.
        popupWindow.showPop(mContext, R.layout.icon_add_pop);
    }

    @Override
    public void showScanPop(Context mContext, FaceOrQrcodePpw.MyPopupWindowOnClickListener mClickListener) {

    }

    @Override
    public void cancelScanPop(Context mContext) {

    }
}

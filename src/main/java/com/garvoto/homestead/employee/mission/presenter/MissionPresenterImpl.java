/*
 * Drives the home mission screen: it forwards data and status requests to HomeModuleImpl, receives
 * their replies as the callback, and manages the scan popup. On a successful home data reply it
 * moves the current user's own entry to the front before refreshing the view. A status change
 * reply is judged on its parsed ChangeStatusBean. The scan popup dims the activity window while
 * shown and restores full opacity when it reports dismissal.
 */
package com.garvoto.homestead.employee.mission.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.example.hxy_baseproject.utils.SharePreUtils;
import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.BasePopWindow;
import com.garvoto.homestead.employee.bean.ChangeStatusBean;
import com.garvoto.homestead.employee.bean.FragmentMissionTopBean;
import com.garvoto.homestead.employee.bean.InitDoorsBean;
import com.garvoto.homestead.employee.mission.FaceOrQrcodePpw;
import com.garvoto.homestead.employee.mission.missionAddPpw;
import com.garvoto.homestead.employee.mission.module.HomeModule;
import com.garvoto.homestead.employee.mission.module.HomeModuleImpl;
import com.garvoto.homestead.employee.mission.view.MissionView;

import java.util.List;

public class MissionPresenterImpl extends BasePresenterImpl<MissionView> implements MissionPresenter {
	private HomeModule module;
	private Context mContext;
	/**
	 * This holds the most recent scan popup so that cancelScanPop can dismiss it, and it stays
	 * null until showScanPop has run.
	 */
	private FaceOrQrcodePpw popupWindow;

	public MissionPresenterImpl(MissionView view){
		super(view);
		module = new HomeModuleImpl();
	}
	@Override
	public void getHomeData() {
		module.getHomeData(view.getToken(),this);
	}

	@Override
	public void changeStatus(View v, int status) {
		// The view maps the numeric status to the string that is sent to the server.
		module.changeStatus(view.getToken(),view.getStatus(status),this);
	}

	@Override
	public void showScanPop(final Context context,FaceOrQrcodePpw.MyPopupWindowOnClickListener listener) {
		mContext = context;
		// A fresh popup is built on each call, replacing the reference to any earlier one.
		popupWindow = new FaceOrQrcodePpw();
		popupWindow.initPopupWindow(context,listener);
		popupWindow.setCancelOnTouchOutside(true);
		// When the popup reports dismissal, the window returns to full opacity, undoing the
		// dimming applied below.
		popupWindow.setListenerDismiss(new BasePopWindow.OnPopupWindowDismissListener() {
			@Override
			public void onDismiss() {
				setAlpha(context,1.0f);
			}
		});
		// The window is dimmed to half opacity before the popup is shown.
		setAlpha(context,0.5f);
		popupWindow.showPop(context, R.layout.face_or_qrcode_ppw);

	}
	@Override
	public void showAddPop(final Context context, View view, missionAddPpw.MyPopupWindowOnClickListener listener) {

	}

	@Override
	public void cancelScanPop(Context context) {
		// Before any scan popup has been shown there is nothing to dismiss.
		if(popupWindow!=null){
			popupWindow.disMiss();
		}

	}

	@Override
	public void doorsClick(InitDoorsBean.Machines machines) {
		module.doorsClick(machines);
	}

	public void setAlpha(Context context, float alpha) {
		// The context must be an Activity, since the cast fails for any other context. The window
		// attributes are read, changed and written back so that the new alpha takes effect.
		Activity activity = (Activity) context;
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alpha;
		activity.getWindow().setAttributes(lp);
	}



	@Override
	public void requestSuccess(BaseBean bean, int requestCode) {
		super.requestSuccess(bean, requestCode);
		switch (requestCode){
			case Constants.RequestCode_initMissionData:
				// The list is parsed before success is checked and is used only on success.
				List<FragmentMissionTopBean> list =  bean.getDataList(FragmentMissionTopBean.class,"list");
				if(bean.isSuccess()){
					// The account saved in shared preferences is compared with each entry's phone
					// to find the current user.
					String account = SharePreUtils.getUtils().getAccount();
					// move the current user's own entry to the front
					for(int i =0; i<list.size(); i++ ){
						FragmentMissionTopBean entry = list.get(i);
						// Calling equals on account tolerates a bean with no phone, but account itself must
						// not be null.
						if(account.equals(entry.getPhone())){
							// Example: for [A, B, C] with the match at index 2, A is saved, C goes
							// to index 0 and A to index 2, giving [C, B, A]. B keeps its place,
							// only the first match moves, and with no match the order is
							// unchanged.
							FragmentMissionTopBean first = list.get(0);
							list.set(0,list.get(i));
							list.set(i,first);
							break;
						}
					}
					// The view is refreshed with the list whether or not a match was found.
					view.refreshMissionData(list);
				}else{
					UIUtils.showToast(bean.getMessage());
				}
				break;
			case Constants.RequestCode_changeStatus:
				// Success is read from the parsed ChangeStatusBean, not from the outer reply.
				ChangeStatusBean statusBean = bean.getData(ChangeStatusBean.class);
				if(statusBean.isSuccess()){
					view.changeStatusSuccess(statusBean);
				}else{
					UIUtils.showToast(statusBean.getMessage());
				}
				break;
		}
	}

	@Override
	public void requestError(String errorInfo, int requestCode) {
		super.requestError(errorInfo, requestCode);
		switch (requestCode){
			// A failed home data load is both toasted and reported to the view, while a failed
			// status change is only toasted.
			case Constants.RequestCode_initMissionData:
				UIUtils.showToast(errorInfo);
				view.refreshMissionDataFailed(errorInfo);
				break;
			case Constants.RequestCode_changeStatus:
				UIUtils.showToast(errorInfo);
				break;
		}

	}

}

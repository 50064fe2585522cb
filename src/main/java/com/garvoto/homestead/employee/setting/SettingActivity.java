/*
 * Settings screen with two rows, one showing a log-off notice and one asking to confirm logout;
 * clicks arrive through onViewClicked, and only the OK button of the logout dialog reaches logout,
 * which clears stored data and restarts at the splash screen.
 */
package com.garvoto.homestead.employee.setting;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.example.hxy_baseproject.utils.ActivityStack;
import com.example.hxy_baseproject.utils.SharePreUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.login.SplashActivity;
import com.garvoto.homestead.employee.popupwindow.BasePopupWindow;
import com.garvoto.homestead.employee.popupwindow.YesNoPopupWindow;
import com.garvoto.homestead.employee.utils.PopupHelper;

public class SettingActivity extends QMBaseActivity {


	@Override
	protected void initView() {
		super.initView();
		setTitleText("设置");
	}

	@Override
	public int setLayoutId() {
		return R.layout.activity_setting;
	}


	@OnClick({R.id.llLogoff, R.id.llLogout})
	public void onViewClicked(View view) {
		// Ids other than the two bound rows fall through with no action.
		switch (view.getId()) {
			case R.id.llLogoff:
				onLogoff();
				break;
			case R.id.llLogout:
				onLogout();
				break;
		}
	}

	public void onLogout() {
		new YesNoPopupWindow(this).setTitleText("提示").setContentText("您确定要退出当前登录的账号吗？")
				.setOkText("确定退出").setNoText("我再想想").setOnButtons(new BasePopupWindow.IOnButtons() {
			@Override
			public void onOK() {
				// Cancel and No do nothing, so only OK ends the session.
				logout();
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onNo() {
			}
		}).show();

	}

	private void logout() {
		// Stored data is cleared before SplashActivity is launched, so the next screen starts
		// without the saved login.
		SharePreUtils.getUtils().clearAllData();
		startActivity(new Intent(this, SplashActivity.class));
		this.finish();
		ActivityStack.getScreenManager().clearAllActivity();
	}

	public void onLogoff() {
		// Log-off changes no local state; it only shows contact instructions.
		PopupHelper.noticeBox(this, "\t注销账号请联络您所在职的物业公司，或者联系“示例社区”客服：400-000-0000。");
	}
}

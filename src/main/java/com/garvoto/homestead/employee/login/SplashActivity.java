/*
 * The splash screen. It waits 3 seconds, then routes the user by whether agreement to the privacy
 * terms was already recorded. If it was, third-party SDKs are set up at once and, after the delay,
 * a version check picks the next screen. If not, the agreement popup is shown: agreeing sets up
 * the SDKs and runs the same version check, while declining closes the app screen. The version
 * check sends a changed or new version to the guide and a matching one to login. A granted
 * permission callback also leads to the version check, and a denied one closes the screen.
 */
package com.garvoto.homestead.employee.login;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.example.hxy_baseproject.BaseApp;
import com.example.hxy_baseproject.utils.FileUtils;
import com.example.hxy_baseproject.utils.PackageUtils;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.ThirdPartManager;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.login.presenter.SplashPresenter;
import com.garvoto.homestead.employee.login.view.SplashView;
import com.garvoto.homestead.employee.popupwindow.BasePopupWindow;
import com.garvoto.homestead.employee.utils.PopupHelper;

import java.util.List;

/**
 * 开屏页
 */

public class SplashActivity extends QMBaseActivity<SplashPresenter> implements SplashView {

    // 是否已经同意服务协议了（如果同意则不需要再次初始化第三方SDK）
    private boolean alreadyAgree = false;

    @Override
    public int setLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        super.initView();

        // Read once here; the delayed task and the popup callback both use this snapshot rather
        // than asking AppUtils again.
        alreadyAgree = AppUtils.isAgreeSecret();

        // With agreement already on record, SDK setup does not wait for the 3-second delay.
        if (alreadyAgree) {
            doInit();
        }

        // 开屏页倒计时结束后做的事情
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing is routed once the user has left the splash screen.
                if (isFinishing()) {
                    return;
                }
                // Runs 3000 ms after initView, once the splash has been on screen for that time.
                if (alreadyAgree) {
                    isLastedVersion();
                } else {
                    showAgreement();
                }
            }
        }, 3 * 1000);

    }

    @Override
    public void onPermissionGranted(int mPermissionResquestCode, List<String> perms) {
        super.onPermissionGranted(mPermissionResquestCode, perms);
        // 获取权限后初始化App根目录
        FileUtils.initFiles();
        // File setup runs first, then routing continues through the same version check as the
        // other paths.
        isLastedVersion();
    }

    @Override
    public void onPermissionDenied(int mPermissionResquestCode, List<String> perms) {
        super.onPermissionDenied(mPermissionResquestCode, perms);
        // Without the requested permissions the splash closes instead of moving on.
        finish();
    }

    /**
     * 显示协议
     */
    private void showAgreement() {
        PopupHelper.showSecretPopup(this, new BasePopupWindow.IOnButtons() {
            @Override
            public void onOK() {
                // The popup is only reached when alreadyAgree was false, so this guard lets doInit
                // run exactly once per splash even though initView could already have called it.
                if (!alreadyAgree) {
                    // 初始化第三方SDK
                    doInit();
                }
                isLastedVersion();
            }

            @Override
            public void onNo() {
                // Declining the terms closes the splash without routing anywhere.
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 初始化第三方库
     */
    private void doInit() {
        BaseApp baseApp = BaseApp.getApplication();
        String processName = AppUtils.getProcessName(baseApp);
        // Only the process whose name equals this package string counts as the main one; any other
        // process of the app passes false to the SDK setup.
        boolean ifInMainProcess = "com.garvoto.homestead.employee".equals(processName);
        ThirdPartManager.initSecret(baseApp, processName, ifInMainProcess);
    }

    private void isLastedVersion() {
        // 检测版本号
        if (!TextUtils.equals(AppUtils.getVersionCodeStr(), PackageUtils.getVersion(this))) {
            goToGuideActivity(); // 旧版本
        } else {
            goToLoginActivity();
        }
    }

    private void goToLoginActivity() {
        // Finishing after starting the next screen keeps Back from returning to the splash.
        startActivity(new Intent(this, ActivityLogin.class));
        finish();
    }

    private void goToGuideActivity() {
        // The guide saves the new version when its start button is used, so this branch is taken
        // only until that happens.
        startActivity(new Intent(this, GuideActivity.class));
        finish();
    }
}

/*
 * Base activity that keeps itself in ActivityStack from creation to destruction, builds its screen
 * from setLayoutId(), then runs initView() and initData() in that order. It owns one loading
 * dialog, built on first use, that subclasses show and hide. It also turns the permission result
 * into a call to permissionGranted or permissionDenied with the same request code.
 */
package com.example.hxy_baseproject.base;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.example.hxy_baseproject.utils.ActivityStack;

import butterknife.ButterKnife;

/**
 * Activity基类: 加载setLayoutId()的布局, 绑定ButterKnife, 再调用initView()和initData()。
 * 创建时加入ActivityStack, 销毁时移出。
 */
public abstract class BaseActivity<T extends IBasePresenter> extends AppCompatActivity {

    protected T mPresenter;

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getScreenManager().pushActivity(this);
        setContentView(setLayoutId());
        // The bind must follow setContentView, because ButterKnife looks up views in the layout
        // just inflated; initView runs after it so that bound fields are already filled.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public abstract int setLayoutId();

    /**
     * 初始化控件, 一般在这里创建mPresenter
     */
    protected abstract void initView();

    protected void initData() {
    }

    public void showLoadingProgress() {
        // Built on the first call and reused after that; since it cannot be cancelled, it stays on
        // screen until dismissLoadingProgress closes it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void dismissLoadingProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A request whose permissions are all granted goes to permissionGranted, any other to
     * permissionDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which Android delivers when the request is interrupted, starts as
        // false and so counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            permissionGranted(requestCode);
        } else {
            permissionDenied(requestCode);
        }
    }

    public void permissionGranted(int requestCode) {
    }

    public void permissionDenied(int requestCode) {
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the activity is destroyed so that it does not outlive its
        // window; the activity then leaves the stack.
        dismissLoadingProgress();
        ActivityStack.getScreenManager().popActivity(this);
        super.onDestroy();
    }
}

/*
 * Base activity that adds title-bar wiring, SmartRefreshLayout pull-to-refresh and load-more, and
 * runtime permission requests through AndPermission. initView looks up the title-bar views by id;
 * showRightImage, showRightText and setTitleText fill them and route clicks to overridable hooks.
 * Refresh and load-more callbacks are forwarded to onPullDownRefresh and onPullLoadMore, and
 * refreshCompleted or loadMoreCompleted end them. requestPermission remembers its code and
 * permission list, so that after returning from the settings screen with request code 400 the same
 * request is issued again and its result reaches onPermissionGranted or onPermissionDenied.
 */
package com.garvoto.homestead.employee.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.hxy_baseproject.base.BaseActivity;
import com.example.hxy_baseproject.base.IBasePresenter;
import com.garvoto.homestead.employee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 一般需要提供{@link #showRightImage(int),#showRightText(String),#setTitleText(String)}，把要显示的右侧text和右侧图片倒入进布局视图就可以显示。通过覆写{@link #onTitleRightImageClick(View),#onTitleRightTextClick(TextView)}处理对应的用户交互。
 * <p>
 * Activity的封装
 */
public abstract class QMBaseActivity<T extends IBasePresenter> extends BaseActivity<T>
        implements OnLoadmoreListener, OnRefreshListener, MyPermissionListener {

    private FrameLayout fl_back;
    private ImageView iv_back;
    private FrameLayout fl_iv_right;
    private ImageView iv_right;
    private FrameLayout fl_tv_right;
    private TextView tv_right;
    private TextView tv_common_title;
    private RelativeLayout rl_title_container;

    /*** 刷新组件 */
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

        // Pans the window instead of resizing it when the keyboard opens, and locks every subclass
        // to portrait.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // In layouts without a title bar findViewById returns null and the casts succeed, so the
        // fields stay null; the try stops a ClassCastException, raised when an id belongs to
        // another view type, and leaves the remaining fields null.
        try {
            tv_common_title = (TextView) findViewById(R.id.tv_common_title);
            tv_right = (TextView) findViewById(R.id.tv_right);
            iv_back = (ImageView) findViewById(R.id.iv_back);
            fl_back = (FrameLayout) findViewById(R.id.fl_back);
            fl_iv_right = (FrameLayout) findViewById(R.id.fl_iv_right);
            fl_tv_right = (FrameLayout) findViewById(R.id.fl_tv_right);
            iv_right = (ImageView) findViewById(R.id.iv_right);
            rl_title_container = (RelativeLayout) findViewById(R.id.rl_title_container);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置标题栏右侧按钮的显示的图片
     *
     * @param resId
     */
    protected void showRightImage(@DrawableRes int resId) {
        // Without the right-image views this call does nothing.
        if (fl_iv_right != null && iv_right != null) {
            iv_right.setImageResource(resId);
            fl_iv_right.setVisibility(View.VISIBLE);
            fl_iv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleRightImageClick(v);
                }
            });
        }
    }

    /**
     * 设置标题栏右侧按钮名称
     *
     * @param rightName
     */
    protected void showRightText(@NonNull String rightName) {
        if (fl_tv_right != null && tv_right != null) {
            tv_right.setText(rightName);
            fl_tv_right.setVisibility(View.VISIBLE);
            fl_tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hook receives the TextView, not the clicked frame.
                    onTitleRightTextClick(tv_right);
                }
            });
        }
    }

    /**
     * 设置标题栏中间的显示内容
     *
     * @param titleName
     */
    protected void setTitleText(String titleName) {
        // A null title leaves the title bar untouched, including the hidden back button.
        if (null == titleName) {
            return;
        }
        if (tv_common_title != null && fl_back != null) {
            tv_common_title.setText(titleName);
            // The back button is shown only once a title is set; its click goes to
            // onTitleGoBackImgClick.
            fl_back.setVisibility(View.VISIBLE);
            fl_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleGoBackImgClick(v);
                }
            });
        }
    }

    /**
     * Finishes the activity by default; override to change back-button behaviour.
     */
    public void onTitleGoBackImgClick(View v) {
        this.finish();
    }

    public void onTitleRightImageClick(View v) {
        // 子类实现
    }

    public void onTitleRightTextClick(TextView tv) {
        // 子类实现
    }

    public TextView getTv_title() {
        return tv_common_title;
    }

    public ImageView getIv_back() {
        return iv_back;
    }

    public FrameLayout getFl_back() {
        return fl_back;
    }

    public FrameLayout getFl_iv_right() {
        return fl_iv_right;
    }

    public ImageView getIv_right() {
        return iv_right;
    }

    public FrameLayout getFl_tv_right() {
        return fl_tv_right;
    }

    public TextView getTv_right() {
        return tv_right;
    }

    public RelativeLayout getRl_title_container() {
        return rl_title_container;
    }

    /**
     * 初始化刷新组件
     *
     * @param refreshLayout 刷新控件
     */
    protected void initRefreshLayout(SmartRefreshLayout refreshLayout, boolean isRefresh, boolean isLoadmore) {
        // Stored for refreshCompleted and loadMoreCompleted, which dereference it, so those must
        // run only after this method.
        this.refreshLayout = refreshLayout;
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setRefreshFooter(classicsFooter);
        refreshLayout.setEnableRefresh(isRefresh);
        refreshLayout.setEnableLoadmore(isLoadmore);
        // The activity itself is both listener, so pulls reach onRefresh and onLoadmore and then
        // the onPull hooks.
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * 初始化刷新组件
     *
     * @param refreshLayout 刷新控件
     */
    protected void initRefreshLayout(SmartRefreshLayout refreshLayout) {
        initRefreshLayout(refreshLayout, true, true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        onPullDownRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        onPullLoadMore();
    }

    public void onPullDownRefresh() {
    }

    public void onPullLoadMore() {
    }

    /**
     * 通知刷新界面
     *
     * @param delay 延迟xxx毫秒	一般用在需要显示刷新状态
     */
    protected void refreshCompleted(int delay) {
        // delay is in milliseconds before the refresh header finishes, which keeps the refreshing
        // state visible for that long.
        refreshLayout.finishRefresh(delay);
    }

    protected void refreshCompleted() {
        this.refreshCompleted(0);
    }

    /***
     * 通知界面加载更多完成
     *
     * @param delay
     */
    protected void loadMoreCompleted(int delay) {
        refreshLayout.finishLoadmore(delay);
    }

    protected void loadMoreCompleted() {
        refreshLayout.finishLoadmore(0);
    }


    /**
     * 记住一个权限请求码
     */
    private int requestCode;
    /**
     * 记住一个权限组
     */
    private List<String> permissions = new ArrayList<>();

    /**
     * 请求权限
     */
    public void requestPermission(int requestCode, String... permissions) {
        // Code and list are stored so onActivityResult can repeat the request; clearing first
        // replaces any earlier list instead of merging with it.
        this.requestCode = requestCode;
        this.permissions.clear();
        this.permissions.addAll(Arrays.asList(permissions));
        // AndPermission shows rationaleListener's dialog when a rationale is due and reports the
        // result to listener.
        AndPermission.with(this)
                .requestCode(requestCode)
                .permission(permissions)
                .rationale(rationaleListener)
                .callback(listener)
                .start();
    }

    /**
     * 权限动态申请的回调
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
            // Successfully.
            if (AndPermission.hasPermission(QMBaseActivity.this, grantedPermissions)) {
                // 你的权限全部允许了
                onPermissionGranted(requestCode, grantedPermissions);
            } else {
                // Request code 400 makes the settings screen's result arrive in onActivityResult,
                // which retries the stored request.
                AndPermission.defaultSettingDialog(QMBaseActivity.this, 400)
                        .setTitle("权限申请失败")
                        .setMessage("您拒绝了我们必要的一些权限，已经没法愉快的玩耍了，请在设置中授权！")
                        .setPositiveButton("好，去设置")
                        .show();
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // Failure.
            if (AndPermission.hasAlwaysDeniedPermission(QMBaseActivity.this, deniedPermissions)) {
                // 用默认的提示语弹出对话框
                AndPermission.defaultSettingDialog(QMBaseActivity.this, 400)
                        .setTitle("权限申请失败")
                        .setMessage("您拒绝了我们必要的一些权限，已经没法愉快的玩耍了，请在设置中授权！")
                        .setPositiveButton("好，去设置")
                        .show();
            } else {
                onPermissionDenied(requestCode, deniedPermissions);
            }
        }
    };


    /**
     * 需要向用户说明申请权限理由时的触发器
     */
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            // 这里使用一个Dialog询问用户是否继续授权。
            AndPermission.rationaleDialog(QMBaseActivity.this, rationale).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the settings dialog with code 400 re-runs the last request, e.g.
        // requestPermission(7, CAMERA) is repeated as code 7 with CAMERA, and its outcome goes
        // through listener again.
        if (requestCode == 400) {
            // 这个400是请求码，和传入进去的400是一样的。
            requestPermission(this.requestCode, permissions.toArray(new String[0]));
        }
    }

    /**
     * Passes a null list, so overrides of onPermissionGranted must allow null.
     */
    public void permissionGranted(int requestCode) {
        onPermissionGranted(requestCode, null);
    }

    /**
     * Passes a null list, so overrides of onPermissionDenied must allow null.
     */
    public void permissionDenied(int requestCode) {
        onPermissionDenied(requestCode, null);
    }

    /**
     * 权限申请失败
     */
    @Override
    public void onPermissionDenied(int requestCode, List<String> deniedPermissions) {
    }

    /**
     * 权限申请成功
     */
    @Override
    public void onPermissionGranted(int requestCode, List<String> grantPermissions) {
    }
}

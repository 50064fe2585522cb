/*
 * Runs the main screen: five fragments behind a bottom tab bar, a version check at start-up, and
 * QR scan handling. initView creates the presenter, builds the fragments and shows the task
 * fragment, then requests the newest version. After its first add, each fragment is only hidden or
 * shown, so it keeps its state, and currentFragment tracks the visible one. A granted permission
 * opens CaptureActivity; its result goes into qrCodeContent before afterScan runs. The update
 * dialog's confirm path reads newestBean, which is set only when a newer version was reported.
 */
package com.garvoto.homestead.employee;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.hxy_baseproject.utils.ActivityStack;
import com.example.hxy_baseproject.utils.PackageUtils;
import com.example.hxy_baseproject.utils.SharePreUtils;
import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.base.BasePopWindow;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.bean.AfterScanBean;
import com.garvoto.homestead.employee.bean.NewestVersionBean;
import com.garvoto.homestead.employee.communitys.CommunityFragment;
import com.garvoto.homestead.employee.mission.FragmentMission;
import com.garvoto.homestead.employee.mission_service.FragmentMissionService;
import com.garvoto.homestead.employee.open_door.FragmentOpenCarGate;
import com.garvoto.homestead.employee.open_door.FragmentOpenPersonDoor;
import com.garvoto.homestead.employee.ppw.UpdateToNewestVersionPop;
import com.garvoto.homestead.employee.presenter.MainPresenterImpl;
import com.garvoto.homestead.employee.view.MainView;
import com.garvoto.zxinglibrary.activity.CaptureActivity;

import java.util.List;

public class MainActivity extends QMBaseActivity<MainPresenterImpl> implements MainView, UpdateToNewestVersionPop.MyPopupWindowOnClickListener {

    @Bind(R.id.ll_container)
    LinearLayout llContainer;  //fragment容器
    @Bind(R.id.tv_shop)
    TextView tvShop;
    @Bind(R.id.ll_shop)
    LinearLayout llShop;
    @Bind(R.id.ll_Housekeeper)
    LinearLayout ll_Housekeeper;
    @Bind(R.id.ll_Opendoor)
    LinearLayout ll_Opendoor;
    @Bind(R.id.ll_RemoteGate)
    LinearLayout ll_RemoteGate;
    @Bind(R.id.tv_mine)
    TextView tvMine;
    @Bind(R.id.ll_mine)
    LinearLayout llMine;
    @Bind(R.id.tv_community)
    TextView tvCommunity;

    private CommunityFragment communityFragment;
    /**
     * The fragment now visible in ll_container; null until the first switchFragment call.
     */
    private Fragment currentFragment;
    private FragmentMission missionFragment;
    private FragmentMissionService missionServiceFragment;
    private FragmentOpenPersonDoor openPersonDoorFragment;
    private FragmentOpenCarGate openCarGateFragment;
    /**
     * Time in ms of the last back press that showed the exit toast; it starts at 0, so the first
     * press always shows the toast.
     */
    private long mExitTime;
    private String qrCodeContent;//二维码扫描结果
    /**
     * Set only when the reported version is newer than the installed one; onConfirmBtnClick reads
     * its download link.
     */
    private NewestVersionBean newestBean;

    @Override
    protected void initView() {
        super.initView();
        // The presenter must exist before getNewVersion, which calls it.
        mPresenter = new MainPresenterImpl(this);
        initFragment();
        getNewVersion();
    }

    public void getNewVersion() {
        mPresenter.getNewestVersion();
    }


    private void initFragment() {
        missionFragment = new FragmentMission();   //任务
        missionServiceFragment = new FragmentMissionService(); //任务服务
        communityFragment = new CommunityFragment(); //居管家
        openPersonDoorFragment = new FragmentOpenPersonDoor(); //开门
        openCarGateFragment = new FragmentOpenCarGate();//远程开闸


        // Starts on the task fragment and marks its tab, matching the ll_shop branch of
        // onViewClicked.
        switchFragment(missionFragment);
        setSelectedView(R.id.ll_shop);
    }

    /**
     * 切换fragment
     *
     * @param nextFragment
     */
    private void switchFragment(Fragment nextFragment) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // An unadded fragment is added to the container once; later visits only hide and show, so
        // views and state survive tab switches.
        if (!nextFragment.isAdded()) {
            if (currentFragment != null) {
                // On the very first call currentFragment is null, so nothing is hidden.
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.ll_container, nextFragment).commit();
        } else {
            // Tapping the already active tab hides and then shows the same fragment in one
            // transaction, so it stays visible.
            transaction.hide(currentFragment).show(nextFragment).commit();
        }
        currentFragment = nextFragment;
    }

    @OnClick({R.id.ll_shop, R.id.ll_Housekeeper, R.id.ll_Opendoor, R.id.ll_RemoteGate, R.id.ll_mine})
    public void onViewClicked(View view) {
        // Maps each tab container to its fragment; ll_mine shows missionServiceFragment.
        switch (view.getId()) {
            case R.id.ll_shop: //任务
                switchFragment(missionFragment);
                break;
            case R.id.ll_Housekeeper://居管家
                switchFragment(communityFragment);
                break;
            case R.id.ll_Opendoor: //开门
                switchFragment(openPersonDoorFragment);
                break;
            case R.id.ll_RemoteGate://远程开闸
                switchFragment(openCarGateFragment);
                break;
            case R.id.ll_mine://任务服务
                switchFragment(missionServiceFragment);
                break;
        }

        // The highlight follows the clicked id even when no case matched.
        setSelectedView(view.getId());
    }

    /**
     * 设置底部tab选中的状态
     *
     * @param viewId
     */
    private void setSelectedView(int viewId) {

        // For a tab id exactly one container is selected; any other id clears all five.
        llShop.setSelected(viewId == R.id.ll_shop);
        ll_Housekeeper.setSelected(viewId == R.id.ll_Housekeeper);
        ll_Opendoor.setSelected(viewId == R.id.ll_Opendoor);
        ll_RemoteGate.setSelected(viewId == R.id.ll_RemoteGate);
        llMine.setSelected(viewId == R.id.ll_mine);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            // Two presses within 2000 ms exit: a press at t=10000 shows the toast and stores
            // 10000; a press at t=11500 gives 1500, not over 2000, so activities are cleared and
            // the process is killed. A gap of exactly 2000 also counts as a second press.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                UIUtils.showToast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                ActivityStack.getScreenManager().clearAllActivity();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            // The back key is consumed in both branches, so the default finish never runs.
            return true;
        }
        super.onKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        super.onPermissionDenied(requestCode, perms);
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        super.onPermissionGranted(requestCode, perms);
        // Any granted permission request opens the scanner with request code 100; onActivityResult
        // checks the result code, not this request code.
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no returned Intent there is no scan text to read.
        if (data == null) {
            return;
        }
        // Only RESULT_CODE_QR_SCAN carries a scan, and the extra key must match the one the scanner
        // returns.
        if (resultCode == CaptureActivity.RESULT_CODE_QR_SCAN) {
            qrCodeContent = data.getStringExtra("qr_scan_result"); //二维码扫描结果
            // qrCodeContent is stored first, so getCodeContent returns the new scan text when
            // afterScan runs.
            mPresenter.afterScan();
        }
    }

    @Override
    public String getAccount() {
        return SharePreUtils.getUtils().getAccount();
    }

    @Override
    public String getToken() {
        return SharePreUtils.getUtils().getToken();
    }

    @Override
    public String getScanName() {
        return SharePreUtils.getUtils().getTrueName();
    }

    @Override
    public String getComNo() {
        return SharePreUtils.getUtils().getComNo();
    }

    @Override
    public String getCodeContent() {
        return qrCodeContent;
    }

    @Override
    public String getProfession() {
        return AppUtils.getUserType();
    }

    @Override
    public void afterScanSuccess(AfterScanBean data) {
        UIUtils.showToast(data.getMessage());

    }

    @Override
    public void afterScanError(String msg) {
        UIUtils.showToast(msg);
    }


    @Override
    public void getNewestVersionSuccess(final NewestVersionBean data) {
        try {
            //  判断最新版本和当前版本的大小
            if (PackageUtils.compareVersion(PackageUtils.getVersion(this), data.getVersion()) < 0) {//新版本
                this.newestBean = data; // 保存数据
                // Posting to llContainer defers the dialog to the view's message queue instead of
                // showing it inside this callback.
                llContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.showConfirmDialog(MainActivity.this, MainActivity.this);
                    }
                });
            }

        } catch (Exception e) {
            // Any exception while reading or comparing versions is printed, and no dialog appears.
            e.printStackTrace();
        }

    }

    @Override
    public void getNewestVersionError(String msg) {
        UIUtils.showToast(msg);
    }

    @Override
    public void onConfirmBtnClick(View v, BasePopWindow popupWindow) {
        mPresenter.cancelPop();
        //跳转到更新界面
        gotoUpdate(newestBean.getDownload());
        // After the download link opens, every activity in the stack is cleared.
        ActivityStack.getScreenManager().clearAllActivity();

    }

    private void gotoUpdate(String download) {
        // The download string is parsed as a URI and handed to ACTION_VIEW, leaving it to whatever
        // app handles that URI.
        Uri uri = Uri.parse(download);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public void onCancelBtnClick(View v, BasePopWindow popupWindow) {
        mPresenter.cancelPop();
    }

    private boolean checkPermissions(String[] permissions) {
        // A null or empty array counts as all granted.
        if (permissions == null || permissions.length == 0) {
            return true;
        }
        boolean flag = true;
        for (String permission : permissions) {
            // The non-short-circuit & checks every permission; the result is true only if each one
            // is granted.
            flag = flag & (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED);
        }
        return flag;
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_main;
    }
}

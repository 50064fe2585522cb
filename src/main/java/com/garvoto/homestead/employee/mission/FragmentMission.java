/*
 * Builds the mission home screen: a horizontal card strip showing the current user, a TabLayout
 * kept in step with a ViewPager of FragmentMissionCard pages chosen by the user's job,
 * pull-to-refresh, and a scan popup and door popup. initView sets things up in order: refresh
 * layout, presenter, push tags and alias, card strip, tab listener, pager adapter and then the
 * pages. Data is refreshed through initData on resume, on becoming visible, on pull-down and on a
 * "mission_refresh" broadcast. Each of these asks the presenter for home data and broadcasts
 * "fp_refresh". The presenter answers through the MissionView callbacks, which end the pull-down.
 */
package com.garvoto.homestead.employee.mission;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.hxy_baseproject.utils.SharePreUtils;
import com.example.hxy_baseproject.utils.UIUtils;
import com.huxq17.floatball.libarary.FloatBallManager;
import com.huxq17.floatball.libarary.floatball.FloatBallCfg;
import com.huxq17.floatball.libarary.menu.FloatMenuCfg;
import com.huxq17.floatball.libarary.utils.BackGroudSeletor;
import com.huxq17.floatball.libarary.utils.DensityUtil;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.MainActivity;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.annotations.JobId;
import com.garvoto.homestead.employee.base.BasePopWindow;
import com.garvoto.homestead.employee.base.QMBaseFragment;
import com.garvoto.homestead.employee.bean.ChangeStatusBean;
import com.garvoto.homestead.employee.bean.FragmentMissionTopBean;
import com.garvoto.homestead.employee.bean.InitDoorsBean;
import com.garvoto.homestead.employee.bean.UserBean;
import com.garvoto.homestead.employee.mission.adapter.BannerAdapter;
import com.garvoto.homestead.employee.mission.adapter.MyFragmentAdapter;
import com.garvoto.homestead.employee.mission.presenter.MissionPresenterImpl;
import com.garvoto.homestead.employee.mission.view.MissionView;
import com.garvoto.homestead.employee.mission_service.ActivityFaceManage;
import com.garvoto.homestead.employee.mission_service.intoface.enter_face.SelectIdentityActivity;
import com.garvoto.homestead.employee.permission.FloatPermissionManager;
import com.garvoto.homestead.employee.ppw.DoorsOpenPop;
import com.garvoto.homestead.employee.utils.JobUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class FragmentMission extends QMBaseFragment<MissionPresenterImpl> implements MissionView, TabLayout.OnTabSelectedListener, BannerAdapter.MyClickListener, FaceOrQrcodePpw.MyPopupWindowOnClickListener, DoorsOpenPop.MyPopupWindowOnClickListener {

    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.fl_messageContainer)
    FrameLayout fl_messageContainer;
    @Bind(R.id.recycler_hori)
    RecyclerView recyclerView_top;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shared by the pager adapter and initFragments; page index here matches tab index.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private MyFragmentAdapter adapter;


    /**
     * Filled by initIdentity and read by initFragments, so initIdentity has to run first.
     */
    @JobId
    private int selfJob;
    private BannerAdapter adapter_top;

    private List<UserBean> dataSource = new ArrayList<>();

    private DoorsOpenPop popupWindowDoors;

    private FloatPermissionManager mFloatPermissionManager;
    private FloatBallManager mFloatballManager;

    private MainActivity mainActivity = (MainActivity) getActivity();


    /**
     * Shared by every instance and raised once per initIdentity call; the same value is passed to
     * JPush as the request sequence for both the tag and the alias call.
     */
    public static int sequence = 1;//设置推送角色 序号

    /**
     * Groups the tag set and alias that initIdentity sends to JPush; only tags and alias are
     * filled in that method.
     */
    public static class TagAliasBean {
        int action;
        Set<String> tags;
        String alias;
        boolean isAliasAction;

        @Override
        public String toString() {
            return "TagAliasBean{" +
                    "action=" + action +
                    ", tags=" + tags +
                    ", alias='" + alias + '\'' +
                    ", isAliasAction=" + isAliasAction +
                    '}';
        }
    }

    @Override
    public int bindingLayout() {
        return R.layout.fragment_mission02;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The boolean flags go to the base class's refresh setup; pull-down ends up in
        // onPullDownRefresh.
        initRefreshLayout(refreshLayout, false, true);
        refreshLayout.setEnableNestedScroll(true);
        // The presenter must exist before initData runs, because initData calls it directly.
        mPresenter = new MissionPresenterImpl(this);

        //设置推送角色
        initIdentity();


        initTopCard(view);
        // The tab listener and the pager adapter are set up before initFragments adds tabs and
        // pages, so both already point at the final list and tab strip.
        initTabLayout();
        initViewPager();
        initFragments();

        tv_address.setText(SharePreUtils.getUtils().getComName());

        // Registered here and unregistered in onDestroyView, so each view creation is paired with
        // one removal.
        reciever = new Reciever();
        IntentFilter filter = new IntentFilter("mission_refresh");
        getContext().registerReceiver(reciever, filter);

    }

    private Reciever reciever;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver registered with the view goes with it.
        getContext().unregisterReceiver(reciever);
    }


    /**
     * 设置推送角色
     */
    private void initIdentity() {
        // Maps the stored job to a push role name; a job with no case keeps the initial value, and
        // that value is still added as a tag.
        selfJob = JobUtil.loadSelfJob();
        String identity = "";
        switch (selfJob) {
            case JobUtil.JOB_MANAGER:
                identity = "manager";
                break;
            case JobUtil.JOB_CUSTOMER_SERVICE:
                identity = "service";
                break;
            case JobUtil.JOB_MAINTAINER:
                identity = "maintainer";
                break;
            case JobUtil.JOB_CLEANER:
                identity = "cleaner";
                break;
            default:
                break;
        }

        //连接推送
        TagAliasBean tagAliasBean = new TagAliasBean();
        // A TreeSet keeps the tags sorted and drops duplicates before they are sent.
        tagAliasBean.tags = new TreeSet<>();
        tagAliasBean.tags.add(identity);
        tagAliasBean.tags.add("online");
        tagAliasBean.tags.add(SharePreUtils.getUtils().getComNo().toString());
        tagAliasBean.alias = SharePreUtils.getUtils().getAccount().toString();
        // Incremented before use, so the first call sends 2 and each later call sends a new
        // number.
        sequence++;
        JPushInterface.setTags(getContext(), sequence, tagAliasBean.tags);
        JPushInterface.setAlias(getContext(), sequence, tagAliasBean.alias);

    }

    //添加任务列表页和对应标签
    private void initFragments() {
        //员工
        if (JobUtil.isWorker(selfJob)) {
            FragmentMissionCard fragmentMissionCard1 = FragmentMissionCard.newInstance("undisposed");
            fragmentList.add(fragmentMissionCard1);
            tabLayout.addTab(tabLayout.newTab().setText("未确认"));//tv标签

            FragmentMissionCard fragmentMissionCard2 = FragmentMissionCard.newInstance("disposed");
            fragmentList.add(fragmentMissionCard2);
            tabLayout.addTab(tabLayout.newTab().setText("已确认"));//tv标签

            FragmentMissionCard fragmentMissionCard3 = FragmentMissionCard.newInstance("finished");
            fragmentList.add(fragmentMissionCard3);
            tabLayout.addTab(tabLayout.newTab().setText("已完成"));//tv标签
        }
        else {
            FragmentMissionCard fragmentMissionCard1 = FragmentMissionCard.newInstance("undisposed");
            fragmentList.add(fragmentMissionCard1);
            tabLayout.addTab(tabLayout.newTab().setText("未处理"));//tv标签

            FragmentMissionCard fragmentMissionCard2 = FragmentMissionCard.newInstance("disposed");
            fragmentList.add(fragmentMissionCard2);
            tabLayout.addTab(tabLayout.newTab().setText("已处理"));//tv标签
        }
    }

    /**
     * 悬浮窗内容
     */
    private void initFloatBall() {
        //init and add float card
        init(true);
        //Custom floatball corresponding action
        if (mFloatballManager.getMenuItemSize() == 0) {
            mFloatballManager.setOnFloatBallClickListener(new FloatBallManager.OnFloatBallClickListener() {
                @Override
                public void onFloatBallClick() {
                    if (popupWindowDoors != null && popupWindowDoors.isShowing()) return;
                    showDoorsDialog(getContext(), AppUtils.getCurrentCommunityId(), FragmentMission.this);
                }
            });
        }
        // show() relies on the permission callbacks set up in init, through setFloatPermission.
        mFloatballManager.show();
    }

    /**
     * 悬浮菜单
     *
     * @param hasMenu
     */
    private void init(boolean hasMenu) {
        // Sizes are given in dp and converted to pixels: a 45dp ball at the right centre and, with
        // a menu, a 180dp-wide menu with 40dp rows.
        int floatballSize = DensityUtil.dip2px(getContext(), 45);
        Drawable drawable = BackGroudSeletor.getdrawble("icon_key_blue", getContext());
        FloatBallCfg ballCfg = new FloatBallCfg(floatballSize, drawable, FloatBallCfg.Gravity.RIGHT_CENTER);
        if (hasMenu) {
            //add float menu
            int menuWidth = DensityUtil.dip2px(getContext(), 180);
            int menuItemHeight = DensityUtil.dip2px(getContext(), 40);
            FloatMenuCfg menuCfg = new FloatMenuCfg(menuWidth, menuItemHeight);
            // The manager is built on the application context rather than the activity.
            mFloatballManager = new FloatBallManager(getActivity().getApplicationContext(), ballCfg, menuCfg);
        } else {
            mFloatballManager = new FloatBallManager(getActivity().getApplicationContext(), ballCfg);
        }
        // Called last, because it sets the permission callbacks on the manager just created.
        setFloatPermission();
    }

    //要求打开权限
    private void setFloatPermission() {
        mFloatPermissionManager = new FloatPermissionManager();
        /**
         * 显示悬浮球，需要相应权限，该接口控制流程如下：
         * 1、如果需要权限，则请求权限
         * 2、如果已经获得权限，则直接显示常驻悬浮窗口
         */
        mFloatballManager.setPermission(new FloatBallManager.IFloatBallPermission() {
            @Override
            public boolean onRequestFloatBallPermission() {
                requestFloatBallPermission(getActivity());
                return true;
            }

            /**
             * Check whether you have permission for the ball window
             */
            @Override
            public boolean hasFloatBallPermission(Context context) {
                return mFloatPermissionManager.checkPermission(context);
            }

            /**
             * When you do not have authority to start the application, the application needs to
             * display the user operation page to enable the permission. If not, the floating window
             * is not displayed.
             */
            @Override
            public void requestFloatBallPermission(Activity activity) {
                mFloatPermissionManager.applyPermission(activity);
            }
        });
    }

    /**
     * 当前fragment是否可见状态发生改变时会回调该方法
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible triggers a refresh, with the same steps as onResume and
        // onPullDownRefresh.
        if (!hidden) {
            initData();
            Intent fp_refresh = new Intent("fp_refresh");
            getActivity().sendBroadcast(fp_refresh);

        }
    }

    //开启/关闭悬浮窗
    private void setFloatballVisible(boolean show) {
        if (show) {
            mFloatballManager.show();
        } else {
            mFloatballManager.hide();
        }
    }

    @Override
    public void onFaceScanBtnClick(View view, BasePopWindow window) {
        // The result of the screen opened here comes back through onActivityResult.
        SelectIdentityActivity.openIt(this, -1, 3);
    }

    @Override
    public void onInspectionScanBtnClick(View view, BasePopWindow window) {
        // Re-read from the fragment's current activity before the camera permission request, which
        // is sent with request code 100.
        mainActivity = (MainActivity) getActivity();
        mainActivity.requestPermission(100, "android.permission.CAMERA");
    }

    @Override
    public void onDoorsClick(View view, InitDoorsBean.Machines info, BasePopWindow window) {
        // The chosen machine goes to the presenter first, then the popup closes.
        mPresenter.doorsClick(info);
        window.disMiss();
    }

    @Override
    public void onCancelBtnClick(View view, BasePopWindow window) {
        mPresenter.cancelScanPop(getContext());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume and tells listeners of "fp_refresh" to refresh too.
        initData();
        Intent fp_refresh = new Intent("fp_refresh");
        getActivity().sendBroadcast(fp_refresh);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    //设置轮播内容
    private void initTopCard(View view) {
        // Four copies of the same placeholder image feed the banner adapter alongside dataSource.
        List<Integer> list = new ArrayList<>(4);
        list.add(R.drawable.def_qq);
        list.add(R.drawable.def_qq);
        list.add(R.drawable.def_qq);
        list.add(R.drawable.def_qq);

        // dataSource holds only the current user. getSwitchAccount indexes into it, so its position
        // must be 0.
        dataSource.add(AppUtils.getUserBean());

        adapter_top = new BannerAdapter(getContext(), list, dataSource, this);

        LinearLayoutManager linearLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView_top.setLayoutManager(linearLayout);
        recyclerView_top.setHasFixedSize(true);
        recyclerView_top.setAdapter(adapter_top);
        // Starts at position 40 (4 images × 10), a multiple of the image count. PagerSnapHelper
        // then stops scrolling on one card at a time.
        recyclerView_top.scrollToPosition(list.size() * 10);
        new PagerSnapHelper().attachToRecyclerView(recyclerView_top);

    }

    @Override
    public void onPullDownRefresh() {
        super.onPullDownRefresh();
        initData();
        Intent fp_refresh = new Intent("fp_refresh");
        getActivity().sendBroadcast(fp_refresh);
    }

    @OnClick(R.id.fl_messageContainer)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.fl_messageContainer:
                // The presenter shows the scan popup with this fragment as its listener, so button
                // taps come back to onFaceScanBtnClick, onInspectionScanBtnClick and
                // onCancelBtnClick.
                mPresenter.showScanPop(getContext(), this);
                break;


        }
    }

    /**
     * The context must be an Activity, because it is cast; the alpha is applied to that activity's
     * whole window.
     */
    public void setAlpha(Context mContext, float alpha) {
        Activity activity = (Activity) mContext;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }



    /**
     * Dims the window to 0.5 while the door popup is open, and its dismiss listener puts it back
     * to 1. popupWindowDoors keeps the latest popup so the float ball can check isShowing.
     */
    public void showDoorsDialog(Context mContext, String comId, DoorsOpenPop.MyPopupWindowOnClickListener listener) {
        this.popupWindowDoors = new DoorsOpenPop(comId);
        popupWindowDoors.initPopupWindow(mContext, listener);
        popupWindowDoors.setCancelOnTouchOutside(true);
        popupWindowDoors.setOnDismissListener(new BasePopWindow.OnPopupWindowDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(mContext, 1F);
            }
        });
        setAlpha(mContext, 0.5F);
        popupWindowDoors.showPop(mContext, R.layout.doors_ppw);
    }

    /**
     * Maps user type "1", "2" and "3" to role labels; any other value gives "error".
     */
    private String Career() {
        String career = null;
        switch (AppUtils.getUserType()) {
            case "1":
                career = "经理";
                break;
            case "2":
                career = "客服";
                break;
            case "3":
                career = "维修工";
                break;
            default:
                career = "error";
                break;
        }
        return career;
    }

    @Override
    protected void initData() {
        super.initData();
        // Asks the presenter for fresh data, then notifies the pager adapter. The adapter comes
        // from initViewPager, so this runs only after initView.
        mPresenter.getHomeData();
        adapter.notifyDataSetChanged();

    }

    //viewPager initial
    private void initViewPager() {
        adapter = new MyFragmentAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // Pager swipes move the selected tab here, and onTabSelected moves the pager when a tab is
        // tapped, so the two stay in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    //tab initial
    private void initTabLayout() {
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void refreshMissionData(List<FragmentMissionTopBean> fragmentMissionTopBeanList) {

        refreshCompleted();

    }

    @Override
    public void refreshMissionDataFailed(String msg) {
        // The presenter has shown msg; the pull-down ends as after a reply.
        refreshCompleted();
    }

    @Override
    public void getDataError(String error) {
        UIUtils.showToast(error);
    }


    @Override
    public String getToken() {
        return SharePreUtils.getUtils().getToken();

    }

    @Override
    public String getAccount() {
        return SharePreUtils.getUtils().getAccount();
    }

    @Override
    public String getComNo() {
        return SharePreUtils.getUtils().getComNo();
    }

    @Override
    public String getStatus(int status) {
        // Gives the decimal text of the status, e.g. 1 becomes "1".
        return String.valueOf(status);
    }

    /**
     * The position indexes dataSource, which holds only the current user at index 0.
     */
    @Override
    public String getSwitchAccount(View view, int position) {
        return dataSource.get(position).getInfo().getPhone();
    }

    @Override
    public void changeStatusSuccess(ChangeStatusBean changeStatusBean) {
    }

    @Override
    public void change_status(View view, int position) {
        // The view must carry a tag: when it equals the rest_status icon id the presenter gets 0,
        // otherwise 1.
        mPresenter.changeStatus(view, view.getTag().equals(R.mipmap.rest_status) ? 0 : 1);
    }


    /**
     * Registered for "mission_refresh" in initView, it runs the same refresh steps as onResume.
     */
    private class Reciever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            FragmentMission.this.initData();
            Intent fp_refresh = new Intent("fp_refresh");
            getActivity().sendBroadcast(fp_refresh);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 is handled: a RESULT_OK opens face management, and any other code or
        // result is ignored.
        switch (requestCode) {
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    ActivityFaceManage.goToActivity(getContext());
                }
                break;
            default:
                break;
        }
    }

}

/*
 * Builds an employee profile screen inside a pull-to-zoom scroll view. initView inflates three
 * layouts (zoom area, header and content), hands them to the scroll view, then looks up their
 * child views and makes this fragment their click listener. The header counts come first from the
 * cached UserBean and are refilled after each finished pull. The presenter's initMineHeaderSuccess
 * callback can overwrite the same views with MineHeaderBean data. onClick maps each clicked view
 * id to an activity, and the view fields stay null until initView has run.
 */
package com.garvoto.homestead.employee.mission_service;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ecloud.pulltozoomview.PullToZoomBase;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.example.hxy_baseproject.utils.SharePreUtils;
import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseFragment;
import com.garvoto.homestead.employee.bean.LogoutBean;
import com.garvoto.homestead.employee.bean.MineHeaderBean;
import com.garvoto.homestead.employee.bean.UserBean;
import com.garvoto.homestead.employee.login.ActivityLogin;
import com.garvoto.homestead.employee.mission_service.presenter.MissionServicePresenterImpl;
import com.garvoto.homestead.employee.mission_service.view.MineView;
import com.garvoto.homestead.employee.setting.SettingActivity;
import com.garvoto.homestead.employee.utils.ImageLoadUtils;
import com.garvoto.homestead.employee.widget.CircleImageView;
import com.garvoto.homestead.employee.widget.WaveView;

public class FragmentMissionService extends QMBaseFragment<MissionServicePresenterImpl> implements MineView, View.OnClickListener {

    /**
     * Left package-private because the binder assigns it directly; initView dereferences it at
     * once, so binding must happen before initView is called.
     */
    @Bind(R.id.zoomScrollView)
    PullToZoomScrollViewEx zoomScrollView;
    private RelativeLayout rl_complain;
    private RelativeLayout rl_owner_info;
    private RelativeLayout rl_repair;
    private RelativeLayout rl_check;
    private RelativeLayout rl_face_manage;
    private RelativeLayout rl_about_us;

    private View iv_logout;

    private CircleImageView head_img;
    private TextView tv_nickname;
    private TextView tv_handler_num;
    private TextView tv_handler_text;
    private TextView tv_finished_num;
    private TextView tv_finished_text;
    private TextView tv_finished_rate_num;
    private TextView tv_finished_rate_text;
    /**
     * Also serves as the refresh guard: the pull listener checks isAnimating before starting
     * another refresh.
     */
    private WaveView waveView;

    public FragmentMissionService() {
        // Required empty public constructor
    }

    @Override
    public int bindingLayout() {
        return R.layout.fragment_mission_service;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The presenter receives this fragment as its view, so callbacks such as
        // initMineHeaderSuccess and logoutSuccess arrive here.
        mPresenter = new MissionServicePresenterImpl(this);

        // Inflated with no parent, so the layout parameters on the XML root are not applied here;
        // each view is attached only when it is handed to the scroll view.
        View scaleHead = LayoutInflater.from(getContext()).inflate(R.layout.mine_zoom_header, null, false);

        zoomScrollView.setZoomView(scaleHead);

        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.mine_header_view, null, false);
        zoomScrollView.setHeaderView(headerView);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.mine_header_content, null, false);
        zoomScrollView.setScrollContentView(contentView);

        zoomScrollView.setZoomEnabled(true);
        zoomScrollView.setParallax(false);
        zoomScrollView.setHideHeader(false);
        zoomScrollView.setOnPullZoomListener(new PullToZoomBase.OnPullZoomListener() {
            @Override
            public void onPullZooming(int newScrollValue) {

            }

            @Override
            public void onPullZoomEnd() {
                // Refresh the header once per pull, while the wave isn't already running
                if (!waveView.isAnimating()) {
                    waveView.startAnimation();
                    initHeaderData();
                }
            }
        });

        // These run while initView is still executing, before any user pull can end, so waveView
        // and the text views are set by the time onPullZoomEnd touches them.
        initZoomView(scaleHead);
        initHeaderView(headerView);
        initButtomView(contentView);
    }

    private void initZoomView(View scaleHead) {
        iv_logout = scaleHead.findViewById(R.id.iv_logout);
        // Despite the field name, onClick sends this view to SettingActivity rather than logging
        // out.
        iv_logout.setOnClickListener(this);
    }

    /**
     * Each of the six rows uses this fragment as its listener, and onClick tells them apart by
     * view id.
     */
    private void initButtomView(View contentView) {
        rl_complain = (RelativeLayout) contentView.findViewById(R.id.rl_complain);
        rl_complain.setOnClickListener(this);

        rl_owner_info = (RelativeLayout) contentView.findViewById(R.id.rl_owner_info);
        rl_owner_info.setOnClickListener(this);

        rl_repair = (RelativeLayout) contentView.findViewById(R.id.rl_repair);
        rl_repair.setOnClickListener(this);

        rl_check = (RelativeLayout) contentView.findViewById(R.id.rl_check);
        rl_check.setOnClickListener(this);

        rl_face_manage = (RelativeLayout) contentView.findViewById(R.id.rl_face_manage);
        rl_face_manage.setOnClickListener(this);

        rl_about_us = (RelativeLayout) contentView.findViewById(R.id.rl_about_us);
        rl_about_us.setOnClickListener(this);
    }

    private void initHeaderView(View headerView) {

        waveView = (WaveView) headerView.findViewById(R.id.waveView);
        head_img = (CircleImageView) headerView.findViewById(R.id.circleImage_headImg);

        tv_nickname = (TextView) headerView.findViewById(R.id.tv_nickname);
        tv_handler_num = (TextView) headerView.findViewById(R.id.tv_handler_num);
        tv_handler_text = (TextView) headerView.findViewById(R.id.tv_handler_text);
        tv_finished_num = (TextView) headerView.findViewById(R.id.tv_finished_num);
        tv_finished_text = (TextView) headerView.findViewById(R.id.tv_finished_text);
        tv_finished_rate_num = (TextView) headerView.findViewById(R.id.tv_finished_rate_num);
        tv_finished_rate_text = (TextView) headerView.findViewById(R.id.tv_finished_rate_text);

        // Only the three number views get this asset font; the text labels keep their layout font.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/04b_03b.TTF");
        tv_handler_num.setTypeface(typeface);
        tv_finished_num.setTypeface(typeface);
        tv_finished_rate_num.setTypeface(typeface);

        // Called last, after every text view has been looked up, because it writes into them.
        initHeaderData();
    }

    /**
     * Reads the locally cached UserBean rather than fetching anything, so a pull refresh shows
     * whatever was saved last; a null anywhere in the getUserBean().getInfo().getStatistics()
     * chain throws NullPointerException here.
     */
    private void initHeaderData() {
        UserBean userBean = AppUtils.getUserBean();
        String userName = userBean.getInfo().getUsername();
        tv_nickname.setText(userName);

        // Appending "" turns each count into a String, so 12 becomes "12"; an int passed on its
        // own would select setText(int), which treats the number as a string resource id. The
        // grade is set exactly as returned.
        tv_handler_num.setText(userBean.getInfo().getStatistics().getDisposedCount() + "");
        tv_finished_num.setText(userBean.getInfo().getStatistics().getFinishedCount() + "");
        tv_finished_rate_num.setText(userBean.getInfo().getStatistics().getGrade());
    }

    @Override
    public void onClick(View v) {
        // Ids not listed below match no case, so the click does nothing.
        switch (v.getId()) {
            case R.id.iv_logout: {
                FragmentActivity activity = getActivity();
                // getActivity returns null once the fragment is detached, and the click is then
                // ignored; the other cases call getContext without such a check.
                if (activity != null) {
                    Intent intent = new Intent(activity, SettingActivity.class);
                    startActivity(intent);
                }
            }
            break;
            case R.id.rl_complain: {
                Intent intent = new Intent(getContext(), ActivityComplainRecord.class);
                // Complaints and repairs open the same ActivityComplainRecord, and this "type"
                // extra is the only thing that differs between the two cases.
                intent.putExtra("type", "complain");
                startActivity(intent);
                break;
            }
            case R.id.rl_repair: {
                Intent intent = new Intent(getContext(), ActivityComplainRecord.class);
                intent.putExtra("type", "repair");
                startActivity(intent);
                break;
            }
            case R.id.rl_check:
                startActivity(new Intent(getContext(), ActivityCheckRecord.class));
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(getContext(), ActivityAbout.class));
                break;
            // Delegates to goToOwnerInfo, which builds the same kind of plain Intent as the cases
            // above.
            case R.id.rl_owner_info: {
                goToOwnerInfo();
                break;
            }
            case R.id.rl_face_manage: {
                Intent faceIntent = new Intent(getContext(), ActivityFaceManage.class);
                startActivity(faceIntent);
                break;
            }
        }
    }

    private void goToScanHistory() {
        Intent intent = new Intent(getContext(), ActivityScanHistory.class);
        startActivity(intent);
    }

    private void goToOwnerInfo() {
        Intent intent = new Intent(getContext(), ActivityOwnerInfo.class);
        startActivity(intent);
    }

    @Override
    public void doSignInSuccess() {

    }

    @Override
    public void doSignInError(String message) {

    }

    @Override
    public void getSignInDaysSuccess() {

    }

    @Override
    public void getSignInDaysError(String message) {

    }

    @Override
    public void getAccountScoreSuccess() {

    }

    @Override
    public void getAccountScoreError(String message) {

    }

    @Override
    public void goToCommunityAnno() {
        Intent intent = new Intent(getContext(), ActivityCommunityAnno.class);
        startActivity(intent);
    }

    /**
     * These three getters read SharePreUtils on every call instead of caching values in the
     * fragment, so callers always get what was saved most recently.
     */
    @Override
    public String getAccount() {
        return SharePreUtils.getUtils().getAccount();
    }

    @Override
    public String getToken() {
        return SharePreUtils.getUtils().getToken();
    }

    @Override
    public String getComNo() {
        return SharePreUtils.getUtils().getComNo();
    }

    /**
     * Shows the server message, clears the saved account, token and password by saving null, and
     * only after that opens ActivityLogin through the context.
     */
    @Override
    public void logoutSuccess(LogoutBean logoutBean) {
        UIUtils.showToast(logoutBean.getMessage());
        SharePreUtils.getUtils().saveAccount(null);
        SharePreUtils.getUtils().saveToken(null);
        SharePreUtils.getUtils().saveTruePwd(null);
        Intent intent = new Intent(getContext(), ActivityLogin.class);
        getContext().startActivity(intent);
    }

    /**
     * Overwrites the same text views that initHeaderData fills, using MineHeaderBean fields
     * instead, so whichever runs last wins. A later pull puts the cached UserBean values back but
     * leaves the head image loaded here, with R.mipmap.default_com passed alongside the URL.
     */
    @Override
    public void initMineHeaderSuccess(MineHeaderBean mineHeaderBean) {
        String headImgUrl = mineHeaderBean.getInfo().getManage_brand();
        ImageLoadUtils.displayImg(this, headImgUrl, head_img, R.mipmap.default_com);

        String nickName = mineHeaderBean.getInfo().getManage_name();
        tv_nickname.setText(nickName);

        // Uses the same "" conversion as initHeaderData.
        tv_handler_num.setText(mineHeaderBean.getInfo().getDisposedCount() + "");
        tv_finished_num.setText(mineHeaderBean.getInfo().getFinishedCount() + "");
        tv_finished_rate_num.setText(mineHeaderBean.getInfo().getGrade());

    }

    /**
     * Only shows a toast; the header keeps whatever values it already shows.
     */
    @Override
    public void initMineHeaderError(String errorMsg) {
        UIUtils.showToast(errorMsg);
    }
}

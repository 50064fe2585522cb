/*
 * Shows a paged list of registered faces, filtered by one of three identity tabs, and lets the
 * user add, edit or delete entries. The selected tab index plus one is the type sent to the
 * presenter, which answers through initFaceSuccess or initFaceError. The fields page, loadMore and
 * newType are set before each request and read in those callbacks to decide whether to replace,
 * append or empty the list. Tabs are disabled while a request is pending and re-enabled in both
 * callbacks. Results from the add and edit screens return through onActivityResult, which reloads
 * the list or patches the matching row in place.
 */
package com.garvoto.homestead.employee.mission_service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.utils.GsonUtil;
import com.example.hxy_baseproject.utils.SharePreUtils;
import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.adapter.SingleTextSelectAdapter;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.bean.BeanFaceManage;
import com.garvoto.homestead.employee.mission_service.adapter.FaceManageAdapter;
import com.garvoto.homestead.employee.mission_service.intoface.enter_face.SelectIdentityActivity;
import com.garvoto.homestead.employee.mission_service.presenter.FaceManagePresenterImpl;
import com.garvoto.homestead.employee.mission_service.view.FaceManageView;
import com.garvoto.homestead.employee.widget.CircleTimer.SimplePaddingDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityFaceManage extends QMBaseActivity<FaceManagePresenterImpl> implements FaceManageView, FaceManageAdapter.MyOnItemClickListener {

    @Bind(R.id.recycler_notificationList)
    RecyclerView recyclerNotificationList;
    @Bind(R.id.rv_head_list)
    RecyclerView rv_head_list;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    public static final String FACE_SOURCE_HOMEOWNER = "业主";
    public static final String FACE_SOURCE_STAFF = "员工";
    public static final String FACE_SOURCE_TEMPORARY = "临时";

    /**
     * The order sets the type numbers, because callers add one to the selected index:
     * FACE_SOURCE_STAFF is type 1, FACE_SOURCE_HOMEOWNER is 2 and FACE_SOURCE_TEMPORARY is 3.
     */
    public static final String[] heads = {FACE_SOURCE_STAFF, FACE_SOURCE_HOMEOWNER, FACE_SOURCE_TEMPORARY};

    private FaceManageAdapter adapter;
    private SingleTextSelectAdapter headAdapter;

    @Bind(R.id.fl_iv_right)
    FrameLayout fl_iv_right;
    @Bind(R.id.iv_right)
    ImageView iv_right;

    /**
     * Id of the face waiting to be deleted. It is set in onItemDelete just before the presenter
     * call, and the presenter reads it back through getFaceId.
     */
    private int faceId;
    // 刷新列表时使用，是否有新的标签被选中
    private boolean newType = false;
    // 分页加载所取数据的页码
    private int page = 1;
    // 是否使用分页加载
    private boolean loadMore = false;
    // 人脸列表的数据源
    private List<BeanFaceManage.ListBean> dataSource = new ArrayList<>();
    // 录入人脸请求码
    public static int INTO_THE_FACE = 1;
    // 编辑人脸请求码
    public static int EDIT_THE_FACE = 2;

    public static void goToActivity(Context from) {
        from.startActivity(new Intent(from, ActivityFaceManage.class));
    }

    @OnClick({R.id.fl_back, R.id.fl_iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back://  返回
                finish();
                break;

            case R.id.fl_iv_right://  录入人脸
                // The request code INTO_THE_FACE makes onActivityResult reload the list when this
                // screen returns RESULT_OK.
                SelectIdentityActivity.openIt(this, -1, INTO_THE_FACE);
                break;
        }
    }

    @Override
    public void onItemDelete(View v, int position) {
        // Only entries with a positive id start a delete; other taps do nothing. faceId must be
        // set before deleteFace, because the presenter receives no argument.
        if (dataSource.get(position).getId() > 0) {
            faceId = dataSource.get(position).getId();
            mPresenter.deleteFace();
        }
    }

    @Override
    public void onItemEdit(View v, int position) {
        // Identity follows the tab order. For example, the third tab (index 2) gives identity 3.
        int identity = headAdapter.getSelectIdx() + 1;
        FaceEditActivity.openIt(this, identity, dataSource.get(position), EDIT_THE_FACE);
        switch (identity) {
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("人脸管理");

        fl_iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.mipmap.btn_face_add);
        // The presenter is created here, so it must exist before initData triggers the first load
        // through refreshList.
        mPresenter = new FaceManagePresenterImpl(this);

        initRefreshLayout(refreshLayout, true, true);
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        refreshList();
    }

    // 刷新列表
    private void refreshList() {
        // Resetting to page 1 with loadMore false makes initFaceSuccess clear the old rows before
        // adding the new ones.
        page = 1;
        loadMore = false;
        getFaceManageList(page);
    }

    // 当前页面已加载到底部，开始分页加载
    private void loadNewPage() {
        // The page number is advanced before the request. Setting loadMore makes the success
        // callback append rows instead of replacing them.
        this.page++;
        loadMore = true;
        getFaceManageList(this.page);
    }

    // 获取人脸列表
    private void getFaceManageList(int page) {
        // The type comes from the tab selected at the moment of the request, not from the tab the
        // list was loaded for.
        int type = headAdapter.getSelectIdx() + 1;
        // 数据加载完成前不允许点击
        headAdapter.setSelectable(false);
        // Page number and page size go to the presenter as strings, with the size fixed at 10.
        mPresenter.getFaceManageList(type, page + "", "10");
    }

    // 初始化 recyclerView 列表
    private void initRecyclerView() {
        // 人脸列表
        recyclerNotificationList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerNotificationList.addItemDecoration(new SimplePaddingDecoration(
                this,
                true, 0,
                (getResources().getDimensionPixelSize(R.dimen.dp10))));
        adapter = new FaceManageAdapter(dataSource, this, this);
        recyclerNotificationList.setAdapter(adapter);

        // 人群标签列表
        rv_head_list.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        headAdapter = new SingleTextSelectAdapter(Arrays.asList(heads), this);
        rv_head_list.setAdapter(headAdapter);
        headAdapter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tab switch, so that a failed load empties the list instead of leaving
                // the previous tab's rows on screen.
                newType = true;
                refreshList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void requestSuccess(BaseBean bean, int type) {

    }

    @Override
    public void requestError(BaseBean bean, int type) {

    }

    @Override
    public void requestError(String msg, int type) {
        UIUtils.showToast(msg);
    }

    @Override
    public String getAccount() {
        // The account is read from shared preferences each time it is requested.
        return SharePreUtils.getUtils().getAccount();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_face_manage;
    }

    @Override
    public void onPullDownRefresh() {
        super.onPullDownRefresh();
        // Both the user's pull-down and programmatic reloads after an add, edit or delete pass
        // through here.
        refreshList();
    }

    @Override
    public void onPullLoadMore() {
        super.onPullLoadMore();
        loadNewPage();
    }

    @Override
    public String getFaceId() {
        // Returned as a string. It is 0 if no delete has been requested yet.
        return faceId + "";
    }

    // 加载失败回调
    @Override
    public void initFaceError(String msg) {
        // A failed page is asked for again by the next load-more.
        if (loadMore) page--;
        // After a tab switch fails, the old tab's rows are dropped and the adapter is set to the
        // new type, so an empty list is shown for that tab.
        if (newType) {
            dataSource.clear();
            adapter.setType(headAdapter.getSelectIdx() + 1);
            adapter.notifyDataSetChanged();
        }
        newType = false;
        // Tabs are re-enabled and both the refresh and load-more indicators are stopped, whichever
        // one was running.
        headAdapter.setSelectable(true);
        refreshCompleted();
        loadMoreCompleted();
    }

    // 加载人脸成功回调
    @Override
    public void initFaceSuccess(BeanFaceManage beanFaceManage) {
        newType = false;
        headAdapter.setSelectable(true);

        // A refresh replaces the rows; a load-more appends them. For example, page 2 with 10
        // results after 10 existing rows gives 20.
        if (!loadMore) dataSource.clear();
        dataSource.addAll(beanFaceManage.getList());
        // The adapter is given the current tab's type so rows render for that identity.
        adapter.setType(headAdapter.getSelectIdx() + 1);
        adapter.notifyDataSetChanged();

        refreshCompleted();
        loadMoreCompleted();
    }

    // 删除人脸成功回调
    @Override
    public void deleteFaceSuccess() {
        refreshList();
        this.onPullDownRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new face reloads the list only when the add screen reports RESULT_OK.
        if (requestCode == INTO_THE_FACE && resultCode == Activity.RESULT_OK) {// 录入完成后刷新列表
            this.onPullDownRefresh();
        } else if (requestCode == EDIT_THE_FACE) {
            // The edit result carries either an identityChanged flag or a serialized bean of the
            // edited face.
            String beanStr = data.getStringExtra("bean");

            // 改了标签刷新列表
            boolean identityChanged = data.getBooleanExtra("identityChanged", false);
            // identityChanged 为 true, 重新加载列表, 忽略 bean
            if (identityChanged) {
                // A changed identity moves the face to another tab, so the whole list is reloaded
                // rather than one row patched.
                this.onPullDownRefresh();

            } else if (!TextUtils.isEmpty(beanStr)) {// 来自 FaceEditActivity 的回调为 beanStr, 修改列表里对象的属性
                BeanFaceManage.ListBean bean = GsonUtil.jsonToBean(beanStr, BeanFaceManage.ListBean.class);
                int length = dataSource == null ? 0 : dataSource.size();
                for (int i = 0; i < length; i++) {
                    BeanFaceManage.ListBean faceBean = dataSource.get(i);
                    // Rows are matched by id. Only expire time and status are copied from the
                    // edited bean, and only the first matching row is redrawn.
                    if (faceBean.getId() == bean.getId()) {// 找到它
                        faceBean.setExpire_time(bean.getExpire_time());
                        faceBean.setStatus(bean.getStatus());
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }
}

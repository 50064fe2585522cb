/*
 * Shows the community announcements as one unpaged list that every load replaces. The list is
 * fetched on start, on pull-down, on load-more and after each add or delete succeeds. Adding goes
 * through a popup dialog whose save callback sends the title and content. Deleting passes a row's
 * view and position to the presenter, and getCId turns a row position into the announcement id as
 * a string.
 */
package com.garvoto.homestead.employee.mission_service;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.hxy_baseproject.utils.SharePreUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.bean.CommunityAnnoBean;
import com.garvoto.homestead.employee.mission_service.adapter.CommunityAnnoAdapter;
import com.garvoto.homestead.employee.mission_service.presenter.CommunityAnnoPresenterImpl;
import com.garvoto.homestead.employee.mission_service.view.CommunityAnnoView;
import com.garvoto.homestead.employee.popupwindow.CommunityAnnoAddDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityCommunityAnno extends QMBaseActivity<CommunityAnnoPresenterImpl> implements CommunityAnnoView, CommunityAnnoHolder.MyOnItemClickListener, CommunityAnnoAddDialog.MyOnClickListener {
    @Bind(R.id.fl_back)
    FrameLayout fl_back;
    @Bind(R.id.fl_iv_right)
    FrameLayout fl_iv_right;
    @Bind(R.id.recyclerView)
    RecyclerView ry_view;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CommunityAnnoAdapter adapter;
    private List<CommunityAnnoBean.ReturnValue> dataSource = new ArrayList<>();
    private CommunityAnnoAddDialog ppwAddAnno;

    @Override
    public int setLayoutId() {
        return R.layout.activity_community_anno;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("社区公告");
        initRecyclerView();
        // The adapter is built first because initAnnoSuccess notifies it.
        mPresenter = new CommunityAnnoPresenterImpl(this);
        mPresenter.initAnno();
        initRefreshLayout(refreshLayout, true, false);
    }

    private void initRecyclerView() {
        adapter = new CommunityAnnoAdapter(dataSource, this, this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);//创建布局管理
        ry_view.setLayoutManager(layoutManager);
        ry_view.setAdapter(adapter);//设置Adapter
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.fl_back, R.id.fl_iv_right})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_iv_right:
                showAddAnnoPpw();
                break;
        }
    }




    @Override
    public void onItemDeleteClick(View view, int position) {
        // The presenter gets the position, not the id. getCId reads the id from dataSource, so the
        // position must still match the list being shown.
        mPresenter.deleteComNotice(view, position);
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
    public String getComNo() {
        return SharePreUtils.getUtils().getComNo();
    }

    @Override
    public String getCId(View view, int position) {
        // Concatenating with an empty string gives the id as text, so 42 becomes "42".
        return dataSource.get(position).getCid() + "";
    }



    @Override
    public void initAnnoSuccess(CommunityAnnoBean communityAnnoBean) {
        // The full list is replaced, so a load-more reply shows the same announcements again
        // instead of adding to them.
        dataSource.clear();
        dataSource.addAll(communityAnnoBean.getReturnValue());
        adapter.notifyDataSetChanged();
        refreshCompleted();
        loadMoreCompleted();
    }

    @Override
    public void initAnnoError(String err_msg) {
        // The presenter has shown err_msg; the indicators end as after a reply.
        refreshCompleted();
        loadMoreCompleted();
    }

    @Override
    public void addAnnoSuccess() {
        // A successful add reloads the whole list instead of inserting into dataSource locally,
        // and delAnnoSuccess does the same after a delete.
        mPresenter.initAnno();
    }

    @Override
    public void delAnnoSuccess() {
        mPresenter.initAnno();

    }

    /**
     * 显示添加社区公告弹窗
     */
    private void showAddAnnoPpw() {
        // The dialog is created once and reused, so later openings keep the same instance and
        // listeners.
        if (ppwAddAnno == null) {
            ppwAddAnno = new CommunityAnnoAddDialog();
            ppwAddAnno.initPopupWindow(this, this);
        }
        ppwAddAnno.showPop(this, R.layout.community_anno_add_dialog);
    }

    @Override
    public void onSaveClick(View view, String title, String content) {
        mPresenter.addComNotice(title, content);
        // The dialog closes as soon as the request is sent, before the add has succeeded.
        ppwAddAnno.disMiss();
    }

    @Override
    public void onPullDownRefresh() {
        super.onPullDownRefresh();
        mPresenter.initAnno();
    }

    @Override
    public void onPullLoadMore() {
        super.onPullLoadMore();
        // There is no paging, so load-more fetches and replaces the same full list that refresh
        // does.
        mPresenter.initAnno();
    }
    @Override
    public void onAnnoItemClick(View view, int position) {

    }

    @Override
    public void onAnnoItemLongClick(View view, int position) {

    }
}

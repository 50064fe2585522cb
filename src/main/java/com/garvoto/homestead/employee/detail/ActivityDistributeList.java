/*
 * Shows a pageable list of employees and assigns the current task to the one the user taps.
 * initView sets up the adapter over dataSource and then asks DistributeListPresenterImpl for a
 * page. Pull-to-refresh and load-more change startRow before each request, and the reply replaces
 * dataSource. A tap on a row goes from DistributeListHolder to chooseEmployee and then to the
 * presenter. The presenter reads the request values through the DistributeListView getters, and a
 * successful assignment returns RESULT_OK to the caller.
 */
package com.garvoto.homestead.employee.detail;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.utils.SharePreUtils;
import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.bean.DistributeEmployeeListBean;
import com.garvoto.homestead.employee.detail.adapter.DistributeListAdapter;
import com.garvoto.homestead.employee.detail.presenter.DistributeListPresenterImpl;
import com.garvoto.homestead.employee.detail.view.DistributeListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityDistributeList extends QMBaseActivity<DistributeListPresenterImpl> implements DistributeListView, DistributeListHolder.MyOnItemClickListener {
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.recyclerView)
    RecyclerView ry_view;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter keeps this same list instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<DistributeEmployeeListBean> dataSource = new ArrayList<>();
    @Bind(R.id.fl_iv_right)
    FrameLayout fl_iv_right;



    private DistributeListAdapter adapter;
    /**
     * startRow is the offset of the page being requested, and it moves in steps of pageSize: 0,
     * 10, 20 and so on.
     */
    private int startRow = 0;
    private int pageSize = 10;

    private String[] names = new String[30];
    private String[] types = new String[30];


    private String name_selector;
    private String type_num;
    private String type_selector;
    private String listId; // 任务单号
    private String card_type;


    @Override
    public int setLayoutId() {
        return R.layout.activity_distribute_list;
    }


    /**
     * The adapter is set before the first request, so a quick reply already has something to
     * notify.
     */
    @Override
    protected void initView() {
        super.initView();
        setTitleText("选择员工");
        listId = getIntent().getStringExtra("listId");
        card_type = getIntent().getStringExtra("card_type");
        iv_right.setVisibility(View.INVISIBLE);

        initRecyclerView();
        mPresenter = new DistributeListPresenterImpl(this);
        mPresenter.initDistributeList();
        initRefreshLayout(refreshLayout, true, false);
    }

    private void initRecyclerView() {
        adapter = new DistributeListAdapter(dataSource, this, this);
        ry_view.setLayoutManager(new GridLayoutManager(this, 1));
        ry_view.setAdapter(adapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Resets the offset to 0 before asking again, so a refresh always gets the first page.
     */
    @Override
    public void onPullDownRefresh() { // 下拉刷新
        super.onPullDownRefresh();
        startRow = 0;
        mPresenter.initDistributeList();
    }

    /**
     * Advances the offset by one page before the request. For example, startRow goes from 10 to
     * 20, and the presenter reads 20 through getStartRow.
     */
    @Override
    public void onPullLoadMore() { // 上推加载更多
        super.onPullLoadMore();
        startRow += pageSize;
        mPresenter.initDistributeList();
    }

    @OnClick({R.id.fl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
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
    public String getComNo() {
        return SharePreUtils.getUtils().getComNo();
    }

    @Override
    public int getStartRow() {
        return startRow;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public String getType() {
        return card_type;
    }

    @Override
    public String getListId() {
        return listId;
    }

    /**
     * Maps a row position to that employee's staff id as a string. The position must lie within
     * dataSource.
     */
    @Override
    public String getDealMan(int position) { //得到选择的人传到接口
        return dataSource.get(position).getStaff_id() + "";
    }

    /**
     * Each reply clears the list before adding, so after a load-more the screen shows only that
     * page, not the pages before it. Both indicators are stopped, whichever one started the
     * request.
     */
    @Override
    public void initDistributeListSuccess(List<DistributeEmployeeListBean> bean) {
        dataSource.clear();
        dataSource.addAll(bean);
        adapter.notifyDataSetChanged();
        refreshCompleted();
        loadMoreCompleted();
    }

    @Override
    public void initDistributeListError(String e) {
        UIUtils.showToast(e);
        // The indicators end as after a reply; a failed load-more's rows are asked for again by
        // the next one (after a failed refresh the offset is already 0).
        if (startRow > 0) startRow -= pageSize;
        refreshCompleted();
        loadMoreCompleted();
    }

    /**
     * RESULT_OK tells the screen that opened this one that the task was assigned, and
     * onBackPressed then closes this screen.
     */
    @Override
    public void workDistributeSuccess(BaseBean bean) {
        UIUtils.showToast("任务已分配");
        setResult(Activity.RESULT_OK);
        onBackPressed();
    }

    /**
     * Passes the tapped view and row position to the presenter. getDealMan can turn that position
     * into a staff id from dataSource.
     */
    @Override
    public void chooseEmployee(View view, int position) { //员工点击事件 分配任务
        mPresenter.workDistribute(view, position);
    }
}

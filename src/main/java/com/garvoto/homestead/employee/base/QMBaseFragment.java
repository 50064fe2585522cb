/*
 * Base fragment that connects a SmartRefreshLayout's pull-down refresh and pull-up load-more
 * gestures to two overridable hooks, and offers helpers that end each animation. A subclass first
 * passes its layout to initRefreshLayout, which stores it in refreshLayout. The library then calls
 * onRefresh or onLoadmore, which forward to onPullDownRefresh or onPullLoadMore. When the data
 * arrives, the subclass calls refreshCompleted or loadMoreCompleted. Those helpers use the stored
 * field, so initRefreshLayout must run first.
 */
package com.garvoto.homestead.employee.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.example.hxy_baseproject.base.BaseFragment;
import com.example.hxy_baseproject.base.IBasePresenter;
import com.example.hxy_baseproject.base.IBaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 业务基类Fragment
 * 1.可用于 刷新加载
 * 2.提供mPresenter
 */
public abstract class QMBaseFragment<T extends IBasePresenter> extends BaseFragment<T> implements IBaseView, OnLoadmoreListener, OnRefreshListener {

    /**
     * Nothing in this class assigns this field.
     */
    protected T mPresenter;
    protected SmartRefreshLayout refreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View view) {
    }

    protected void initRefreshLayout(SmartRefreshLayout layout) {
        // Shortcut that enables both gestures.
        initRefreshLayout(layout, true, true);
    }

    protected void initRefreshLayout(SmartRefreshLayout refreshLayout, boolean canLoadMore, boolean canRefresh) {
        this.refreshLayout = refreshLayout;
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // This fragment listens to both gestures, which is how the hooks below get called.
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Passing false turns that gesture off, while the listener stays attached.
        refreshLayout.setEnableLoadmore(canLoadMore);
        refreshLayout.setEnableRefresh(canRefresh);
    }


    /**
     * Does nothing by default; override it to reload the data, then call refreshCompleted.
     */
    public void onPullDownRefresh() {
    }

    public void onPullLoadMore() {
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        onPullDownRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        onPullLoadMore();
    }

    /**
     * The delay goes straight to finishRefresh. refreshLayout is only set by initRefreshLayout, so
     * calling this before it throws a NullPointerException.
     */
    protected void refreshCompleted(int delayed) {
        refreshLayout.finishRefresh(delayed);
    }

    protected void refreshCompleted() {
        refreshCompleted(100);
    }

    protected void loadMoreCompleted(int delayed) {
        refreshLayout.finishLoadmore(delayed);
    }

    /**
     * Unlike refreshCompleted(), which waits 100, this ends load-more with no delay.
     */
    protected void loadMoreCompleted() {
        refreshLayout.finishLoadmore(0);
    }

}

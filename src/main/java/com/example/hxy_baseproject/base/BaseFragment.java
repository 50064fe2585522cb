/*
 * Base fragment that inflates bindingLayout() in onCreateView and binds ButterKnife to the
 * inflated view. It then runs initView(view) and initData() before returning the view.
 */
package com.example.hxy_baseproject.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment基类: 加载bindingLayout()的布局, 绑定ButterKnife, 再调用initView(view)和initData()。
 */
public abstract class BaseFragment<T extends IBasePresenter> extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(bindingLayout(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    public abstract int bindingLayout();

    protected abstract void initView(View view);

    protected void initData() {
    }
}

/*
 * Binds FragmentMission's six view fields by finding each required view in the source by id and
 * casting it to the field's type, and makes taps on the message container call onViewClicked.
 * unbind clears the same six fields, so bind must run before the fragment uses them and unbind
 * after it stops.
 */
package com.garvoto.homestead.employee.mission;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvoto.homestead.employee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentMission$$ViewBinder<T extends FragmentMission> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is absent, and the quoted
        // text names the field in that error.
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        // The description names both the field and the click method, since this one view serves
        // both bindings.
        view = finder.findRequiredView(source, R.id.fl_messageContainer, "field 'fl_messageContainer' and method 'onViewClicked'");
        target.fl_messageContainer = finder.castView(view, R.id.fl_messageContainer, "field 'fl_messageContainer'");
        // The listener goes on the view found for fl_messageContainer; DebouncingOnClickListener
        // filters rapid repeat taps before doClick forwards the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recycler_hori, "field 'recyclerView_top'");
        target.recyclerView_top = finder.castView(view, R.id.recycler_hori, "field 'recyclerView_top'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is nulled here, in the same order, so the fragment keeps no views
        // after its layout is gone.
        target.viewPager = null;
        target.tabLayout = null;
        target.tv_address = null;
        target.fl_messageContainer = null;
        target.recyclerView_top = null;
        target.refreshLayout = null;
    }
}

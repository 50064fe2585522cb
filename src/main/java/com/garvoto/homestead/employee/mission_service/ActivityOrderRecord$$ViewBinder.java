/*
 * Connects an ActivityOrderRecord to its layout views. bind looks up each id in source through the
 * finder, casts the view into the matching target field and, for six ids, routes debounced clicks
 * to target.onViewClicked, which switches on the clicked view's id. unbind clears the eight fields
 * again. The ids and fields must stay in step with the activity's layout and its @Bind fields.
 */
package com.garvoto.homestead.employee.mission_service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvoto.homestead.employee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T is bounded by ActivityOrderRecord so that bind can write the activity's package-visible view
 * fields and call onViewClicked directly.
 */
public class ActivityOrderRecord$$ViewBinder<T extends ActivityOrderRecord> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error that quotes the description string when the id is
        // absent from source, and castView does the same when the view's class does not match the
        // field's type.
        target.ry_view = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'ry_view'"), R.id.recyclerView, "field 'ry_view'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        // A single lookup serves both the field and the click listener, so the listener is
        // attached to the same view that the field holds.
        View view = (View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
        target.tv_confirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
        // DebouncingOnClickListener drops rapid repeat clicks and passes on p0, the clicked view,
        // so that onViewClicked can tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // fl_iv_right is only bound as a field and gets no click listener.
        target.fl_iv_right = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_iv_right, "field 'fl_iv_right'"), R.id.fl_iv_right, "field 'fl_iv_right'");
        View view1 = (View) finder.findRequiredView(source, R.id.tv_date_time, "field 'tv_date_time' and method 'onViewClicked'");
        target.tv_date_time = (TextView) finder.castView(view1, R.id.tv_date_time, "field 'tv_date_time'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = (View) finder.findRequiredView(source, R.id.tv_worker, "field 'tv_worker' and method 'onViewClicked'");
        target.tv_worker = (TextView) finder.castView(view2, R.id.tv_worker, "field 'tv_worker'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = (View) finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onViewClicked'");
        target.iv_right = (ImageView) finder.castView(view3, R.id.iv_right, "field 'iv_right'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = (View) finder.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onViewClicked'");
        target.tv_type = (TextView) finder.castView(view4, R.id.tv_type, "field 'tv_type'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // This handler belongs to fl_back, which has no field on the target and is looked up
            // only to attach its listener.
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls the same eight fields that bind set. The click listeners stay attached to their views,
     * and fl_back has no field to clear.
     */
    @Override
    public void unbind(T target) {
        target.ry_view = null;
        target.refreshLayout = null;
        target.tv_confirm = null;
        target.fl_iv_right = null;
        target.tv_date_time = null;
        target.tv_worker = null;
        target.iv_right = null;
        target.tv_type = null;
    }
}

/*
 * Connects an ActivityOwnerInfo to its layout views. bind looks up each id in source, casts the
 * view into the matching target field and attaches debounced click listeners that call
 * target.onViewClicked for tv_confirm and fl_back. unbind nulls the seven fields again. The ids
 * must match the activity's layout and its @Bind fields.
 */
package com.garvoto.homestead.employee.mission_service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvoto.homestead.employee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T is bounded by ActivityOwnerInfo so that bind can assign the activity's package-visible fields
 * and call its onViewClicked.
 */
public class ActivityOwnerInfo$$ViewBinder<T extends ActivityOwnerInfo> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error that names the field when the id is missing from
        // source, and castView does the same when the view's class does not fit the field.
        target.ry_view = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'ry_view'"), R.id.recyclerView, "field 'ry_view'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        // The three EditTexts are bound only as fields; the activity reads their text as building,
        // unit and room filters.
        target.et_building_num = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_building_num, "field 'et_building_num'"), R.id.et_building_num, "field 'et_building_num'");
        target.et_unit_num = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_unit_num, "field 'et_unit_num'"), R.id.et_unit_num, "field 'et_unit_num'");
        target.et_room_num = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_room_num, "field 'et_room_num'"), R.id.et_room_num, "field 'et_room_num'");
        // A single lookup both fills tv_confirm and receives the listener, so the field and the
        // clickable view are the same object.
        View view = (View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
        target.tv_confirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
        // The debouncing listener drops rapid repeat taps and passes the clicked view on, so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                             @Override
                                             public void doClick(View p0) {
                                                 target.onViewClicked(p0);
                                             }
                                         });
        target.fl_iv_right = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_iv_right, "field 'fl_iv_right'"), R.id.fl_iv_right, "field 'fl_iv_right'");
        ((View) finder.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
                                                                                                                // This handler is for fl_back, which has a listener
                                                                                                                // but no field on the target.
                                                                                                                @Override
                                                                                                                public void doClick(View p0) {
                                                                                                                    target.onViewClicked(p0);
                                                                                                                }
                                                                                                            }
        );
    }

    /**
     * Clears the seven fields that bind assigned; the listeners remain on the views.
     */
    @Override
    public void unbind(T target) {
        target.ry_view = null;
        target.refreshLayout = null;
        target.et_building_num = null;
        target.et_unit_num = null;
        target.et_room_num = null;
        target.tv_confirm = null;
        target.fl_iv_right = null;
    }
}

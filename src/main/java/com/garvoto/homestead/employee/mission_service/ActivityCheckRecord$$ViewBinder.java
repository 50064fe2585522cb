/*
 * Connects an ActivityCheckRecord to its inflated layout. bind looks up each view by id in source
 * and casts it into the matching field of target. For the date, worker, confirm and back views it
 * also sets a debouncing click listener that forwards the click to target.onViewClicked. unbind
 * clears the same seven fields so the activity stops holding the views.
 */
package com.garvoto.homestead.employee.mission_service;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.garvoto.homestead.employee.R;

public class ActivityCheckRecord$$ViewBinder<T extends ActivityCheckRecord> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout, so a renamed or removed id fails at bind time instead of surfacing later as a null
    // field.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'ry_view'");
    target.ry_view = finder.castView(view, R.id.recyclerView, "field 'ry_view'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_iv_right, "field 'fl_iv_right'");
    target.fl_iv_right = finder.castView(view, R.id.fl_iv_right, "field 'fl_iv_right'");
    view = finder.findRequiredView(source, R.id.tv_date_time, "field 'tv_date_time' and method 'onViewClicked'");
    target.tv_date_time = finder.castView(view, R.id.tv_date_time, "field 'tv_date_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_worker, "field 'tv_worker' and method 'onViewClicked'");
    target.tv_worker = finder.castView(view, R.id.tv_worker, "field 'tv_worker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    // The back button is looked up only for its click listener; it has no field on the target,
    // which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are released; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ry_view = null;
    target.refreshLayout = null;
    target.tv_confirm = null;
    target.fl_iv_right = null;
    target.tv_date_time = null;
    target.tv_worker = null;
    target.iv_right = null;
  }
}

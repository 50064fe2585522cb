/*
 * Connects ActivityScanHistory's layout views and click handlers to the activity through
 * ButterKnife's Finder. bind looks up each required id in source and casts it into the matching
 * target field. The confirm, date, worker and back views each get a DebouncingOnClickListener that
 * forwards to target.onViewClicked, which tells them apart by view id. unbind only nulls the six
 * fields and does not remove the listeners.
 */
package com.garvoto.homestead.employee.mission_service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvoto.homestead.employee.R;

public class ActivityScanHistory$$ViewBinder<T extends ActivityScanHistory> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView makes binding fail when the id is absent from the layout, and the quoted
    // description names the field in that error. castView then checks the view against the field's
    // type.
    target.ry_view = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'ry_view'"), R.id.recyclerView, "field 'ry_view'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    View view;
    // One lookup serves both the field and the click listener, so the description names both for
    // the error message.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    // Debouncing drops a click that lands before the previous one has been processed, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.fl_iv_right = finder.castView((View) finder.findRequiredView(source, R.id.fl_iv_right, "field 'fl_iv_right'"), R.id.fl_iv_right, "field 'fl_iv_right'");
    view = finder.findRequiredView(source, R.id.tv_date_time, "field 'tv_date_time' and method 'onViewClicked'");
    target.tv_date_time = finder.castView(view, R.id.tv_date_time, "field 'tv_date_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_worker, "field 'tv_worker' and method 'onViewClicked'");
    target.tv_worker = finder.castView(view, R.id.tv_worker, "field 'tv_worker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back button is looked up only for its click and has no field to assign, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the listeners set in bind still hold target.
    target.ry_view = null;
    target.refreshLayout = null;
    target.tv_confirm = null;
    target.fl_iv_right = null;
    target.tv_date_time = null;
    target.tv_worker = null;
  }
}

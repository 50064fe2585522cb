/*
 * Connects an ActivityCommunityAnno to its layout. bind looks up the list, refresh layout, back
 * button and add button by id and stores each in its field. It gives the two buttons debouncing
 * listeners that call target.onViewClicked, and unbind clears all four fields.
 */
package com.garvoto.homestead.employee.mission_service;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.garvoto.homestead.employee.R;

public class ActivityCommunityAnno$$ViewBinder<T extends ActivityCommunityAnno> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'ry_view'");
    target.ry_view = finder.castView(view, R.id.recyclerView, "field 'ry_view'");
    // Debouncing drops a click that follows another too closely, so a double tap does not run
    // onViewClicked twice.
    view = finder.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onViewClicked'");
    target.fl_back = finder.castView(view, R.id.fl_back, "field 'fl_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_iv_right, "field 'fl_iv_right' and method 'onViewClicked'");
    target.fl_iv_right = finder.castView(view, R.id.fl_iv_right, "field 'fl_iv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Listeners set in bind stay on the views; only the fields are released.
   */
  @Override public void unbind(T target) {
    target.ry_view = null;
    target.fl_back = null;
    target.fl_iv_right = null;
    target.refreshLayout = null;
  }
}

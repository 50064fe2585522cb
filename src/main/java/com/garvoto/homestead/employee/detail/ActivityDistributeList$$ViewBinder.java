/*
 * Connects ActivityDistributeList's layout to its fields. bind casts the list, refresh layout and
 * the two right-hand title views into the target, and sends back clicks to target.onViewClicked
 * through a debouncing listener. unbind nulls the four stored fields.
 */
package com.garvoto.homestead.employee.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvoto.homestead.employee.R;

public class ActivityDistributeList$$ViewBinder<T extends ActivityDistributeList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field ry_view is filled from the view with id recyclerView. The description names the
    // field, so a missing id is reported by field name.
    target.ry_view = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'ry_view'"), R.id.recyclerView, "field 'ry_view'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.fl_iv_right = finder.castView(finder.findRequiredView(source, R.id.fl_iv_right, "field 'fl_iv_right'"), R.id.fl_iv_right, "field 'fl_iv_right'");
    target.iv_right = finder.castView(finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'"), R.id.iv_right, "field 'iv_right'");
    // The back view is looked up only so it can get its click listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ry_view = null;
    target.refreshLayout = null;
    target.fl_iv_right = null;
    target.iv_right = null;
  }
}

/*
 * Binds the face management screen's views into the activity's fields and wires up its click
 * handling. bind looks up each required view by id in the source, casts it to the field's type and
 * stores it on the target. The add button and the back button both send debounced clicks to the
 * target's onViewClicked. unbind nulls every view field that bind set.
 */
package com.garvoto.homestead.employee.mission_service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvoto.homestead.employee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityFaceManage$$ViewBinder<T extends ActivityFaceManage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerNotificationList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_notificationList, "field 'recyclerNotificationList'"), R.id.recycler_notificationList, "field 'recyclerNotificationList'");
    target.rv_head_list = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_head_list, "field 'rv_head_list'"), R.id.rv_head_list, "field 'rv_head_list'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    // A single lookup serves both the field and the click listener. Its description names both, so
    // an error about a missing view says what needed it.
    View view = (View) finder.findRequiredView(source, R.id.fl_iv_right, "field 'fl_iv_right' and method 'onViewClicked'");
    target.fl_iv_right = (FrameLayout) finder.castView(view, R.id.fl_iv_right, "field 'fl_iv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_right = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'"), R.id.iv_right, "field 'iv_right'");
    // fl_back is looked up only to attach its listener. No field stores it, so unbind has nothing
    // to clear for it.
    view = (View) finder.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerNotificationList = null;
    target.rv_head_list = null;
    target.refreshLayout = null;
    target.fl_iv_right = null;
    target.iv_right = null;
  }
}

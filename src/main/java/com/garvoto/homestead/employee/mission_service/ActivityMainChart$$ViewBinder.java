/*
 * Binds the chart screen's view fields into the activity and attaches its click handling. bind
 * finds each required view by id, casts it and stores it. The month tab, year tab and back button
 * also get a debounced listener that forwards to the target's onViewClicked, reusing one lookup
 * per control. unbind nulls the four fields.
 */
package com.garvoto.homestead.employee.mission_service;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvoto.homestead.employee.R;

public class ActivityMainChart$$ViewBinder<T extends ActivityMainChart> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // iv_right is stored as a field only and gets no click listener.
    target.iv_right = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'"), R.id.iv_right, "field 'iv_right'");
    View view = (View) finder.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'onViewClicked'");
    target.tv_month = (TextView) finder.castView(view, R.id.tv_month, "field 'tv_month'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_year, "field 'tv_year' and method 'onViewClicked'");
    target.tv_year = (TextView) finder.castView(view, R.id.tv_year, "field 'tv_year'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onViewClicked'");
    target.fl_back = (FrameLayout) finder.castView(view, R.id.fl_back, "field 'fl_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_right = null;
    target.tv_month = null;
    target.tv_year = null;
    target.fl_back = null;
  }
}

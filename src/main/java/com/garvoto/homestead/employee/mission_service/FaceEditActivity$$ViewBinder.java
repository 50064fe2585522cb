/*
 * Connects FaceEditActivity's five layout views to its fields and sends taps on three of them to
 * its onViewClicked handler. bind must run after the layout is inflated, because every lookup is
 * required and fails when an id is missing. unbind then clears the same five fields so the views
 * are no longer referenced.
 */
package com.garvoto.homestead.employee.mission_service;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvoto.homestead.employee.R;

public class FaceEditActivity$$ViewBinder<T extends FaceEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The date row both fills a field and forwards clicks. The description string is used only in
    // the error raised when the view is absent or of the wrong type.
    view = finder.findRequiredView(source, R.id.ll_face_date, "field 'll_face_date' and method 'onViewClicked'");
    target.ll_face_date = finder.castView(view, R.id.ll_face_date, "field 'll_face_date'");
    // The debouncing listener drops repeated taps in quick succession, so one tap starts one
    // picker or request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_face_identity, "field 'll_face_identity' and method 'onViewClicked'");
    target.ll_face_identity = finder.castView(view, R.id.ll_face_identity, "field 'll_face_identity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_enable_sel and tv_date get no listener, so the activity only shows, hides or fills them.
    view = finder.findRequiredView(source, R.id.ll_enable_sel, "field 'll_enable_sel'");
    target.ll_enable_sel = finder.castView(view, R.id.ll_enable_sel, "field 'll_enable_sel'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_face_enable, "field 'tv_face_enable' and method 'onViewClicked'");
    target.tv_face_enable = finder.castView(view, R.id.tv_face_enable, "field 'tv_face_enable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ll_face_date = null;
    target.ll_face_identity = null;
    target.ll_enable_sel = null;
    target.tv_date = null;
    target.tv_face_enable = null;
  }
}

/*
 * Binder that looks up the view with id zoomScrollView, casts it and stores it in the fragment's
 * field on bind, then clears that field on unbind so the fragment keeps no reference to a released
 * view.
 */
package com.garvoto.homestead.employee.mission_service;

import android.view.View;

import butterknife.ButterKnife;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.garvoto.homestead.employee.R;

public class FragmentMissionService$$ViewBinder<T extends FragmentMissionService> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.zoomScrollView, "field 'zoomScrollView'");
    target.zoomScrollView = (PullToZoomScrollViewEx) finder.castView(view, R.id.zoomScrollView, "field 'zoomScrollView'");
  }

  @Override public void unbind(T target) {
    target.zoomScrollView = null;
  }
}

/*
 * Finds the required recycler view in the activity's layout and assigns it to the activity's
 * recycler_view field when the activity is bound.
 */
package com.garvoto.homestead.employee.mission_service.intoface.enter_face;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garvoto.homestead.employee.R;

public class SelectEnterFaceIdentityActivity$$ViewBinder<T extends SelectEnterFaceIdentityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the field on unbind means the activity no longer holds the view.
    target.recycler_view = null;
  }
}

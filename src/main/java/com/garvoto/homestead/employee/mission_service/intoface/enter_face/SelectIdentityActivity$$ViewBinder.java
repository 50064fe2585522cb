/*
 * Wires up the identity screen's views: it finds four required views, stores only the staff row in
 * its field, and sends clicks on all four to onViewClicked, which tells them apart by id.
 */
package com.garvoto.homestead.employee.mission_service.intoface.enter_face;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvoto.homestead.employee.R;

public class SelectIdentityActivity$$ViewBinder<T extends SelectIdentityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_identity_stuff, "field 'll_identity_stuff' and method 'onViewClicked'");
    target.ll_identity_stuff = finder.castView(view, R.id.ll_identity_stuff, "field 'll_identity_stuff'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // cannot open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_identity_owner, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_identity_temporary, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the stored field is cleared; the click listeners stay on the views.
    target.ll_identity_stuff = null;
  }
}

/*
 * Binds the three views of the help-release activity to its fields by resource id, and routes
 * clicks on the publish text to the activity's click handler. Unbinding clears those fields again.
 */
package com.garvoto.homestead.employee.help;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvoto.homestead.employee.R;

public class ReleaseHelpActivity$$ViewBinder<T extends com.garvoto.homestead.employee.help.ReleaseHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so every
    // bound id must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.release_fabu, "field 'release_fabu' and method 'onClickView'");
    target.release_fabu = finder.castView(view, R.id.release_fabu, "field 'release_fabu'");
    // The debouncing listener ignores clicks that arrive too close together, so a quick double tap
    // does not start publishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release_edit, "field 'release_edit'");
    target.release_edit = finder.castView(view, R.id.release_edit, "field 'release_edit'");
    view = finder.findRequiredView(source, R.id.release_imgs, "field 'release_imgs'");
    target.release_imgs = finder.castView(view, R.id.release_imgs, "field 'release_imgs'");
  }

  /**
   * Nulls each bound field so the activity stops holding its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.release_fabu = null;
    target.release_edit = null;
    target.release_imgs = null;
  }
}

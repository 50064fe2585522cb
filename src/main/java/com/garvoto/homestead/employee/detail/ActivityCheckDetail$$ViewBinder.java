/*
 * Connects ActivityCheckDetail's layout to its fields and its click handler. bind looks up each
 * required view in source, casts it into the matching target field, and sends clicks on the deny,
 * pass, back and close views to target.onViewClicked through debouncing listeners, which drop
 * rapid repeat clicks. unbind clears only the four fields that bind stored.
 */
package com.garvoto.homestead.employee.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvoto.homestead.employee.R;

public class ActivityCheckDetail$$ViewBinder<T extends ActivityCheckDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error findRequiredView raises when the id is absent, so
    // a layout without deny_button fails here at bind time.
    view = finder.findRequiredView(source, R.id.deny_button, "field 'deny_button' and method 'onViewClicked'");
    target.deny_button = finder.castView(view, R.id.deny_button, "field 'deny_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pass_button, "field 'pass_button' and method 'onViewClicked'");
    target.pass_button = finder.castView(view, R.id.pass_button, "field 'pass_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fl_iv_right is stored but given no listener, so the shared view variable is not needed for
    // it.
    target.fl_iv_right = finder.castView(finder.findRequiredView(source, R.id.fl_iv_right, "field 'fl_iv_right'"), R.id.fl_iv_right, "field 'fl_iv_right'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onViewClicked'");
    target.fl_back = finder.castView(view, R.id.fl_back, "field 'fl_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close view only gets a listener and is never stored, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.close_button, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the stored fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.deny_button = null;
    target.pass_button = null;
    target.fl_iv_right = null;
    target.fl_back = null;
  }
}

/*
 * Sets the activity's webView field to the view with id webView when binding, and fails if that
 * view is missing. Unbinding sets the field back to null.
 */
package com.garvoto.homestead.employee.base;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.garvoto.homestead.employee.R;

// Generated code from Butter Knife. Do not modify!
public class WebpagePreviewActivity$$ViewBinder<T extends com.garvoto.homestead.employee.base.WebpagePreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}

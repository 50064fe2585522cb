/*
 * Looks up the required WebView with id webView in the source, casts it into
 * ActivityAboutUs.webView, and clears that field again on unbind.
 */
package com.garvoto.homestead.employee.mission_service;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.garvoto.homestead.employee.R;

public class ActivityAboutUs$$ViewBinder<T extends ActivityAboutUs> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}

/*
 * Connects ActivityAbout's three TextView fields to the views with matching ids and disconnects
 * them again. bind looks up each required view in the source, failing with the quoted field
 * description if it is absent, and casts it into the field; unbind sets the same three fields back
 * to null so the activity stops holding the views.
 */
package com.garvoto.homestead.employee.mission_service;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvoto.homestead.employee.R;

public class ActivityAbout$$ViewBinder<T extends ActivityAbout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_agreement, "field 'userAgreement'");
    target.userAgreement = finder.castView(view, R.id.user_agreement, "field 'userAgreement'");
    view = finder.findRequiredView(source, R.id.version_tv, "field 'version'");
    target.version = finder.castView(view, R.id.version_tv, "field 'version'");
    view = finder.findRequiredView(source, R.id.check_update, "field 'checkUpdate'");
    target.checkUpdate = finder.castView(view, R.id.check_update, "field 'checkUpdate'");
  }

  @Override public void unbind(T target) {
    target.userAgreement = null;
    target.version = null;
    target.checkUpdate = null;
  }
}

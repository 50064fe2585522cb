/*
 * Binds the guide screen's pager, indicator group and start button into the activity's fields. A
 * click on the start button triggers the activity's parameterless onViewClicked. unbind clears
 * those three fields again.
 */
package com.garvoto.homestead.employee.login;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvoto.homestead.employee.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.tvBtn_start, "field 'tvBtnStart' and method 'onViewClicked'");
    target.tvBtnStart = finder.castView(view, R.id.tvBtn_start, "field 'tvBtnStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other screens' binders, no view is passed on, because the target handler
        // takes no argument.
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the three bound fields are cleared; the listener stays on the button itself.
   */
  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.radioGroup = null;
    target.tvBtnStart = null;
  }
}

/*
 * Fills MainActivity's view fields from the inflated layout, wires its bottom-tab containers to
 * onViewClicked, and clears those fields again on unbind. bind looks up each id through the
 * Finder, casts it to the field's type and, for clickable tabs, attaches a listener that forwards
 * the clicked view. Every field set in bind is nulled in unbind, so the two lists must change
 * together when a binding is added or removed.
 */
package com.garvoto.homestead.employee;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends com.garvoto.homestead.employee.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // every bound view must exist in activity_main.
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop'");
    target.tvShop = finder.castView(view, R.id.tv_shop, "field 'tvShop'");
    // ll_shop binds both a field and the click handler, hence the combined description; the field
    // cast below uses the field-only text.
    view = finder.findRequiredView(source, R.id.ll_shop, "field 'llShop' and method 'onViewClicked'");
    target.llShop = finder.castView(view, R.id.ll_shop, "field 'llShop'");
    // The debouncing listener drops a repeated tap that arrives before the previous click has been
    // handled, so one quick double tap triggers one tab switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_Housekeeper, "field 'll_Housekeeper' and method 'onViewClicked'");
    target.ll_Housekeeper = finder.castView(view, R.id.ll_Housekeeper, "field 'll_Housekeeper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_Opendoor, "field 'll_Opendoor' and method 'onViewClicked'");
    target.ll_Opendoor = finder.castView(view, R.id.ll_Opendoor, "field 'll_Opendoor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_RemoteGate, "field 'll_RemoteGate' and method 'onViewClicked'");
    target.ll_RemoteGate = finder.castView(view, R.id.ll_RemoteGate, "field 'll_RemoteGate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvMine is bound as a field only; taps land on its container ll_mine.
    view = finder.findRequiredView(source, R.id.tv_mine, "field 'tvMine'");
    target.tvMine = finder.castView(view, R.id.tv_mine, "field 'tvMine'");
    view = finder.findRequiredView(source, R.id.ll_mine, "field 'llMine' and method 'onViewClicked'");
    target.llMine = finder.castView(view, R.id.ll_mine, "field 'llMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvCommunity gets no listener; it is only bound.
    view = finder.findRequiredView(source, R.id.tv_community, "field 'tvCommunity'");
    target.tvCommunity = finder.castView(view, R.id.tv_community, "field 'tvCommunity'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field lets the activity drop its view references once unbinding happens.
    target.llContainer = null;
    target.tvShop = null;
    target.llShop = null;
    target.ll_Housekeeper = null;
    target.ll_Opendoor = null;
    target.ll_RemoteGate = null;
    target.tvMine = null;
    target.llMine = null;
    target.tvCommunity = null;
  }
}

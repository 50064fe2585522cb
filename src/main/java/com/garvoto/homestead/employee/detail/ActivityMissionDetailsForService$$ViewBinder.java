/*
 * Binds the views of the mission details screen to the activity's fields and wires its click
 * handling. bind looks up each id in source through the finder, casts the view when the field has
 * a specific type, and stores it on target. Five views get a debouncing click listener that
 * forwards to target.onViewClicked, which then switches on the view id. unbind clears every field
 * that bind set and is only meaningful after bind has run.
 */
package com.garvoto.homestead.employee.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvoto.homestead.employee.R;

/**
 * Generic over T so it can also bind a subclass of the activity, since every field it touches is
 * declared on that activity.
 */
public class ActivityMissionDetailsForService$$ViewBinder<T extends com.garvoto.homestead.employee.detail.ActivityMissionDetailsForService> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below is attached right after its own
    // view is found and before the variable is reassigned.
    View view;
    // findRequiredView fails with an error that includes the description string when the id is
    // missing from the layout, so each id here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.fl_iv_right, "field 'fl_iv_right'");
    target.fl_iv_right = finder.castView(view, R.id.fl_iv_right, "field 'fl_iv_right'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onViewClicked'");
    target.fl_back = finder.castView(view, R.id.fl_back, "field 'fl_back'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run again, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.distribution_submit, "field 'distribution_submit' and method 'onViewClicked'");
    target.distribution_submit = finder.castView(view, R.id.distribution_submit, "field 'distribution_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nine_grid_view, "field 'nine_grid_view'");
    target.nine_grid_view = finder.castView(view, R.id.nine_grid_view, "field 'nine_grid_view'");
    view = finder.findRequiredView(source, R.id.nine_video_grid_view, "field 'nine_video_grid_view'");
    target.nine_video_grid_view = finder.castView(view, R.id.nine_video_grid_view, "field 'nine_video_grid_view'");
    view = finder.findRequiredView(source, R.id.nine_audio_grid_view, "field 'nine_audio_grid_view'");
    target.nine_audio_grid_view = finder.castView(view, R.id.nine_audio_grid_view, "field 'nine_audio_grid_view'");
    view = finder.findRequiredView(source, R.id.image_watcher, "field 'image_watcher'");
    target.image_watcher = finder.castView(view, R.id.image_watcher, "field 'image_watcher'");
    view = finder.findRequiredView(source, R.id.iv_submit_bg, "field 'iv_submit_bg'");
    target.iv_submit_bg = finder.castView(view, R.id.iv_submit_bg, "field 'iv_submit_bg'");
    view = finder.findRequiredView(source, R.id.tv_location_txt, "field 'tv_location_txt'");
    target.tv_location_txt = finder.castView(view, R.id.tv_location_txt, "field 'tv_location_txt'");
    view = finder.findRequiredView(source, R.id.tv_content_txt, "field 'tv_content_txt'");
    target.tv_content_txt = finder.castView(view, R.id.tv_content_txt, "field 'tv_content_txt'");
    view = finder.findRequiredView(source, R.id.tv_submit_txt, "field 'tv_submit_txt'");
    target.tv_submit_txt = finder.castView(view, R.id.tv_submit_txt, "field 'tv_submit_txt'");
    view = finder.findRequiredView(source, R.id.tv_image_txt, "field 'tv_image_txt'");
    target.tv_image_txt = finder.castView(view, R.id.tv_image_txt, "field 'tv_image_txt'");
    view = finder.findRequiredView(source, R.id.tv_video_txt, "field 'tv_video_txt'");
    target.tv_video_txt = finder.castView(view, R.id.tv_video_txt, "field 'tv_video_txt'");
    view = finder.findRequiredView(source, R.id.tv_audio_txt, "field 'tv_audio_txt'");
    target.tv_audio_txt = finder.castView(view, R.id.tv_audio_txt, "field 'tv_audio_txt'");
    view = finder.findRequiredView(source, R.id.ll_image_video_audio, "field 'll_image_video_audio'");
    target.ll_image_video_audio = finder.castView(view, R.id.ll_image_video_audio, "field 'll_image_video_audio'");
    view = finder.findRequiredView(source, R.id.ic_card, "field 'ic_card'");
    // No castView here because the field is declared as a plain View, so any view type under this
    // id is accepted.
    target.ic_card = view;
    view = finder.findRequiredView(source, R.id.rv_trace, "field 'rv_trace'");
    target.rv_trace = finder.castView(view, R.id.rv_trace, "field 'rv_trace'");
    view = finder.findRequiredView(source, R.id.ll_collapse, "field 'll_collapse' and method 'onViewClicked'");
    // Stored as a plain View because the activity only changes its visibility and listens for
    // clicks.
    target.ll_collapse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_trace_root, "field 'll_trace_root'");
    target.ll_trace_root = view;
    view = finder.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onViewClicked'");
    target.tv_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id is looked up only to attach a click listener; it has no field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.tv_trace_switch, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.fl_iv_right = null;
    target.fl_back = null;
    target.tv_location = null;
    target.tv_content = null;
    target.distribution_submit = null;
    target.nine_grid_view = null;
    target.nine_video_grid_view = null;
    target.nine_audio_grid_view = null;
    target.image_watcher = null;
    target.iv_submit_bg = null;
    target.tv_location_txt = null;
    target.tv_content_txt = null;
    target.tv_submit_txt = null;
    target.tv_image_txt = null;
    target.tv_video_txt = null;
    target.tv_audio_txt = null;
    target.ll_image_video_audio = null;
    target.ic_card = null;
    target.rv_trace = null;
    target.ll_collapse = null;
    target.ll_trace_root = null;
    target.tv_close = null;
  }
}

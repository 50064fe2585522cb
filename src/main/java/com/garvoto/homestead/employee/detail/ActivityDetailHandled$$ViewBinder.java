/*
 * Connects the views of the detail screen's layout to the matching fields of an
 * ActivityDetailHandled, and later clears them. bind looks up each id in the source through the
 * finder, casts the view to the field's declared type and stores it on the target. Only the back
 * button also gets a click listener, which forwards to the target's onViewClicked. unbind sets the
 * same fields back to null, so the target must not use these views once it has run. A view added
 * to one method has to be added to the other as well.
 */
package com.garvoto.homestead.employee.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvoto.homestead.employee.R;

/**
 * The type bound lets the same binder fill the fields of any subclass of the activity. Fields are
 * written directly on the target, so none of them may be private.
 */
public class ActivityDetailHandled$$ViewBinder<T extends ActivityDetailHandled> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes binding fail
   * at once rather than leave a null field. The quoted description names the field in that
   * failure. The single local view is reused for each lookup; this works because each result is
   * stored on the target before the next lookup overwrites it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_iv_right, "field 'fl_iv_right'");
    // castView takes its type from the field being assigned. If the view at this id is of another
    // class, the cast fails with an error that carries the description string.
    target.fl_iv_right = finder.castView(view, R.id.fl_iv_right, "field 'fl_iv_right'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onViewClicked'");
    target.fl_back = finder.castView(view, R.id.fl_back, "field 'fl_back'");
    // The listener must be attached here, while view still holds the back button; after the next
    // lookup it would land on another view. The debouncing base class filters out rapid repeat
    // clicks, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so the target can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_career, "field 'tv_career'");
    target.tv_career = finder.castView(view, R.id.tv_career, "field 'tv_career'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.countDownCircleProgressView, "field 'countDownCircleProgressView'");
    target.countDownCircleProgressView = finder.castView(view, R.id.countDownCircleProgressView, "field 'countDownCircleProgressView'");
    view = finder.findRequiredView(source, R.id.civ_header_img, "field 'civ_header_img'");
    target.civ_header_img = finder.castView(view, R.id.civ_header_img, "field 'civ_header_img'");
    view = finder.findRequiredView(source, R.id.tv_button_card_name, "field 'tv_button_card_name'");
    target.tv_button_card_name = finder.castView(view, R.id.tv_button_card_name, "field 'tv_button_card_name'");
    view = finder.findRequiredView(source, R.id.tv_button_card_tel, "field 'tv_button_card_tel'");
    target.tv_button_card_tel = finder.castView(view, R.id.tv_button_card_tel, "field 'tv_button_card_tel'");
    view = finder.findRequiredView(source, R.id.tv_button_card_addr, "field 'tv_button_card_addr'");
    target.tv_button_card_addr = finder.castView(view, R.id.tv_button_card_addr, "field 'tv_button_card_addr'");
    view = finder.findRequiredView(source, R.id.tv_date_time, "field 'tv_date_time'");
    target.tv_date_time = finder.castView(view, R.id.tv_date_time, "field 'tv_date_time'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.nine_grid_view, "field 'nine_grid_view'");
    target.nine_grid_view = finder.castView(view, R.id.nine_grid_view, "field 'nine_grid_view'");
    view = finder.findRequiredView(source, R.id.nine_video_grid_view, "field 'nine_video_grid_view'");
    target.nine_video_grid_view = finder.castView(view, R.id.nine_video_grid_view, "field 'nine_video_grid_view'");
    view = finder.findRequiredView(source, R.id.nine_audio_grid_view, "field 'nine_audio_grid_view'");
    target.nine_audio_grid_view = finder.castView(view, R.id.nine_audio_grid_view, "field 'nine_audio_grid_view'");
    view = finder.findRequiredView(source, R.id.image_watcher, "field 'image_watcher'");
    target.image_watcher = finder.castView(view, R.id.image_watcher, "field 'image_watcher'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
    target.iv_bg = finder.castView(view, R.id.iv_bg, "field 'iv_bg'");
    view = finder.findRequiredView(source, R.id.tv_location_txt, "field 'tv_location_txt'");
    target.tv_location_txt = finder.castView(view, R.id.tv_location_txt, "field 'tv_location_txt'");
    view = finder.findRequiredView(source, R.id.tv_content_txt, "field 'tv_content_txt'");
    target.tv_content_txt = finder.castView(view, R.id.tv_content_txt, "field 'tv_content_txt'");
    view = finder.findRequiredView(source, R.id.ratingBar_serviceAttitude, "field 'ratingBar_serviceAttitude'");
    target.ratingBar_serviceAttitude = finder.castView(view, R.id.ratingBar_serviceAttitude, "field 'ratingBar_serviceAttitude'");
    view = finder.findRequiredView(source, R.id.ratingBar_serviceSpeed, "field 'ratingBar_serviceSpeed'");
    target.ratingBar_serviceSpeed = finder.castView(view, R.id.ratingBar_serviceSpeed, "field 'ratingBar_serviceSpeed'");
    view = finder.findRequiredView(source, R.id.ratingBar_Quality, "field 'ratingBar_Quality'");
    target.ratingBar_Quality = finder.castView(view, R.id.ratingBar_Quality, "field 'ratingBar_Quality'");
    view = finder.findRequiredView(source, R.id.ll_evaluate, "field 'll_evaluate'");
    target.ll_evaluate = finder.castView(view, R.id.ll_evaluate, "field 'll_evaluate'");
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate'");
    target.tv_evaluate = finder.castView(view, R.id.tv_evaluate, "field 'tv_evaluate'");
    view = finder.findRequiredView(source, R.id.ll_stars, "field 'll_stars'");
    target.ll_stars = finder.castView(view, R.id.ll_stars, "field 'll_stars'");
    view = finder.findRequiredView(source, R.id.tv_image_txt, "field 'tv_image_txt'");
    target.tv_image_txt = finder.castView(view, R.id.tv_image_txt, "field 'tv_image_txt'");
    view = finder.findRequiredView(source, R.id.tv_video_txt, "field 'tv_video_txt'");
    target.tv_video_txt = finder.castView(view, R.id.tv_video_txt, "field 'tv_video_txt'");
    view = finder.findRequiredView(source, R.id.tv_audio_txt, "field 'tv_audio_txt'");
    target.tv_audio_txt = finder.castView(view, R.id.tv_audio_txt, "field 'tv_audio_txt'");
    view = finder.findRequiredView(source, R.id.ll_image_video_audio, "field 'll_image_video_audio'");
    target.ll_image_video_audio = finder.castView(view, R.id.ll_image_video_audio, "field 'll_image_video_audio'");
  }

  /**
   * Nulls each field that bind set, so the target no longer holds the views after unbinding. The
   * back button's click listener stays on the view itself; nothing here removes it.
   */
  @Override
  public void unbind(T target) {
    target.fl_iv_right = null;
    target.fl_back = null;
    target.tv_career = null;
    target.tvTime = null;
    target.countDownCircleProgressView = null;
    target.civ_header_img = null;
    target.tv_button_card_name = null;
    target.tv_button_card_tel = null;
    target.tv_button_card_addr = null;
    target.tv_date_time = null;
    target.tv_location = null;
    target.tv_content = null;
    target.nine_grid_view = null;
    target.nine_video_grid_view = null;
    target.nine_audio_grid_view = null;
    target.image_watcher = null;
    target.iv_bg = null;
    target.tv_location_txt = null;
    target.tv_content_txt = null;
    target.ratingBar_serviceAttitude = null;
    target.ratingBar_serviceSpeed = null;
    target.ratingBar_Quality = null;
    target.ll_evaluate = null;
    target.tv_evaluate = null;
    target.ll_stars = null;
    target.tv_image_txt = null;
    target.tv_video_txt = null;
    target.tv_audio_txt = null;
    target.ll_image_video_audio = null;
  }
}

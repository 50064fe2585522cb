/*
 * Connects the detail screen's layout views to the activity's fields and forwards taps on two of
 * them to the activity's click handler. bind looks up every view by id, casts it to the field's
 * declared type and stores it in the target. For the back and submit views it also installs a
 * click listener that calls onViewClicked. unbind later clears the same fields so the activity no
 * longer holds the view objects.
 */
package com.garvoto.homestead.employee.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvoto.homestead.employee.R;

/**
 * The type bound T is what lets bind assign the activity's package-private fields and call
 * onViewClicked directly.
 */
public class ActivityDetailUnhandledWorker$$ViewBinder<T extends ActivityDetailUnhandledWorker>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * source must already hold the inflated layout: each lookup goes through findRequiredView, which
   * throws when an id is absent, and castView throws when the view's class does not match the
   * field.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // The third argument is only the text used in the exception message when the lookup or cast
    // fails.
    target.fl_iv_right = finder.castView(finder.findRequiredView(source, R.id.fl_iv_right, "field 'fl_iv_right'"), R.id.fl_iv_right, "field 'fl_iv_right'");
    // The view is looked up once and kept in a local because it is needed both for the field and
    // for attaching the click listener.
    View view = finder.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onViewClicked'");
    target.fl_back = finder.castView(view, R.id.fl_back, "field 'fl_back'");
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has been
    // handled, so one quick double tap on back does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining plain lookups only fill fields; no listener is attached, so taps on these
    // views reach the activity only through handlers it sets itself.
    target.tv_career = finder.castView(finder.findRequiredView(source, R.id.tv_career, "field 'tv_career'"), R.id.tv_career, "field 'tv_career'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    target.countDownCircleProgressView = finder.castView(finder.findRequiredView(source, R.id.countDownCircleProgressView, "field 'countDownCircleProgressView'"), R.id.countDownCircleProgressView, "field 'countDownCircleProgressView'");
    target.civ_header_img = finder.castView(finder.findRequiredView(source, R.id.civ_header_img, "field 'civ_header_img'"), R.id.civ_header_img, "field 'civ_header_img'");
    target.tv_button_card_name = finder.castView(finder.findRequiredView(source, R.id.tv_button_card_name, "field 'tv_button_card_name'"), R.id.tv_button_card_name, "field 'tv_button_card_name'");
    target.tv_button_card_tel = finder.castView(finder.findRequiredView(source, R.id.tv_button_card_tel, "field 'tv_button_card_tel'"), R.id.tv_button_card_tel, "field 'tv_button_card_tel'");
    target.tv_button_card_addr = finder.castView(finder.findRequiredView(source, R.id.tv_button_card_addr, "field 'tv_button_card_addr'"), R.id.tv_button_card_addr, "field 'tv_button_card_addr'");
    target.tv_date_time = finder.castView(finder.findRequiredView(source, R.id.tv_date_time, "field 'tv_date_time'"), R.id.tv_date_time, "field 'tv_date_time'");
    target.tv_location = finder.castView(finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'"), R.id.tv_location, "field 'tv_location'");
    target.tv_content = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
    // Same pattern as the back button: one lookup serves both the field and the listener, and both
    // taps go to the same onViewClicked, which tells them apart by view id.
    View submitView = finder.findRequiredView(source, R.id.distribution_submit, "field 'distribution_submit' and method 'onViewClicked'");
    target.distribution_submit = finder.castView(submitView, R.id.distribution_submit, "field 'distribution_submit'");
    // A debounced submit keeps a fast double tap from starting the presenter's submit request
    // twice.
    submitView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    // The three grid fields share one widget class; only the adapter set later decides whether a
    // grid shows images, video previews or audio entries.
    target.nine_grid_view = finder.castView(finder.findRequiredView(source, R.id.nine_grid_view, "field 'nine_grid_view'"), R.id.nine_grid_view, "field 'nine_grid_view'");
    target.nine_video_grid_view = finder.castView(finder.findRequiredView(source, R.id.nine_video_grid_view, "field 'nine_video_grid_view'"), R.id.nine_video_grid_view, "field 'nine_video_grid_view'");
    target.nine_audio_grid_view = finder.castView(finder.findRequiredView(source, R.id.nine_audio_grid_view, "field 'nine_audio_grid_view'"), R.id.nine_audio_grid_view, "field 'nine_audio_grid_view'");
    target.image_watcher = finder.castView(finder.findRequiredView(source, R.id.image_watcher, "field 'image_watcher'"), R.id.image_watcher, "field 'image_watcher'");
    target.iv_submit_bg = finder.castView(finder.findRequiredView(source, R.id.iv_submit_bg, "field 'iv_submit_bg'"), R.id.iv_submit_bg, "field 'iv_submit_bg'");
    target.iv_bg = finder.castView(finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'"), R.id.iv_bg, "field 'iv_bg'");
    target.tv_location_txt = finder.castView(finder.findRequiredView(source, R.id.tv_location_txt, "field 'tv_location_txt'"), R.id.tv_location_txt, "field 'tv_location_txt'");
    target.tv_content_txt = finder.castView(finder.findRequiredView(source, R.id.tv_content_txt, "field 'tv_content_txt'"), R.id.tv_content_txt, "field 'tv_content_txt'");
    target.tv_submit_txt = finder.castView(finder.findRequiredView(source, R.id.tv_submit_txt, "field 'tv_submit_txt'"), R.id.tv_submit_txt, "field 'tv_submit_txt'");
    target.et_remark = finder.castView(finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'"), R.id.et_remark, "field 'et_remark'");
    target.tv_image_txt = finder.castView(finder.findRequiredView(source, R.id.tv_image_txt, "field 'tv_image_txt'"), R.id.tv_image_txt, "field 'tv_image_txt'");
    target.tv_video_txt = finder.castView(finder.findRequiredView(source, R.id.tv_video_txt, "field 'tv_video_txt'"), R.id.tv_video_txt, "field 'tv_video_txt'");
    target.tv_audio_txt = finder.castView(finder.findRequiredView(source, R.id.tv_audio_txt, "field 'tv_audio_txt'"), R.id.tv_audio_txt, "field 'tv_audio_txt'");
    target.ll_image_video_audio = finder.castView(finder.findRequiredView(source, R.id.ll_image_video_audio, "field 'll_image_video_audio'"), R.id.ll_image_video_audio, "field 'll_image_video_audio'");
  }

  /**
   * Clears every field that bind assigned, in the same order. The listeners set on the two
   * clickable views are left on the views themselves.
   */
  @Override
  public void unbind(T target)
  {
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
    target.distribution_submit = null;
    target.nine_grid_view = null;
    target.nine_video_grid_view = null;
    target.nine_audio_grid_view = null;
    target.image_watcher = null;
    target.iv_submit_bg = null;
    target.iv_bg = null;
    target.tv_location_txt = null;
    target.tv_content_txt = null;
    target.tv_submit_txt = null;
    target.et_remark = null;
    target.tv_image_txt = null;
    target.tv_video_txt = null;
    target.tv_audio_txt = null;
    target.ll_image_video_audio = null;
  }
}

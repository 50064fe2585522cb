/*
 * Connects the face-photo camera screen's views and click handlers to an activity instance. bind
 * looks up each required view by id, casts it into the matching target field and, for the three
 * buttons, attaches a debouncing click listener that calls back into the target. unbind clears the
 * four view fields.
 */
package com.garvoto.homestead.employee.mission_service.intoface;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvoto.homestead.employee.R;

public class ZxingCameraActivity$$ViewBinder<T extends ZxingCameraActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_texture, "field 'videoTexture'");
    target.videoTexture = finder.castView(view, R.id.video_texture, "field 'videoTexture'");
    view = finder.findRequiredView(source, R.id.video_switch_flash, "field 'videoSwitchFlash' and method 'cameraOnClickListener'");
    target.videoSwitchFlash = finder.castView(view, R.id.video_switch_flash, "field 'videoSwitchFlash'");
    // The flash and switch-camera buttons share one handler, which tells them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.cameraOnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_switch_camera, "field 'videoSwitchCamera' and method 'cameraOnClickListener'");
    target.videoSwitchCamera = finder.castView(view, R.id.video_switch_camera, "field 'videoSwitchCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.cameraOnClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_record, "field 'videoRecord' and method 'recordVideoOrTakePhoto'");
    target.videoRecord = finder.castView(view, R.id.video_record, "field 'videoRecord'");
    // The shutter button calls recordVideoOrTakePhoto with no argument, unlike the other two
    // buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.recordVideoOrTakePhoto();
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind are not removed
   * from the views.
   */
  @Override public void unbind(T target) {
    target.videoTexture = null;
    target.videoSwitchFlash = null;
    target.videoSwitchCamera = null;
    target.videoRecord = null;
  }
}

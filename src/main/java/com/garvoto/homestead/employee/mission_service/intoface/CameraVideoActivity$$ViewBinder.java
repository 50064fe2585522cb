/*
 * Connects CameraVideoActivity's layout to its fields and click handlers. bind looks up each
 * required view in the source, casts it into the matching field of the target, and gives the two
 * switch icons and the record button debouncing click listeners; unbind clears the four fields
 * again.
 */
package com.garvoto.homestead.employee.mission_service.intoface;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvoto.homestead.employee.R;

public class CameraVideoActivity$$ViewBinder<T extends CameraVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_texture, "field 'videoTexture'");
    target.videoTexture = finder.castView(view, R.id.video_texture, "field 'videoTexture'");
    view = finder.findRequiredView(source, R.id.video_switch_flash, "field 'videoSwitchFlash' and method 'cameraOnClickListener'");
    target.videoSwitchFlash = finder.castView(view, R.id.video_switch_flash, "field 'videoSwitchFlash'");
    // Both switch icons route to the same handler, which tells them apart by the clicked view's
    // id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.cameraOnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.video_switch_camera, "field 'videoSwitchCamera' and method 'cameraOnClickListener'");
    target.videoSwitchCamera = finder.castView(view, R.id.video_switch_camera, "field 'videoSwitchCamera'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.cameraOnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.video_record, "field 'videoRecord' and method 'recordVideoOrTakePhoto'");
    target.videoRecord = finder.castView(view, R.id.video_record, "field 'videoRecord'");
    // The record handler takes no view argument, so the clicked view is dropped here.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.recordVideoOrTakePhoto();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields after unbind drops the target's references to the bound views.
    target.videoTexture = null;
    target.videoSwitchFlash = null;
    target.videoSwitchCamera = null;
    target.videoRecord = null;
  }
}

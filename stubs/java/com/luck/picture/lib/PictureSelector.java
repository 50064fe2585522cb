// Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by any registry): opens the gallery, reads its result and previews picked media.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    /** The gallery request whose result the activity is waiting for. */
    static PictureSelectionModel pending;

    private final Activity activity;
    private int themeStyle;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * mimeType is PictureMimeType.ofImage() or ofVideo().
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /**
     * The style laid over the activity's theme for the preview window.
     */
    public PictureSelector themeStyle(int styleId) {
        themeStyle = styleId;
        return this;
    }

    /**
     * The media of the last forResult, read from the Intent its onActivityResult got.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The result comes from the request kept by the last forResult, not from the Intent's
        // extras as in the library, so a second call, or one after the process restarts, gives an
        // empty list.
        PictureSelectionModel request = pending;
        pending = null;
        return request == null || data == null ? new ArrayList<>() : request.obtainResult(data);
    }

    /**
     * Pages through the pictures full screen, starting at position; a tap closes it.
     */
    public void openExternalPreview(int position, final List<LocalMedia> medias) {
        // The library opens a preview activity; here a full-screen dialog shows the pictures, each
        // decoded to at most the screen's longer side.
        final Dialog dialog = fullScreenDialog();
        final int maxSide = Math.max(activity.getResources().getDisplayMetrics().widthPixels,
                activity.getResources().getDisplayMetrics().heightPixels);
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return medias.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView picture = new ImageView(activity);
                picture.setImageBitmap(PictureFileUtils.decode(medias.get(position).getPath(), maxSide));
                picture.setOnClickListener(v -> dialog.dismiss());
                container.addView(picture);
                return picture;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position, false);
        dialog.setContentView(pager);
        dialog.show();
    }

    public void externalPictureVideo(String path) {
        play(path);
    }

    public void externalPictureAudio(String path) {
        // Audio plays through a VideoView in the same full-screen window as video, rather than in
        // a separate audio player as in the library.
        play(path);
    }

    /**
     * Plays the file full screen with playback controls; closing the window stops it.
     */
    private void play(String path) {
        Dialog dialog = fullScreenDialog();
        FrameLayout frame = new FrameLayout(activity);
        VideoView video = new VideoView(activity);
        frame.addView(video, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        MediaController controller = new MediaController(activity);
        controller.setAnchorView(video);
        video.setMediaController(controller);
        video.setVideoPath(path);
        video.setOnPreparedListener(mp -> video.start());
        dialog.setContentView(frame);
        dialog.show();
    }

    private Dialog fullScreenDialog() {
        Dialog dialog = new Dialog(activity, themeStyle != 0 ? themeStyle : android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }
}

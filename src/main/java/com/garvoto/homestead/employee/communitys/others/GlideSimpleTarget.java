/*
 * Adapts Glide's target callbacks to ImageWatcher's LoadCallback, passing on the ready bitmap or
 * the error drawable unchanged. The transition argument is not used.
 */
package com.garvoto.homestead.employee.communitys.others;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Hands the bitmap Glide loaded for ImageWatcher, or the failure, to ImageWatcher's callback.
 */
public class GlideSimpleTarget extends SimpleTarget<Bitmap> {
    private ImageWatcher.LoadCallback mLoadCallback;

    public GlideSimpleTarget(ImageWatcher.LoadCallback loadCallback) {
        mLoadCallback = loadCallback;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        mLoadCallback.onResourceReady(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Glide may give a null errorDrawable when the request has no error placeholder; it is
        // passed on as it is.
        mLoadCallback.onLoadFailed(errorDrawable);
    }
}

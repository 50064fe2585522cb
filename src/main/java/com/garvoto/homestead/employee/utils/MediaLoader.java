/*
 * Album image loader that hands both album files and plain paths to Glide, which loads them into
 * the given ImageView.
 */
package com.garvoto.homestead.employee.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

public class MediaLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        // Uses the view's own context, so no activity has to be passed in.
        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }

}

package com.garvoto.homestead.employee.communitys.adapters;

import android.content.Context;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 九宫格图片适配器 of the feed: the same cells as NineImageDetailAdapter, set on a NineGridView.
 */
public class NineImageAdapter extends NineImageDetailAdapter {

    public NineImageAdapter(Context context, RequestOptions requestOptions, DrawableTransitionOptions drawableTransitionOptions, List<String> imageBeans) {
        super(context, requestOptions, drawableTransitionOptions, imageBeans);
    }
}

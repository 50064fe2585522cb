/*
 * Fills a NineGridDetailView with images from a list of address strings, each handed to Glide as a
 * string model. The constructor computes one square decode size from the screen width. getCount
 * and getItem read the same list that getView loads from. Each cell is an ImageView with a grey
 * background that Glide fills using the given transition.
 */
package com.garvoto.homestead.employee.communitys.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.communitys.utils.Utils;
import com.garvoto.homestead.employee.communitys.widgets.NineGridDetailView;

import java.util.List;

/**
 * 九宫格详情图片适配器
 */
public class NineImageDetailAdapter implements NineGridDetailView.NineGridAdapter<String> {
    private Context mContext;
    private List<String> mImageBeans;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;

    public NineImageDetailAdapter(Context context, RequestOptions requestOptions, DrawableTransitionOptions drawableTransitionOptions, List<String> imageBeans){
        mContext = context;
        mDrawableTransitionOptions = drawableTransitionOptions;
        mImageBeans = imageBeans;
                // Three columns share the width left after two 4dp gaps and a 54dp margin; with a
                // 720px screen and 1dp as 2px, (720 − 16 − 108) / 3 = 198px, truncated from 198.67
                // by integer division.
                int size = (Utils.getScreenWidth()-Utils.dp2px(4)*2-Utils.dp2px(54))/3;
        mRequestOptions = requestOptions.override(size,size);
    }

    @Override
    public int getCount() {
        return mImageBeans == null ? 0 : mImageBeans.size();
    }

    @Override
    public String getItem(int index) {
        // A null list, or an index at or past the end, returns null rather than throwing.
        return mImageBeans == null || index >= mImageBeans.size() ? null : mImageBeans.get(index);
    }

    @Override
    public View getView(int index, View convertView) {
        ImageView view;
        // Only a newly created view gets the background and layout params; a recycled one already
        // carries them.
        if (convertView == null) {
            view = new ImageView(mContext);
            view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_F2F2F2));
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            view = (ImageView) convertView;
        }

        String address=mImageBeans.get(index);

        // Glide resolves the string itself, so an address can be any string model it accepts, such
        // as a URL or a file path.
        Glide.with(mContext).load(address).apply(mRequestOptions).transition(mDrawableTransitionOptions).into(view);

        return view;
    }

}

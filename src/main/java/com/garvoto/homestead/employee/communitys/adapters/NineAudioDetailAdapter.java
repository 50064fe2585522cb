/*
 * Shows drawable resources in a NineGridDetailView, where each list item is a resource ID written
 * as a decimal string. The constructor works out one square decode size from the screen width.
 * getCount and getItem answer from the same list, and getView draws each index into a grey-backed
 * ImageView through Glide, using that size and the given transition.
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

public class NineAudioDetailAdapter implements NineGridDetailView.NineGridAdapter<String> {
    private Context mContext;
    private List<String> mImageBeans;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;

    public NineAudioDetailAdapter(Context context, RequestOptions requestOptions, DrawableTransitionOptions drawableTransitionOptions, List<String> imageBeans){
        mContext = context;
        mDrawableTransitionOptions = drawableTransitionOptions;
        mImageBeans = imageBeans;
        // Three columns share the screen width left after two 4dp gaps and a 54dp margin; on a
        // 1080px screen where 1dp is 3px, (1080 − 24 − 162) / 3 = 298px.
        int size = (Utils.getScreenWidth()-Utils.dp2px(4)*2-Utils.dp2px(54))/3;
        // The options returned by override are kept and applied to every load, so each cell is
        // decoded at size×size.
        mRequestOptions = requestOptions.override(size,size);
    }

    @Override
    public int getCount() {
        return mImageBeans == null ? 0 : mImageBeans.size();
    }

    @Override
    public String getItem(int index) {
        // A null list, or an index at or past the end, yields null instead of throwing.
        return mImageBeans == null || index >= mImageBeans.size() ? null : mImageBeans.get(index);
    }

    @Override
    public View getView(int index, View convertView) {
        ImageView view;
        // Only a fresh view gets the background and layout params; a recycled convertView is
        // reused as it is.
        if (convertView == null) {
            view = new ImageView(mContext);
            view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_F2F2F2));
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            view = (ImageView) convertView;
        }

        // 列表项是资源ID的字符串形式
        String id=mImageBeans.get(index);

        // Integer.parseInt throws NumberFormatException for any item that is not a decimal
        // integer; passing an Integer makes Glide resolve it as a resource ID.
        Glide.with(mContext).load(Integer.parseInt(id)).apply(mRequestOptions).transition(mDrawableTransitionOptions).into(view);

        return view;
    }
}

/*
 * Feeds a NineGridDetailView with in-memory Bitmap frames, each loaded through Glide into a
 * grey-backed ImageView at one square size computed from the screen width. getCount and getItem
 * answer from the same list that getView draws from. The inner BlurTransformation, when applied to
 * a Glide request, ignores the pixels of the incoming bitmap. It returns a blurred copy of the
 * play icon drawable instead, made with RenderScript's intrinsic blur.
 */
package com.garvoto.homestead.employee.communitys.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.communitys.utils.Utils;
import com.garvoto.homestead.employee.communitys.widgets.NineGridDetailView;

import java.security.MessageDigest;
import java.util.List;

/**
 * 九宫格视频图片设置适配器
 */
public class NineVideoAdapter implements NineGridDetailView.NineGridAdapter<Bitmap> {
    private Context mContext;
    private List<Bitmap> mImageBeans;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;

    public NineVideoAdapter(Context context, RequestOptions requestOptions, DrawableTransitionOptions drawableTransitionOptions, List<Bitmap> imageBeans){
        mContext = context;
        mDrawableTransitionOptions = drawableTransitionOptions;
        mImageBeans = imageBeans;
        // Three columns fit in the screen width less two 4dp gaps and a 54dp margin; on a 1440px
        // screen where 4dp is 14px and 54dp is 189px, (1440 − 28 − 189) / 3 = 407px, truncated by
        // integer division.
        int size = (Utils.getScreenWidth()-Utils.dp2px(4)*2-Utils.dp2px(54))/3;
        mRequestOptions = requestOptions.override(size,size);

    }

    @Override
    public int getCount() {
        return mImageBeans == null ? 0 : mImageBeans.size();
    }

    @Override
    public Bitmap getItem(int index) {
        // An index at or past the end returns null rather than throwing, matching getCount, which
        // treats a null list as empty.
        return mImageBeans == null || index >= mImageBeans.size() ? null : mImageBeans.get(index);
    }

    /**
     * Created by the first getView call and then kept for later calls on this adapter.
     */
    private RequestOptions options;

    @Override
    public View getView(int index, View convertView) {
        ImageView view;
        // Only a fresh view gets the background and layout params; a recycled one keeps those set
        // when it was created.
        if (convertView == null) {
            view = new ImageView(mContext);
            view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_F2F2F2));
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            view = (ImageView) convertView;
        }
        Bitmap frame = mImageBeans.get(index);
        // Built once: each BlurTransformation holds its own RenderScript context.
        if (options == null) {
            options = new RequestOptions()
                    .transforms(new BlurTransformation(mContext));
        }
        // The request uses mRequestOptions, so each frame is decoded at the size×size override
        // with the given transition.
        Glide.with(mContext).load(frame).apply(mRequestOptions).transition(mDrawableTransitionOptions).into(view);

        return view;
    }


    /**
     * 返回模糊处理后的播放图标
     */
    public class BlurTransformation extends BitmapTransformation {
     private RenderScript rs;

    /**
     * Each instance creates its own RenderScript context, which transform uses for every
     * allocation and for the blur script.
     */
    public BlurTransformation(Context context) {
        super();
        rs = RenderScript.create(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform,
                               int outWidth, int outHeight) {
        // The result is built from the play icon resource, not from toTransform, and its size
        // follows that decoded icon rather than outWidth and outHeight.
        Bitmap blurredBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_play_now);
            // Allocate memory for Renderscript to work with
            Allocation input = Allocation.createFromBitmap(rs, blurredBitmap, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
            // Typed from input, so output has the same dimensions and element layout and can be
            // copied straight back into blurredBitmap.
            Allocation output = Allocation.createTyped(rs, input.getType());

            // Load up an instance of the specific script that we want to use.
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

            script.setInput(input);

            // Set the blur radius
            script.setRadius(10);//设置模糊度(在0.0f到25.0f之间)

            // Start the ScriptIntinsicBlur
            script.forEach(output);

            // Copy the output to the blurred bitmap
            output.copyTo(blurredBitmap);
        // toTransform is recycled because the returned icon replaces it, so nothing may draw or
        // read it after transform returns.
        toTransform.recycle();
        return blurredBitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}

}

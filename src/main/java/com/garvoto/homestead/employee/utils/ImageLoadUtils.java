/*
 * Loads images into ImageViews with Glide, bound to an activity, fragment or context, after
 * dealImageUrl turns a stored relative path into a full URL by adding a base prefix from
 * SharePreUtils chosen by image type. The displayImg overloads differ in owner and argument order;
 * each string overload ends in dealImageUrl and each int overload loads a resource id directly.
 * Which int argument picks the prefix varies by overload, so check the callee before passing a
 * type.
 */
package com.garvoto.homestead.employee.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.hxy_baseproject.utils.SharePreUtils;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.base.QMBaseFragment;

public class ImageLoadUtils {

    public static void displayImg(QMBaseActivity activity, String url, ImageView targetView, int urlType) {
        // The prefix here comes from the one-argument dealImageUrl, that is
        // Constants.Type_Image_Normal, whatever urlType holds.
        Glide.with(activity).load(dealImageUrl(url)).into(targetView);
    }

    public static String dealImageUrl(String url) {
        return dealImageUrl(url, Constants.Type_Image_Normal);
    }

    public static String dealImageUrl(String url, int urlType) {
        // Null yields an empty string rather than null.
        if (url == null) {
            return "";
        }
        // A URL already starting with "http:" is taken as absolute and returned untouched.
        if (url.startsWith("http:")) {
            return url;
        }
        String prefix = "";
        // For example, "img/a.png" with Type_Image_Normal becomes getBaseImageUrl() followed by
        // "img/a.png"; Type_Image_System uses getSystemImageUrl() instead.
        switch (urlType) {
            case Constants.Type_Image_System:
                prefix = SharePreUtils.getUtils().getSystemImageUrl();
                break;
            case Constants.Type_Image_Normal:
                prefix = SharePreUtils.getUtils().getBaseImageUrl();
                break;
            // Any other type yields an empty string, not the raw url.
            default:
                return "";
        }
        return prefix + url;

    }


    public static void displayImg(QMBaseActivity activity, @IdRes int resId, ImageView targetView, int urlType) {
        // No prefix logic applies; the int goes to Glide as a resource id.
        Glide.with(activity).load(resId).into(targetView);
    }

    public static void displayImg(QMBaseActivity activity, String url, ImageView targetView) {
        // Forwards with Type_Image_Normal, so this overload always uses the base image prefix.
        displayImg(activity, url, Constants.Type_Image_Normal, targetView);
    }

    public static void displayImg(QMBaseActivity activity, String url, int urlType, ImageView targetView) {
        Glide.with(activity).load(dealImageUrl(url, urlType)).into(targetView);
    }

    public static void displayImg(QMBaseFragment fragment, String url, ImageView targetView, int urlType) {
        // This always passes 2 as imageType, so urlType here does not change the prefix.
        displayImg(fragment, url, targetView, urlType, Constants.Type_Image_Normal);
    }

    public static void displayImg(QMBaseFragment fragment, @IdRes int resId, ImageView targetView, int urlType) {
        Glide.with(fragment).load(resId).into(targetView);
    }

    public static void displayImg(QMBaseFragment fragment, String url, ImageView targetView) {
        displayImg(fragment, url, Constants.Type_Image_Normal, targetView);
    }

    public static void displayImg(QMBaseFragment fragment, @DrawableRes int drawableId, ImageView targetView) {
        Glide.with(fragment).load(drawableId).into(targetView);
    }

    /**
     * The last argument, imageType, picks the prefix. urlType is not read.
     */
    public static void displayImg(QMBaseFragment fragment, String url, ImageView targetView, int urlType, int imageType) {
        Glide.with(fragment).load(dealImageUrl(url, imageType)).into(targetView);
    }

    public static void displayImg(Context context, String url, ImageView targetView, int urlType, int imageType) {
        Glide.with(context).load(dealImageUrl(url, imageType)).into(targetView);
    }

    public static void displayImg(QMBaseFragment fragment, String url, int urlType, ImageView targetView) {
        // Unlike the fragment overload that takes urlType after targetView, this one passes
        // urlType straight to dealImageUrl.
        Glide.with(fragment).load(dealImageUrl(url, urlType)).into(targetView);
    }

    public static void displayImg(Context context, String url, ImageView targetView, int urlType) {
        // This always passes 2 as imageType, so urlType does not change the prefix.
        displayImg(context, url, targetView, urlType, Constants.Type_Image_Normal);
    }

}

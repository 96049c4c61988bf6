package com.evveza.common.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

/**
 * Glide loads for the library's views. A missing view or a destroyed activity loads nothing;
 * placeholders also stand in when the load fails.
 */
public class YYImageUtil {

    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * Loads a GIF from a url or a resource id and plays it.
     */
    public static void loadResGifImage(Context context, Object model, ImageView imageView, @DrawableRes int placeholder) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).asGif().load(model).placeholder(placeholder).error(placeholder).into(imageView);
    }
}

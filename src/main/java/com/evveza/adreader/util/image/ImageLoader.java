/*
 * Wraps Glide image requests for ImageViews from a URL or a resource id, adding placeholders,
 * cross-fades, cropping or fitting, and rounded corners. Each loader first returns when a required
 * argument is null or empty, or when the context is an Activity that has been destroyed (one
 * variant also skips finishing activities). Glide refuses to start a load for a destroyed
 * activity. URL loads get their decode format from decodeFormatFor. The one-line overloads at the
 * end only forward to the full loaders.
 */
package com.evveza.adreader.util.image;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.evveza.adreader.R;
import com.evveza.adreader.util.DensityUtil;
import com.evveza.common.glide.GlideRoundTransform;

public class ImageLoader {

    /**
     * Example: "a.gif" gets ARGB_8888, but "a.GIF" and "a.gif?x=1" get RGB_565, because endsWith
     * is case-sensitive and matches only the literal end; an empty or null url also gets RGB_565.
     */
    public static DecodeFormat decodeFormatFor(String url) {
        DecodeFormat format = DecodeFormat.PREFER_RGB_565;
        if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
            format = DecodeFormat.PREFER_ARGB_8888;
        }
        return format;
    }


    /**
     * Glide.with(imageView) ties the request to that view's lifecycle; no placeholder is shown
     * while loading.
     */
    public static void loadImage(ImageView imageView , String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        Context context = imageView.getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(imageView)
                .load(url)
                .format(decodeFormatFor(url))
                .into(imageView);
    }

    public static void loadImageWithPlaceholder(ImageView imageView, String url, @DrawableRes int placeholder) {

        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        Context context = imageView.getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(imageView)
                .load(url)
                .format(decodeFormatFor(url))
                .placeholder(placeholder)
                .into(imageView);
    }

    /**
     * Always decodes as ARGB_8888, whatever the URL, and shows default_cover while loading.
     */
    public static void loadCrossFade(Context context, String url, ImageView imageView) {
        if (context == null || TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(R.drawable.default_cover)
                .into(imageView);
    }

    /**
     * Forwards with a null placeholder, so the result is a cross-fade over default_cover.
     */
    public static void loadImageWithContext(Context context, String url, ImageView imageView) {
        loadCrossFadeWithPlaceholder(context, url, imageView, null);
    }

    public static void loadCrossFadeWithPlaceholder(Context context, String url, ImageView imageView,@DrawableRes Integer placeholderId) {
        if (context == null || TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        // Unlike the other loaders, this also skips an activity that is finishing but not yet
        // destroyed.
        if (context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
            return;
        }
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .format(decodeFormatFor(url))
                .placeholder(placeholderId == null ? R.drawable.default_cover : placeholderId.intValue())
                .into(imageView);
    }

    /**
     * Forwards with a null placeholder, so default_cover is shown while loading, without a
     * cross-fade.
     */
    public static void loadImageWithDefault(Context context, String url, ImageView imageView) {
        loadImageWithPlaceholderId(context, url, imageView, null);
    }

    public static void loadImageWithPlaceholderId(Context context, String url, ImageView imageView,@DrawableRes Integer placeholderId) {
        if (context == null || TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context)
                .load(url)
                .format(decodeFormatFor(url))
                .placeholder(placeholderId == null ? R.drawable.default_cover : placeholderId.intValue())
                .into(imageView);
    }

    /**
     * 加载本地图片并设置圆角
     */
    public static void loadRoundedResource(ImageView imageView, @Nullable @RawRes @DrawableRes Integer resourceId, int cornerDp) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // The image is cropped first and then rounded, so the corners fall on the cropped image
        // that fills the view; cornerDp is converted to pixels.
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtil.dpToPx(cornerDp)));
        Glide.with(imageView)
                .load(resourceId)
                .format(DecodeFormat.PREFER_RGB_565)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载网络图片并设置圆角
     */
    public static void loadRoundedImage(ImageView imageView, String url, int cornerDp) {
        // Always shows default_cover while loading.
        loadCroppedRoundedImage(imageView, url, cornerDp, true);
    }

    /**
     * 加载网络图片并设置圆角
     *
     * @param needPlaceholder 是否需要设置占位图资源
     */
    public static void loadCroppedRoundedImage(ImageView imageView, String url, int cornerDp, boolean needPlaceholder) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        Context context = imageView.getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dpToPx(cornerDp)));
        // The two branches differ only in whether default_cover is shown while loading.
        if (needPlaceholder) {
            Glide.with(imageView)
                    .load(url)
                    .format(decodeFormatFor(url))
                    .placeholder(R.drawable.default_cover)
                    .apply(options)
                    .into(imageView);
        } else {
            Glide.with(imageView)
                    .load(url)
                    .format(decodeFormatFor(url))
                    .apply(options)
                    .into(imageView);
        }
    }

    /** 加载网络图片并设置圆角 */
    public static void loadFitRoundedImage(ImageView imageView, String url, int cornerDp) {
        // Always shows default_cover while loading.
        loadFitRoundedImageWithCover(imageView, url, cornerDp, true);
    }

    /** 加载网络图片并设置圆角 */
    public static void loadFitRoundedImageWithCover(ImageView imageView, String url, int cornerDp, boolean needPlaceholder) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        Context context = imageView.getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // FitCenter scales the whole image to fit without cropping, so the corners are rounded on
        // the fitted image rather than on the view's bounds.
        RequestOptions options = new RequestOptions()
                .transform(new FitCenter(), new RoundedCorners(DensityUtil.dpToPx(cornerDp)));
        if (needPlaceholder) {
            Glide.with(imageView)
                    .load(url)
                    .format(decodeFormatFor(url))
                    .placeholder(R.drawable.default_cover)
                    .apply(options)
                    .into(imageView);
        } else {
            Glide.with(imageView)
                    .load(url)
                    .format(decodeFormatFor(url))
                    .apply(options)
                    .into(imageView);
        }
    }

    /** 加载网络图片并设置圆角 */
    public static void loadFitRoundedWithCover(ImageView imageView, String url, int cornerDp) {
        // Behaves the same as loadFitRoundedImageWithCover with needPlaceholder true.
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        Context context = imageView.getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .transform(new FitCenter(), new RoundedCorners(DensityUtil.dpToPx(cornerDp)));

        Glide.with(imageView)
                .load(url)
                .format(decodeFormatFor(url))
                .placeholder(R.drawable.default_cover)
                .apply(options)
                .into(imageView);
    }

    public static void loadTopRoundedImage(Context context, String url, ImageView imageView) {
        if (context == null || TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // HIGH priority with no disk cache: each load that misses the memory cache fetches the
        // image again. The transform always gets a fixed 5 and false.
        RequestOptions mRequestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(5,false));
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .format(decodeFormatFor(url))
                .placeholder(R.drawable.default_cover)//设置占位图
                .apply(mRequestOptions)
                .into(imageView);
    }

    public static void loadRoundedImageTopOption(String url, ImageView imageView, boolean isTopRoundRect, int dp) {
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // Same options as loadTopRoundedImage, but the radius and flag come from the caller, there
        // is no cross-fade, and the context comes from the view.
        RequestOptions mRequestOptions = new RequestOptions().priority(Priority.HIGH) // 优先级
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(dp,isTopRoundRect));
        Glide.with(context)
                .load(url)
                .format(decodeFormatFor(url))
                .placeholder(R.drawable.default_cover)//设置占位图
                .apply(mRequestOptions)
                .into(imageView);
    }

    public static void loadGif(Context context, @Nullable @RawRes @DrawableRes Integer resourceId, ImageView imageView) {
        // A null or 0 resource id is rejected before any Glide call.
        if (context == null || resourceId == null || resourceId == 0 || imageView == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        // asGif decodes the resource as an animated GIF.
        Glide.with(context)
                .asGif()
                .load(resourceId)
                .into(imageView);
    }

    public static void loadResourceImage(Context context, @Nullable @RawRes @DrawableRes Integer resourceId, ImageView imageView) {
        if (context == null || resourceId == null || resourceId == 0 || imageView == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        // Resources are decoded as RGB_565, with no placeholder.
        Glide.with(context)
                .load(resourceId)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(imageView);
    }

    public static void loadImageWithCover(ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        Context context = imageView.getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // Same as loadImage, plus default_cover shown while loading.
        Glide.with(imageView)
                .load(url)
                .format(decodeFormatFor(url))
                .placeholder(R.drawable.default_cover)
                .into(imageView);
    }

    // The names the screens call these loaders under: a url with an int rounds its corners by that
    // many dp, a resource id loads the drawable (an animated one plays).
    public static void loadImage(ImageView v, String url, int cornerDp) { loadRoundedImage(v, url, cornerDp); }
    public static void loadImage(Context c, String url, ImageView v) { loadImageWithDefault(c, url, v); }
    /**
     * The int is boxed to Integer, so a 0 id is rejected by loadResourceImage's check.
     */
    public static void loadImage(Context c, @DrawableRes int resId, ImageView v) { loadResourceImage(c, resId, v); }
    /**
     * No placeholder, unlike the load(Context, String, ImageView) overload.
     */
    public static void load(ImageView v, String url) { loadImage(v, url); }
    public static void load(ImageView v, String url, int cornerDp) { loadRoundedImage(v, url, cornerDp); }
    public static void load(Context c, String url, ImageView v) { loadImageWithDefault(c, url, v); }
    public static void load(Context c, @DrawableRes int resId, ImageView v) { loadResourceImage(c, resId, v); }
    /**
     * Corner radius and flag go through unchanged, with no disk cache.
     */
    public static void load(String url, ImageView v, boolean isTopRoundRect, int dp) { loadRoundedImageTopOption(url, v, isTopRoundRect, dp); }
    public static void loadRoundImage(ImageView v, String url, int cornerDp) { loadRoundedImage(v, url, cornerDp); }
    public static void loadRoundImage(String url, ImageView v, boolean isTopRoundRect, int dp) { loadRoundedImageTopOption(url, v, isTopRoundRect, dp); }
    public static void loadRoundCornerImage(ImageView v, String url, int cornerDp) { loadRoundedImage(v, url, cornerDp); }
    public static void loadCoverImage(ImageView v, String url, int cornerDp) { loadRoundedImage(v, url, cornerDp); }
    public static void loadBookCover(ImageView v, String url, int cornerDp) { loadRoundedImage(v, url, cornerDp); }
    public static void loadCover(ImageView v, String url, int cornerDp) { loadRoundedImage(v, url, cornerDp); }
    /**
     * Shows default_cover while loading, with no rounding.
     */
    public static void loadCover(ImageView v, String url) { loadImageWithCover(v, url); }
    public static void loadCover(Context c, String url, ImageView v) { loadImageWithDefault(c, url, v); }
    public static void display(ImageView v, String url, int cornerDp) { loadRoundedImage(v, url, cornerDp); }
    public static void loadUrl(ImageView v, String url, int cornerDp) { loadRoundedImage(v, url, cornerDp); }
    /**
     * No placeholder.
     */
    public static void showImage(ImageView v, String url) { loadImage(v, url); }
    /**
     * Loads into the view right away, the same as loadImageWithDefault.
     */
    public static void preloadImage(Context c, String url, ImageView v) { loadImageWithDefault(c, url, v); }
    /**
     * The int placeholder is passed straight through, so a caller must give a real drawable id.
     */
    public static void loadWithPlaceholder(ImageView v, String url, @DrawableRes int placeholder) { loadImageWithPlaceholder(v, url, placeholder); }
    public static void loadDrawable(Context c, @DrawableRes int resId, ImageView v) { loadResourceImage(c, resId, v); }
    public static void loadResource(Context c, @DrawableRes int resId, ImageView v) { loadResourceImage(c, resId, v); }
    /**
     * Loads the resource id given, as RGB_565.
     */
    public static void showLoading(Context c, @DrawableRes int resId, ImageView v) { loadResourceImage(c, resId, v); }
}

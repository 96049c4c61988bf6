/*
 * Shows a native ad as a floating image with a close button. There is no video, so getContainer
 * returns null and bindViews receives no video view. onInit only finds the views and does not call
 * onFinish2, which loads the image and registers the click views.
 */
package com.evveza.sea.ad.render.floating;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.core.view.item.NativeAdView2;

public abstract class FloatingImageAd<T extends NativeAdDelegate> extends NativeAdView2<T> {

    ImageView imageView;

    public FloatingImageAd(Context context, T nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public View getContainer() {
        return null;
    }

    private void onCloseClick(View v) {
        nativeAd.onAdClose();
    }

    @Override
    public void setMode(int skinTheme) {
    }

    @Override
    public void onInit() {
        findView(R.id.ad_mix_personal_floating_close).setOnClickListener(this::onCloseClick);
        imageView = findView(R.id.ad_mix_personal_floating_image);
    }

    @Override
    public void onFinish2() {
        if (nativeAd.getImageUrls() != null && nativeAd.getImageUrls().size() > 0) {
            String url = nativeAd.getImageUrls().get(0);
            // This is a case-sensitive suffix match. A URL ending in ".gif" loads as a GIF, while
            // "x.GIF" or a GIF URL with a query string goes through the plain image loader.
            if (url.endsWith(".gif"))
                YYImageUtil.loadResGifImage(getContext(), url, imageView, R.mipmap.yyad_default_screen);
            else
                YYImageUtil.loadImage(getContext(), url, imageView, R.mipmap.yyad_default_screen);
        }

        clickViews.add(contentView);
        clickViews.add(imageView);
    }

    @Override
    public void setAdListener(ResponseCallback listener) {
        nativeAd.bindViews(contentView, null, null, clickViews, creativeViews, directDownloadViews, listener);
    }
}

/*
 * Base layout for sign-in native ads: onInit looks up the views and points the video stub at the
 * subclass's layout, onFinish2 sizes the creative and fills the click list, and setAdListener
 * binds the collected views to the ad. onInit has to run before onFinish2, which uses the views it
 * finds. Material type 2 goes into the inflated video container, any other into the image view.
 */
package com.evveza.sea.ad.ui.signin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.core.view.item.NativeAdView2;

public abstract class SignInAdView<T extends NativeAdDelegate> extends NativeAdView2<T> {

    protected TextView descView;

    protected ImageView imageView;

    ViewGroup rootView;

    /**
     * Null until getContainer inflates the stub, which onFinish2 does only for material 2.
     */
    public View inflatedView;

    public ImageView logoView;

    ViewStub videoStub;

    public SignInAdView(Context context, T nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public void onInit() {
        rootView = (ViewGroup) findView(R.id.ad_mix_sign_in_root);
        logoView = (ImageView) findView(R.id.ad_mix_sign_in_logo);
        descView = (TextView) findView(R.id.ad_mix_sign_in_desc);
        imageView = (ImageView) findView(R.id.ad_mix_sign_in_image);
        videoStub = (ViewStub) findView(R.id.ad_mix_sign_in_video_stub);
        // The layout must be set before inflate, which getContainer calls later.
        videoStub.setLayoutResource(getVideoLayoutRes());
    }

    @Override
    public void onFinish2() {
        width = YYUtils.dip2px(getContext(), 240.0F);
        // A 16:9 portrait box: at density 2 a width of 480 px gives height 7680 / 9 = 853 px after
        // integer division.
        height = width * 16 / 9;

        logoView.setBackgroundResource(getLogoRes());
        descView.setText(nativeAd.getDescription());
        clickViews.add(contentView);
        clickViews.add(rootView);
        clickViews.add(logoView);
        clickViews.add(descView);
        // creative type 2 is shown in the video container, anything else as an image
        if (nativeAd.getInfo().getMaterial() == 2) {
            getContainer();
            inflatedView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            clickViews.add(inflatedView);
        } else {
            imageView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            if (nativeAd.getImageUrls() != null && nativeAd.getImageUrls().size() > 0) {
                YYImageUtil.loadImage(getContext(), nativeAd.getImageUrls().get(0), imageView, R.mipmap.yyad_default_screen);
            }
            clickViews.add(imageView);
        }
    }

    @Override
    public View getContainer() {
        if (inflatedView == null) {
            // A ViewStub can be inflated only once, so the result is cached and reused.
            inflatedView = videoStub.inflate();
        }
        return inflatedView;
    }

    @Override
    public void setAdListener(ResponseCallback listener) {
        // For non-video material inflatedView is still null and is passed as the media view.
        nativeAd.bindViews(contentView, inflatedView, null, clickViews, creativeViews, directDownloadViews, listener);
    }

    /**
     * The theme has no effect on this layout.
     */
    @Override
    public void setMode(int theme) {

    }
}

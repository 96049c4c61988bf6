/*
 * Local sign-in screen ad that hosts a view made by a factory from the ad's info. onInit finds a
 * FrameLayout root. onFinish2 asks the AdViewFactoryHolder singleton's factory for an
 * AdFlowCallback and, if that callback gives a view, centers it in the root at its own size.
 * setMode and onRender are then forwarded to that callback. Nothing is drawn from the ad's logo,
 * icon or video.
 */
package com.evveza.sea.ad.mixscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.core.view.item.NativeAdView2;
import com.evveza.sea.ad.nativebid.contract.FeedNativeAd;

import app.ad.flow.AdFlowCallback;
import app.ad.flow.AdViewFactoryHolder;

public class LocalSignInScreenAd<T extends FeedNativeAd> extends NativeAdView2<T> {

    AdFlowCallback themeableAdView;
    FrameLayout rootView;

    public LocalSignInScreenAd(Context context, T nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }


    @Override
    public int getLayoutId() {
        return R.layout.yyad_local_screen_signin;
    }

    @Override
    public void onInit() {
        rootView = (FrameLayout) findView(R.id.ad_mix_screen_local_sign_root);
    }


    @Override
    @SuppressLint("DefaultLocale")
    public void onFinish2() {
        // A new AdFlowCallback replaces the field each time onFinish2 runs; it takes its context
        // from contentView and its data from getAdInfo.
        themeableAdView = AdViewFactoryHolder.getInstance()
                .getFactory().create(contentView.getContext(), nativeAd.getAdInfo());
        View view = themeableAdView.getView();
        // A null view leaves the root empty, but the callback is still kept, so setMode and
        // onRender reach it.
        if (view != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT
                    , FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            rootView.addView(view, layoutParams);
        }
    }


    @Override
    public void setAdListener(ResponseCallback adListener) {
        // The two middle arguments are null; contentView and the collected view lists are bound
        // with the callback.
        nativeAd.bindViews(contentView, null, null, clickViews, creativeViews, directDownloadViews, adListener);
    }


    @Override
    public void setMode(int mode) {
        // Before onFinish2 has created the callback the mode is dropped; afterwards it goes to the
        // callback's onShowFailed.
        if (themeableAdView != null) {
            themeableAdView.onShowFailed(mode);
        }
    }

    @Override
    public void onRender() {
        // The parent renders first, then the callback's onDismissed runs if a callback exists.
        super.onRender();
        if (themeableAdView != null) {
            themeableAdView.onDismissed();
        }
    }

    @Override
    public int getVideoLayoutRes() {
        // All four resource hooks return 0 or null, so callers get no video layout, logo, icon or
        // container from this view.
        return 0;
    }

    @Override
    public int getLogoRes() {
        return 0;
    }

    @Override
    public View getContainer() {
        return null;
    }

    @Override
    public int getIconRes() {
        return 0;
    }
}

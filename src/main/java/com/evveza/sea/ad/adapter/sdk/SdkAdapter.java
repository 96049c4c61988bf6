/*
 * Connects the self-built bidding SDK to the platform base class; AdSdkManager calls initSdk once,
 * right after creating it, to set up AdBidFilter. Each load callback checks its inputs through
 * rejectNullContext, then hands the slot, getAd() and the listener to a fresh loader, and createAd
 * supplies the factory that builds the views.
 */
package com.evveza.sea.ad.adapter.sdk;

import android.app.Application;
import android.content.Context;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.nativefeed.list.FeedNativeLoader;
import com.evveza.sea.ad.nativebid.single.SingleNativeLoader;
import com.evveza.sea.ad.core.view.base.NativeListener2;
import com.evveza.sea.ad.core.response.activity.ActivityResponseListener;
import com.evveza.sea.ad.splash.SplashLoader;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;
import com.evveza.sea.ad.request.AdSlot;

import app.ad.api.core.AdBidFilter;
import bid.sdk.core.api.BiddingConfig;

public class SdkAdapter extends com.evveza.sea.ad.base.BaseAdPlatform {
    @Override
    public void onAdDownload(Context context, AdSlot adSlot, SplashLoader listener) {
        // Stops when rejectNullContext reports a problem; the splash slot is loaded by the wrapped
        // native loader, with SplashLoader only as the listener.
        if (rejectNullContext(context, adSlot, listener))
            return;
        // 加载开屏广告
        new com.evveza.sea.ad.nativead.wrap.NativeAdLoader().loadAd(context, adSlot, getAd(), listener);
    }

    @Override
    public void onAdClick(Context context, AdSlot adSlot, NativeListener2 listener) {
        if (rejectNullContext(context, adSlot, listener))
            return;
        // The click and skip paths are identical: both load a feed through FeedNativeLoader.
        new FeedNativeLoader().loadAd(context, adSlot, getAd(), listener);
    }

    @Override
    public void onAdSkip(Context context, AdSlot adSlot, NativeListener2 listener) {
        if (rejectNullContext(context, adSlot, listener))
            return;
        new FeedNativeLoader().loadAd(context, adSlot, getAd(), listener);
    }

    @Override
    public void onAdBidding(Context context, AdSlot adSlot, ActivityResponseListener listener) {
        if (rejectNullContext(context, adSlot, listener))
            return;
        new SingleNativeLoader().loadAd(context, adSlot, getAd(), listener);
    }

    @Override
    public NativeViewFactory createAd() {
        // Returns a new factory on each call; the factory holds no state.
        return new NativeAdFactory();
    }

    @Override
    public void initSdk(Application app, Context context, String appKey, boolean isDebug) {
        // The app, context and isDebug arguments go unused: debug comes from AdManager's global
        // flag, init takes AdManager's application and context, and SdkInfo supplies the API
        // model.
        BiddingConfig config = new BiddingConfig.Builder()
                .setAppKey(appKey)
                .setChannel("")
                .setDebug(AdManager.AdDebugConfig.enabled)
                .setTestMode(false)
                .setApiModel(new SdkInfo())
                .setWxAppId("YOUR_WECHAT_APP_ID")
                .build();
        // 初始化自建SDK
        AdBidFilter.init(AdManager.getAppContext(), AdManager.getApplication(), config);
    }
}

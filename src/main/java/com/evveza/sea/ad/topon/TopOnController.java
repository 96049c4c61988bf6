/*
 * Connects BaseAdPlatform callbacks to TopOn loaders. initSdk starts ATSDK and sets
 * sdkInitialized, and createAd supplies a TopOnViewFactory. Each on... entry point does one of
 * three things: it reports failure at once, posts a load to YYHandler's weakHandler, or only runs
 * rejectNullContext. Each posted load runs rejectNullContext again, builds a fresh banner, feed,
 * interstitial, reward or splash loader, and hands it the slot and the caller's binder, listener
 * or loader. Only onAdDownload reads sdkInitialized, so it is the only path that fails when
 * initSdk has not run first.
 */
package com.evveza.sea.ad.topon;

import android.app.Application;
import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.fullscreen.FullScreenLoader;
import com.evveza.sea.ad.insert.InsertLoader;
import com.evveza.sea.ad.core.view.base.NativeListener2;
import com.evveza.sea.ad.reward.RewardLoader;
import com.evveza.sea.ad.splash.SplashLoader;
import com.evveza.sea.ad.template.TemplateAdBinder;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.base.BaseAdPlatform;
import com.evveza.sea.ad.topon.nativead.TopOnFeedLoader;
import com.evveza.sea.ad.topon.banner.TopOnBannerLoader;
import com.evveza.sea.ad.topon.interstitial.TopOnInterstitialLoader;
import com.evveza.sea.ad.topon.reward.TopOnRewardLoader;
import com.evveza.sea.ad.topon.splash.TopOnSplashLoader;

public class TopOnController extends BaseAdPlatform {

    final String tag = "TopOnController";
    /**
     * Set only by initSdk and never reset; onAdDownload is its only reader.
     */
    boolean sdkInitialized = false;

    /**
     * appKey reaches only the log line and debug is not read; the flag is set as soon as
     * ATSDK.init returns.
     */
    @Override
    public void initSdk(Application application, Context context, String appKey, boolean debug) {
        YYLog.logE(tag, "init : appKey = " + appKey);
        ATSDK.init(application, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");
        sdkInitialized = true;
    }

    private void logDeviceInfo(String deviceInfo) {
        YYLog.logE(tag, "deviceInfo: " + deviceInfo);
    }

    /**
     * Builds a new TopOnViewFactory on each call; nothing is cached here.
     */
    @Override
    public NativeViewFactory createAd() {
        return new TopOnViewFactory();
    }

    /**
     * Reports failure synchronously through reportFailure with the binder; no load is attempted.
     */
    @Override
    public void onAdResume(Context context, AdSlot adSlot, TemplateAdBinder binder) {
        reportFailure(adSlot, binder);
    }

    /**
     * Defers a TopOnBannerLoader load. Nothing is checked before posting, so a rejected request is
     * caught only when loadSplashAd runs.
     */
    @Override
    public void onAdReward(Context context, AdSlot adSlot, TemplateAdBinder binder) {
        YYHandler.getInstance().weakHandler.post(() -> loadSplashAd(context, adSlot, binder));
    }

    // Not supported by TopOn: the request is only validated.
    @Override
    public void onAdRender(Context context, AdSlot adSlot, TemplateAdBinder binder) {
        if (rejectNullContext(context, adSlot, binder)) {
            return;
        }
    }

    /**
     * Runs later on weakHandler; a new TopOnBannerLoader per request gets the slot, getAd() and
     * the binder.
     */
    private void loadSplashAd(Context context, AdSlot adSlot, TemplateAdBinder binder) {
        if (rejectNullContext(context, adSlot, binder)) {
            return;
        }

        TopOnBannerLoader loader = new TopOnBannerLoader();
        loader.loadAd(context, adSlot, getAd(), binder);
    }

    /**
     * Runs rejectNullContext here and again in loadNativeCard, so a rejected request is stopped
     * before anything is posted.
     */
    @Override
    public void onAdShow(Context context, AdSlot adSlot, NativeListener2 listener) {
        if (rejectNullContext(context, adSlot, listener)) {
            return;
        }

        YYHandler.getInstance().weakHandler.post(() -> loadNativeCard(context, adSlot, listener));
    }

    /**
     * Builds a fresh TopOnFeedLoader and passes getAd() and the listener, the same load that
     * loadNativeFeed performs.
     */
    private void loadNativeCard(Context context, AdSlot adSlot, NativeListener2 listener) {
        if (rejectNullContext(context, adSlot, listener)) {
            return;
        }

        TopOnFeedLoader loader = new TopOnFeedLoader();
        loader.loadAd(context, adSlot, getAd(), listener);
    }

    /**
     * Posts without a prior check; loadNativeFeed then runs the same feed load as onAdShow.
     */
    @Override
    public void onAdClick(Context context, AdSlot adSlot, NativeListener2 listener) {
        YYHandler.getInstance().weakHandler.post(() -> loadNativeFeed(context, adSlot, listener));
    }

    private void loadNativeFeed(Context context, AdSlot adSlot, NativeListener2 listener) {
        if (rejectNullContext(context, adSlot, listener)) {
            return;
        }

        TopOnFeedLoader loader = new TopOnFeedLoader();
        loader.loadAd(context, adSlot, getAd(), listener);
    }

    /**
     * Like onAdResume, reports failure at once to the listener, with no post and no load.
     */
    @Override
    public void onAdSkip(Context context, AdSlot adSlot, NativeListener2 nativeListener2) {
        reportFailure(adSlot, nativeListener2);
    }

    /**
     * Same immediate reportFailure as onAdSkip.
     */
    @Override
    public void onAdExpose(Context context, AdSlot adSlot, NativeListener2 nativeListener2) {
        reportFailure(adSlot, nativeListener2);
    }

    /**
     * Posts an interstitial load; TopOnInterstitialLoader.load gets the InsertLoader as its
     * callback, and getAd() is not passed.
     */
    @Override
    public void onAdPreload(Context context, AdSlot adSlot, InsertLoader loader) {
        YYHandler.getInstance().weakHandler.post(() -> loadRewardedAd(context, adSlot, loader));
    }

    private void loadRewardedAd(Context context, AdSlot adSlot, InsertLoader loader) {
        if (rejectNullContext(context, adSlot, loader)) {
            return;
        }

        TopOnInterstitialLoader rewardLoader = new TopOnInterstitialLoader();
        rewardLoader.load(context, adSlot, loader);
    }

    /**
     * Posts a TopOnRewardLoader load for the RewardLoader, also without getAd().
     */
    @Override
    public void onAdError(Context context, AdSlot adSlot, RewardLoader loader) {
        YYHandler.getInstance().weakHandler.post(() -> loadInterstitialAd(context, adSlot, loader));
    }

    private void loadInterstitialAd(Context context, AdSlot adSlot, RewardLoader loader) {
        if (rejectNullContext(context, adSlot, loader)) {
            return;
        }

        TopOnRewardLoader rewardLoader = new TopOnRewardLoader();
        rewardLoader.load(context, adSlot, loader);
    }

    /**
     * Once initialized, the splash load is posted like the other loads.
     */
    @Override
    public void onAdDownload(Context context, AdSlot adSlot, SplashLoader loader) {
        // Without init, the loader gets both reportLoadError and onLoadFailed with code 0, in that
        // order, and nothing is posted.
        if (!sdkInitialized) {
            loader.reportLoadError(0, "init not success", adSlot);
            loader.onLoadFailed(0, "init not success", adSlot);
            return;
        }
        YYHandler.getInstance().weakHandler.post(() -> loadRewardAd(context, adSlot, loader));
    }

    /**
     * Creates a TopOnSplashLoader and passes it getAd() and the SplashLoader.
     */
    private void loadRewardAd(Context context, AdSlot adSlot, SplashLoader loader) {
        if (rejectNullContext(context, adSlot, loader)) {
            return;
        }

        TopOnSplashLoader rewardLoader = new TopOnSplashLoader();
        rewardLoader.loadAd(context, adSlot, getAd(), loader);
    }

    /**
     * Like onAdRender, only rejectNullContext runs, so nothing is loaded here.
     */
    @Override
    public void onAdComplete(Context context, AdSlot adSlot, NativeListener2 nativeListener2) {
        if (rejectNullContext(context, adSlot, nativeListener2)) {
            return;
        }
    }

    /**
     * Validate-only, like onAdComplete.
     */
    @Override
    public void onAdStyleChange(Context context, AdSlot adSlot, FullScreenLoader loader) {
        if (rejectNullContext(context, adSlot, loader)) {
            return;
        }
    }

    /**
     * Validate-only, like onAdComplete.
     */
    @Override
    public void onAdClose(Context context, AdSlot adSlot, NativeListener2 listener) {
        if (rejectNullContext(context, adSlot, listener)) {
            return;
        }
    }

    /**
     * Validate-only, like onAdComplete.
     */
    @Override
    public void onAdTimeout(Context context, AdSlot adSlot, NativeListener2 listener) {
        if (rejectNullContext(context, adSlot, listener)) {
            return;
        }
    }

}

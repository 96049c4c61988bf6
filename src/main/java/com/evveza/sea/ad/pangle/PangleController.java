/*
 * Connects the ad platform's lifecycle hooks to the PAGSdk. initSdk starts the SDK and records the
 * outcome in initSuccess, which only the app-open path through requestNativeAd reads. Five hooks
 * queue a load request on YYHandler's weakHandler; each request first calls rejectNullContext,
 * then creates a fresh loader from the pangle or mediation packages. Three hooks call
 * reportFailure, and the rest only call rejectNullContext.
 */
package com.evveza.sea.ad.pangle;

import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.core.view.base.NativeListener2;
import com.evveza.sea.ad.fullscreen.FullScreenLoader;
import com.evveza.sea.ad.insert.InsertLoader;
import com.evveza.sea.ad.reward.RewardLoader;
import com.evveza.sea.ad.splash.SplashLoader;
import com.evveza.sea.ad.template.TemplateAdBinder;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;
import com.evveza.sea.ad.base.BaseAdPlatform;
import com.evveza.sea.ad.mediation.appopen.AppOpenAdLoader;
import com.evveza.sea.ad.pangle.banner.BannerAdLoader;
import com.evveza.sea.ad.pangle.interstitial.InterstitialAdLoader;
import com.evveza.sea.ad.mediation.rewarded.RewardedAdLoader;
import com.evveza.sea.ad.pangle.nativead.NativeAdLoader;

public class PangleController extends BaseAdPlatform {

    final String logTag = "PangleController";
    /**
     * Starts false, so app-open requests made before the init callback fires fail; set by the
     * PAGSdk callback and read only in requestNativeAd.
     */
    boolean initSuccess = false;

    @Override
    public void onAdShow(Context context, AdSlot adSlot, NativeListener2 loader) {
        if (rejectNullContext(context, adSlot, loader)) return;
    }


    @Override
    public void onAdDownload(Context context, AdSlot adSlot, SplashLoader loader) {
        // App-open path: posted with a delay of 100 rather than plain post, and the lambda passes
        // loader, adSlot, context in requestNativeAd's reversed order.
        YYHandler.getInstance().weakHandler.postDelayed(() -> requestNativeAd(loader, adSlot, context), 100);
    }

    @Override
    public void onAdReward(Context context, AdSlot adSlot, TemplateAdBinder loader) {
        // A TemplateAdBinder request goes through requestSplashAd, which loads through
        // BannerAdLoader.
        YYHandler.getInstance().weakHandler.post(() -> requestSplashAd(context, adSlot, loader));
    }


    @Override
    public void onAdClick(Context context, AdSlot adSlot, NativeListener2 loader) {
        // Feed requests are queued and end in NativeAdLoader, with getAd() passed along.
        YYHandler.getInstance().weakHandler.post(() -> requestFeedAd(context, adSlot, loader));
    }

    @Override
    public void onAdTimeout(Context context, AdSlot adSlot, NativeListener2 loader) {
        if (rejectNullContext(context, adSlot, loader)) return;
    }


    @Override
    public void onAdPreload(Context context, AdSlot adSlot, InsertLoader loader) {
        // Interstitial loading is queued the same way; the InsertLoader is handed straight to
        // InterstitialAdLoader.
        YYHandler.getInstance().weakHandler.post(() -> requestInterstitialAd(context, adSlot, loader));
    }

    @Override
    public void onAdExpose(Context context, AdSlot adSlot, NativeListener2 loader) {
        if (rejectNullContext(context, adSlot, loader)) return;
    }

    @Override
    public void onAdRender(Context context, AdSlot adSlot, TemplateAdBinder loader) {
        if (rejectNullContext(context, adSlot, loader)) return;

    }

    @Override
    public void onAdClose(Context context, AdSlot adSlot, NativeListener2 loader) {

        // Close, like resume and skip, reports a failure for the slot straight away instead of
        // loading anything.
        reportFailure(adSlot, loader);
    }


    @Override
    public void onAdResume(Context context, AdSlot adSlot, TemplateAdBinder loader) {
        reportFailure(adSlot, loader);
    }

    @Override
    public void onAdStyleChange(Context context, AdSlot adSlot, FullScreenLoader loader) {
        if (rejectNullContext(context, adSlot, loader)) return;
    }

    @Override
    public void onAdSkip(Context context, AdSlot adSlot, NativeListener2 loader) {
        reportFailure(adSlot, loader);
    }

    @Override
    public void onAdComplete(Context context, AdSlot adSlot, NativeListener2 loader) {
        if (rejectNullContext(context, adSlot, loader)) return;
    }

    @Override
    public void onAdError(Context context, AdSlot adSlot, RewardLoader loader) {
        // A RewardLoader arriving here is queued for requestRewardAd, so rewarded loads start from
        // this hook.
        YYHandler.getInstance().weakHandler.post(() -> requestRewardAd(context, adSlot, loader));
    }

    @Override
    public NativeViewFactory createAd() {
        // Each call returns a new PangleAdFactory; that class holds no fields, so instances are
        // interchangeable.
        return new PangleAdFactory();
    }

    @Override
    public void initSdk(Application application, final Context context, String appKey, boolean debug) {
        YYLog.logE(logTag, "pangle init appKey : " + appKey);
        // The result arrives through the callback below; until success() runs, initSuccess stays
        // false and app-open loads fail.
        PAGSdk.init(context, new PAGConfig.Builder()
                        .appId(appKey)
                        .debugLog(false)
                        .supportMultiProcess(false)
                        .build(),
                new PAGSdk.PAGInitCallback() {
                    @Override
                    public void success() {
                        initSuccess = true;
                        YYLog.logE(logTag, "pangle init success: ");
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // Resetting to false matters when initSdk runs again after an earlier
                        // success: a failed retry closes the app-open path again.
                        initSuccess = false;
                        YYLog.logE(logTag, "pangle init fail: " + code);
                    }
                });
    }

    private void requestSplashAd(Context context, AdSlot adSlot, TemplateAdBinder loader) {
        if (rejectNullContext(context, adSlot, loader)) return;
        // Only the banner, native-feed and app-open paths pass getAd(); the interstitial and
        // rewarded loaders get just context, slot and loader.
        new BannerAdLoader().loadAd(context, adSlot, getAd(), loader);
    }

    private void requestInterstitialAd(Context context, AdSlot adSlot, InsertLoader loader) {
        if (rejectNullContext(context, adSlot, loader)) return;
        new InterstitialAdLoader().loadAd(context, adSlot, loader);
    }

    private void requestFeedAd(Context context, AdSlot adSlot, NativeListener2 loader) {
        if (rejectNullContext(context, adSlot, loader)) return;
        new NativeAdLoader().loadAd(context, adSlot, getAd(), loader);
    }

    private void requestRewardAd(Context context, AdSlot adSlot, RewardLoader loader) {
        if (rejectNullContext(context, adSlot, loader)) return;
        new RewardedAdLoader().loadAd(context, adSlot, loader);
    }

    /**
     * The initSuccess check runs when the posted task executes, 100 after onAdDownload, not at
     * call time.
     */
    private void requestNativeAd(SplashLoader loader, AdSlot adSlot, Context context) {
        // Without a successful SDK init both failure callbacks are notified
        if (!initSuccess) {
            loader.reportLoadError(0, "init not success", adSlot);
            loader.onLoadFailed(0, "init not success", adSlot);
            return;
        }
        // Once init has succeeded, the SplashLoader goes to AppOpenAdLoader together with getAd().
        new AppOpenAdLoader().loadAd(context, adSlot, getAd(), loader);
    }
}

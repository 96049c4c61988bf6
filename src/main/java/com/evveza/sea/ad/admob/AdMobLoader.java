/*
 * Connects the Google Mobile Ads SDK to the BaseAdPlatform callback set: initSdk starts MobileAds,
 * and six of the overridden hooks each start one AdMob format request through a private request
 * method. Most hooks check rejectNullContext before handing work to Coroutines.launch on
 * Dispatcher.MAIN, and every request method checks again inside the launched task before creating
 * a fresh per-format loader. Which format a hook loads is set by that call chain, not by the
 * hook's name. onAdResume reports failure at once, createAd supplies a ThirdPartyNativeLoader, and
 * the other hooks do nothing.
 */
package com.evveza.sea.ad.admob;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.gallatec.coroutine.Dispatcher;
import com.evveza.sea.ad.fullscreen.FullScreenLoader;
import com.evveza.sea.ad.insert.InsertLoader;
import com.evveza.sea.ad.core.view.base.NativeListener2;
import com.evveza.sea.ad.reward.RewardLoader;
import com.evveza.sea.ad.splash.SplashLoader;
import com.evveza.sea.ad.template.TemplateAdBinder;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;
import com.evveza.sea.ad.admob.feed.AdMobFeedLoader;
import com.evveza.sea.ad.admob.banner.AdMobBannerLoader;
import com.evveza.sea.ad.admob.interstitial.AdMobInterstitialLoader;
import com.evveza.sea.ad.admob.reward.AdMobRewardedInterstitialLoader;
import com.evveza.sea.ad.admob.reward.AdMobRewardedLoader;
import com.evveza.sea.ad.base.BaseAdPlatform;
import com.evveza.sea.ad.partner.admobs.template.splash.AdMobSplashLoader;

public class AdMobLoader extends BaseAdPlatform {
    @Override
    public void initSdk(Application app, Context context, String appKey, boolean debug) {
        // Only the context reaches MobileAds.initialize, and app, appKey and debug are not used.
        // The completion callback is empty, so nothing here waits for or reacts to initialization
        // finishing.
        MobileAds.initialize(context, initializationStatus -> {
        });
    }

    @Override
    public void onAdShow(Context context, AdSlot slot, NativeListener2 nativeListener2) {

    }

    @Override
    public void onAdTimeout(Context context, AdSlot slot, NativeListener2 nativeListener2) {

    }

    @Override
    public void onAdSkip(Context context, AdSlot slot, NativeListener2 nativeListener2) {

    }

    @Override
    public void onAdRender(Context context, AdSlot slot, TemplateAdBinder listener) {

    }

    @Override
    public void onAdExpose(Context context, AdSlot slot, NativeListener2 nativeAdListener) {

    }

    @Override
    public void onAdPreload(Context context, AdSlot slot, InsertLoader listener) {
        // The check runs before launching so a rejected request never queues a task;
        // requestInterstitial repeats it inside the task, where the request ends with
        // AdMobInterstitialLoader.
        if (rejectNullContext(context, slot, listener)) return;
        com.gallatec.coroutine.core.Coroutines.launch(Dispatcher.MAIN, () -> requestInterstitial(context, slot, listener));
    }

    @Override
    public void onAdDownload(Context context, AdSlot slot, SplashLoader listener) {
        // No check before launching here. requestTemplateSplash does both the null-context check
        // and the Activity check inside the task.
        com.gallatec.coroutine.core.Coroutines.launch(Dispatcher.MAIN, () -> requestTemplateSplash(context, slot, listener));
    }

    @Override
    public void onAdReward(Context context, AdSlot slot, TemplateAdBinder templateAdBinder) {
        if (rejectNullContext(context, slot, templateAdBinder)) return;
        // This hook loads a banner: requestSplash calls AdMobBannerLoader.loadBanner.
        com.gallatec.coroutine.core.Coroutines.launch(Dispatcher.MAIN, () -> requestSplash(context, slot, templateAdBinder));
    }

    @Override
    public void onAdClose(Context context, AdSlot slot, NativeListener2 nativeListener2) {

    }

    @Override
    public void onAdClick(Context context, AdSlot slot, NativeListener2 callback) {
        if (rejectNullContext(context, slot, callback)) return;
        // This hook loads a native feed ad: requestRewardVideo calls AdMobFeedLoader.
        com.gallatec.coroutine.core.Coroutines.launch(Dispatcher.MAIN, () -> requestRewardVideo(context, slot, callback));
    }

    @Override
    public void onAdPause(Context context, AdSlot slot, RewardLoader listener) {
        if (rejectNullContext(context, slot, listener)) return;
        // This hook loads a rewarded interstitial: requestNativeTemplate calls
        // AdMobRewardedInterstitialLoader.
        com.gallatec.coroutine.core.Coroutines.launch(Dispatcher.MAIN, () -> requestNativeTemplate(context, slot, listener));
    }

    @Override
    public void onAdResume(Context context, AdSlot slot, TemplateAdBinder listener) {
        // Failure is reported for the slot without making any request, so this listener never
        // receives an AdMob ad from this hook.
        reportFailure(slot, listener);
    }

    @Override
    public void onAdFail(Context context, AdSlot slot, NativeListener2 nativeAdListener) {
    }

    @Override
    public void onAdStyleChange(Context context, AdSlot slot, FullScreenLoader nativeAdListener) {

    }

    @Override
    public void onAdError(Context context, AdSlot slot, RewardLoader feedAdListener) {
        if (rejectNullContext(context, slot, feedAdListener)) return;
        // This hook loads a rewarded ad: requestNativeFeed calls AdMobRewardedLoader.
        com.gallatec.coroutine.core.Coroutines.launch(Dispatcher.MAIN, () -> requestNativeFeed(context, slot, feedAdListener));
    }

    @Override
    public NativeViewFactory createAd() {
        // Each call returns a new ThirdPartyNativeLoader.
        return new ThirdPartyNativeLoader();
    }

    private void requestSplash(Context context, AdSlot slot, TemplateAdBinder listener) {
        if (rejectNullContext(context, slot, listener)) return;
        // The banner, feed and app open loaders also receive getAd() from the base platform. The
        // interstitial and rewarded loaders do not.
        new AdMobBannerLoader().loadBanner(context, slot, getAd(), listener);
    }

    private void requestInterstitial(Context context, AdSlot slot, InsertLoader listener) {
        if (rejectNullContext(context, slot, listener)) return;
        new AdMobInterstitialLoader().loadAd(context, slot, listener);
    }

    private void requestRewardVideo(Context context, AdSlot slot, NativeListener2 listener) {
        if (rejectNullContext(context, slot, listener)) return;
        new AdMobFeedLoader().loadAd(context, slot, getAd(), listener);
    }

    private void requestNativeFeed(Context context, AdSlot slot, RewardLoader listener) {
        if (rejectNullContext(context, slot, listener)) return;
        new AdMobRewardedLoader().loadAd(context, slot, listener);
    }

    private void requestNativeTemplate(Context context, AdSlot slot, RewardLoader listener) {
        if (rejectNullContext(context, slot, listener)) return;
        new AdMobRewardedInterstitialLoader().loadAd(context, slot, listener);
    }

    private void requestTemplateSplash(Context context, AdSlot slot, SplashLoader listener) {
        if (rejectNullContext(context, slot, listener)) return;
        // App open ads need an Activity to be shown
        if (!(context instanceof Activity)) {
            // An Application or Service context, for example, ends the request here through the
            // listener's failure path instead of reaching the SDK.
            reportFailure(slot, listener);
            return;
        }
        Activity activity = (Activity) context;
        // The cast is checked just above, so it cannot throw here.
        new AdMobSplashLoader().loadAppOpenAd(activity, slot, getAd(), listener);
    }
}

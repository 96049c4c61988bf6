/*
 * Connects the Liftoff (Vungle) SDK to the ad platform framework: initSdk starts the SDK, createAd
 * supplies the view factory, and the overridden lifecycle callbacks act as request entry points.
 * Go by the bodies rather than the names: onAdSkip, onAdError, onAdPreload and onAdReward post a
 * load onto the shared handler, onAdDownload, onAdClick, onAdFail and onAdRender report a failure
 * at once, and the rest only run the context check. Each private load method checks the request
 * first and then hands it to a fresh Liftoff loader. Only the insert path reads sdkInitialized,
 * which the SDK init callbacks set.
 */
package com.evveza.sea.ad.liftoff;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.vungle.ads.InitializationListener;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleError;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.fullscreen.FullScreenLoader;
import com.evveza.sea.ad.insert.InsertLoader;
import com.evveza.sea.ad.core.view.base.NativeListener2;
import com.evveza.sea.ad.reward.RewardLoader;
import com.evveza.sea.ad.splash.SplashLoader;
import com.evveza.sea.ad.template.TemplateAdBinder;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;
import com.evveza.sea.ad.base.BaseAdPlatform;
import com.evveza.sea.ad.platform.liftoff.ad.banner.LiftoffBannerLoader;
import com.evveza.sea.ad.platform.liftoff.ad.interstitial.LiftoffInterstitialLoader;
import com.evveza.sea.ad.platform.liftoff.ad.reward.LiftoffRewardedLoader;
import com.evveza.sea.ad.liftoff.nativead.LiftoffNativeLoader;

public class LiftoffAdProvider extends BaseAdPlatform {

    /**
     * Log tag used by this provider's init messages.
     */
    public static final String TAG = "Liftoff";
    /**
     * Written only by the SDK init callbacks and read only by loadRewardVideo; it starts false and
     * goes back to false on an init error.
     */
    boolean sdkInitialized;

    /**
     * Loads through LiftoffBannerLoader, passing getAd() along with the slot; reached only from
     * onAdReward.
     */
    private void loadNativeAd(Context context, AdSlot adSlot, TemplateAdBinder listener) {
        if (rejectNullContext(context, adSlot, listener)) return;
        new LiftoffBannerLoader().load(context, adSlot, getAd(), listener);
    }

    /**
     * Loads through LiftoffInterstitialLoader for an InsertLoader listener; reached only from
     * onAdPreload.
     */
    private void loadRewardVideo(Context context, AdSlot adSlot, InsertLoader listener) {
        if (rejectNullContext(context, adSlot, listener)) return;
        // Requests that run before init has succeeded are reported to the listener as failures.
        if (!sdkInitialized) {
            reportFailure(adSlot, listener);
            return;
        }
        new LiftoffInterstitialLoader().load(context, adSlot, listener);
    }

    /**
     * Hands getAd() to LiftoffNativeLoader, which sets it as the factory on each loaded ad;
     * reached only from onAdSkip.
     */
    private void loadNativeBanner(Context context, AdSlot adSlot, NativeListener2 listener) {
        if (rejectNullContext(context, adSlot, listener)) return;
        new LiftoffNativeLoader().loadNativeAd(context, adSlot, getAd(), listener);
    }

    /**
     * Loads through LiftoffRewardedLoader for a RewardLoader listener; reached only from
     * onAdError.
     */
    private void loadInterstitialAd(Context context, AdSlot adSlot, RewardLoader listener) {
        if (rejectNullContext(context, adSlot, listener)) return;
        new LiftoffRewardedLoader().load(context, adSlot, listener);
    }

    @Override
    public void onAdDownload(Context context, AdSlot adSlot, SplashLoader listener) {
        // Splash requests are not served: they are reported as failures without any load.
        reportFailure(adSlot, listener);
    }

    @Override
    public void onAdTimeout(Context context, AdSlot adSlot, NativeListener2 listener) {
        // Returns after the check whatever its outcome, so no load starts; onAdShow, onAdResume,
        // onAdComplete, onAdStyleChange and onAdClose behave the same way.
        if (rejectNullContext(context, adSlot, listener)) return;
    }

    @Override
    public void onAdShow(Context context, AdSlot adSlot, NativeListener2 listener) {
        if (rejectNullContext(context, adSlot, listener)) return;
    }

    @Override
    public void onAdSkip(Context context, AdSlot adSlot, NativeListener2 listener) {
        // The load runs later on the handler, so the context check happens inside loadNativeBanner
        // when the task runs, not here.
        YYHandler.getInstance().weakHandler.post(() -> loadNativeBanner(context, adSlot, listener));
    }

    @Override
    public void onAdResume(Context context, AdSlot adSlot, TemplateAdBinder listener) {
        if (rejectNullContext(context, adSlot, listener)) return;
    }

    @Override
    public void onAdClick(Context context, AdSlot adSlot, NativeListener2 listener) {
        reportFailure(adSlot, listener);
    }

    @Override
    public void onAdComplete(Context context, AdSlot adSlot, NativeListener2 listener) {
        if (rejectNullContext(context, adSlot, listener)) return;
    }

    @Override
    public void onAdStyleChange(Context context, AdSlot adSlot, FullScreenLoader listener) {
        if (rejectNullContext(context, adSlot, listener)) return;
    }

    @Override
    public void onAdClose(Context context, AdSlot adSlot, NativeListener2 listener) {
        if (rejectNullContext(context, adSlot, listener)) return;
    }

    @Override
    public void onAdFail(Context context, AdSlot adSlot, NativeListener2 listener) {
        reportFailure(adSlot, listener);
    }

    @Override
    public void onAdRender(Context context, AdSlot adSlot, TemplateAdBinder listener) {
        reportFailure(adSlot, listener);
    }

    @Override
    public void onAdError(Context context, AdSlot adSlot, RewardLoader listener) {
        // Posted the same way as onAdSkip; the rewarded loader receives the request only when the
        // task runs.
        YYHandler.getInstance().weakHandler.post(() -> loadInterstitialAd(context, adSlot, listener));
    }

    @Override
    public void onAdPreload(Context context, AdSlot adSlot, InsertLoader listener) {
        // The 100 ms delay means sdkInitialized is read when the task runs, not when the request is
        // queued.
        YYHandler.getInstance().weakHandler.postDelayed(()-> loadRewardVideo(context, adSlot, listener),100L);
    }

    @Override
    public void onAdReward(Context context, AdSlot adSlot, TemplateAdBinder listener) {
        if (rejectNullContext(context, adSlot, listener)) return;
        // The same check repeats inside loadNativeAd when the posted task runs.
        YYHandler.getInstance().weakHandler.post(() -> loadNativeAd(context, adSlot, listener));
    }

    @Override
    public NativeViewFactory createAd() {
        // A new LiftoffAdFactory is returned on each call.
        return new LiftoffAdFactory();
    }

    @Override
    public void initSdk(Application application, Context context, String appId, boolean debug) {
        YYLog.logE(TAG, "init start appkey = " + appId);
        // Init reports back asynchronously. Until onSuccess fires, insert requests are reported as failures.
        VungleAds.init(application, appId, new InitializationListener() {
            @Override
            public void onSuccess() {
                YYLog.logE(TAG, "init succeed --- ");
                // Only this success path lets loadRewardVideo go on to load.
                sdkInitialized = true;
            }

            @Override
            public void onError(@NonNull VungleError vungleError) {
                YYLog.logE(TAG, "init error --- " + vungleError.getErrorMessage());
                // After a failed init, insert requests keep failing until a later init succeeds.
                sdkInitialized = false;
            }
        });
    }
}

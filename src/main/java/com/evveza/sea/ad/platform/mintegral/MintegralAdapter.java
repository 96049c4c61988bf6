/*
 * Connects the Mintegral SDK to the platform's ad callbacks. initSdk defers initMBridgeSdk through
 * runOnUi; that method builds a config map from the app id and the matching app key, sets the
 * trace id as the GAID, and starts the SDK, whose listener sets sdkInitialized. Most platform
 * callbacks are empty. The rest route to private load methods that each create a fresh Mintegral
 * loader (interstitial, splash, banner, feed or reward video). They return early when
 * rejectNullContext reports true or, except on the splash path, while the SDK is not initialised.
 */
package com.evveza.sea.ad.platform.mintegral;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.DeveloperTransferIdInfo;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.fullscreen.FullScreenLoader;
import com.evveza.sea.ad.insert.InsertLoader;
import com.evveza.sea.ad.core.view.base.NativeListener2;
import com.evveza.sea.ad.reward.RewardLoader;
import com.evveza.sea.ad.splash.SplashLoader;
import com.evveza.sea.ad.template.TemplateAdBinder;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;
import com.evveza.sea.ad.base.BaseAdPlatform;
import com.evveza.sea.ad.mintegral.MintegralFeedLoader;
import com.evveza.sea.ad.mintegral.banner.MintegralBannerLoader;
import com.evveza.sea.ad.mintegral.interstitial.MintegralInterstitialLoader;
import com.evveza.sea.ad.mintegral.rewardvideo.MintegralRewardVideoLoader;
import com.evveza.sea.ad.mintegral.splash.MintegralSplashLoader;

import java.util.Map;

/**
 * Mintegral platform adapter. Most loads are gated on sdkInitialized, which only the SDK init
 * callbacks change.
 */
public class MintegralAdapter extends BaseAdPlatform {
    /**
     * Log tag used by each of this adapter's log calls.
     */
    public static final String TAG = "Mintegral";

    /**
     * False until onInitSuccess sets it; onInitFail sets it back to false, so after a failed init
     * every gated load returns early.
     */
    boolean sdkInitialized;

    // the test app id is initialised with the test app key
    private boolean isTestAppId(String appId) {
        // equals is called on the literal, so a null appId gives false and the production key is
        // chosen.
        return "TEST_APP_ID"
                .equals(appId);
    }

        @Override
    public void initSdk(Application application, Context context, String appId, boolean initActive) {
        // Init is posted to the UI thread, so sdkInitialized is still false when this method
        // returns.
        YYHandler.getInstance().runOnUi(() -> {
            initMBridgeSdk(appId, context, application);
        });
    }

    /**
     * Builds the SDK config from appId plus either the test or the production key string, attaches
     * developer ids, then calls init with a listener that records the outcome in sdkInitialized.
     */
    private void initMBridgeSdk(String appId, Context context, Application application) {
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        Map<String, String> configMap = sdk.getMBConfigurationMap
                (appId, isTestAppId(appId)
                        ? context.getString(R.string.yyad_mintegral_test_appkey)
                        : context.getString(R.string.yyad_mintegral_appkey));

        YYLog.logE(TAG, "Mintegral init start ----");

        // The trace id from AdManager is passed as the GAID and is set on the SDK before init is
        // called.
        DeveloperTransferIdInfo idInfo = new DeveloperTransferIdInfo();
        idInfo.setGaid(AdManager.getTraceId());
        sdk.setDeveloperIds(idInfo);

        // The outcome arrives later through this listener; until onInitSuccess fires, each load
        // path that checks sdkInitialized returns without loading.
        sdk.init(configMap, application, new SDKInitStatusListener() {
            @Override
            public void onInitSuccess() {
                YYLog.logE(TAG, "Mintegral init Succeed ---- ");
                sdkInitialized = true;
            }

            @Override
            public void onInitFail(String errorMsg) {
                YYLog.logE(TAG, "Mintegral init fail : " + errorMsg);
                sdkInitialized = false;
            }
        });
    }

    /**
     * Returns a new factory on every call; none is kept by the adapter.
     */
    @Override
    public NativeViewFactory createAd() {
        return new NativeAdFactory();
    }

    /**
     * Skip, close, show, reward, fail, style-change, complete and timeout callbacks do nothing on
     * this platform.
     */
    @Override
    public void onAdSkip(Context context, AdSlot slot, NativeListener2 listener) {
    }
    @Override
    public void onAdClose(Context context, AdSlot slot, NativeListener2 listener) {}

    /**
     * Loads a reward video through loadDrawFeed, posted with runOnUi; the context and init checks
     * run inside that method.
     */
    @Override
    public void onAdError(Context context, AdSlot slot, RewardLoader listener) {
        YYHandler.getInstance().runOnUi(() -> loadDrawFeed(context, slot, listener));
    }

    @Override
    public void onAdShow(Context context, AdSlot slot, NativeListener2 listener) {}

    @Override
    public void onAdReward(Context context, AdSlot slot, TemplateAdBinder listener) {}

    @Override
    public void onAdFail(Context context, AdSlot slot, NativeListener2 listener) {}

    /**
     * Checks context and init state before posting, and loadBanner checks them again when the
     * posted task runs, so the state is re-read at load time.
     */
    @Override
    public void onAdPreload(Context context, AdSlot slot, InsertLoader listener) {
        if (rejectNullContext(context, slot, listener) || !sdkInitialized)
            return;

        YYHandler.getInstance().weakHandler.post(() -> loadBanner(context, slot, listener));
    }

    /**
     * Posts a splash load. The sdkInitialized check happens only here, because loadFullScreenVideo
     * tests just the context.
     */
    @Override
    public void onAdDownload(Context context, AdSlot slot, SplashLoader listener) {
        if (rejectNullContext(context, slot, listener) || !sdkInitialized)
            return;
        YYHandler.getInstance().weakHandler.post(() -> loadFullScreenVideo(context, slot, listener));
    }

    @Override
    public void onAdStyleChange(Context context, AdSlot slot, FullScreenLoader listener) {
    }

    /**
     * Loads a Mintegral banner through loadRewardVideo on runOnUi; the checks happen inside that
     * method, not before posting.
     */
    @Override
    public void onAdRender(Context context, AdSlot slot, TemplateAdBinder listener) {
        YYHandler.getInstance().runOnUi(() -> loadRewardVideo(context, slot, listener));
    }

    /**
     * Creates a MintegralBannerLoader and passes it getAd() together with the slot and listener.
     */
    private void loadRewardVideo(Context context, AdSlot slot, TemplateAdBinder listener) {
        if (rejectNullContext(context, slot, listener) || !sdkInitialized)
            return;
        MintegralBannerLoader loader = new MintegralBannerLoader();
        loader.loadBanner(context, slot,getAd(),listener);
    }

    @Override
    public void onAdComplete(Context context, AdSlot slot, NativeListener2 listener) {}

    /**
     * Loads a native feed through loadNativeExpress, posted to weakHandler. No check runs before
     * posting, so guarding happens only in the posted task.
     */
    @Override
    public void onAdClick(Context context, AdSlot slot, NativeListener2 listener) {
        YYHandler.getInstance().weakHandler.post(() -> loadNativeExpress(context, slot, listener));
    }

    /**
     * Loads a reward video through loadNativeFeed on runOnUi.
     */
    @Override
    public void onAdPause(Context context, AdSlot slot, RewardLoader listener) {
        YYHandler.getInstance().runOnUi(() -> loadNativeFeed(context, slot, listener));
    }

    /**
     * No load is attempted; the slot and listener go straight to reportFailure.
     */
    @Override
    public void onAdResume(Context context, AdSlot slot, TemplateAdBinder listener) {
        reportFailure(slot, listener);
    }

    @Override
    public void onAdTimeout(Context context, AdSlot slot, NativeListener2 listener) {}


    /**
     * Loads an interstitial with a fresh MintegralInterstitialLoader once the context and init
     * checks pass.
     */
    private void loadBanner(Context context, AdSlot slot, InsertLoader listener) {
        if (rejectNullContext(context, slot, listener) || !sdkInitialized)
            return;
        MintegralInterstitialLoader mintegralInterstitial = new MintegralInterstitialLoader();
        mintegralInterstitial.loadInterstitial(context,slot,listener);
    }

    /**
     * Loads a native feed with MintegralFeedLoader, passing getAd() along with the slot and
     * listener.
     */
    private void loadNativeExpress(Context context, AdSlot slot, NativeListener2 listener) {
        if (rejectNullContext(context, slot, listener) || !sdkInitialized)
            return;
        MintegralFeedLoader loader = new MintegralFeedLoader();
        loader.load(context, slot,getAd(),listener);
    }

    /**
     * Same steps as loadDrawFeed: a new MintegralRewardVideoLoader loads a reward video for the
     * slot.
     */
    private void loadNativeFeed(Context context, AdSlot slot, RewardLoader listener) {
        if (rejectNullContext(context, slot, listener) || !sdkInitialized)
            return;
        MintegralRewardVideoLoader loader = new MintegralRewardVideoLoader();
        loader.loadRewardVideo(context, slot,listener);
    }

    /**
     * Reached from onAdError. It re-checks context and init state in the posted task before
     * loading a reward video.
     */
    private void loadDrawFeed(Context context, AdSlot slot, RewardLoader listener) {
        if (rejectNullContext(context, slot, listener) || !sdkInitialized)
            return;

        MintegralRewardVideoLoader loader = new MintegralRewardVideoLoader();
        loader.loadRewardVideo(context, slot,listener);
    }

    /**
     * Loads a splash ad. Only rejectNullContext guards this method, and the context must be an
     * Activity, or the cast throws ClassCastException before any load starts.
     */
    private void loadFullScreenVideo(Context context, AdSlot slot, SplashLoader listener) {
        if (rejectNullContext(context, slot, listener))
            return;
        Activity activity = (Activity) context;
        MintegralSplashLoader loader = new MintegralSplashLoader();

        loader.load(activity, slot,getAd(), listener);
    }
}

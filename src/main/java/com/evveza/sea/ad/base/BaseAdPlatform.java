/*
 * Base for each ad platform adapter: every AdViewCallback entry point defaults to failing its
 * listener, so a subclass overrides only the ones it supports. Errors reach a listener in two
 * steps, reportLoadError then onLoadFailed, with the same code, message and slot. Subclasses set
 * the initialized flag after initSdk and use checkInitialized and rejectNullContext as guards
 * before loading. The NativeViewFactory comes from createAd and is cached by getAd on first use.
 */
package com.evveza.sea.ad.base;

import android.app.Application;
import android.content.Context;

import com.evveza.sea.ad.core.AdViewCallback;
import com.evveza.sea.ad.constant.ErrorCodes;
import com.evveza.sea.ad.core.response.ResponseListener;
import com.evveza.sea.ad.core.response.activity.ActivityResponseListener;
import com.evveza.sea.ad.core.view.base.NativeListener2;
import com.evveza.sea.ad.fullscreen.FullScreenLoader;
import com.evveza.sea.ad.insert.InsertLoader;
import com.evveza.sea.ad.reward.RewardLoader;
import com.evveza.sea.ad.splash.SplashLoader;
import com.evveza.sea.ad.template.TemplateAdBinder;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;

public abstract class BaseAdPlatform implements AdViewCallback {
    /**
     * Stays null until the first getAd call fills it.
     */
    protected NativeViewFactory ad;
    /**
     * False until setInitialized(true) is called; checkInitialized reads it to decide whether a
     * request may go on.
     */
    public boolean initialized = false;

    public void setInitialized(boolean initSuccess) {
        initialized = initSuccess;
    }

    /**
     * Like every callback below, this fails the request with ERR_CALL_FUNC unless a subclass
     * overrides it.
     */
    @Override
    public void onAdShow(Context context, AdSlot adSlot, NativeListener2 listener) {
        reportFailure(adSlot, listener);
    }

    @Override
    public void onAdClick(Context context, AdSlot adSlot, NativeListener2 listener) {
        reportFailure(adSlot, listener);
    }

    @Override
    public void onAdError(Context context, AdSlot adSlot, RewardLoader listener) {
        reportFailure(adSlot, listener);
    }

    @Override
    public void onAdClose(Context context, AdSlot adSlot, NativeListener2 listener) {
        reportFailure(adSlot, listener);
    }

    @Override
    public void onAdReward(Context context, AdSlot adSlot, TemplateAdBinder listener) {
        reportFailure(adSlot, listener);
    }

    @Override
    public void onAdSkip(Context context, AdSlot adSlot, NativeListener2 listener) {
        reportFailure(adSlot, listener);
    }

    @Override
    public void onAdPreload(Context context, AdSlot adSlot, InsertLoader listener) {
        reportFailure(adSlot, listener);
    }

    @Override
    public void onAdDownload(Context context, AdSlot adSlot, SplashLoader listener) {
        reportFailure(adSlot, listener);
    }

    @Override
    public void onAdExpose(Context context, AdSlot adSlot, NativeListener2 listener) {
        reportFailure(adSlot, listener);
    }

    @Override
    public void onAdRender(Context context, AdSlot adSlot, TemplateAdBinder listener) {
        reportFailure(adSlot, listener);
    }

    @Override
    public void onAdTimeout(Context context, AdSlot adSlot, NativeListener2 listener) {
        reportFailure(adSlot, listener);
    }

    @Override
    public void onAdFail(Context context, AdSlot adSlot, NativeListener2 listener) {
        reportFailure(adSlot, listener);
    }

    @Override
    public void onAdPause(Context context, AdSlot adSlot, RewardLoader listener) {
        reportFailure(adSlot, listener);
    }

    @Override
    public void onAdResume(Context context, AdSlot adSlot, TemplateAdBinder listener) {
        reportFailure(adSlot, listener);
    }

    @Override
    public void onAdComplete(Context context, AdSlot adSlot, NativeListener2 listener) {
        reportFailure(adSlot, listener);
    }

    @Override
    public void onAdStyleChange(Context context, AdSlot adSlot, FullScreenLoader listener) {
        reportFailure(adSlot, listener);
    }

    @Override
    public void onAdBidding(Context context, AdSlot adSlot, ActivityResponseListener listener) {
        reportFailure(adSlot, listener);
    }

    // Default for every entry point a subclass does not override: reports error 20007 to the listener.
    public void reportFailure(AdSlot adSlot, ResponseListener listener) {
        // reportLoadError runs before onLoadFailed.
        listener.reportLoadError(ErrorCodes.ERR_CALL_FUNC, ErrorCodes.ERR_CALL_FUNC_MSG, adSlot);
        listener.onLoadFailed(ErrorCodes.ERR_CALL_FUNC, ErrorCodes.ERR_CALL_FUNC_MSG, adSlot);
    }

    /**
     * Returns true and notifies the listener only when context is null. A non-null context returns
     * false with no listener calls, so callers should go on only on false.
     */
    public boolean rejectNullContext(Context context, AdSlot adSlot, ResponseListener listener) {
        boolean isRejected = false;
        if (context == null) {
            isRejected = true;
            listener.reportLoadError(ErrorCodes.ERR_CONTEXT_NULL, ErrorCodes.ERR_CONTEXT_NULL_MSG, adSlot);
            listener.onLoadFailed(ErrorCodes.ERR_CONTEXT_NULL, ErrorCodes.ERR_CONTEXT_NULL_MSG, adSlot);
        }
        return isRejected;
    }

    public abstract NativeViewFactory createAd();

    /**
     * Lazy: createAd runs on the first call, and again on later calls for as long as it keeps
     * returning null.
     */
    public NativeViewFactory getAd() {
        if (ad == null) {
            ad = createAd();
        }
        return ad;
    }
    public abstract void initSdk(Application application, Context context, String appId, boolean isDebug);

    /**
     * Returns the flag unchanged. On false it also reports ERR_INIT_FAIL with a fixed message, so
     * callers should stop when it returns false.
     */
    public boolean checkInitialized(AdSlot adSlot, ResponseListener listener) {
        if (initialized == false){
            listener.reportLoadError(ErrorCodes.ERR_INIT_FAIL,
                    "init sdk not success", adSlot);
            listener.onLoadFailed(ErrorCodes.ERR_INIT_FAIL,
                    "init sdk not success", adSlot);
        }
        return initialized;
    }

    /**
     * Both checks default to false, so a platform that does not override them reports that it can
     * neither show nor load.
     */
    @Override
    public boolean canShowAd(AdSlot adSlot, TemplateAdBinder listener) {
        return false;
    }

    @Override
    public boolean canLoadAd(AdSlot adSlot, TemplateAdBinder listener) {
        return false;
    }
}

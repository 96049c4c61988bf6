/*
 * Forwards every AdViewCallback call to one loader set through setLoader, passing the context,
 * slot and listener through unchanged. While no loader is set, each void callback reports
 * ERR_NO_ACCESS to the listener it was given, through reportNoAccess, and returns; canShowAd and
 * canLoadAd return false. Each listener type taken here is a ResponseListener, which is why one
 * helper can report failures for all of them. Subclasses that override a callback and call super
 * keep this guard, so setLoader must run before any call that should reach a real loader.
 */
package com.evveza.sea.ad.request.delegate;

import android.content.Context;

import com.evveza.sea.ad.constant.ErrorCodes;
import com.evveza.sea.ad.core.AdViewCallback;
import com.evveza.sea.ad.core.response.ResponseListener;
import com.evveza.sea.ad.core.response.activity.ActivityResponseListener;
import com.evveza.sea.ad.core.view.base.NativeListener2;
import com.evveza.sea.ad.fullscreen.FullScreenLoader;
import com.evveza.sea.ad.insert.InsertLoader;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.reward.RewardLoader;
import com.evveza.sea.ad.splash.SplashLoader;
import com.evveza.sea.ad.template.TemplateAdBinder;

public class DelegatingAdLoader implements AdLoaderDelegate {
    /**
     * Target of every forwarded call; null until setLoader runs, and any call made while it is
     * null takes the no-access path instead of reaching a loader.
     */
    protected AdViewCallback loader;

    /**
     * Reports the missing loader with code 20008. The listener gets reportLoadError and then
     * onLoadFailed, with the same code and message, in that order. A null listener throws
     * NullPointerException here.
     */
    private void reportNoAccess(AdSlot adSlot, ResponseListener listener){
        String err = "no access this cp";
        int code = ErrorCodes.ERR_NO_ACCESS;
        listener.reportLoadError(code, err, adSlot);
        listener.onLoadFailed(code, err, adSlot);
    }

    /**
     * Every void callback below has this shape: check the loader, report no-access through the
     * same listener that would have gone to the loader, and return; with a loader, the arguments
     * pass through unchanged.
     */
    @Override
    public void onAdDownload(Context context, AdSlot adSlot, SplashLoader splashLoader) {
        // Checked on each call rather than once, so a loader set or cleared with setLoader between
        // calls takes effect on the next call.
        if(loader == null) {
            reportNoAccess(adSlot, splashLoader);
            // Returning here matters: without it, the next line would dereference the null loader.
            return;
        }
        loader.onAdDownload(context, adSlot, splashLoader);
    }

    @Override
    public void onAdStyleChange(Context context, AdSlot adSlot, FullScreenLoader fullScreenLoader) {
        if(loader == null) {
            reportNoAccess(adSlot, fullScreenLoader);
            return;
        }
        loader.onAdStyleChange(context, adSlot, fullScreenLoader);
    }

    @Override
    public void onAdBidding(Context context, AdSlot adSlot, ActivityResponseListener activityResponseListener) {
        if(loader == null) {
            reportNoAccess(adSlot, activityResponseListener);
            return;
        }
        loader.onAdBidding(context, adSlot, activityResponseListener);
    }

    @Override
    public void onAdError(Context context, AdSlot adSlot, RewardLoader rewardLoader) {
        if(loader == null) {
            reportNoAccess(adSlot, rewardLoader);
            return;
        }
        loader.onAdError(context, adSlot, rewardLoader);
    }

    @Override
    public void onAdPreload(Context context, AdSlot adSlot, InsertLoader insertLoader) {
        if(loader == null) {
            reportNoAccess(adSlot, insertLoader);
            return;
        }
        loader.onAdPreload(context, adSlot, insertLoader);
    }

    @Override
    public boolean canShowAd(AdSlot adSlot, TemplateAdBinder templateAdBinder) {
        // With no loader this answers false and reports nothing, so a caller sees a refusal, not
        // an error; canLoadAd behaves the same way.
        return loader == null ? false : loader.canShowAd(adSlot, templateAdBinder);
    }

    @Override
    public void onAdResume(Context context, AdSlot adSlot, TemplateAdBinder templateAdBinder) {
        if(loader == null) {
            reportNoAccess(adSlot, templateAdBinder);
            return;
        }
        loader.onAdResume(context, adSlot, templateAdBinder);
    }

    @Override
    public void onAdReward(Context context, AdSlot adSlot, TemplateAdBinder templateAdBinder) {
        if(loader == null) {
            reportNoAccess(adSlot, templateAdBinder);
            return;
        }
        loader.onAdReward(context, adSlot, templateAdBinder);
    }

    @Override
    public boolean canLoadAd(AdSlot adSlot, TemplateAdBinder templateAdBinder) {
        return loader == null ? false : loader.canLoadAd(adSlot, templateAdBinder);
    }

    @Override
    public void onAdRender(Context context, AdSlot adSlot, TemplateAdBinder templateAdBinder) {
        if(loader == null) {
            reportNoAccess(adSlot, templateAdBinder);
            return;
        }
        loader.onAdRender(context, adSlot, templateAdBinder);
    }

    /**
     * The eight NativeListener2 methods (expose, fail, show, timeout, complete, close, click and
     * skip) differ only in which loader method they forward to.
     */
    @Override
    public void onAdExpose(Context context, AdSlot adSlot, NativeListener2 nativeListener) {
        if(loader == null) {
            reportNoAccess(adSlot, nativeListener);
            return;
        }
        loader.onAdExpose(context, adSlot, nativeListener);
    }

    @Override
    public void onAdPause(Context context, AdSlot adSlot, RewardLoader rewardLoader) {
        if(loader == null) {
            reportNoAccess(adSlot, rewardLoader);
            return;
        }
        loader.onAdPause(context, adSlot, rewardLoader);
    }

    @Override
    public void onAdFail(Context context, AdSlot adSlot, NativeListener2 nativeListener) {
        if(loader == null) {
            reportNoAccess(adSlot, nativeListener);
            return;
        }
        loader.onAdFail(context, adSlot, nativeListener);
    }

    @Override
    public void onAdShow(Context context, AdSlot adSlot, NativeListener2 nativeListener) {
        if(loader == null) {
            reportNoAccess(adSlot, nativeListener);
            return;
        }
        loader.onAdShow(context, adSlot, nativeListener);
    }

    @Override
    public void onAdTimeout(Context context, AdSlot adSlot, NativeListener2 nativeListener) {
        if(loader == null) {
            reportNoAccess(adSlot, nativeListener);
            return;
        }
        loader.onAdTimeout(context, adSlot, nativeListener);
    }

    @Override
    public void onAdComplete(Context context, AdSlot adSlot, NativeListener2 nativeListener) {
        if(loader == null) {
            reportNoAccess(adSlot, nativeListener);
            return;
        }
        loader.onAdComplete(context, adSlot, nativeListener);
    }

    @Override
    public void onAdClose(Context context, AdSlot adSlot, NativeListener2 nativeListener) {
        if(loader == null) {
            reportNoAccess(adSlot, nativeListener);
            return;
        }
        loader.onAdClose(context, adSlot, nativeListener);
    }

    @Override
    public void onAdClick(Context context, AdSlot adSlot, NativeListener2 nativeListener) {
        if(loader == null) {
            reportNoAccess(adSlot, nativeListener);
            return;
        }
        loader.onAdClick(context, adSlot, nativeListener);
    }

    @Override
    public void onAdSkip(Context context, AdSlot adSlot, NativeListener2 nativeListener) {
        if(loader == null) {
            reportNoAccess(adSlot, nativeListener);
            return;
        }
        loader.onAdSkip(context, adSlot, nativeListener);
    }

    @Override
    public void setLoader(AdViewCallback adLoader) {
        loader = adLoader;
    }
}

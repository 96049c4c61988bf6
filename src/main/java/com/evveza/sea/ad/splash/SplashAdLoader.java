/*
 * Runs splash ads for platform 1 through a SplashCheckChain manager, for cold start (showType 1)
 * or hot start (showType 2). The constructor builds one fixed request and registers onSplashLoaded
 * as the chain's load listener. setActivity, bindActivity and attachActivity start slots with
 * manager.setupSlot. Results come either through onSplashLoaded or through onSuccess, which posts
 * handleResponse. handleResponse routes the result by its runtime type to a splash, native or
 * insert renderer. Each renderer forwards ad callbacks to the ViewCloseAdListener and checks
 * listener on each call, because destroy sets it to null. adResponse holds the latest ad info,
 * which getAdTitle and getFloorPrice read.
 */
package com.evveza.sea.ad.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.bidding.BiddingManager;
import com.evveza.sea.ad.cache.AdSwitches;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.core.response.AdResponse;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.response.base.ResponseHelper;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.item.NativeAdItem;
import com.evveza.sea.ad.insert.InsertBindable;
import com.evveza.sea.ad.insert.InsertListener;
import com.evveza.sea.ad.manager.AdLoaderRegistry;
import com.evveza.sea.ad.splash.check.SplashCheckChain;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.view.BaseAdView;
import com.evveza.sea.ad.view.cache.AdConfigCache;
import com.evveza.sea.ad.view.config.AdConfig;
import com.evveza.sea.ad.view.config.AdConfigHelper;
import com.evveza.sea.ad.view.container.ViewCloseAdListener;

import java.util.List;

public class SplashAdLoader extends BaseAdView<AdContainer, ViewCloseAdListener> {
    /**
     * Tag for the debug-only log lines below.
     */
    static final String TAG = "CheckSplashInfo";

    /**
     * Book and chapter are fixed at 0. adRequest is built once here and reused by setActivity and
     * bindActivity, while attachActivity builds a new one each time. Only showType 1 marks a
     * cold-start splash on the chain. The casts rely on registerSite returning a SplashCheckChain
     * for site 1.
     */
    public SplashAdLoader(int showType) {
        super(1, 0, 0);
        this.showType = showType;
        this.setManager(AdLoaderRegistry.getInstance().registerSite(1, SplashCheckChain.class));
        requestBuilder = new AdRequest2.Builder()
                .setSiteId(siteId).
                        setBookId(this.bookId).
                        setChapterId(this.chapterId).
                        setOriginId(siteId).setExtra("");
        adRequest = requestBuilder.build();
        ((SplashCheckChain) manager).setColdStartSplash(showType == 1);
        ((SplashCheckChain) manager).setLoadListener(this::onSplashLoaded);
    }

    private void showNative(NativeAdDelegate nad) {
        nad.bindDownloadListener(activity, this::bindNativeView);
    }

    private void showSplash(SplashAd adResponse) {
        // renderView delivers a view-package SplashAd, a different class from this method's
        // parameter, to bindSplashView.
        adResponse.renderView(activity, this::bindSplashView);
    }

    private void bindSplashView(com.evveza.sea.ad.splash.view.SplashAd imageAd) {
        if (listener == null) return;
        ViewGroup container = listener.getContainer();
        // The container stays invisible while the ad attaches and starts. The task at the end of
        // the method shows it 100 ms later.
        container.setVisibility(View.INVISIBLE);
        imageAd.attachTo(container);
        imageAd.showInSplash(true, new SplashListener() {
            @Override
            public void onError(int code, String message) {
                if (listener == null) return;
                listener.onError(code, message);
            }

            @Override
            public void onAdClosed(AdContainer adResponse) {

            }

            @Override
            public void onShow(AdContainer adResponse) {
                if (listener == null) return;
                listener.onAdLoaded(adResponse);
            }

            @Override
            public void onClose() {
                // The native ad is destroyed before the listener check, so it is released even
                // after destroy has cleared listener.
                imageAd.getNativeAd().destroy();
                if (listener == null) return;
                listener.onAdClose();
            }

            @Override
            public void onClick(AdContainer adResponse) {
                if (listener == null) return;
                listener.onAdClick();
            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onAdExposed(AdContainer adResponse) {
                ResponseHelper.bindResponse(this, adResponse);
            }
        });
        container.postDelayed(() -> {
            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    private void onSplashLoaded(SplashAd splashAd) {
        // adResponse is stored before the listener check, so title and price can be read even when
        // no host is attached.
        adResponse = splashAd.getInfo();
        if (listener == null) return;
        // The host is told about the show before the ad's own callbacks are bound.
        listener.onAdShow();
        splashAd.bindContainer(null, new SplashListener() {
            @Override
            public void onError(int code, String message) {
                if (listener == null) return;
                listener.onError(code, message);
            }

            @Override
            public void onAdClosed(AdContainer adResponse) {

            }

            @Override
            public void onShow(AdContainer adResponse) {
                if (listener == null) return;
                listener.onAdLoaded(adResponse);
            }

            @Override
            public void onClose() {
                // The splash ad is released before the listener check, as in the other close
                // paths.
                splashAd.destroy();
                if (listener == null) return;
                listener.onAdClose();
            }

            @Override
            public void onClick(AdContainer adResponse) {
                if (listener == null) return;
                listener.onAdClick();
            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onAdExposed(AdContainer adResponse) {
                ResponseHelper.bindResponse(this, adResponse);
            }
        });
    }

    /**
     * Filled by prepareConfig; bindActivity starts a slot only while it is non-null.
     */
    AdConfig splashConfig;
    /**
     * 1 is cold start and 2 is hot start; setActivity starts no slot for any other value.
     */
    int showType;
    /**
     * Reset on every handleResponse and set to true only for an insert-type result.
     */
    public boolean isInsert;
    private AdResponse adResponse;
    public AdRequest2 adRequest;

    /**
     * The checks run in a fixed order. A container that is a SplashAd is shown as a splash even if
     * it also implements the other interfaces. A container matching none of the types is ignored,
     * and isInsert stays false.
     */
    private void handleResponse(AdContainer list) {
        isInsert = false;
        if (list instanceof SplashAd) {
            // The win is registered with this loader's siteId, the slot's own siteId and the ad
            // title before rendering starts.
            BiddingManager.registerSiteAd(siteId, list.getInfo().getAdSlot().siteId, list.getInfo().getAdTitle());
            showSplash((SplashAd) list);
        } else if (list instanceof NativeAdDelegate) {
            showNative((NativeAdDelegate) list);
        } else if (list instanceof InsertBindable) {
            isInsert = true;
            showInsert((InsertBindable) list);
        }
    }

    private void showInsert(InsertBindable list) {
        list.bindListener(activity, new InsertListener() {

            @Override
            public void onAdClosed(AdContainer adResponse) {
                // The closed ad is destroyed whether or not a host is still attached.
                adResponse.destroy();
                if (listener == null) return;
                listener.onAdClose();
            }

            @Override
            public void onError(int code, String message) {
                if (listener == null) return;
                listener.onError(code, message);
            }


            @Override
            public void onShow(AdContainer adResponse) {
                if (listener == null) return;
                listener.onAdLoaded(adResponse);
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onClick(AdContainer adResponse) {
                ResponseHelper.bindResponse(this, adResponse);
            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onAdExposed(AdContainer adResponse) {
                if (listener == null) return;
                listener.onAdClick();
            }
        });
    }

    private void bindNativeView(NativeAdItem adItem) {
        if (listener == null) return;
        adItem.attachTo(listener.getContainer());
        adItem.setAdListener(new ResponseCallback() {
            @Override
            public void onAdClosed(AdContainer adResponse) {
                // The closed ad is destroyed whether or not a host is still attached.
                adResponse.destroy();
                if (listener == null) return;
                listener.onAdClose();
            }

            @Override
            public void onShow(AdContainer adResponse) {
                if (listener == null) return;
                listener.onAdLoaded(adResponse);
            }


            @Override
            public void onError(int code, String message) {
                if (listener == null) return;
                listener.onError(code, message);
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onClick(AdContainer adResponse) {
                ResponseHelper.bindResponse(this, adResponse);
            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onAdExposed(AdContainer adResponse) {
                if (listener == null) return;
                listener.onAdClick();
            }
        });
    }

    public void destroyAd() {
        // Resets the whole manager rather than detaching only this loader.
        manager.reset();
    }

    public void clearAd() {
        // Does nothing when no manager has been set.
        if (manager == null) {
            return;
        }
        manager.clearContent();
    }

    public void onNewIntent(Activity activity, Intent intent) {
        ((SplashCheckChain) manager).showAdIntent(activity, intent);
    }

    public int getPooledAdCount() {
        // Reads the pool count straight from the chain.
        return ((SplashCheckChain) manager).getPooledAdCount();
    }

    public void prepareConfig() {
        // Uses the currently stored activity. bindActivity calls this after a hot start when no
        // config is held yet.
        splashConfig = AdConfigCache.getInstance().getConfig(activity, siteId);
    }

    @Override
    public void load(Context act, boolean preloadConfig, boolean tryShowAdAfterConfigLoaded) {

    }

    @Override
    public void onPause(Context context) {

    }

    @Override
    public void onSuccess(List<AdContainer> list) {
        // Only the first container is used, and an empty list throws. adResponse is set at once,
        // while rendering is posted to the weak handler.
        AdContainer adContainer = list.get(0);
        adResponse = adContainer.getInfo();
        YYHandler.getInstance().weakHandler.post(() -> {
            handleResponse(adContainer);
        });
    }

    @Override
    public void onFail(int code, String message) {
        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logD(TAG, "noAdLoad code: " + code + " message: " + message);
        }
        if (listener == null) return;
        listener.onError(code, message);
    }

    @Override
    public void setActivity(Activity activity) {
        super.setActivity(activity);
        // The rest of setup runs only when isAdsOff() returns false.
        if (AdManager.isAdsOff()) {
            return;
        }
        // A cached config is passed to the manager and marked ready before any slot starts.
        // hasCache then triggers attachActivity at the end of the method.
        AdConfig config = AdConfigCache.getInstance().getConfig(activity, siteId);
        boolean hasCache = false;
        if (config != null) {
            manager.setContent(new AdConfigHelper(config));
            manager.onContentReady(false);
            hasCache = true;
        }
        // showType 1: cold start, 2: hot start
        if (showType == 1) {
            manager.setupSlot(activity, adRequest, false, this);
        } else if (showType == 2) {
            // For hot start with the request switch off, the ad is only preloaded with the same
            // request, and the chain then tries to show it. For example, with showType 2 and the
            // switch off, setupSlot is not called here at all.
            if (AdSwitches.isHotStartReqSwitchOn()) {
                manager.setupSlot(activity, adRequest, false, this);
            } else {
                manager.preload(this, adRequest);
                ((SplashCheckChain) manager).tryShowAd(true);
            }
        }
        if (hasCache) {
            // With a cached config, a second setupSlot follows, this time with a freshly built
            // request and the flag set to true. For example, a cold start with a cached config
            // calls setupSlot twice: first with false, then with true.
            attachActivity(activity);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Runs after the superclass cleanup; from here on, every callback returns early.
        listener = null;
    }

    @Override
    public void bindActivity(Activity activity) {
        super.bindActivity(activity);
        if (AdManager.isAdsOff()) {
            return;
        }
        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logD(TAG, "预加载开屏，获取广告配置: " + splashConfig + " 是否执行过热启开屏: " + AdSwitches.hotStartExecute);
        }
        // The hot-start flag is used once: the config is loaded if needed, then the flag is
        // cleared, so later calls skip this block until the flag is set again.
        if (AdSwitches.hotStartExecute) {
            if (splashConfig == null) {
                prepareConfig();
            }
            AdSwitches.setHotStartExecute(false);
        }
        if (splashConfig != null) {
            manager.setupSlot(activity, adRequest, true, this);
        }
    }

    @Override
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);
        // Each call builds a new request from the builder instead of reusing adRequest.
        manager.setupSlot(activity, requestBuilder.build(), true, this);
    }

    @Override
    public void onReady() {

    }

    public String getAdTitle() {
        // adResponse is set by onSuccess or onSplashLoaded; before either has run it is null.
        return adResponse.getAdTitle();
    }

    public int getFloorPrice() {
        // The floor price is the response's insured ecpm; this throws if no response has been
        // received yet.
        return adResponse.getInsuredEcpm();
    }

    public boolean isAdReady() {
        // Readiness is decided by the chain's hasValidAd, not by any state held in this loader.
        return ((SplashCheckChain) manager).hasValidAd();
    }
}

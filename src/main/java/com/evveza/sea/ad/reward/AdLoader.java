/*
 * Loads and shows a rewarded video for a site, book and chapter, and reports the outcome to a
 * CloseRewardAdListener. The constructor picks the pool manager: the per-site RewardPoolManager,
 * or the 667 RewardInsertAdLoader when the config's pool switch is on. bindActivity,
 * attachActivity, setActivity and load then pass an AdRequest2 to that manager's setupSlot, with
 * this object as callback. Results arrive in onSuccess or onFail. onSuccess posts to the handler
 * and attaches one of two listener styles, chosen by the ad's type. Both styles share the rewarded
 * flag, notifyTime and rewardFreeTime. On reward, site 14 stores an ad-free deadline and other
 * sites call AdManager.clearAll.
 */
package com.evveza.sea.ad.reward;

import android.app.Activity;
import android.content.Context;

import com.evveza.common.YYHandler;
import com.evveza.common.util.LoadingDialogUtil;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.api.AdApi;
import com.evveza.sea.ad.bidding.BiddingManager;
import com.evveza.sea.ad.interval.gate.AdHotSplashTracker;
import com.evveza.sea.ad.pool.reward.RewardInsertAdLoader;
import com.evveza.sea.ad.pool.reward.RewardPoolManager;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.manager.AdLoaderRegistry;
import com.evveza.sea.ad.manager.BaseAdManager;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.core.response.base.ResponseHelper;
import com.evveza.sea.ad.insert.InsertBindable;
import com.evveza.sea.ad.insert.InsertListener;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.view.BaseAdView;
import com.evveza.sea.ad.view.close.CloseRewardAdListener;
import com.evveza.sea.ad.helper.AdToasts;
import com.evveza.sea.ad.report.AdReporter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 激励视频
 */
public class AdLoader extends BaseAdView<AdContainer, CloseRewardAdListener> {
    /**
     * Minutes of ad-free time after a reward. On reward for site 14 this becomes a millisecond
     * deadline, e.g. 20 gives now + 1,200,000 ms. setRewardFreeTime keeps the value positive.
     */
    private int    rewardFreeTime = 20;//获得激励奖励之后的免广告时间，分钟为单位
    private final int    readTime;
    private final String extra;
    /**
     * Set when either listener style grants a reward and passed to onAdClose. onAdsLoaded resets
     * it for each new ad.
     */
    private       boolean  rewarded     = false;
    /**
     * A reward triggers reportShow only while this is 0. Any other value suppresses that report.
     */
    int       notifyTime   = 0;
    /**
     * Decided in bindActivity and later read by load on its non-preload path and by onFail.
     */
    boolean   shouldShow   = false;
    /**
     * When true, bindActivity shows even if the 667 pool already holds ads.
     */
    boolean   forcePreLoad = false;

    public AdLoader(int siteId, int bookId, int chapterId, String extra) {
        // Delegates with readTime 0, the value reportShow then sends with the reward request.
        this(siteId, bookId, chapterId, extra, 0);
    }

    private void reportShow(String id, String extra) {
        // Sends the reward request with this site, the ad's cp id, the extra string and readTime.
        AdApi.requestReward(this.siteId, id, extra, this.readTime, null);
    }

    private void registerVideoListener(InsertBindable response) {
        response.bindListener(activity, new InsertListener() {
            @Override
            public void onAdClosed(AdContainer response) {
                // The session is reset and the ad destroyed before the listener hears the outcome.
                // This style passes true as the second argument, where the timed style passes
                // false.
                AdManager.resetSession();
                response.destroy();
                if (listener != null) {
                    listener.onAdClose(rewarded, true);
                }
            }

            @Override
            public void onShow(AdContainer response) {
                if (listener != null) {
                    listener.onAdLoaded(response);
                }
            }

            @Override
            public void onClick(AdContainer response) {
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onSkip() {
            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onAdExposed(AdContainer response) {
                // In this style, exposure itself counts as the reward.
                rewarded = true;
                if (notifyTime == 0) {
                    reportShow(response.getInfo().getCp(), extra);
                }
                // Site 14 stores an ad-free deadline of now plus rewardFreeTime minutes. Other
                // sites call AdManager.clearAll instead.
                if (siteId == 14) {
                    AdStateStore.saveRewardVideoViewTime(rewardFreeTime * 60000L + System.currentTimeMillis());
                } else {
                    AdManager.clearAll();
                }
                // The view count is kept under the ad slot's site id, not this.siteId.
                AdStateStore.incrementRewardVideoViewTimes(response.getInfo().getAdSlot().siteId);
                if (listener != null) {
                    listener.onAdClick();
                    listener.onReward(activity, response.getInfo().getAdSlot());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onError(code, msg);
                }
                // The failure toast shows on every error, even with no listener.
                AdToasts.showVideoRequestFailedToast();
            }
        });
    }

    private void registerTimedListener(RewardAd rewardAd) {
        // A one-element array lets the anonymous listener update the start time, which onShow
        // overwrites.
        long[] startTimes = {System.currentTimeMillis()};
        // Clears accumulated time so that this ad's play time starts from zero.
        AdHotSplashTracker.getInstance().reset();
        rewardAd.setListener(activity, new RewardListener() {

            @Override
            public void onClose() {
                // Close handling runs on the UI thread.
                YYHandler.getInstance().runOnUi(() -> {
                    // 关闭广告页面
                    onClosed(rewardAd, startTimes);
                });
            }

            private void onClosed(AdContainer response, long[] startTimes) {
                AdManager.resetSession();
                response.destroy();
                if (listener != null) {
                    if (!rewarded) {
                        // With no reward callback, elapsed time minus the tracker's accumulated
                        // time decides a fallback reward. For example, shown at 0 and closed at
                        // 45,000 ms with 10,000 ms accumulated gives 35,000. That is above 30,000,
                        // so onReward runs and rewarded is true before onAdClose.
                        long playTime = AdHotSplashTracker.getInstance().getAccumulatedTime();

                        long intervalTime = (System.currentTimeMillis() - startTimes[0] - playTime);
                        if (AdManager.AdDebugConfig.enabled) {
                            String msg = "intervalTime: " + intervalTime;
                        }
                        // 未收到奖励回调时，播放超过 30 秒也视为获得奖励
                        if (intervalTime > 30000L) {
                            this.onReward();
                        }
                    }
                    listener.onAdClose(rewarded, false);
                    // Reset so that the next ad starts with no accumulated time. This happens only
                    // when a listener exists.
                    AdHotSplashTracker.getInstance().reset();
                }
            }

            @Override
            public void onAdClosed(AdContainer response) {
                if (listener != null) {
                    listener.onAdLoaded(response);
                }
            }

            @Override
            public void onClick(AdContainer response) {
            }

            @Override
            public void onAdExposed(AdContainer ad) {
                // Exposure is handed to ResponseHelper with this listener and the ad.
                ResponseHelper.bindResponse(this, ad);
            }

            @Override
            public void onSkip() {
            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onShow(AdContainer response) {
                if (listener != null) {
                    listener.onAdClick();
                    // The start time is refreshed only when a listener exists; otherwise the time
                    // taken at setup stays.
                    startTimes[0] = System.currentTimeMillis();
                    AdHotSplashTracker.getInstance().setPlaying(true);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onError(code, msg);
                }
                AdToasts.showVideoRequestFailedToast();
            }

            @Override
            public void onFail(int code, String msg) {
                if (listener != null) {
                    listener.onError(code, msg);
                }
                AdToasts.showVideoRequestFailedToast();
            }

            @Override
            public void onReward() {
                // Same reward bookkeeping as the exposure style, but without calling onAdClick.
                rewarded = true;
                if (notifyTime == 0) {
                    reportShow(rewardAd.getInfo().getCp(), extra);
                }

                if (siteId == 14) {
                    AdStateStore.saveRewardVideoViewTime(rewardFreeTime * 60000L + System.currentTimeMillis());
                } else {
                    AdManager.clearAll();
                }
                AdStateStore.incrementRewardVideoViewTimes(rewardAd.getInfo().getAdSlot().siteId);
                if (listener != null) {
                    listener.onReward(activity, rewardAd.getInfo().getAdSlot());
                }
            }
        });
    }

    private void preloadAd() {
        // Looks up the manager registered for this.siteId. When the current manager is a different
        // one, such as the 667 pool, both get promoteContent before checkAndReload.
        BaseAdManager<? extends AdContainer> siteManager = AdLoaderRegistry.getInstance()
                .getSite(this.siteId);

        if (this.manager.siteId != siteManager.siteId) {
            siteManager.promoteContent();
        }

        this.manager.promoteContent();
        checkAndReload(activity);
    }

    private void hideLoading() {
        LoadingDialogUtil.hideRewardLoading(activity, LoadingDialogUtil.REWARD_LOADING);
    }

    private void onAdsLoaded(List<AdContainer> containers) {
        LoadingDialogUtil.hideRewardLoading(activity, LoadingDialogUtil.REWARD_LOADING);

        rewarded = false;
        // Only the first container is used, so the list must not be empty.
        AdContainer response = containers.get(0);

        if (response instanceof RewardAd) {
            // RewardAd results register their eCPM and cp id with bidding under site 667 before
            // the timed listener is attached. Other InsertBindable results get the
            // exposure-rewarded listener, and any other type gets no listener.
            BiddingManager.registerSiteAd(667, response.getInfo().getEcpm(), response.getInfo().getCp());

            registerTimedListener((RewardAd) response);
        } else if (response instanceof InsertBindable) {
            registerVideoListener((InsertBindable) response);
        }
    }

    public void setLoadPolicy(int policy) {
        if (this.requestBuilder != null) {
            this.requestBuilder.setAdLoadPolicy(policy);
        }
    }

    public void setForcePreLoad(boolean forcePreLoad) {
        this.forcePreLoad = forcePreLoad;
    }

    public void setNotifyTime(int notifyTime) {
        this.notifyTime = notifyTime;
    }

    public void setRewardFreeTime(int rewardFreeTime) {
        // Zero or negative values, e.g. an unset refresh time, keep the current minutes.
        if(rewardFreeTime <= 0){
            return;
        }
        this.rewardFreeTime = rewardFreeTime;
    }

    @Override
    public void onSuccess(List<AdContainer> ads) {
        // Load results are handled later on the handler's thread through post.
        YYHandler.getInstance().weakHandler.post(() -> onAdsLoaded(ads));
    }

    @Override
    public void load(Context context, boolean preLoadConfig, boolean onlyRedirect) {
        // Site 14 refreshes its ad-free minutes from the current config before the manager is
        // swapped to the 667 pool.
        if (this.manager.siteId == 14 && this.manager.currentContent != null) {
            setRewardFreeTime(this.manager.currentContent.getFirstAdRefreshTime());
        }
        setManager(AdLoaderRegistry.getInstance()
                .registerSite(667, RewardInsertAdLoader.class));
        // onlyRedirect stops after the manager switch, so no slot is set up.
        if (onlyRedirect) {
            return;
        }

        // A config preload never shows. Otherwise the flag decided in bindActivity is passed.
        if (!preLoadConfig) {
            this.manager.setupSlot(context, requestBuilder.build(), shouldShow, this);
        } else {
            this.manager.setupSlot(context, requestBuilder.build(), false, this);
        }
    }

    @Override
    public void restoreManager(Context context) {
        // Returns to the per-site RewardPoolManager, undoing the 667 switch made by load or the
        // constructor.
        setManager(AdLoaderRegistry.getInstance()
                .registerSite(this.siteId, RewardPoolManager.class));
    }

    @Override
    public void onFail(int code, String msg) {
        // Loading is hidden on the handler's thread before the error is reported.
        YYHandler.getInstance().weakHandler.post(AdLoader.this::hideLoading);

        // When site 14 fails while not set to show, the activity is handed to
        // AdManager.onActivityReady, even without a listener.
        if (!shouldShow && this.siteId == 14) {
            AdManager.onActivityReady(activity);
        }

        if (listener == null) {
            return;
        }

        // When offline, code 30000 replaces the given code, and the message is kept.
        if (!Util.Network.isConnected()) {
            listener.onError(30000, msg);
        } else {
            listener.onError(code, msg);
        }
        AdToasts.showVideoRequestFailedToast();
    }

    /**
     * @param activity 广告执行时所在的界面
     */
    @Override
    public void setActivity(Activity activity) {
        super.setActivity(activity);
        if (AdManager.isAdsOff()) {
            return;
        }

        // The loading dialog shows on the handler thread, with AdManager's test mode passed
        // through.
        YYHandler.getInstance().weakHandler.post(() -> LoadingDialogUtil.showRewardLoading(activity, LoadingDialogUtil.REWARD_LOADING, AdManager.isTestMode()));

        // Pool content is promoted and reloaded before the request is built.
        preloadAd();

        AdRequest2 request = requestBuilder.build();
        AdReporter.reportSession(request.traceId, request.siteId);
        // The ad runs on this screen now: not a preload, even after bindActivity preloaded it.
        manager.setupSlot(activity, request, false, this);
    }

    @Override
    public void bindActivity(Activity activity) {
        super.bindActivity(activity);
        if (AdManager.isAdsOff()) {
            return;
        }
        // Defaults to showing; under the 667 pool without forcePreLoad, it shows only when that
        // pool holds no ads, e.g. one pooled ad suppresses it.
        shouldShow = true;

        if (this.manager instanceof RewardInsertAdLoader && !this.forcePreLoad) {
            int pooledCount = ((RewardInsertAdLoader) this.manager).getPooledAdCount();
            shouldShow = (pooledCount <= 0);
        }

        if (!shouldShow) {
            return;
        }

        // Steps run in order: reload, build and report the request, promote content, then set up
        // the slot.
        checkAndReload(activity);

        AdRequest2 request = requestBuilder.build();
        AdReporter.reportSession(request.traceId, request.siteId);

        preloadAd();
        this.manager.setupSlot(activity, request, shouldShow, this);
    }

    @Override
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);
        // The third argument is true for the per-site pool and false for the 667 pool.
        this.manager.setupSlot(activity, requestBuilder.build(),
                !(this.manager instanceof RewardInsertAdLoader),this);
    }

    @Override
    public void onReady() {

    }

    public int getRewardFreeTime(){
        return  rewardFreeTime;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RewardLoadFlags {
        /**
         * Unlike PageFillFlags, FLAG_BIT1 here is bit 0, value 1.
         */
        int FLAG_NONE = 0x0;
        int FLAG_BIT1 = 1;
    }

    public AdLoader(int siteId, int bookId, int chapterId, String extra, int readTime) {
        super(siteId, bookId, chapterId);

        this.extra = extra;
        this.readTime = readTime;
        // The per-site pool is registered first. It is replaced by the 667 pool only when it
        // already has content with the pool switch on, so a site without config stays on its own
        // pool.
        setManager(AdLoaderRegistry.getInstance()
                .registerSite(siteId, RewardPoolManager.class));

        requestBuilder = new AdRequest2.Builder()
                .setSiteId(siteId)
                .setBookId(bookId)
                .setChapterId(chapterId)
                .setOriginId(siteId)
                .setExtra(extra);

        if (this.manager.hasCurrentContent()) {
            // Site 14 takes its ad-free minutes from the config; a value that is not positive is
            // ignored.
            if (this.manager.siteId == 14) {
                setRewardFreeTime(this.manager.currentContent.getFirstAdRefreshTime());
            }
            if (this.manager.currentContent.isPoolSwitchOn()) {
                setManager(AdLoaderRegistry.getInstance()
                        .registerSite(667, RewardInsertAdLoader.class));
            }
        }
    }
}

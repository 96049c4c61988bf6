/*
 * Runs the reader's in-page ad slot (site 15). It requests ads through a pool manager, turns each
 * loaded batch into queued views, shows them one at a time, and tracks free-time rewards and daily
 * counters. setActivity decides whether to request; results come back to onSuccess, which wraps
 * them as an AdGroup, SplashAd or NativeAdItem and adds them to the presenters queue; showNextView
 * then attaches the first queued view in state 1, applies the display rule and binds its
 * callbacks. Two managers share the work: adPool is fixed at construction, while manager is
 * swapped to the site 666 ReadPoolManager in load and back again in checkAndReload. Free time
 * moves from freeTimePending (applyAdDisplayRule) to freeTimeReady (onResponseReady), and
 * grantFreeTime consumes it.
 */
package com.evveza.sea.ad.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.gallatec.multi.DataStore;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.toast.YYToast;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.data.FreeChapterManager;
import com.evveza.data.conf.AdRewardCacheConf;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.bidding.BiddingManager;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.cache.AdSwitches;
import com.evveza.sea.ad.config.reward.RewardConfig;
import com.evveza.sea.ad.view.config.AdContent;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.view.BaseAdView;
import com.evveza.sea.ad.view.listener.ViewAdListener;
import com.evveza.sea.ad.manager.AdLoaderRegistry;
import com.evveza.sea.ad.manager.BaseAdManager;
import com.evveza.sea.ad.cache.pool.AbsPoolManager;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.core.response.AdResponseUtils;
import com.evveza.sea.ad.core.response.base.AdState;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.response.base.ResponseHelper;
import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.base.NativeListener2;
import com.evveza.sea.ad.splash.SplashAd;
import com.evveza.sea.ad.splash.SplashListener;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.view.NativeView;
import com.evveza.sea.ad.view.NativeViewCallback;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;
import com.evveza.sea.ad.core.view.group.AdGroup;
import com.evveza.sea.ad.core.view.item.NativeAdItem;
import com.evveza.sea.ad.fullscreen.FullScreenAdPolicy;
import com.evveza.sea.ad.fullscreen.FullScreenManager;
import com.evveza.sea.ad.interval.gate.AdConfigManager;
import com.evveza.sea.ad.page.event.AdScreenEvent;
import com.evveza.sea.ad.pool.ReadPoolManager;
import com.evveza.sea.ad.pool.DynamicLevelStats;
import com.evveza.sea.ad.pool.RequestRecorder;
import com.evveza.sea.ad.reader.bean.AdChapter;
import com.evveza.sea.ad.reader.bean.ChapterAdsConfig;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;
import com.evveza.sea.ad.reader.view.page.ReaderPageAdCallback;
import com.evveza.sea.ad.report.AdReporter;
import app.ad.factory.AdFactory;
import app.ad.base.AdProvider;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 阅读页插屏广告处理类
 */
public class ScreenAdHandle extends BaseAdView<TemplateRenderer, ViewAdListener> {
    /**
     * Lower bound that getInsertInterval clamps to after the pool factor is applied.
     */
    public static final int MIN_INTERVAL = 2;
    /**
     * Interval used when there is no manager, or when the content's chapter interval is zero or
     * negative.
     */
    public static final int DEFAULT_INTERVAL = 4;
    // 最近两批广告的渠道与广告位
    String[] chapterKeys = new String[2];
    final String logTag = "YYPageScreenHandle";
    /**
     * Counts the batches onSuccess has accepted. Its parity picks which chapterKeys slot is
     * overwritten, so the two slots alternate between the latest two batches.
     */
    long requestCounter;
    int loadCount;
    /**
     * ECPM of the exposed ad. For groups it is the highest seen since binding; for single native
     * and splash ads it is the most recent value.
     */
    public int bestPrice;
    /**
     * Set when a ready response has status 2 and cleared in stopView.
     */
    boolean vipActive;
    /**
     * Set in pause, so reportReturnTime measures how long the host was away before it resumed.
     */
    long resumeTime;
    /**
     * Time of the last ad show (or splash click). pause compares it with the pause moment to
     * decide whether the pause came from that interaction.
     */
    long pauseTime;
    /**
     * 0 when idle, 2 after an ad show or click, and 8 when pause followed within 500 ms. resume
     * reports only on 8 and always resets it to 0.
     */
    int resumeState;
    /**
     * Manager registered for site 15 in the constructor. It is kept so checkAndReload can restore
     * it after load swaps manager to the site 666 pool.
     */
    BaseAdManager<? extends AdContainer> adPool;
    /**
     * Response last shown or clicked. reportReturnTime reads its cp, site and placement.
     */
    AdContainer currentAd;
    // 免广告时长：用来记录当前的免广告时长
    public int freeMinutes;
    public int pendingCount;
    /**
     * True from the moment a splash is bound until showNextView switches to another view.
     */
    boolean splashPending;
    // 待插入免广告时长标识
    boolean freeTimePending;
    // 免广告时长标识
    boolean freeTimeReady;
    // 当前广告是否是全屏广告
    boolean fullScreenAd;
    String trace;
    /**
     * Receives onAction(0 or 8) each time a view is shown and onDismiss when a splash closes.
     * These calls are made without a null check, so it must be set before any view is shown.
     */
    InteractionListener interactionListener;
    AdRemoveCoverView.RemoveAdListener coverClickListener;
    RewardConfig coinVipConfig;
    /**
     * Supplies the book id, chapter id, VIP flag and chapter ad config. setActivity and onSuccess
     * call it without a null check, so it must be set first.
     */
    ReaderPageAdCallback screenListener;
    /**
     * The presenter whose exposure recordExposure last handled. Compared by identity so that each
     * view is counted only once.
     */
    NativeView lastView;
    /**
     * Number of free-time offers shown. It is loaded from AdStateStore at construction, saved back
     * in pause, incremented in onAdExposed and compared with clickRewardTimes in
     * applyAdDisplayRule.
     */
    int adShowCount;

    /**
     * Filled lazily from AdStateStore the first time pickRewardConfig sees priority 10000 with an
     * empty list.
     */
    List<AdChapter> rewardConfigs;
    public int pendingLevel;
    // 下次可触发激励视频广告免广告时长
    int nextAllowedTime;

    /**
     * Binds to site 15 and uses one PageScreenManager as both manager and adPool. The request
     * builder takes site 15 as both site and origin, so the origin stays 15 even after load
     * changes the site id.
     */
    public ScreenAdHandle(int bookId, int chapterId) {
        super(15, bookId, chapterId);
        adShowCount = AdStateStore.getRewardShowCount();

        BaseAdManager<? extends AdContainer> manager = AdLoaderRegistry.getInstance().registerSite(15, PageScreenManager.class);
        setManager(manager);
        adPool = manager;
        requestBuilder = new AdRequest2.Builder()
                .setSiteId(siteId)
                .setBookId(bookId)
                .setChapterId(chapterId)
                .setOriginId(siteId)
                .setExtra("");
        // Rebuilds today's inserted counts from the exposure counts before any ad is queued in
        // this handler.
        syncDailyCounters();
    }

    /**
     * Response of the view on screen, or null when nothing is shown.
     */
    private TemplateRenderer currentResponse() {
        if (presenter == null) return null;
        return presenter.getNativeAd();
    }

    /**
     * Queues a group view produced by NativeViewFactory in onSuccess and counts it as inserted.
     * The two methods below do the same for splash and single native views.
     */
    private void addPendingNativeView(int layout, AdGroup group) {
        presenters.add(group);
        recordInsertedAd(layout, group);
    }


    private void addPendingSplash(int layout, com.evveza.sea.ad.splash.view.SplashAd ad) {
        presenters.add(ad);
        recordInsertedAd(layout, ad);
    }

    private void addPendingNativeSingle(int layout, NativeAdItem ad) {
        presenters.add(ad);
        recordInsertedAd(layout, ad);
    }

    /**
     * Runs for every response in a group batch. A reserved and rendered response gets status 2
     * with the region slide count as styleType and sets fullScreenAd. Every response gets the
     * current ad sequence in widthPx.
     */
    private void prepareRewardResponse(TemplateRenderer response) {
        AdState state = response.getInfo().getAdState();
        if (response.isReserved() && response.isRendered()) {
            state.status = 2;
            state.styleType = FullScreenManager.getInstance().getRegionSlideCount();
            fullScreenAd = true;
        }
        state.widthPx = AdManager.getAdSeq();
    }

    /**
     * Fixes a single native ad's status before its callbacks are bound. If the ad shown before it
     * was full screen, status is forced to 0, so the next ad never opens full screen. Otherwise, a
     * reserved and rendered ad gets status 2. When it is not reserved and rendered, the one-time
     * first full-screen rule and then the policy mode may set status 1.
     */
    private void applyFullScreenState(NativeAdItem nativeViewSingle, boolean isCurrentAdFullScreen) {
        if (nativeViewSingle == null) return;
        AdState state = nativeViewSingle.getNativeAd().getInfo().getAdState();
        if (isCurrentAdFullScreen) {
            state.status = 0;
        } else {
            TemplateRenderer response = nativeViewSingle.getNativeAd();
            if (response.isReserved() && response.isRendered()) {
                state.status = 2;
                state.styleType = FullScreenManager.getInstance().getRegionSlideCount();
            } else {
                // Applies only while the switch is on, the first full-screen flag is unset, status
                // is still 0 and cp is not "local_api_ad". Marking the store means this path runs
                // once.
                if (AdSwitches.fullScreenSwitch && !AdStateStore.isFirstFullScreenShown() && state.status == 0 && !"local_api_ad".equals(response.getInfo().getCp())) {
                    state.status = 1;
                    state.loaded = true;
                    AdStateStore.markFirstFullScreenShown();
                }

                // Mode 1 from the policy overrides any earlier status and also sets styleType.
                // Other modes leave the state unchanged.
                int fullScreenMode = FullScreenAdPolicy.getFullScreenMode(nativeViewSingle.getNativeAd());
                if (fullScreenMode == 1) {
                    state.status = fullScreenMode;
                    state.styleType = FullScreenManager.getInstance().getRegionSlideCount();
                }
            }
        }
        state.widthPx = AdManager.getAdSeq();
        // presenter here is the view showNextView has just attached, so a status-2 ad is made
        // non-clickable at once. skipAdView later turns clicking back on.
        if (state.status == 2) {
            presenter.setClickable(false, 0);
        }
    }

    /**
     * Counts a queued, not yet exposed ad in two daily counters stored as "yyyy-MM-dd_count". The
     * count read back for the current day is incremented and written with today's date; for
     * example, a read of 3 stores today's date with "_4".
     */
    private void recordInsertedAd(int layout, NativeView view) {
        YYLog.logD("screen_reward_video", "【YYNativeView】view： " + view + " tp1: " + (layout != 5001) + " tp2: " + (layout != 5002));
        // 布局 5001、5002 不计入其他广告次数
        if (layout == 5001 || layout == 5002) {
            return;
        }
        String date = YYUtils.getCurrDate("yyyy-MM-dd");
        int dayCountFirst = Util.Time.getValueOfCurrentDay(DataStore.INSTANCE.getConf(AdRewardCacheConf.class).getReadScreenRewardFirstAdCount()) + 1;
        DataStore.INSTANCE.getConf(AdRewardCacheConf.class).setReadScreenRewardFirstAdCount(date + "_" + dayCountFirst);
        YYLog.logD("screen_reward_video", "【首次】已插入其他广告次数： " + dayCountFirst);

        int dayCountInterval = Util.Time.getValueOfCurrentDay(DataStore.INSTANCE.getConf(AdRewardCacheConf.class).getReadScreenRewardLastAdCount()) + 1;
        DataStore.INSTANCE.getConf(AdRewardCacheConf.class).setReadScreenRewardLastAdCount(date + "_" + dayCountInterval);
        YYLog.logD("screen_reward_video", "【间隔】已插入其他广告次数： " + dayCountInterval);
    }

    /**
     * Counts a real exposure at most once per presenter. Layouts 5001 and 5002 mark the view as
     * seen without counting. Other layouts, with 0 used when the response is null, go to
     * DynamicLevelStats, and both daily exposure counters are incremented the same way as in
     * recordInsertedAd.
     */
    private void recordExposure(TemplateRenderer response) {
        if (presenter == lastView) return;
        if (response != null && (response.getLayout() == 5001 || response.getLayout() == 5002)) {
            lastView = presenter;
            return;
        }
        DynamicLevelStats.getInstance().onAdShown(15, response == null ? 0 : response.getLayout());
        String date = YYUtils.getCurrDate("yyyy-MM-dd");
        int dayCountFirst = Util.Time.getValueOfCurrentDay(DataStore.INSTANCE.getConf(AdRewardCacheConf.class).getReadScreenRewardFirstRealAdCount()) + 1;
        DataStore.INSTANCE.getConf(AdRewardCacheConf.class).setReadScreenRewardFirstRealAdCount(date + "_" + dayCountFirst);
        YYLog.logD("screen_reward_video", "【首次】其他广告已曝光： " + dayCountFirst);

        int dayCountInterval = Util.Time.getValueOfCurrentDay(DataStore.INSTANCE.getConf(AdRewardCacheConf.class).getReadScreenRewardRealExposedAdCount()) + 1;
        DataStore.INSTANCE.getConf(AdRewardCacheConf.class).setReadScreenRewardRealExposedAdCount(date + "_" + dayCountInterval);
        YYLog.logD("screen_reward_video", "【间隔】其他广告已曝光： " + dayCountInterval);

        lastView = presenter;
    }

    /**
     * For priority 10000, records the first reward config whose time window contains the current
     * time. It returns without recording when no configs exist or none is in time. Any other
     * priority resets the record.
     */
    private void pickRewardConfig(AdContent adContent) {
        if (adContent == null) return;
        if (10000 == adContent.priority) {
            if (rewardConfigs == null || rewardConfigs.size() == 0) {
                rewardConfigs = AdStateStore.getRewardConfigAds();
                if (rewardConfigs == null || rewardConfigs.size() == 0) {
                    return;
                }
            }
            AdChapter mAdChapter = findInTimeConfig(rewardConfigs);
            if (mAdChapter == null) {
                return;
            }
            AdStateStore.recordFaultTolerant(mAdChapter);
        } else
            AdStateStore.resetFaultTolerantRecord();
    }

    /**
     * Reports how long the host was away after an ad interaction, as event 12-52-1. Whole seconds
     * use integer division, so 12,750 ms becomes "12". Any exception from the info chain is
     * caught, so reporting cannot break resume.
     */
    private void reportReturnTime() {
        if (currentAd == null) {
            YYLog.logE("ad_time_static", "异常：广告对象为空");
            return;
        }
        try {
            YYLog.logE("ad_time_static", "返回到阅读页时间: " + Util.Time.millis2String(System.currentTimeMillis()));
            long dur = System.currentTimeMillis() - resumeTime;
            HashMap<String, String> params = new HashMap<>();
            params.put("t", String.valueOf(dur / 1000));
            params.put("cp", currentAd.getInfo().getCp());
            params.put("sid", String.valueOf(currentAd.getInfo().getAdSlot().contentItem.adContent.siteId));
            params.put("pid", currentAd.getInfo().getPlacementId());
            YYLog.logE("ad_time_static", "广告页停留: " + dur / 1000 + "秒，上报数据: " + params.toString());
            AdManager.trackEvent("12-52-1", "show", 0, "", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks the close as event 12-23-3 with the layout, "live" or "other" (callers pass
     * isAttached) and the sensitivity. It then posts an AdScreenEvent for site 15 on the default
     * EventBus.
     */
    private void reportCoverClick(AdRemoveCoverView removeCoverView, int layout, boolean containsLive, int showDislike, int sensitivity) {
        String position = containsLive ? "live" : "other";
        HashMap<String, String> extra = new HashMap<>();
        extra.put("gridType", String.valueOf(layout));
        extra.put("adType", position);
        extra.put("sensitivity", String.valueOf(sensitivity));
        AdManager.trackEvent("12-23-3", "click", 0, "", extra);

        EventBus.getDefault().post(new AdScreenEvent(15));
    }

    /**
     * Installs the callbacks for a group view. Resetting loadCount here makes the first exposure
     * of this group set bestPrice, not compare it with an older group's value.
     */
    private void bindRewardVideo(AdGroup group) {
        loadCount = 0;
        group.setAdListener(new ResponseCallback() {

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onAdClosed(AdContainer response) {
                listener.onAdClose();
                // Groups report sensitivity 0; single native views pass the response's own value.
                reportCoverClick(group.getCover(), group.getLayout(), group.isAttached(),
                        adPool.currentContent.config.showDislike, 0);
            }

            @Override
            public void onShow(AdContainer response) {
                // Recording pauseTime and resumeState 2 lets pause tell whether the host was
                // paused within 500 ms of this show.
                fullScreenAd = false;
                currentAd = response;
                pauseTime = System.currentTimeMillis();
                resumeState = 2;
                listener.onAdLoaded(response);
            }

            @Override
            public void onClick(AdContainer response) {
                // Click goes to the cover listener, when one is set, with a null second argument.
                if (coverClickListener != null) {
                    coverClickListener.clickRewardVideo(siteId, null);
                }
            }

            @Override
            public void onAdExposed(AdContainer response) {
                int price = response.getInfo().getEcpm();
                // The first exposure after binding sets bestPrice, and later ones keep the maximum.
                // loadCount is reset in bindRewardVideo, so each group starts fresh.
                if (loadCount == 0) {
                    bestPrice = price;
                } else {
                    if (bestPrice < price) {
                        bestPrice = price;
                    }
                }
                loadCount++;

                // Each exposure is forwarded to the page listener through onAdClick.
                listener.onAdClick();
            }


            @Override
            public void onSkip() {

            }

            @Override
            public void onClose() {

            }
        });
    }

    /**
     * Fixes the full-screen status first, because applyFullScreenState reads the previous ad's
     * flag and may disable clicks on the new presenter before any callback fires.
     */
    private void bindNativeViewSingle(NativeAdItem view, boolean isCurrentAdFullScreen) {
        applyFullScreenState(view, isCurrentAdFullScreen);
        view.setAdListener(new ResponseCallback() {

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onAdClosed(AdContainer response) {
                listener.onAdClose();
                // Unlike groups, passes the response's own sensitivity.
                reportCoverClick(view.getCover(), view.getNativeAd().getLayout(), view.isAttached(),
                        adPool.currentContent.config.showDislike, response.getInfo().getSensitivity());
            }

            @Override
            public void onShow(AdContainer response) {
                fullScreenAd = false;
                currentAd = response;
                pauseTime = System.currentTimeMillis();
                resumeState = 2;
                listener.onAdLoaded(response);
            }

            @Override
            public void onClick(AdContainer response) {
                if (coverClickListener != null) {
                    coverClickListener.clickRewardVideo(siteId, null);
                }
            }

            @Override
            public void onAdExposed(AdContainer response) {
                // A single ad overwrites bestPrice on each exposure, with no maximum kept.
                bestPrice = response.getInfo().getEcpm();

                listener.onAdClick();
            }


            @Override
            public void onSkip() {

            }

            @Override
            public void onClose() {

            }
        });
    }

    /**
     * Shows a splash view inside the page, with the first argument to showInSplash set to false.
     * Its callbacks differ from the native ones: the click records currentAd and pauseTime, the
     * show sets bestPrice, and closing also dismisses through interactionListener.
     */
    private void bindSplash(com.evveza.sea.ad.splash.view.SplashAd nativeViewSplash) {
        splashPending = true;
        nativeViewSplash.showInSplash(false, new SplashListener() {
            @Override
            public void onStartDownload() {

            }

            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onClose() {
                listener.onAdClose();
                interactionListener.onDismiss();
            }

            @Override
            public void onClick(AdContainer response) {
                currentAd = response;
                pauseTime = System.currentTimeMillis();
                resumeState = 2;
                listener.onAdLoaded(response);
            }

            @Override
            public void onAdExposed(AdContainer response) {
                // Binds the exposed response to this splash listener through ResponseHelper.
                ResponseHelper.bindResponse(this, response);
            }

            @Override
            public void onShow(AdContainer response) {
                bestPrice = response.getInfo().getEcpm();

                listener.onAdClick();
            }


            @Override
            public void onSkip() {

            }

            @Override
            public void onAdClosed(AdContainer response) {

            }
        });
    }

    /**
     * Tries the provider for this site before the pool path. If the provider is ready, it loads
     * one ad and feeds the first response, tagged with the provider's layout, into onSuccess as a
     * one-item list. It returns whether the provider was ready, which tells setActivity to stop
     * there.
     */
    private boolean loadAdIfNeeded() {
        AdProvider provider = AdFactory.obtain(siteId);
        boolean canReload = provider.isReady();
        if (canReload) {
            final int layout = provider.getLayout();
            AdSlot slot = provider.createSlot(requestBuilder.build());
            manager.createAdapterForSlot(slot).onAdClick(activity, slot, new NativeListener2() {

                @Override
                public void onAdsLoaded(@NonNull List<NativeAdDelegate> responses) {

                    List<TemplateRenderer> list = new ArrayList<>();
                    NativeAdDelegate response = responses.get(0);
                    // The layout must be set before onSuccess, which branches on the first
                    // response's layout.
                    response.setLayout(layout);
                    list.add(response);
                    onSuccess(list);
                }

                @Override
                public void onLoadFailed(int code, String message, AdSlot slot) {
                    onFail(code, message);
                }

                @Override
                public void onResponseReady(AdContainer ad) {
                    // Display and load errors are reported with this listener as the source.
                    AdResponseUtils.reportDisplay(this, ad);
                }

                @Override
                public void reportLoadError(int errorCode, String errorMsg, AdSlot slot) {
                    AdResponseUtils.reportEvent(this, errorCode, errorMsg, slot);
                }
            });
        }
        return canReload;
    }

    /**
     * Replaces today's inserted counts with the matching exposure counts and restamps them with
     * today's date. As a result, views queued but never exposed in an earlier handler no longer
     * count toward the reward rules.
     */
    private void syncDailyCounters() {
        String date = YYUtils.getCurrDate("yyyy-MM-dd");
        int firstCount = Util.Time.getValueOfCurrentDay(DataStore.INSTANCE.getConf(AdRewardCacheConf.class).getReadScreenRewardFirstRealAdCount());
        int intervalCount = Util.Time.getValueOfCurrentDay(DataStore.INSTANCE.getConf(AdRewardCacheConf.class).getReadScreenRewardRealExposedAdCount());
        int rewardCount = Util.Time.getValueOfCurrentDay(DataStore.INSTANCE.getConf(AdRewardCacheConf.class).getReadScreenRewardRealExposedCount());

        DataStore.INSTANCE.getConf(AdRewardCacheConf.class).setReadScreenRewardFirstAdCount(date + "_" + firstCount);
        DataStore.INSTANCE.getConf(AdRewardCacheConf.class).setReadScreenRewardLastAdCount(date + "_" + intervalCount);
        DataStore.INSTANCE.getConf(AdRewardCacheConf.class).setReadScreenRewardExposedCount(date + "_" + rewardCount);

        YYLog.logD("screen_reward_video", "【首次】同步首次曝光的次数： " + firstCount);
        YYLog.logD("screen_reward_video", "【间隔】同步间隔次数： " + intervalCount);
    }

    /**
     * Runs after showNextView attaches a new presenter. A status-2 ad, when FullScreenManager has
     * a nonzero max count, gets initState 2. Otherwise it offers free time (initState 1 and
     * freeTimePending) only when the rules pass. Example: clickRewardTimes 3 passes with 2 shows
     * but not 3, and clickRewardReadTime 5 needs getDisplayHeight to return at least 300.
     */
    private void applyAdDisplayRule() {
        TemplateRenderer response = currentResponse();
        if (response == null) {
            return;
        }
        AdState state = response.getInfo().getAdState();
        if (state.status == 2 && FullScreenManager.getInstance().getMaxCount() != 0) {
            state.initState = 2;
            return;
        }
        // The priority must be in [10, 20) for the free-time offer.
        int layoutCode = response.getInfo().getAdSlot().contentItem.adContent.priority;
        if (adPool.currentContent != null && adPool.currentContent.config.dislikeTime > 0 &&
                (adShowCount < adPool.currentContent.config.clickRewardTimes || adPool.currentContent.config.clickRewardTimes == 0) &&
                AdManager.getDisplayHeight(activity) >= adPool.currentContent.config.clickRewardReadTime * 60 &&
                AdManager.getDisplayHeight(activity) >= nextAllowedTime && 10 <= layoutCode && layoutCode < 20) {
            state.initState = 1;
            freeTimePending = true;
        }
    }

    /**
     * Returns the first config, in list order, whose start and end time contain now; otherwise
     * null.
     */
    private AdChapter findInTimeConfig(List<AdChapter> mAdRewardConfigList) {
        if (mAdRewardConfigList == null || mAdRewardConfigList.size() == 0)
            return null;
        for (AdChapter c : mAdRewardConfigList) {
            if (YYUtils.isInTime(c.startTime, c.endTime))
                return c;
        }

        return null;
    }

    /**
     * Countdown value set by markRewardShown or setRemainingTime, or 0 when nothing is shown.
     */
    public long getRemainingTime() {
        TemplateRenderer response = currentResponse();
        if (response == null) return 0;
        return response.getInfo().getAdState().timestamp;
    }

    /**
     * Returns 0 when adPool has no content; getInsertInterval then falls back to the default.
     */
    public int getChapterInterval() {
        if (adPool.currentContent == null)
            return 0;
        return adPool.currentContent.getChapterInterval();
    }

    /**
     * Joins both batch keys. A slot that has not been filled yet prints as "null", so after a
     * single batch "x,1" the key is "x,1-null".
     */
    public String getChapterKey() {
        return chapterKeys[0] + "-" + chapterKeys[1];
    }

    /**
     * Returns an empty RectF when no view is shown, so callers never get null.
     */
    public RectF getCoverRect() {
        if (presenter == null) {
            return new RectF();
        }
        return presenter.getBounds();
    }

    public void hideCover() {
        if (presenter == null) return;
        presenter.setOffset(3);
    }

    /**
     * Returns true when nothing is shown or the cp is "facebook"; otherwise it returns the view's
     * visibility.
     */
    public boolean isPendingAd() {
        if (presenter == null) {
            return true;
        }

        AdContainer response = presenter.getNativeAd();
        if (response != null && "facebook".equals(response.getInfo().getCp())) {
            return true;
        }
        return presenter.isVisible();
    }

    /**
     * True only while the current manager holds no content.
     */
    public boolean canShowAd() {
        return !manager.hasCurrentContent();
    }

    /**
     * A group reports its isDownloading flag; other views count as full screen when their status
     * is 2. showNextView calls this before the swap, so it describes the outgoing view.
     */
    public boolean isFullScreenAd() {
        if (presenter instanceof AdGroup) {
            return ((AdGroup) presenter).isDownloading();
        } else {
            AdContainer response = currentResponse();
            if (response == null) return false;
            return response.getInfo().getAdState().status == 2;
        }
    }

    /**
     * State 1 is also the state showNextView looks for in queued views, and it blocks replacing
     * the current one.
     */
    public boolean isViewPlaying() {
        return presenter != null && presenter.getState() == 1;
    }

    public boolean isFullScreenLayout() {
        TemplateRenderer response = currentResponse();
        if (response == null) return false;
        // Only layout 408 counts here.
        return response.getLayout() == 408;
    }

    public boolean isSplashView() {
        if (presenter == null) return false;
        return presenter.getNativeAd() instanceof SplashAd;
    }

    /**
     * True when nothing is shown or the shown view is in state 3.
     */
    public boolean isIdle() {
        return presenter == null || presenter.getState() == 3;
    }

    /**
     * Callback for the page hosting this slot. showNextView sends onAction 0 or 8 depending on
     * manager.isSpecialType.
     */
    public interface InteractionListener {
        void onDismiss();

        void onAction(int action);
    }

    /**
     * Turns a pending free-time offer into a ready grant of dislikeTime minutes. freeTimePending
     * is only set after applyAdDisplayRule has checked adPool.currentContent. A status-2 response
     * makes the view clickable and, when FullScreenManager's max count is nonzero, overrides the
     * minutes with it.
     */
    public void onResponseReady(AdContainer response) {
        if (response == null) return;
        if (freeTimePending) {
            freeTimePending = false;
            freeMinutes = adPool.currentContent.config.dislikeTime;
            freeTimeReady = true;
        }
        if (response.getInfo().getAdState().status == 2) {
            vipActive = true;
            skipAdView();
            if (FullScreenManager.getInstance().getMaxCount() != 0) {
                freeMinutes = FullScreenManager.getInstance().getMaxCount();
                freeTimeReady = true;
            }
        }
    }

    /**
     * Records the exposure and group id (empty for non-group views) with RequestRecorder. When the
     * free-time offer was shown (initState 1), it counts it and moves nextAllowedTime forward; for
     * example, a value of 600 with clickRewardInterval 10 gives 1200.
     */
    public void onAdExposed() {
        if (presenter == null) return;
        TemplateRenderer response = presenter.getNativeAd();
        RequestRecorder.getInstance().recordUpdate(response);

        String groupId = presenter instanceof AdGroup ? ((AdGroup) presenter).getGroupId() : "";
        RequestRecorder.getInstance().recordGroup(response, groupId);

        AdContainer container = currentResponse();
        if (container == null) return;
        AdState adInfo = container.getInfo().getAdState();
        AdContent content = container.getInfo().getAdSlot().contentItem.adContent;

        if (adInfo.initState == 1) {
            adShowCount++;
            nextAllowedTime = AdManager.getDisplayHeight(activity) + adPool.currentContent.config.clickRewardInterval * 60;
        }
    }

    /**
     * Does nothing while the current view is in state 1. Otherwise it takes the first queued view
     * in state 1, clears the container and destroys the old presenter. When no view qualifies,
     * presenter becomes null and the slot stays empty.
     */
    public void showNextView() {
        if (presenter != null && presenter.getState() == 1) {
            return;
        }

        NativeView next = null;
        for (int i = 0; i < presenters.size(); i++) {
            NativeView view = presenters.get(i);
            if (view.getState() == 1) {
                next = view;
                break;
            }
        }

        ViewGroup container = listener.getContainer();
        container.removeAllViews();
        if (presenter != null) {
            presenter.onDestroy();
        }

        if (next == null) {
            presenter = null;
            return;
        }

        if (splashPending) {
            splashPending = false;
        }
        // Must be read before presenter is replaced, so it describes the outgoing view; it is
        // passed to bindNativeViewSingle.
        boolean prevFullScreen = isFullScreenAd();

        presenter = next;
        presenters.remove(next);
        presenter.attachTo(container);
        presenter.setMode(skinTheme);

        // Clears any offer left from the previous view so the rule is judged again for the new
        // one.
        freeTimePending = false;
        applyAdDisplayRule();

        if (presenter instanceof AdGroup) {
            if (manager.isSpecialType()) {
                interactionListener.onAction(0);
            } else {
                interactionListener.onAction(8);
            }
            // Groups clear the update keys and splashes clear the group keys, both before their
            // callbacks are bound.
            RequestRecorder.getInstance().clearUpdateKeys();
            bindRewardVideo((AdGroup) presenter);
        } else if (presenter instanceof NativeAdItem) {
            if (adPool.currentContent != null) {
                // The new single ad's clickCount takes the content's dislikeTime.
                next.getNativeAd().getInfo().getAdState().clickCount = adPool.currentContent.config.dislikeTime;
            }
            if (manager.isSpecialType()) {
                interactionListener.onAction(0);
            } else {
                interactionListener.onAction(8);
            }
            bindNativeViewSingle((NativeAdItem) presenter, prevFullScreen);
        } else if (presenter instanceof com.evveza.sea.ad.splash.view.SplashAd) {
            interactionListener.onAction(8);
            RequestRecorder.getInstance().clearGroupKeys();
            bindSplash((com.evveza.sea.ad.splash.view.SplashAd) presenter);
        }
    }

    /**
     * Forwards to the shown view's onShow, if there is one.
     */
    public void resumeView() {
        if (presenter == null) return;
        presenter.onShow();
    }

    /**
     * Counts the current view's exposure, at most once per view through lastView, then calls its
     * onRender.
     */
    public void onViewDetached() {
        if (presenter == null) return;
        recordExposure(presenter.getNativeAd());
        presenter.onRender();
    }

    /**
     * Drops any unclaimed free-time grant and the full-screen flag before hiding the view.
     */
    public void stopView() {
        if (presenter == null) return;
        freeTimeReady = false;
        vipActive = false;
        presenter.onHide();
    }

    /**
     * Drops the batch when content exists and the chapter (index chapterId minus bookId) is not
     * allowed. Otherwise it stores a "cp,placeId|cp,placeId" key for the batch, for example
     * "a,11|b,22", and queues a view built from the batch. The first response's layout chooses a
     * group, splash or single native view.
     */
    @Override
    public void onSuccess(List<TemplateRenderer> responses) {
        int bookId = screenListener.bookId();
        int chapterIndex = screenListener.chapterId() - bookId;
        if (manager.currentContent != null && !manager.isChapterAdAllowed(screenListener.isVipChapter(), chapterIndex, screenListener.getChapterAdsCfg())) {
            boolean debug = AdManager.AdDebugConfig.enabled;
            return;
        }
        listener.onAdShow();
        StringBuilder keyBuilder = new StringBuilder();
        for (int i = 0; i < responses.size(); i++) {
            AdContainer response = responses.get(i);
            AdContent adContent = response.getInfo().getAdSlot().contentItem.adContent;
            if (i != 0) {
                keyBuilder.append("|");
            }
            keyBuilder.append(response.getInfo().getCp());
            keyBuilder.append(",");
            keyBuilder.append(adContent.placeId);
        }

        chapterKeys[(int) (requestCounter % 2)] = keyBuilder.toString();
        requestCounter++;

        fullScreenAd = false;
        TemplateRenderer first = responses.get(0);
        int layout = first.getLayout();
        if (layout == 404 || layout == 405 || layout == 406 || layout == 416 || layout == 417) {
            RequestRecorder.getInstance().clearUpdateKeys();
            List<TemplateRenderer> adList = new ArrayList<>();
            for (TemplateRenderer response : responses) {
                // A strict comparison keeps the earliest of equal bids; ECPMs 30, 50, 50 pick the
                // second.
                if (response.getInfo().getEcpm() > first.getInfo().getEcpm()) {
                    first = response;
                }
                prepareRewardResponse(response);
                // The cast requires every response in a group layout to be a NativeAdDelegate; any
                // other type throws ClassCastException.
                adList.add((NativeAdDelegate) response);
            }
            BiddingManager.registerSiteAd(siteId, first.getInfo().getEcpmLevel(), first.getInfo().getCp());

            NativeViewFactory.createAdView(activity, layout, adList, group -> {
                addPendingNativeView(layout, group);
            });
        } else if (first instanceof SplashAd) {
            RequestRecorder.getInstance().clearGroupKeys();
            ((SplashAd) first).renderView(activity, view -> addPendingSplash(layout, view));
        } else if (first instanceof NativeAdDelegate) {
            BiddingManager.registerSiteAd(siteId, first.getInfo().getEcpmLevel(), first.getInfo().getCp());
            // A reserved and rendered single ad marks fullScreenAd, which setActivity later passes
            // to the pool.
            if (first.isReserved() && first.isRendered()) {
                fullScreenAd = true;
            }
            NativeAdDelegate adView = (NativeAdDelegate) first;

            adView.bindDownloadListener(activity, view -> addPendingNativeSingle(layout, view));
        }
    }

    @Override
    public void load(Context context, boolean preLoadConfig, boolean onlyRedirect) {
        boolean debug = AdManager.AdDebugConfig.enabled;
        setManager(AdLoaderRegistry.getInstance().registerSite(666, ReadPoolManager.class));
        requestBuilder.setSiteId(15);
        if (onlyRedirect) {
            return;
        }
        if (!preLoadConfig) {
            manager.setupSlot(context, requestBuilder.build(), false, this);
        } else {
            manager.setupSlot(context, requestBuilder.build(), false, this);
        }
    }

    /**
     * Starts the countdown once per response. The ad must not be exempt, not status 2 and not
     * already marked; a second call returns false. It also updates the reward config record first.
     */
    public boolean markRewardShown() {
        AdContainer response = currentResponse();
        if (response == null) return false;
        AdContent content = response.getInfo().getAdSlot().contentItem.adContent;
        pickRewardConfig(content);
        AdState state = response.getInfo().getAdState();
        if (!response.getInfo().isCountdownExempt() && (state.status != 2) && !state.isVideo) {
            state.timestamp = response.getInfo().getCountdownTime();
            state.isVideo = true;
            return true;
        }
        return false;
    }

    @Override
    public void checkAndReload(Context context) {
        setManager(adPool);
        requestBuilder.setSiteId(15);
    }

    @Override
    public void onFail(int code, String message) {
        listener.onError(code, message);
    }

    /**
     * Chooses the loading path. When ads are allowed, there is no active "screen_free_time"
     * window, and the chapter is not free to read and is allowed, it uses the provider path or
     * else promotes the pools and requests from manager. When the first check fails, it stamps the
     * last exposed time instead.
     */
    @Override
    public void setActivity(Activity activity) {
        super.setActivity(activity);
        // Loading goes ahead only when isAdsOff returns false. The flow also stops early
        // if an ad is still playing or any view is already queued.
        if (AdManager.isAdsOff()) return;
        if (presenter != null && presenter.getState() == 1) return;
        if (presenters.size() >= 1) return;

        int bookId = screenListener.bookId();
        int chapterId = screenListener.chapterId();
        if (!AdManager.isAdDisabled() && !AdStateStore.isWithinTimeLimit("screen_free_time")
                && !AdManager.isAdDisabled() && AdManager.canShowChapterAd(bookId, chapterId)) {
            int chapterIndex = chapterId - bookId;
            if (!FreeChapterManager.getInstance().canReadChapter(bookId, chapterIndex)) {
                if (manager.currentContent == null ||
                        manager.isChapterAdAllowed(screenListener.isVipChapter(), chapterIndex, screenListener.getChapterAdsCfg())) {
                    // When the provider path was used, a preload request is still made only when
                    // manager has no content.
                    if (loadAdIfNeeded()) {
                        if (!manager.hasCurrentContent()) {
                            manager.setupSlot(activity, requestBuilder.build(), true, this);
                        }
                        boolean debug = AdManager.AdDebugConfig.enabled;
                        return;
                    }
                    // When manager and adPool differ, both promote content; checkAndReload then
                    // makes adPool the manager again before the request.
                    if (manager.siteId != adPool.siteId) {
                        adPool.promoteContent();
                    }

                    manager.promoteContent();
                    checkAndReload(activity);
                    if (manager instanceof ReadPoolManager) {
                        ((ReadPoolManager) manager).setPrevAdContainsFullMode(fullScreenAd);
                    }

                    AdRequest2 request = requestBuilder.build();
                    // The session is reported with the same request's trace id before the request
                    // is sent.
                    AdReporter.reportSession(request.traceId, request.siteId);

                    manager.setupSlot(activity, request, false, this);
                    return;
                }
            }
            boolean debug = AdManager.AdDebugConfig.enabled;
            return;
        }

        // Reached only when ads are off for this chapter; it records today's date with the current
        // ad sequence.
        String date = YYUtils.getCurrDate("yyyy-MM-dd");
        DataStore.INSTANCE.getConf(AdRewardCacheConf.class).setReadScreenTextRewardLastExposedTime(date + "_" + AdManager.getAdSeq());
        boolean debug = AdManager.AdDebugConfig.enabled;
    }

    /**
     * Clears content in both managers, and resets adPool, after the base teardown. It also drops
     * the presenter without destroying it.
     */
    @Override
    public void destroy() {
        super.destroy();
        fullScreenAd = false;
        currentAd = null;
        adPool.clearContent();
        manager.clearContent();
        adPool.reset();
        this.presenter = null;
    }

    /**
     * Detaches the current and queued views but leaves the queue itself intact.
     */
    public void releaseViews() {
        if (presenter != null) {
            presenter.detach();
        }
        for (NativeView view : presenters) {
            view.detach();
        }
    }

    /**
     * Marks the pause time. A pause within 500 ms of an ad show or click (resumeState 2) becomes
     * state 8, so resume reports the time away; for example, a show at t and a pause at t+300
     * gives 8, while t+800 gives 0. adShowCount is saved here.
     */
    @Override
    public void pause() {
        super.pause();
        resumeTime = System.currentTimeMillis();
        if (resumeTime - pauseTime < 500) {
            if (resumeState == 2) {
                YYLog.logE("ad_time_static", "跳转前记录时间: " + Util.Time.millis2String(resumeTime));
                resumeState = 8;
            }
        } else {
            resumeState = 0;
        }
        AdStateStore.setRewardShowCount(adShowCount);
    }

    public void setCoinVipConfig(RewardConfig coinVipCfg) {
        this.coinVipConfig = coinVipCfg;
    }

    @Override
    public void resume() {
        super.resume();
        if (resumeState == 8) {
            reportReturnTime();
        }
        resumeState = 0;
    }

    /**
     * Updates the countdown of the shown ad; it is ignored when nothing is shown.
     */
    public void setRemainingTime(long time) {
        AdContainer response = currentResponse();
        if (response == null) return;
        response.getInfo().getAdState().timestamp = time;
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void setScreenListener(ReaderPageAdCallback screenListener) {
        this.screenListener = screenListener;
    }

    public void setCoverClickListener(AdRemoveCoverView.RemoveAdListener clickListener) {
        this.coverClickListener = clickListener;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    /**
     * Counts as expired when nothing is shown, the ad is exempt, or the countdown is at or below
     * 0.
     */
    public boolean isRemainTimeExpired() {
        AdContainer response = currentResponse();
        if (response == null) return true;
        return response.getInfo().isCountdownExempt() ||
                response.getInfo().getAdState().timestamp <= 0;
    }

    /**
     * Unlike setActivity, passes chapterNo unchanged to both checks.
     */
    public boolean shouldShowAd(boolean isVipChapter, int chapterNo, ChapterAdsConfig chapterAdsCfg) {
        return manager.isChapterAdAllowed(isVipChapter, chapterNo, chapterAdsCfg) &&
                !FreeChapterManager.getInstance().canReadChapter(screenListener.bookId(), chapterNo);
    }

    /**
     * With reset, it requests content from manager when that is the site 666 pool, and always from
     * adPool. Without reset, only a ReadPoolManager schedules a load with the given level and
     * delay factor.
     */
    public void updateAdConfig(boolean reset, int level, int delayTimeFactor) {
        AdRequest2 request = requestBuilder.build();
        if (AdManager.AdDebugConfig.enabled) {
            String message = "更新广告配置 广告位: " + siteId + " reset: " + reset + " manager.siteId: " + manager.siteId;
        }
        if (reset) {
            if (manager.siteId == 666) {
                manager.requestContent(request);
            }
            adPool.requestContent(request);
        } else {
            if (manager instanceof ReadPoolManager) {
                manager.scheduleLoad(request, level, delayTimeFactor);
            }
        }
    }

    /**
     * Consumes a ready grant once. The free window ends at now plus freeMinutes * 60,000 ms (30
     * minutes adds 1,800,000), kept only if it is later than the stored one; the long literal
     * keeps the product from overflowing int.
     */
    public boolean grantFreeTime() {
        if (!freeTimeReady) return false;
        freeTimeReady = false;
        AdStateStore.saveLongIfLater("screen_free_time", freeMinutes * 60_000L + System.currentTimeMillis());
        YYToast.showToast(AdManager.getAppContext(), freeMinutes + "分钟内免广告", 1, AdManager.isTestMode());
        return true;
    }

    /**
     * Counterpart of the setClickable(false, 0) call made for status-2 ads.
     */
    public void skipAdView() {
        if (presenter == null) return;
        presenter.setClickable(true, 0);
    }

    /**
     * Forwards the touch with a zero offset.
     */
    public void dispatchTouch(MotionEvent event, int width, int height, NativeViewCallback callback) {
        if (presenter == null) return;
        presenter.dispatchTouch(event, width, height, new int[]{0, 0}, callback);
    }

    public int getInsertInterval() {
        // With no manager it returns the default directly, skipping scaling and the clamp.
        if (manager == null) return DEFAULT_INTERVAL;
        int interval = getChapterInterval();
        if (interval <= 0) {
            interval = DEFAULT_INTERVAL;
        }
        // 根据广告池中的广告数量进行平均系数的调整
        float factor = 1.0f;
        // Pool-based scaling applies only to AbsPoolManager instances; other managers keep factor
        // 1.0.
        if(manager instanceof AbsPoolManager){
            int pooledCount = ((AbsPoolManager) manager).getPooledAdCount(15);
            YYLog.logD(logTag,"当前广告池广告数量："+pooledCount);
            int[] poolAvgFactors = manager.intervalControl.intervals;
            // The pooled count indexes avgFactors directly, so a count at or past the array end, or
            // a null array, keeps factor 1.0. Entries are percentages: 100 means no change.
            if(poolAvgFactors != null && pooledCount < poolAvgFactors.length){
                factor = poolAvgFactors[pooledCount] / 100.0f;
            }
        }
        YYLog.logD(logTag,"根据广告池数量取到的系数："+factor);
        // Scales the interval by the pool factor and rounds to nearest. Example: chapter interval
        // 4, pooled count 1, avgFactors[1] = 150 gives 4 * 1.5 = 6; avgFactors[1] = 40 gives
        // round(1.6) = 2.
        interval = Math.round(interval*factor);
        YYLog.logD(logTag,"乘以系数后的间隔："+interval);
        // The clamp keeps small results usable; for example, 4 with factor 0.3 rounds to 1 and
        // becomes 2.
        if (interval < MIN_INTERVAL) {
            interval = MIN_INTERVAL;
        }
        YYLog.logE(logTag,"最终确定的插页间隔："+interval);
        return interval;
    }

    /**
     * Screen height minus the view's bottom edge; for example, height 2000, top 1500 and view
     * height 300 give 200. Returns 0 when nothing is shown.
     */
    public float getCoverBottomDistance() {
        if(presenter == null) return 0.0f;
        final RectF rect = presenter.getBounds();
        return ScreenUtils.getScreenHeight(AdManager.getAppContext()) - rect.top - rect.height();
    }

    @Override
    public void onReady() {
    }

    /** A reward was earned and waits for the next ready response to grant its free time. */
    public boolean isRewardPending() {
        return freeTimePending;
    }
}

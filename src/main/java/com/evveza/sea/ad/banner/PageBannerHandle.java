/*
 * Drives the banner slot on a reading page. setActivity checks canShowAd, then either loads a
 * reward-style ad from AdFactory or asks the current manager to set up a slot. Results come back
 * through onSuccess, which renders either a grouped view (showAdLayout, then showAdContainer) or a
 * single item (showResponseByType, then renderAd) into the page's container. Each render's onShow
 * calls scheduleRefresh, which posts a delayed message to refreshHandler; that message calls
 * setActivity again, so loading repeats in a cycle that pause cancels and resume re-arms with the
 * remaining time. Click handling shares state across callbacks: setupClickReward arms
 * pendingExpose, a click turns it into freeTimeActive, and showFreeTimeToast stores the ad-free
 * end time. setAnimationListener and setPageListener must be called before loading, because
 * canShowAd and the render paths call both listeners directly.
 */
package com.evveza.sea.ad.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.toast.YYToast;
import com.evveza.common.util.Util;
import com.evveza.data.FreeChapterManager;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.bidding.BiddingManager;
import com.evveza.sea.ad.interval.gate.AdConfigManager;
import com.evveza.sea.ad.pool.ReadPoolManager;
import com.evveza.sea.ad.pool.DynamicLevelStats;
import com.evveza.sea.ad.pool.RequestRecorder;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.view.config.AdContent;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.view.BaseAdView;
import com.evveza.sea.ad.view.banner.BannerAdListener2;
import com.evveza.sea.ad.manager.AdLoaderRegistry;
import com.evveza.sea.ad.manager.BaseAdManager;
import com.evveza.sea.ad.cache.pool.AbsPoolManager;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.core.response.AdResponseUtils;
import com.evveza.sea.ad.template.TemplateAdView;
import com.evveza.sea.ad.core.response.AdResponse;
import com.evveza.sea.ad.core.response.base.AdState;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.base.NativeListener2;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;
import com.evveza.sea.ad.core.view.group.AdGroup;
import com.evveza.sea.ad.core.view.item.NativeAdItem;
import com.evveza.sea.ad.fullscreen.FullScreenAdPolicy;
import com.evveza.sea.ad.fullscreen.FullScreenManager;
import com.evveza.sea.ad.reader.view.page.PageAdCallback;
import com.evveza.sea.ad.reader.view.page.YYReadPageBannerContainer;
import com.evveza.sea.ad.report.AdReporter;

import app.ad.factory.AdFactory;
import app.ad.base.AdProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class PageBannerHandle extends BaseAdView<TemplateRenderer, BannerAdListener2> {
    final String logTag = "YYPageBannerHandle";
    /**
     * Message code that scheduleRefresh posts and refreshHandler reacts to; pause and destroy
     * clear every message on the handler, this one included.
     */
    final int refreshWhat = 1;
    /**
     * The site-5 BannerManager registered in the constructor, kept apart from manager: load
     * switches manager to the pooled manager and checkAndReload switches it back. Its
     * currentContent config supplies the timeout and the click-reward limits.
     */
    BaseAdManager<? extends AdContainer> adLoader;
    /**
     * Set by onAdLoaded when an ad is clicked; handleFreeReward consumes it and reloads at once
     * instead of waiting for the timer.
     */
    boolean pendingRefresh;
    /**
     * Default refresh period in seconds, recomputed by updateRefreshInterval on each setActivity;
     * it is 5 or a configured timeout of at least 5.
     */
    int refreshInterval = 5;
    /**
     * Delay in seconds that scheduleRefresh last posted; resume subtracts the time already elapsed
     * from it.
     */
    private int refreshDelay = 5;
    /**
     * Set once setActivity passes the ads-off check; until then resume does not reschedule.
     */
    boolean refreshEnabled = false;

    /**
     * Click rewards granted today: loaded from AdStateStore in the constructor, incremented by
     * setupClickReward, saved back in pause.
     */
    int readBannerFree;
    /**
     * Value that AdManager.getDisplayHeight(activity) must reach before setupClickReward can arm
     * another reward; it is pushed forward by clickRewardInterval * 60 after each one.
     */
    int nextExposeTime = 0;
    /**
     * Armed by setupClickReward; the next click turns it into freeTimeActive through onAdLoaded.
     */
    boolean pendingExpose = false;
    /**
     * First response of the last onSuccess; setupClickReward, getCurrentAdConfig and
     * getCurrentLayout read it.
     */
    TemplateRenderer currentResponse;
    /**
     * True while a reward has been earned but not yet applied; showFreeTimeToast consumes it.
     */
    public boolean freeTimeActive = false;
    /**
     * Minutes of ad-free time that showFreeTimeToast writes; set by handleFullScreenClick and
     * cleared by clearAdView.
     */
    public int freeMinutes;
    AnimationListener animationListener;
    PageAdCallback pageListener;
    Random random = new Random();
    /**
     * Ad from the last click; reportAdStayTime reads its cp, source and placement.
     */
    AdContainer currentAd;
    /**
     * Wall-clock ms when the last refresh was posted; resume uses it to compute elapsed seconds.
     */
    long refreshStartTime = 0;
    long pauseTime = 0;
    public boolean suspended = false;
    public boolean hasFullScreenAd = false;
    /**
     * Set to the click time, not the render time; pause compares it to tell whether the click
     * opened another page.
     */
    long adShowTime = 0;
    // 2: ad was just clicked, 8: page left right after the click
    private int jumpState = 0;
    /**
     * 8 while paused and 4 after resume; scheduleRefresh does nothing while it is 8.
     */
    private int pageState = 0;
    /**
     * Holds "cp,placeId" pairs joined by "|" for the last onSuccess, rebuilt from scratch on each
     * call.
     */
    StringBuilder adIdsBuilder = new StringBuilder();

    /**
     * Each typeNLogged flag makes the matching "77-2-1" tracking event fire at most once per
     * instance; canShowAd uses types one to six and setActivity uses type seven.
     */
    boolean typeOneLogged;
    boolean typeTwoLogged;
    boolean typeThreeLogged;
    boolean typeFourLogged;
    boolean typeFiveLogged;
    boolean typeSixLogged;
    boolean typeSevenLogged;

    /**
     * onAnimationReset runs before each render, onAnimationStart when a click reward is armed
     * (with a random 0–9 value and the config's flipSwitch), and onAnimationEnd when free time is
     * granted.
     */
    public interface AnimationListener {
        void onAnimationStart(int percent, int interval);

        void onAnimationReset();

        void onAnimationEnd();
    }

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs this object. Each refresh message re-runs setActivity with the stored activity,
     * which loads again and re-arms the next cycle.
     */
    @SuppressLint("HandlerLeak")
    private final Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == refreshWhat) {
                if (activity != null) {
                    setActivity(activity);
                }
            }
        }
    };

    public PageBannerHandle(int bookId, int chapterId) {
        super(5, bookId, chapterId);
        // adLoader is assigned inside the setManager call, so manager and adLoader are the same
        // object until load switches manager.
        setManager(adLoader = AdLoaderRegistry.getInstance().registerSite(5, BannerManager.class));
        this.requestBuilder = new AdRequest2.Builder().setSiteId(siteId).setBookId(this.bookId).setChapterId(this.chapterId).setOriginId(siteId).setExtra("");
        readBannerFree = AdStateStore.getReadBannerFreeToday();
    }

    /**
     * Returns 0 when no loader or no config is loaded yet.
     */
    public int getAdPosition() {
        if (adLoader != null && adLoader.hasCurrentContent()) {
            return adLoader.currentContent.config.adPosition;
        } else {
            return 0;
        }
    }

    /**
     * Scales a refresh time only when manager is a ReadPoolManager. The pool's current ad count
     * indexes secondIntervals, whose entries are percentages; for example, 20 s with 1 pooled ad
     * and intervals {50, 80, 100} gives a factor of 0.8 and a result of 16. A count past the
     * array's end, or a null array, keeps the factor at 1.
     */
    private int scaleRefreshTime(int refreshTime) {
        if (!(manager instanceof ReadPoolManager)) {
            return refreshTime;
        }

        int pooledCount = ((ReadPoolManager) manager).getPooledAdCount(siteId);
        YYLog.logD("YYPageBannerHandle", "当前广告池广告数量：" + pooledCount);
        float timesFactor = 1.0f;
        int[] time = manager.intervalControl.secondIntervals;
        if (time != null && pooledCount < time.length) {
            timesFactor = time[pooledCount] / 100f;
        }
        YYLog.logD("YYPageBannerHandle", "根据广告池数量取到的系数：" + timesFactor);
        refreshTime = Math.round(timesFactor * refreshTime);
        YYLog.logD("YYPageBannerHandle", "乘以系数后的时间间隔：" + refreshTime);

        return refreshTime;
    }

    /**
     * Callback target of bindDownloadListener in showResponseByType; it renders the same way as
     * renderAdFromNativeView.
     */
    private void renderAdFromRewardView(TemplateRenderer ad, NativeAdItem adView) {
        renderAd(ad, adView);
    }

    private void renderAdFromNativeView(TemplateRenderer ad, NativeAdItem adView) {
        renderAd(ad, adView);
    }

    /**
     * Renders a grouped view for several responses. The old presenter is destroyed before the new
     * one is attached, so only one view lives in the container.
     */
    private void showAdContainer(List<TemplateRenderer> ads, AdGroup presentView) {
        animationListener.onAnimationReset();
        YYReadPageBannerContainer bannerContainer = (YYReadPageBannerContainer) this.listener.getContainer();
        bannerContainer.removeAllViews();
        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = presentView;
        presentView.attachTo(bannerContainer);

        bannerContainer.setChildView(presenter);
        presentView.setMode(skinTheme);
        boolean isFullScreenAd = false;
        setupClickReward(isFullScreenAd);
        // The first full-click ad switches the container to full screen with its cp limit and gets
        // styleType 3, which handleFullScreenClick checks on click; if none is found, full screen
        // is turned off.
        for (TemplateRenderer ad :
                ads) {
            isFullScreenAd = FullScreenAdPolicy.isFullClickAd(ad);
            if (isFullScreenAd) {
                bannerContainer.setFullScreen(FullScreenManager.getInstance().getCpExtraLimit(ad.getInfo().getCp()));
                ad.getInfo().getAdState().styleType = 3;
                break;
            }
        }

        if (!isFullScreenAd) {
            bannerContainer.setFullScreen(0);
        }
        presentView.setAdListener(new ResponseCallback() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onClose() {
                listener.onAdClose();
            }

            @Override
            public void onClick(AdContainer response) {
                // onAdLoaded must run here: it sets pendingRefresh and turns an armed reward into
                // freeTimeActive, both of which handleFreeReward later acts on.
                currentAd = response;
                adShowTime = System.currentTimeMillis();
                jumpState = 2;
                onAdLoaded();
                listener.onAdClick();
                handleFullScreenClick(response);
            }

            @Override
            public void onSkip() {
                handleFreeReward(activity);
            }

            @Override
            public void onAdClosed(AdContainer adContainer) {
            }

            @Override
            public void onAdExposed(AdContainer adContainer) {
            }

            @Override
            public void onShow(AdContainer response) {
                int interval = response.getInfo().getAdState().refreshTime;
                // A non-positive refresh time falls back to the loader's timeout; for example,
                // refreshTime 0 with timeout 30 schedules 30 s with config scaling.
                scheduleRefresh(adLoader.currentContent != null && interval <= 0 ? adLoader.currentContent.config.timeout : interval, true);
                DynamicLevelStats.getInstance().onAdShown(5, 0);
                listener.onAdShow();
            }

            @Override
            public void onStartDownload() {

            }

        });
        presentView.render();
    }

    /**
     * A NativeAdDelegate is bound through its download listener and a TemplateAdView through
     * render; any other type renders nothing.
     */
    private void showResponseByType(TemplateRenderer response) {
        if (response instanceof NativeAdDelegate) {
            ((NativeAdDelegate) response).bindDownloadListener(activity, adView -> renderAdFromRewardView(response, adView));
        } else if (response instanceof TemplateAdView) {
            ((TemplateAdView) response).render(activity, adView -> renderAdFromNativeView(response, adView));
        }
    }

    /**
     * The factory returns the group view through a callback, and showAdContainer attaches it.
     */
    private void showAdLayout(int layout, List<TemplateRenderer> responses) {
        NativeViewFactory.createAdView(activity, layout, responses, group -> showAdContainer(responses, group));
    }

    /**
     * Picks the default period: it starts at 5, takes manager's timeout if at least 5, and
     * otherwise, when manager is a pool manager, takes adLoader's timeout if at least 5. For
     * example, a pool timeout of 3 and a loader timeout of 12 give 12; the built messages are
     * never logged.
     */
    private void updateRefreshInterval() {
        refreshInterval = 5;
        int fromBanner = 0;
        if (manager.currentContent != null) {
            fromBanner = manager.currentContent.config.timeout;
            String message = "666广告池配置刷新时间: " + fromBanner;
            if (fromBanner >= 5) refreshInterval = fromBanner;
        }

        if (manager instanceof AbsPoolManager && fromBanner < 5) {
            if (adLoader.currentContent != null) {
                int fromSelf = adLoader.currentContent.config.timeout;
                String message = "5本身配置刷新时间: " + fromSelf;
                if (fromSelf >= 5) refreshInterval = fromSelf;
            }
        }

        String message = "最终确认默认刷新时间: " + refreshInterval;
    }

    /**
     * Renders one item the same way as showAdContainer. A full-click ad also makes the presenter
     * non-clickable with the cp limit until cleanAdView restores it.
     */
    private void renderAd(TemplateRenderer ad, NativeAdItem adView) {
        animationListener.onAnimationReset();
        YYReadPageBannerContainer cvs = (YYReadPageBannerContainer) listener.getContainer();
        cvs.removeAllViews();
        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = adView;
        adView.attachTo(cvs);

        cvs.setChildView(presenter);
        adView.setMode(skinTheme);
        boolean isFullScreenAd = FullScreenAdPolicy.isFullClickAd(ad);
        setupClickReward(isFullScreenAd);
        if (isFullScreenAd) {
            int cpLimit = FullScreenManager.getInstance().getCpExtraLimit(ad.getInfo().getCp());
            cvs.setFullScreen(cpLimit);
            presenter.setClickable(false, cpLimit);
            ad.getInfo().getAdState().styleType = 3;

        } else {
            cvs.setFullScreen(0);
        }
        adView.setAdListener(new ResponseCallback() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onClose() {
                listener.onAdClose();
            }

            @Override
            public void onClick(AdContainer response) {
                currentAd = response;
                adShowTime = System.currentTimeMillis();
                jumpState = 2;
                onAdLoaded();
                handleFullScreenClick(response);
                listener.onAdClick();
            }

            @Override
            public void onSkip() {
                handleFreeReward(activity);
            }

            @Override
            public void onAdClosed(AdContainer adContainer) {
            }

            @Override
            public void onAdExposed(AdContainer adContainer) {
            }

            @Override
            public void onShow(AdContainer response) {
                RequestRecorder.getInstance().recordResponse(response);
                int interval = response.getInfo().getAdState().refreshTime;
                // Unlike the grouped path, any ad refresh time below 5 (not only non-positive
                // ones) is replaced by the loader's timeout when config exists.
                scheduleRefresh(adLoader.currentContent != null && interval < 5 ? adLoader.currentContent.config.timeout : interval, true);
                DynamicLevelStats.getInstance().onAdShown(5, 0);
                listener.onAdShow();
            }

            @Override
            public void onStartDownload() {

            }
        });
        adView.onRender();
    }

    /**
     * Returns whether the provider was ready, not whether an ad arrived; a ready provider means
     * setActivity skips the normal banner load. A loaded ad gets its layout and refresh time from
     * the provider's content and goes through onSuccess like any other response, while a failure
     * goes to onFail.
     */
    private boolean loadRewardBanner() {
        AdProvider provider = AdFactory.obtain(siteId);
        boolean hasAd = provider.isReady();
        if (hasAd) {
            int layout = provider.getLayout();
            AdSlot slot = provider.createSlot(requestBuilder.build());
            manager.createAdapterForSlot(slot).onAdClick(activity, slot, new NativeListener2() {
                @Override
                public void onAdsLoaded(@NonNull List<NativeAdDelegate> ads) {
                    List<TemplateRenderer> templateRenderers = new ArrayList<>();
                    // Only the first delivered ad is used.
                    NativeAdDelegate response = ads.get(0);
                    response.setLayout(layout);
                    response.getInfo().getAdState().refreshTime = response.getInfo().getAdSlot().contentItem.adContent.time;
                    YYLog.logE("banner_reward_video", "banner激励视频刷新时间：" + response.getInfo().getAdSlot().contentItem.adContent.time);
                    templateRenderers.add(response);
                    onSuccess(templateRenderers);
                }

                @Override
                public void onLoadFailed(int code, String message, AdSlot adSlot) {
                    PageBannerHandle.this.onFail(code, message);
                }

                @Override
                public void onResponseReady(AdContainer ad) {
                    AdResponseUtils.reportDisplay(this, ad);
                }

                @Override
                public void reportLoadError(int errorCode, String errorMsg, AdSlot slot) {
                    AdResponseUtils.reportEvent(this, errorCode, errorMsg, slot);
                }
            });
        }
        return hasAd;
    }

    /**
     * Reads currentResponse, which onSuccess sets before any render, so the reward settings come
     * from the first response. Layouts 302 and 304 never get a click reward.
     */
    private void setupClickReward(boolean isFullClick) {
        if (currentResponse == null || currentResponse.getLayout() == 302 || currentResponse.getLayout() == 304) {
            return;
        }
        AdResponse adResponse = currentResponse.getInfo();
        AdState adState = adResponse.getAdState();
        // A non-full-click ad, or any ad when no full-screen count is configured, can arm the
        // timed reward; otherwise the ad state is marked for the full-screen path instead.
        if (!isFullClick || FullScreenManager.getInstance().getMaxCount() == 0) {
            boolean allowReward = false;
            int index = adResponse.getAdSlot().contentItem.adContent.styleIndex;
            if (adLoader.currentContent != null && adLoader.currentContent.config.flipSwitch > 0) {
                // A clickRewardTimes of 0 means no daily cap. Example: flipSwitch 1, cap 3,
                // readBannerFree 2 and clickRewardReadTime 10 need a display value of at least 600
                // and at least nextExposeTime, plus a styleIndex from 10 to 19.
                if ((readBannerFree < adLoader.currentContent.config.clickRewardTimes) || adLoader.currentContent.config.clickRewardTimes == 0) {
                    if (AdManager.getDisplayHeight(activity) >= adLoader.currentContent.config.clickRewardReadTime * 60) {
                        if (AdManager.getDisplayHeight(activity) >= nextExposeTime) {
                            if (10 <= index && index < 20) {
                                allowReward = true;
                            }
                        }
                    }
                }
            }
            if (allowReward) {
                adState.initState = 1;
                pendingExpose = true;
                readBannerFree++;
                // After arming, the next reward needs the display value to grow by
                // clickRewardInterval * 60 from now.
                nextExposeTime = AdManager.getDisplayHeight(activity) + adLoader.currentContent.config.clickRewardInterval * 60;
                animationListener.onAnimationStart(random.nextInt(10), adLoader.currentContent.config.flipSwitch);
            }
        } else {
            adState.offset = 1;
            adState.initState = 2;
        }
    }

    public AdContent getCurrentAdConfig() {
        // Null until onSuccess has stored a response.
        return currentResponse == null ? null : currentResponse.getInfo().getAdSlot().contentItem.adContent;
    }

    public String getAdIdsString() {
        return adIdsBuilder.toString();
    }

    /**
     * An empty RectF when nothing has been rendered.
     */
    public RectF getAdBounds() {

        if (this.presenter == null) {
            return new RectF();
        }
        return this.presenter.getBounds();
    }

    public boolean isFullScreenAd() {
        return hasFullScreenAd;
    }

    public boolean isConfigEnabled() {
        // False when there is no loader or no loaded config.
        return adLoader == null ? false : (adLoader.currentContent == null ? false : adLoader.currentContent.isShowWithChapter());
    }

    /**
     * Expects at least one response, since the first is read without a check. It checks canShowAd
     * again and drops the responses if that fails.
     */
    @Override
    public void onSuccess(List<TemplateRenderer> responses) {
        if (!canShowAd()) {
            return;
        }
        adIdsBuilder = new StringBuilder();
        AdContainer best = responses.get(0);
        // The best response has the highest sort eCPM; on a tie the earlier one stays. The
        // listener and BiddingManager get the best, while currentResponse and rendering use the
        // first.
        for (int i = 0; i < responses.size(); i++) {
            TemplateRenderer ad = responses.get(i);
            if (best.getInfo().getSortEcpm() < ad.getInfo().getSortEcpm()) best = ad;
            AdContent adContent = ad.getInfo().getAdSlot().contentItem.adContent;
            if (i != 0) adIdsBuilder.append("|");
            adIdsBuilder.append(ad.getInfo().getCp()).append(",").append(adContent.placeId);
        }
        listener.onAdLoaded(best);
        currentResponse = responses.get(0);
        hasFullScreenAd = false;
        // Ends true if any response has layout 231, 303 or 304, because the loop stops at the
        // first match.
        for (TemplateRenderer ad : responses) {
            int adLayout = ad.getLayout();
            boolean isFullScreenAd = adLayout == 231 || adLayout == 303 || adLayout == 304;
            hasFullScreenAd = isFullScreenAd;
            if (isFullScreenAd) break;
        }

        BiddingManager.registerSiteAd(siteId, best.getInfo().getEcpm(), best.getInfo().getCp());
        TemplateRenderer ad = responses.get(0);
        int layout = ad.getLayout();

        // The first response's layout picks the path: 302 and 304 render a grouped view of all
        // responses, the other listed layouts render the first response alone, and any other
        // layout renders nothing.
        if (layout == 302 || layout == 304) {
            RequestRecorder.getInstance().clearResponseKeys();
            showAdLayout(layout, responses);
        } else if (layout == 230 || layout == 231 || layout == 301 || layout == 303) {
            showResponseByType(ad);
        }
    }

    /**
     * Only a reset pushes the rebuilt request to adLoader; readTime is not used.
     */
    public void refreshAdConfig(boolean reset, int readTime) {
        AdRequest2 adRequest = requestBuilder.build();
        if (reset) {
            adLoader.updateRequest(adRequest);
        }
    }

    /**
     * Always returns false; the debug message is built but not logged.
     */
    public boolean logPageSwitch(boolean isAdPage, int paddingTop) {
        if (AdManager.AdDebugConfig.enabled) {
            String message = "switchingPage isAdPage: " + isAdPage + " paddingTop:" + paddingTop;
        }
        return false;
    }

    @Override
    public void load(Context context, boolean preLoadConfig, boolean onlyRedirect) {
        boolean debug = AdManager.AdDebugConfig.enabled;
        // Switches to the pooled manager registered for site 666 while the request keeps site 5,
        // and hands the pool the loader's timeout. With onlyRedirect, it stops after the switch
        // without loading.
        setManager(AdLoaderRegistry.getInstance().registerSite(666, ReadPoolManager.class));
        requestBuilder.setSiteId(5);
        if (adLoader.currentContent != null) {
            ((ReadPoolManager) manager).setBannerRefreshTime(adLoader.currentContent.config.timeout);
        }
        if (onlyRedirect) {
            return;
        }
        manager.setupSlot(context, requestBuilder.build(), false, this);
    }

    @Override
    public void checkAndReload(Context context) {
        setManager(adLoader);
        requestBuilder.setSiteId(5);
    }

    public void suspend() {
        suspended = true;
    }

    public void unsuspend() {
        suspended = false;
    }

    @Override
    public void onReady() {
    }

    /**
     * Pending free time takes precedence: it is granted and nothing reloads. Otherwise a click
     * that set pendingRefresh triggers an immediate reload through setActivity. It is called from
     * onSkip and from resume.
     */
    public void handleFreeReward(Activity activity) {
        if (showFreeTimeToast()) {
            return;
        }
        if (pendingRefresh) {
            pendingRefresh = false;
            setActivity(activity);
        }
    }

    /**
     * Posts the next refresh, in seconds, unless the page is paused. With needUpdateByConfig, a
     * time below 5 falls back to refreshInterval and is then pool-scaled, and a scaled value below
     * 5 keeps the delay at 5. For example, 3 s with a refreshInterval of 10 and a factor of 0.4
     * gives 4, so the delay is 5. Without it, the given time is used as is, as resume does with
     * its remaining seconds.
     */
    public void scheduleRefresh(int refreshTime, boolean needUpdateByConfig) {
        if (pageState == 8) {
            return;
        }

        if (refreshTime <= 0) {
            refreshTime = refreshInterval;
        }

        int delay = 5;
        if (needUpdateByConfig && refreshTime < 5) {
            refreshTime = refreshInterval;
        }

        if (needUpdateByConfig) {
            refreshTime = scaleRefreshTime(refreshTime);
            YYLog.logE(logTag, "banner 乘以系数之后时长为：" + refreshTime);
            if (refreshTime >= 5) {
                delay = refreshTime;
            }
        } else {
            delay = refreshTime;
        }
        refreshDelay = delay;
        YYLog.logE(logTag, "最终使用的刷新时长：" + delay + " " + delay + "秒后刷新广告");
        YYUtils.sendEmptyMessageDelayed(refreshHandler, refreshWhat, delay * 1000L);
        // Recorded after posting; resume measures elapsed time from here to pauseTime.
        refreshStartTime = System.currentTimeMillis();
    }

    /**
     * Drops any pending free time along with the view state, then restores clickability.
     */
    public void clearAdView() {
        if (presenter != null) {
            presenter.reset();
        }
        freeMinutes = 0;
        freeTimeActive = false;
        cleanAdView(false);
    }

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void setPageListener(PageAdCallback listener) {
        this.pageListener = listener;
    }

    /**
     * The refresh cycle is re-armed on every call, before eligibility is checked, so a blocked
     * load still retries after the interval. It returns early, without loading or scheduling, when
     * isAdsOff() is true.
     */
    @Override
    public void setActivity(Activity activity) {
        super.setActivity(activity);
        if (AdManager.isAdsOff()) {
            return;
        }
        // The refresh cycle is armed before the eligibility check, so a blocked load is retried
        // when the timer fires.
        refreshEnabled = true;
        updateRefreshInterval();
        scheduleRefresh(refreshInterval, true);
        if (canShowAd()) {

            // A ready reward banner takes the place of the normal load for this cycle.
            if (loadRewardBanner()) {
                if (!typeSevenLogged) {
                    HashMap<String, Object> paramMap = new HashMap<>();
                    paramMap.put("type", "7");
                    AdManager.trackEventData("77-2-1", "show", paramMap);
                    typeSevenLogged = true;
                }

                YYLog.logD(logTag, "满足banner激励视频展示条件，去加载banner看视频图片 --- ");

                return;
            }
            YYLog.logD(logTag, "满足广告加载条件，去加载banner广告 --- ");
            // When manager is the pool and not adLoader, both are reset so neither keeps stale
            // content.
            if (manager.siteId != adLoader.siteId) {
                adLoader.reset();
            }
            manager.reset();

            // The pool takes its banner refresh time from the loader's config before each request.
            if (adLoader.currentContent != null) {
                if (manager instanceof ReadPoolManager) {
                    ((ReadPoolManager) manager).setBannerRefreshTime(adLoader.currentContent.config.timeout);
                }
            }
            // The request is updated with the page's current book and chapter before it is built,
            // so the session report and the slot share one traceId.
            prepareRequest(activity);
            AdRequest2 adRequest = requestBuilder.build();
            AdReporter.reportSession(adRequest.traceId, adRequest.siteId);
            manager.setupSlot(activity, adRequest, false, this);
        } else {
            YYLog.logE(logTag, "广告加载条件不满足，不加载广告");
        }
    }

    /**
     * Releases both managers and clears pending messages so that the handler cannot call
     * setActivity after destruction.
     */
    @Override
    public void destroy() {
        super.destroy();
        adLoader.release();
        adLoader.clearCache();
        manager.release();
        refreshHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs the checks in order, and the first that fails returns false and logs its reason type
     * once: 1 when ads are disabled, 2 inside the banner free-time window, 3 when
     * AdManager.isAdReady() is true, 4 when the chapter disallows ads, 5 when FreeChapterManager
     * allows reading, and 6 when the loaded manager config rejects the chapter.
     */
    public boolean canShowAd() {
        int bookId = pageListener.bookId(), chapterId = pageListener.chapterId();
        if (AdManager.isAdDisabled()) {
            if (!typeOneLogged) {
                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("type", "1");
                AdManager.trackEventData("77-2-1", "show", paramMap);
                typeOneLogged = true;
            }
            return false;
        }

        if (AdStateStore.isWithinTimeLimit("banner_free_time")) {
            if (!typeTwoLogged) {
                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("type", "2");
                AdManager.trackEventData("77-2-1", "show", paramMap);
                typeTwoLogged = true;
            }
            return false;
        }

        if (AdManager.isAdReady()) {
            if (!typeThreeLogged) {
                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("type", "3");
                AdManager.trackEventData("77-2-1", "show", paramMap);
                typeThreeLogged = true;
            }
            return false;
        }

        if (!AdManager.isChapterAdAllowed(bookId, chapterId)) {
            if (!typeFourLogged) {
                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("type", "4");
                AdManager.trackEventData("77-2-1", "show", paramMap);
                typeFourLogged = true;
            }
            return false;
        }

        if (FreeChapterManager.getInstance().canReadChapter(bookId, chapterId - bookId)) {
            if (!typeFiveLogged) {
                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("type", "5");
                AdManager.trackEventData("77-2-1", "show", paramMap);
                typeFiveLogged = true;
            }
            return false;
        }
        int index = chapterId - pageListener.bookId();
        if (manager.currentContent != null && !manager.isChapterAdAllowed(pageListener.isAdPageAllowed(), index, pageListener.getChapterAdConfig())) {
            if (!typeSixLogged) {
                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("type", "6");
                AdManager.trackEventData("77-2-1", "show", paramMap);
                typeSixLogged = true;
            }
            return false;
        }
        return true;
    }

    /**
     * Consumes freeTimeActive and stores an end time freeMinutes from now under both the banner
     * and screen keys; each is kept only if it is later than the stored one. For example, 5
     * minutes adds 300000 ms, and canShowAd then fails with type 2 until that time.
     */
    public boolean showFreeTimeToast() {
        if (!freeTimeActive) {
            return false;
        }
        freeTimeActive = false;
        AdStateStore.saveLongIfLater("banner_free_time", freeMinutes * 60000L + System.currentTimeMillis());
        AdStateStore.saveLongIfLater("screen_free_time", freeMinutes * 60000L + System.currentTimeMillis());
        animationListener.onAnimationEnd();
        YYToast.showToast(AdManager.getAppContext(), freeMinutes + "分钟内免广告", 1, AdManager.isTestMode());
        return true;
    }

    /**
     * Restores normal clickability after renderAd limited it for a full-screen ad; nothing happens
     * when no view is rendered.
     */
    public void cleanAdView(boolean clickAd) {
        if (presenter == null) {
            return;
        }
        if (AdManager.AdDebugConfig.enabled) {
            String message = "cleanCVS clickAd: " + clickAd;
        }
        presenter.setClickable(true, 0);
    }

    /**
     * Despite its name, it is called from the click callbacks: a click always requests a reload,
     * and turns an armed reward into earned free time.
     */
    public void onAdLoaded() {
        pendingRefresh = true;
        if (pendingExpose) {
            freeTimeActive = true;
            pendingExpose = false;
        }

    }

    /**
     * Acts only on ads marked styleType 3 during rendering. A non-zero full-screen max count
     * becomes the free minutes that handleFreeReward later grants.
     */
    public void handleFullScreenClick(AdContainer response) {
        if (response.getInfo().getAdState().styleType != 3) {
            return;
        }
        cleanAdView(true);
        if (FullScreenManager.getInstance().getMaxCount() != 0) {
            freeMinutes = FullScreenManager.getInstance().getMaxCount();
            freeTimeActive = true;
        }
    }

    /**
     * Measures from pauseTime to now, so it only makes sense after pause marked a click jump;
     * seconds are truncated, so 12700 ms reports "12". Any exception while building the report is
     * caught and printed.
     */
    private void reportAdStayTime() {
        if (currentAd == null) {
            YYLog.logE("ad_time_static", "异常：广告对象为空");
            return;
        }
        try {
            YYLog.logE("ad_time_static", "返回到阅读页时间: " + Util.Time.millis2String(System.currentTimeMillis()));
            long stayTime = System.currentTimeMillis() - pauseTime;
            HashMap paramMap = new HashMap<>();
            paramMap.put("t", String.valueOf(stayTime / 1000L));
            paramMap.put("cp", currentAd.getInfo().getCp());
            paramMap.put("sid", String.valueOf(currentAd.getInfo().getAdState().sourceId));
            paramMap.put("pid", currentAd.getInfo().getPlacementId());
            YYLog.logE("ad_time_static", "广告页停留: " + stayTime / 1000L + "秒，上报数据: " + paramMap.toString());
            AdManager.reportEvent("12-52-1", "show", 0, "", paramMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
        super.pause();
        // pageState 8 makes scheduleRefresh ignore any calls until resume.
        pageState = 8;
        pauseTime = System.currentTimeMillis();
        // a pause right after a click means the click opened another page
        if (pauseTime - adShowTime < 500) {
            if (jumpState == 2) {
                YYLog.logE("ad_time_static", "跳转前记录时间: " + Util.Time.millis2String(pauseTime));
                jumpState = 8;
            }
        } else {
            jumpState = 0;
        }

        YYLog.logE(logTag, "阅读页暂停，取消延迟消息，待恢复后继续计时");

        // Cancels the pending refresh; resume reschedules with the remaining time.
        refreshHandler.removeCallbacksAndMessages(null);
        AdStateStore.saveReadBannerFree(readBannerFree);

        cleanAdView(false);
    }

    @Override
    public void resume() {
        super.resume();
        // Must be set before scheduleRefresh below, or the call would be ignored as paused.
        pageState = 4;

        // Reports the stay time only when pause saw the click jump, then clears the state so it
        // reports once.
        if (jumpState == 8) reportAdStayTime();

        jumpState = 0;

        if (!refreshEnabled) return;

        // Clamped at 0 for when pauseTime precedes refreshStartTime. Example: a delay of 30 with a
        // pause 12 s after posting leaves 18 s, scheduled without config scaling; an elapsed time
        // of 30 or more gives 5.
        int elapsedSeconds = Math.max((int) ((pauseTime - refreshStartTime) / 1000), 0);
        int delaySeconds = refreshDelay - elapsedSeconds;
        YYLog.logE(logTag, "暂停前过了 " + elapsedSeconds + "秒，还需要曝光" + (delaySeconds) + "秒");
        delaySeconds = delaySeconds <= 0 ? 5 : delaySeconds;
        scheduleRefresh(delaySeconds, false);

        // Runs after rescheduling, so a click before the pause reloads at once or grants earned
        // free time.
        handleFreeReward(activity);
    }

    public boolean hasActiveAdView() {
        return presenter != null && presenter.isVisible();
    }

    public int getCurrentLayout() {
        // 302 is returned when nothing has been loaded.
        return currentResponse == null ? 302 : currentResponse.getLayout();
    }

    /**
     * Counts pooled ads for site 5; 0 when manager is not a pool manager.
     */
    public int getPoolAdCount() {
        if (manager instanceof AbsPoolManager) {
            return ((AbsPoolManager) manager).getPooledAdCount(5);
        } else {
            return 0;
        }
    }

    @Override
    public void onFail(int code, String message) {

    }

    public void onPageOpened() {

    }

    public void onPageClosed() {

    }

    /** The request carries the page's current book and chapter. */
    private void prepareRequest(Activity activity) {
        requestBuilder.setBookId(pageListener.bookId()).setChapterId(pageListener.chapterId());
    }
}

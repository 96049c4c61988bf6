package com.evveza.sea.ad.manager;

import android.content.Context;

import com.evveza.common.YYHandler;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.api.AdApi;
import com.evveza.sea.ad.constant.ErrorCodes;
import com.evveza.sea.ad.core.AdViewCallback;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.interval.IntervalControl;
import com.evveza.sea.ad.reader.bean.ChapterAdsConfig;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.request.strategy.BaseAdapter2;
import com.evveza.sea.ad.request.strategy.BiddingAdChain;
import com.evveza.sea.ad.request.strategy.DefaultAdapter;
import com.evveza.sea.ad.request.strategy.RedirectAdapter;
import com.evveza.sea.ad.request.strategy.SerialAdapter;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.view.cache.AdConfigCache;
import com.evveza.sea.ad.view.config.AdConfig;
import com.evveza.sea.ad.view.config.AdConfigHelper;
import com.evveza.sea.ad.view.config.AdContent;
import com.evveza.sea.ad.view.config.AdContentItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Base of the per-site ad managers (the pools). The site's config gives its ad contents and a
 * strategy hands them out one layer at a time. A load registers its host under a key and starts a
 * round: the subclass requests the layer's slots, and when every request of the round has
 * answered the round stops; the subclass then delivers from its pool or starts the next layer.
 */
public abstract class BaseAdManager<T extends AdContainer> {
    public int siteId;
    public int level;
    public AdConfigHelper currentContent;
    public BaseAdapter2 adapter;
    public AdCallbackHolder<T> currentEntry;
    public boolean configLoaded;
    /**
     * Percent factors by pool size from the site's config: intervals for the pages between insert
     * ads, secondIntervals for the banner refresh.
     */
    public final IntervalControl intervalControl = new IntervalControl();

    final TreeMap<Integer, AdCallbackHolder<T>> preloadEntries = new TreeMap<>();
    final Set<String> requestIds = new HashSet<>();
    int entryKey;
    Context context;

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    /**
     * The pool tier chosen by the app for this manager (read time ranges of site 666).
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public Context getContext() {
        return context != null ? context : AdManager.getAppContext();
    }

    /**
     * Takes the site's config and builds the strategy its mode names: 2 hands out whole level
     * groups (bidding layers), 3 one item per level, 4 only the default contents, anything else
     * the contents one by one in order, then the default.
     */
    public void setContent(AdConfigHelper content) {
        boolean changed = currentContent != content;
        currentContent = content;
        configLoaded = true;
        intervalControl.update(content);
        adapter = content == null ? null : createStrategy(content.config);
        onContentReady(changed);
    }

    BaseAdapter2 createStrategy(AdConfig config) {
        List<AdContent> contents = config.adContentList;
        List<AdContent> defaults = config.defaultAdContentList;
        switch (config.mode) {
            case 2:
                return new BiddingAdChain(siteId, contents, defaults);
            case 3:
                return new DefaultAdapter(siteId, contents, defaults);
            case 4:
                return new RedirectAdapter(siteId, contents, defaults);
            default:
                return new SerialAdapter(siteId, contents, defaults);
        }
    }

    public boolean hasCurrentContent() {
        return currentContent != null && !currentContent.isEmpty();
    }

    public AdConfigHelper getActiveContent() {
        return currentContent;
    }

    public void clearContent() {
        currentContent = null;
        adapter = null;
    }

    /**
     * Registers the host and starts loading; a preLoad only fills the pool.
     * Without a config yet, the one cached for the site is used, else it is fetched first.
     */
    @SuppressWarnings("unchecked")
    public void setupSlot(Context ctx, AdRequest2 request, boolean preLoad, AdHost<?> host) {
        context = ctx;
        if (currentContent == null) {
            AdConfig config = AdConfigCache.getInstance().getConfig(ctx, siteId);
            if (config != null) {
                setContent(new AdConfigHelper(config));
            }
        }
        AdCallbackHolder<T> holder = new AdCallbackHolder<>((AdHost<T>) host, request, preLoad);
        synchronized (preloadEntries) {
            preloadEntries.put(++entryKey, holder);
        }
        currentEntry = holder;
        if (currentContent == null) {
            fetchConfig(ctx);
        } else {
            loadNextAd();
        }
    }

    /**
     * Fetches the site's config from the ad server, keeps it in the cache and loads with it; without
     * one the load fails as having no config.
     */
    public void fetchConfig(Context ctx) {
        AdApi.requestAdConfig(siteId, new NewApiListener<AdConfig>() {
            @Override
            public void onSuccess(AdConfig config) {
                if (config != null) {
                    AdConfigCache.getInstance().saveConfig(ctx, siteId, config);
                    setContent(new AdConfigHelper(config));
                }
                loadNextAd();
            }

            @Override
            public void onFailure(int code, String msg) {
                loadNextAd();
            }
        });
    }

    /**
     * Fills the pool for a chapter; nobody waits on the result.
     */
    public void requestChapterAd(int bookId, int chapterId) {
        AdRequest2 request = new AdRequest2.Builder().setSiteId(siteId).setBookId(bookId).setChapterId(chapterId).build();
        setupSlot(getContext(), request, true, null);
    }

    /**
     * Starts over at the first layer of the strategy.
     */
    public void loadNextAd() {
        if (currentEntry == null) {
            return;
        }
        if (adapter == null) {
            onLoadError(ErrorCodes.ERR_NO_FIT_AD, ErrorCodes.ERR_NO_FIT_MSG);
            return;
        }
        initAdapter();
        adapter.reset();
        startRound(currentEntry.slot);
    }

    /**
     * Called as a load starts, once the site's config is in and before the first round.
     */
    public void initAdapter() {
    }

    /**
     * A subclass calls this first, then requests the slots of the layer from getAdsForOrigin and
     * registers each with addRequestId.
     */
    public void startRound(AdRequest2 request) {
        synchronized (requestIds) {
            requestIds.clear();
        }
    }

    /**
     * Called once every request of the round has answered.
     */
    public void stopRound() {
    }

    /**
     * The next layer of contents, empty once the strategy has none left.
     */
    public List<AdContentItem> getAdsForOrigin(int poolId) {
        if (adapter == null || adapter.getFinished() || currentEntry == null) {
            return new ArrayList<>();
        }
        return adapter.nextAds(currentEntry.slot.originId, poolId);
    }

    /**
     * True when the strategy has handed out its last layer.
     */
    public boolean isAdapterLoaded() {
        return adapter == null || adapter.getFinished();
    }

    public void addRequestId(String requestId) {
        synchronized (requestIds) {
            requestIds.add(requestId);
        }
    }

    /**
     * A request of the round answered; the last answer stops the round.
     */
    public void removeRequestId(String requestId) {
        boolean roundDone;
        synchronized (requestIds) {
            roundDone = requestIds.remove(requestId) && requestIds.isEmpty();
        }
        if (roundDone) {
            stopRound();
        }
    }

    /**
     * The oldest waiting load, removed from the queue when remove is set.
     */
    public Map.Entry<Integer, AdCallbackHolder<T>> pollPreloadEntry(boolean remove) {
        synchronized (preloadEntries) {
            return remove ? preloadEntries.pollFirstEntry() : preloadEntries.firstEntry();
        }
    }

    public boolean isPreloadEmpty() {
        synchronized (preloadEntries) {
            return preloadEntries.isEmpty();
        }
    }

    /**
     * The platform adapter of the slot's network, created and initialised on first use.
     */
    public AdViewCallback createAdapterForSlot(AdSlot slot) {
        AdContent content = slot.contentItem.adContent;
        return AdManager.getAdSession().getAdapter(content.cp, content.appKey);
    }

    /**
     * Highest sort price first.
     */
    public <E extends AdContainer> void sortAdsByPriority(List<E> ads) {
        Collections.sort(ads, (a, b) -> Integer.compare(b.getInfo().getSortEcpm(), a.getInfo().getSortEcpm()));
    }

    /**
     * The first ad that has not expired and is still usable, or null.
     */
    public <E extends AdContainer> E selectAvailableAd(List<E> ads) {
        for (E ad : ads) {
            if (isUsable(ad)) {
                return ad;
            }
        }
        return null;
    }

    /**
     * Drops the expired and unusable ads; keep always stays.
     */
    public <E extends AdContainer> void removeUnavailableAds(List<E> ads, E keep) {
        for (Iterator<E> it = ads.iterator(); it.hasNext(); ) {
            E ad = it.next();
            if (ad != keep && !isUsable(ad)) {
                it.remove();
            }
        }
    }

    boolean isUsable(AdContainer ad) {
        return ad.isFresh() && ad.getInfo().isAvailable();
    }

    public void reset() {
        synchronized (requestIds) {
            requestIds.clear();
        }
        synchronized (preloadEntries) {
            preloadEntries.clear();
        }
        currentEntry = null;
        if (adapter != null) {
            adapter.reset();
        }
    }

    public abstract int getPooledAdCount();

    public void onLoadError(int code, String msg) {
    }

    public void onAdDiscarded(T ad, T top) {
    }

    public void onContentReady(boolean changed) {
    }

    /**
     * Registers the host for the next ad out of the pool without starting a load.
     */
    @SuppressWarnings("unchecked")
    public void preload(AdHost<?> host, AdRequest2 request) {
        AdCallbackHolder<T> holder = new AdCallbackHolder<>((AdHost<T>) host, request, false);
        synchronized (preloadEntries) {
            preloadEntries.put(++entryKey, holder);
        }
        currentEntry = holder;
    }

    /**
     * Drops the waiting loads of the host; the other hosts' loads and the running round stay.
     */
    public void removeHost(AdHost<?> host) {
        synchronized (preloadEntries) {
            preloadEntries.values().removeIf(holder -> holder.listener == host);
        }
    }

    /**
     * Drops every waiting load.
     */
    public void clearPreloadPool() {
        synchronized (preloadEntries) {
            preloadEntries.clear();
        }
    }

    /**
     * Takes the site's config again from the cache, so that hosts checking for a new config
     * (checkAndReload) reload with it.
     */
    public void promoteContent() {
        AdConfig config = AdConfigCache.getInstance().getConfig(getContext(), siteId);
        if (config != null) {
            setContent(new AdConfigHelper(config));
        }
    }

    /**
     * Fills the pool for the request; nobody waits on the result.
     */
    public void requestContent(AdRequest2 request) {
        setupSlot(getContext(), request, true, null);
    }

    /**
     * Takes the pool tier, then fills the pool for the request after delaySeconds.
     */
    public void scheduleLoad(AdRequest2 request, int level, int delaySeconds) {
        setLevel(level);
        YYHandler.getInstance().weakHandler.postDelayed(() -> requestContent(request), delaySeconds * 1000L);
    }

    /**
     * The waiting load asks with this request from its next round on.
     */
    public void updateRequest(AdRequest2 request) {
        if (currentEntry != null) {
            currentEntry.slot = request;
        }
    }

    public void release() {
        reset();
    }

    /**
     * Drops the site's config; the next load takes it from the cache again.
     */
    public void clearCache() {
        clearContent();
    }

    /**
     * Whether a chapter gets ads. A chapter config that is switched on (toggleStatus 1) starts the
     * ads at its chapterNo; a VIP chapter gets ads only when the site shows them with chapters.
     */
    public boolean isChapterAdAllowed(boolean isVipChapter, int chapterNo, ChapterAdsConfig chapterAdsConfig) {
        if (chapterAdsConfig != null && chapterAdsConfig.toggleStatus == 1 && chapterNo < chapterAdsConfig.chapterNo) {
            return false;
        }
        return !isVipChapter || currentContent == null || currentContent.isShowWithChapter();
    }

    /**
     * True for the shared read pool (site 666).
     */
    public boolean isSpecialType() {
        return siteId == 666;
    }

    /**
     * True when the site's config is missing or has real-time bidding switched off.
     */
    public boolean isRtlDisabledOrEmpty() {
        return currentContent == null || currentContent.isRtlDisabled();
    }

    /**
     * How long a round waits for its requests: the config's bidding time in seconds, 3 seconds
     * without one.
     */
    public int getTimeoutMillis() {
        int seconds = currentContent == null ? 0 : currentContent.config.biddingTime;
        return seconds > 0 ? seconds * 1000 : 3000;
    }

    /**
     * Called when ad is handed to a host; winner is the bid it won against, if any.
     */
    public void onAdSelected(T ad, T winner) {
    }
}

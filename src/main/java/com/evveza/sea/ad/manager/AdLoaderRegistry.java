/*
 * Keeps one process-wide map from site id to ad manager, builds managers by reflection on
 * registration, and sends chapter ad requests and content clears to a fixed list of site ids. The
 * constructor registers sites 666 and 667. Other ids act only once registerSite has been called
 * for them, because getSite returns null for them and both requestSite and refreshSite skip null
 * managers. The map is a plain HashMap with no locking.
 */
package com.evveza.sea.ad.manager;

import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.pool.ReadPoolManager;
import com.evveza.sea.ad.pool.reward.RewardInsertAdLoader;

import java.util.HashMap;
import java.util.Map;

public class AdLoaderRegistry {
    /**
     * Created eagerly when the class loads, so the two constructor registrations exist before any
     * caller sees the instance.
     */
    private static final AdLoaderRegistry instance = new AdLoaderRegistry();
    private final Map<Integer, BaseAdManager<? extends AdContainer>> sites = new HashMap<>();

    private void refreshSite(int siteId) {
        BaseAdManager<? extends AdContainer> site = getSite(siteId);
        if (site != null) {
            site.clearContent();
        }
    }

    private AdLoaderRegistry() {
        registerSite(666, ReadPoolManager.class);
        registerSite(667, RewardInsertAdLoader.class);
    }

    public static AdLoaderRegistry getInstance() {
        return instance;
    }

    public void requestAds(int bookId, int chapterId) {
        // Requests go out in this fixed order; the list includes 667 but not 666, so site 666 is
        // not asked for chapter ads here.
        requestSite(bookId, chapterId, 14);
        requestSite(bookId, chapterId, 19);
        requestSite(bookId, chapterId, 22);
        requestSite(bookId, chapterId, 44);
        requestSite(bookId, chapterId, 48);
        requestSite(bookId, chapterId, 55);
        requestSite(bookId, chapterId, 56);
        requestSite(bookId, chapterId, 57);
        requestSite(bookId, chapterId, 58);
        requestSite(bookId, chapterId, 59);
        requestSite(bookId, chapterId, 61);
        requestSite(bookId, chapterId, 63);
        requestSite(bookId, chapterId, 64);
        requestSite(bookId, chapterId, 65);
        requestSite(bookId, chapterId, 667);
        requestSite(bookId, chapterId, 1);
    }

    public void refreshAll() {
        refreshSite(14);
        refreshSite(19);
        refreshSite(22);
        refreshSite(44);
        refreshSite(48);
        refreshSite(55);
        refreshSite(56);
        refreshSite(58);
        refreshSite(59);
        refreshSite(61);
        refreshSite(63);
        refreshSite(64);
        refreshSite(65);
    }

    public BaseAdManager<? extends AdContainer> getSite(int siteId) {
        return sites.containsKey(siteId) ? sites.get(siteId) : null;
    }

    /**
     * A repeated id returns the existing manager without building a new one, so the first
     * registered class wins. A class that cannot be built through its no-argument constructor is
     * logged, yields null and gets no map entry.
     */
    public <M extends BaseAdManager<? extends AdContainer>> BaseAdManager<? extends AdContainer> registerSite(int siteId, Class<M> classes) {
        if (sites.containsKey(siteId)) {
            return sites.get(siteId);
        }
        try {
            BaseAdManager<? extends AdContainer> baseAdvertRequestManager = classes.newInstance();
            baseAdvertRequestManager.setSiteId(siteId);
            sites.put(siteId, baseAdvertRequestManager);
            return baseAdvertRequestManager;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public void requestSite(int bookId, int chapterId, int siteId) {
        BaseAdManager<? extends AdContainer> manager = getSite(siteId);
        if (manager != null) {
            manager.requestChapterAd(bookId, chapterId);
        }
    }

}

package com.evveza.sea.ad.cache;

import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.manager.AdLoaderRegistry;
import com.evveza.sea.ad.manager.BaseAdManager;
import com.evveza.sea.ad.view.AdRequest2;

/**
 * Fills the screen pool (site 15) ahead of time, so that a full-screen ad is cached when its
 * interval comes round. Nothing is loaded before the screen pool is registered.
 */
public class AdCacheLoader {

    public static void load(int delaySeconds) {
        BaseAdManager<? extends AdContainer> pool = AdLoaderRegistry.getInstance().getSite(15);
        if (pool == null) {
            return;
        }
        AdRequest2 request = new AdRequest2.Builder().setSiteId(15).setOriginId(15).build();
        pool.scheduleLoad(request, pool.level, delaySeconds);
    }
}

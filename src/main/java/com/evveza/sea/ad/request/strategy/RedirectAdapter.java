/*
 * Returns a single ad, the default config with the highest priority, and then reports finished
 * until reset; the main config list is ignored.
 */
package com.evveza.sea.ad.request.strategy;

import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.view.config.AdContent;
import com.evveza.sea.ad.view.config.AdContentItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RedirectAdapter extends BaseAdapter2 {
    List<AdContent> sortedContents;
    public RedirectAdapter(int siteId, List<AdContent> adContents, List<AdContent> defaultContent) {
        super(siteId, adContents, defaultContent);
        sortedContents = new ArrayList<>();
        if (defaultAdContents != null) {
            sortedContents.addAll(defaultAdContents);
            // Sorted by descending priority, so index 0 is the highest: priorities 3, 9, 5 put 9
            // first.
            Collections.sort(sortedContents, (a, b) -> Integer.compare(b.priority, a.priority));
        }
    }

    @Override
    public List<AdContentItem> nextAds(int originId, int poolId) {
        if (sortedContents == null || sortedContents.size() <= 0) {
            setFinished(true);
            return new ArrayList<>();
        }
        // Counted before the item is built, and only when a default config exists.
        AdStateStore.incrementLoadSplashAdTime();
        List<AdContentItem> adContentList = new ArrayList<>();
        adContentList.add(new AdContentItem(sortedContents.get(0)));
        setFinished(true);
        return adContentList;
    }

    @Override
    public void reset() {
        setFinished(false);
    }
}

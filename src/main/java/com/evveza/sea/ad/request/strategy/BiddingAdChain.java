/*
 * Serves ad configs one priority level at a time, lowest level value first, advancing an index on
 * each nextAds call until the last level has been handed out. Site 666 builds its levels through
 * the dynamic strategy. On reset it rebuilds them and resets user values when that strategy
 * reports a cp config. Other sites group their levels once, at construction.
 */
package com.evveza.sea.ad.request.strategy;

import com.evveza.sea.ad.view.config.AdContent;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.waterfall.level.AdLevel;
import com.evveza.sea.ad.fail.control.UserValueManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BiddingAdChain extends BaseAdapter2 {
    int index;
    List<AdLevel> groups;

    public BiddingAdChain(int siteId, List<AdContent> adContents, List<AdContent> defaultContent) {
        super(siteId, adContents, defaultContent);
        groups = new ArrayList<>();
        if (siteId == 666) {
            poolBuilder.initLevels(this.adContents, defaultAdContents);
            rebuildGroups();
        } else {
            groups.clear();
            groups.addAll(mixer.groupByLevel(this.adContents, defaultAdContents));
            Collections.sort(groups, (a, b) -> Integer.compare(a.level, b.level));
        }
    }

    private synchronized void rebuildGroups() {
        groups.clear();
        groups.addAll(poolBuilder.getAdLevels(adContents, defaultAdContents));
        Collections.sort(groups, (a, b) -> Integer.compare(a.level, b.level));
    }

    @Override
    public List<AdContentItem> nextAds(int originId, int poolId) {
         if (groups == null || groups.size() <= 0) {
            setFinished(true);
            return new ArrayList<>();
        }
        if (getFinished()) {
            return new ArrayList<>();
        }
        try {
            List<AdContentItem> items = new ArrayList<>(groups.get(index).contents);
            // Finished is set on the call that returns the last level. With three levels, the
            // third call returns items and marks finished, and a fourth call returns an empty
            // list.
            setFinished(index == groups.size() - 1);
            index++;
            return items;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new ArrayList<>();
    }

    @Override
    public void reset() {
        index = 0;
        setFinished(false);
        if (siteId == 666 && poolBuilder.hasCpConfig()) {
            rebuildGroups();
            UserValueManager.resetUserValues();
        }
    }
}

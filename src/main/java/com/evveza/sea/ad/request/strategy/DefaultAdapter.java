/*
 * Hands out one ad config per nextAds call, taking it from the lowest level that still has unused
 * entries and rotating the start position within a level through its offset. Each level tracks how
 * many entries it has served (rank) and which slots are flagged used, and reset clears both. For
 * site 1 the first level's offset is stored and reloaded, so its rotation continues across resets.
 */
package com.evveza.sea.ad.request.strategy;

import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.view.config.AdContent;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.waterfall.level.AdLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DefaultAdapter extends BaseAdapter2 {
    List<AdLevel> groups;

    public DefaultAdapter(int siteId, List<AdContent> adContents, List<AdContent> defaultContent) {
        super(siteId, adContents, defaultContent);
        groups = new ArrayList<>();
        groups.clear();
        groups.addAll(mixer.groupByLevel(this.adContents, defaultAdContents));
        Collections.sort(groups, (a, b) -> Integer.compare(a.level, b.level));
    }

    @Override
    public List<AdContentItem> nextAds(int originId, int poolId) {
        List<AdContentItem> result = new ArrayList<>();
        int levelGroupCount = groups.size();
        if (levelGroupCount <= 0) {
            setFinished(true);
        }
        for (int i = 0; i < levelGroupCount; i++) {
            AdLevel levelGroup = groups.get(i);
            int total = levelGroup.contents.size();
            while (levelGroup.rank < total) {
                // The offset wraps by the level size: with 3 entries and offset 4, slot 1 is
                // chosen.
                int start = levelGroup.offset % total;
                if (levelGroup.isUsed(start)) {
                    continue;
                }
                levelGroup.rank++;
                levelGroup.offset++;
                if (this.siteId == 1) {
                    if (i == 0) {
                        AdStateStore.setSplashAdPositionLevel0(levelGroup.offset);
                    }
                }
                levelGroup.setFlag(start, true);
                result.add(levelGroup.contents.get(start));
                // Only the last level reaching its full count ends the sequence; lower levels just
                // fall through to the next level on later calls.
                if (i == levelGroupCount - 1) {
                    if (levelGroup.rank == total) {
                        setFinished(true);
                    }
                }
                break;
            }
            if (result.size() > 0) {
                break;
            }
        }
        return result;
    }

    @Override
    public void reset() {
        setFinished(false);
        for (int i = 0; i < groups.size(); i++) {
            AdLevel levelGroup = groups.get(i);
            levelGroup.resetFlags();
            if (this.siteId == 1) {
                if (i == 0) {
                    levelGroup.offset = AdStateStore.getSplashAdPositionLevel0();
                }
            }
            levelGroup.rank = 0;
            // Brings the offset back within the level size, so slot choice starts in range.
            levelGroup.offset = levelGroup.offset % levelGroup.contents.size();
        }
    }
}

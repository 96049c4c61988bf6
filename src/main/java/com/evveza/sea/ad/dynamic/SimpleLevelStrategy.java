/*
 * Merges both ad lists, skipping a null one, and returns one AdLevel per priority bucket, with
 * each ad wrapped in its own AdContentItem; nothing is kept between calls, and list order follows
 * HashMap iteration.
 */
package com.evveza.sea.ad.dynamic;

import com.evveza.sea.ad.view.config.AdContent;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.waterfall.level.AdLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups every ad, including bidding ones, only by priority tens. There is no dynamic
 * layering.
 */
public class SimpleLevelStrategy {
    public List<AdLevel> groupByLevel(List<AdContent> adContentList,
                                      List<AdContent> defaultAdContentList) {
        List<AdContent> source = new ArrayList<>();
        if (adContentList != null) {
            source.addAll(adContentList);
        }
        if (defaultAdContentList != null) {
            source.addAll(defaultAdContentList);
        }

        Map<Integer, AdLevel> levelMap = new HashMap<>();
        for (AdContent a : source) {
            // Java integer division truncates toward zero, so priorities 10-19 map to level 1 and
            // -9 through 9 all map to level 0.
            int level = a.priority / 10;
            AdLevel adLevel = levelMap.get(level);
            if (adLevel == null) {
                adLevel = new AdLevel(level);
                levelMap.put(level, adLevel);
            }
            adLevel.addContent(new AdContentItem(a));
        }
        return new ArrayList<>(levelMap.values());
    }
}

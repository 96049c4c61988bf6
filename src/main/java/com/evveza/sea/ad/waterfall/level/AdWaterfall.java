/*
 * Walks one ad source's levels as a waterfall and hands out the filtered items of one or more
 * levels per call. Everything turns on a shared cursor. Without bidding, the cursor starts at
 * level 0, and loadItems or loadOtherLevelItems move it forward one non-empty level at a time.
 * With bidding, reset puts the cursor on the last level and updateMaxBiddingPrice records the
 * highest bid. findStartLevel then moves the cursor back to the last level that holds a floor
 * price above that bid, and loadItems gathers levels upward from there.
 */
package com.evveza.sea.ad.waterfall.level;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.pool.filter.AdFilterManager;
import com.evveza.sea.ad.view.config.AdContent;
import com.evveza.sea.ad.view.config.AdContentItem;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AdWaterfall {

    final String tag = "OptimizeRequestAdapter";
    // 所属的广告商名称
    protected String sourceName;
    // 广告商配置的层级列表
    public List<AdLevel> levels = new ArrayList<>();
    // 流量分组时向上遍历的层数
    protected int stepCount;
    // 是否包含竞价广告代码位
    boolean hasBidding;
    // 当前遍历的层级游标
    protected int cursor;
    // 保底广告代码位是否已有广告返回
    protected boolean insuranceReturned;
    // 该广告商竞价广告返回的最大竞价价格
    protected int maxBiddingPrice = -1;
    // 是否找到保价高于最大竞价价格的起始层
    boolean startLevelFound = false;

    /**
     * The caller's levels are added to a new list, so a null list gives no levels. reset then
     * places the cursor according to hasBidding.
     */
    public AdWaterfall(String name, List<AdLevel> levels, int stepCount, boolean hasBidding) {
        if (levels != null) {
            this.levels.addAll(levels);
        }
        this.sourceName = name;
        this.stepCount = stepCount;
        this.hasBidding = hasBidding;
        reset(hasBidding);
        if (AdManager.AdDebugConfig.enabled) {
            String message = "广告商: " + name + " 配置层级数量: " + this.levels.size() + " 是否有竞价层: " + hasBidding;
            for(AdLevel adLevel: this.levels) {
                for(AdContentItem item: adLevel.contents) {
                    String itemMessage = "广告商: " + item.adContent.cp + " 代码位: " + item.adContent.placeId
                            + " 优先级: " + item.adContent.priority + " 保价: " + item.adContent.ecpmLevel;
                }
            }
        }
    }

    /**
     * Returns a new list, in level order, of the level's items that AdFilterManager does not
     * filter for filterType.
     */
    @NotNull
    private List<AdContentItem> filterItems(AdLevel level, int filterType) {
        List<AdContentItem> items = new ArrayList<>();
        for (AdContentItem item: level.getContents()) {
            if (AdFilterManager.getInstance().isFiltered(item, filterType)) {
                continue;
            }
            items.add(item);
        }
        return items;
    }


    /**
     * 获取流量分组特定范围内的广告商配置
     * */
    public List<AdContentItem> loadItems(int filterType) {
        List<AdContentItem> contentItems = new ArrayList<>();
        // Say level 0 is fully filtered and level 1 has two kept items. The loop skips level 0,
        // returns level 1's items and leaves cursor at 2, because requestLeft of 1 stops it after
        // the first non-empty level.
        if (!hasBidding) {
            int requestLeft = 1;
            int count = levels.size();
            while (requestLeft > 0 && cursor < count) {
                List<AdContentItem> list = filterItems(levels.get(cursor), filterType);
                if (list.size() > 0) {
                    requestLeft--;
                    contentItems.addAll(list);
                }
                cursor++;
            }
        } else {
            // 流量分组仅针对高于竞价广告的对比
            if (startLevelFound) {
                // Walks toward index 0 and counts only non-empty levels against stepCount. With
                // cursor 3, stepCount 2 and levels 3 and 2 non-empty, it returns level 3's items
                // and then level 2's.
                int requestLeftUp = stepCount;
                int cursorUp = cursor;
                while (requestLeftUp > 0 && cursorUp >= 0) {
                    List<AdContentItem> list = filterItems(levels.get(cursorUp), filterType);
                    if (list.size() > 0) {
                        requestLeftUp--;
                        contentItems.addAll(list);
                    }
                    cursorUp--;
                }
            }
            // Moves forward by one on every bidding call, even when no start level was found and
            // nothing is returned.
            cursor++;
        }
        return contentItems;
    }

    /**
     * 在流量分组请求以外的获取广告的操作
     * */
    public List<AdContentItem> loadOtherLevelItems(int filterType, boolean isNoAd) {
        List<AdContentItem> contentItems = new ArrayList<>();

        if (AdManager.AdDebugConfig.enabled) {
            String message = "获取其他阶广告配置，广告商: " + sourceName + " 是否达到下限: " + isNoAd
                            + " 是否有保价广告返回: " + insuranceReturned + " 是否有竞价层: " + hasBidding
                            + " 起始层: " + cursor + " 总层数: "  + this.levels.size();
        }

        // The scan is skipped only when isNoAd is set and a floor ad has returned. Otherwise it
        // returns the first non-empty level at or after cursor and leaves cursor just past that
        // level, or past the end if none is found.
        if (!isNoAd || !insuranceReturned) {
            int count = levels.size();
            for (int i = cursor; i < count; i++) {
                List<AdContentItem> list = filterItems(levels.get(i), filterType);
                cursor++;
                if (list.size() > 0) {
                    contentItems.addAll(list);
                    return contentItems;
                }
            }
        }
        return contentItems;
    }


    /**
     * 标记已有保价广告返回
     * */
    public void markInsuranceReturned() {
        if (AdManager.AdDebugConfig.enabled) {
            String message = "广告商: " + sourceName + " 有保价广告返回";
        }
        insuranceReturned = true;
    }

    /**
     * A non-bidding source also counts as done once isNoAd is set and a floor ad has returned.
     */
    public boolean isExhausted(boolean isNoAd) {
        return cursor >= this.levels.size() || (!hasBidding && isNoAd && insuranceReturned);
    }

    /**
     * The argument, not the field, picks the start. With bidding and no levels, cursor keeps its
     * old value. startLevelFound is not changed here.
     */
    public void reset(boolean hasBidding) {
        maxBiddingPrice = -1;
        insuranceReturned = false;
        if (hasBidding) {
            if (this.levels.size() > 0) {
                cursor = this.levels.size() - 1;
            }
        } else {
            cursor = 0;
        }
    }

    public void updateMaxBiddingPrice(int ecpm_level) {
        // 当前已请求到的最大竞价低于当前代码位返回的ecpm时，更新其ecpm
        if (maxBiddingPrice > ecpm_level) {
            return;
        }
        if (AdManager.AdDebugConfig.enabled) {
            String message = "包含竞价层的广告商: " + sourceName + " 当前最大竞价价格: " + maxBiddingPrice
                    + " 竞价广告返回竞价价格: " + ecpm_level;
        }
        maxBiddingPrice = ecpm_level;
    }

    // 从后向前，查找第一个比最高竞价价格高的代码位作为起始广告位
    public void findStartLevel() {
        // 最后检查的代码位优先级，仅用于调试信息
        int level_priority = 0;

        // Levels are checked from last to first, and the first one with any item whose ecpmLevel
        // is above maxBiddingPrice becomes the cursor; filters are not applied. Floors [500],
        // [300], [100] with a bid of 250 give cursor 1. If no item is above the bid, cursor stays
        // as it was.
        startLevelFound = false;
        int i = levels.size() - 1;
        for (; i >= 0; i--) {
            for (AdContentItem item: levels.get(i).getContents()) {
                AdContent adContent = item.adContent;
                int ecpm = adContent.ecpmLevel;
                level_priority = adContent.priority;

                if (AdManager.AdDebugConfig.enabled) {
                    String message = "查找起始层级，现有广告商: " + item.adContent.cp +
                            " 代码位: " + item.adContent.placeId + " 保价价格: " + ecpm
                            + " 配置优先级: " + level_priority + " 该广告商最大竞价价格: " + maxBiddingPrice;
                }

                if (ecpm > maxBiddingPrice) {
                    startLevelFound = true;
                    break;
                }
            }
            if (startLevelFound) {
                cursor = i;
                break;
            }
        }

        if (AdManager.AdDebugConfig.enabled) {
            String message = "广告商: " + sourceName + " 包含竞价层，遍历后获取起始层级: "
                    + cursor + " 配置优先级: " + level_priority
                            + " 是否找到大于竞价价格的保价代码位: " + startLevelFound;
        }
    }
}

/*
 * Splits ad configs by advertiser (cp) and level and serves them in stages driven by a cursor.
 * Stage 0 returns the level-0 configs that pass the filter, stage 1 asks every advertiser
 * waterfall for its first items, and later stages pull further levels, skipping bidding
 * advertisers once the lower limit is reached. Bidding prices that arrive while the cursor is 1,
 * just after the level-0 batch, raise each bidding waterfall's top price, and onLayerEnd at that
 * point lets those waterfalls choose their start level. getFinished reports done only after the
 * first call, and only when the relevant waterfalls are exhausted.
 */
package com.evveza.sea.ad.request.strategy;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.view.config.AdContent;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.waterfall.level.AdLevel;
import com.evveza.sea.ad.waterfall.level.AdWaterfall;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.pool.filter.AdFilterManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 优化请求适配器
 */
public class DelayedAdapter extends BaseAdapter2 {
    final String tag = "OptimizeRequestAdapter";
    /**
     * 0 means the level-0 stage is next, 1 the first waterfall stage, and 2 or more the later
     * stages.
     */
    int cursor = 0; // 请求游标

    /**
     * Set only through onReachLowerLimit. Once true, later stages stop pulling bidding waterfalls,
     * and normal waterfalls are loaded with the lower-limit flag.
     */
    protected boolean lowerLimitReached; // 是否达到下限

    /**
     * Waterfalls of advertisers that have at least one level-0 config, keyed by cp and holding
     * only their higher levels. An advertiser whose configs are all level 0 gets no waterfall.
     */
    Map<String, AdWaterfall> biddingBuckets = new HashMap<>();
    /**
     * Waterfalls of advertisers with no level-0 config.
     */
    Map<String, AdWaterfall> normalBuckets = new HashMap<>();

    // 零层广告直接请求
    AdLevel zeroLevelGroup = new AdLevel(0);

    public DelayedAdapter(int siteId, List<AdContent> adContents, List<AdContent> defaultContent, int upLayers) {
        super(siteId, adContents, defaultContent);
        if (AdManager.AdDebugConfig.enabled) {
            String msg = "竞价层向上取层数: " + upLayers;
        }
        // 创建广告桶
        this.biddingBuckets.clear();
        this.normalBuckets.clear();
        buildBuckets(adContents, defaultContent, upLayers);
    }

    private void buildBuckets(List<AdContent> adContents, List<AdContent> defaultContent, int upLayers) {
        List<AdContent> allAdContents = new ArrayList<>();
        if (adContents != null) {
            allAdContents.addAll(adContents);
        }
        if (defaultContent != null) {
            allAdContents.addAll(defaultContent);
        }

        Set<String> biddingBucketKeys = new HashSet<>();

        // 单个广告桶
        Map<String, Map<Integer, AdLevel>> groupBuckets = new HashMap<>();

        // Main and default configs are merged, so a default config with the same cp and level
        // joins the same level group.
        for (AdContent adContent : allAdContents) {
            String cp = adContent.cp;
            AdContentItem adContentItem = new AdContentItem(adContent);
            int priority = adContent.priority;
            // The level is the priority divided by ten with integer division: priority 7 is level
            // 0, and 23 is level 2.
            int level = priority / 10; // 这里说的是层
            // Level-0 configs go straight into the shared level-0 group and mark their advertiser
            // as bidding; they are not placed in any waterfall.
            if (level == 0) {
                // 0层：记为竞价广告商，直接请求
                biddingBucketKeys.add(cp);
                zeroLevelGroup.addContent(adContentItem);
            } else {
                // 填充广告桶
                Map<Integer, AdLevel> levelGroupMap = groupBuckets.get(cp);
                if (levelGroupMap == null) {
                    levelGroupMap = new HashMap<>();
                    groupBuckets.put(cp, levelGroupMap);
                }

                AdLevel levelGroup = levelGroupMap.get(level);
                if (levelGroup == null) {
                    levelGroup = new AdLevel(level);
                    levelGroupMap.put(level, levelGroup);
                }
                levelGroup.addContent(adContentItem);
            }
        }

        // 把广告桶转成瀑布流
        for (Map.Entry<String, Map<Integer, AdLevel>> entry : groupBuckets.entrySet()) {
            List<AdLevel> levels = new ArrayList<>(entry.getValue().values());
            // One advertiser's levels are ordered ascending before its waterfall is built. The
            // bidding flag depends on whether that cp appeared at level 0.
            Collections.sort(levels, (a, b) -> Integer.compare(a.level, b.level));
            String cp = entry.getKey();
            if (biddingBucketKeys.contains(cp)) {
                AdWaterfall adWaterfall = new AdWaterfall(cp, levels, upLayers, true);
                biddingBuckets.put(cp, adWaterfall);
            } else {
                AdWaterfall adWaterfall = new AdWaterfall(cp, levels, upLayers, false);
                normalBuckets.put(cp, adWaterfall);
            }
        }
        if (AdManager.AdDebugConfig.enabled) {
            String msg = "解析广告配置 size: " + biddingBucketKeys.size() + " 配置数量: " + groupBuckets.size() + " ibds: " + biddingBuckets.size() + " ubds: " + normalBuckets.size();
        }
    }

    @Override
    public List<AdContentItem> nextAds(int originId, int poolId) {
        List<AdContentItem> items = new ArrayList<>();

        if (cursor == 0) {
            List<AdContentItem> adContentItems = zeroLevelGroup.getContents();
            if (adContentItems != null) {
                for (AdContentItem item : adContentItems) {
                    if (AdFilterManager.getInstance().isFiltered(item, originId)) {
                        if (AdManager.AdDebugConfig.enabled) {
                            String reason = "竞价广告被频控，广告商: " + item.adContent.cp + " 代码位: " + item.adContent.placeId;
                        }
                        continue;
                    }
                    items.add(item);
                }
            }

            // If every level-0 config is filtered out, stage 1 runs at once through the recursive
            // call, so the caller still gets a batch. That call's increment plus this method's own
            // leave the cursor at 3, which later calls treat like 2.
            if (items.size() <= 0) {
                cursor++;
                // 向下一层继续请求
                items.addAll(nextAds(originId, poolId));
            }
        } else if (cursor == 1) {
            // Stage 1 asks each bidding waterfall and then each normal waterfall for its items;
            // the order within each map follows HashMap iteration.
            for (Map.Entry<String, AdWaterfall> entry : biddingBuckets.entrySet()) {
                List<AdContentItem> responseItems = entry.getValue().loadItems(originId);
                if (responseItems.size() <= 0) {
                    continue;
                }
                items.addAll(responseItems);
            }
            for (Map.Entry<String, AdWaterfall> entry : normalBuckets.entrySet()) {
                List<AdContentItem> responseItems = entry.getValue().loadItems(originId);
                if (responseItems.size() <= 0) {
                    continue;
                }
                items.addAll(responseItems);
            }
        } else {
            if (!lowerLimitReached) {
                // 如果没有达到下限，竞价广告应该继续请求竞价广告
                for (Map.Entry<String, AdWaterfall> entry : biddingBuckets.entrySet()) {
                    List<AdContentItem> result = entry.getValue().loadOtherLevelItems(originId, false);
                    if (result.size() <= 0) {
                        continue;
                    }
                    items.addAll(result);
                }
            }
            // 非竞价广告如果达到下限了，需要向下一层继续请求
            for (Map.Entry<String, AdWaterfall> entry : normalBuckets.entrySet()) {
                List<AdContentItem> result = entry.getValue().loadOtherLevelItems(originId, lowerLimitReached);
                if (result.size() <= 0) {
                    continue;
                }
                items.addAll(result);
            }
        }

        // Advances after every call, including the stage-0 one, so onAdResponse and onLayerEnd see
        // cursor 1 between a non-empty level-0 batch and the stage-1 call.
        cursor++;

        if (AdManager.AdDebugConfig.enabled) {
            for (AdContentItem item : items) {
                String cp = item.adContent.cp;
                String msg = "请求广告商: " + cp + " 代码位: " + item.adContent.placeId + " 保价: " + item.adContent.ecpmLevel + " 是否包含竞价层: " + biddingBuckets.containsKey(cp);
            }
            String msg = "请求广告数量: " + items.size() + " reqCursor: " + cursor + " adapter: " + this;
        }

        return items;
    }

    @Override
    public boolean getFinished() {
        // Never finished before the first call. At cursor 1, and at later cursors while the lower
        // limit is unreached, every bidding waterfall must be exhausted; in every case every
        // normal waterfall must be exhausted too. With no waterfalls at all, it returns true from
        // cursor 1 on.
        boolean finally_ret = false;
        if (cursor >= 1) {
            finally_ret = true;
            if (cursor < 2 || !lowerLimitReached) {
                // 竞价广告是否请求完毕
                for (Map.Entry<String, AdWaterfall> entry : biddingBuckets.entrySet()) {
                    if (!entry.getValue().isExhausted(lowerLimitReached)) {
                        finally_ret = false;
                        break;
                    }
                }
            }

            if (finally_ret) {
                // 非竞价广告是否请求完毕
                for (Map.Entry<String, AdWaterfall> entry : normalBuckets.entrySet()) {
                    if (!entry.getValue().isExhausted(lowerLimitReached)) {
                        finally_ret = false;
                        break;
                    }
                }
            }
        }

        if (AdManager.AdDebugConfig.enabled) {
            String msg = "是否请求结束: " + finally_ret + " reqCursor: " + cursor + " 是否达到下限: " + lowerLimitReached + " ibds: " + biddingBuckets.size() + " unbds: " + normalBuckets.size();
        }
        return finally_ret;
    }

    @Override
    public void onAdResponse(AdContainer container) {
        super.onAdResponse(container);
        // 广告返回
        String cp = container.getInfo().getCp();
        if (AdManager.AdDebugConfig.enabled) {
            String msg = "广告返回，广告商: " + cp + " 代码位: " + container.getInfo().getAdSlot().contentItem.adContent.placeId + " 广告价格: " + container.getInfo().getEcpm() + " 是否是竞价广告: " + container.getInfo().getAdSlot().contentItem.isBidding();
        }
        // Only bidding responses received at cursor 1 raise the advertiser's top price. A
        // non-bidding response marks the insurance return on its advertiser's waterfall, which is
        // looked up among bidding waterfalls first and then normal ones.
        if (container.getInfo().getAdSlot().contentItem.isBidding()) {
            int price = container.getInfo().getEcpm();
            AdWaterfall adWaterfall = biddingBuckets.get(cp);
            if (adWaterfall != null) {
                if (cursor == 1) { // 竞价广告在第一层去查找最高价格
                    adWaterfall.updateMaxBiddingPrice(price);
                }
            }
        } else {
            AdWaterfall adWaterfall = biddingBuckets.get(cp);
            if (adWaterfall == null) {
                adWaterfall = normalBuckets.get(cp);
            }
            if (adWaterfall != null) {
                adWaterfall.markInsuranceReturned();
            }
        }
    }

    @Override
    public void onLayerEnd() {
        super.onLayerEnd();
        // Start levels are chosen only when the level-0 layer ends, using prices that onAdResponse
        // gathered at the same cursor value.
        if (1 == cursor) {
            if (AdManager.AdDebugConfig.enabled) {
                String msg = "一层请求结束，确认起始层级 adapter: " + this;
            }
            // 说明一层请求结束了，重新确定起始层级
            for (Map.Entry<String, AdWaterfall> entry : biddingBuckets.entrySet()) {
                entry.getValue().findStartLevel();
            }
        }
    }

    @Override
    public void reset() {
        // Rewinds to stage 0. The level-0 group keeps its configs, and lowerLimitReached stays as
        // it was.
        cursor = 0;
        // 重置竞价广告
        for (Map.Entry<String, AdWaterfall> entry : biddingBuckets.entrySet()) {
            entry.getValue().reset(true);
        }

        // 重置非竞价广告
        for (Map.Entry<String, AdWaterfall> entry : normalBuckets.entrySet()) {
            entry.getValue().reset(false);
        }
    }

    @Override
    public void onReachLowerLimit(boolean reach) {
        lowerLimitReached = reach;
    }
}

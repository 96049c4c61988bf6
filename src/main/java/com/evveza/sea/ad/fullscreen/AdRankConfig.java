/*
 * Holds the bidding configuration used to rank and filter full-screen ads: a cpc order and a
 * blacklist keyed by cp joined to placement id, average ecpm per placement, and a priority order
 * keyed by ad request id. loadConfig fills these from BiddingConfig, and a list's index becomes
 * the rank, so 0 is the first entry. The rank getters return 0 when their ranking type is off and
 * Integer.MAX_VALUE when the ad is not listed; on a hit they write the rank into the ad's
 * AdState.minPrice. loadConfig adds entries without clearing the maps, so reset must run first to
 * replace rather than merge a configuration. tryLoadCpc starts one cache load, guarded by the
 * cpcLoaded flag.
 */
package com.evveza.sea.ad.fullscreen;

import com.google.gson.Gson;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.config.bidding.BiddingConfig;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.core.response.base.AdState;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.cache.AdCacheLoader;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdRankConfig {


    /**
     * 单例
     */
    private static final AdRankConfig instance = new AdRankConfig();


    /**
     * cpc排序配置，value为排序位置
     * key: "cp"+"placeId"
     */
    Map<String, Integer> cpcRank = new HashMap<>();
    /**
     * Keyed the same way as cpcRank: cp and placement id joined with no separator.
     */
    Set<String> blacklist = new HashSet<>(); // cp+placeId



    /**
     * CPM平均值
     * key: "cp"+"placeId"
     */
    Map<String, Integer> cpmAverages = new HashMap<>();

    /**
     * 预算排序
     */
    Map<String, Integer> priorityOrder = new HashMap<>();

    /**
     * Set by tryLoadCpc once it starts a load; it stays true until setCpcLoaded(false) is called.
     */
    private boolean cpcLoaded;

    /**
     * Value 4 turns on cpc ranking and 6 turns on priority ranking; loadConfig sets 0 before its
     * null check, and reset sets -1, so both leave ranking off.
     */
    private int type;

    public static AdRankConfig getInstance() {
        return instance;
    }

    /**
     * Three checks run in order: already loaded this round, a cache time of zero or less, and the
     * slide limit not yet reached; only when all pass does it load and set the flag.
     */
    public void tryLoadCpc() {
        // 判断本轮是否已经加载过
        if(getInstance().isCpcLoaded()) {
            YYLog.logD("loadCpcConfig", "本轮已经加载过:");
            return;
        }

        if (FullScreenManager.getInstance().getCacheTime() <= 0) {
            YYLog.logD("loadCpcConfig", "没有配置缓存时间:");
            return;
        }

        // 如果未达到预加载时间，则不加载
        if (!FullScreenManager.getInstance().isSlideLimitReached()) {
            YYLog.logD("loadCpcConfig", "未达到缓存时间:");
            return;
        }
        YYLog.logD("loadCpcConfig", "达到缓存时间，开始加载:");
        AdCacheLoader.load(0);
        getInstance().setCpcLoaded(true);
    }


    /**
     * Example: with a placeList of ("x","1") then ("y","2"), an ad from cp "y" at placement "2"
     * gets 1, an unlisted ad gets MAX_VALUE and sorts after every listed one, and any ad gets 0
     * while cpc ranking is off.
     */
    public int getCpcRank(NativeAdDelegate newAd) {
        if (!isCpcType()) {
            return 0;
        }
        String key = newAd.getInfo().getCp() + newAd.getInfo().getPlacementId();

        if (!cpcRank.containsKey(key)) {
            return Integer.MAX_VALUE;
        }
        Integer price = cpcRank.get(key);
        if (price != null) {
            newAd.getInfo().getAdState().minPrice = price;
            return price;
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Not gated by type; a placement with no average gives 0.
     */
    public int getCpmAverage(AdContainer newAd) {
        String key = newAd.getInfo().getCp() + newAd.getInfo().getPlacementId();
        Integer price = cpmAverages.get(key);
        if (price == null) {
            return 0;
        } else {
            return price;
        }

    }

    // 获取预算排序价格
    public int getPriorityRank(NativeAdDelegate newAd) {
        if (!isPriorityType()) {
            return 0;
        }

        Integer price = priorityOrder.get(newAd.getInfo().getAdState().adRequestId);
        if (price != null) {
            newAd.getInfo().getAdState().minPrice = price;
            return price;
        }
        return Integer.MAX_VALUE;
    }

    public int getTypeCode () {
        return type;
    }

    public int getType () {
        return type;
    }

    /**
     * Type 6 with an empty order still counts as off, so rank lookups return 0.
     */
    public boolean isPriorityType () {
        if (AdManager.AdDebugConfig.enabled) {
            if (type != 6) {
                String msg = "当前type不是预算排序类型，type：" + type;
            }
        }

        return type == 6 && priorityOrder.size() > 0;
    }

    public boolean isCpcType () {

        if (AdManager.AdDebugConfig.enabled) {
            if (type != 4) {
                String msg = "当前type不是cpc类型，type：" + type;
            }
        }
        return type == 4 && cpcRank.size() > 0;
    }

    // 判断是否在排序表中
    public boolean isRanked(NativeAdDelegate newAd) {
        AdState state = newAd.getInfo().getAdState();
        if (isPriorityType() && priorityOrder.containsKey(state.adRequestId)) {
            return true;
        }
        String key = newAd.getInfo().getCp() + newAd.getInfo().getPlacementId();
        if (isCpcType() && cpcRank.containsKey(key)) {
            return true;
        }

        return false;
    }

    public boolean isPriorityRanked(NativeAdDelegate newAd) {
        AdState state = newAd.getInfo().getAdState();
        if (isPriorityType() && priorityOrder.containsKey(state.adRequestId)) {
            return true;
        }
        return false;
    }
    public boolean isCpcRanked(NativeAdDelegate newAd) {
        String key = newAd.getInfo().getCp() + newAd.getInfo().getPlacementId();
        if (isCpcType() && cpcRank.containsKey(key)) {
            return true;
        }

        return false;
    }

    public boolean isCpcLoaded() {
        return cpcLoaded;
    }

    public void setCpcLoaded(boolean cpcLoaded) {
        this.cpcLoaded = cpcLoaded;
    }

    // 判断竞价命中逻辑是否为最高价
    public boolean isHighestPriceBid() {
        // bidMode comes from biddingHitLogic; only 1 returns true, so 2 and the -1 set by reset
        // both return false.
        return this.bidMode == 1;
    }

    /**
     * Not gated by type, so blacklist entries apply whenever they are loaded.
     */
    public boolean isBlacklisted(AdContainer newAd) {
        if (AdManager.AdDebugConfig.enabled) {
            String msg =  "广告是否在黑名单: " + blacklist.contains(newAd.getInfo().getCp() + newAd.getInfo().getPlacementId()) +
                    " 广告商: " + newAd.getInfo().getCp() + " 代码位: " + newAd.getInfo().getPlacementId();
        }
        return blacklist.contains(newAd.getInfo().getCp() + newAd.getInfo().getPlacementId());
    }

    /**
     * Unlike isCpcRanked, it ignores type, and on a hit it marks the ad's bidType as 1.
     */
    public boolean hitCpcRank(NativeAdDelegate newAd) {
        String key = newAd.getInfo().getCp() + newAd.getInfo().getPlacementId();
        if (cpcRank.containsKey (key)) {
            newAd.getInfo().getAdState().bidType = 1;
            return true;
        } else {
            return false;
        }
    }

    private int bidMode;

    private int priorityTrigger;

    public boolean isPriorityTriggered() {
        return this.priorityTrigger == 1;
    }

    /**
     * Sets -1 rather than the 0 that loadConfig sets for a null config; both values leave
     * isCpcType, isPriorityType, isHighestPriceBid and isPriorityTriggered false.
     */
    public void reset() {
        cpcRank.clear();
        blacklist.clear();
        cpmAverages.clear();
        priorityOrder.clear();
        type = -1;
        bidMode = -1;
        priorityTrigger = -1;
    }

    public void loadConfig(BiddingConfig biddingConfig) {
        type = 0;
        if (biddingConfig == null) {
            return;
        }

        if (AdManager.AdDebugConfig.enabled) {
            String msg = "白名单配置: " + new Gson().toJson(biddingConfig.placeList);
            String msg1 = "黑名单配置: " + new Gson().toJson(biddingConfig.blackPlaceList);
            String msg2 = "bidding代码位ecpm平均值: " + new Gson().toJson(biddingConfig.ecpmList);
            String msg3 = "预算排序: " + new Gson().toJson(biddingConfig.cpTitleRankList);
            String msg4 = "竞价命中逻辑 1最高价 2时间早: " + biddingConfig.biddingHitLogic;
            String msg5 = "type: " + biddingConfig.type;
            String msg6 = "priorityTrigger: " + biddingConfig.priorityTrigger;
        }

        type = biddingConfig.type;
        priorityTrigger = biddingConfig.priorityTrigger;
        bidMode = biddingConfig.biddingHitLogic; // 1 最高出价 2 时间早

        if (biddingConfig.placeList != null) {
            int rankSize = biddingConfig.placeList.size();
            for (int i = 0; i < rankSize; i++) {
                BiddingConfig.BiddingPlace p = biddingConfig.placeList.get(i);

                // key 用cp+placeId
                String key = p.cp + p.placeId;
                // Position in the list is the rank; a repeated key keeps its last index.
                cpcRank.put(key, i);
            }
        }

        if (biddingConfig.blackPlaceList != null) {
            for (BiddingConfig.BiddingPlace p : biddingConfig.blackPlaceList) {
                blacklist.add(p.cp + p.placeId);
            }
        }

        if (biddingConfig.ecpmList != null) {
            for (BiddingConfig.BiddingPlace p : biddingConfig.ecpmList) {
                // Only this list skips null entries.
                if(p == null) {
                    continue;
                }
                cpmAverages.put(p.cp + p.placeId, p.ecpm);
            }
        }

        if (biddingConfig.cpTitleRankList != null) {

            int size = biddingConfig.cpTitleRankList.size();
            for (int i = 0; i < size; i++) {
                // A repeated request id keeps its last index as its rank.
                priorityOrder.put(biddingConfig.cpTitleRankList.get(i), i);
            }

        }
    }

    /** A bid ad wins its place when its cp and placement are in the cpc rank. */
    public boolean isWinning(AdContainer ad) {
        // Ignores type, so it answers from cpcRank even when cpc ranking is off.
        return cpcRank.containsKey(ad.getInfo().getCp() + ad.getInfo().getPlacementId());
    }
}

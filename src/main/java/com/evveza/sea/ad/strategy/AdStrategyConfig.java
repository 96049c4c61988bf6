/*
 * Holds a strategy configuration deserialized by Gson, each field bound to the JSON key named in
 * its annotation. Nested static classes model list elements: time windows, trigger conditions,
 * per-place limits and cp rules with their own items. The only logic is isRtlDisabled, which reads
 * rtlSwitch; every other member is plain data for callers to interpret.
 */
package com.evveza.sea.ad.strategy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 广告rtl的策略配置实体类
 */
public class AdStrategyConfig {
    @SerializedName("id")
    public int id;

    /**
     * rtlSwitch 不为1时视为未启用
     */
    public boolean isRtlDisabled() {
        // Any value other than exactly 1 counts as disabled: rtlSwitch 0, 2 or -1 all return true,
        // and JSON lacking the key leaves the int at 0, so also true.
        return rtlSwitch != 1;
    }

    @SerializedName("ecpmSwitch")
    public int ecpmSwitch;

    @SerializedName("slideEnable")
    public int slideEnable;

    @SerializedName("areaSlideEnable")
    public int areaSlideEnable;

    /**
     * 是否启用rtl机制 0禁用，1启用
     */
    @SerializedName("rtlSwitch")
    public int rtlSwitch;

    /**
     * The same key also appears per window in EffectTimeLimit; the two fields are filled
     * independently.
     */
    @SerializedName("aheadCacheTime")
    public int aheadCacheTime;

    @SerializedName("fullScreenInterval")
    public int fullScreenInterval;

    @SerializedName("fullScreenStartTime")
    public int fullScreenStartTime;

    @SerializedName("areaInterval")
    public int areaInterval;

    @SerializedName("areaStartTime")
    public int areaStartTime;

    @SerializedName("multiIsTouch")
    public int multiIsTouch;

    @SerializedName("limitCnt")
    public int limitCnt;

    /**
     * Gson leaves list fields null when their key is absent, so callers must handle null as well
     * as empty.
     */
    @SerializedName("triggerConList")
    public List<TriggerCondition> triggerConList;

    @SerializedName("effectTimeLimitList")
    public List<EffectTimeLimit> effectTimeLimitList;

    @SerializedName("rewardTime")
    public int rewardTime;

    @SerializedName("cpList")
    public List<CpRule> cpList;

    /**
     * startTime and endTime stay raw strings; nothing here parses them.
     */
    public static class EffectTimeLimit {
        @SerializedName("startTime")
        public String startTime;

        @SerializedName("endTime")
        public String endTime;

        @SerializedName("startInterval")
        public int startInterval;

        @SerializedName("aheadCacheTime")
        public int aheadCacheTime;

        @SerializedName("lastInterval")
        public int lastInterval;
    }

    /**
     * 触发条件
     */
    public static class TriggerCondition {
        @SerializedName("type")
        public int type;

        @SerializedName("words")
        public String words;
    }

    @SerializedName("limitTimesType")
    public int limitTimesType;

    /**
     * CpRule uses this type for both limitTimesList and cpTouchCountCfgList, so changing its
     * fields affects both lists.
     */
    public static class PlaceLimit {
        @SerializedName("placeId")
        public String placeId;

        @SerializedName("count")
        public int count;
    }

    /**
     * 书籍标题限制
     */
    @SerializedName("titleLimitCount")
    public int titleLimitCount;

    public static class CpRule {
        @SerializedName("limitTimesList")
        public List<PlaceLimit> limitTimesList;

        public static class CpRuleItem {
            @SerializedName("type")
            public int type;

            @SerializedName("level")
            public int level;

            @SerializedName("count")
            public int count;

            @SerializedName("triggerH")
            public int triggerH;

            @SerializedName("remedyTime")
            public int remedyTime;

            @SerializedName("decreaseLevelTime")
            public int decreaseLevelTime;
        }

        @SerializedName("cpId")
        public String cpId;

        @SerializedName("matFilters")
        public String matFilters;

        /**
         * Bound to its own key; the class never splits matFilters into this array, so the two are
         * independent.
         */
        @SerializedName("matFiltersArray")
        public String[] matFiltersArray;

        @SerializedName("limitTimes")
        public int limitTimes;

        @SerializedName("ecpm")
        public int ecpm;

        @SerializedName("cpLimitCnt")
        public int cpLimitCnt;

        @SerializedName("itemList")
        public List<CpRuleItem> itemList;

        @SerializedName("valueLevel")
        public int valueLevel;

        @SerializedName("cpTouchCountCfgList")
        public List<PlaceLimit> cpTouchCountCfgList;
    }
}

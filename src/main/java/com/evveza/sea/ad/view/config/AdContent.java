package com.evveza.sea.ad.view.config;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Per-placement ad settings parsed from config JSON by Gson. Unset ints default to 0, except
 * reqCount, which defaults to 1.
 */
public class AdContent {

    @SerializedName("biddingDuration")
    public String biddingDuration;
    @SerializedName("reqTimes")
    public int reqTimes;

    @SerializedName("priority")
    public int priority;

    @SerializedName("appKey")
    public String appKey;

    @SerializedName("time")
    public int time;
    @SerializedName("mode")
    public int mode;

    @SerializedName("type")
    public int type;

    @SerializedName("adType")
    public int adType;

    @SerializedName("style")
    public String style;

    @SerializedName("siteId")
    public int siteId;

    @SerializedName("canClosed")
    public int canClosed;

    @SerializedName("height")
    public int height;

    @SerializedName("width")
    public int width;
    @SerializedName("sizeType")
    public int sizeType;

    @SerializedName("placeId")
    public String placeId;

    @SerializedName("cp")
    public String cp;

    @SerializedName("flipSwitchV")
    public int flipSwitchV;

    @SerializedName("flipSwitch")
    public int flipSwitch;

    @SerializedName("loadTimeout")
    public int loadTimeout;

    @SerializedName("pauseTime")
    public int pauseTime;

    @SerializedName("showCountdown")
    public int showCountdown;

    /**
     * Defaults to 1 when the JSON has no value for it.
     */
    @SerializedName("reqCount")
    public int reqCount = 1;

    @SerializedName("showDlPopup")
    public int showDlPopup;

    @SerializedName("extra")
    public Map<String, String> extra;

    @SerializedName("ownerId")
    @Deprecated
    public String ownerId;

    @SerializedName("videoType")
    public int videoType;

    @SerializedName("bannerType")
    public int bannerType;

    @SerializedName("showPendant")
    @Deprecated
    public int showPendant;

    @SerializedName("reqIntervalRound")
    public int reqIntervalRound;

    @SerializedName("firstReqTimes")
    public int firstReqTimes;

    @SerializedName("sensitivity")
    public int sensitivity;

    @SerializedName("noReqTimes")
    public int noReqTimes;

    @SerializedName("noReqInterval")
    public int noReqInterval;

    @SerializedName("csjErrorReqTimes")
    public int csjErrorReqTimes;

    @SerializedName("gdtUnderPriceTimes")
    public int gdtUnderPriceTimes;

    @SerializedName("gdtFusingAgainTimes")
    public int gdtFusingAgainTimes;

    @SerializedName("noEffectTime")
    public String noEffectTime;

    @SerializedName("speedRep")
    public SpeedRepConfig speedRep;

    @SerializedName("ecpmLevel")
    public int ecpmLevel;

    @SerializedName("isMultiLevel")
    public int isMultiLevel;

    @SerializedName("cpWeight")
    public int cpWeight;

    @SerializedName("love")
    public int love;

    @SerializedName("trueLove")
    public int trueLove;

    @SerializedName("touchLevel")
    public int touchLevel;

    @SerializedName("clickRate")
    public int clickRate;

    /**
     * The stored time is treated as seconds. For example, 150 gives 2 minutes; any value under 60,
     * including 0 or a negative, gives 20.
     */
    public int getTimeMinutes() {
        if (time / 60 > 0) {
            return time / 60;
        }
        return 20;
    }

    @SerializedName("intervalTime")
    @Deprecated
    public int intervalTime;

    // Read by the responses built from this content (BaseResponse).
    @SerializedName("insuredEcpm")
    public int insuredEcpm;
    @SerializedName("cacheCount")
    public int cacheCount;
    @SerializedName("title")
    public String title;
    @SerializedName("renderCount")
    public int renderCount;
    @SerializedName("directSell")
    public int directSell;
    @SerializedName("bidType")
    public int bidType;
    @SerializedName("order")
    public int order;
    @SerializedName("ratio")
    public int ratio;
    @SerializedName("clickType")
    public int clickType;

    /**
     * The priority value that marks a bidding placement.
     */
    final int typeCode = 333;

    public boolean isBidding() {
        return priority == typeCode;
    }

    // Read by the reports (AdReporter) and the responses' getters.
    @SerializedName("strategyId")
    public int strategyId;
    @SerializedName("ruleId")
    public int ruleId;
    @SerializedName("styleId")
    public String styleId;
    @SerializedName("renderType")
    public int renderType;
    @SerializedName("priceReport")
    public int priceReport;
    /** Style index of the placement; 10 to 19 are the styles that offer the click reward. */
    @SerializedName("styleIndex")
    public int styleIndex;
}

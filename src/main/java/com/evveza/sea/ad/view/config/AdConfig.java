package com.evveza.sea.ad.view.config;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

/**
 * Site-level ad config, parsed by Gson and persisted by AdConfigCache. Field initializers give the
 * defaults used when a key is absent, such as mode 1 and retryCount 3.
 */
public class AdConfig {

    /**
     * Primary placements. getAllAdContents places these before the entries in
     * defaultAdContentList.
     */
    @SerializedName("adContentList")
    public List<AdContent> adContentList;

    @SerializedName("defaultAdContentList")
    public List<AdContent> defaultAdContentList;

    @SerializedName("siteCfgId")
    public int siteCfgId;

    /**
     * Defaults to 1 when the key is absent from the JSON.
     */
    @SerializedName("mode")
    public int mode = 1;

    /**
     * Defaults to 3 when the key is absent from the JSON.
     */
    @SerializedName("retryCount")
    public int retryCount = 3;

    @SerializedName("timeout")
    public int timeout;

    @SerializedName("waitTime")
    @Deprecated
    public int waitTime;

    @SerializedName("times")
    public int times;

    @SerializedName("adPosition")
    public int adPosition;

    @SerializedName("chapterIntervalList")
    public List<IntervalConfig> chapterIntervalList;

    @SerializedName("bannerRefreshList")
    public List<IntervalConfig> bannerRefreshList;

    @SerializedName("extra2")
    public HashMap<String, String> extra2;

    @SerializedName("timeoutDesc")
    @Deprecated
    public String timeoutDesc;

    @SerializedName("way")
    @Deprecated
    public int way;

    @SerializedName("reportAdPool")
    public boolean reportAdPool;

    @SerializedName("showDislike")
    public int showDislike;

    @SerializedName("dislikeTime")
    public int dislikeTime;

    @SerializedName("enableMatNotify")
    public int enableMatNotify;

    /**
     * Defaults to 1, which makes isShowWithChapter true when the key is absent.
     */
    @SerializedName("showWithChapter")
    public int showWithChapter = 1;

    @SerializedName("matNotifySiteIds")
    @Deprecated
    public String matNotifySiteIds;

    @SerializedName("displayFlag")
    public int displayFlag;

    @SerializedName("buttonStyle")
    public int buttonStyle;

    @SerializedName("clickRewardReadTime")
    public int clickRewardReadTime;

    @SerializedName("clickRewardInterval")
    public int clickRewardInterval;

    @SerializedName("clickRewardTimes")
    public int clickRewardTimes;

    @SerializedName("poolSwitch")
    public int poolSwitch;

    @SerializedName("biddingTime")
    public int biddingTime;

    @SerializedName("failThreshold")
    @Deprecated
    public int failThreshold = 2;

    @SerializedName("failExpires")
    @Deprecated
    public int failExpires = 600;

    @SerializedName("poolConfig")
    public PoolConfig poolConfig;

    @SerializedName("rtlSwitch")
    public int rtlSwitch;

    @SerializedName("flipSwitch")
    @Deprecated
    public int flipSwitch;

    @SerializedName("splashSwitch")
    public int splashSwitch;

    @SerializedName("firstShowPage")
    public int firstShowPage;

    @SerializedName("isMultiLevel")
    @Deprecated
    public int isMultiLevel;

    @SerializedName("couldFullTouch")
    @Deprecated
    public int couldFullTouch;

    public List<IntervalConfig> getBannerRefreshList() {
        return bannerRefreshList;
    }

    public List<IntervalConfig> getChapterIntervalList() {
        return chapterIntervalList;
    }

    /**
     * Only the exact value 1 counts as on.
     */
    public boolean isSplashSwitchOn() {
        return splashSwitch == 1;
    }

}

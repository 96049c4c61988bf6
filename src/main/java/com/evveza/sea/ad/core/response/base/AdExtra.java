package com.evveza.sea.ad.core.response.base;

/**
 * What the framework learns about one ad after it has loaded and writes into its reports: the
 * material keys, where it was touched and how, the keyword that classified it and the pool entry it
 * was handed to.
 */
public class AdExtra {
    public int siteId;
    /** 价格层级 */
    public int level;
    /** Key of the waiting load the ad was handed to. */
    public int preloadKey;
    public String materialId = "";
    public String md5Key = "";
    public String contentMd5 = "";
    public String titleMd5 = "";
    public String cat = "";
    /** 广告真实来源 and its placement. */
    public String adSource = "";
    public String adSourcePlace = "";
    public int offerEcpm;
    public int secondEcpm;
    public int reward;
    public int readSeconds;
    public int freeType;
    public int deepLinkState;
    public int clickMode;
    public int clickPageType;
    public int fullClickTimes;
    public int touchLevel;
    public int xPosition;
    public int yPosition;
    public int dspAdType;
    public int cpcPosition;
    public int cpcInnerType;
    /** The keyword that classified the ad, and whether the ad named its own package. */
    public String keywords = "";
    public boolean accurateMatch;

    public boolean hasReward() {
        return reward > 0;
    }
}

/*
 * Holds the parameters of one ad request together with values derived when it is built.
 * AdLoadTaskBuilder collects caller settings through chained setters, and build() copies them into
 * a new AdSlot. It then adds a request key, a creation time and flags read from AdManager, and
 * copies several settings from the content item's adContent. The slot's fields stay public and
 * mutable after build. getContentValue reads per-ad extra strings from the same adContent without
 * failing on missing data.
 */
package com.evveza.sea.ad.request;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.helper.AdTextUtils;
import com.evveza.sea.ad.layout.LayoutConfig;
import com.evveza.sea.ad.view.config.AdContentItem;

import java.util.HashMap;

public class AdSlot {
    public String sessionId;
    /**
     * Wall-clock milliseconds taken inside build(), not when the setters ran, so it marks when the
     * slot was built.
     */
    public long createTime;
    public int requestAdType;
    public AdContentItem contentItem;
    public int way;
    public int width;
    public int height;
    public String extra;
    public boolean enableMatNotify;
    public int siteConfigId;
    public int bookId;
    public int siteId;
    public int originId;
    public boolean enableFlag;
    public int scene;
    public int fromPool;
    public int poolSiteId;
    public LayoutConfig localOption;
    public int dislike;
    /**
     * Starts as an empty string rather than null; build() overwrites it with a value read from
     * AdManager.
     */
    public String networkType = "";
    /**
     * Set by build() from the content item's ad config, so two slots built for the same content
     * get keys from the same inputs.
     */
    public String requestKey;
    public boolean forbidEventAnalysis;
    public boolean forbidEventAnalysisFlag;
    public HashMap<String, String> extraMap;
    public int requestMode;
    /**
     * Milliseconds the request may take; 0 leaves the network's own limit.
     */
    public int reqTimeLimit;
    /**
     * Copied from the content item's config by build(); no config the app reads names a priority
     * mode or a place key, so those two stay 0 and null.
     */
    public boolean canClose;
    public String appKey;
    public int flipSwitch;
    public int clickRate;
    public int priorityMode;
    public String placeKey;
    public int bidType;

    /**
     * Fields default to 0, false or null until set; build() can be called more than once, and each
     * call makes a new AdSlot with a fresh createTime and freshly read AdManager values.
     */
    public static class AdLoadTaskBuilder {
        public String sessionId;
        public int requestAdType;
        public AdContentItem adContentItem;
        public int way;
        public int width;
        public int height;
        public String extra;
        public boolean enableMatNotify;
        public int siteConfigId;
        public int bookId;
        public int siteId;
        public int originId;
        public int scene;
        public int fromPool;
        public int poolSiteId;
        public LayoutConfig localOption;//局部广告配置
        public int requestMode;
        public int dislike;
        public boolean forbidEventAnalysis; // 默认false
        public HashMap<String, String> extraMap;
        public int reqTimeLimit;


        /**
         * Needs setAdContentItem called with an item whose adContent is non-null, since the
         * request key and the close, app key, flip, click-rate and bid values read from it throw
         * NullPointerException otherwise; getContentValue, by contrast, tolerates nulls.
         */
        public AdSlot build() {
            AdSlot adSlot = new AdSlot();
            adSlot.requestAdType = requestAdType;
            adSlot.sessionId = sessionId;
            adSlot.contentItem = adContentItem;
            adSlot.way = way;
            adSlot.width = width;
            adSlot.height = height;
            adSlot.extra = extra;
            adSlot.enableMatNotify = enableMatNotify;
            adSlot.siteConfigId = siteConfigId;
            adSlot.bookId = bookId;
            adSlot.siteId = siteId;
            adSlot.originId = originId;
            // The map and, below, the LayoutConfig are assigned as references, not copied, so the
            // slot shares them with the builder and with whoever passed them in.
            adSlot.extraMap = extraMap;
            adSlot.scene = scene;
            adSlot.fromPool = fromPool;
            adSlot.poolSiteId = poolSiteId;
            adSlot.localOption = localOption;
            adSlot.dislike = dislike;
            adSlot.forbidEventAnalysis = forbidEventAnalysis;

            // The key comes from the content item's cp and placeId, not from any setter; this is
            // the first read of contentItem.adContent, so a missing item fails here.
            adSlot.requestKey = AdTextUtils.generateRequestId(adSlot.contentItem.adContent.cp, adSlot.contentItem.adContent.placeId);
            adSlot.createTime = System.currentTimeMillis();
            // These three read AdManager global state at build time, so a setting changed later
            // does not reach slots already built.
            adSlot.forbidEventAnalysisFlag = AdManager.isShowAdDownloadDialog();
            adSlot.networkType = AdManager.getAdSessionId();
            adSlot.enableFlag = AdManager.isTestMode();
            adSlot.requestMode = requestMode;
            adSlot.reqTimeLimit = reqTimeLimit;
            adSlot.priceMode = priceMode;
            adSlot.imageType = imageType;
            adSlot.offset = offset;
            adSlot.adCount = adCount;
            // Only the exact value 1 enables closing: canClosed 0, 2 or -1 all give false.
            adSlot.canClose = adSlot.contentItem.adContent.canClosed == 1;
            adSlot.appKey = adSlot.contentItem.adContent.appKey;
            adSlot.flipSwitch = adSlot.contentItem.adContent.flipSwitch;
            adSlot.clickRate = adSlot.contentItem.adContent.clickRate;
            adSlot.bidType = adSlot.contentItem.adContent.bidType;
            return adSlot;
        }

        public AdLoadTaskBuilder setRequestAdType(int requestAdType) {
            this.requestAdType = requestAdType;
            return this;
        }

        public AdLoadTaskBuilder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public AdLoadTaskBuilder setAdContentItem(AdContentItem adContentItem) {
            this.adContentItem = adContentItem;
            return this;
        }

        public AdLoadTaskBuilder setWay(int way) {
            this.way = way;
            return this;
        }

        /**
         * Both dimensions are set together, with no range check, so 0 or negative values pass
         * straight through to the slot.
         */
        public AdLoadTaskBuilder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public AdLoadTaskBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public AdLoadTaskBuilder setEnableMatNotify(boolean enableMatNotify) {
            this.enableMatNotify = enableMatNotify;
            return this;
        }

        /**
         * Fills siteConfigId, which build() then copies to the slot's field of the same name.
         */
        public AdLoadTaskBuilder setSiteCfgId(int siteCfgId) {
            this.siteConfigId = siteCfgId;
            return this;
        }

        public AdLoadTaskBuilder setBookId(int bookId) {
            this.bookId = bookId;
            return this;
        }

        public AdLoadTaskBuilder setSiteId(int siteId) {
            this.siteId = siteId;
            return this;
        }

        public AdLoadTaskBuilder setOriginId(int originId) {
            this.originId = originId;
            return this;
        }


        public AdLoadTaskBuilder setExtraMap(HashMap<String, String> map) {
            this.extraMap = map;
            return this;
        }

        public AdLoadTaskBuilder setScene(int val) {
            this.scene = val;
            return this;
        }

        public AdLoadTaskBuilder setFromPool(int val) {
            this.fromPool = val;
            return this;
        }

        public AdLoadTaskBuilder setPoolSiteId(int val) {
            this.poolSiteId = val;
            return this;
        }

        public AdLoadTaskBuilder setLocalOption(LayoutConfig val) {
            this.localOption = val;
            return this;
        }

        public AdLoadTaskBuilder setRequestMode(int requestMode) {
            this.requestMode = requestMode;
            return this;
        }

        public AdLoadTaskBuilder setDislike(int dislike) {
            this.dislike = dislike;
            return this;
        }

        public AdLoadTaskBuilder setForbidEventAnalysis(boolean val) {
            this.forbidEventAnalysis = val;
            return this;
        }

        public AdLoadTaskBuilder setReqTimeLimit(int reqTimeLimit) {
            this.reqTimeLimit = reqTimeLimit;
            return this;
        }

        /**
         * Declared after the setters but copied by build() like the other fields; stays 0 when
         * never set.
         */
        public int priceMode;
        public int imageType;

        public AdLoadTaskBuilder setPriceMode(int priceMode) {
            this.priceMode = priceMode;
            return this;
        }

        public AdLoadTaskBuilder setImageType(int imageType) {
            this.imageType = imageType;
            return this;
        }

        public int offset;
        public int adCount;

        public AdLoadTaskBuilder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public AdLoadTaskBuilder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

    }

    /**
     * Returns an empty string, never null, when contentItem, its adContent or that adContent's
     * extra map is null, when the key is absent, or when it maps to null. For example, a key not
     * in extra gives "". Unlike build(), this works on a slot with no content item.
     */
    public String getContentValue(String key) {
        if (contentItem == null || contentItem.adContent == null || contentItem.adContent.extra == null) {
            return "";
        }
        String value = contentItem.adContent.extra.get(key);
        return value == null ? "" : value;
    }

    /** 上报批次号 */
    public int batchNo;
    /** Fill and error reports are sent unless a caller turns them off for this slot. */
    public boolean reportEnabled = true;
    /** 价格模式，0 为默认 */
    public int priceMode;
    /** 素材图片类型 */
    public int imageType;
    /** 请求偏移 */
    public int offset;
    /** 请求广告数量 */
    public int adCount;
}

/*
 * Holds the settings of one ad request as public fields: SDK ids, size, bidding, display flags and
 * free-form extras. Loaders such as AdLoader read these fields and pass the slot into the ads they
 * build. Slots are made through the nested Builder, whose setters fill its own fields; build then
 * copies those fields into a new AdSlot, including a copy of the extras map. getExtra reads one
 * extra and returns the empty string for anything absent.
 */
package ads.core;

import com.evveza.sea.ad.layout.LayoutConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Every field is public and mutable, so any holder of a built slot can still change it; nothing
 * here checks ranges or required values.
 */
public class AdSlot {

    public String cp;
    /**
     * SDK初始ID
     */
    public String appId;
    /**
     * 广告对应的SDK广告位ID
     */
    public String placeId;
    /**
     * 广告请求数
     */
    public int reqCount;
    public int width, height;
    public float sensibility;
    /**
     * 是否开启竞价
     */
    public boolean bidding;
    /**
     * Filled through Builder.setBidFloor. The Builder's own bidFloor field is package-private,
     * unlike most of its fields.
     */
    public int bidFloor;
    public int siteId;
    public String style;
    /**
     * 是否是夜间模式
     */
    public boolean nightMode;
    /**
     * 是否开启自动下载功能
     */
    public boolean autoDownload;
    /**
     * tag has no Builder counterpart, so a slot made by build has it null until it is assigned on
     * the slot itself.
     */
    public String tag;
    public String yyRequestId;
    /**
     * 当前SessionId
     */
    public String sessionId;
    public int bookId;
    public boolean canClose;
    public String slotAppKey;
    public int flipSwitch;
    public boolean testMode;
    public int clickRate;
    public int priorityMode;
    public String placeKey;
    public int bidType;
    /**
     * Package-private and created empty with each slot. build replaces its contents with the
     * Builder's entries, and outside the package it is read through getExtra.
     */
    Map<String, String> extra = new HashMap<>();
    /**
     * 本地配置
     */
    public LayoutConfig localOption;

    /**
     * Returns "" for a missing key and for a key mapped to null, so callers can't tell either case
     * from a stored empty string. For example, with extra {k=v}, getExtra("k") gives "v" and
     * getExtra("x") gives "".
     */
    public String getExtra(String key) {
        // Guards a null map, since the field is neither final nor private and code in the package
        // can reassign it.
        if (extra == null) {
            return "";
        }
        String value = extra.get(key);
        if (value == null) {
            return "";
        }
        return value;
    }

    /**
     * Builder fields start at Java defaults (null, 0, false) and keep them unless set, and every
     * setter returns this so calls can be chained. Apart from bidFloor and localOption the fields
     * are public, so they can also be assigned directly.
     */
    public static class Builder {
        public String cp;
        public String appId;
        public String placeId;
        public int reqCount;
        public int width, height;
        public float sensibility;

        public boolean bidding;
        int bidFloor;
        public int siteId;
        public String style;
        public boolean autoDownload;

        public boolean nightMode;
        public String yyRequestId;
        public String sessionId;
        public int bookId;
        public boolean canClose;
        public String slotAppKey;
        public int flipSwitch;
        public boolean testMode;
        public int clickRate;
        public int priorityMode;
        public String placeKey;
        public int bidType;

        /**
         * Public and mutable, so callers may put entries straight into it. setExtra replaces its
         * contents but never the map object itself.
         */
        public Map<String, String> extra = new HashMap<>();
        private LayoutConfig localOption;

        /**
         * Each call makes a new AdSlot from the Builder's current values, so one Builder can build
         * several slots. Numbers, flags and strings end up independent per slot, but localOption
         * is copied by reference, so every slot built from this Builder shares the same
         * LayoutConfig object.
         */
        public AdSlot build() {
            AdSlot adSlot = new AdSlot();
            adSlot.cp = this.cp;
            adSlot.appId = this.appId;
            adSlot.placeId = this.placeId;
            adSlot.reqCount = this.reqCount;
            adSlot.width = this.width;
            adSlot.height = this.height;
            adSlot.bidding = this.bidding;
            adSlot.bidFloor = this.bidFloor;
            adSlot.siteId = this.siteId;
            adSlot.style = this.style;
            adSlot.autoDownload = autoDownload;
            adSlot.nightMode = nightMode;
            adSlot.yyRequestId = yyRequestId;
            adSlot.sensibility = sensibility;
            adSlot.sessionId = sessionId;
            adSlot.bookId = bookId;
            adSlot.localOption = localOption;
            adSlot.canClose = canClose;
            adSlot.slotAppKey = slotAppKey;
            adSlot.flipSwitch = flipSwitch;
            adSlot.testMode = testMode;
            adSlot.clickRate = clickRate;
            adSlot.priorityMode = priorityMode;
            adSlot.placeKey = placeKey;
            adSlot.bidType = bidType;

            // Entries are copied into the slot's own map, so later changes to the Builder's map
            // don't reach slots that were already built.
            adSlot.extra.clear();
            adSlot.extra.putAll(this.extra);
            return adSlot;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAutoDownload(boolean autoDownload) {
            this.autoDownload = autoDownload;
            return this;
        }

        public Builder setBidFloor(int bidFloor) {
            this.bidFloor = bidFloor;
            return this;
        }

        public Builder setBidding(boolean bidding) {
            this.bidding = bidding;
            return this;
        }

        public Builder setBookId(int bookId) {
            this.bookId = bookId;
            return this;
        }

        public Builder setCp(String cp) {
            this.cp = cp;
            return this;
        }

        /**
         * Copies the entries instead of keeping the caller's map, so the caller may reuse or
         * change it afterwards. A null argument simply leaves the extras empty.
         */
        public Builder setExtra(Map<String, String> extra) {
            this.extra.clear();
            if (extra != null) {
                this.extra.putAll(extra);
            }
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setLocalOption(LayoutConfig localOption) {
            this.localOption = localOption;
            return this;
        }

        public Builder setNightMode(boolean nightMode) {
            this.nightMode = nightMode;
            return this;
        }

        public Builder setPlaceId(String placeId) {
            this.placeId = placeId;
            return this;
        }

        public Builder setReqCount(int reqCount) {
            this.reqCount = reqCount;
            return this;
        }

        public Builder setYyRequestId(String yyRequestId) {
            this.yyRequestId = yyRequestId;
            return this;
        }

        public Builder setSensibility(float sensibility) {
            this.sensibility = sensibility;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setSiteId(int siteId) {
            this.siteId = siteId;
            return this;
        }

        public Builder setStyle(String style) {
            this.style = style;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setCanClose(boolean canClose) {
            this.canClose = canClose;
            return this;
        }

        public Builder setSlotAppKey(String slotAppKey) {
            this.slotAppKey = slotAppKey;
            return this;
        }

        public Builder setFlipSwitch(int flipSwitch) {
            this.flipSwitch = flipSwitch;
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public Builder setClickRate(int clickRate) {
            this.clickRate = clickRate;
            return this;
        }

        public Builder setPriorityMode(int priorityMode) {
            this.priorityMode = priorityMode;
            return this;
        }

        public Builder setPlaceKey(String placeKey) {
            this.placeKey = placeKey;
            return this;
        }

        public Builder setBidType(int bidType) {
            this.bidType = bidType;
            return this;
        }
    }

    /** The aggregate (H5) API's material id. */
    public String materialId;
    /** A direct buy is settled at the bid; otherwise through the private deal dealId. */
    public boolean directBuy;
    /**
     * materialId, directBuy and dealId have no Builder counterparts, so build leaves them null or
     * false; they can only be assigned on the slot itself.
     */
    public String dealId;
}

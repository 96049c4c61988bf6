package com.evveza.sea.ad.view.config;

import android.text.TextUtils;

import com.evveza.sea.ad.AdManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an AdContent and parses its biddingDuration price ranges lazily, then caches the result.
 */
public class AdContentItem {

    final String tag = "NewAdContentItem";

    public AdContent adContent;

    public boolean dynamicEndLevel = false;

    public int dynamicLevel;

    List<PriceRange> priceRanges = new ArrayList<>();
    boolean priceParsed;

    public AdContentItem(AdContent adContent) {
        this.adContent = adContent;
    }

    public AdContentItem(AdContent adContent, boolean dynamicEndLevel, int dynamicLevel) {
        this.adContent = adContent;
        this.dynamicEndLevel = dynamicEndLevel;
        this.dynamicLevel = dynamicLevel;
    }

    /**
     * Parses biddingDuration only once, for example "0-100:30,100-:60". The first range containing
     * the price wins, so price 150 gives 60 and a price matching no range gives 0. Later changes
     * to biddingDuration are not picked up.
     */
    public int getBannerRefreshTime(int price) {
        if (!priceParsed) {
            priceRanges.clear();
            if (AdManager.AdDebugConfig.enabled) {
                String message = "getBannerRefreshTime config: " + adContent.biddingDuration;
            }
            if (!TextUtils.isEmpty(adContent.biddingDuration)) {
                String[] ranges = adContent.biddingDuration.split(",");
                for (int i = 0; i < ranges.length; i++) {
                    String r = ranges[i];
                    PriceRange range = new PriceRange();
                    if (range.parse(r)) {
                        priceRanges.add(range);
                    }
                }
            }
            priceParsed = true;
        }
        int refreshTime = 0;
        for (PriceRange range : priceRanges) {
            if (range.containsPrice(price)) {
                refreshTime = range.getLevel();
                break;
            }
        }
        if (AdManager.AdDebugConfig.enabled) {
            String message = "getBannerRefreshTime 广告刷新时间: " + refreshTime + " bidding广告价格: " + price;
        }
        return refreshTime;
    }
    /**
     * Returns 2 for the "bigPic" style and 1 for anything else, including null.
     */
    public int getBigPicStyle() {
        return "bigPic".equals(adContent.style) ? 2 : 1;
    }
    /**
     * Returns 1 for "halfScreen" and 2 otherwise.
     */
    public int getHalfScreenStyle() {
        return "halfScreen".equals(adContent.style) ? 1 : 2;
    }
    /**
     * True only for priorities 1 to 9.
     */
    public boolean isPriorityInRange() {
        return adContent.priority < 10 && adContent.priority > 0;
    }
    public boolean isYydsp() {
        return "yydsp".equals(adContent.cp);
    }
    public boolean isBidding() {
        return adContent.isBidding();
    }
    public boolean hasSensitivity() {
        return adContent.sensitivity > 0;
    }
    public boolean isSpecialSite() {
        return adContent.siteId == 666;
    }
    public boolean isShowDlPopup() {
        return adContent.showDlPopup == 1;
    }
    /** Items of the dynamic end level are the guaranteed (fallback) ones. */
    public boolean isGuaranteed() {
        return dynamicEndLevel;
    }
    /** Items built by the dynamic request strategy carry a level. */
    public boolean isDynamic() {
        return dynamicEndLevel || dynamicLevel > 0;
    }
    /** A content with price ranges refreshes by its own times. */
    public boolean isCustomRefresh() {
        return !TextUtils.isEmpty(adContent.biddingDuration);
    }
}

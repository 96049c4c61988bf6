/*
 * Turns a bidding ad's click count and behavior into small integer codes.
 */
package com.evveza.sea.ad.adapter.sdk;

import ad.bidding.response.ext.ExtendedBiddingAd;

public class NativeAdUtils {

    /**
     * Null gives 0, a click count of exactly 2 gives 2, anything else gives 1.
     */
    public static int resolveAdType(ExtendedBiddingAd nativeAd) {
        if (nativeAd == null) {
            return 0;
        }

        if (nativeAd.getClickCount() == 2)
            return 2;
        else {
            return 1;
        }
    }

    /**
     * Behavior 13 gives 12, 11 gives 11, 14 gives 13, anything else 10; a null ad throws
     * NullPointerException here.
     */
    public static int resolveBehaviorCode(ExtendedBiddingAd nativeAd) {
        // 根据点击行为 设置点击代码
        if (nativeAd.getBehavior() == 13)
            return 12;
        else if (nativeAd.getBehavior() == 11)
            return 11;
        else if (nativeAd.getBehavior() == 14)
            return 13;

        return 10;
    }
}

/*
 * Feed native ad contract adding bid type, bid price and material-info getters to
 * NativeAdDelegate.
 */
package com.evveza.sea.ad.nativebid.contract;

import com.evveza.sea.ad.core.view.base.NativeAdDelegate;

import ad.bidding.core.AdBase;

public interface FeedNativeAd extends NativeAdDelegate {

    int getBidType2();
    int getBidPrice();
    AdBase getAdInfo();
}

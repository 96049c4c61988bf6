/*
 * Extends NativeAdDelegate with access to a native ad's AdMob MediaContent, as supplied by
 * AdMobNativeAd.
 */
package com.evveza.sea.ad.admob.feed;

import com.google.android.gms.ads.MediaContent;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;

public interface AdMobNativeMediaAd extends NativeAdDelegate {
    /**
     * getMediaContent
     *
     * @return the MediaContent
     */
    MediaContent getMediaContent();
}

/*
 * Exposes the underlying TopOn NativeAd behind a native ad delegate to callers.
 */
package com.evveza.sea.ad.topon.nativead;

import com.anythink.nativead.api.NativeAd;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;

public interface TopOnNativeAd extends NativeAdDelegate {
    NativeAd getNativeAd();
}

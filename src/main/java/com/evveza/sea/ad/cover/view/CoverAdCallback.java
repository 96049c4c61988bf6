/*
 * CoverAdView calls this once its layout is inflated and initialised, passing itself as the
 * NativeAdItem.
 */
package com.evveza.sea.ad.cover.view;

import com.evveza.sea.ad.core.view.container.NativeViewMarker;
import com.evveza.sea.ad.core.view.item.NativeAdItem;

public interface CoverAdCallback extends NativeViewMarker {
    void onCoverReady(NativeAdItem container);
}

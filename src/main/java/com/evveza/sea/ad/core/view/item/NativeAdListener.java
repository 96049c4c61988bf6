package com.evveza.sea.ad.core.view.item;

import com.evveza.sea.ad.core.view.container.NativeViewMarker;

/**
 * Receives a native ad item view once its layout has been inflated, as CoverAdCallback does for
 * a cover view; loaders pass a method reference that attaches it.
 */
public interface NativeAdListener extends NativeViewMarker {
    void onItemReady(NativeAdItem item);
}

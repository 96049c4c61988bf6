package com.evveza.sea.ad.g.l.item;

import com.evveza.sea.ad.core.view.container.NativeViewMarker;

/**
 * Render callback of a native ad item view; the factories pass it through to the view they build.
 */
public interface NativeAdListener extends NativeViewMarker {
}

package com.evveza.sea.ad.core.view.group;

import com.evveza.sea.ad.core.view.container.NativeViewMarker;

/**
 * Render callback of a group of ad items built by NativeViewFactory.createAdView.
 */
public interface AdGroupListener extends NativeViewMarker {
    void onGroupReady(AdGroup group);
}

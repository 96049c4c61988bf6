/*
 * Marker type for native bid ads; adds nothing to ActivityAware.
 */
package com.evveza.sea.ad.nativebid.contract;

import com.evveza.sea.ad.core.response.activity.ActivityAware;

public interface BidNativeAd extends ActivityAware {
}

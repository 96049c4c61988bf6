/*
 * Callback interface that receives a loaded ad's AdInfo, and each status change as an AdState plus
 * an integer code.
 */
package com.anythink.expressad.advanced.callback;

import com.anythink.expressad.foundation.entity.AdState;
import com.anythink.expressad.foundation.entity.AdInfo;

public interface AdvancedCallback {
    public void onAdLoaded(AdInfo info);

    public void onStatusChanged(AdState state, int code);

}

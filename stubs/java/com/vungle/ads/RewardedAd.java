// Stand-in for the Vungle/Liftoff Monetize SDK (com.vungle:vungle-ads), which no registry here serves:
// the rewarded ad: it reports its reward after it is closed.
package com.vungle.ads;

import android.content.Context;

public class RewardedAd extends BaseFullscreenAd {
    public RewardedAd(Context context, String placementId, AdConfig adConfig) {
        super(context, placementId, adConfig);
    }

    @Override
    void closed() {
        super.closed();
        if (adListener instanceof RewardedAdListener) ((RewardedAdListener) adListener).onAdRewarded(this);
    }
}

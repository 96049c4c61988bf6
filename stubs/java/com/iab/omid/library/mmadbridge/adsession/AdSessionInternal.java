// Stand-in for the IAB Open Measurement SDK as built for Mintegral ("mmadbridge"), which no registry here serves:
// the internal ad-session class: the ad's view and the publisher of its state.
package com.iab.omid.library.mmadbridge.adsession;

import android.view.View;

import com.iab.omid.library.mmadbridge.publisher.AdSessionStatePublisher;

public class AdSessionInternal {
    private final View adView;
    private final AdSessionStatePublisher adSessionStatePublisher = new AdSessionStatePublisher();

    public AdSessionInternal(View adView) {
        this.adView = adView;
    }

    public View getAdView() {
        return adView;
    }

    public AdSessionStatePublisher getAdSessionStatePublisher() {
        return adSessionStatePublisher;
    }
}

// Stand-in for Google Mobile Ads' FullScreenContentCallback (play-services-ads; see README: the served 19.0.1
// lacks the API the app calls). Told of a full-screen ad's show, impression, click and dismissal.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}

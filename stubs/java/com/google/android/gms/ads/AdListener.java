// Stand-in for Google Mobile Ads' AdListener (play-services-ads; see README: the served 19.0.1 lacks the API
// the app calls). Told of a banner's or native ad's load, impression, click and close.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}

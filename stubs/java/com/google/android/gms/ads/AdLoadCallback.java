// Stand-in for Google Mobile Ads' AdLoadCallback (play-services-ads; see README: the served 19.0.1 lacks the
// API the app calls). Told whether a full-screen ad loaded.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}

// Stand-in for Google Mobile Ads' interstitial.InterstitialAdLoadCallback (play-services-ads; see README: the
// served 19.0.1 lacks the API the app calls). Told whether an interstitial loaded.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}

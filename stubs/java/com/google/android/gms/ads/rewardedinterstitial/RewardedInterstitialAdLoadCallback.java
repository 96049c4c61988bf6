// Stand-in for Google Mobile Ads' rewardedinterstitial.RewardedInterstitialAdLoadCallback (play-services-ads;
// see README: the served 19.0.1 lacks the API the app calls). Told whether a rewarded interstitial loaded.
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<RewardedInterstitialAd> {
}

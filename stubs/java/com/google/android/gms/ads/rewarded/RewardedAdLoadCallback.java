// Stand-in for Google Mobile Ads' rewarded.RewardedAdLoadCallback (play-services-ads; see README: the served
// 19.0.1 lacks the API the app calls). Told whether a rewarded ad loaded.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}

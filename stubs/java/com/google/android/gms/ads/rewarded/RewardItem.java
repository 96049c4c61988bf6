// Stand-in for Google Mobile Ads' rewarded.RewardItem (play-services-ads; see README: the served 19.0.1 lacks
// the API the app calls). The reward a rewarded ad grants.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}

// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (play-services-ads; see README: the served 19.0.1
// lacks the API the app calls). Told when a rewarded ad grants its reward.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}

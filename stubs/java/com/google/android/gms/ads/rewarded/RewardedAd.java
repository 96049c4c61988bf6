// Stand-in for Google Mobile Ads' rewarded.RewardedAd (play-services-ads; see README: the served 19.0.1 lacks
// the API the app calls). See FullScreenAdBase; the reward is granted when the user closes the ad.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdBase;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAdBase {
    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        answer(adUnitId, callback, new RewardedAd(adUnitId));
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showOverlay(activity, () -> listener.onUserEarnedReward(new RewardItem() {
        }));
    }
}

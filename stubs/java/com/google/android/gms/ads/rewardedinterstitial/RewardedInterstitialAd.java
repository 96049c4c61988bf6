// Stand-in for Google Mobile Ads' rewardedinterstitial.RewardedInterstitialAd (play-services-ads; see README:
// the served 19.0.1 lacks the API the app calls). See FullScreenAdBase; the reward is granted when the user
// closes the ad.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdBase;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedInterstitialAd extends FullScreenAdBase {
    private RewardedInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        answer(adUnitId, callback, new RewardedInterstitialAd(adUnitId));
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showOverlay(activity, () -> listener.onUserEarnedReward(new RewardItem() {
        }));
    }
}

// Stand-in for Google Mobile Ads' interstitial.InterstitialAd (play-services-ads; see README: the served
// 19.0.1 lacks the API the app calls). See FullScreenAdBase.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdBase;

public class InterstitialAd extends FullScreenAdBase {
    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        answer(adUnitId, callback, new InterstitialAd(adUnitId));
    }

    public void show(Activity activity) {
        showOverlay(activity, null);
    }
}

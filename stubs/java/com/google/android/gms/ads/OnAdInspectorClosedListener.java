// Stand-in for Google Mobile Ads' OnAdInspectorClosedListener (play-services-ads; see README: the served
// 19.0.1 lacks the API the app calls). Told when the ad inspector closes.
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError error);
}

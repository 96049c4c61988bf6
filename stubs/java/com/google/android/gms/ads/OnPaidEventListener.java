// Stand-in for Google Mobile Ads' OnPaidEventListener (play-services-ads; see README: the served 19.0.1 lacks
// the API the app calls). Told what an impression earned.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}

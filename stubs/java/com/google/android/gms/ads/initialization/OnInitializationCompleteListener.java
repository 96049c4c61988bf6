// Stand-in for Google Mobile Ads' initialization.OnInitializationCompleteListener (play-services-ads; see
// README: the served 19.0.1 lacks the API the app calls). Told when initialisation is done.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}

// Stand-in for Google Mobile Ads' initialization.InitializationStatus (play-services-ads; see README: the
// served 19.0.1 lacks the API the app calls). What initialisation found.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

// Stand-in for Google Mobile Ads' AdInspectorError (play-services-ads; see README: the served 19.0.1 lacks the
// API the app calls). Why the ad inspector closed.
package com.google.android.gms.ads;

public class AdInspectorError extends AdError {
    public AdInspectorError(int code, String message) {
        super(code, message);
    }
}

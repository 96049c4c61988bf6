// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads; see README: the served 19.0.1 lacks the API
// the app calls). Why a load failed.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The request was invalid, e.g. it named no ad unit. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}

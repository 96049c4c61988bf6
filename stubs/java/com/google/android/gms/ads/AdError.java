// Stand-in for Google Mobile Ads' AdError (play-services-ads; see README: the served 19.0.1 lacks the API the
// app calls). Why an ad could not load or show.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError(" + code + "): " + message;
    }
}

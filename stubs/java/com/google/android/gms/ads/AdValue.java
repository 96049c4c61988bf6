// Stand-in for Google Mobile Ads' AdValue (play-services-ads; see README: the served 19.0.1 lacks the API the
// app calls). What an impression earned, in micros.
package com.google.android.gms.ads;

public class AdValue {
    private final long valueMicros;

    public AdValue(long valueMicros) {
        this.valueMicros = valueMicros;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}

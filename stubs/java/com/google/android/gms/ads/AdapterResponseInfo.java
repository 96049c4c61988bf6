// Stand-in for Google Mobile Ads' AdapterResponseInfo (play-services-ads; see README: the served 19.0.1 lacks
// the API the app calls). The mediation adapter that filled an ad, and its credentials.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdapterResponseInfo {
    private final String adSourceName;
    private final Bundle credentials;

    public AdapterResponseInfo(String adSourceName, Bundle credentials) {
        this.adSourceName = adSourceName;
        this.credentials = credentials;
    }

    public String getAdSourceName() {
        return adSourceName;
    }

    public Bundle getCredentials() {
        return credentials;
    }
}

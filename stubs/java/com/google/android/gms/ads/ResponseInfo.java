// Stand-in for Google Mobile Ads' ResponseInfo (play-services-ads; see README: the served 19.0.1 lacks the API
// the app calls). Which response and adapter filled an ad: here always the AdMob network itself, as no
// mediation runs.
package com.google.android.gms.ads;

import android.os.Bundle;

public class ResponseInfo {
    private final AdapterResponseInfo loadedAdapter = new AdapterResponseInfo("AdMob Network", new Bundle());

    public String getMediationAdapterClassName() {
        return "com.google.ads.mediation.admob.AdMobAdapter";
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loadedAdapter;
    }
}

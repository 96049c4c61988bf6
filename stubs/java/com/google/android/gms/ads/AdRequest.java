// Stand-in for Google Mobile Ads' AdRequest (play-services-ads; see README: the served 19.0.1 lacks the API
// the app calls). A request for one ad.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

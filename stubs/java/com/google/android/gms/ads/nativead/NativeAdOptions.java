// Stand-in for Google Mobile Ads' nativead.NativeAdOptions (play-services-ads; see README: the served 19.0.1
// lacks the API the app calls). Native ad options (the plain ad has no video).
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
    NativeAdOptions() {
    }

    public static class Builder {
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}

// Stand-in for Google Mobile Ads' VideoOptions (play-services-ads; see README: the served 19.0.1 lacks the API
// the app calls). Video options (the plain ad has no video).
package com.google.android.gms.ads;

public class VideoOptions {
    VideoOptions() {
    }

    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}

// Stand-in for Google Mobile Ads' MediaContent (play-services-ads; see README: the served 19.0.1 lacks the API
// the app calls). A native ad's media: here a plain 16:9 picture.
package com.google.android.gms.ads;

public class MediaContent {
    public float getAspectRatio() {
        return 16f / 9f;
    }
}

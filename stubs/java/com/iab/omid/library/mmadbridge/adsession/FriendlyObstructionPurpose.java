// Stand-in for the IAB Open Measurement SDK as built for Mintegral ("mmadbridge"), which no registry here serves:
// why a view over the ad is a friendly obstruction.
package com.iab.omid.library.mmadbridge.adsession;

public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}

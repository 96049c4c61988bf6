// Stand-in for the Meta Audience Network adapter of Google Mobile Ads mediation (com.google.ads.mediation:facebook), which
// no registry here serves. The app only compares its class name with the adapter an AdMob response
// names; no stand-in mediates through it.
package com.google.ads.mediation.facebook;

public class FacebookMediationAdapter {
}

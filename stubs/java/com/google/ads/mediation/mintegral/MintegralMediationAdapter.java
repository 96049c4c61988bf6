// Stand-in for the Mintegral adapter of Google Mobile Ads mediation (com.google.ads.mediation:mintegral), which
// no registry here serves. The app only compares its class name with the adapter an AdMob response
// names; no stand-in mediates through it.
package com.google.ads.mediation.mintegral;

public class MintegralMediationAdapter {
}

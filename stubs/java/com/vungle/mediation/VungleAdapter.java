// Stand-in for the older class name of the Vungle/Liftoff adapter of Google Mobile Ads mediation
// (com.google.ads.mediation:vungle), which no registry here serves. The app only compares its class
// name with the adapter an AdMob response names; no stand-in mediates through it.
package com.vungle.mediation;

import com.google.ads.mediation.vungle.VungleMediationAdapter;

public class VungleAdapter extends VungleMediationAdapter {
}

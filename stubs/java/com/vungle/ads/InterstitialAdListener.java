// Stand-in for the Vungle/Liftoff Monetize SDK (com.vungle:vungle-ads), which no registry here serves:
// the interstitial ad's callbacks.
package com.vungle.ads;

public interface InterstitialAdListener extends BaseAdListener {
}

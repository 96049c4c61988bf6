// Stand-in for the AppLovin adapter of Google Mobile Ads mediation (com.google.ads.mediation:applovin), which
// no registry here serves. The app only compares its class name with the adapter an AdMob response
// names; no stand-in mediates through it.
package com.google.ads.mediation.applovin;

public class AppLovinMediationAdapter {
}

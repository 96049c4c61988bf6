// Stand-in for the AdMob mediation adapter VungleAdapter (com.google.ads.mediation:vungle), which Maven Central does not serve.
// No mediation runs here (the Google Mobile Ads stand-in fills every ad from the AdMob network itself);
// the app only compares this class's name with the adapter named in an ad's ResponseInfo.
package com.vungle.mediation;

public class VungleAdapter {
}

// Stand-in for the Vungle/Liftoff Monetize SDK (com.vungle:vungle-ads), which no registry here serves:
// the options of an ad request (none are set by the app).
package com.vungle.ads;

public class AdConfig {
}

// Stand-in for the Vungle/Liftoff Monetize SDK (com.vungle:vungle-ads), which no registry here serves:
// the native ad's callbacks.
package com.vungle.ads;

public interface NativeAdListener extends BaseAdListener {
}

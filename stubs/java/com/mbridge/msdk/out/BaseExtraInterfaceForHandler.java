// Stand-in for the Mintegral (MBridge) ads SDK (com.mbridge.msdk.oversea:*), which no registry here serves:
// the type every ad handler shares.
package com.mbridge.msdk.out;

public interface BaseExtraInterfaceForHandler {
}

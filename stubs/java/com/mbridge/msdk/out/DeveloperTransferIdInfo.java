// Stand-in for the Mintegral (MBridge) ads SDK (com.mbridge.msdk.oversea:*), which no registry here serves:
// the ids the app hands the SDK (the stand-in sends them nowhere).
package com.mbridge.msdk.out;

public class DeveloperTransferIdInfo {
    public void setGaid(String gaid) {
    }
}

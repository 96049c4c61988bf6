// Stand-in for the Mintegral (MBridge) ads SDK (com.mbridge.msdk.oversea:*), which no registry here serves:
// the bid callback.
package com.mbridge.msdk.mbbid.out;

public interface BidListennning {
    void onFailed(String msg);

    void onSuccessed(BidResponsed bidResponsed);
}

/*
 * Contract for a single bid request: requestBid takes a context and a slot, and later reports
 * either a BidResponsed or a failure message.
 */
package com.evveza.sea.ad.platform.mintegral;

import android.content.Context;

import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.evveza.sea.ad.request.AdSlot;

public interface AdLoader {
    interface AdLoaderBidCallback{
        void onSuccess(BidResponsed bidResponsed);
        void onFail(String msg);
    }
    void requestBid(Context context, AdSlot slot, AdLoaderBidCallback callback);
}

/*
 * Runs one Mintegral bid for a slot and relays its result. It reads the "mgPlaceId" content value
 * and the slot's adContent placeId, then builds a BidManager from the two. It maps the manager's
 * failure and success callbacks onto the given AdLoaderBidCallback and then starts the bid.
 */
package com.evveza.sea.ad.platform.mintegral;

import android.content.Context;

import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.evveza.sea.ad.request.AdSlot;

public final class AdLoaderHelper {
    public static void requestBid(AdLoader loader, Context context, AdSlot slot, AdLoader.AdLoaderBidCallback callback){
        String mgPlaceId = slot.getContentValue("mgPlaceId");
        BidManager bidManager = new BidManager(mgPlaceId, slot.contentItem.adContent.placeId);
        bidManager.setBidListener(new BidListennning() {
            @Override
            public void onFailed(String msg) {
                callback.onFail(msg);
            }

            @Override
            public void onSuccessed(BidResponsed bidResponsed) {
                callback.onSuccess(bidResponsed);
            }
        });
        // The bid starts only after the listener is attached, so both outcomes are routed to the
        // callback.
        bidManager.bid();
    }
}

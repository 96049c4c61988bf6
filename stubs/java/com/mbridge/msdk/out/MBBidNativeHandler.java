// Stand-in for the Mintegral (MBridge) ads SDK (com.mbridge.msdk.oversea:*), which no registry here serves:
// the native ad handler of a bid: as MBNativeHandler, loaded with the bid token (an error for an
// empty one).
package com.mbridge.msdk.out;

import android.content.Context;

import java.util.Map;

public class MBBidNativeHandler extends MBNativeHandler {
    private String token;

    public MBBidNativeHandler(Map<String, Object> properties, Context context) {
        super(properties, context);
    }

    public void bidLoad(String token) {
        this.token = token;
        load();
    }

    @Override
    boolean noToken() {
        return token == null || token.isEmpty();
    }

    public void bidRelease() {
        release();
    }
}

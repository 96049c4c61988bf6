/*
 * Turns a bid response's price string into a whole number.
 */
package com.evveza.sea.ad.platform.mintegral;

import com.mbridge.msdk.mbbid.out.BidResponsed;

public class AdBidUtils {
    public static int parsePrice(BidResponsed bidResponse) {
        if (bidResponse != null) {
            String price = bidResponse.getPrice();
            try {
                // The value is truncated toward zero, so "12.7" gives 12. A null or unparsable
                // price throws, is caught, and 0 is returned.
                return (int) Float.parseFloat(price);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
}

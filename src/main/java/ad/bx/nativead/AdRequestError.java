/*
 * Parses the ad server's JSON into BxNativeResponse for the shared parser. Success means an error
 * code of exactly 0, and a null code counts as failure.
 */
package ad.bx.nativead;

import ad.bidding.core.ApiResponseParser;

import java.util.ArrayList;
import java.util.List;

public class AdRequestError extends ApiResponseParser<BxNativeResponse, BxNativeResponse.SeatBid.Bid> {
    @Override
    protected Class<BxNativeResponse> getDataClass() {
        return BxNativeResponse.class;
    }

    @Override
    public int getCode() {
        return data.errorCode;
    }

    /**
     * Only the first bid of the first seat is returned; with no seats or no bids the result is
     * null, not an empty list.
     */
    @Override
    public List<BxNativeResponse.SeatBid.Bid> getList() {
        List<BxNativeResponse.SeatBid.Bid> nativeAdList = null;
        BxNativeResponse nativeResponse = data;
        boolean hasBids = nativeResponse.seatBids != null && nativeResponse.seatBids.size() > 0;
        if (hasBids) {
            BxNativeResponse.SeatBid seatBid = nativeResponse.seatBids.get(0);
            hasBids = seatBid.bids != null && seatBid.bids.size() > 0;
            if (hasBids) {
                nativeAdList = new ArrayList<>();
                nativeAdList.add(seatBid.bids.get(0));
            }
        }
        return nativeAdList;
    }

    @Override
    public boolean isSuccess() {
        return data.errorCode != null && data.errorCode == 0;
    }

    @Override
    public String getMessage() {
        return "";
    }

}

/*
 * The top-level Gson shape of a bid reply: flag, code and message status plus the data list of
 * BidInfo entries, on top of AdResponseModel.
 */
package ad.response;

import com.google.gson.annotations.SerializedName;

import ad.bidding.core.AdResponseModel;
import ad.bid.BidInfo;

import java.util.List;

public class AdResponse extends AdResponseModel {

    @SerializedName("flag")
    public boolean success;
    @SerializedName("code")
    public int statusCode;
    @SerializedName("message")
    public String statusMessage;
    @SerializedName("data")
    public List<BidInfo> ads;
}

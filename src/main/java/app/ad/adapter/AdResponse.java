/*
 * Gson model for a click response: the ret code and a data object holding a click id and
 * destination link, which BaseNativeAd reads when it resolves an open link.
 */
package app.ad.adapter;

import com.google.gson.annotations.SerializedName;

public class AdResponse {

    @SerializedName("ret")
    public int retCode;
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("clickid")
        public String clickId;
        @SerializedName("dstlink")
        public String dstLink;
    }
}

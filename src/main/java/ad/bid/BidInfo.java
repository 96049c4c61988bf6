/*
 * One ad entry from the bid reply's data list, filled by Gson from the keys in each
 * @SerializedName. It nests the creative's Material, the Monitor tracking lists and an
 * ExtendedInfo. Int fields absent from the reply stay 0.
 */
package ad.bid;

import com.google.gson.annotations.SerializedName;

import ad.extended.ExtendedInfo;
import ad.material.Material;
import ad.monitor.Monitor;

import java.util.List;

public class BidInfo {

    @SerializedName("crequestid")
    public String creativeRequestId;
    @SerializedName("requestid")
    public String requestId;
    @SerializedName("sposid")
    public String posId;
    @SerializedName("restype")
    public int resType;
    @SerializedName("material")
    public Material material;
    @SerializedName("sdkinfo")
    public List<?> sdkInfo;
    @SerializedName("monitor")
    public Monitor monitor;
    @SerializedName("extended")
    public ExtendedInfo extended;
    @SerializedName("orderid")
    public String orderId;
    @SerializedName("adsequence")
    public int adSequence;
    @SerializedName("loadtype")
    public int loadType;
    @SerializedName("serialflag")
    public int serialFlag;
    @SerializedName("price")
    public int price;
    @SerializedName("spostype")
    public int posType;
}

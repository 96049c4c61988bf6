package app.ad.request.bid.device;

import com.google.gson.annotations.SerializedName;

public class GeoInfo {
    //纬度
    @SerializedName("lat")
    public double lat;
    //经度
    @SerializedName("lon")
    public double lon;
}

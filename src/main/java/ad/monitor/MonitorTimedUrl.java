/*
 * Pairs an sdkid and URL with an integer time, used as Monitor's pa entries.
 */
package ad.monitor;

import com.google.gson.annotations.SerializedName;

public class MonitorTimedUrl {

    @SerializedName("sdkid")
    public String sdkId;
    @SerializedName("url")
    public String url;
    @SerializedName("time")
    public int time;
}

/*
 * Pairs an sdkid with a URL, used as Monitor's ca entries.
 */
package ad.monitor;

import com.google.gson.annotations.SerializedName;

public class MonitorSdk {

    @SerializedName("sdkid")
    public String sdkId;
    @SerializedName("url")
    public String url;
}

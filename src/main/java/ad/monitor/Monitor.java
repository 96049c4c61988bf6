/*
 * Groups one bid entry's tracking URLs by reply key. The pa entries also carry a time, and advml
 * holds the landing page, download, install and video event lists.
 */
package ad.monitor;

import com.google.gson.annotations.SerializedName;

import ad.tracking.TrackerUrl;
import ad.tracking.TrackingEvents;

import java.util.List;

public class Monitor {

    @SerializedName("pa")
    public List<MonitorTimedUrl> paMonitors;
    @SerializedName("ca")
    public List<MonitorSdk> caMonitors;
    @SerializedName("nurl")
    public List<TrackerUrl> nurlMonitors;
    @SerializedName("ldpca")
    public List<String> ldpcaUrls;

    /**
     * 物料相关监测 广告视频监测链接
     */
    @SerializedName("advml")
    public TrackingEvents advMl;
}

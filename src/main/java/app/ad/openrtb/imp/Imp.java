/*
 * One impression entry for Gson: native size, video duration limits, integer bid floor and
 * extension data.
 */
package app.ad.openrtb.imp;

import com.google.gson.annotations.SerializedName;

public class Imp {

    @SerializedName("native")
    public Dimensions nativeAd;

    @SerializedName("video")
    public VideoDuration video;

    @SerializedName("bidFloor")
    public int bidFloor;

    @SerializedName("ext")
    public ImpExt ext;
}

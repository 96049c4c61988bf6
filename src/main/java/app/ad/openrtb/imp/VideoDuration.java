package app.ad.openrtb.imp;

import com.google.gson.annotations.SerializedName;

/**
 * Video duration bounds; both default to 0 when left unset, so a caller wanting a range must set
 * both.
 */
public class VideoDuration {

    /**
     * Minimum video ad duration.
     */
    @SerializedName("minduration")
    public int minDuration;

    /**
     * Maximum video ad duration.
     */
    @SerializedName("maxduration")
    public int maxDuration;
}

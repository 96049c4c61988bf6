package app.ad.openrtb.imp;

import com.google.gson.annotations.SerializedName;

/**
 * Extension block of an impression; platform stays 2 unless a caller sets it.
 */
public class ImpExt {

    @SerializedName("stagid")
    public String stagId;

    /**
     * Platform code sent with the request, 2 by default.
     */
    @SerializedName("platform")
    public int platform = 2;
}

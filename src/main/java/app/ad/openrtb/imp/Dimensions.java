/*
 * Width and height, serialized by Gson under the short JSON keys w and h.
 */
package app.ad.openrtb.imp;

import com.google.gson.annotations.SerializedName;

public class Dimensions {

    /**
     * width
     */
    @SerializedName("w")
    public int width;

    /**
     * height
     */
    @SerializedName("h")
    public int height;
}

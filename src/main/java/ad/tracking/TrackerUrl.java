/*
 * Wraps one tracking URL read from the url key.
 */
package ad.tracking;

import com.google.gson.annotations.SerializedName;

public class TrackerUrl {

    @SerializedName("url")
    public String url;
}

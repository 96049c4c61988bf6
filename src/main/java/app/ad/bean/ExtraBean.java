/*
 * Gson model holding only the extra string of a config response.
 */
package app.ad.bean;

import com.google.gson.annotations.SerializedName;

public class ExtraBean {
    @SerializedName("extra")
    private String extra;

    public String getExtra() {
        return extra;
    }
}

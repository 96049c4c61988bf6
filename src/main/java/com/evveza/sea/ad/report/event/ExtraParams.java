/*
 * Gson-mapped wrapper around one string under the key "extra", with a plain getter and setter.
 */
package com.evveza.sea.ad.report.event;

import com.google.gson.annotations.SerializedName;

public class ExtraParams {

    @SerializedName("extra")
    public String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}

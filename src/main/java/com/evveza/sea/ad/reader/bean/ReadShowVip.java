/*
 * Gson model of a picture string and a mode integer.
 */
package com.evveza.sea.ad.reader.bean;

import com.google.gson.annotations.SerializedName;

public class ReadShowVip {

    @SerializedName(value = "picture")
    public String picture;

    @SerializedName(value = "mode")
    public int mode;

    /**
     * The printed label is ReadShowVipBean, not the class name.
     */
    @Override
    public String toString() {
        return "ReadShowVipBean{" +
                "picture='" + picture + '\'' +
                ", mode=" + mode +
                '}';
    }
}

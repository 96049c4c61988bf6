/*
 * Gson holder for a single rank-list config entry, mapping JSON keys to fields; missing keys leave
 * ints at 0 and strings null.
 */
package com.evveza.adreader.ui.main.rankList.model;

import com.google.gson.annotations.SerializedName;

public class RankListConfig2 {

    @SerializedName("classifyId")
    public int classifyId;

    @SerializedName("name")
    public String name;

    @SerializedName("id")
    public int configId;

    @SerializedName("type")
    public int type;

    @SerializedName("value")
    public String value;

    @SerializedName("trace")
    public String trace;

}

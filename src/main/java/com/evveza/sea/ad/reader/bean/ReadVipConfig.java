package com.evveza.sea.ad.reader.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A reading-VIP offer block of the app config (readVipNormalCfg, readVipFirstCfg): its id, name
 * and rate.
 */
public class ReadVipConfig {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("rate")
    public int rate;
}

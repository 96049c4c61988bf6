/*
 * Material payload written by Gson, describing one creative. It carries partner, style, size,
 * video type, download flag, texts, URL, an extra map and render and shake flags. It holds no site
 * or request ids.
 */
package com.evveza.sea.ad.payload;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class AdMaterialInfo extends AdBaseInfo {

    /**
     * The JSON key is "id", so the field name does not appear in the output.
     */
    @SerializedName("id")
    public String materialId; //素材编号
    @SerializedName("cp")
    public String partner;
    @SerializedName("style")
    public int style;
    @SerializedName("size")
    public int size;
    @SerializedName("vtype")
    public int videoType;
    @SerializedName("isDownload")
    public int download;

    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String description;
    @SerializedName("appName")
    public String appName;
    /**
     * Written under "url", whereas AdFullInfo uses "materialUrl" for its material address.
     */
    @SerializedName("url")
    public String url;
    @SerializedName("ts")
    public long timestamp;
    @SerializedName("extra")
    public Map<String, String> extra;

    @SerializedName("renderType")
    public int renderType;
    @SerializedName("effectiveness")
    public int effectiveness;
    @SerializedName("sourceType")
    public int sourceType;
    @SerializedName("hasShake")
    public int hasShake;
}

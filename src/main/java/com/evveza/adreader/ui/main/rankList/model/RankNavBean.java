package com.evveza.adreader.ui.main.rankList.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankNavBean {
    @SerializedName(value = "id")
    public Integer id;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "displayName")
    public String displayName;
    @SerializedName(value = "intro")
    public String intro;
    @SerializedName(value = "imageUrl")
    public String imageUrl;
    @SerializedName(value = "tagNavList")
    public List<RankLabelBean> labels;
    @SerializedName(value = "choice")
    public Integer isDefault;

    /**
     * Local selection state. Gson keeps this false unless the response carries a "selected" key.
     */
    public boolean selected = false;

    /** Local state: the tab is on screen; its show is reported when this turns true. */
    public boolean visible = false;

}

package com.evveza.adreader.ui.main.rankList.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped entry of RankNavBean.labels; all fields are boxed and stay null when missing.
 */
public class RankLabelBean {
    @SerializedName(value = "id")
    public Integer id;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "value")
    public String value;
    @SerializedName(value = "type")
    public Integer type;
    @SerializedName(value = "status")
    public Integer status;
    @SerializedName(value = "seq")
    public Integer seq;
    @SerializedName(value = "choice")
    public Integer isDefault;

}

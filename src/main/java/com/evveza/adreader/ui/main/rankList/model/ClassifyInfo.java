/*
 * Gson-mapped entry of ClassifyBean.classifyInfo. All its fields are boxed and stay null when the
 * JSON omits them.
 */
package com.evveza.adreader.ui.main.rankList.model;

import com.google.gson.annotations.SerializedName;

public class ClassifyInfo {
    @SerializedName(value = "id")
    public Integer id;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "parentId")
    public Integer parentId;
    @SerializedName(value = "recommend")
    public String recommend;
}

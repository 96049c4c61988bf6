/*
 * Gson model of one matrix ad page: a total count and a list of items. Each item field is read
 * from the JSON key of the same name, except "id", which goes into itemId; Gson leaves absent keys
 * at their defaults.
 */
package com.evveza.adreader.matrixads.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatrixResponse {

    @SerializedName("count")
    public int count;

    @SerializedName("list")
    public List<MatrixItem> list;

    public static class MatrixItem {

        @SerializedName("style")
        public int style;
        @SerializedName("id")
        public int itemId;
        @SerializedName("adsPosId")
        public int adsPosId;
        @SerializedName("displayName")
        public String displayName;
        @SerializedName("desc")
        public String desc;
        @SerializedName("dotFreq")
        public int dotFreq;
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("action")
        public String action;
        @SerializedName("jumpUrl")
        public String jumpUrl; // 跳转使用

    }
}

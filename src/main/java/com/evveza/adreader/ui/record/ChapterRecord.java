/*
 * Holds one chapter row as Gson reads it: chapter id and name, creation time string and a payment
 * type description.
 */
package com.evveza.adreader.ui.record;

import com.google.gson.annotations.SerializedName;

public class ChapterRecord extends BaseRecord {
    @SerializedName("chapterId")
    public int chapterId;

    /**
     * The JSON key is "name", so renaming the field alone keeps the mapping.
     */
    @SerializedName("name")
    public String chapterName;

    @SerializedName("createTime")
    public String createTime;

    @SerializedName("payTypeDesc")
    public String payTypeDesc;
}

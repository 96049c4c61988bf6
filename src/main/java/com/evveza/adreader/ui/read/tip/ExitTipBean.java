/*
 * Gson-mapped exit tip with text fields desc and title and an integer level.
 */
package com.evveza.adreader.ui.read.tip;

import com.google.gson.annotations.SerializedName;

public class ExitTipBean {

    @SerializedName("desc")
    public String desc;
    @SerializedName("title")
    public String title;
    @SerializedName("level")
    public int level;
}

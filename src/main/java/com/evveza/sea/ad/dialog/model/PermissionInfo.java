/*
 * Gson-mapped record of one permission entry: an integer level plus title and description text.
 */
package com.evveza.sea.ad.dialog.model;

import com.google.gson.annotations.SerializedName;

public class PermissionInfo {

    @SerializedName("level")
    public int level;

    @SerializedName("title")
    public String title;

    @SerializedName("desc")
    public String desc;
}

/*
 * Gson-mapped holder for a single int type, 0 when the JSON lacks the key.
 */
package com.evveza.sea.ad.report.event;

import com.google.gson.annotations.SerializedName;

public class EventType {

    @SerializedName("type")
    public int type;
}

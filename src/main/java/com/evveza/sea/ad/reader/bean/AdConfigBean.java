/*
 * Gson model of per-site ad settings: read duration, two counts and a switch flag.
 */
package com.evveza.sea.ad.reader.bean;

import com.google.gson.annotations.SerializedName;

public class AdConfigBean {

    @SerializedName("siteId")
    public int siteId;

    @SerializedName("readDuration")
    public int readDuration;

    @SerializedName("conformCount")
    public int conformCount;

    @SerializedName("exposureCount")
    public int exposureCount;

    @SerializedName("fsSwitch")
    public int fsSwitch;

    /**
     * Only the value 1 counts as on; 0, 2 or a missing key all read as off.
     */
    public boolean isFsSwitchOn() {
        return fsSwitch == 1;
    }

}

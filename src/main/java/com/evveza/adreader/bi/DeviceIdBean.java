package com.evveza.adreader.bi;

import android.text.TextUtils;

import java.util.List;

/**
 * The ids the login report answers with: the server's device ids, the source channel and udid,
 * and the user's active tags.
 */
public class DeviceIdBean {
    public String deviceUuid;
    public String imei;
    public String oaid;
    public String androidId;
    public String channelId;
    public String udidId;
    public List<Integer> activeTagList;

    /** The active tags joined with commas, "" when there are none. */
    public String getActiveTags() {
        return activeTagList == null ? "" : TextUtils.join(",", activeTagList);
    }
}

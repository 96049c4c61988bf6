/*
 * Carries values kept alongside the fields inherited from UserBase: listen and read seconds, an
 * instance id, three device or user ids, an ad status and a list of duration details. Each value
 * is set and read through plain accessors, except insId and adStatus, which are also public
 * fields.
 */
package com.evveza.adreader.bean.bi;

import com.evveza.adreader.bean.ValidDurationDetailBean;
import com.evveza.adreader.bean.bi.base.UserBase;

import java.util.ArrayList;
import java.util.List;

public class Valid extends UserBase {

    /**
     * Both second counts are plain ints with no range check, so any value handed to the setter is
     * stored as is.
     */
    private int listenSeconds;
    public String insId;
    private String tdDeviceId;
    private String umId;
    private String umUtdId;
    private List<ValidDurationDetailBean> durations;
    private int readSeconds;
    public int adStatus;

    public String getInsId() {
        return insId;
    }

    public int getListenSeconds() {
        return listenSeconds;
    }

    public int getReadSeconds() {
        return readSeconds;
    }

    public String getTdDeviceId() {
        return tdDeviceId;
    }

    public String getUmId() {
        return umId;
    }

    public String getUmUtdId() {
        return umUtdId;
    }

    public void setAdStatus(int adStatus) {
        this.adStatus = adStatus;
    }

    /**
     * Copies the entries into a fresh ArrayList, so later changes to the caller's list do not
     * reach this object and each call replaces the earlier list; a null argument makes addAll
     * throw NullPointerException.
     */
    public void setDurations(List<ValidDurationDetailBean> durations) {
        this.durations = new ArrayList<>();
        this.durations.addAll(durations);
    }

    public void setInsId(String insId) {
        this.insId = insId;
    }

    public void setListenSeconds(int listenSeconds) {
        this.listenSeconds = listenSeconds;
    }

    public void setReadSeconds(int readSeconds) {
        this.readSeconds = readSeconds;
    }

    public void setTdDeviceId(String tdDeviceId) {
        this.tdDeviceId = tdDeviceId;
    }

    public void setUmId(String umId) {
        this.umId = umId;
    }

    public void setUmUtdId(String umUtdId) {
        this.umUtdId = umUtdId;
    }
}

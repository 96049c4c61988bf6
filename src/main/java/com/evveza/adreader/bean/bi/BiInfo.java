package com.evveza.adreader.bean.bi;

import com.evveza.adreader.bean.bi.base.UserBase;

import java.util.List;

/**
 * Batch of bus events under one tid.
 */
public class BiInfo extends UserBase {

    private String umUtdId;
    private String umId;
    private String tdDeviceId;
    private String insId;
    private String tid;
    private List<String> list;

    public void setUmUtdId(String umUtdId) {
        this.umUtdId = umUtdId;
    }

    public void setUmId(String umId) {
        this.umId = umId;
    }

    public void setTdDeviceId(String tdDeviceId) {
        this.tdDeviceId = tdDeviceId;
    }

    public void setInsId(String insId) {
        this.insId = insId;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}

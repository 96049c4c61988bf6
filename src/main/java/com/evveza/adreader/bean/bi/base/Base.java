package com.evveza.adreader.bean.bi.base;

/**
 * Common fields of every bi report: app, channel and device ids. BiReporter fills them before it
 * encrypts the bean as JSON.
 */
public class Base {

    private String appId;
    private String channelId;
    private int platId;
    private String version;
    private int verCode;
    private String mac;
    private String deviceId;
    private String imei;
    private String aId;
    private String oaid;
    private String oaid2;
    private String uuid;
    public long insTs;
    public String srcChannelId;
    public String udid;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setPlatId(int platId) {
        this.platId = platId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setaId(String aId) {
        this.aId = aId;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOaid2(String oaid2) {
        this.oaid2 = oaid2;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

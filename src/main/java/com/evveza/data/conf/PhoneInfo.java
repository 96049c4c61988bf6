/*
 * Bean for the phone_info table that doubles as a Gson model. Every field carries a
 * @SerializedName equal to its own name, and the @Get/@Set pairs use the same names, so one
 * identifier serves as both the JSON key and the table key. Getters return fields as they are, and
 * setters assign without checks. Fields are declared both before and after the accessors, which
 * has no effect, since all initializers run when an instance is built.
 */
package com.evveza.data.conf;

import com.google.gson.annotations.SerializedName;
import com.gallatec.multi.core.Get;
import com.gallatec.multi.core.Set;
import com.store.multi.meta.Table;

@Table(name = "phone_info")
public class PhoneInfo {
    /**
     * String fields start as empty strings, so readers can call string methods on them without a
     * null check until a setter stores null.
     */
    @SerializedName("oaId")
    protected String oaId = "";


    /**
     * Gson builds instances through the implicit no-argument constructor, so a JSON object without
     * androidId leaves it at its empty default.
     */
    @SerializedName("androidId")
    protected String androidId = "";
    @SerializedName("serialNo")
    protected String serialNo = "";
    @SerializedName("imei")
    protected String imei = "";

    @SerializedName("sysModel")
    protected String sysModel = "";
    @SerializedName("sysVersion")
    protected String sysVersion = "";

    @SerializedName("netIsp")
    protected String netIsp = "";

    /**
     * Returns the aaId field declared further down, holding whatever its initializer or setAaId
     * last stored.
     */
    @Get(name = "aaId")
    public String getAaId() {
        return aaId;
    }

    @Get(name = "androidId")
    public String getAndroidId() {
        return androidId;
    }

    @Get(name = "deviceId")
    public String getDeviceId() {
        return deviceId;
    }

    @Get(name = "imei")
    public String getImei() {
        return imei;
    }

    @Get(name = "imsi")
    public String getImsi() {
        return imsi;
    }

    /**
     * installTime is a long defaulting to 0, so a 0 here cannot be told apart from a value that
     * was never set.
     */
    @Get(name = "installTime")
    public long getInstallTime() {
        return installTime;
    }

    @Get(name = "mac")
    public String getMac() {
        return mac;
    }

    @Get(name = "meid")
    public String getMeid() {
        return meid;
    }

    @Get(name = "netIsp")
    public String getNetIsp() {
        return netIsp;
    }

    @Get(name = "oaId")
    public String getOaId() {
        return oaId;
    }

    @Get(name = "phoneType")
    public String getPhoneType() {
        return phoneType;
    }

    @Get(name = "serialNo")
    public String getSerialNo() {
        return serialNo;
    }

    @Get(name = "sysModel")
    public String getSysModel() {
        return sysModel;
    }

    @Get(name = "sysVersion")
    public String getSysVersion() {
        return sysVersion;
    }

    /**
     * ua and mac are the two string fields declared without an initializer, so this getter returns
     * null until setUa is called.
     */
    @Get(name = "ua")
    public String getUa() {
        return ua;
    }

    @Get(name = "utId")
    public String getUtId() {
        return utId;
    }

    @Get(name = "uuId")
    public String getUuId() {
        return uuId;
    }

    @Set(name = "oaId")
    public void setOaId(String oaId) {
        this.oaId = oaId;
    }

    @Set(name = "phoneType")
    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    @Set(name = "serialNo")
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    @Set(name = "sysModel")
    public void setSysModel(String sysModel) {
        this.sysModel = sysModel;
    }

    @Set(name = "sysVersion")
    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    @Set(name = "ua")
    public void setUa(String ua) {
        this.ua = ua;
    }

    @Set(name = "utId")
    public void setUtId(String utId) {
        this.utId = utId;
    }

    @Set(name = "uuId")
    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    @Set(name = "aaId")
    public void setAaId(String aaId) {
        this.aaId = aaId;
    }

    @Set(name = "androidId")
    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    @Set(name = "deviceId")
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Set(name = "imei")
    public void setImei(String imei) {
        this.imei = imei;
    }

    @Set(name = "imsi")
    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    /**
     * Takes any long with no range check, so a negative value is stored unchanged.
     */
    @Set(name = "installTime")
    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    @Set(name = "mac")
    public void setMac(String mac) {
        this.mac = mac;
    }

    @Set(name = "meid")
    public void setMeid(String meid) {
        this.meid = meid;
    }

    @Set(name = "netIsp")
    public void setNetIsp(String netIsp) {
        this.netIsp = netIsp;
    }

    @SerializedName("aaId")
    protected String aaId = "";


    @SerializedName("meid")
    protected String meid = "";


    @SerializedName("imsi")
    protected String imsi = "";


    @SerializedName("deviceId")
    protected String deviceId = "";

    @SerializedName("uuId")
    protected String uuId = "";

    @SerializedName("phoneType")
    protected String phoneType = "";


    /**
     * With no initializer, ua starts as null, and a JSON object without a ua key leaves it null as
     * well.
     */
    @SerializedName("ua")
    protected String ua;


    @SerializedName("utId")
    protected String utId = "";


    @SerializedName("installTime")
    protected long installTime;

    /**
     * Also starts as null, so getMac returns null on a fresh instance, while getImei returns an
     * empty string.
     */
    @SerializedName("mac")
    protected String mac;


}

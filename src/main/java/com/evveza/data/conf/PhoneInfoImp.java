/*
 * Mirrors sixteen string device fields and one long install time, all inherited from PhoneInfo,
 * into the shared store under table "phone_info". Every string setter skips the write when handed
 * the reference it already holds and turns null into "". It then assigns the field and writes that
 * one key, while setInstallTime writes unconditionally. loadMulti reads all seventeen keys back
 * with the current values as defaults and saveMulti writes them all. saveByObj copies another
 * PhoneInfo through the setters, so each field is persisted as it is copied.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiClassData;
import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.StoreHolder;
import com.gallatec.multi.JsonHolder;

/**
 * Extends PhoneInfo for its fields and implements IMultiClassData<PhoneInfo>, so saveByObj can
 * take any PhoneInfo as its source.
 */
public final class PhoneInfoImp extends PhoneInfo implements IMultiData,IMultiClassData<PhoneInfo> {
    /**
     * Every string starts as "" and installTime as 0; these are the defaults loadMulti keeps for
     * keys absent from the store, and what toString shows on a fresh object.
     */
    public PhoneInfoImp() {
        super();
        meid = "";
        sysVersion = "";
        phoneType = "";
        imsi = "";
        installTime = 0L;
        ua = "";
        utId = "";
        deviceId = "";
        uuId = "";
        mac = "";
        serialNo = "";
        netIsp = "";
        aaId = "";
        imei = "";
        sysModel = "";
        oaId = "";
        androidId = "";
    }

    @Override
    public void setOaId(String newOaId) {
        // The == test compares references, not contents, so an equal but distinct string still
        // goes through and is written again. A null argument passes the test unless oaId is itself
        // null, and is then stored as "". For example, setOaId(null) over "x" leaves oaId as ""
        // and writes "" under key oaId.
        if (newOaId == oaId) {
            return;
        }
        if (newOaId == null) {
            newOaId = "";
        }
        oaId = newOaId;
        StoreHolder.INSTANCE.getStore().put("phone_info","oaId",newOaId);
    }

    @Override
    public void setPhoneType(String newPhoneType) {
        // Same guard as setOaId: the same reference returns early, and null becomes "" before the
        // field and store are updated.
        if (newPhoneType == phoneType) {
            return;
        }
        if (newPhoneType == null) {
            newPhoneType = "";
        }
        phoneType = newPhoneType;
        StoreHolder.INSTANCE.getStore().put("phone_info","phoneType",newPhoneType);
    }

    @Override
    public void setSerialNo(String newSerialNo) {
        if (newSerialNo == serialNo) {
            return;
        }
        if (newSerialNo == null) {
            newSerialNo = "";
        }
        serialNo = newSerialNo;
        StoreHolder.INSTANCE.getStore().put("phone_info","serialNo",newSerialNo);
    }

    @Override
    public void setSysModel(String newSysModel) {
        if (newSysModel == sysModel) {
            return;
        }
        if (newSysModel == null) {
            newSysModel = "";
        }
        sysModel = newSysModel;
        StoreHolder.INSTANCE.getStore().put("phone_info","sysModel",newSysModel);
    }

    @Override
    public void setSysVersion(String newSysVersion) {
        // A distinct object with the same text fails the identity test and is stored again; new
        // String("13") over "13" causes one more write.
        if (newSysVersion == sysVersion) {
            return;
        }
        if (newSysVersion == null) {
            newSysVersion = "";
        }
        sysVersion = newSysVersion;
        StoreHolder.INSTANCE.getStore().put("phone_info","sysVersion",newSysVersion);
    }

    @Override
    public void setUa(String newUa) {
        if (newUa == ua) {
            return;
        }
        if (newUa == null) {
            newUa = "";
        }
        ua = newUa;
        StoreHolder.INSTANCE.getStore().put("phone_info","ua",newUa);
    }

    @Override
    public void setUtId(String newUtId) {
        // Writes key "utId" with the normalized value, not the raw argument, so a null from the
        // caller leaves "" both in memory and in the store.
        if (newUtId == utId) {
            return;
        }
        if (newUtId == null) {
            newUtId = "";
        }
        utId = newUtId;
        StoreHolder.INSTANCE.getStore().put("phone_info","utId",newUtId);
    }

    @Override
    public void setUuId(String newUuId) {
        if (newUuId == uuId) {
            return;
        }
        if (newUuId == null) {
            newUuId = "";
        }
        uuId = newUuId;
        StoreHolder.INSTANCE.getStore().put("phone_info","uuId",newUuId);
    }

    @Override
    public void saveByObj(PhoneInfo phoneInfo) {
        // Copies in the same field order used by loadMulti and saveMulti. Because every setter
        // writes its key, a full copy makes up to seventeen separate store writes, one fewer for
        // each string whose reference already matches.
        setMeid(phoneInfo.getMeid());
        setSysVersion(phoneInfo.getSysVersion());
        setPhoneType(phoneInfo.getPhoneType());
        setImsi(phoneInfo.getImsi());
        setInstallTime(phoneInfo.getInstallTime());
        setUa(phoneInfo.getUa());
        setUtId(phoneInfo.getUtId());
        setDeviceId(phoneInfo.getDeviceId());
        setUuId(phoneInfo.getUuId());
        setMac(phoneInfo.getMac());
        setSerialNo(phoneInfo.getSerialNo());
        setNetIsp(phoneInfo.getNetIsp());
        setAaId(phoneInfo.getAaId());
        setImei(phoneInfo.getImei());
        setSysModel(phoneInfo.getSysModel());
        setOaId(phoneInfo.getOaId());
        setAndroidId(phoneInfo.getAndroidId());
    }

    @Override
    public String getAaId() {
        return aaId;
    }

    @Override
    public String getAndroidId() {
        return androidId;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getImei() {
        return imei;
    }

    @Override
    public String getImsi() {
        return imsi;
    }

    @Override
    public long getInstallTime() {
        return installTime;
    }

    @Override
    public String getMac() {
        return mac;
    }

    @Override
    public String getMeid() {
        return meid;
    }

    @Override
    public String getNetIsp() {
        return netIsp;
    }

    @Override
    public String getOaId() {
        return oaId;
    }

    @Override
    public String getPhoneType() {
        return phoneType;
    }

    @Override
    public String getSerialNo() {
        return serialNo;
    }

    @Override
    public void loadMulti(boolean isRead) {
        // Each string default is null-guarded, so the store gets a non-null String to return when
        // the key is missing.
        meid = StoreHolder.INSTANCE.getStore().get("phone_info","meid",meid == null ? "" : meid);
        sysVersion = StoreHolder.INSTANCE.getStore().get("phone_info","sysVersion",sysVersion == null ? "" : sysVersion);
        phoneType = StoreHolder.INSTANCE.getStore().get("phone_info","phoneType",phoneType == null ? "" : phoneType);
        imsi = StoreHolder.INSTANCE.getStore().get("phone_info","imsi",imsi == null ? "" : imsi);
        // installTime uses the current long as default and is unboxed with longValue, as the int
        // keys are in the other tables.
        installTime = StoreHolder.INSTANCE.getStore().get("phone_info","installTime",installTime).longValue();
        ua = StoreHolder.INSTANCE.getStore().get("phone_info","ua",ua == null ? "" : ua);
        utId = StoreHolder.INSTANCE.getStore().get("phone_info","utId",utId == null ? "" : utId);
        deviceId = StoreHolder.INSTANCE.getStore().get("phone_info","deviceId",deviceId == null ? "" : deviceId);
        uuId = StoreHolder.INSTANCE.getStore().get("phone_info","uuId",uuId == null ? "" : uuId);
        mac = StoreHolder.INSTANCE.getStore().get("phone_info","mac",mac == null ? "" : mac);
        serialNo = StoreHolder.INSTANCE.getStore().get("phone_info","serialNo",serialNo == null ? "" : serialNo);
        netIsp = StoreHolder.INSTANCE.getStore().get("phone_info","netIsp",netIsp == null ? "" : netIsp);
        aaId = StoreHolder.INSTANCE.getStore().get("phone_info","aaId",aaId == null ? "" : aaId);
        imei = StoreHolder.INSTANCE.getStore().get("phone_info","imei",imei == null ? "" : imei);
        sysModel = StoreHolder.INSTANCE.getStore().get("phone_info","sysModel",sysModel == null ? "" : sysModel);
        oaId = StoreHolder.INSTANCE.getStore().get("phone_info","oaId",oaId == null ? "" : oaId);
        androidId = StoreHolder.INSTANCE.getStore().get("phone_info","androidId", androidId == null ? "" : androidId);
    }

    @Override
    public String getSysModel() {
        return sysModel;
    }

    @Override
    public String getSysVersion() {
        return sysVersion;
    }

    @Override
    public String getUa() {
        return ua;
    }

    @Override
    public String getUtId() {
        return utId;
    }

    @Override
    public String getUuId() {
        return uuId;
    }

    @Override
    public void setAaId(String newAaId) {
        if (newAaId == aaId) {
            return;
        }
        if (newAaId == null) {
            newAaId = "";
        }
        aaId = newAaId;
        StoreHolder.INSTANCE.getStore().put("phone_info","aaId",newAaId);
    }

    @Override
    public void setAndroidId(String newAndroidId) {
        if (newAndroidId == androidId) {
            return;
        }
        if (newAndroidId == null) {
            newAndroidId = "";
        }
        androidId = newAndroidId;
        StoreHolder.INSTANCE.getStore().put("phone_info","androidId",newAndroidId);
    }

    @Override
    public void saveMulti() {
        // Writes the fields as they stand, without the null-to-"" step the setters apply, in the
        // same key order as loadMulti.
        StoreHolder.INSTANCE.getStore().put("phone_info","meid",meid);
        StoreHolder.INSTANCE.getStore().put("phone_info","sysVersion",sysVersion);
        StoreHolder.INSTANCE.getStore().put("phone_info","phoneType",phoneType);
        StoreHolder.INSTANCE.getStore().put("phone_info","imsi",imsi);
        StoreHolder.INSTANCE.getStore().put("phone_info","installTime",installTime);
        StoreHolder.INSTANCE.getStore().put("phone_info","ua",ua);
        StoreHolder.INSTANCE.getStore().put("phone_info","utId",utId);
        StoreHolder.INSTANCE.getStore().put("phone_info","deviceId",deviceId);
        StoreHolder.INSTANCE.getStore().put("phone_info","uuId",uuId);
        StoreHolder.INSTANCE.getStore().put("phone_info","mac",mac);
        StoreHolder.INSTANCE.getStore().put("phone_info","serialNo",serialNo);
        StoreHolder.INSTANCE.getStore().put("phone_info","netIsp",netIsp);
        StoreHolder.INSTANCE.getStore().put("phone_info","aaId",aaId);
        StoreHolder.INSTANCE.getStore().put("phone_info","imei",imei);
        StoreHolder.INSTANCE.getStore().put("phone_info","sysModel",sysModel);
        StoreHolder.INSTANCE.getStore().put("phone_info","oaId",oaId);
        StoreHolder.INSTANCE.getStore().put("phone_info","androidId", androidId);
    }

    @Override
    public void setDeviceId(String newDeviceId) {
        if (newDeviceId == deviceId) {
            return;
        }
        if (newDeviceId == null) {
            newDeviceId = "";
        }
        deviceId = newDeviceId;
        StoreHolder.INSTANCE.getStore().put("phone_info","deviceId",newDeviceId);
    }

    @Override
    public String toString() {
        // Gson serializes this object's fields, those inherited from PhoneInfo included, so the
        // JSON carries every value held here.
        return JsonHolder.GSON.toJson(PhoneInfoImp.this);
    }

    @Override
    public void setImei(String newImei) {
        // As with the other string setters, a repeated reference skips the store entirely, so
        // setImei(getImei()) makes no write.
        if (newImei == imei) {
            return;
        }
        if (newImei == null) {
            newImei = "";
        }
        imei = newImei;
        StoreHolder.INSTANCE.getStore().put("phone_info","imei",newImei);
    }

    @Override
    public void setImsi(String newImsi) {
        if (newImsi == imsi) {
            return;
        }
        if (newImsi == null) {
            newImsi = "";
        }
        imsi = newImsi;
        StoreHolder.INSTANCE.getStore().put("phone_info","imsi",newImsi);
    }

    @Override
    public void setInstallTime(long newInstallTime) {
        // A primitive long needs no identity or null check, so every call writes, even when the
        // value is unchanged.
        installTime = newInstallTime;
        StoreHolder.INSTANCE.getStore().put("phone_info","installTime",newInstallTime);
    }

    @Override
    public void setMac(String newMac) {
        if (newMac == mac) {
            return;
        }
        if (newMac == null) {
            newMac = "";
        }
        mac = newMac;
        StoreHolder.INSTANCE.getStore().put("phone_info","mac",newMac);
    }

    @Override
    public void setMeid(String newMeid) {
        if (newMeid == meid) {
            return;
        }
        if (newMeid == null) {
            newMeid = "";
        }
        meid = newMeid;
        StoreHolder.INSTANCE.getStore().put("phone_info","meid",newMeid);
    }

    @Override
    public void setNetIsp(String newNetIsp) {
        if (newNetIsp == netIsp) {
            return;
        }
        if (newNetIsp == null) {
            newNetIsp = "";
        }
        netIsp = newNetIsp;
        StoreHolder.INSTANCE.getStore().put("phone_info","netIsp",newNetIsp);
    }

    @Override
    public boolean isLazy() {
        // Reports not lazy, like the exit, free-chapter and message tables; the login,
        // read-setting and sign tables report true.
        return false;
    }

    @Override
    public String tableName() {
        // Returns the table string that every store call in this class uses; changing one without
        // the others would split the data across tables.
        return "phone_info";
    }
}

/*
 * Holds sign-related settings, counters and a map of SignUserRecord values keyed by string, and
 * mirrors them into the shared store under table "SignConf". Scalar setters assign the field and
 * write their key at once, and string setters skip a repeated reference and store null as "". The
 * map is a MultiHashMap built for table "SignConf", key "userSign". loadMulti creates and fills it
 * from the store, setUserSign replaces its contents in place, and saveMulti writes it along with
 * the nine other fields. setUserSign needs loadMulti to have run first, because the constructor
 * leaves the map null.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiHashMap;
import com.gallatec.multi.StoreHolder;
import com.gallatec.multi.JsonHolder;

import java.util.Map;

public final class SignConfImp implements IMultiData,SignConf {
    public String signScreenPageExposedCount;
    public boolean isInFirstCycle;
    public String cofId;
    public int popCount;
    public int showSignDlgCount;
    /**
     * Null until loadMulti assigns a MultiHashMap tied to table "SignConf" and key "userSign";
     * getUserSign hands out that same map.
     */
    public Map<String, SignUserRecord> userSign;
    public String signScreenPageExposedReadTime;
    public int interval;
    public int showCycleSignDlgCount;
    /**
     * Stored under key "IsAutoSign", not the field name; loadMulti, saveMulti and setAutoSign all
     * use that key.
     */
    public boolean autoSign;

    public SignConfImp() {
        super();
        signScreenPageExposedCount = "";
        isInFirstCycle = false;
        cofId = "";
        popCount = 0;
        showSignDlgCount = 0;
        userSign = null;
        signScreenPageExposedReadTime = "";
        interval = 0;
        showCycleSignDlgCount = 0;
        autoSign = false;
    }

    @Override
    public void setSignScreenPageExposedReadTime(String newSignScreenPageExposedReadTime) {
        // Skips the write when handed the reference already held. Null becomes "", so a null over
        // "5" leaves the field as "" and writes "" under its key.
        if (newSignScreenPageExposedReadTime == signScreenPageExposedReadTime) {
            return;
        }
        if (newSignScreenPageExposedReadTime == null) {
            newSignScreenPageExposedReadTime = "";
        }
        signScreenPageExposedReadTime = newSignScreenPageExposedReadTime;
        StoreHolder.INSTANCE.getStore().put("SignConf","signScreenPageExposedReadTime",newSignScreenPageExposedReadTime);
    }

    @Override
    public String getSignScreenPageExposedReadTime() {
        return signScreenPageExposedReadTime;
    }

    @Override
    public String getSignScreenPageExposedCount() {
        return signScreenPageExposedCount;
    }

    @Override
    public boolean isAutoSign() {
        return autoSign;
    }

    @Override
    public int getShowSignDlgCount() {
        return showSignDlgCount;
    }

    @Override
    public void setAutoSign(boolean newAutoSign) {
        autoSign = newAutoSign;
        StoreHolder.INSTANCE.getStore().put("SignConf","IsAutoSign",newAutoSign);
    }

    @Override
    public void setShowCycleSignDlgCount(int newShowCycleSignDlgCount) {
        showCycleSignDlgCount = newShowCycleSignDlgCount;
        StoreHolder.INSTANCE.getStore().put("SignConf","showCycleSignDlgCount",newShowCycleSignDlgCount);
    }

    @Override
    public void setShowSignDlgCount(int newShowSignDlgCount) {
        showSignDlgCount = newShowSignDlgCount;
        StoreHolder.INSTANCE.getStore().put("SignConf","showSignDlgCount",newShowSignDlgCount);
    }

    @Override
    public boolean isInFirstCycle() {
        return isInFirstCycle;
    }

    @Override
    public String getCofId() {
        return cofId;
    }

    @Override
    public void setUserSign(Map<String, SignUserRecord> newUserSign) {
        // Passing the map this object already holds returns early; otherwise its contents are
        // copied in. A null argument becomes an empty MultiHashMap, so setUserSign(null) simply
        // empties the current map. No store write is made here, unlike the other setters.
        if (newUserSign == userSign) {
            return;
        }
        if (newUserSign == null) {
            newUserSign = new MultiHashMap<>("SignConf","userSign");
        }
        // The persistent map is kept and only its contents are replaced
        userSign.clear();
        // Clearing first drops keys missing from the new map: {a, b} replaced by {b, c} ends as
        // {b, c} rather than {a, b, c}.
        userSign.putAll(newUserSign);
    }

    @Override
    public int getInterval() {
        return interval;
    }

    @Override
    public void loadMulti(boolean isRead) {
        // Strings get a non-null default through the null guard and scalars are unboxed, and the
        // map is rebuilt below on every load.
        signScreenPageExposedCount = StoreHolder.INSTANCE.getStore().get("SignConf","signScreenPageExposedCount",signScreenPageExposedCount == null ? "" : signScreenPageExposedCount);
        isInFirstCycle = StoreHolder.INSTANCE.getStore().get("SignConf","isInFirstCycle",isInFirstCycle).booleanValue();
        cofId = StoreHolder.INSTANCE.getStore().get("SignConf","cofId",cofId == null ? "" : cofId);
        popCount = StoreHolder.INSTANCE.getStore().get("SignConf","popCount",popCount).intValue();
        showSignDlgCount = StoreHolder.INSTANCE.getStore().get("SignConf","showSignDlgCount",showSignDlgCount).intValue();
        // A fresh map replaces any earlier one, so a map obtained from getUserSign before this
        // call no longer is the one this object holds.
        userSign = new MultiHashMap<>("SignConf","userSign");
        // Anonymous subclass keeps the generic value type for deserialization
        userSign.putAll(StoreHolder.INSTANCE.getStore().get("SignConf","userSign", new MultiHashMap<SignUserRecord>("SignConf","userSign") {}));
        signScreenPageExposedReadTime = StoreHolder.INSTANCE.getStore().get("SignConf","signScreenPageExposedReadTime",signScreenPageExposedReadTime == null ? "" : signScreenPageExposedReadTime);
        interval = StoreHolder.INSTANCE.getStore().get("SignConf","interval",interval).intValue();
        showCycleSignDlgCount = StoreHolder.INSTANCE.getStore().get("SignConf","showCycleSignDlgCount",showCycleSignDlgCount).intValue();
        autoSign = StoreHolder.INSTANCE.getStore().get("SignConf","IsAutoSign", autoSign).booleanValue();
    }

    @Override
    public int getPopCount() {
        return popCount;
    }

    @Override
    public void setInFirstCycle(boolean newInFirstCycle) {
        isInFirstCycle = newInFirstCycle;
        StoreHolder.INSTANCE.getStore().put("SignConf","isInFirstCycle",newInFirstCycle);
    }

    @Override
    public void setSignScreenPageExposedCount(String newSignScreenPageExposedCount) {
        if (newSignScreenPageExposedCount == signScreenPageExposedCount) {
            return;
        }
        if (newSignScreenPageExposedCount == null) {
            newSignScreenPageExposedCount = "";
        }
        signScreenPageExposedCount = newSignScreenPageExposedCount;
        StoreHolder.INSTANCE.getStore().put("SignConf","signScreenPageExposedCount",newSignScreenPageExposedCount);
    }

    /**
     * Returns the held map, not a copy, so changes made through it alter what saveMulti later
     * writes; before loadMulti it is null.
     */
    @Override
    public Map<String, SignUserRecord> getUserSign() {
        return userSign;
    }

    @Override
    public void setPopCount(int newPopCount) {
        popCount = newPopCount;
        StoreHolder.INSTANCE.getStore().put("SignConf","popCount",newPopCount);
    }

    @Override
    public void setCofId(String newCofId) {
        if (newCofId == cofId) {
            return;
        }
        if (newCofId == null) {
            newCofId = "";
        }
        cofId = newCofId;
        StoreHolder.INSTANCE.getStore().put("SignConf","cofId",newCofId);
    }

    @Override
    public void setInterval(int newInterval) {
        interval = newInterval;
        StoreHolder.INSTANCE.getStore().put("SignConf","interval",newInterval);
    }

    @Override
    public void saveMulti() {
        // Writes all ten keys from the current fields, including the whole userSign map under one
        // key. Values go out as they are, with no null-to-"" step.
        StoreHolder.INSTANCE.getStore().put("SignConf","signScreenPageExposedCount",signScreenPageExposedCount);
        StoreHolder.INSTANCE.getStore().put("SignConf","isInFirstCycle",isInFirstCycle);
        StoreHolder.INSTANCE.getStore().put("SignConf","cofId",cofId);
        StoreHolder.INSTANCE.getStore().put("SignConf","popCount",popCount);
        StoreHolder.INSTANCE.getStore().put("SignConf","showSignDlgCount",showSignDlgCount);
        StoreHolder.INSTANCE.getStore().put("SignConf","userSign",userSign);
        StoreHolder.INSTANCE.getStore().put("SignConf","signScreenPageExposedReadTime",signScreenPageExposedReadTime);
        StoreHolder.INSTANCE.getStore().put("SignConf","interval",interval);
        StoreHolder.INSTANCE.getStore().put("SignConf","showCycleSignDlgCount",showCycleSignDlgCount);
        StoreHolder.INSTANCE.getStore().put("SignConf","IsAutoSign", autoSign);
    }

    @Override
    public int getShowCycleSignDlgCount() {
        return showCycleSignDlgCount;
    }

    @Override
    public String toString() {
        // Gson serializes the fields, the userSign map included; while the map is still null, Gson
        // leaves it out by default.
        return JsonHolder.GSON.toJson(SignConfImp.this);
    }

    @Override
    public boolean isLazy() {
        // Reports lazy, as LoginConfImp and ReadSettingConfImp do.
        return true;
    }

    @Override
    public String tableName() {
        // Matches the "SignConf" string used in every store call and in the MultiHashMap
        // constructors.
        return "SignConf";
    }
}

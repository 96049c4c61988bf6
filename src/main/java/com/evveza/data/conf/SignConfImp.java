package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiHashMap;
import com.gallatec.multi.c_2;
import com.gallatec.multi.d_2;

import java.util.Map;

/**
 * Mixes plain fields with a map-backed userSign; the map is a MultiHashMap tied to table
 * "SignConf" and key "userSign".
 */
public final class SignConfImp implements IMultiData,SignConf {
    public String signScreenPageExposedCount;
    public boolean isInFirstCycle;
    public String cofId;
    public int popCount;
    public int showSignDlgCount;
    public Map<String, SignUserRecord> userSign;
    public String signScreenPageExposedReadTime;
    public int interval;
    public int showCycleSignDlgCount;
    public boolean autoSign;

    public SignConfImp() {
        super();
        signScreenPageExposedCount = "";
        isInFirstCycle = false;
        cofId = "";
        popCount = 0;
        showSignDlgCount = 0;
        // userSign stays null until loadMulti runs, so getUserSign and setUserSign rely on a prior
        // load.
        userSign = null;
        signScreenPageExposedReadTime = "";
        interval = 0;
        showCycleSignDlgCount = 0;
        autoSign = false;
    }

    @Override
    public void setSignScreenPageExposedReadTime(String newSignScreenPageExposedReadTime) {
        if (newSignScreenPageExposedReadTime == signScreenPageExposedReadTime) {
            return;
        }
        if (newSignScreenPageExposedReadTime == null) {
            newSignScreenPageExposedReadTime = "";
        }
        signScreenPageExposedReadTime = newSignScreenPageExposedReadTime;
        c_2.a.b().c("SignConf","signScreenPageExposedReadTime",newSignScreenPageExposedReadTime);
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
        // Persisted under "IsAutoSign", not "autoSign"; loadMulti and saveMulti use the same key.
        c_2.a.b().c("SignConf","IsAutoSign",newAutoSign);
    }

    @Override
    public void setShowCycleSignDlgCount(int newShowCycleSignDlgCount) {
        showCycleSignDlgCount = newShowCycleSignDlgCount;
        c_2.a.b().c("SignConf","showCycleSignDlgCount",newShowCycleSignDlgCount);
    }

    @Override
    public void setShowSignDlgCount(int newShowSignDlgCount) {
        showSignDlgCount = newShowSignDlgCount;
        c_2.a.b().c("SignConf","showSignDlgCount",newShowSignDlgCount);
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
        // Same reference means nothing to copy; clearing first would also empty the source.
        if (newUserSign == userSign) {
            return;
        }
        if (newUserSign == null) {
            // A null argument becomes an empty map, so the copy below just clears the stored
            // entries.
            newUserSign = new MultiHashMap<>("SignConf","userSign");
        }
        // The persistent map is kept and only its contents are replaced
        userSign.clear();
        userSign.putAll(newUserSign);
    }

    @Override
    public int getInterval() {
        return interval;
    }

    @Override
    public void loadMulti(boolean isRead) {
        c_2 multiStore = c_2.a;
        signScreenPageExposedCount = multiStore.b().a("SignConf","signScreenPageExposedCount",signScreenPageExposedCount == null ? "" : signScreenPageExposedCount);
        isInFirstCycle = multiStore.b().a("SignConf","isInFirstCycle",isInFirstCycle).booleanValue();
        cofId = multiStore.b().a("SignConf","cofId",cofId == null ? "" : cofId);
        popCount = multiStore.b().a("SignConf","popCount",popCount).intValue();
        showSignDlgCount = multiStore.b().a("SignConf","showSignDlgCount",showSignDlgCount).intValue();
        // A new MultiHashMap replaces any earlier one, so references previously returned by
        // getUserSign no longer track this object.
        userSign = new MultiHashMap<>("SignConf","userSign");
        // Anonymous subclass keeps the generic value type for deserialization
        userSign.putAll(multiStore.b().a("SignConf","userSign", new MultiHashMap<SignUserRecord>("SignConf","userSign") {}));
        signScreenPageExposedReadTime = multiStore.b().a("SignConf","signScreenPageExposedReadTime",signScreenPageExposedReadTime == null ? "" : signScreenPageExposedReadTime);
        interval = multiStore.b().a("SignConf","interval",interval).intValue();
        showCycleSignDlgCount = multiStore.b().a("SignConf","showCycleSignDlgCount",showCycleSignDlgCount).intValue();
        autoSign = multiStore.b().a("SignConf","IsAutoSign", autoSign).booleanValue();
    }

    @Override
    public int getPopCount() {
        return popCount;
    }

    @Override
    public void setInFirstCycle(boolean newInFirstCycle) {
        isInFirstCycle = newInFirstCycle;
        c_2.a.b().c("SignConf","isInFirstCycle",newInFirstCycle);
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
        c_2.a.b().c("SignConf","signScreenPageExposedCount",newSignScreenPageExposedCount);
    }

    @Override
    public Map<String, SignUserRecord> getUserSign() {
        return userSign;
    }

    @Override
    public void setPopCount(int newPopCount) {
        popCount = newPopCount;
        c_2.a.b().c("SignConf","popCount",newPopCount);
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
        c_2.a.b().c("SignConf","cofId",newCofId);
    }

    @Override
    public void setInterval(int newInterval) {
        interval = newInterval;
        c_2.a.b().c("SignConf","interval",newInterval);
    }

    @Override
    public void saveMulti() {
        c_2 multiStore = c_2.a;
        multiStore.b().c("SignConf","signScreenPageExposedCount",signScreenPageExposedCount);
        multiStore.b().c("SignConf","isInFirstCycle",isInFirstCycle);
        multiStore.b().c("SignConf","cofId",cofId);
        multiStore.b().c("SignConf","popCount",popCount);
        multiStore.b().c("SignConf","showSignDlgCount",showSignDlgCount);
        // The whole map is written as one value under "userSign", alongside any per-entry writes
        // the map makes.
        multiStore.b().c("SignConf","userSign",userSign);
        multiStore.b().c("SignConf","signScreenPageExposedReadTime",signScreenPageExposedReadTime);
        multiStore.b().c("SignConf","interval",interval);
        multiStore.b().c("SignConf","showCycleSignDlgCount",showCycleSignDlgCount);
        multiStore.b().c("SignConf","IsAutoSign", autoSign);
    }

    @Override
    public int getShowCycleSignDlgCount() {
        return showCycleSignDlgCount;
    }

    @Override
    public String toString() {
        return d_2.b.toJson(SignConfImp.this);
    }

    /**
     * Lazy, so loading is deferred, which is why userSign may still be null before first use.
     */
    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public String tableName() {
        return "SignConf";
    }
}

/*
 * Holds process-wide app state in one singleton: running and display modes, agreement acceptance,
 * the last BI login day, SDK init flags and a one-shot deeplink channel. attachContext must run
 * once a context exists to load the persisted agreement, login day and running mode. Before that,
 * the constructor defaults apply and saveLoginDay persists nothing. Changing the running mode
 * clears user caches around guest mode and persists the new mode.
 */
package com.evveza.data;

import android.content.Context;

import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppState {
    public static volatile AppState instance = new AppState();
    public static final AppChannel AppChannel = com.evveza.data.AppChannel.INSTANCE;
    private Context context;
    private int runningMode; // 1 普通模式  2 游客模式  3 青少年模式
    private int displayMode;
    private boolean initialized;
    //协议是否同意
    private boolean agreementAccepted;
    /**
     * Wall-clock milliseconds set by markActiveTime; zero until first marked.
     */
    private long lastActiveTime;
    private String biLoginDay = "";
    private boolean talkingDataInit;
    private boolean pullActDialogShown;
    private boolean oppoSdkInit;
    private String deeplinkChannel;
    private boolean deeplinkConsumed;

    public int getDisplayMode() {
        return displayMode;
    }

    /**
     * Hands out the deeplink channel once; each later call returns an empty string, even if
     * setDeeplinkChannel stores a new one.
     */
    public String takeDeeplinkChannel() {
        if (deeplinkConsumed) {
            return "";
        }
        deeplinkConsumed = true;
        return deeplinkChannel;
    }

    public int getRunningMode() {
        return runningMode;
    }

    public AppState() {
        agreementAccepted = false;
        talkingDataInit = false;
        initialized = false;
        deeplinkChannel = "";
        deeplinkConsumed = false;
        oppoSdkInit = false;
        runningMode = 1;
        displayMode = 1;
        if (context != null) {
            String packageName = context.getPackageName();
            boolean agreement = KVStore.instance.getValue(packageName, "user_agreement", false);
            boolean privacyAgreement = KVStore.instance.getValue(packageName, "user_privacy_next", false);
            agreementAccepted = agreement && privacyAgreement;
            biLoginDay = KVStore.instance.getValue(packageName, "key_bi_login_day", "");
            runningMode = KVStore.instance.getValue(packageName, "key_running_mode", 1);
        }
    }

    /**
     * A null context is ignored. Agreement counts as accepted only when both stored flags are
     * true, and these values come from the KVStore table named after the package.
     */
    public void attachContext(Context context) {
        if (context == null) {
            return;
        }
        this.context = context;
        String packageName = context.getPackageName();
        boolean agreement = KVStore.instance.getValue(packageName, "user_agreement", false);
        boolean privacyAgreement = KVStore.instance.getValue(packageName, "user_privacy_next", false);
        agreementAccepted = agreement && privacyAgreement;
        biLoginDay = KVStore.instance.getValue(packageName, "key_bi_login_day", "");
        // read from the store setRunningMode writes it to
        runningMode = DefaultKV.getInstance(context).getValue("key_running_mode", 1);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public Boolean getAgreementAccepted() {
        return agreementAccepted;
    }

    /**
     * Compares today's local date, formatted as yyyy-MM-dd, with the saved day; an empty saved
     * day, as before any saveLoginDay, always counts as new.
     */
    public boolean isNewLoginDay() {
        String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date().getTime());
        return !biLoginDay.equals(format);
    }

    public boolean isOppoSdkInit() {
        return oppoSdkInit;
    }

    public boolean isPullActDialogShown() {
        return pullActDialogShown;
    }

    public boolean isTalkingDataInit() {
        return talkingDataInit;
    }

    /**
     * True within 4000 ms of the last markActiveTime: 3999 ms later is true, 4000 ms is false.
     */
    public boolean isRecentlyResumed() {
        return System.currentTimeMillis() - lastActiveTime < 4000;
    }

    /**
     * Always updates the day in memory, but persists it only after attachContext has set a
     * context.
     */
    public void saveLoginDay() {
        biLoginDay = new SimpleDateFormat("yyyy-MM-dd").format(new Date().getTime());
        if (context != null) {
            String packageName = context.getPackageName();
            KVStore.instance.putValue(packageName, "key_bi_login_day", biLoginDay);
        }
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setDeeplinkChannel(String deeplinkChannel) {
        this.deeplinkChannel = deeplinkChannel;
    }

    public void setOppoSdkInit(boolean oppoSdkInit) {
        this.oppoSdkInit = oppoSdkInit;
    }

    public void setRunningMode(int mode) {
        if (this.runningMode == mode) {
            return;
        }
        // Entering or leaving mode 2 or 4 drops the phone info and the cached user; a switch such
        // as 1 to 3 keeps them.
        if (mode == 2 || this.runningMode == 2 || mode == 4 || this.runningMode == 4) {
            UserCache.instance.setPhoneInfo(null);
            AccountManager.instance.clearUserInfo();
        }
        this.runningMode = mode;
        // getUserInfo may reload from file here, or return null in mode 2; its teen flag is then
        // synced, so mode 3 sets isTeen to true and mode 1 sets it to false.
        if (AccountManager.instance.getUserInfo() != null) {
            AccountManager.instance.getUserInfo().isTeen = runningMode == 3;
        }
        // Persisted to DefaultKV, which attachContext reads back.
        DefaultKV.getInstance(Util.getApp().getApplicationContext()).putValue("key_running_mode", mode);
    }

    public void setPullActDialogShown(boolean pullActDialogShown) {
        this.pullActDialogShown = pullActDialogShown;
    }

    public void markActiveTime() {
        lastActiveTime = System.currentTimeMillis();
    }

    public void setTalkingDataInit(boolean talkingDataInit) {
        this.talkingDataInit = talkingDataInit;
    }

    public void setAgreementAccepted(Boolean agreementAccepted) {
        this.agreementAccepted = agreementAccepted;
    }
}

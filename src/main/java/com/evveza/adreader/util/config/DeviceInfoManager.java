/*
 * Caches device details for the app in one shared instance. It keeps a user-agent string used as
 * the device uuid, display metrics with a density scale, two ids persisted in SettingsStore, and
 * the PhoneInfo record held in UserCache. loadUserInfo resolves PhoneInfo in this order: the
 * cache, DataStore, a JSON device-info file, and finally AppHelper. setAdIds, saveImei and
 * fillDeviceIds then change the object returned by getUserInfo in place. Both instance getters
 * create the same instance, and the constructor ignores its context.
 */
package com.evveza.adreader.util.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.gallatec.multi.DataStore;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bi.DeviceIdBean;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.io.FileManager;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYPermissionUtil;
import com.evveza.data.AppState;
import com.evveza.data.UserCache;
import com.evveza.data.conf.PhoneInfo;
import com.evveza.sea.ad.helper.DeviceUa;

public class DeviceInfoManager {
    private static volatile DeviceInfoManager instance;

    private String deviceUuid;

    private DisplayMetrics displayMetrics;

    private float density;

    private String imei;

    private String oaid;

    private boolean haveWelfarePage = true;

    private boolean positioningWelfare = false;

    public long launchTime = 0;

    public static DeviceInfoManager getInstance() {
        if (instance == null) {
            synchronized (DeviceInfoManager.class) {
                if (instance == null) {
                    instance = new DeviceInfoManager(EvveZaApplication.getContext());
                }
            }
        }
        return instance;
    }

    public static DeviceInfoManager getInstanceWithContext(Context context) {
        if (instance == null) {
            synchronized (DeviceInfoManager.class) {
                if (instance == null) {
                    instance = new DeviceInfoManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Loads once. loadDeviceUuid stores "" when no user agent is available, so a missing agent is
     * not retried.
     */
    public synchronized String getDeviceUuid() {
        if (deviceUuid == null) {
            loadDeviceUuid();
        }
        return deviceUuid;
    }

    private DeviceInfoManager(Context context) {
    }

    /**
     * Stores the application's metrics first so the nested call returns them directly. Density is
     * the dpi divided by 480, so 480 dpi gives 1.0 and 320 dpi about 0.67.
     */
    public DisplayMetrics getDisplayMetrics() {
        if (displayMetrics == null) {
            DisplayMetrics displayMetrics = EvveZaApplication.getContext().getResources().getDisplayMetrics();
            setDisplayMetrics(displayMetrics);
            density = getInstance().getDisplayMetrics().densityDpi / 480f;
        }
        return displayMetrics;
    }

    public PhoneInfo getUserInfo() {
        return loadUserInfo(EvveZaApplication.getContext());
    }

    /**
     * In running modes 2 and 4 a fresh record from AppHelper is cached without using DataStore or
     * the lock. Otherwise a DataStore record with an install time above 0 wins. Failing that, the
     * device-info file is used, then AppHelper. A missing utId or install time is filled in, and
     * the result is stored in DataStore and read back, so the cached object is the one DataStore
     * returns.
     */
    public PhoneInfo loadUserInfo(Context context) {
        if (UserCache.instance.getPhoneInfo() == null) {
            if (AppState.instance.getRunningMode() == 2 || AppState.instance.getRunningMode() == 4) {
                UserCache.instance.setPhoneInfo(AppHelper.getPhoneInfoWithContext(context));
                return UserCache.instance.getPhoneInfo();
            } else {
                synchronized (this) {
                    if (UserCache.instance.getPhoneInfo() != null) {
                        return UserCache.instance.getPhoneInfo();
                    }
                    DataStore dataStore = DataStore.INSTANCE;
                    PhoneInfo dataStoreWork = dataStore.get(PhoneInfo.class);
                    if (dataStoreWork.getInstallTime() > 0) {
                        UserCache.instance.setPhoneInfo(dataStoreWork);
                        return dataStoreWork;
                    }
                    String fileString = FileManager.getDeviceInfoFile(context);
                    PhoneInfo data = null;
                    if (!TextUtils.isEmpty(fileString)) {
                        data = Util.Gson.fromJson(fileString, PhoneInfo.class);
                    }
                    if (data == null || data.getInstallTime() < 1) {
                        data = AppHelper.getPhoneInfo();
                    }
                    if (TextUtils.isEmpty(data.getUtId()) || data.getInstallTime() == 0) {
                        data.setUtId(AppHelper.getUtId(context, data));
                        data.setInstallTime(AppHelper.getInstallTimeSeconds(context));
                    }
                    dataStore.put(PhoneInfo.class, data);
                    dataStoreWork = dataStore.get(PhoneInfo.class);
                    UserCache.instance.setPhoneInfo(dataStoreWork);
                    return dataStoreWork;
                }
            }
        } else {
            return UserCache.instance.getPhoneInfo();
        }
    }

    /**
     * A value of 0 means the metrics have not been read yet.
     */
    public float getDensity() {
        if (density == 0) {
            getDisplayMetrics();
        }
        return density;
    }

    /**
     * The field named imei caches the BI source channel id from SettingsStore.
     */
    public String getImei() {
        if (imei == null) {
            imei = SettingsStore.getBiSourceChannelId();
        }
        return imei;
    }

    public String getOaid() {
        if (oaid == null) {
            oaid = SettingsStore.getBiSourceUdidId();
        }
        return oaid;
    }

    public boolean isHaveWelfarePage() {
        return haveWelfarePage;
    }

    public boolean isPositioningWelfare() {
        return positioningWelfare;
    }

    /**
     * An incoming id overwrites the cached value and is persisted only when it is non-empty and
     * differs from the current value. The getImei and getOaid calls load the stored value before
     * the comparison.
     */
    public void updateDeviceIds(DeviceIdBean deviceIdBean) {
        if (!TextUtils.isEmpty(deviceIdBean.channelId)) {
            if (!deviceIdBean.channelId.equals(getImei())) {
                imei = deviceIdBean.channelId;
                SettingsStore.setBiSourceChannelId(imei);
            }
        }

        if (!TextUtils.isEmpty(deviceIdBean.udidId)) {
            if (!deviceIdBean.udidId.equals(getOaid())) {
                oaid = deviceIdBean.udidId;
                SettingsStore.setBiSourceUdidId(oaid);
            }
        }
    }

    public void setDisplayMetrics(DisplayMetrics displayMetrics) {
        this.displayMetrics = displayMetrics;
    }

    public void setHaveWelfarePage(boolean haveWelfarePage) {
        this.haveWelfarePage = haveWelfarePage;
    }

    /**
     * Changes the PhoneInfo held in UserCache, loading it first if needed.
     */
    public void setAdIds(String oaid, String aaid) {
        PhoneInfo phoneInfo = getUserInfo();
        phoneInfo.setOaId(oaid);
        phoneInfo.setAaId(aaid);
    }

    public void setPositioningWelfare(boolean positioningWelfare) {
        this.positioningWelfare = positioningWelfare;
    }

    public synchronized void loadDeviceUuid() {
        String ua = AppHelper.getUserAgent();
        if (!TextUtils.isEmpty(ua)) {
            deviceUuid = ua;
            DeviceUa.setUa(ua);
        } else {
            deviceUuid = "";
        }
    }

    /**
     * Leaves PhoneInfo unchanged when the read-phone-state permission is missing.
     */
    public void saveImei() {
        if (!YYPermissionUtil.isHaveReadPhoneState(EvveZaApplication.getContext())) {
            return;
        }
        String imei = Util.Device.getIMEI();
        getInstance().getUserInfo().setImei(imei);
    }

    /**
     * Each id is filled only if PhoneInfo has none yet and the argument is non-empty, so existing
     * ids are never replaced. For example, a stored Android id of "a" stays, while an empty one
     * takes the new value.
     */
    public void fillDeviceIds(String imei, String androidId, String oaid, String mac) {
        if (TextUtils.isEmpty(getUserInfo().getImei()) && !TextUtils.isEmpty(imei)) {
            getInstance().getUserInfo().setImei(imei);
        }

        if (TextUtils.isEmpty(getUserInfo().getAndroidId()) && !TextUtils.isEmpty(androidId)) {
            getInstance().getUserInfo().setAndroidId(androidId);
        }

        if (TextUtils.isEmpty(getUserInfo().getOaId()) && !TextUtils.isEmpty(oaid)) {
            getInstance().getUserInfo().setOaId(oaid);
        }

        if (TextUtils.isEmpty(getUserInfo().getMac()) && !TextUtils.isEmpty(mac)) {
            getInstance().getUserInfo().setMac(mac);
        }
    }
}

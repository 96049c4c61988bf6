/*
 * Supplies device and app identifiers for the ad code, each getter checking a static field, then
 * the configured DeviceInfoSource, then a local fallback, and storing the result. Once a field
 * holds a non-null value it is returned for the rest of the process, even when that value is
 * empty. A fallback that returns null leaves the field null, so the next call runs both lookups
 * again. getBootId and getLanguage skip the cache and read the device on every call.
 */
package app.ad.util;

import android.text.TextUtils;

import com.evveza.adreader.util.AdConfigCrypt;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.net.YYNet;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYPhoneUtil;
import com.evveza.sea.ad.AdManager;

import app.ad.api.core.AdBidFilter;

// Each value is taken from the configured device info source first and falls back to the device itself.
public class DeviceIdUtil {

    /**
     * Static caches shared by all callers; null means not yet resolved, while an empty string is
     * kept as a final answer.
     */
    static String androidId;
    static String bootId;
    static String imei;
    static String ip;
    static String serialNumber;
    static String macAddress;
    static String uniqueId;
    static String userAgent;
    static String appInfo;

    public static String getAndroidId(){
        if (androidId != null) {
            return androidId;
        }

        androidId = AdBidFilter.AdConfigFlags.DeviceInfoSource.getAndroidId();
        if (TextUtils.isEmpty(androidId)) {
            androidId = Util.Device.getAndroidID();
        }

        return androidId;
    }

    /**
     * Reads the boot id fresh on each call, unlike getCachedBootId, which keeps the first non-null
     * value.
     */
    public static String getBootId(){
       return Util.Device.getBootId();
    }

    public static String getCachedBootId(){
        if (bootId != null) {
            return bootId;
        }

        bootId = AdBidFilter.AdConfigFlags.DeviceInfoSource.getBootId();
        if (TextUtils.isEmpty(bootId)) {
            bootId = Util.Device.getBootId();
        }

        return bootId;
    }

    public static String getImei(){

        if (imei != null) {
            return imei;
        }

        imei = AdBidFilter.AdConfigFlags.DeviceInfoSource.getImei();
        if (TextUtils.isEmpty(imei)) {
            imei = DeviceCache.getIMEI(AdBidFilter.getContext());
        }

        return imei;
    }

    public static String getIp(){
        if(ip != null){
            return ip;
        }

        ip = AdBidFilter.AdConfigFlags.DeviceInfoSource.getIp();
        if(TextUtils.isEmpty(ip)){
            // Network fallback; a null result becomes "" so it is cached and later calls skip both
            // lookups, which also means getIp never returns null.
            ip = YYNet.getIp();
            if(ip == null){
                ip = "";
            }
        }
        return ip;
    }

    public static String getSerialNumber(){
        if (serialNumber != null) {
            return serialNumber;
        }

        serialNumber = AdBidFilter.AdConfigFlags.DeviceInfoSource.getSerialNumber();
        // There is no device fallback here: an empty source value is cached as "", so the source
        // is never asked again.
        if (TextUtils.isEmpty(serialNumber)) {
            serialNumber = "";
        }

        return serialNumber;
    }

    public static String getLanguage(){
        return Util.App.getCurrentLocale().getLanguage();
    }

    public static String getMacAddress(){
        if(macAddress != null){
            return macAddress;
        }

        macAddress = AdBidFilter.AdConfigFlags.DeviceInfoSource.getMacAddress();
        if(TextUtils.isEmpty(macAddress)){
            macAddress = DeviceCache.getMacAddress();
        }

        return macAddress;
    }

    public static String getOaid(){
        if (uniqueId != null) {
            return uniqueId;
        }

        uniqueId = AdBidFilter.AdConfigFlags.DeviceInfoSource.getUniqueId();
        if (TextUtils.isEmpty(uniqueId)) {
            // When the source has no value, the channel name from AdManager is returned and cached
            // under uniqueId.
            uniqueId = AdManager.getChannelName();
        }

        return uniqueId;
    }

    public static String getUserAgent(){
        if(userAgent != null){
            return userAgent;
        }

        userAgent = AdBidFilter.AdConfigFlags.DeviceInfoSource.getUserAgent();
        if(TextUtils.isEmpty(userAgent)){
            // The ad mode is read only on the first call that yields a non-null agent, so a later
            // mode change does not alter the cached value.
            userAgent = YYPhoneUtil.getUserAgent(AdBidFilter.getContext(), AdManager.getAdMode());
        }

        return userAgent;
    }

    public static String getUpdateMark() {
        if(appInfo != null){
            return appInfo;
        }

        appInfo = AdBidFilter.AdConfigFlags.DeviceInfoSource.getAppInfo();
        if(TextUtils.isEmpty(appInfo)){
            // Fallback asks AdConfigCrypt.getSignatureTime with the application context.
            appInfo = AdConfigCrypt.getSignatureTime(AdManager.getAppContext());
        }

        return appInfo;
    }
}

package app.ad.sdk.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Switches of the app's own ad-API layer, set from the init config by AdBidFilter.init.
 */
public class AdConfigFlags {

    /** Logs the tracking hits of the API ads. */
    public boolean logEnabled;

    /** Process-wide switches read by the HTTP helpers. */
    public static class Global {
        public static boolean debug;
    }

    /**
     * Device ids the host supplies in place of the device's own (put by key: androidId, bootId,
     * imei, ip, serialNumber, macAddress, uniqueId, userAgent, appInfo). A missing id is null, and
     * DeviceIdUtil then reads the device.
     */
    public static class DeviceInfoSource {
        static final Map<String, String> ids = new HashMap<>();

        public static void put(String key, String value) {
            ids.put(key, value);
        }

        public static String getAndroidId() {
            return ids.get("androidId");
        }

        public static String getBootId() {
            return ids.get("bootId");
        }

        public static String getImei() {
            return ids.get("imei");
        }

        public static String getIp() {
            return ids.get("ip");
        }

        public static String getSerialNumber() {
            return ids.get("serialNumber");
        }

        public static String getMacAddress() {
            return ids.get("macAddress");
        }

        public static String getUniqueId() {
            return ids.get("uniqueId");
        }

        public static String getUserAgent() {
            return ids.get("userAgent");
        }

        public static String getAppInfo() {
            return ids.get("appInfo");
        }
    }
}

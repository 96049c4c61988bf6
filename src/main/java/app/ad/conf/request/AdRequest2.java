/*
 * Builds the body of an ad request. The top level holds request, app and user identifiers, and an
 * AdInfo holds the ad size, app details and many device, network and identifier readings. Nearly
 * every value is read in a field initializer. These run after the BaseAdRequest constructor and
 * before the constructor body, so each new instance takes a fresh snapshot and the constructor
 * only adds the slot values. The SerializedName annotations set the Gson keys, so renaming a Java
 * field leaves the JSON unchanged. The static helpers at the end supply the carrier code, the
 * connection code and a JSON map of IPv6 addresses.
 */
package app.ad.conf.request;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.net.YYNet;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYAppUtil;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.helper.DeviceUa;

import app.ad.api.core.AdBidFilter;
import ad.bidding.core.BidParams;
import app.ad.sdk.core.request.BaseAdRequest;
import ads.core.AdSlot;
import app.ad.util.DeviceIdUtil;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public class AdRequest2 extends BaseAdRequest {
    /**
     * A random UUID without dashes, 32 hex characters, new for each instance. getId returns it,
     * and ConfAdProvider passes the same value to AdLoader.postList.
     */
    @SerializedName("id")
    public String uuid = UUID.randomUUID().toString().replace("-", "");

    @Override
    public String getId() {
        return uuid;
    }

    @SerializedName("platId")
    public int platId = 9;
    /**
     * From here on, values are read from AdBidFilter.getContext() and AdManager when the object is
     * built, not when the JSON is written.
     */
    @SerializedName("appId")
    public String appId = YYAppUtil.getPackageName(AdBidFilter.getContext());
    /**
     * channelId and srcChannelId are both filled from AdManager.getAdKey().
     */
    @SerializedName("channelId")
    public String channelId = AdManager.getAdKey();
    @SerializedName("version")
    public String appVersion = YYAppUtil.getAppVersionName(AdBidFilter.getContext());
    @SerializedName("verCode")
    public int appVerCode = YYAppUtil.getAppVersionCode(AdBidFilter.getContext());
    @SerializedName("oaid")
    public String oaid = AdManager.getDeviceExtraId();
    @SerializedName("deviceId")
    public String deviceId = AdManager.getDeviceId();
    @SerializedName("ip")
    public String ip = YYNet.getIp();
    @SerializedName("userId")
    public String userId = AdManager.getUserId();
    @SerializedName("srcChannelId")
    public String srcChannelId = AdManager.getAdKey();
    @SerializedName("udid")
    public String udid = AdManager.getOsVersion();
    /**
     * These five fields have no initializer and are filled from the slot in the constructor.
     */
    @SerializedName("placeId")
    public String placeId;
    @SerializedName("requestId")
    public String requestId;
    @SerializedName("resId")
    public String resId;
    @SerializedName("siteId")
    public int siteId;
    @SerializedName("sId")
    public String sId;

    /**
     * Created eagerly along with its nested imp, app and device objects, so the constructor can
     * write imp.width and imp.height without null checks.
     */
    @SerializedName("adInfo")
    public AdInfo adInfo = new AdInfo();

    /**
     * Copies the slot's place, size, session, site, book and request values; bookId goes through
     * String.valueOf because resId is a string field.
     */
    public AdRequest2(@NotNull AdSlot apiSlot, @NotNull BidParams bridgeSlot) {
        super(apiSlot, bridgeSlot);

        this.placeId = apiSlot.placeId;
        this.adInfo.imp.width = apiSlot.width;
        this.adInfo.imp.height = apiSlot.height;
        this.sId = apiSlot.sessionId;
        this.siteId = apiSlot.siteId;
        this.resId = String.valueOf(apiSlot.bookId);
        this.requestId = apiSlot.yyRequestId;
    }

    /**
     * Groups the objects serialized under "adInfo": imp for the slot size, app for package data,
     * and device for hardware, network and identifier values.
     */
    public static class AdInfo {

        @SerializedName("imp")
        public ImpInfo imp = new ImpInfo();

        @SerializedName("app")
        public AppInfo app = new AppInfo();

        @SerializedName("device")
        public DeviceInfo device = new DeviceInfo();

        /**
         * Holds the requested ad height and width, which stay 0 until the AdRequest2 constructor
         * copies them from the slot.
         */
        public static class ImpInfo {
            @SerializedName("h")
            public int height;

            @SerializedName("w")
            public int width;
        }

        /**
         * name and bundle both hold the package name; the fields without an initializer start
         * null.
         */
        public static class AppInfo {
            @SerializedName("appscheme")
            public String appScheme;

            @SerializedName("name")
            public String name = YYAppUtil.getPackageName(AdBidFilter.getContext());

            @SerializedName("bundle")
            public String bundle = YYAppUtil.getPackageName(AdBidFilter.getContext());

            @SerializedName("ver")
            public String version = YYAppUtil.getAppVersionName(AdBidFilter.getContext());
            @SerializedName("appstoreversion")
            public String appStoreVersion;

            @SerializedName("gid")
            public String gid;
            @SerializedName("publisher")
            public String publisher;
        }

        /**
         * Initializers run in declaration order each time a DeviceInfo is built. Each md5 field
         * calls its source again rather than reusing the raw field above it.
         */
        public static class DeviceInfo {
            @SerializedName("platform")
            public int platform = 2;

            @SerializedName("androididmd5")
            public String androidIdMd5 = YYUtils.md5(Util.Device.getAndroidID());
            @SerializedName("androidid")
            public String androidId = Util.Device.getAndroidID();

            @SerializedName("type")
            public int type;

            @SerializedName("mac3")
            public String mac3;
            @SerializedName("mac4")
            public String mac4;

            @SerializedName("devicetype")
            public int deviceType = 0;

            @SerializedName("make")
            public String make = Build.BRAND;

            @SerializedName("updatetime")
            public String updateTime;

            @SerializedName("os")
            public String os = "android";

            @SerializedName("osv")
            public String osVersion = Build.VERSION.RELEASE;

            @SerializedName("ua")
            public String userAgent = DeviceUa.getUa();

            /**
             * lon and lat have no initializer and stay 0 unless assigned.
             */
            @SerializedName("lon")
            public int lon;

            @SerializedName("lat")
            public int lat;

            @SerializedName("dpi")
            public String dpi = String.valueOf(Util.Size.getDPI());

            @SerializedName("ppi")
            public String ppi = String.valueOf(YYScreenUtil.getDisplayMetrics(AdManager.getAppContext()).densityDpi);

            @SerializedName("density")
            public String density = String.valueOf(Util.Size.getDensity());

            @SerializedName("orientation")
            public String orientation = String.valueOf(1);

            @SerializedName("h")
            public int screenHeight = YYScreenUtil.getHeight(AdManager.getAppContext());

            @SerializedName("w")
            public int screenWidth = YYScreenUtil.getWidth(AdManager.getAppContext());

            /**
             * The codes come from getCarrierType and getConnectionType at the end of the outer
             * class.
             */
            @SerializedName("carrier")
            public String carrier = getCarrierType();

            @SerializedName("connectiontype")
            public int connectionType = getConnectionType();

            @SerializedName("mac")
            public String mac = DeviceCache.getMacAddress();

            @SerializedName("macmd5")
            public String macMd5 = YYUtils.md5(DeviceCache.getMacAddress());

            @SerializedName("idfa")
            public String idfa;

            @SerializedName("model")
            public String model = Build.MODEL;

            @SerializedName("idfamd5")
            public String idfaMd5;

            @SerializedName("imei")
            public String imei = DeviceCache.getIMEI(AdManager.getAppContext());

            @SerializedName("imeimd5")
            public String imeiMd5 = YYUtils.md5(DeviceCache.getIMEI(AdManager.getAppContext()));

            @SerializedName("oaid")
            public String oaid = AdManager.getDeviceExtraId();

            @SerializedName("oaidmd5")
            public String oaidMd5 = YYUtils.md5(AdManager.getDeviceExtraId());

            @SerializedName("idfv")
            public String idfv;

            @SerializedName("idfvmd5")
            public String idfvMd5;

            @SerializedName("caid")
            public String caid;

            @SerializedName("aaid")
            public String aaid;

            /**
             * Reads make, which is set earlier in the same object. Java rejects an initializer
             * that reads a field declared later by simple name, so this line must stay below make.
             */
            @SerializedName("brand")
            public String brand = make;

            /**
             * Uses YYNet.getIp(), the same source as the top-level ip field.
             */
            @SerializedName("ipv4")
            public String ipv4 = YYNet.getIp();

            /**
             * Holds JSON object text, not a single address: each up, non-virtual interface name
             * mapped to its non-loopback, non-link-local IPv6 addresses.
             */
            @SerializedName("ipv6")
            public String ipv6 = getIpAddressesJson();

            @SerializedName("bootmark")
            public String bootMark = DeviceIdUtil.getBootId();

            @SerializedName("updatemark")
            public String updateMark = DeviceIdUtil.getUpdateMark();

            @SerializedName("boottime")
            public String bootTime;

            @SerializedName("language")
            public String language = Util.App.getCurrentLocale().getLanguage();

            /**
             * Each of these four fields is filled only when its DeviceCache brand check is true,
             * and is null otherwise.
             */
            @SerializedName("vivostorever")
            public String vivoStoreVer = DeviceCache.isVivo() ? DeviceCache.getVivoAgVersionCode(AdManager.getAppContext()) : null;

            @SerializedName("oppostorever")
            public String oppoStoreVer = DeviceCache.isOppo() ? DeviceCache.getOppoAgVersionCode(AdManager.getAppContext()) : null;

            @SerializedName("vercodeofhms")
            public String hmsCoreVer = DeviceCache.isHuaWei() ? DeviceCache.getHMSCore(AdManager.getAppContext()) : null;

            @SerializedName("vercodeofag")
            public String agVersionCode = DeviceCache.isHuaWei() ? DeviceCache.directGetAgVersionCode(AdManager.getAppContext()) : null;

            /**
             * The remaining fields have no initializer and start null.
             */
            @SerializedName("timezone")
            public String timezone;

            @SerializedName("startuptime")
            public String startupTime;

            @SerializedName("memory")
            public String memory;

            @SerializedName("harddisk")
            public String harddisk;
            @SerializedName("devicename")
            public String deviceName;
            @SerializedName("devicenamemd5")
            public String deviceNameMd5;

        }
    }

    /**
     * Returns an empty map if the interface list cannot be read, and treats an interface whose
     * isUp call throws as down. Only IPv6 addresses that are not wildcard, link-local or loopback
     * are kept. Interfaces with no such address, or with no name, are left out, so the map can be
     * empty.
     */
    private static Map<String, List<String>> collectIpAddresses() {
        Map<String, List<String>> resultsMap = new HashMap<>();

        Enumeration<NetworkInterface> intfs;
        try {
            intfs = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException ignored) {
            return resultsMap;
        }
        while (intfs != null && intfs.hasMoreElements()) {
            NetworkInterface intf = intfs.nextElement();
            boolean isUp = false;
            try {
                isUp = intf.isUp();
            } catch (SocketException e) {
                e.printStackTrace();
            }
            if (isUp && !intf.isVirtual()) {
                Enumeration<InetAddress> inetAddresses = intf.getInetAddresses();
                List<String> item = new ArrayList<>();
                while (inetAddresses != null && inetAddresses.hasMoreElements()) {
                    InetAddress address = inetAddresses.nextElement();
                    if (address instanceof Inet6Address) {
                        if (!address.isAnyLocalAddress() &&
                                !address.isLinkLocalAddress() &&
                                !address.isLoopbackAddress()) {
                            String hostAddress = address.getHostAddress();
                            // Drops a zone suffix such as "%wlan0", keeping only the address text.
                            int percentIndex = hostAddress.indexOf('%');
                            if (percentIndex > 0) {
                                hostAddress = hostAddress.substring(0, percentIndex);
                            }
                            item.add(hostAddress);
                        }
                    }
                }
                String name = intf.getName();
                if (!TextUtils.isEmpty(name) && !item.isEmpty()) {
                    resultsMap.put(name, item);
                }
            }
        }
        return resultsMap;
    }

    /**
     * Checks the operator name in order and returns the code of the first check that matches, "1"
     * to "4", or "0" when none does.
     */
    private static String getCarrierType() {
        String carrierName = DeviceCache.getNetworkOperatorName();
        if (carrierName.contains(""))
            return "1";
        if (carrierName.contains(""))
            return "2";
        if (carrierName.contains(""))
            return "3";
        if (carrierName.contains(""))
            return "4";
        return "0";
    }

    /**
     * Ethernet maps to 1, Wi-Fi to 2 and unknown to 3, then 2G to 5G map to 4 to 7; any other type
     * falls out of the switch to 0. For example, a 4G connection is sent as 6.
     */
    private static int getConnectionType() {
        switch (Util.Network.getNetworkType()) {
            case NETWORK_ETHERNET:
                return 1;
            case NETWORK_WIFI:
                return 2;
            case NETWORK_5G:
                return 7;
            case NETWORK_4G:
                return 6;
            case NETWORK_3G:
                return 5;
            case NETWORK_2G:
                return 4;
            case NETWORK_UNKNOWN:
                return 3;
            default:
        }
        return 0;
    }

    /**
     * An empty map serializes as "{}"; any exception is printed and an empty string is returned
     * instead.
     */
    private static String getIpAddressesJson() {
        try {
            Map<String, List<String>> resultsMap = collectIpAddresses();
            return new Gson().toJson(resultsMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

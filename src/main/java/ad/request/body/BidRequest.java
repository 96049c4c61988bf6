/*
 * Builds the JSON body of a bid request. Java runs the field initializers right after
 * BaseAdRequest's constructor, so every request gets a new random id and one Imp with a default
 * Pmp deal. It also gets App, User and Device objects that read the package, version, user tags,
 * device identifiers, screen size, network, carrier and IPv6 addresses at that moment. The
 * constructor body then copies the slot's size, place id and bid floor into the single Imp, and
 * either removes its Pmp for direct buys or fills the first deal. The static helpers turn platform
 * readings into the numeric codes and JSON text those fields carry.
 */
package ad.request.body;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.YYUtils;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.net.YYNet;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYAppUtil;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.helper.DeviceUa;

import ad.bidding.core.BidParams;
import app.ad.sdk.core.request.BaseAdRequest;
import ads.core.AdSlot;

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

public class BidRequest extends BaseAdRequest {

    public static final int SETTLE_TYPE_DEFAULT = 1;
    public static final int SETTLE_TYPE_ALT = 2;

    /**
     * This is 32 lowercase hex characters: a random UUID with its four dashes removed.
     * getRequestId returns it, and AdRequester passes it on as the request id.
     */
    @SerializedName("id")
    public String bidId = UUID.randomUUID().toString().replace("-", "").toLowerCase();
    @SerializedName("api_ver")
    public String apiVersion = "3.2.1";
    @SerializedName("settle_type")
    public int settleType = SETTLE_TYPE_DEFAULT;
    @SerializedName("cur")
    public List<String> currencies = new ArrayList<String>(){{add("CNY");}};
    /**
     * Starts with exactly one Imp; the constructor reads index 0 and adds no others.
     */
    @SerializedName("imps")
    public List<Imp> impressions = new ArrayList<Imp>(){{add(new Imp());}};
    @SerializedName("app")
    public App app = new App();
    @SerializedName("user")
    public User user = new User();
    @SerializedName("device")
    public Device device = new Device();

    /**
     * The field initializers have already run when this body starts, so impressions, its Pmp and
     * the Device snapshot exist and can be filled in place.
     */
    public BidRequest(@NonNull AdSlot apiSlot, @NotNull BidParams bridgeSlot) {
        super(apiSlot, bridgeSlot);
        // A directBuy of true gives 1 and false gives 2.
        settleType = !apiSlot.directBuy ? SETTLE_TYPE_ALT : SETTLE_TYPE_DEFAULT;

        Imp imp = impressions.get(0);
        imp.width = apiSlot.width;
        imp.height = apiSlot.height;
        imp.adUnitId = apiSlot.placeId;
        // Dividing as a double keeps the fraction, so a slot floor of 250 is sent as 2.5.
        imp.bidFloor = ((double) apiSlot.bidFloor) / 100D;

        Pmp pmp = imp.pmp;
        // A direct buy sends no pmp at all. Otherwise the single default deal carries the slot's
        // deal id and the same floor as the impression.
        if (apiSlot.directBuy) {
            imp.pmp = null;
        } else {
            List<Pmp.Deal> deals = pmp.deals;
            // Index 0 exists because a new Pmp starts with one Deal.
            Pmp.Deal deal = deals.get(0);
            deal.dealId = apiSlot.dealId;
            deal.dealBidFloor = ((double) apiSlot.bidFloor) / 100D;
        }
    }

    @Override
    public String getRequestId() {
        return bidId;
    }

    /**
     * Read from AdManager's app context each time a BidRequest is created, so package, version
     * name and app name reflect the running app.
     */
    public static class App {
        @SerializedName("bundle")
        public String bundle = YYAppUtil.getPackageName(AdManager.getAppContext());
        @SerializedName("app_ver")
        public String appVersion = YYAppUtil.getAppVersionName(AdManager.getAppContext());
        @SerializedName("app_name")
        public String appName = YYAppUtil.getAppName(AdManager.getAppContext());
    }

    public static class User {
        /**
         * Gender and age go out as the same fixed codes on every request.
         */
        @SerializedName("gender")
        public String gender = "1100";
        @SerializedName("age")
        public String age = "1200";
        /**
         * Evaluated per request: 1301 when AdManager.isAdReady() is true, 1300 otherwise.
         */
        @SerializedName("vip")
        public String vip = AdManager.isAdReady() ? "1301" : "1300";
        /**
         * 兴趣标签 1401 ~ 1438
         */
        @SerializedName("keywords")
        public List<String> keywords = new ArrayList<String>() {{
            // The inclusive bounds give 38 tags, 1401 through 1438, added as strings.
            for (int i = 1401; i <= 1438; i++) {
                add("" + i);
            }
        }};
    }

    /**
     * Each field is read when Device is constructed, so each new BidRequest reads them again.
     */
    public static class Device {
        @SerializedName("ua")
        public String userAgent = DeviceUa.getUa();

        @SerializedName("geo")
        public Geo geo = new Geo();

        // internal static identification ⬇️
        @SerializedName("oaid")
        public String oaid = AdManager.getDeviceExtraId();
        /**
         * The IMEI is read twice, once sent raw and once hashed with YYUtils.md5 for imei_md5. The
         * MAC below follows the same pattern.
         */
        @SerializedName("imei")
        public String imei = DeviceCache.getIMEI(AdManager.getAppContext());
        @SerializedName("imei_md5")
        public String imeiMd5 = YYUtils.md5(DeviceCache.getIMEI(AdManager.getAppContext()));
        @SerializedName("mac")
        public String mac = DeviceCache.getMacAddress();
        @SerializedName("mac_md5")
        public String macMd5 = YYUtils.md5(DeviceCache.getMacAddress());
        @SerializedName("adid")
        public String androidId = Util.Device.getAndroidID();

        // device information ⬇️
        @SerializedName("dvw")
        public Integer screenWidth = ScreenUtils.getScreenWidth(AdManager.getAppContext());
        @SerializedName("dvh")
        public Integer screenHeight = ScreenUtils.getScreenHeight(AdManager.getAppContext());

        @SerializedName("make")
        public String make = Build.BRAND;
        @SerializedName("model")
        public String model = Build.MODEL;

        @SerializedName("os")
        public Integer os = 0;
        @SerializedName("osv")
        public String osVersion = Build.VERSION.RELEASE;

        /**
         * Network and carrier codes come from the private helpers further down.
         */
        @SerializedName("net")
        public Integer network = getNetworkType();
        @SerializedName("carrier")
        public Integer carrier = getCarrierType();
        @SerializedName("language")
        public String language = Util.App.getCurrentLocale().getLanguage();

        @SerializedName("device_type")
        public Integer deviceType = getDeviceType();

        @SerializedName("ip")
        public String ip = YYNet.getIp();

        // 各网络接口的IPv6地址列表，json格式
        @SerializedName("anip")
        public String ipAddresses = getAnIpJson();

        /**
         * Longitude and latitude start at 0, and nothing in this class sets them.
         */
        public static class Geo {
            @SerializedName("lon")
            public Double lon = 0D;
            @SerializedName("lat")
            public Double lat = 0D;
        }
    }

    /**
     * @return 0 for phone or unknown, 1 for tablet
     */
    private static int getDeviceType() {
        // Phone is tested first, so a device reporting both phone and tablet gets 0. A device
        // reporting neither also gets 0.
        if (Util.Device.isPhone()) {
            return 0;
        } else if (Util.Device.isTablet()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * @see #getIpAddressesJson()
     */
    static String getAnIpJson() {
        return getIpAddressesJson();
    }

    /**
     * @see #getIpAddressMap()
     */
    private static String getIpAddressesJson() {
        try {
            // Any exception during collection or serialization yields an empty string instead of
            // propagating.
            return Util.Gson.toJson(getIpAddressMap());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Collects the non-local IPv6 addresses of every active, non-virtual network interface.
     *
     * @return interface name mapped to its addresses
     * @see NetworkInterface
     * @see Inet6Address
     */
    private static Map<String, List<String>> getIpAddressMap() {
        Map<String, List<String>> ipAddressMap = new HashMap<>();
        NetworkInterface networkInterface;
        Enumeration<NetworkInterface> interfaceEnum;
        try {
            // If the interfaces cannot be listed, an empty map is returned.
            interfaceEnum = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException socketException) {
            return ipAddressMap;
        }
        while (interfaceEnum != null && interfaceEnum.hasMoreElements()) {
            networkInterface = interfaceEnum.nextElement();
            boolean isNetworkInterfaceUp = false;
            try {
                // An interface whose state cannot be read is treated as down and skipped.
                isNetworkInterfaceUp = networkInterface.isUp();
            } catch (SocketException e) {
                e.printStackTrace();
            }
            if (isNetworkInterfaceUp && !networkInterface.isVirtual()) {
                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                InetAddress inetAddress;
                List<String> addresses = new ArrayList<>();
                while (inetAddresses != null && inetAddresses.hasMoreElements()) {
                    inetAddress = inetAddresses.nextElement();
                    // Keeps only global IPv6 addresses: IPv4, wildcard, link-local (fe80::/10) and
                    // loopback addresses are dropped.
                    if (!(inetAddress instanceof Inet6Address)
                            || inetAddress.isAnyLocalAddress()
                            || inetAddress.isLinkLocalAddress()
                            || inetAddress.isLoopbackAddress()) {
                        continue;
                    }
                    String hostAddress = inetAddress.getHostAddress();
                    // strip the scope id suffix
                    int ipv6Index = hostAddress.indexOf('%');
                    // For example, 2001:db8::5%wlan0 becomes 2001:db8::5, while an address without
                    // % is kept whole.
                    if (ipv6Index > 0) {
                        hostAddress = hostAddress.substring(0, ipv6Index);
                    }
                    addresses.add(hostAddress);
                }
                String name = networkInterface.getName();
                // An interface is listed only if it has a name and at least one kept address, so
                // the map never holds an empty list.
                if (TextUtils.isEmpty(name) || addresses.isEmpty()) {
                    continue;
                }
                ipAddressMap.put(name, addresses);
            }
        }
        return ipAddressMap;
    }

    /**
     * @return carrier code derived from the network operator name
     */
    private static int getCarrierType() {
        // The matches are tried in this order and the first one wins; a name matching none of the
        // three gives 0.
        String name = DeviceCache.getNetworkOperatorName();
        if (name.contains("移动"))
            return 1;
        if (name.contains("联通"))
            return 2;
        if (name.contains("电信"))
            return 3;
        return 0;
    }

    /**
     * @return network type code
     * @see Util.Network#getNetworkType()
     */
    private static int getNetworkType() {
        // Ethernet gives 1, Wi-Fi 2, 2G 4, 3G 5, 4G 6 and 5G 7. Any other type is sent as 0.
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
            default:
                return 0;
        }
    }

    /**
     * Starts with one Deal, which the constructor fills for non-direct slots or discards with the
     * whole Pmp for direct buys.
     */
    public static class Pmp {
        @SerializedName("deals")
        public List<Deal> deals = new ArrayList<Deal>(){{add(new Deal());}};

        public static class Deal {
            /**
             * Overwritten with apiSlot.dealId whenever the Pmp is kept.
             */
            @SerializedName("id")
            public String dealId = "";
            @SerializedName("bidfloor")
            public Double dealBidFloor = 0D;
        }
    }

    public static class Imp {
        /**
         * The same list of 1 and 2 goes on every impression.
         */
        @SerializedName("dp_support_status")
        public List<Integer> dpSupportStatus = new ArrayList<Integer>(){{add(1);add(2);}};

        /**
         * Filled from apiSlot.placeId. Width, height and bidfloor are likewise set only by the
         * BidRequest constructor.
         */
        @SerializedName("adunit_id")
        public String adUnitId;
        @SerializedName("adw")
        public Integer width;
        @SerializedName("adh")
        public Integer height;
        @SerializedName("secure")
        public Integer secure = 3;

        @SerializedName("bidfloor")
        public Double bidFloor;

        /**
         * This default Pmp is replaced with null for direct-buy slots.
         */
        @SerializedName("pmp")
        public Pmp pmp = new Pmp();

        public static class ImpLanding {
            @SerializedName("action_type")
            public Integer actionType = 2;
            @SerializedName("landing_type")
            public Integer landingType = 0;
        }
    }
}

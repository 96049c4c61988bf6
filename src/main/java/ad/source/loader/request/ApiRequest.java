/*
 * Models the JSON body of one ad request, with each SerializedName giving the wire key. Field
 * initializers take a snapshot of app info, device identifiers, network, carrier and screen size
 * through helper calls, and create a single Impression with random ids. The constructor then
 * copies placement id, floor and size from the AdSlot into that impression and writes the
 * impression id back onto the slot. It also attaches either a banner or a native spec, depending
 * on bridgeSlot.place. getId exposes the top-level request id, which SlotAdLoader passes to the
 * HTTP layer.
 */
package ad.source.loader.request;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.evveza.adreader.util.AdConfigCrypt;
import com.evveza.common.YYUtils;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYAppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

import app.ad.api.core.AdBidFilter;
import ads.core.AdSlot;
import app.ad.sdk.core.request.BaseAdRequest;
import app.ad.util.DeviceIdUtil;
import ad.bidding.core.BidParams;

public class ApiRequest extends BaseAdRequest {

    /**
     * A random UUID with its four dashes removed and lowercased gives 32 hex characters, new for
     * each request.
     */
    @SerializedName("id")
    public String requestId = UUID.randomUUID().toString().replace("-", "").toLowerCase();
    /**
     * Starts with exactly one default Impression, created through an anonymous ArrayList subclass;
     * the constructor only fills element 0.
     */
    @SerializedName("imp")
    public List<Impression> impressions = new ArrayList<Impression>() {
        {
            add(new Impression());
        }
    };
    @SerializedName("app")
    public AppInfo app = new AppInfo();
    @SerializedName("device")
    public DeviceInfo device = new DeviceInfo();
    /**
     * The same category string is sent both at the top level and inside app.
     */
    @SerializedName("cat")
    public String category = "1016";
    @SerializedName("bcat")
    public String blockedCategories;
    @SerializedName("https")
    public Integer https = 0;
    @SerializedName("deeplink")
    public Integer deeplink = 1;


    public ApiRequest(@NotNull AdSlot apiSlot, @NotNull BidParams bridgeSlot) {
        super(apiSlot, bridgeSlot);
        // Field initializers run after super returns, so the list already holds its one Impression
        // here; the guards only matter if that initializer changes.
        if (impressions == null || impressions.size() == 0) {
            return;
        }
        Impression impression = impressions.get(0);
        if (impression == null) {
            return;
        }
        // Copies the slot's placement id, floor and size into the impression.
        impression.tagId = apiSlot.placeId;
        impression.bidFloor = apiSlot.bidFloor;
        impression.width = apiSlot.width;
        impression.height = apiSlot.height;
        // Mutates the caller's slot, so after construction it carries this impression's id.
        apiSlot.tag = impression.id;
        // Exactly one of banner and nativeAd is set and the other stays null; for native, the
        // first image's 480x320 default is replaced by the slot's width and height.
        if (bridgeSlot.place == 1) {
            impression.banner = new Impression.BannerSpec();
        } else {
            impression.nativeAd = new Impression.NativeSpec();
            List<Impression.NativeSpec.NativeImageSpec> imageSpecs = impression.nativeAd.images;
            if (imageSpecs != null && imageSpecs.size() > 0) {
                Impression.NativeSpec.NativeImageSpec nativeImageSpec = imageSpecs.get(0);
                nativeImageSpec.width = apiSlot.width;
                nativeImageSpec.height = apiSlot.height;
            }
        }
    }


    /**
     * Removes NUL and newline characters and then trims the boot id, so "abc\n" becomes "abc"; a
     * null or empty id is returned unchanged.
     */
    private static String getBootMark() {
        String bootMark = DeviceIdUtil.getBootId();
        if (!TextUtils.isEmpty(bootMark)) {
            return bootMark.replaceAll("\0", "").replaceAll("\n", "").trim();
        }
        return bootMark;
    }

    /**
     * Ethernet maps to 1, 2G through 5G map to 2 through 5, and Wi-Fi maps to 6; any other type
     * falls through to 0.
     */
    private static int getConnectionType() {
        final Util.Network.NetworkType networkType = Util.Network.getNetworkType();
        switch (networkType) {
            case NETWORK_ETHERNET:
                return 1;
            case NETWORK_WIFI:
                return 6;
            case NETWORK_5G:
                return 5;
            case NETWORK_4G:
                return 4;
            case NETWORK_3G:
                return 3;
            case NETWORK_2G:
                return 2;
        }

        return 0;
    }

    /**
     * Checks four operator-name substrings in a fixed order and returns the code string of the
     * first match, or an empty string when none matches.
     */
    private static String getCarrierCode() {
        final String networkOperatorName = DeviceCache.getNetworkOperatorName();
        if (networkOperatorName.contains("移动")) {
            return "46000";
        }
        if (networkOperatorName.contains("联通")) {
            return "46001";
        }
        if (networkOperatorName.contains("电信")) {
            return "46003";
        }
        if (networkOperatorName.contains("铁通")) {
            return "46020";
        }

        return "";
    }

    @Override
    public String getId() {
        return requestId;
    }

    /**
     * Filled from the app context when created; domain, storeUrl and keywords are left null by
     * this class.
     */
    public static class AppInfo {
        @SerializedName("name")
        public String name = YYAppUtil.getAppName(AdBidFilter.getContext());

        @SerializedName("bundle")
        public String bundle = YYAppUtil.getPackageName(AdBidFilter.getContext());

        @SerializedName("domain")
        public String domain;

        @SerializedName("storeurl")
        public String storeUrl;

        @SerializedName("ver")
        public String version = YYAppUtil.getAppVersionName(AdBidFilter.getContext());

        @SerializedName("cat")
        public String category = "1016";

        @SerializedName("keywords")
        public String keywords;
    }

    /**
     * Every field is read when a DeviceInfo is created, so each request carries the identifiers,
     * IP, user agent and network state of that moment. type is fixed at 1 and os at android, while
     * carrier and connection come from the helpers above.
     */
    public static class DeviceInfo {
        @SerializedName("ua")
        public String userAgent = DeviceIdUtil.getUserAgent();
        @SerializedName("ipv4")
        public String ipv4 = DeviceIdUtil.getIp();
        @SerializedName("type")
        public Integer type = 1;

        @SerializedName("make")
        public String make = Build.BRAND;

        @SerializedName("model")
        public String model = Build.MODEL;

        @SerializedName("os")
        public String os = "android";

        @SerializedName("osv")
        public String osVersion = Build.VERSION.RELEASE;

        @SerializedName("w")
        public Integer width = ScreenUtils.getScreenWidth(AdBidFilter.getContext());

        @SerializedName("h")
        public Integer height = ScreenUtils.getScreenHeight(AdBidFilter.getContext());

        @SerializedName("carrier")
        public String carrier = getCarrierCode();
        @SerializedName("language")
        public String language = DeviceIdUtil.getLanguage();
        @SerializedName("connection")
        public Integer connection = getConnectionType();

        @SerializedName("imei")
        public String imei = DeviceIdUtil.getImei();

        @SerializedName("androidid")
        public String androidId = DeviceIdUtil.getAndroidId();

        @SerializedName("oaid")
        public String oaid = DeviceIdUtil.getOaid();

        @SerializedName("xiaomitoken")
        public String xiaomiToken;

        /**
         * Coordinates default to 0,0 and are not filled in by this class.
         */
        @SerializedName("geo")
        public GeoInfo geo = new GeoInfo();


        /**
         * These two fields are package-private, unlike the rest, but carry the same serialization
         * annotation; bootMark holds the cleaned value from getBootMark.
         */
        @SerializedName("boot_mark")
        String bootMark = getBootMark();

        @SerializedName("update_mark")
        String updateMark = AdConfigCrypt.getUpdateMark(AdBidFilter.getContext());

        public static class GeoInfo {
            @SerializedName("lon")
            public Double lon = 0d;
            @SerializedName("lat")
            public Double lat = 0d;
        }
    }

    public static class Impression {
        /**
         * 32 random hex characters followed by the current epoch milliseconds, for example 32 plus
         * 13 digits gives 45 characters; ApiRequest copies it onto AdSlot.tag.
         */
        @SerializedName("id")
        public String id = UUID.randomUUID().toString().replace("-", "").toLowerCase()
                + System.currentTimeMillis();
        @SerializedName("tagid")
        public String tagId;
        @SerializedName("bidfloor")
        public Integer bidFloor;
        @SerializedName("w")
        public Integer width;
        @SerializedName("h")
        public Integer height;

        @SerializedName(value = "banner")
        public BannerSpec banner;

        @SerializedName(value = "native_ad")
        public NativeSpec nativeAd;

        /**
         * Width and height default to the full screen size in pixels, read when the spec is
         * created; the constructor does not override them.
         */
        public static class BannerSpec {
            @SerializedName("type")
            public Integer type = 1;
            @SerializedName("w")
            public Integer width = YYUtils.getScreenWidthInPx(AdBidFilter.getContext());
            @SerializedName("h")
            public Integer height = YYUtils.getScreenHeightInPx(AdBidFilter.getContext());
            @SerializedName("mimes")
            public String mimes = "img";

        }

        /**
         * Asks for a required title of at most 100 characters and one required image.
         */
        public static class NativeSpec {
            @SerializedName("title")
            public NativeTitleSpec title = new NativeTitleSpec();

            @SerializedName("images")
            public List<NativeImageSpec> images = new ArrayList<NativeImageSpec>() {
                {
                    add(new NativeImageSpec());
                }
            };

            public static class NativeTitleSpec {
                @SerializedName("required")
                public Integer required = 1;
                @SerializedName("len")
                public Integer maxLength = 100;
            }

            public static class NativeImageSpec {
                @SerializedName("required")
                public Integer required = 1;
                @SerializedName("sn")
                public Integer sequence = 1;
                @SerializedName("w")
                public Integer width = 480;
                @SerializedName("h")
                public Integer height = 320;
            }
        }

        /**
         * Describes video limits with defaults of 1 to 60 seconds, mp4 or avi types and skipping
         * off; width and height start null.
         */
        public static class VideoSpec {
            @SerializedName("protocols")
            public Object protocols;
            @SerializedName("mimes")
            public String mimeTypes = "video/mp4,video/avi";
            @SerializedName("minduration")
            public Integer minDuration = 1;
            @SerializedName("maxduration")
            public Integer maxDuration = 60;
            @SerializedName("skip")
            public Integer skip = 0;
            @SerializedName("skip_after")
            public Integer skipAfter = 0;
            @SerializedName("w")
            public Integer width;
            @SerializedName("h")
            public Integer height;
            @SerializedName("videotype")
            public Integer videoType = 0;
        }
    }
}

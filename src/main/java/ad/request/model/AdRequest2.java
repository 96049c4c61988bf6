/*
 * Builds the JSON body of a bid request for one ad slot. The constructor copies the slot's place
 * id, app key, size and optional token, then picks a banner or a native impression from the bid
 * parameters' place value. Nested classes gather app, device, network and geo data in field
 * initializers, so each new request reads the device state at the moment it is built and needs
 * AdManager's application context ready. Three static helpers turn the network type, carrier name
 * and clock into protocol values.
 */
package ad.request.model;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.evveza.adreader.util.AdConfigCrypt;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.net.YYNet;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYAppUtil;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.helper.DeviceUa;

import app.ad.sdk.core.SdkConfig;
import ads.core.AdSlot;
import app.ad.sdk.core.request.BaseAdRequest;
import ad.bidding.core.BidParams;

import java.util.ArrayList;
import java.util.List;

public class AdRequest2 extends BaseAdRequest {

    public AdRequest2(@NonNull AdSlot slot, @NonNull BidParams adParams) {
        super(slot, adParams);

        // By this point super() has returned and all field initializers have run, so imp, app,
        // device and the default token already exist and are only overwritten here.
        tagid = slot.placeId;
        appkey = slot.appId;

        // aw and ah carry the slot's own size, whereas a BannerSpec created below is sized to the
        // full screen in pixels.
        imp.ah = slot.height;
        imp.aw = slot.width;

        // A token configured on the slot overrides the default one
        String token = slot.getExtra("token");
        if (!TextUtils.isEmpty(token)) {
            this.token = token;
        }

        // place 1 selects a banner impression; any other value, such as 0 or 2, builds a native
        // impression instead, and the other spec stays null.
        if (adParams.place == 1) {
            imp.banner = new ImpressionSpec.BannerSpec();
        } else {
            imp.nativeSpec = new ImpressionSpec.NativeSpec();
            List<ImpressionSpec.NativeSpec.NativeAsset> assets = imp.nativeSpec.assets;
            // NativeSpec starts with a single default asset, so this normally sizes that asset's
            // image; the null checks end the constructor early, which skips nothing else because
            // sizing the image is its last step.
            if (assets != null && assets.size() != 0) {
                ImpressionSpec.NativeSpec.NativeAsset asset = assets.get(0);
                if (asset == null) {
                    return;
                }

                ImpressionSpec.NativeSpec.NativeAsset.AssetImage img = asset.img;

                if (img == null) {
                    return;
                }

                img.w = slot.width;
                img.h = slot.height;
            }
        }
    }

    @SerializedName("app")
    public AppInfo app = new AppInfo();

    @SerializedName("device")
    public DeviceInfo device = new DeviceInfo();

    @SerializedName("imp")
    public ImpressionSpec imp = new ImpressionSpec();

    @SerializedName("token")
    public String token = SdkConfig.useAlternateToken() ? "ALT_API_TOKEN_PLACEHOLDER" : "API_TOKEN_PLACEHOLDER";

    @SerializedName("tagid")
    public String tagid;

    @SerializedName("appkey")
    public String appkey;

    /**
     * Read through YYAppUtil with AdManager's application context when the request is constructed.
     */
    public static class AppInfo {
        @SerializedName("version")
        public String appVersion = YYAppUtil.getAppVersionName(AdManager.getAppContext());

        @SerializedName("name")
        public String appName = YYAppUtil.getAppName(AdManager.getAppContext());

        @SerializedName("bundle")
        public String bundle = YYAppUtil.getPackageName(AdManager.getAppContext());
    }

    public static class DeviceInfo {
        @SerializedName("oaid")
        public String oaid = AdManager.getDeviceExtraId();

        /**
         * Computed from a separate call to AdManager.getDeviceExtraId() and hashed with
         * YYUtils.md5.
         */
        @SerializedName("oaid_md5")
        public String oaidMd5 = YYUtils.md5(AdManager.getDeviceExtraId());

        /**
         * Hash of the same fixed literal that the mac field sends, so the two stay consistent;
         * change both together.
         */
        @SerializedName("macmd5")
        public String macMd5 = YYUtils.md5("02:00:00:00:00:00");

        @SerializedName("ua")
        public String userAgent = DeviceUa.getUa();

        @SerializedName("device_type")
        public int deviceType = 1;

        @SerializedName("mac")
        public String mac = "02:00:00:00:00:00";

        @SerializedName("geo")
        public GeoInfo geo = new GeoInfo();

        @SerializedName("os_version")
        public String osVersion = Build.VERSION.RELEASE;

        /**
         * sh and sw are the screen height and width converted from pixels by px2sp, while h and w
         * below send the raw pixel values.
         */
        @SerializedName("sh")
        public int sh = ScreenUtils.px2sp(AdManager.getAppContext(), ScreenUtils.getScreenHeight(AdManager.getAppContext()));

        @SerializedName("model")
        public String model = Build.MODEL;

        /**
         * dpi and ppi both send densityDpi from the app's display metrics.
         */
        @SerializedName("dpi")
        public int dpi = YYScreenUtil.getDisplayMetrics(AdManager.getAppContext()).densityDpi;

        @SerializedName("make")
        public String make = Build.BRAND;

        @SerializedName("orientation")
        public int orientation = 0;

        @SerializedName("os")
        public int os = 1;

        @SerializedName("sw")
        public int sw = ScreenUtils.px2sp(AdManager.getAppContext(), ScreenUtils.getScreenWidth(AdManager.getAppContext()));

        @SerializedName("h")
        public int h = ScreenUtils.getScreenHeight(AdManager.getAppContext());

        @SerializedName("ppi")
        public int ppi = YYScreenUtil.getDisplayMetrics(AdManager.getAppContext()).densityDpi;

        @SerializedName("android_id")
        public String androidId = Util.Device.getAndroidID();

        @SerializedName("android_id_md5")
        public String androidIdMd5 = YYUtils.md5(Util.Device.getAndroidID());

        @SerializedName("w")
        public int w = ScreenUtils.getScreenWidth(AdManager.getAppContext());

        @SerializedName("imei")
        public String imei = DeviceCache.getIMEI(AdManager.getAppContext());

        @SerializedName("boot_mark")
        public String bootMark = Util.Device.getBootId();

        @SerializedName("upgrade_mark")
        public String upgradeMark = AdConfigCrypt.getUpgradeMark(AdManager.getAppContext());

        /**
         * Each store or HMS version is looked up only when DeviceCache reports the matching maker;
         * otherwise the field is null.
         */
        @SerializedName("oppo_app_store_version")
        public String oppoAppStoreVersion = DeviceCache.isOppo() ? DeviceCache.getOppoAgVersionCode(AdManager.getAppContext()) : null;

        @SerializedName("vivo_app_store_version")
        public String vivoAppStoreVersion = DeviceCache.isVivo() ? DeviceCache.getVivoAgVersionCode(AdManager.getAppContext()) : null;

        @SerializedName("hw_app_store_version")
        public String hwAppStoreVersion = DeviceCache.isHuaWei() ? DeviceCache.directGetAgVersionCode(AdManager.getAppContext()) : null;

        @SerializedName("hms_version")
        public String hmsVersion = DeviceCache.isHuaWei() ? DeviceCache.getHMSCore(AdManager.getAppContext()) : null;

        @SerializedName("network")
        public NetworkInfo2 network = new NetworkInfo2();

        public static class NetworkInfo2 {
            @SerializedName("ip")
            public String ip = YYNet.getIp();

            /**
             * Filled by the outer class's static helpers when the network block is created along
             * with its DeviceInfo.
             */
            @SerializedName("connection_type")
            public int connectionType = AdRequest2.getConnectionType();

            @SerializedName("isp_type")
            public String ispType = AdRequest2.getIspType();
        }

        public static class GeoInfo {
            @SerializedName("lon")
            public double lon = 0;

            @SerializedName("lat")
            public double lat = 0;

            @SerializedName("timestamp")
            public int timestamp =AdRequest2.getUnixTimeSeconds();
        }
    }

    public static class ImpressionSpec {
        @SerializedName("aw")
        public int aw;

        @SerializedName("ah")
        public int ah;

        @SerializedName("banner")
        public BannerSpec banner;

        @SerializedName("video")
        public VideoSpec video;

        @SerializedName("native")
        public NativeSpec nativeSpec;

        public static class NativeSpec {

            @SerializedName("assets")
            public List<NativeAsset> assets = new ArrayList<NativeAsset>() {
                {
                    add(new NativeAsset());
                }
            };

            public static class NativeAsset {
                @SerializedName("img")
                public AssetImage img = new AssetImage();

                public static class AssetImage {

                    /**
                     * Both stay 0 until the constructor copies the slot's width and height into
                     * them.
                     */
                    @SerializedName("w")
                    public int w;

                    @SerializedName("h")
                    public int h;

                }

            }

        }

        /**
         * The AdRequest2 constructor never creates a VideoSpec, so it leaves imp.video null.
         */
        public static class VideoSpec {
            @SerializedName("w")
            public int w;

            @SerializedName("h")
            public int h;

            @SerializedName("min_duration")
            public int minDuration;
        }

        public static class BannerSpec {
            /**
             * Uses YYUtils' pixel screen size, so a banner asks for the whole screen whatever slot
             * size aw and ah hold.
             */
            @SerializedName("w")
            public int w = YYUtils.getScreenWidthInPx(AdManager.getAppContext());

            @SerializedName("h")
            public int h = YYUtils.getScreenHeightInPx(AdManager.getAppContext());
        }
    }

    // Maps the current network type to the protocol's connection_type code
    private static int getConnectionType() {
        // For example, a 4G connection yields 6 and WiFi yields 2; any type not listed falls to 0.
        switch (Util.Network.getNetworkType()) {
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

    // Maps the carrier name to its MCC+MNC code
    private static String getIspType() {
        // Substrings are tested in the order shown, so the first matching carrier wins; a name
        // matching none yields an empty string rather than null.
        String operatorName = DeviceCache.getNetworkOperatorName();
        if (operatorName.contains("移动")) {
            return "46000";
        } else if (operatorName.contains("联通")) {
            return "46001";
        } else if (operatorName.contains("电信")) {
            return "46003";
        } else if (operatorName.contains("铁通")) {
            return "46020";
        } else {
            return "";
        }

    }

    private static int getUnixTimeSeconds() {
        int unixTime = 0;
        try {
            // Divides milliseconds by 1000 and parses the result as an int: 1700000000123 ms gives
            // 1700000000. A value above Integer.MAX_VALUE (2147483647) makes parseInt throw, which
            // is caught and leaves 0.
            unixTime = Integer.parseInt(String.valueOf(System.currentTimeMillis() / 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unixTime;
    }

    @Override
    public String toJson() {
        return super.toJson();
    }
}

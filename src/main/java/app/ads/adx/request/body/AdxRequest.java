/*
 * Builds the JSON request body for the ad exchange from an AdSlot and BidParams. Constructing an
 * AdxRequest also constructs its AppInfo, DeviceInfo and NetworkInfo2 members. Their field
 * initializers and constructors read app, screen, device, locale and network state at that moment,
 * so each body is a snapshot taken when createAd runs. The constructor adds one SlotInfo whose ad
 * type comes from BidParams.place, and Gson writes each field under the key in its SerializedName
 * annotation.
 */
package app.ads.adx.request.body;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.net.YYNet;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYAppUtil;
import com.evveza.data.AppState;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.helper.DeviceUa;

import ad.bidding.core.BidParams;
import app.ad.sdk.core.request.BaseAdRequest;
import ads.core.AdSlot;

import java.util.ArrayList;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class AdxRequest extends BaseAdRequest {

    @SerializedName("version")
    String version = "3.4";

    @SerializedName("multislot")
    public ArrayList<SlotInfo> multislot = new ArrayList<>();

    @SerializedName("app")
    AppInfo app = new AppInfo();
    @SerializedName("device")
    DeviceInfo device = new DeviceInfo();
    @SerializedName("network")
    NetworkInfo2 network = new NetworkInfo2();
    @SerializedName("nonPersonalizedAd")
    int nonPersonalizedAd = 0;
    @SerializedName("clientAdRequestId")
    String clientAdRequestId;


    public AdxRequest(@NonNull AdSlot adSlot, @NotNull BidParams slot) {
        super(adSlot, slot);

        // Places other than 1, 6 and 4 fall through to adType 3. For example, place 6 gives adType
        // 7 and place 2 gives 3.
        int adType = 3;
        if (slot.place == 1) {
            adType = 1;
        } else if (slot.place == 6) {
            adType = 7;
        } else if (slot.place == 4) {
            adType = 12;
        }
        // The test argument is passed as 0, so every slot built here carries test 0.
        multislot.add(new SlotInfo(adSlot.placeId, adType, 0));
    }

    @Override
    public String toJson() {
        return super.toJson();
    }

    /**
     * Package name, app name and version name are read through AdManager's application context
     * when the object is built. lang and country are fixed values and are not taken from the
     * device locale.
     */
    public static class AppInfo {
        @SerializedName("version")
        String versionName = YYAppUtil.getAppVersionName(AdManager.getAppContext());
        @SerializedName("name")
        String appName = YYAppUtil.getAppName(AdManager.getAppContext());
        @SerializedName("pkgname")
        String packageName = YYAppUtil.getPackageName(AdManager.getAppContext());

        @SerializedName("lang")
        String lang = "zh";
        @SerializedName("country")
        String country = "CN";

    }

    /**
     * Build fields, screen metrics, identifiers, IP and user agent are all read in field
     * initializers. These run before the constructor body, so the constructor can already test
     * oaid.
     */
    public static class DeviceInfo {
        @SerializedName("os")
        String os = "Android";
        @SerializedName("version")
        String osVersion = Build.VERSION.RELEASE;
        @SerializedName("maker")
        String maker = Build.MANUFACTURER;
        @SerializedName("model")
        String model = Build.MODEL;
        @SerializedName("width")
        int width = Util.Size.getScreenWidth();
        @SerializedName("height")
        int height = Util.Size.getScreenHeight();
        @SerializedName("dpi")
        int dpi = Util.Size.getDPI();
        @SerializedName("pxratio")
        float pxRatio = Util.Size.getDensity();
        @SerializedName("imei")
        String imei = DeviceCache.getIMEI(AdManager.getAppContext());
        @SerializedName("oaid")
        String oaid = AdManager.getDeviceExtraId();
        @SerializedName("androidid")
        String androidId = Util.Device.getAndroidID();
        @SerializedName("gaidTrackingEnabled")
        String gaidTrackingEnabled = "1";
        /**
         * gaid is always empty, while gaidTrackingEnabled is fixed at "1".
         */
        @SerializedName("gaid")
        String gaid = "";

        @SerializedName("ip")
        String ip = YYNet.getIp();
        /**
         * Tablets report type 5 and all other devices report 4.
         */
        @SerializedName("type")
        int type = Util.Device.isTablet() ? 5 : 4;
        @SerializedName("useragent")
        String userAgent = DeviceUa.getUa();
        @SerializedName("language")
        String language = Locale.getDefault().getLanguage();
        @SerializedName("agCountryCode")
        String agCountryCode;
        @SerializedName("isTrackingEnabled")
        String isTrackingEnabled;

        @SerializedName("verCodeOfAG")
        String verCodeOfAG;
        @SerializedName("verCodeOfHms")
        String verCodeOfHms;
        @SerializedName("emuiVer")
        String emuiVer;
        @SerializedName("localeCountry")
        String localeCountry;
        @SerializedName("belongCountry")
        String belongCountry;
        @SerializedName("clientTime")
        String clientTime;

        public DeviceInfo() {
            // isTrackingEnabled becomes "1" only when oaid is null or empty; otherwise it stays
            // null.
            if (TextUtils.isEmpty(oaid)) {
                isTrackingEnabled = "1";
            }
            // The three version fields are filled only when the DeviceCache maker check passes; on
            // other devices they stay null.
            if (DeviceCache.isHuaWei()){
                verCodeOfAG = DeviceCache.directGetAgVersionCode(AdManager.getAppContext());
                verCodeOfHms = DeviceCache.getHMSCore(AdManager.getAppContext());
                emuiVer = Util.Device.getRomVersion("ro.build.version.emui");
            }

            // getISO3Country throws MissingResourceException when the locale's country has no
            // three-letter code. In that case the catch leaves agCountryCode and localeCountry
            // null, and belongCountry then copies that null.
            try {
                agCountryCode = Locale.getDefault().getISO3Country();
                localeCountry = Locale.getDefault().getISO3Country();
            } catch (Exception e) {
                e.printStackTrace();
            }
            belongCountry = localeCountry;
            // The time is formatted with milliseconds and a numeric zone offset, and it is taken
            // when the object is constructed.
            clientTime = Util.Time.millis2String(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss.SSSZ");
        }
    }

    public static class NetworkInfo2 {
        @SerializedName("type")
        int type;
        @SerializedName("carrier")
        int carrier;

        public NetworkInfo2() {
            // Network kinds without a case map to 0. For example, 4G gives 6, Wi-Fi gives 2 and
            // ethernet gives 1.
            Util.Network.NetworkType networkType = Util.Network.getNetworkType();
            switch (networkType) {
                default:
                    type = 0;
                    break;
                case NETWORK_WIFI:
                    type = 2;
                    break;
                case NETWORK_4G:
                    type = 6;
                    break;
                case NETWORK_5G:
                    type = 7;
                    break;
                case NETWORK_3G:
                    type = 5;
                    break;
                case NETWORK_2G:
                    type = 4;
                    break;
                case NETWORK_ETHERNET:
                    type = 1;
                    break;
            }

            int operator = -1;
            // The operator is looked up only when AppState.AppChannel.isAllowed() is true.
            // Otherwise it stays -1 and carrier becomes 0.
            if (AppState.AppChannel.isAllowed()) {
                operator = Util.Network.getOperation(AdManager.getAppContext());
            }
            // Operator codes 1 and 2 swap to carriers 2 and 1, and 3 stays 3. Any other value
            // leaves carrier at its default of 0.
            if (operator == -1) {
                carrier = 0;
            } else if (operator == 1) {
                carrier = 2;
            } else if (operator == 2) {
                carrier = 1;
            } else if (operator == 3) {
                carrier = 3;
            }
        }
    }

    public static class SlotInfo {

        @SerializedName("slotid")
        String slotId;
        @SerializedName("adtype")
        int adType = 3; //组件类型

        @SerializedName("test")
        int test = 0;
        @SerializedName("totalDuration")
        int totalDuration;
        /**
         * orientation defaults to 1 and totalDuration to 0, because the constructor sets neither.
         */
        @SerializedName("orientation")
        int orientation = 1;

        /**
         * The initializer value of 3 for adType is always overwritten here by the caller's value.
         */
        public SlotInfo(String slotId,int adType, int test) {
            this.slotId = slotId;
            this.adType = adType;
            this.test = test;
        }
    }
}

/*
 * Builds an ad request body whose JSON keys come from the SerializedName annotations. The
 * constructor fills the single impression from the slot's place id and the bid's request count,
 * and fills app info with the slot's app id. Device, geo and user objects are made by field
 * initializers. DeviceInfo reads identifiers, build data, network type and screen metrics at that
 * moment, so each request records the device state from when it was built. Producing the JSON is
 * left to the base class.
 */
package ad.api.request;

import android.os.Build;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYAppUtil;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.helper.DeviceUa;

import org.jetbrains.annotations.NotNull;

import ad.bidding.core.BidParams;
import ads.core.AdSlot;
import app.ad.sdk.core.request.BaseAdRequest;

public class AdRequest2 extends BaseAdRequest {

    @SerializedName("version")
    String version = "1.1";

    @SerializedName("device")
    DeviceInfo device = new DeviceInfo();

    @SerializedName("imp")
    ImpressionInfo[] imps = new ImpressionInfo[1];

    @SerializedName("geo")
    GeoInfo geo = new GeoInfo();

    @SerializedName("user")
    UserInfo user = new UserInfo();

    @SerializedName("app")
    AppInfo app;

    public AdRequest2(@NonNull AdSlot apiSlot, @NotNull BidParams bridgeSlot) {
        // Java runs the field initializers after this super call returns, so device, geo, user and
        // the empty imps array are all built before the next two lines run.
        super(apiSlot, bridgeSlot);
        // The slot's place id is sent as "positionid", and the bid's request counter is sent as
        // "req_times".
        imps[0] = new ImpressionInfo(apiSlot.placeId, bridgeSlot.reqTimes);
        app = new AppInfo(apiSlot.appId);
    }

    @Override
    public String toJson() {
        // This override adds nothing and returns exactly what the base class serializes.
        return super.toJson();
    }

    static class UserInfo {
        @SerializedName("userid")
        String userId;

        @SerializedName("tags")
        String tags;

        @SerializedName("cid")
        String cid;
    }

    /**
     * Every value here is read once, when the object is constructed. Each md5 field calls its
     * source getter a second time instead of reusing the plain field next to it.
     */
    static class DeviceInfo {
        @SerializedName("type")
        String type = "4";

        @SerializedName("ua")
        String userAgent = DeviceUa.getUa();

        @SerializedName("imei")
        String imei = DeviceCache.getIMEI(AdManager.getAppContext());

        @SerializedName("imei_md5")
        String imeiMd5 = YYUtils.md5(DeviceCache.getIMEI(AdManager.getAppContext()));

        @SerializedName("oaid")
        String oaid = AdManager.getOaid();

        @SerializedName("oaidmd5")
        String oaidMd5 = YYUtils.md5(AdManager.getOaid());

        @SerializedName("anid")
        String androidId = Util.Device.getAndroidID();

        @SerializedName("anidmd5")
        String androidIdMd5 = YYUtils.md5(Util.Device.getAndroidID());

        @SerializedName("mac")
        String mac = DeviceCache.getMacAddress();

        @SerializedName("macmd5")
        String macMd5 = YYUtils.md5(DeviceCache.getMacAddress());

        @SerializedName("brand")
        String brand = Build.BRAND;

        @SerializedName("model")
        String model = Build.MODEL;

        @SerializedName("os")
        String os = "1";

        @SerializedName("osv")
        String osVersion = Build.VERSION.RELEASE;

        @SerializedName("conntype")
        int connType = getConnectionType();

        @SerializedName("sw")
        int screenWidth = ScreenUtils.getScreenWidth(AdManager.getAppContext());

        @SerializedName("sh")
        int screenHeight = ScreenUtils.getScreenHeight(AdManager.getAppContext());

        @SerializedName("imsi")
        String imsi = DeviceCache.getIMSI(AdManager.getAppContext());

        /**
         * The cast drops the fractional part of the density, so 2.75 is sent as 2 and 1.5 as 1.
         */
        @SerializedName("den")
        int density = (int) YYScreenUtil.getDisplayMetrics(AdManager.getAppContext()).density;

        @SerializedName("maker")
        String hardware = Build.HARDWARE;

        /**
         * This is a constant 1, not read from the device's actual orientation.
         */
        @SerializedName("ori")
        int orientation = 1;

        @SerializedName("mnc")
        String mnc = DeviceCache.getNetworkOperatorName();

        /**
         * Unlike "mnc", this is never looked up, so it is always sent as an empty string.
         */
        @SerializedName("mcc")
        String mcc = "";

        @SerializedName("js")
        int js = 0;

        /**
         * This field, "boot_mark" and "update_mark" are never assigned in this class and stay
         * null.
         */
        @SerializedName("store_ver")
        String storeVersion;

        @SerializedName("boot_mark")
        String bootMark;

        @SerializedName("update_mark")
        String updateMark;

        /**
         * Maps the network type to a number. Wi-Fi becomes 1 and 2G through 5G become 2 through 5,
         * so a 4G link gives 4. Any other type gives 0.
         */
        static int getConnectionType() {
            Util.Network.NetworkType type = Util.Network.getNetworkType();
            switch (type) {
                case NETWORK_WIFI:
                    return 1;
                case NETWORK_2G:
                    return 2;
                case NETWORK_3G:
                    return 3;
                case NETWORK_4G:
                    return 4;
                case NETWORK_5G:
                    return 5;
                default:
                    return 0;
            }
        }
    }

    /**
     * Width and height are never set here, so they are sent as 0.
     */
    static class ImpressionInfo {
        @SerializedName("positionid")
        public String positionId;

        @SerializedName("req_times")
        int reqTimes;

        @SerializedName("w")
        int width;

        @SerializedName("h")
        int height;

        public ImpressionInfo(String positionId, int req_times) {
            this.positionId = positionId;
            this.reqTimes = req_times;
        }
    }

    /**
     * Neither coordinate is assigned in this class, so both stay null.
     */
    static class GeoInfo {
        @SerializedName("lat")
        String lat;
        @SerializedName("lon")
        String lon;
    }

    /**
     * Name, version name and package name come from the app context when the object is built. Only
     * pid comes from the caller.
     */
    static class AppInfo {
        @SerializedName("name")
        String appName = YYAppUtil.getAppName(AdManager.getAppContext());

        @SerializedName("appv")
        String appVersion = YYAppUtil.getAppVersionName(AdManager.getAppContext());

        @SerializedName("bundle")
        String bundle = YYAppUtil.getPackageName(AdManager.getAppContext());

        @SerializedName("pid")
        String pid;

        public AppInfo(String pid) {
            this.pid = pid;
        }
    }
}

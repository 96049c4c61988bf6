/*
 * Builds the JSON body for one ad request: a random request id, app details, a single impression
 * describing the slot and a snapshot of the device. All values are gathered when the object is
 * constructed, through field initializers and the nested classes' own initializers. The Gson
 * SerializedName annotations fix each key in the output. Network type and carrier are mapped to
 * small integer codes by two static helpers that the Device fields call.
 */
package app.wave.request;

import android.os.Build;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYAppUtil;
import com.evveza.sea.ad.AdManager;

import app.ad.api.core.AdBidFilter;
import ad.bidding.core.BidParams;
import app.ad.sdk.core.request.BaseAdRequest;
import ads.core.AdSlot;
import app.ad.util.DeviceIdUtil;
import app.ad.util.DeviceIdUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class WaveAdRequest extends BaseAdRequest {

    /**
     * Field initializers run after super returns and before this body, so app and imp already
     * exist when appID is set and the impression is added.
     */
    public WaveAdRequest(@NonNull AdSlot apiSlot, @NonNull BidParams bridgeSlot) {
        super(apiSlot, bridgeSlot);
        // 应用信息
        app.appID = apiSlot.appId;
        Impression impression = new Impression();
        impression.adunitId = apiSlot.placeId;
        impression.adw = apiSlot.width;
        impression.adh = apiSlot.height;
        // Bidding slots send bidType 1 with the slot's floor; non-bidding slots send bidType 0 and
        // leave bidFloor at its default of 0.
        if (apiSlot.bidding) {
            impression.bidType = 1;
            impression.bidFloor = apiSlot.bidFloor;
        } else {
            impression.bidType = 0;
        }
        // Exactly one impression is added per request.
        imp.add(impression);
    }

    /**
     * 网络类型 1：以太网 2：2G 3:3G 4:4G 5:5G 6：WIFI
     */
    private static int networkType () {
        int networkType;
        // Any network type without a case, including an unknown one, maps to 0; a WiFi connection,
        // for example, becomes 6.
        switch (Util.Network.getNetworkType()) {
            default:
                networkType = 0;
                break;
            case NETWORK_ETHERNET:
                networkType = 1;
                break;
            case NETWORK_2G:
                networkType = 2;
                break;
            case NETWORK_3G:
                networkType = 3;
                break;
            case NETWORK_4G:
                networkType = 4;
                break;
            case NETWORK_5G:
                networkType = 5;
                break;
            case NETWORK_WIFI:
                networkType = 6;
                break;
        }
        return networkType;
    }

    // 0 未知 1 中国移动 2 中国联通 3 中国电信
    private static int carrier() {
        int carrier;
        String operatorName = DeviceCache.getNetworkOperatorName();
        // The substrings are checked in order and the first hit wins; an operator name containing
        // none of the three yields 0.
        if (operatorName.contains("移动")) {
            carrier = 1;
        } else if (operatorName.contains("联通")) {
            carrier = 2;
        } else if (operatorName.contains("电信")) {
            carrier = 3;
        } else {
            carrier = 0;
        }
        return carrier;
    }

    @SerializedName("requestId")
    public String requestId = UUID.randomUUID().toString().replace("-", "").toLowerCase();
    @SerializedName("apiVersion")
    public String apiVersion = "1.0.0";
    @SerializedName("app")
    public AppInfo app = new AppInfo();
    @SerializedName("imp")
    public List<Impression> imp = new ArrayList<>();
    @SerializedName("device")
    public Device device = new Device();
    @SerializedName("timeout")
    public int timeout = 500;


    /**
     * App details read from AdBidFilter's context at construction; only appID comes from the slot.
     */
    static class AppInfo {
        @SerializedName("appID")
        public String appID;
        @SerializedName("appName")
        public String appName = YYAppUtil.getAppName(AdBidFilter.getContext());
        // 包名
        @SerializedName("packageName")
        public String packageName = YYAppUtil.getPackageName(AdBidFilter.getContext());
        @SerializedName("appVersion")
        public String appVersion = YYAppUtil.getAppVersionName(AdBidFilter.getContext());
    }
    /**
     * One ad unit entry: adw and adh copy the slot's width and height unchanged, and adCount asks
     * for a single ad.
     */
    static class Impression {
        @SerializedName("adunitId")
        public String adunitId;
        /**
         * 广告位类型 0：非竞价 1：竞价
         */
        @SerializedName("bidType")
        public int bidType;
        /**
         * 竞价底价配置
         */
        @SerializedName("bidFloor")
        public int bidFloor;
        /**
         * 广告位宽
         */
        @SerializedName("adw")
        public int adw;
        /**
         * 广告位高
         */
        @SerializedName("adh")
        public int adh;
        /**
         * 需要广告条数
         */
        @SerializedName("adCount")
        public int adCount = 1;
    }

    /**
     * Device snapshot taken when the request is built, covering identifiers, screen size, carrier
     * and network codes, and system build strings.
     */
    static class Device {
        // 设备类型
        @SerializedName("deviceType")
        public int deviceType = 0;
        // 操作系统
        @SerializedName("os")
        public int os = 2;
        // 操作系统版本
        @SerializedName("osv")
        public String osv = Build.VERSION.RELEASE;
        // Android Id
        @SerializedName("adid")
        public String adid = DeviceIdUtil.getAndroidId();
        /**
         * Sends the md5 of the same Android id, so the raw and hashed forms go out together; imei
         * and oaid follow the same pairing.
         */
        @SerializedName("adidMd5")
        public String adidMd5 = DeviceIdUtil2.md5(DeviceIdUtil.getAndroidId());
        // imei
        @SerializedName("imei")
        public String imei = DeviceIdUtil.getImei();
        // imeimd5
        @SerializedName("imeiMd5")
        public String imeiMd5 = DeviceIdUtil2.md5(DeviceIdUtil.getImei());
        @SerializedName("oaid")
        public String oaid = DeviceIdUtil.getOaid();
        @SerializedName("oaidMd5")
        public String oaidMd5 = DeviceIdUtil2.md5(DeviceIdUtil.getOaid());
        /**
         * Always an empty string in this request.
         */
        @SerializedName("idfa")
        public String idfa = "";
        // mac
        @SerializedName("mac")
        public String mac = DeviceIdUtil.getMacAddress();
        // 像素密度
        @SerializedName("density")
        public float density = Util.Size.getDensity();
        // 每英寸像素点数
        @SerializedName("ppi")
        public int ppi = Util.Size.getDPI();
        // 设备屏幕宽 像素
        @SerializedName("dvw")
        public int dvw = ScreenUtils.getScreenWidth(AdBidFilter.getContext());
        // 设备屏幕高 像素
        @SerializedName("dvh")
        public int dvh = ScreenUtils.getScreenHeight(AdBidFilter.getContext());
        // 运营商类型 1 中国移动 2 中国联通 3 中国电信
        @SerializedName("carrier")
        public int carrier = WaveAdRequest.carrier();
        /**
         * 网络类型 1：以太网 2：2G 3:3G 4:4G 5:5G 6：WIFI
         */
        @SerializedName("networkType")
        public int networkType = WaveAdRequest.networkType();
        // 设备ip
        @SerializedName("ip")
        public String ip = DeviceIdUtil.getIp();
        // ua
        @SerializedName("ua")
        public String ua = DeviceIdUtil.getUserAgent();
        // 手机厂商
        @SerializedName("make")
        public String make = Build.MANUFACTURER;
        // 手机型号
        @SerializedName("model")
        public String model = Build.MODEL;
        // 手机品牌
        @SerializedName("brand")
        public String brand = Build.BRAND;
        // 开机标识
        @SerializedName("bootMark")
        public String bootMark = DeviceIdUtil.getBootId();
        // 更新标识
        @SerializedName("updateMark")
        public String updateMark = DeviceIdUtil.getUpdateMark();
        /**
         * Always a DeviceInfo in which every field is an empty string.
         */
        @SerializedName("caid")
        public DeviceInfo caid = new DeviceInfo();

        // 华为hms core版本
        @SerializedName("verCodeOfCore")
        public String verCodeOfCore;
        // 华为应用市场版本号
        @SerializedName("verCodeOfChannel")
        public String verCodeOfChannel;

        /**
         * The two version fields are filled only when DeviceCache.isHuaWei() is true and stay null
         * otherwise; they use AdManager's context, while the other fields use AdBidFilter's.
         */
        Device() {
            if (DeviceCache.isHuaWei()) {
                verCodeOfCore = DeviceCache.getHMSCore(AdManager.getContext());
                verCodeOfChannel = DeviceCache.directGetAgVersionCode(AdManager.getContext());
            }
        }
    }

    /**
     * Nested under the caid key; each field starts as an empty string, and nothing here assigns
     * another value.
     */
    static class DeviceInfo {
        // 开机时间
        @SerializedName("bootTimeInSec")
        public String bootTimeInSec = "";

        // 国家代码
        @SerializedName("countryCode")
        public String countryCode = "";

        // 语言
        @SerializedName("language")
        public String language = "";

        // 设备名称
        @SerializedName("deviceName")
        public String deviceName = "";

        // 机型
        @SerializedName("model")
        public String model = "";

        // 系统版本
        @SerializedName("systemVersion")
        public String systemVersion = "";

        @SerializedName("machine")
        public String machine = "";

        // 运营商名称
        @SerializedName("carrierInfo")
        public String carrierInfo = "";

        // 设备内存
        @SerializedName("memory")
        public String memory = "";

        // 设备硬盘信息
        @SerializedName("disk")
        public String disk = "";

        // 系统文件修改时间
        @SerializedName("sysFileTime")
        public String sysFileTime = "";

        // 时区
        @SerializedName("timeZone")
        public String timeZone = "";

        // 设备初始化时间
        @SerializedName("initTime")
        public String initTime = "";
    }

    /**
     * Returns the id generated at construction, which the loader also passes to AdLoader.postList.
     */
    @Override
    public String getRequestId() {
        return requestId;
    }
}

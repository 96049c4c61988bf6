/*
 * Builds the device section of the bid request entirely in field initializers. OS version, model
 * and brand come from android.os.Build. User agent, IP, identifiers and screen size come from the
 * utility classes, and the two helper methods below derive carrier and connection type.
 * Initializers run in declaration order, so both helpers are called mid-construction and must not
 * read fields declared after them. Each instance also creates its own GeoInfo and DeviceIds.
 */
package app.ad.request.bid.device;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.net.YYNet;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYPhoneUtil;
import com.evveza.sea.ad.AdManager;

public class DeviceInfo {

    @SerializedName("devicetype")
    public int deviceType = 4;

    //操作系统
    @SerializedName("os")
    public String os = "android";

    //操作系统版本号
    @SerializedName("osv")
    public String osVersion = Build.VERSION.RELEASE;

    //手机型号
    @SerializedName("model")
    public String model = Build.MODEL;

    //厂商
    @SerializedName("make")
    public String make = Build.BRAND;

    @SerializedName("ua")
    public String userAgent = YYPhoneUtil.getUserAgent(AdManager.getAppContext(), AdManager.getDefaultUserAgent());

    @SerializedName("geo")
    public GeoInfo geo = new GeoInfo();

    @SerializedName("ip")
    public String ip = YYNet.getIp();

    @SerializedName("did")
    public String imei = DeviceCache.getIMEI(AdManager.getAppContext());

    /**
     * The md5 fields call the same getters again and hash their results, so the request carries
     * both the plain and hashed form of each identifier.
     */
    @SerializedName("didmd5")
    public String imeiMd5 = YYUtils.md5(DeviceCache.getIMEI(AdManager.getAppContext()));

    @SerializedName("dpid")
    public String androidId = Util.Device.getAndroidID();

    @SerializedName("dpidmd5")
    public String androidIdMd5 = YYUtils.md5(Util.Device.getAndroidID());

    @SerializedName("ifa")
    public String ifa;

    @SerializedName("boottime")
    public String bootTime;

    @SerializedName("osupdatetime")
    public String osUpdateTime;

    @SerializedName("bootmark")
    public String bootMark;

    @SerializedName("updatemark")
    public String updateMark;

    @SerializedName("mac")
    public String mac = DeviceCache.getMacAddress();

    @SerializedName("macmd5")
    public String macMd5 = YYUtils.md5(DeviceCache.getMacAddress());

    //每英寸的像素点数量
    @SerializedName("ppi")
    public String ppi;

    @SerializedName("dpi")
    public String dpi = String.valueOf(Util.Size.getDPI());

    @SerializedName("density")
    public String density = String.valueOf(Util.Size.getDensity());

    @SerializedName("orientation")
    public String orientation = "1";

    //屏幕高度
    @SerializedName("h")
    public int height = YYScreenUtil.getHeight(AdManager.getAppContext());

    //屏幕宽度
    @SerializedName("w")
    public int width = YYScreenUtil.getWidth(AdManager.getAppContext());

    //运营商代码, 0-未识别
    @SerializedName("carrier")
    public String carrier = getCarrier();

    //网络连接类型 0:未识别, 1:Ethernet, 2:Wi-Fi, 3:cellular network- 未知, 4:2G网络, 5:3G网络, 6:4G网络, 7:5G网络
    @SerializedName("connectiontype")
    public int connectionType = getConnectionType();

    @SerializedName("ext")
    public DeviceIds ext = new DeviceIds();

    /**
     * Maps the operator name from DeviceCache to one of the carrier codes below, with "0" as the
     * fallback.
     */
    String getCarrier() {
        String operatorName = DeviceCache.getNetworkOperatorName();
        if (operatorName.contains("")) {
            return "46000";
        } else if (operatorName.contains("")) {
            return "46001";
        } else if (operatorName.contains("")) {
            return "46003";
        } else if (operatorName.contains("")) {
            return "46020";
        }
        return "0";
    }

    /**
     * Translates the utility's network type to the codes listed on connectionType, for example
     * NETWORK_WIFI gives 2 and NETWORK_4G gives 6. A known-but-unclassified network gives 3, and
     * anything unmatched falls to 0.
     */
    int getConnectionType() {
        switch (Util.Network.getNetworkType()) {
            case NETWORK_2G:
                return 4;
            case NETWORK_3G:
                return 5;
            case NETWORK_4G:
                return 6;
            case NETWORK_5G:
                return 7;
            case NETWORK_WIFI:
                return 2;
            case NETWORK_ETHERNET:
                return 1;
            case NETWORK_UNKNOWN:
                return 3;
            default:
                return 0;
        }
    }
}

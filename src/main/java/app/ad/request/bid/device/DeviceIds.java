/*
 * Extra device identifiers sent under the device section's ext key. IMEI, Android ID, MAC, OAID,
 * brand and app version are each read once, when the object is constructed. A new instance is
 * therefore needed to pick up changed values. mac3, mac4, ipv6 and gid are never assigned here and
 * stay null.
 */
package app.ad.request.bid.device;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYAppUtil;
import com.evveza.sea.ad.AdManager;

public class DeviceIds {
    @SerializedName("imei")
    public String imei = DeviceCache.getIMEI(AdManager.getAppContext());

    @SerializedName("androidid")
    public String androidId = Util.Device.getAndroidID();

    @SerializedName("mac")
    public String mac = DeviceCache.getMacAddress();

    @SerializedName("mac3")
    public String mac3;

    @SerializedName("mac4")
    public String mac4;

    @SerializedName("oaid")
    public String oaid = AdManager.getDeviceExtraId();

    @SerializedName("brand")
    public String brand = Build.BRAND;

    @SerializedName("ipv6")
    public String ipv6;

    @SerializedName("ver")
    public String version = YYAppUtil.getAppVersionName(AdManager.getAppContext());

    @SerializedName("gid")
    public String gid;
}

/*
 * Describes the host app in the bid request. Name, version and package name are read from the app
 * context as the object is built. The HMS version is added only on devices DeviceCache reports as
 * Huawei. The remaining fields stay null unless a caller sets them, as BidRequest does for id.
 */
package app.ad.request.bid.app;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.util.YYAppUtil;
import com.evveza.sea.ad.AdManager;

public class AppInfo {

    @SerializedName("id")
    public String id;

    //app 名称
    @SerializedName("name")
    public String name = YYAppUtil.getAppName(AdManager.getAppContext());

    @SerializedName("cat")
    public String category;

    //app 版本号
    @SerializedName("ver")
    public String version = YYAppUtil.getAppVersionName(AdManager.getAppContext());

    @SerializedName("appstoreversion")
    public String appStoreVersion;

    //包名
    @SerializedName("bundle")
    public String bundle = YYAppUtil.getPackageName(AdManager.getAppContext());

    //华为手机 HMS（huawei mobile service）的版本号
    @SerializedName("hmsversion")
    public String hmsVersion;

    @SerializedName("publisher")
    public PublisherInfo publisher;

    @SerializedName("storeurl")
    public String storeUrl;

    /**
     * Runs after the field initializers, so the context-based fields are already filled when the
     * Huawei check happens.
     */
    public AppInfo() {
        if (DeviceCache.isHuaWei()) {
            hmsVersion = DeviceCache.getHMSCore(AdManager.getAppContext());
        }
    }
}

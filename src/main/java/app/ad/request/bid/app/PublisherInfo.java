/*
 * Publisher entry whose name defaults to the host app's name, read from the app context at
 * construction.
 */
package app.ad.request.bid.app;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.util.YYAppUtil;
import com.evveza.sea.ad.AdManager;

public class PublisherInfo {
    @SerializedName("name")
    public String name = YYAppUtil.getAppName(AdManager.getAppContext());
}

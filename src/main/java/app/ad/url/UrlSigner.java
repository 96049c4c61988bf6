/*
 * Signs a URL by gathering app, device and user values from AdManager and passing them to
 * YYUrl.signUrl. The one-argument form uses the AdManager app context and null post parameters;
 * the other form lets callers supply both.
 */
package app.ad.url;

import android.content.Context;

import com.evveza.common.YYUrl;
import com.evveza.sea.ad.AdManager;

import java.util.Map;

/**
 * URL签名工具类
 */
public class UrlSigner {

    /**
     * 为URL添加签名参数
     * 
     * @param url 目标URL
     * @return 处理后的URL
     */
    public static String buildSignedUrl(String url) {
        return buildSignedUrlWithContext(AdManager.getAppContext(), url, null);
    }
    
    /**
     * 为URL添加签名参数
     * 
     * @param context Context
     * @param url 目标URL
     * @return 处理后的URL
     */
    public static String buildSignedUrlWithContext(Context context, String url, Map<String, String> postParams) {
        // All AdManager values are read at call time, so a changed user id or last request time
        // appears in the next signature. Argument positions must match signUrl, and the last
        // request time is converted to a string first.
        return YYUrl.signUrl(
            context,
            url,
            AdManager.getAdKey(),
            AdManager.getDeviceIdValue(),
            AdManager.getUserId(),
            AdManager.getDeviceId(),
            AdManager.getAppId(),
            AdManager.getPhoneModel(),
            AdManager.getAppVersion(),
            AdManager.getSystemVersion(),
            postParams,
            AdManager.getAdMode(),
            AdManager.getChannelName(),
            String.valueOf(AdManager.getLastRequestTime())
        );
    }
}

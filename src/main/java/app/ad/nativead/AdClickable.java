/*
 * Host callbacks that carry out a click: BaseNativeAd.performBehavior calls them to open a mini
 * program, an app, a click destination or a page.
 */
package app.ad.nativead;

import android.app.Activity;
import android.content.Context;

import com.evveza.sea.api.model.ApiAppInfo;

public interface AdClickable {

    void onDownloadRequest(Context context, String miniProgramId, String miniProgramPath);

    /**
     * BaseNativeAd passes either the open link or the fetched destination link as the first
     * argument, and an empty string as the second.
     */
    void onAdClick(String clickId, String title, ApiAppInfo appInfo);

    /**
     * BaseNativeAd passes its deep link URL here and stops handling the click when this returns
     * true.
     */
    boolean tryOpenApp(Context context, String packageName);

    boolean tryInstall(Context context, String filePath);

    void openLandingPage(Activity activity, String url, String title);

    void openDeepLinkPage(Activity activity, String url);
}

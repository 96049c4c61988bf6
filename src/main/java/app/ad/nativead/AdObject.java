/*
 * Contract for one loaded native ad as the rest of the program sees it: its content (texts,
 * images, video, app info), its bidding data and price, click handling and lifecycle hooks. A
 * caller gives an implementation an AdRecordable holding touch details and an AdClickable that
 * performs click actions. performBehavior then dispatches a click to that AdClickable. Only
 * getWeight and getExtraInfo have default bodies.
 */
package app.ad.nativead;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.evveza.sea.api.media.ApiMediaView;
import com.evveza.sea.api.media.options.MediaOptions;
import com.evveza.sea.api.model.ApiAppInfo;

import ads.core.AdSlot;
import ad.bidding.core.AdBase;
import ad.bidding.core.BidParams;
import app.ad.download.callback.AdActionListener;
import app.ad.download.callback.DownloadListener2;
import app.ad.download.callback.InstallListener;
import app.ad.download.callback.VideoListener;

import java.util.List;

public interface AdObject {
    void setRecordable(AdRecordable interactionListener);
    AdSlot getApiSlot();
    boolean isBidding();
    int getBehavior();
    boolean isValid();
    ApiAppInfo getAppInfo();
    void setPrice(int price);
    /**
     * In BaseNativeAd, behavior 14 tries the mini program first and 13 tries the open link. Every
     * other value goes to the deep link and then the landing page.
     */
    void performBehavior(Activity activity, int behavior);
    void onPause();
    void onResume();
    void setBehaviorListener(AdClickable adClickable);
    void onAdClose();
    BidParams getBidParams();
    String getId();
    String getTitle();
    String getIconUrl();
    int getVideoHeight();
    AdBase getAdBase();
    /** The source's weight (hundredths); 0 where the source sends none. */
    default long getWeight() {
        return 0;
    }

    /** No ad of this SDK carries extra info. */
    default String getExtraInfo() {
        return null;
    }
    String getDesc();
    int getImageWidth();
    String getVideoUrl();
    String getPackageName();
    int getPrice();
    int getSplashLogoRes();
    String getBrandName();
    void onDestroy();
    void registerClickableView(View view);
    int getBidPrice();
    int getPlatformId();
    int getAdType();
    VideoListener getVideoListener();
    List<String> getImageUrls();
    int getDefaultIconRes();
    AdActionListener getActionListener();
    int getInteractionType();
    String getDescription();
    String getRequestId();
    String getSubtitle();
    int getAdSource();
    DownloadListener2 getDownloadListener();
    void reportEvent(int event, int value, String data);
    long getVideoDuration();
    int getLogoRes();
    String getDeepLink();
    String getSourceKey();
    int getAdStyle();
    /**
     * BaseNativeAd returns null unless getAdStyle is 2.
     */
    ApiMediaView createVideoView(Context context, MediaOptions mediaOptions);
    boolean isDownloadAd();
    String getAfterVideoUrl();
    int getImageHeight();
    InstallListener getInstallListener();
}

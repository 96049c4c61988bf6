/*
 * Contract for a feed ad: read-only accessors for the material's text, images, app info and
 * prices, plus the binding steps a host performs. bindViews attaches the layout, its click groups
 * and the listener, bindContext supplies a Context, and startMonitoring and stopMonitoring bracket
 * the ad's active period.
 */
package app.ad.feed;

import android.content.Context;
import android.view.View;

import com.evveza.sea.api.media.ApiMediaView;
import com.evveza.sea.api.media.options.MediaOptions;
import com.evveza.sea.api.model.ApiAppInfo;

import ad.bidding.core.AdBase;
import ad.bidding.response.ext.ExtendedBiddingAd;

import java.util.List;

public interface FeedAd extends ExtendedBiddingAd {
    String getDesc();
    String getSource();
    String getTitle();

    AdBase getMaterial();
    boolean isBidding();
    List<String> getImageUrls();
    ApiAppInfo getAppInfo();
    /**
     * Two price accessors exist; in AdModelBase getBidPrice is fixed at 0 and getPrice carries the
     * source's price.
     */
    int getBidPrice();
    String getVideoUrl();
    String getImageUrl();
    String getDeepLink();
    String getIconUrl();
    int getPrice();
    int getInteractionType();
    /** How the source's material renders: 0 nothing to render, 1 image, 2 video. */
    int getRenderMode();
    /** The source's weight of its price, in percent (0 where the source sends none). */
    int getRatio();
    void bindViews(View rootView, View videoView, View actionButton,
                   List<View> clickViews,
                   List<View> creativeViews,
                   List<View> directDownloadViews,
                   FeedAdListener listener);
    void bindContext(Context context);
    void startMonitoring();
    void stopMonitoring();
    boolean isVideoAd();
    ApiMediaView createVideoView(Context context, MediaOptions config);
}

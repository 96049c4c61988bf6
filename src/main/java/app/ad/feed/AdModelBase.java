/*
 * Adapts the inherited nativeAd response into a FeedAd, forwarding text, images, app info,
 * material and video-view creation to nativeAd. bindViews hands the root view and listener to the
 * inherited binding, keeps its own copies of the three view groups and registers each group for
 * clicks. bindContext registers the shake sensor, while startMonitoring and stopMonitoring only
 * switch shake handling on and off through setShakeEnabled.
 */
package app.ad.feed;

import android.content.Context;
import android.view.View;

import com.evveza.sea.api.media.ApiMediaView;
import com.evveza.sea.api.media.options.MediaOptions;
import com.evveza.sea.api.model.ApiAppInfo;

import ad.bidding.core.AdBase;
import ad.bidding.response.ext.ApiRenderResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed ad backed by nativeAd. While nativeAd is null, getters return an empty string, null or an
 * empty list instead of throwing.
 */
public abstract  class AdModelBase extends ApiRenderResponse<FeedAdListener> implements FeedAd {

    public View videoView;
    public View actionButton;
    /**
     * These lists only grow: each bindViews call appends to them and this class never clears them,
     * so binding twice keeps the earlier views as well.
     */
    public List<View> clickViews = new ArrayList<>();
    public List<View> creativeViews = new ArrayList<>();
    public List<View> directDownloadViews = new ArrayList<>();

    @Override
    public ApiMediaView createVideoView(Context context, MediaOptions config) {
        if(nativeAd ==null) return null;
        return nativeAd.createVideoView(context,config);
    }


    @Override
    public void bindViews(View rootView,
                          View videoView,
                          View actionButton,
                          List<View> clickViews,
                          List<View> creativeViews,
                          List<View> directDownloadViews,
                          FeedAdListener listener) {
        bindView(rootView);
        setListener(listener);
        this.videoView = videoView;
        this.actionButton = actionButton;
        this.listener = listener;
        // A null group is skipped for the stored copy, but the list as given, null or not, is
        // still passed to bindClickViews below.
        if(clickViews !=null) this.clickViews.addAll(clickViews);
        if(creativeViews !=null) this.creativeViews.addAll(creativeViews);
        if(directDownloadViews !=null) this.directDownloadViews.addAll(directDownloadViews);

        // Each group is bound with its own numeric kind, 1, 2 or 3, which is passed through to the
        // inherited bindClickViews.
        bindClickViews(clickViews,1);
        bindClickViews(creativeViews,2);
        bindClickViews(directDownloadViews,3);

    }

    @Override
    public void bindContext(Context context) {
        registerShakeSensor(context);
    }

    /** The material's style as the source sent it (no image and no video: 0). */
    @Override
    public int getRenderMode() {
        return nativeAd == null ? 0 : nativeAd.getAdStyle();
    }

    @Override
    public int getRatio() {
        // The cast drops any fractional part, so a weight of 12.9 gives 12.
        return nativeAd == null ? 0 : (int) nativeAd.getWeight();
    }

    /**
     * Always 0 here; the source's price comes from getPrice, which calls the superclass
     * getBidPrice and so bypasses this override.
     */
    @Override
    public int getBidPrice() {
        return 0;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public String getDeepLink() {
        return null;
    }



    @Override
    public ApiAppInfo getAppInfo() {
        if (nativeAd == null) {
            return null;
        }
        return nativeAd.getAppInfo();
    }

    /** The price the source's answer gives (BaseBiddingAd's bid price). */
    @Override
    public int getPrice() {
        return super.getBidPrice();
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public String getDesc() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getDesc();
    }

    @Override
    public String getSource() {
        if (nativeAd == null) {
            return "";
        }
        // Returns nativeAd's icon URL, the same value getIconUrl returns.
        return nativeAd.getIconUrl();
    }

    @Override
    public String getTitle() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getTitle();
    }

    /** An answer that gives a price bids with it. */
    @Override
    public boolean isBidding() {
        // For example, a price of 150 gives true, while 0 or any negative price gives false.
        return getPrice() > 0;
    }

    @Override
    public AdBase getMaterial() {
        if (nativeAd == null) {
            return null;
        }
        return nativeAd.getAdBase();
    }

    @Override
    public int getInteractionType() {
        return 0;
    }
    @Override
    public boolean isVideoAd() {
        return false;
    }

    @Override
    public String getIconUrl() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getIconUrl();
    }

    @Override
    public void startMonitoring() {
         setShakeEnabled(true);
    }

    @Override
    public List<String> getImageUrls() {
        if (nativeAd == null) {
            return new ArrayList<>();
        }
        return nativeAd.getImageUrls();
    }

    @Override
    public void stopMonitoring() {
        setShakeEnabled(false);
    }

    @Override
    // 品牌图
    public String getImageUrl() {
        if (nativeAd == null) {
            return "";
        }
        // Returns nativeAd's brand name, not an entry of getImageUrls.
        return nativeAd.getBrandName();
    }



}

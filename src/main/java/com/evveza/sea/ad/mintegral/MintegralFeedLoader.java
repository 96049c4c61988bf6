/*
 * Loads one Mintegral native feed ad for an AdSlot and delivers it to a NativeListener2, taking a
 * bidding or a plain path according to the slot's content item. The bidding path runs a BidManager
 * bid, stores the response, then loads with its bid token and prices the ad from it; the plain
 * path loads directly with an eCPM of 0. Both paths keep the first returned campaign, wrap and
 * configure it, call onResponseReady then onAdsLoaded, and forward SDK impressions and clicks to
 * the wrapper. Every failure calls reportLoadError before onLoadFailed, always with code 0.
 */
package com.evveza.sea.ad.mintegral;

import android.content.Context;

import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.platform.mintegral.AdBidUtils;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.base.NativeListener2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 米积分feed加载器
 */
public class MintegralFeedLoader {

    private static final String TAG = "MintegralFeed";

    /**
     * The latest wrappers and bid response, shared across calls on this loader. Each load or
     * successful bid overwrites them, and the SDK callbacks read these fields when they fire
     * instead of keeping local copies.
     */
    MintegralFeedAd feedAd;
    MintegralBidFeedAd bidFeedAd;
    BidResponsed bidResponse;

    public void load(final Context context, final AdSlot adSlot, final NativeViewFactory nativeViewFactory,
                     final NativeListener2 loadListener) {
        // The two paths use different SDK handlers and wrapper classes; only the bidding path sets
        // a nonzero eCPM.
        if (adSlot.contentItem.isBidding()) {
            requestBid(context, adSlot, nativeViewFactory, loadListener);
        } else {
            loadNativeAd(context, adSlot, nativeViewFactory, loadListener);
        }

    }

    /**
     * 竞价
     */
    private void requestBid(final Context context, final AdSlot adSlot, final NativeViewFactory nativeViewFactory,
                            final NativeListener2 loadListener) {
        // The mgPlaceId content value and the content's placeId identify the placement here and
        // again in the load properties.
        BidManager bidManager = new BidManager(adSlot.getContentValue("mgPlaceId"), adSlot.contentItem.adContent.placeId);
        bidManager.setBidListener(new BidListennning() {
            @Override
            public void onFailed(String msg) {
                loadListener.reportLoadError(0, msg, adSlot);
                loadListener.onLoadFailed(0, msg, adSlot);
            }

            @Override
            public void onSuccessed(BidResponsed bidResponsed) {
                // Stored in a field so loadBidAd can read the token and onAdLoaded can later parse
                // the price from the same response.
                bidResponse = bidResponsed;
                loadBidAd(context, adSlot, nativeViewFactory, loadListener);
            }
        });
        bidManager.bid();
    }

    /**
     * 加载竞价广告
     */
    private void loadBidAd(final Context context, final AdSlot adSlot, final NativeViewFactory nativeViewFactory,
                        final NativeListener2 loadListener) {
        Map<String, Object> properties = MBBidNativeHandler.getNativeProperties(adSlot.getContentValue("mgPlaceId"), adSlot.contentItem.adContent.placeId);
        MBBidNativeHandler bidNativeHandler = new MBBidNativeHandler(properties, context);
        bidNativeHandler.setAdListener(new NativeListener.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> list, int i) {
                // A null or empty list is reported as a load failure rather than delivering no
                // ads.
                if (list == null || list.isEmpty()) {
                    loadListener.reportLoadError(0, "return list is empty", adSlot);
                    loadListener.onLoadFailed(0, "return list is empty", adSlot);
                    return;
                }
                // Only the first campaign is wrapped; any other campaigns in the list are not
                // used.
                Campaign campaign = list.get(0);
                List<NativeAdDelegate> nativeAdDelegates = new ArrayList<>();
                bidFeedAd = new MintegralBidFeedAd(campaign, adSlot);
                // Handing the handler to the wrapper lets its bindViews register views and its
                // destroy call bidRelease.
                bidFeedAd.setBidHandler(bidNativeHandler);
                bidFeedAd.setFactory(nativeViewFactory);
                bidFeedAd.setStyle(adSlot.contentItem.getHalfScreenStyle());
                // Material 2, behavior 0, cp "Mintegral" and an empty request id match the plain
                // path; only the eCPM differs, taken from AdBidUtils.parsePrice on the stored bid
                // response.
                bidFeedAd.setMaterial(2);
                bidFeedAd.setBehavior(0);
                bidFeedAd.setCp("Mintegral");
                bidFeedAd.setAdRequestId("");
                bidFeedAd.updateEcpm(AdBidUtils.parsePrice(bidResponse));
                nativeAdDelegates.add(bidFeedAd);
                // The single wrapper goes to onResponseReady first, then to onAdsLoaded inside a
                // one-element list.
                loadListener.onResponseReady(bidFeedAd);
                loadListener.onAdsLoaded(nativeAdDelegates);
            }

            @Override
            public void onAdLoadError(String message) {
                loadListener.reportLoadError(0, message, adSlot);
                loadListener.onLoadFailed(0, message, adSlot);
            }

            @Override
            public void onAdFramesLoaded(List<Frame> list) {

            }

            @Override
            public void onLoggingImpression(int adSpaceT) {
                // The null check covers an impression or click callback that fires while no
                // wrapper has been stored yet.
                if (bidFeedAd != null) {
                    bidFeedAd.onShow();
                }
            }

            @Override
            public void onAdClick(Campaign campaign) {
                if (bidFeedAd != null) {
                    bidFeedAd.onClicked();
                }
            }
        });
        // The listener is attached before bidLoad starts. With no stored bid response nothing is
        // loaded, and the failure is reported with the message "mBidResponse is null".
        if (bidResponse != null) {
            bidNativeHandler.bidLoad(bidResponse.getBidToken());
        } else {
            loadListener.reportLoadError(0, "mBidResponse is null", adSlot);
            loadListener.onLoadFailed(0, "mBidResponse is null", adSlot);
        }
    }

    /**
     * 加载非竞价广告
     */
    private void loadNativeAd(final Context context, final AdSlot adSlot, final NativeViewFactory nativeViewFactory,
                        final NativeListener2 loadListener) {
        // Logs the Mintegral placement id at error level before each non-bidding load.
        YYLog.logE(TAG, "mgPlaceId = " + adSlot.getContentValue("mgPlaceId"));
        Map<String, Object> properties = MBNativeHandler.getNativeProperties(adSlot.getContentValue("mgPlaceId"), adSlot.contentItem.adContent.placeId);
        MBNativeHandler nativeHandler = new MBNativeHandler(properties, context);
        nativeHandler.setAdListener(new NativeListener.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> list, int i) {
                if (list == null || list.isEmpty()) {
                    loadListener.reportLoadError(0, "return list is empty", adSlot);
                    loadListener.onLoadFailed(0, "return list is empty", adSlot);
                    return;
                }
                Campaign campaign = list.get(0);
                List<NativeAdDelegate> nativeAdDelegates = new ArrayList<>();
                feedAd = new MintegralFeedAd(campaign, adSlot);
                feedAd.setNativeHandler(nativeHandler);
                feedAd.setFactory(nativeViewFactory);
                feedAd.setStyle(adSlot.contentItem.getHalfScreenStyle());
                feedAd.setMaterial(2);
                feedAd.setBehavior(0);
                feedAd.setCp("Mintegral");
                feedAd.setAdRequestId("");
                // Plain loads carry no price, so the eCPM is fixed at 0.
                feedAd.updateEcpm(0);
                nativeAdDelegates.add(feedAd);
                loadListener.onResponseReady(feedAd);
                loadListener.onAdsLoaded(nativeAdDelegates);
            }

            @Override
            public void onAdLoadError(String message) {
                loadListener.reportLoadError(0, message, adSlot);
                loadListener.onLoadFailed(0, message, adSlot);
            }

            @Override
            public void onAdFramesLoaded(List<Frame> list) {

            }

            @Override
            public void onLoggingImpression(int adSpaceT) {
                // Impressions go to the most recently stored feed wrapper, which calls its onShow.
                if (feedAd != null) {
                    feedAd.onShow();
                }
            }

            @Override
            public void onAdClick(Campaign campaign) {
                if (feedAd != null) {
                    feedAd.onClicked();
                }
            }
        });
        // The load starts only after the listener is set, so its results reach the callbacks
        // above.
        nativeHandler.load();
    }

}

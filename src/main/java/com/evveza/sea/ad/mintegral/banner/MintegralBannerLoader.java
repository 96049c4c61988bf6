/*
 * Builds a Mintegral banner view for a slot, loads it either directly or through a header-bid
 * token, and on success wraps it in a MintegralBannerAd that goes to the TemplateAdBinder. Control
 * runs from loadBanner through init and listener setup, then bid or load, then onLoadSuccessed,
 * which reads the bidResponse field filled by the bid callback to price the ad. The bannerAd and
 * bidResponse fields are shared by all calls on one loader instance, so a second loadBanner
 * overwrites them.
 */
package com.evveza.sea.ad.mintegral.banner;

import android.content.Context;

import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;
import com.evveza.common.YYLog;
import com.evveza.common.util.ScreenUtils;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;
import com.evveza.sea.ad.template.TemplateAdBinder;
import com.evveza.sea.ad.platform.mintegral.AdBidUtils;

public class MintegralBannerLoader {

    /**
     * Set only in onLoadSuccessed; until then the impression and click callbacks find null and
     * drop the event.
     */
    MintegralBannerAd bannerAd;
    private final static String LOG_TAG = "MintegralBanner";
    /**
     * Stored by the bid success callback just before loadFromBid so the later load success can
     * price the ad; the non-bidding path never assigns it.
     */
    private BidResponsed bidResponse;

    /**
     * Width is the screen width converted to dp; height is 60 dp, so both are in dp.
     */
    private BannerSize createBannerSize(Context context) {
        BannerSize bannerSize;
        float screenW = ScreenUtils.getScreenWidth(context);
        // A zero width leaves nothing to derive a size from, so the banner is built with zero
        // dimensions and a different size type.
        if (screenW == 0) {
            bannerSize = new BannerSize(4, 0, 0);
        } else {
            // Pixels are divided by the display density, e.g. 1080 at density 2.75 gives 392.7,
            // truncated by the cast to 392 dp, paired with a fixed height of 60.
            int bannerW = (int) (screenW / context.getResources().getDisplayMetrics().density);
            int bannerH = 60;
            bannerSize = new BannerSize(BannerSize.DEV_SET_TYPE, bannerW, bannerH);
            YYLog.logD(LOG_TAG, "adWidth*adHeight = " + bannerSize.getWidth() + "*" + bannerSize.getHeight());
        }
        return bannerSize;

    }

    public void loadBanner(Context context, AdSlot slot, NativeViewFactory factory, TemplateAdBinder templateAdBinder) {

        // The listener is attached before either load path starts, so the SDK's load callbacks
        // have somewhere to report to.
        MBBannerView view = new MBBannerView(context);

        // The Mintegral placement id comes from the slot's content values under "mgPlaceId"; the
        // second id is the slot's own placeId.
        view.init(createBannerSize(context), slot.getContentValue("mgPlaceId"), slot.contentItem.adContent.placeId);
        view.setRefreshTime(0);
        view.setBannerAdListener(new BannerAdListener() {
            @Override
            public void onLoadSuccessed(MBridgeIds mBridgeIds) {
                bannerAd = new MintegralBannerAd(view, slot);
                bannerAd.setFactory(factory);
                bannerAd.setStyle(16);
                bannerAd.setMaterial(4);
                bannerAd.setBehavior(0);
                bannerAd.setCp("Mintegral");
                bannerAd.setAdRequestId(view.getRequestId());
                // On the bidding path this parses the response stored just before loadFromBid; on
                // the direct path this code has not set bidResponse.
                bannerAd.updateEcpm(AdBidUtils.parsePrice(bidResponse));
                // The binder is told the response is ready before the banner is bound to it.
                templateAdBinder.onResponseReady(bannerAd);
                templateAdBinder.bindView(bannerAd);
            }

            @Override
            public void onLoadFailed(MBridgeIds mBridgeIds, String msg) {
                // Failures call reportLoadError and then onLoadFailed, both with code 0 and the SDK
                // message; every failure path in this file keeps that pair and order.
                templateAdBinder.reportLoadError(0, msg, slot);
                templateAdBinder.onLoadFailed(0, msg, slot);
            }

            @Override
            public void onLogImpression(MBridgeIds mBridgeIds) {
                if (bannerAd != null) {
                    bannerAd.onShow();
                }
            }

            @Override
            public void onClick(MBridgeIds mBridgeIds) {
                if (bannerAd != null) {
                    bannerAd.onClicked();
                }
            }

            @Override
            public void showFullScreen(MBridgeIds mBridgeIds) {

            }

            @Override
            public void closeFullScreen(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onCloseBanner(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onLeaveApp(MBridgeIds mBridgeIds) {

            }
        });

        // Bidding slots first get a token from BidManager and load from that token; other slots
        // load straight away.
        if (slot.contentItem.isBidding()) {
            BidManager m = new BidManager(slot.getContentValue("mgPlaceId"), slot.contentItem.adContent.placeId);

            m.setBidListener(new BidListennning() {
                @Override
                public void onFailed(String msg) {
                    templateAdBinder.reportLoadError(0, "bid error:" + msg, slot);
                    templateAdBinder.onLoadFailed(0, "bid error:" + msg, slot);
                }

                @Override
                public void onSuccessed(BidResponsed bidResponsed) {
                    // A null response is reported as a load failure with a fixed message instead
                    // of being loaded.
                    if (bidResponsed != null) {
                        bidResponse = bidResponsed;
                        view.loadFromBid(bidResponsed.getBidToken());
                    } else {
                        templateAdBinder.reportLoadError(0, "bid error: bid response is null", slot);
                        templateAdBinder.onLoadFailed(0, "bid error: bid response is null", slot);
                    }

                }
            });
            m.bid();
        } else {
            view.load();
        }
    }
}

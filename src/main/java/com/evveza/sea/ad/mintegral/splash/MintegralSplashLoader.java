/*
 * Loads a Mintegral splash ad for an AdSlot and hands the result to a SplashLoader. load builds an
 * MBSplashHandler from the slot's mgPlaceId content value and placeId and sets a load listener. It
 * then either runs a bid through BidManager and preloads with the returned token, or preloads
 * directly. On success the listener wraps the handler in a MintegralSplashAd carrying the stored
 * bid response; load and bid failures go to reportLoadError and onLoadFailed with code 0.
 */
package com.evveza.sea.ad.mintegral.splash;

import android.app.Activity;

import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.evveza.sea.ad.platform.mintegral.AdBidUtils;
import com.evveza.sea.ad.splash.SplashLoader;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;

public class MintegralSplashLoader {
    private static final String SOURCE_TAG = "Mintegral_Splash";
    /**
     * Set by a successful bid before preLoadByToken, so it is in place when onLoadSuccessed reads
     * it; the non-bidding path never sets it.
     */
    private BidResponsed bidResponse;

    public void load(Activity activity, AdSlot adSlot, NativeViewFactory factory, SplashLoader loader) {
        MBSplashHandler splashHandler = new MBSplashHandler(adSlot.getContentValue("mgPlaceId"), adSlot.contentItem.adContent.placeId);
        // Registered before preLoad or the bid starts, so load callbacks from either path reach
        // this listener.
        splashHandler.setSplashLoadListener(new MBSplashLoadListener() {
            @Override
            public void onLoadSuccessed(MBridgeIds mBridgeIds, int i) {
                MintegralSplashAd ad = new MintegralSplashAd(splashHandler, adSlot);
                ad.setBidResponse(bidResponse);
                ad.setFactory(factory);
                ad.setStyle(adSlot.contentItem.getHalfScreenStyle());
                ad.setMaterial(4);
                ad.setBehavior(0);
                ad.setCp("Mintegral");
                ad.setAdRequestId(splashHandler.getRequestId());
                // The eCPM comes from the stored bid response through AdBidUtils.parsePrice; on
                // the non-bidding path that response is null.
                ad.updateEcpm(AdBidUtils.parsePrice(bidResponse));
                loader.onResponseReady(ad);
                loader.onShown(ad);
            }

            @Override
            public void onLoadFailed(MBridgeIds mBridgeIds, String msg, int reqType) {
                // Each failure is both reported and passed on as a load failure; the "load fail:"
                // prefix tells these apart from "bid error:" failures.
                loader.reportLoadError(0, "load fail:" + msg, adSlot);
                loader.onLoadFailed(0, "load fail:" + msg, adSlot);
            }

            @Override
            public void isSupportZoomOut(MBridgeIds mBridgeIds, boolean support) {

            }
        });

        // Bidding slots request a bid token first and preload with it
        if (adSlot.contentItem.isBidding()) {
            BidManager bidManager = new BidManager(adSlot.getContentValue("mgPlaceId"), adSlot.contentItem.adContent.placeId);
            bidManager.setBidListener(new BidListennning() {
                @Override
                public void onFailed(String msg) {
                    loader.reportLoadError(0, "bid error:" + msg, adSlot);
                    loader.onLoadFailed(0, "bid error:" + msg, adSlot);
                }

                @Override
                public void onSuccessed(BidResponsed bidResponsed) {
                    // A null response is handled like a bid failure, so it ends in onLoadFailed
                    // instead of leaving the load pending.
                    if (bidResponsed != null) {
                        bidResponse = bidResponsed;
                        splashHandler.preLoadByToken(bidResponsed.getBidToken());;
                    } else {
                        loader.reportLoadError(0, "bid error: bid response is null", adSlot);
                        loader.onLoadFailed(0, "bid error: bid response is null", adSlot);
                    }
                }
            });

            bidManager.bid();
        } else {
            splashHandler.preLoad();
        }
    }
}

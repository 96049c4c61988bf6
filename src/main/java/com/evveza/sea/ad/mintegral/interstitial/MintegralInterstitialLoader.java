/*
 * Loads a Mintegral interstitial for a slot through either the bidding handler or the plain
 * handler and reports the outcome to an InsertLoader. One listener instance serves both paths: it
 * forwards clicks, shows and closes to the MintegralInterstitialAd, and on campaign load success
 * fills the ad's metadata and price and hands it to the InsertLoader. The wrapper is created
 * before loading starts so the callbacks can reach it, and the bidResponse field carries the bid
 * from requestBid's success callback to that load-success callback.
 */
package com.evveza.sea.ad.mintegral.interstitial;

import android.content.Context;

import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.insert.InsertLoader;
import com.evveza.sea.ad.platform.mintegral.AdBidUtils;
import com.evveza.sea.ad.platform.mintegral.AdLoader;
import com.evveza.sea.ad.platform.mintegral.AdLoaderHelper;

public class MintegralInterstitialLoader implements AdLoader {
    /**
     * Assigned in loadInterstitial before any load begins and replaced on each call.
     */
    MintegralInterstitialAd interstitialAd;
    /**
     * Written only on bid success, right before loadFromBid.
     */
    BidResponsed bidResponse;

    public void loadInterstitial(Context context, AdSlot slot, InsertLoader insertLoader) {

        NewInterstitialListener listener = new NewInterstitialListener() {
            @Override
            public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
            }

            @Override
            public void onResourceLoadFail(MBridgeIds id, String errorMsg) {
                //当Resource（Creative）下载失败时回调。
                insertLoader.reportLoadError(0, errorMsg, slot);
                insertLoader.onLoadFailed(0, errorMsg, slot);
            }

            //广告点击回调
            @Override
            public void onAdClicked(MBridgeIds id) {
                if (interstitialAd != null) {
                    interstitialAd.onClicked();
                }
            }

            //广告展示回调
            @Override
            public void onAdShow(MBridgeIds id) {
                if (interstitialAd != null) {
                    interstitialAd.onShow();
                }

            }

            @Override
            public void onShowFail(MBridgeIds id, String errorMsg) {
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                if (interstitialAd != null) {
                    interstitialAd.onAdClose();
                }


            }

            // Handled like onAdClose: the reward info is ignored and the wrapper is closed.
            @Override
            public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                if (interstitialAd != null) {
                    interstitialAd.onAdClose();
                }
            }

            @Override
            public void onEndcardShow(MBridgeIds id) {
            }

            @Override
            public void onVideoComplete(MBridgeIds id) {
            }

            @Override
            public void onLoadCampaignSuccess(com.mbridge.msdk.out.MBridgeIds mBridgeIds) {
                // Style comes from the slot's half-screen setting; the price is parsed from the
                // stored bid response, which only the bidding path sets.
                interstitialAd.setStyle(slot.contentItem.getHalfScreenStyle());
                interstitialAd.setMaterial(4);
                interstitialAd.setBehavior(0);
                interstitialAd.updateEcpm(AdBidUtils.parsePrice(bidResponse));
                interstitialAd.setCp("Mintegral");
                interstitialAd.setAdRequestId("");
                // onResponseReady is called before attachInsert, the same ready-then-bind order
                // the banner loader uses.
                insertLoader.onResponseReady(interstitialAd);
                insertLoader.attachInsert(interstitialAd);
            }
        };

        if (slot.contentItem.isBidding()) {
            MBBidNewInterstitialHandler handler = new MBBidNewInterstitialHandler(slot.getContentValue("mgPlaceId"), slot.contentItem.adContent.placeId);
            handler.playVideoMute(1);//1 静音 2非静音

            interstitialAd = new MintegralInterstitialAd(handler, slot);

            // The listener is set before the bid request so a load started from the bid token
            // reports through it.
            handler.setInterstitialVideoListener(listener);

            // Bid failures go out as reportLoadError then onLoadFailed with code 0, the same pair
            // used for creative load failures.
            requestBid(context, slot, new AdLoaderBidCallback() {
                @Override
                public void onFail(String error) {
                    insertLoader.reportLoadError(0, error, slot);
                    insertLoader.onLoadFailed(0, error, slot);
                }

                @Override
                public void onSuccess(BidResponsed bidResponsed) {
                    bidResponse = bidResponsed;
                    // The response is stored before loading so onLoadCampaignSuccess can parse its
                    // price.
                    handler.loadFromBid(bidResponsed.getBidToken());
                }
            });

        } else {
            MBNewInterstitialHandler handler = new MBNewInterstitialHandler(slot.getContentValue("mgPlaceId"), slot.contentItem.adContent.placeId);
            handler.playVideoMute(1);//1 静音 2非静音

            interstitialAd = new MintegralInterstitialAd(handler, slot);

            handler.setInterstitialVideoListener(listener);
            // Load the ad
            handler.load();
        }


    }

    @Override
    public void requestBid(Context context, AdSlot adSlot, AdLoaderBidCallback callback) {
        // Bidding is delegated to AdLoaderHelper with this loader as the AdLoader; the callback
        // receives either the bid response or an error string.
        AdLoaderHelper.requestBid(this, context, adSlot, callback);
    }
}

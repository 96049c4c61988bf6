/*
 * Loads a Mintegral rewarded video for a slot, through a bid token or a direct load, and reports
 * to a RewardLoader. A new listener per call forwards shows and clicks to the
 * MintegralRewardVideoAd, turns video completion or a complete-view close into at most one
 * notifyReward, and on load success fills metadata and price before calling onResponseReady and
 * onLoaded. The wrapper is created before loading so callbacks can find it, and bidResponse
 * carries the bid price from the bid callback to load success.
 */
package com.evveza.sea.ad.mintegral.rewardvideo;

import android.content.Context;

import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.reward.RewardLoader;
import com.evveza.sea.ad.platform.mintegral.AdBidUtils;
import com.evveza.sea.ad.platform.mintegral.AdLoader;
import com.evveza.sea.ad.platform.mintegral.AdLoaderHelper;

public class MintegralRewardVideoLoader implements AdLoader {

    /**
     * Replaced by each loadRewardVideo call before loading starts.
     */
    MintegralRewardVideoAd rewardVideoAd;
    /**
     * Set only when a bid succeeds.
     */
    BidResponsed bidResponse;

    public void loadRewardVideo(Context context, AdSlot slot, RewardLoader rewardLoader) {

        RewardVideoListener listener = new RewardVideoListener() {
            // Belongs to this listener, and a new listener is made per load, so each load starts
            // with no reward sent.
            private boolean rewardNotified;

            //激励视频成功
            @Override
            public void onVideoLoadSuccess(com.mbridge.msdk.out.MBridgeIds placementId) {
            }


            //视频加载失败时回调
            @Override
            public void onVideoLoadFail(MBridgeIds id, String errorMsg) {
                // Failures are reported as load error then load failed, both with code 0 and the
                // SDK message.
                if (rewardLoader != null) {
                    rewardLoader.reportLoadError(0, errorMsg, slot);
                    rewardLoader.onLoadFailed(0, errorMsg, slot);
                }
            }

            // 广告播放完毕回调
            @Override
            public void onVideoComplete(MBridgeIds id) {
                // notifyReward may be reached from both video completion and close; the flag keeps
                // one viewing to a single reward signal.
                if (rewardVideoAd != null && !rewardNotified) {
                    rewardNotified = true;
                    rewardVideoAd.notifyReward();
                }
            }

            //视频广告关闭回调
            @Override
            public void onAdClose(MBridgeIds id, RewardInfo rewardInfo) {
                // A close rewards only if the SDK marks the view complete and no reward has gone
                // out yet; e.g. completion followed by a close sends one reward, and a close with
                // an incomplete view sends none.
                if (rewardVideoAd != null && !rewardNotified
                        && rewardInfo != null && rewardInfo.isCompleteView()) {
                    rewardNotified = true;
                    rewardVideoAd.notifyReward();
                }

            }

            @Override
            public void onEndcardShow(MBridgeIds id) {
            }

            //广告播放出错回调
            @Override
            public void onShowFail(MBridgeIds id, String errorMsg) {
            }

            //广告点击回调
            @Override
            public void onVideoAdClicked(MBridgeIds id) {
                if (rewardVideoAd != null) {
                    rewardVideoAd.onClicked();
                }
            }

            //广告展示回调
            @Override
            public void onAdShow(MBridgeIds id) {
                if (rewardVideoAd != null) {
                    rewardVideoAd.onShow();
                }

            }

            //广告加载回调
            @Override
            public void onLoadSuccess(MBridgeIds id) {
                // Metadata is filled before the ad is handed over; the price comes from the stored
                // bid, which only the bidding path sets.
                rewardVideoAd.setStyle(slot.contentItem.getHalfScreenStyle());
                rewardVideoAd.setMaterial(4);
                rewardVideoAd.setBehavior(0);
                rewardVideoAd.updateEcpm(AdBidUtils.parsePrice(bidResponse));
                rewardVideoAd.setCp("Mintegral");
                rewardVideoAd.setAdRequestId("");
                if (rewardLoader != null) {
                    // onResponseReady comes before onLoaded, the same ready-then-deliver order as
                    // the other formats.
                    rewardLoader.onResponseReady(rewardVideoAd);
                    rewardLoader.onLoaded(rewardVideoAd);
                }


            }


        };


        if (slot.contentItem.isBidding()) {
            MBBidRewardVideoHandler bidRewardVideoHandler = new MBBidRewardVideoHandler(slot.getContentValue("mgPlaceId"), slot.contentItem.adContent.placeId);
            rewardVideoAd = new MintegralRewardVideoAd(bidRewardVideoHandler, slot);

            // The listener is set before the bid request so the later loadFromBid reports through
            // it.
            bidRewardVideoHandler.setRewardVideoListener(listener);

            requestBid(context, slot, new AdLoaderBidCallback() {
                @Override
                public void onFail(String error) {
                    rewardLoader.reportLoadError(0, error, slot);
                    rewardLoader.onLoadFailed(0, error, slot);
                }

                @Override
                public void onSuccess(BidResponsed bidResponsed) {
                    // Stored before loading so onLoadSuccess prices the ad from this bid.
                    bidResponse = bidResponsed;
                    bidRewardVideoHandler.loadFromBid(bidResponsed.getBidToken());
                }
            });

        } else {
            // Direct load with no bid, so this path does not set bidResponse.
            MBRewardVideoHandler rewardVideoHandler = new MBRewardVideoHandler(slot.getContentValue("mgPlaceId"), slot.contentItem.adContent.placeId);
            rewardVideoAd = new MintegralRewardVideoAd(rewardVideoHandler, slot);

            rewardVideoHandler.setRewardVideoListener(listener);
            rewardVideoHandler.load();

        }
    }

    @Override
    public void requestBid(Context context, AdSlot adSlot, AdLoaderBidCallback callback) {
        // Delegates the bid to AdLoaderHelper with this loader as the AdLoader; the callback
        // receives either the response or an error text.
        AdLoaderHelper.requestBid(this, context, adSlot, callback);
    }
}

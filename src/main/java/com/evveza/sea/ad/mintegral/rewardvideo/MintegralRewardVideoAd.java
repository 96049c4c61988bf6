/*
 * Wraps a Mintegral rewarded-video handler, bidding or plain, and maps readiness and showing onto
 * that variant's own SDK calls by runtime type. Setting the listener both registers it with the
 * base class and shows the video, so it is the show step. Freshness is a 30-minute window from
 * creation; reward notification is driven from the loader's listener, and the other hooks here are
 * empty or return constants.
 */
package com.evveza.sea.ad.mintegral.rewardvideo;

import android.app.Activity;
import android.view.View;

import com.mbridge.msdk.out.BaseExtraInterfaceForHandler;
import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.report.bid.BidResult;
import com.evveza.sea.ad.reward.RewardAdObject;
import com.evveza.sea.ad.reward.RewardListener;

public class MintegralRewardVideoAd extends RewardAdObject<BaseExtraInterfaceForHandler> {

    public MintegralRewardVideoAd(BaseExtraInterfaceForHandler baseAdapter, AdSlot slot) {
        super(baseAdapter, slot);
    }

    @Override
    public boolean isAvailable() {
        // 广告加载成功
        if (nativeAd instanceof MBRewardVideoHandler) {
            return ((MBRewardVideoHandler) nativeAd).isReady();
        } else if (nativeAd instanceof MBBidRewardVideoHandler) {
            return ((MBBidRewardVideoHandler) nativeAd).isBidReady();
        }
        // Handlers of neither known type use the base class's availability check.
        return super.isAvailable();

    }


    @Override
    public boolean isExpired() {
        return true;
    }

    @Override
    public boolean isFresh() {
        // Fresh while at most 1,800,000 ms, i.e. 30 minutes, have passed since creation.
        return System.currentTimeMillis() - getInfo().getCreateTime() <= 30 * 60 * 1000;
    }

    @Override
    public void setListener(Activity activity, RewardListener listener) {
        // The listener is registered first and the video shown second, so the listener is set
        // before the display is requested.
        super.setListener(activity, listener);
        // 展示广告
        if (nativeAd instanceof MBRewardVideoHandler) {
            ((MBRewardVideoHandler) nativeAd).show();
        } else if (nativeAd instanceof MBBidRewardVideoHandler) {
            ((MBBidRewardVideoHandler) nativeAd).showFromBid();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }


    @Override
    public void reportResult(int price, int lossReason, String winnerCp, BidResult result) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public int getSort() {
        return 0;
    }

    @Override
    public int getStatus() {
        return 0;

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void attachView(View container) {
        // do nothing
    }

    @Override
    public void onAdHidden() {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onReward(int price) {
    }
}

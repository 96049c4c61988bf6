/*
 * Loads one TopOn rewarded video for an AdSlot and forwards the SDK's callbacks to the project's
 * RewardLoader and TopOnRewardAd. load creates an ATRewardVideoAd for the slot's placeId, sets a
 * listener and starts loading. On success, the listener wraps the SDK object, fills in the request
 * id, source, eCPM, channel and placement id, then gives the wrapper to the loader. Reward,
 * play-start, click and close events are passed to the wrapper stored in rewardAd, which stays
 * null until a load succeeds. Load failures are reported and then signalled to the loader, while
 * "again" and playback-end events are only logged.
 */
package com.evveza.sea.ad.topon.reward;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.reward.RewardAdObject;
import com.evveza.sea.ad.reward.RewardLoader;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.topon.AdInfoUtils;

/**
 * @Description 激励视频广告
 */
public class TopOnRewardLoader {
    private static final String TAG = "TopOnReward";
    //topon 激励视频广告
    TopOnRewardAd rewardAd;


    public void load(Context context, AdSlot adSlot, RewardLoader loader){


        // The listener is attached before load() is called at the end of the method, so the
        // success or failure callback has a receiver.
        ATRewardVideoAd rewardVideo = new ATRewardVideoAd(context,adSlot.contentItem.adContent.placeId);
        rewardVideo.setAdListener(new ATRewardVideoExListener() {

            @Override
            public void onAgainReward(ATAdInfo atAdInfo) {
                YYLog.logD(TAG, "onAgainReward:\n" + atAdInfo.toString());
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
                YYLog.logD(TAG, "onDeeplinkCallback:" + entity.toString() + "--status:" + isSuccess);
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                YYLog.logD(TAG, "onReward:\n" + atAdInfo.toString());

                // The local copy keeps the null check and the call on one reference. A reward that
                // arrives before any successful load is dropped.
                TopOnRewardAd rewardVideoAdListener = rewardAd;
                if (null != rewardVideoAdListener) {
                    rewardVideoAdListener.notifyReward();
                }


            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo atAdInfo) {
                YYLog.logD(TAG, "onRewardedVideoAdAgainPlayClicked: " + atAdInfo.toString());
            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo atAdInfo) {
                YYLog.logD(TAG, "onRewardedVideoAdAgainPlayEnd:\n" + atAdInfo.toString());

            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                YYLog.logD(TAG, "onRewardedVideoAdAgainPlayFailed error: " + adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo atAdInfo) {

                YYLog.logD(TAG, "onRewardedVideoAdAgainPlayStart:\n" + atAdInfo.toString());

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                YYLog.logD(TAG, "onRewardedVideoAdClosed:\n" + atAdInfo.toString());
                TopOnRewardAd rewardVideoAdListener = rewardAd;
                if (null != rewardVideoAdListener) {
                    rewardVideoAdListener.onAdClose();
                }

            }

            @Override
            public void onRewardedVideoAdLoaded() {
                //将sdk广告转换为项目统一的广告对象
                rewardAd = new TopOnRewardAd(rewardVideo,adSlot);
                rewardAd.setAdRequestId(adSlot.requestKey);
                // Material 4 and the name "topon" identify this mediation source in the shared ad
                // record.
                rewardAd.setMaterial(4);
                rewardAd.setBehavior(0);
                rewardAd.setCp("topon");
                ATAdStatusInfo atAdStatusInfo = rewardVideo.checkAdStatus();
                if(null!= atAdStatusInfo && null!= atAdStatusInfo.getATTopAdInfo()){
                     ATAdInfo atAdInfo = atAdStatusInfo.getATTopAdInfo();
                    // The eCPM is scaled by 100 and truncated toward zero, so an SDK value of
                    // 0.987 becomes 98.
                    int ecpm = (int) (atAdInfo.getEcpm()*100);
                    YYLog.logE(TAG, "topon reward ecpm = " + ecpm);
                    YYLog.logE(TAG, "topon reward ecpmInfo = " + atAdInfo.toString());
                    rewardAd.updateEcpm(ecpm);
                }else {
                    rewardAd.updateEcpm(0);
                }
                // Like the eCPM branch above, channel and adKey are only read when a status is present.
                if (null != atAdStatusInfo) {
                    rewardAd.getAdState().channel = AdInfoUtils.getNetworkName(atAdStatusInfo.getATTopAdInfo());
                    rewardAd.getAdState().adKey = AdInfoUtils.getPlacementId(atAdStatusInfo.getATTopAdInfo());
                }
                YYLog.logD(TAG,"实际的cp:"+rewardAd.getAdState().channel+" 实际的代码位id："+rewardAd.getAdState().adKey);
                // onResponseReady gets the filled wrapper before onLoaded, and both receive the
                // same object.
                loader.onResponseReady(rewardAd);
                loader.onLoaded(rewardAd);



            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                YYLog.logD(TAG, "onRewardedVideoAdFailed error:" + adError.getFullErrorInfo());
                // A non-numeric SDK code leaves error at 0; the description is still passed on
                // unchanged.
                int error = 0;
                try{
                    error = Integer.parseInt(adError.getCode());
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The load error is reported before the loader is told the load failed.
                loader.reportLoadError(error,adError.getDesc(),adSlot);
                loader.onLoadFailed(error,adError.getDesc(),adSlot);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                YYLog.logD(TAG, "onRewardedVideoAdPlayClicked:\n" + atAdInfo.toString());
                TopOnRewardAd rewardVideoAdListener = rewardAd;
                if (null != rewardVideoAdListener) {
                    rewardVideoAdListener.onClicked();
                }

            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                YYLog.logD(TAG, "onRewardedVideoAdPlayEnd:\n" + atAdInfo.toString());

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {

                // A playback failure is only logged. Unlike a load failure, it reaches neither the
                // loader nor the wrapper.
                YYLog.logD(TAG, "onRewardedVideoAdPlayFailed:\n" + atAdInfo.toString());

            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                YYLog.logD(TAG, "onRewardedVideoAdPlayStart:\n" + atAdInfo.toString());
                // The start of playback is what is forwarded to the wrapper as its show event; the
                // end of playback is only logged.
                TopOnRewardAd rewardVideoAdListener = rewardAd;
                if (null != rewardVideoAdListener) {
                    rewardVideoAdListener.onShow();
                }

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {

            }
        });

        rewardVideo.load();
    }
}

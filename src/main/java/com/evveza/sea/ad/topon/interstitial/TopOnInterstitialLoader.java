/*
 * Loads one TopOn interstitial for an AdSlot and turns the SDK's callbacks into calls on the
 * project's InsertLoader and TopOnInterstitialAd. load creates an ATInterstitial for the slot's
 * placeId, installs a listener, then starts loading. When the load succeeds, the listener wraps
 * the SDK object and fills in the request id, source, eCPM, channel and placement id, then hands
 * the wrapper to the loader. Click, close and show events are forwarded to the wrapper held in the
 * interstitialAd field, which stays null until a load succeeds. Load errors and video errors take
 * the same report-then-fail path.
 */
package com.evveza.sea.ad.topon.interstitial;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.insert.InsertAd;
import com.evveza.sea.ad.insert.InsertLoader;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.topon.AdInfoUtils;

/**
 * @Description 插屏广告
 */
public class TopOnInterstitialLoader {

    private static final String TAG = "TopOnInterstitial";
    //topon 插屏广告
    TopOnInterstitialAd interstitialAd;

    public void load(Context context, AdSlot adSlot, InsertLoader loader){

        // The listener is installed before load() is called at the end of this method, so the load
        // result always has a receiver.
        ATInterstitial interstitial = new ATInterstitial(context,adSlot.contentItem.adContent.placeId);
        interstitial.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
                YYLog.logD(TAG, "onDeeplinkCallback:" + entity.toString() + "--status:" + isSuccess);
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                YYLog.logD(TAG, "onInterstitialAdClicked:\n" + atAdInfo.toString());
                // Reading the field into a local means the null check and the call use the same
                // reference, even if a later load replaces the field in between.
                TopOnInterstitialAd rewardVideoAdListener = interstitialAd;
                if (null != rewardVideoAdListener) {
                    rewardVideoAdListener.onClicked();
                }
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                YYLog.logD(TAG, "onInterstitialAdClose:\n" + atAdInfo.toString());
                TopOnInterstitialAd rewardVideoAdListener = interstitialAd;
                if (null != rewardVideoAdListener) {
                    rewardVideoAdListener.onAdClose();
                }
            }

            @Override
            public void onInterstitialAdLoaded() {
                YYLog.logD(TAG, "onInterstitialAdLoaded");
                //将sdk广告转换为项目统一的广告对象
                interstitialAd = new TopOnInterstitialAd(interstitial,adSlot);
                interstitialAd.setAdRequestId(adSlot.requestKey);
                // Material 4 and the name "topon" identify this mediation source in the shared ad
                // record.
                interstitialAd.setMaterial(4);
                interstitialAd.setBehavior(0);
                interstitialAd.setCp("topon");
                ATAdStatusInfo atAdStatusInfo = interstitial.checkAdStatus();
                if(null!= atAdStatusInfo && null!= atAdStatusInfo.getATTopAdInfo()){
                    ATAdInfo atAdInfo = atAdStatusInfo.getATTopAdInfo();
                    // The SDK reports eCPM as a double; it is scaled by 100 and truncated by the
                    // int cast, so 1.2345 becomes 123.
                    int ecpm = (int) (atAdInfo.getEcpm()*100);
                    YYLog.logE(TAG, "topon insert ecpm = " + ecpm);
                    YYLog.logE(TAG, "topon insert ecpmInfo = " + atAdInfo.toString());
                    interstitialAd.updateEcpm(ecpm);
                }else {
                    interstitialAd.updateEcpm(0);
                }
                //广告cp和代码位id赋值
                if (null != atAdStatusInfo) {
                    interstitialAd.getAdState().channel = AdInfoUtils.getNetworkName(atAdStatusInfo.getATTopAdInfo());
                    interstitialAd.getAdState().adKey = AdInfoUtils.getPlacementId(atAdStatusInfo.getATTopAdInfo());
                }
                YYLog.logD(TAG,"实际的cp:"+interstitialAd.getAdState().channel+" 实际的代码位id："+interstitialAd.getAdState().adKey);
                // Both loader calls receive the same fully filled wrapper, and onResponseReady is
                // called first.
                loader.onResponseReady(interstitialAd);
                loader.attachInsert(interstitialAd);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError errorCode) {
                YYLog.logD(TAG, "onInterstitialAdLoadFail:\n" + errorCode.getFullErrorInfo());
                // The SDK gives the code as a string. A non-numeric code fails parseInt and leaves
                // error at 0, but the report and the failure callback still run with the SDK's
                // description.
                int error = 0;
                try{
                    error = Integer.parseInt(errorCode.getCode());
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The error is reported to the loader before it is told the load failed, and both
                // calls get the same code, text and slot.
                loader.reportLoadError(error,errorCode.getDesc(),adSlot);
                loader.onLoadFailed(error,errorCode.getDesc(),adSlot);
            }


            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                YYLog.logD(TAG, "onInterstitialAdShow:\n" + atAdInfo.toString());
                TopOnInterstitialAd rewardVideoAdListener = interstitialAd;
                if (null != rewardVideoAdListener) {
                    rewardVideoAdListener.onShow();
                }
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                YYLog.logD(TAG, "onInterstitialAdVideoEnd:\n" + atAdInfo.toString());
            }

            @Override
            public void onInterstitialAdVideoError(AdError errorCode) {
                // A playback error goes through the same reporting and failure calls as a load
                // failure, so the loader cannot tell the two apart.
                YYLog.logD(TAG, "onInterstitialAdVideoError:\n" + errorCode.getFullErrorInfo());
                int error = 0;
                try{
                    error = Integer.parseInt(errorCode.getCode());
                }catch (Exception e){
                    e.printStackTrace();
                }
                loader.reportLoadError(error,errorCode.getDesc(),adSlot);
                loader.onLoadFailed(error,errorCode.getDesc(),adSlot);

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                YYLog.logD(TAG, "onInterstitialAdVideoStart:\n" + atAdInfo.toString());
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {

            }
        });
        interstitial.load();


    }
}

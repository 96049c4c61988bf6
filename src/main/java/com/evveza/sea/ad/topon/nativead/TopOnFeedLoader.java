/*
 * Requests one TopOn native ad for a slot and delivers it to a NativeListener2. On success the
 * callback wraps the SDK ad in a TopOnFeedAd and sets its material type, price, network and
 * placement. It then tells the binder about the response and passes a one-item list to
 * onAdsLoaded. An SDK failure, a missing request, a missing ad or material, or material with
 * neither a media view nor a main image URL each reports an error and calls onLoadFailed.
 */
package com.evveza.sea.ad.topon.nativead;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.base.NativeListener2;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;
import com.evveza.sea.ad.topon.AdInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class TopOnFeedLoader {

    private static final String TAG = "TopOnFeed";
    /**
     * The request assigned last. Each load callback reads the request that its own loadAd
     * created, so a second loadAd on the same loader does not change what an earlier callback reads.
     */
    ATNative atNative;

    public void loadAd(Context context, AdSlot adSlot, NativeViewFactory widgetFactory, NativeListener2 binder) {
        YYLog.logD(TAG, "loadAd context: " + context);
        // This one-element array lets the listener, which is built before the ATNative exists,
        // read the request that this call created. It is filled before makeAdRequest.
        final ATNative[] request = new ATNative[1];
        atNative = new ATNative(context, adSlot.contentItem.adContent.placeId, new ATNativeNetworkListener() {

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                YYLog.logD(TAG, "onNativeAdLoadFail: code:" + adError.getCode() + " message:" + adError.getDesc());
                int code = 0;
                try {
                    // The code stays 0 when the SDK error code is not numeric.
                    code = Integer.parseInt(adError.getCode());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                binder.reportLoadError(code, adError.getDesc(), adSlot);
                binder.onLoadFailed(code, adError.getDesc(), adSlot);
            }

            @Override
            public void onNativeAdLoaded() {
                YYLog.logD(TAG, "onNativeAdLoaded: ");
                ATNative atNative = request[0];
                if (atNative == null) {
                    binder.reportLoadError(0, "ad is null", adSlot);
                    binder.onLoadFailed(0, "ad is null", adSlot);
                    return;
                }

                NativeAd nativeAd = atNative.getNativeAd();
                if (nativeAd == null || nativeAd.getAdMaterial() == null) {
                    binder.reportLoadError(0, "ad is null", adSlot);
                    binder.onLoadFailed(0, "ad is null", adSlot);
                    return;
                }
                YYLog.logD("CheckIdxInfo","onNativeAdLoaded atNative: "+atNative+" nativeAd: "+nativeAd);
                List<NativeAdDelegate> list = new ArrayList<>();

                TopOnFeedAd feedAd = new TopOnFeedAd(nativeAd, adSlot);
                feedAd.setFactory(widgetFactory);
                feedAd.setAdRequestId(adSlot.requestKey);

                // A usable ad needs either a media view or a main image URL.
                if (nativeAd.getAdMaterial() == null
                        || (nativeAd.getAdMaterial().getAdMediaView() == null && nativeAd.getAdMaterial().getMainImageUrl() == null)) {
                    binder.reportLoadError(0, "AdMaterial is null", adSlot);
                    binder.onLoadFailed(0, "AdMaterial is null", adSlot);
                    return;
                }
                // The material is 1 when only image content exists and 2 when the SDK supplies a
                // media view.
                if (nativeAd.getAdMaterial().getAdMediaView() == null) {
                    feedAd.setMaterial(1);
                } else {
                    feedAd.setMaterial(2);
                }
                feedAd.setBehavior(0);

                feedAd.setCp("topon");
                int price = 0;
                if (nativeAd.getAdInfo() != null) {
                    // The eCPM is scaled by 100 and truncated. For example, 0.5 becomes 50, and
                    // the price stays 0 without ad info.
                    price = (int) (nativeAd.getAdInfo().getEcpm() * 100);
                    YYLog.logD(TAG, "nativeAd.getAdInfo().getEcpm(): " + nativeAd.getAdInfo().getEcpm());
                    YYLog.logD(TAG, "price: " + price);
                }
                feedAd.updateEcpm(price);
                feedAd.getAdState().channel = AdInfoUtils.getNetworkName(nativeAd.getAdInfo());
                feedAd.getAdState().adKey = AdInfoUtils.getPlacementId(nativeAd.getAdInfo());
                YYLog.logD(TAG,"实际的cp:"+feedAd.getAdState().channel+" 实际的代码位id："+feedAd.getAdState().adKey);
                list.add(feedAd);

                // The binder is told about the response before the list is delivered.
                binder.onResponseReady(feedAd);
                binder.onAdsLoaded(list);

            }
        });
        // The request is stored before loading starts, so the loaded callback always finds it.
        request[0] = atNative;
        atNative.makeAdRequest();
    }
}

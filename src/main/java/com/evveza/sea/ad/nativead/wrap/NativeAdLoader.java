/*
 * Requests native ads from the bidding library for one app ad slot and hands the first result back
 * as a NativeAdWrapper. loadAd turns the app slot into the library's slot type, lets AdBidFilter
 * pick a loader for it, and waits for a callback. On failure or an empty result it calls the
 * SplashLoader's failure hooks. On success it fills in the wrapper's fixed fields, its sort level
 * and ecpm, then gives it to the loader.
 */
package com.evveza.sea.ad.nativead.wrap;

import android.content.Context;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.splash.SplashLoader;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;

import app.ad.api.core.AdBidFilter;
import app.ad.splash.AdListCallback;
import app.ad.splash.SplashAd;

import java.util.List;

public class NativeAdLoader {

    public void loadAd(Context context,
                       final AdSlot adSlot,
                       final NativeViewFactory factory,
                       final SplashLoader loader) {
        // A timeout that is zero or negative falls back to 3000; for example, a configured -1
        // becomes 3000.
        int loadTimeout = adSlot.contentItem.adContent.loadTimeout;
        if (loadTimeout <= 0) {
            loadTimeout = 3000;
        }

        // A request count below one is raised to one, so at least one ad is always asked for.
        int reqCount = adSlot.contentItem.adContent.reqCount;
        if (reqCount <= 0) {
            reqCount = 1;
        }
        final AdSlot slot = adSlot;
        // Copies the app slot's settings into the bidding library's own slot type.
        ads.core.AdSlot adSlotLib = new ads.core.AdSlot.Builder()
                .setCp(slot.contentItem.adContent.cp)
                .setAppId(slot.contentItem.adContent.appKey)
                .setPlaceId(slot.contentItem.adContent.placeId)
                .setReqCount(reqCount)
                .setSessionId(slot.sessionId).setSiteId(slot.siteId).setBidding(slot.contentItem.isBidding()).setBidFloor(slot.contentItem.adContent.ecpmLevel)
                .setStyle(slot.contentItem.adContent.style)
                .setExtra(slot.contentItem.adContent.extra)
                .setTestMode(AdManager.isTestMode())
                .setSensibility(slot.contentItem.adContent.sensitivity)
                .build();
        final AdSlot adSlotApp = adSlot;

        int finalLoadTimeout = loadTimeout;
        // select picks the library's loader for this slot, and the resolved timeout is passed to
        // that loader together with the same library slot.
        AdBidFilter.getInstance()
                .select(adSlotLib)
                .loadAd(context, adSlotLib, finalLoadTimeout, new AdListCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Errors -100810 and -100811 are not reported as load errors, but every
                        // error code, these two included, still reaches onLoadFailed.
                        if (code != -100810 && code != -100811) {
                            loader.reportLoadError(code, msg, adSlotApp);
                        }
                        loader.onLoadFailed(code, msg, adSlotApp);
                    }

                    @Override
                    public void onLoaded(final List<SplashAd> adList) {
                        // A null list, an empty list and a null first element are all treated the
                        // same way: an error with code 0 and the message "list empty" is reported,
                        // then the load is marked as failed.
                        if (adList == null || adList.isEmpty() || adList.get(0) == null) {
                            loader.reportLoadError(0, "list empty", adSlotApp);
                            loader.onLoadFailed(0, "list empty", adSlotApp);
                            return;
                        }
                        // Only the first ad is used; any further ads in the list are ignored.
                        SplashAd nativeAd = adList.get(0);

                        NativeAdWrapper wrapper = new NativeAdWrapper(nativeAd, adSlotApp);
                        wrapper.setFactory(factory);
                        wrapper.setStyle(10);
                        wrapper.setMaterial(4);
                        wrapper.setBehavior(0);
                        wrapper.setCp(nativeAd.getPlatform());
                        wrapper.setAdRequestId("");
                        // The ad's level becomes the sort index here, and the wrapper's
                        // getFallbackCount returns that same level.
                        wrapper.getAdState().sortIndex = nativeAd.getLevel();
                        wrapper.updateEcpm(nativeAd.getBidPrice());
                        // onResponseReady is called before onShown, so the loader has the wrapper
                        // before it is told the ad was shown.
                        loader.onResponseReady(wrapper);
                        loader.onShown(wrapper);
                    }
                });
    }
}

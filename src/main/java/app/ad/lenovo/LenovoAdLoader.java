/*
 * Requests ads from one HTTP endpoint by posting each slot as JSON. A load method builds bid
 * params, wraps the slot in a new AdRequest2, serializes it with AdJsonBuilder, and passes the
 * wrapper, item and adapter classes to AdLoader.postList. loadAd yields FeedBridgeAdapter items,
 * while loadBanner and loadInterstitial yield SplashBridgeAdapter items. The two counters are the
 * only state shared across calls: loadBanner and loadInterstitial each bump their own before
 * building params and send the new count as the request times. Every request carries only the
 * user-agent header from buildExtras.
 */
package app.ad.lenovo;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ad.http.AdLoader;
import ad.bidding.core.BidParams;
import app.ad.feed.AdListener;
import app.ad.splash.AdListCallback;
import app.ad.adapter.AdRequestBase;
import ad.api.request.AdRequest2;
import ad.api.response.AdResponseWrapper;
import ad.api.response.ClickableAd;
import app.ad.splash.bridge.SplashBridgeAdapter;
import app.ad.feed.bridge.FeedBridgeAdapter;
import ads.core.AdSlot;
import app.ad.util.AdJsonBuilder;
import app.ad.util.DeviceIdUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class LenovoAdLoader extends AdRequestBase<AdRequest2> {

    public LenovoAdLoader(String cp) {
        super(cp);
    }

    // page counters, incremented on every request
    int feedPage = 0;
    int nativePage = 0;


    @Override
    public boolean isEnabled() {
        // Always false, whatever the loader was created with.
        return false;
    }

    @Override
    public String getSlotKey() {
        return "https://api.lenovomm.com/ad/zui/request.do";
    }

    @Override
    public String getSlotKeyForTest() {
        // Returns the same value as getSlotKey, so test and live settings name the same endpoint.
        return "https://api.lenovomm.com/ad/zui/request.do";
    }

    @Override
    public void loadAd(Context context, AdSlot adSlot, int count, final @NotNull AdListCallback callback) {
        // Uses buildAdExtra(1) with no setReqTimes call, and its results are typed as
        // FeedBridgeAdapter.
        BidParams bidParams = buildAdExtra(1).build();

        AdRequest2 apiRequestSlot = createAd(adSlot, bidParams);

        // The body is the request slot serialized as JSON; the response is parsed as an
        // AdResponseWrapper holding ClickableAd items.
        AdLoader.postList(
                context, getKeyForEnv(), buildExtras(adSlot, bidParams),
                AdLoader.jsonBody(AdJsonBuilder.toJson(apiRequestSlot)),
                AdResponseWrapper.class,
                ClickableAd.class,
                FeedBridgeAdapter.class,
                apiRequestSlot.getRequestId(),
                adSlot, bidParams,
                new AdLoader.ResponseCallback<FeedBridgeAdapter, AdResponseWrapper>() {

                    @Override
                    public void onSuccess(List<FeedBridgeAdapter> list) {
                        callback.onLoaded(new ArrayList<>(list));
                    }

                    @Override
                    public void onFailure(AdResponseWrapper dataProcess, int code, String message) {
                        callback.onError(code, message);
                    }
                });
    }

    @Override
    public void loadBanner(Context context, AdSlot adSlot, final @NonNull AdListener adListener) {
        // The increment comes before the params are built, so the first banner request sends 1,
        // the second sends 2, and so on for the life of this loader.
        nativePage++;
        BidParams bidParams = buildAdExtra(1)
                .setReqTimes(nativePage).build();

        AdRequest2 apiRequestSlot = createAd(adSlot, bidParams);

        // Banner results are typed as SplashBridgeAdapter, the same as interstitial results.
        AdLoader.postList(
                context, getKeyForEnv(), buildExtras(adSlot, bidParams),
                AdLoader.jsonBody(AdJsonBuilder.toJson(apiRequestSlot)),
                AdResponseWrapper.class,
                ClickableAd.class,
                SplashBridgeAdapter.class,
                apiRequestSlot.getRequestId(),
                adSlot, bidParams,
                new AdLoader.ResponseCallback<SplashBridgeAdapter, AdResponseWrapper>() {

                    @Override
                    public void onSuccess(List<SplashBridgeAdapter> list) {
                        adListener.onLoaded(new ArrayList<>(list));
                    }

                    @Override
                    public void onFailure(AdResponseWrapper dataProcess, int code, String message) {
                        adListener.onError(code, message);
                    }
                });
    }

    @Override
    public void loadInterstitial(Context context, AdSlot slot, final @NotNull AdListener adListener) {
        // Incremented first, so the first interstitial request sends 1. It is built with
        // buildAdExtra(2) where banners use 1.
        feedPage++;
        BidParams bidParams = buildAdExtra(2)
                .setReqTimes(feedPage).build();

        AdRequest2 apiRequestSlot = createAd(slot, bidParams);
        AdLoader.postList(
                context, getKeyForEnv(), buildExtras(slot, bidParams),
                AdLoader.jsonBody(AdJsonBuilder.toJson(apiRequestSlot)),
                AdResponseWrapper.class,
                ClickableAd.class,
                SplashBridgeAdapter.class,
                apiRequestSlot.getRequestId(),
                slot, bidParams,
                new AdLoader.ResponseCallback<SplashBridgeAdapter, AdResponseWrapper>() {

                    @Override
                    public void onSuccess(List<SplashBridgeAdapter> list) {
                        adListener.onLoaded(new ArrayList<>(list));
                    }

                    @Override
                    public void onFailure(AdResponseWrapper dataProcess, int code, String message) {
                        adListener.onError(code, message);
                    }
                });
    }

    @Override
    public Map<String, String> buildExtras(AdSlot tran, BidParams params) {
        // Both arguments are ignored. Each request gets a new map holding only the user-agent, in
        // place of whatever the base class would build.
        Map<String, String> map = new HashMap<>();
        map.put("user-agent", DeviceIdUtil.getUserAgent());
        return map;
    }

    @Override
    public AdRequest2 createAd(AdSlot tran, BidParams params) {
        // A new request object is made per load, and it is what AdJsonBuilder serializes into the
        // body.
        return new AdRequest2(tran, params);
    }


}

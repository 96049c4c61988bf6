/*
 * Sends ad requests for a slot as a JSON POST and forwards the parsed ads, or the error, to the
 * caller. Each load method builds bid parameters with buildAdExtra and wraps them with the slot
 * into a WaveAdRequest through createAd. It serializes that request with AdJsonBuilder and hands
 * it to AdLoader.postList together with the env-selected key, the extras and the request's id. The
 * response is parsed through NativeAdResponseAdapter and ZyghNativeAd into a per-method item type,
 * and success or failure goes straight to the given listener.
 */
package app.wave.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import ad.bidding.core.BidParams;
import app.ad.feed.AdListener;
import app.ad.splash.AdListCallback;
import app.ad.adapter.AdRequestBase;
import app.wave.request.WaveAdRequest;
import ad.zygh.response.NativeAdResponseAdapter;
import ad.zygh.response.ZyghNativeAd;
import ad.bidding.model.DspBidAd;
import ad.bidding.shake.ShakeBidAd;
import app.ad.http.AdLoader;
import ads.core.AdSlot;
import app.ad.util.AdJsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class WaveAdLoader extends AdRequestBase<WaveAdRequest> {
    public WaveAdLoader(String channel) {
        super(channel);
    }

    @Override
    public void loadAd(Context context, AdSlot adSlot, int timeOut, @NonNull AdListCallback callback) {
        // Plain ad loads pass 1 to buildAdExtra, as banners do; only interstitials pass 2.
        BidParams bridgeSlot = buildAdExtra(1).build();
        WaveAdRequest request = createAd(adSlot, bridgeSlot);
        // Results are parsed as ShakeBidAd here, unlike banner and interstitial loads, which use
        // DspBidAd; the same request id is both inside the JSON body and passed to postList.
        AdLoader.postList(context, getKeyForEnv(), buildExtras(adSlot, bridgeSlot), AdLoader.jsonBody(AdJsonBuilder.toJson(request)), NativeAdResponseAdapter.class, ZyghNativeAd.class, ShakeBidAd.class, request.getRequestId(), adSlot, bridgeSlot, new AdLoader.ResponseCallback<ShakeBidAd, NativeAdResponseAdapter>() {
            @Override
            public void onSuccess(List<ShakeBidAd> beans) {
                // Copies the parsed beans into a new ArrayList before handing them on, so the
                // callback receives a separate list.
                callback.onLoaded(new ArrayList<>(beans));
            }
            @Override
            public void onFailure(NativeAdResponseAdapter data, int errorCode, String errorMsg) {
                // The raw response adapter is dropped; only the error code and message reach the
                // caller.
                callback.onError(errorCode, errorMsg);
            }
        });

    }

    @Override
    public void loadBanner(Context context, AdSlot adSlot, @NonNull AdListener listener) {
        BidParams bridgeSlot = buildAdExtra(1).build();
        WaveAdRequest request = createAd(adSlot, bridgeSlot);
        AdLoader.postList(context, getKeyForEnv(), buildExtras(adSlot, bridgeSlot), AdLoader.jsonBody(AdJsonBuilder.toJson(request)), NativeAdResponseAdapter.class, ZyghNativeAd.class, DspBidAd.class, request.getRequestId(), adSlot, bridgeSlot, new AdLoader.ResponseCallback<DspBidAd, NativeAdResponseAdapter>() {
            @Override
            public void onSuccess(List<DspBidAd> beans) {
                listener.onLoaded(new ArrayList<>(beans));
            }
            @Override
            public void onFailure(NativeAdResponseAdapter data, int errorCode, String errorMsg) {
                listener.onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void loadInterstitial(Context context, AdSlot adSlot, @NonNull AdListener listener) {
        BidParams bridgeSlot = buildAdExtra(2).build();
        WaveAdRequest request = createAd(adSlot, bridgeSlot);
        AdLoader.postList(context, getKeyForEnv(), buildExtras(adSlot, bridgeSlot), AdLoader.jsonBody(AdJsonBuilder.toJson(request)), NativeAdResponseAdapter.class, ZyghNativeAd.class, DspBidAd.class, request.getRequestId(), adSlot, bridgeSlot, new AdLoader.ResponseCallback<DspBidAd, NativeAdResponseAdapter>() {
            @Override
            public void onSuccess(List<DspBidAd> beans) {
                listener.onLoaded(new ArrayList<>(beans));
            }
            @Override
            public void onFailure(NativeAdResponseAdapter data, int errorCode, String errorMsg) {
                listener.onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public WaveAdRequest createAd(AdSlot apiSlot, BidParams bridgeSlot) {
        return new WaveAdRequest(apiSlot, bridgeSlot);
    }

    /**
     * Endpoint string; getSlotKeyForTest returns the identical value.
     */
    @Override
    public String getSlotKey() {
        return "http://prod.wavedsp.tech/wave/get_ads";
    }

    @Override
    public String getSlotKeyForTest() {
        return "http://prod.wavedsp.tech/wave/get_ads";
    }

    @Override
    public boolean isEnabled() {
        // Returns false unconditionally, so this loader always reports itself disabled.
        return false;
    }
}

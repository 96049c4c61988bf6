/*
 * Sends one ad request over HTTP for each load call and passes the parsed ads, or the error, to
 * the caller's listener. Each load method follows the same steps: it builds BidParams from
 * buildAdExtra and wraps the slot and those params in a new AdRequest2, which gathers device and
 * app data as it is built. It then serializes that request to a JSON body and posts it with
 * AdLoader.postList to the URL from getKeyForEnv, with the extras from buildExtras. The methods
 * differ only in the number given to buildAdExtra, the adapter class the response is mapped to,
 * and the listener type. The class keeps no fields of its own between calls.
 */
package app.ad.conf;

import android.content.Context;

import androidx.annotation.NonNull;

import ad.bidding.core.BidParams;
import app.ad.splash.AdListCallback;
import app.ad.feed.AdListener;
import app.ad.http.AdLoader;
import app.ad.adapter.AdRequestBase;
import app.ad.conf.request.AdRequest2;
import ad.response2.AdResponseHandler;
import ad.response2.DspNativeAd;
import app.ad.api.core.provider.conf.response.bidding.ConfBiddingAdapter;
import app.ad.api.core.provider.conf.response.nativead.ConfNativeAdapter;
import ads.core.AdSlot;
import app.ad.util.AdJsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ConfAdProvider extends AdRequestBase<AdRequest2> {
    private static final String TAG = "";

    public ConfAdProvider(String cp) {
        super(cp);
    }

    /**
     * Each call builds a new AdRequest2, so every load gets its own random request id.
     */
    @Override
    public AdRequest2 createAd(AdSlot apiSlot, BidParams bridgeSlot) {
        return new AdRequest2(apiSlot, bridgeSlot);
    }

    /**
     * Returns an endpoint URL fixed in the code, so pointing at another server means editing this
     * method.
     */
    @Override
    public String getSlotKey() {
        return "https://203.0.113.10:7067/app/ad/conf/getApiAd";
    }

    @Override
    public String getSlotKeyForTest() {
        return "";
    }

    /**
     * Maps the response to ConfBiddingAdapter items, while loadBanner and loadInterstitial use
     * ConfNativeAdapter. All three go through the same AdResponseHandler and DspNativeAd classes.
     */
    @Override
    public void loadAd(Context context, AdSlot apiSlot, int timeOut, @NotNull AdListCallback callback) {
        // This 1 matches loadBanner; loadInterstitial passes 2.
        BidParams bidParams = buildAdExtra(1).build();
        // The JSON body and the id given to postList both come from this one object, so the id in
        // the body and the id passed alongside it agree.
        AdRequest2 iBidRequest = createAd(apiSlot, bidParams);

        String url = getKeyForEnv();
        Map<String, String> path = buildExtras(apiSlot, bidParams);
        AdLoader.postList(context, url, path,
                AdLoader.jsonBody(AdJsonBuilder.toJson(iBidRequest)),
                AdResponseHandler.class,
                DspNativeAd.class,
                ConfBiddingAdapter.class, iBidRequest.getId(),
                apiSlot, bidParams, new AdLoader.ResponseCallback<ConfBiddingAdapter, AdResponseHandler>() {
                    @Override
                    public void onSuccess(List<ConfBiddingAdapter> ads) {
                        // Copies the adapters into a new ArrayList before handing them on, so the
                        // callback gets a list separate from the loader's.
                        callback.onLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(AdResponseHandler dataProcess, int errCode, String errMsg) {
                        // The response handler argument is dropped; only the code and message
                        // reach the callback.
                        callback.onError(errCode, errMsg);
                    }

                });
    }

    /**
     * Same request as loadAd, but ads are mapped to ConfNativeAdapter and delivered to an
     * AdListener.
     */
    @Override
    public void loadBanner(Context context, AdSlot apiSlot, @NonNull AdListener adListen) {
        BidParams bidParams = buildAdExtra(1).build();
        AdRequest2 iBidRequest = createAd(apiSlot, bidParams);

        String url = getKeyForEnv();
        Map<String, String> path = buildExtras(apiSlot, bidParams);
        AdLoader.postList(context, url, path,
                AdLoader.jsonBody(AdJsonBuilder.toJson(iBidRequest)),
                AdResponseHandler.class,
                DspNativeAd.class,
                ConfNativeAdapter.class, iBidRequest.getId(),
                apiSlot, bidParams, new AdLoader.ResponseCallback<ConfNativeAdapter, AdResponseHandler>() {
                    @Override
                    public void onSuccess(List<ConfNativeAdapter> ads) {
                        adListen.onLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(AdResponseHandler dataProcess, int errCode, String errMsg) {
                        adListen.onError(errCode, errMsg);
                    }

                });
    }

    @Override
    public void loadInterstitial(Context context, AdSlot apiSlot, @NotNull AdListener adListen) {
        // Interstitials pass 2 here where the other two loads pass 1; the rest of the request is
        // built the same way.
        BidParams bidParams = buildAdExtra(2).build();
        AdRequest2 iBidRequest = createAd(apiSlot, bidParams);

        String url = getKeyForEnv();
        Map<String, String> path = buildExtras(apiSlot, bidParams);
        AdLoader.postList(context, url, path,
                AdLoader.jsonBody(AdJsonBuilder.toJson(iBidRequest)),
                AdResponseHandler.class,
                DspNativeAd.class,
                ConfNativeAdapter.class, iBidRequest.getId(),
                apiSlot, bidParams, new AdLoader.ResponseCallback<ConfNativeAdapter, AdResponseHandler>() {
                    @Override
                    public void onSuccess(List<ConfNativeAdapter> ads) {
                        adListen.onLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(AdResponseHandler dataProcess, int errCode, String errMsg) {
                        adListen.onError(errCode, errMsg);
                        String msg = "onFailure code: " + errCode + " message：" + errMsg;
                    }
                });
    }

    /**
     * Returns false for every caller, regardless of context or slot.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

}

/*
 * Requests ads for one placement from an HTTP endpoint and hands them to a caller's callback or
 * listener. Each load method builds BidParams with buildAdExtra and wraps the slot and params in a
 * fresh AdInfoRequest. It then signs a URL made from getKeyForEnv, the info path and the slot's
 * placeId, and posts the request as JSON through AdLoader.postList. postList is given AdInfoResult
 * as the parser type and AdInfoAd as the item type. Its callback either returns a list of beans,
 * which is copied into a new ArrayList for the caller, or a code and message that are passed on
 * unchanged.
 */
package app.ad.api.provider;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ad.api.request.AdInfoRequest;
import app.ad.api.response.AdInfoAd;
import app.ad.api.response.AdInfoResult;
import app.ad.model.dsp.AdBeanDsp;
import app.ad.model.ext.AdBeanExt;
import app.ad.url.UrlSigner;
import ads.core.AdSlot;
import app.ad.http.AdLoader;
import app.ad.adapter.AdRequestBase;
import ad.bidding.core.BidParams;
import app.ad.feed.AdListener;
import app.ad.splash.AdListCallback;
import app.ad.util.AdJsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

public class ApiAdInfoProvider extends AdRequestBase<AdInfoRequest> {

    /**
     * The cp string goes to AdRequestBase unchanged; this class keeps no fields of its own.
     */
    public ApiAdInfoProvider(String cp) {
        super(cp);
    }

    @Override
    public AdInfoRequest createAd(AdSlot apiSlot, BidParams bridgeSlot) {
        // Each load method below calls this once, so every request gets its own AdInfoRequest and
        // its own random id.
        return new AdInfoRequest(apiSlot, bridgeSlot);
    }

    @Override
    public String getSlotKey() {
        // The normal and test slot keys are the same base address, so switching between them does
        // not change where requests go.
        return "https://ads.example";
    }

    @Override
    public String getSlotKeyForTest() {
        return "https://ads.example";
    }

    @Override
    public void loadAd(Context context, AdSlot adSlot, int timeOut, @NotNull AdListCallback callback) {
        // loadAd and loadBanner pass 1 to buildAdExtra, while loadInterstitial passes 2; that is
        // the only request input that differs between the three methods.
        BidParams bidParams = buildAdExtra(1).build();
        AdInfoRequest adInfoRequest = createAd(adSlot, bidParams);
        String baseUrl = getKeyForEnv();
        // Example: with a placeId of 123 the unsigned URL is the base followed by
        // /api/ad/info/get?code=123, and signing is applied to that whole string, query included.
        String url = UrlSigner.buildSignedUrl(baseUrl + "/api/ad/info/get?code=" + adSlot.placeId);
        Map<String, String> header = buildExtras(adSlot, bidParams);
        // The same AdInfoRequest supplies both the JSON body and the id given to postList, so the
        // two always match.
        String body = AdJsonBuilder.toJson(adInfoRequest);
        RequestBody finalBody = AdLoader.jsonBody(body);
        AdLoader.postList(context, url, header, finalBody, AdInfoResult.class, AdInfoAd.class, AdBeanExt.class, adInfoRequest.getRequestId(), adSlot, bidParams,
                new AdLoader.ResponseCallback<AdBeanExt, AdInfoResult>() {

                    @Override
                    public void onSuccess(List<AdBeanExt> list) {
                        // loadAd delivers AdBeanExt items, while the banner and interstitial paths
                        // deliver AdBeanDsp. Copying into a new list means the caller does not
                        // hold the list that postList built.
                        callback.onLoaded(new ArrayList<>(list));
                    }

                    @Override
                    public void onFailure(AdInfoResult dataProcess, int code, String message) {
                        // The parsed AdInfoResult is dropped; only the code and the message reach
                        // the callback.
                        callback.onError(code, message);
                    }
                });
    }

    @Override
    public void loadBanner(Context context, AdSlot adSlot, @NonNull AdListener listener) {
        BidParams bidParams = buildAdExtra(1).build();
        AdInfoRequest adInfoRequest = createAd(adSlot, bidParams);
        String baseUrl = getKeyForEnv();
        String url = UrlSigner.buildSignedUrl(baseUrl + "/api/ad/info/get?code=" + adSlot.placeId);
        Map<String, String> header = buildExtras(adSlot, bidParams);
        String body = AdJsonBuilder.toJson(adInfoRequest);
        RequestBody finalBody = AdLoader.jsonBody(body);
        // The request is built the same way as in loadAd, but the items are converted to AdBeanDsp
        // for the listener.
        AdLoader.postList(context, url, header, finalBody, AdInfoResult.class, AdInfoAd.class, AdBeanDsp.class, adInfoRequest.getRequestId(), adSlot, bidParams,
                new AdLoader.ResponseCallback<AdBeanDsp, AdInfoResult>() {

                    @Override
                    public void onSuccess(List<AdBeanDsp> list) {
                        listener.onLoaded(new ArrayList<>(list));
                    }

                    @Override
                    public void onFailure(AdInfoResult dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }
                });
    }

    @Override
    public void loadInterstitial(Context context, AdSlot adSlot, @NotNull AdListener listener) {
        BidParams bidParams = buildAdExtra(2).build();
        AdInfoRequest adInfoRequest = createAd(adSlot, bidParams);
        String baseUrl = getKeyForEnv();
        String url = UrlSigner.buildSignedUrl(baseUrl + "/api/ad/info/get?code=" + adSlot.placeId);
        Map<String, String> header = buildExtras(adSlot, bidParams);
        String body = AdJsonBuilder.toJson(adInfoRequest);
        RequestBody finalBody = AdLoader.jsonBody(body);
        AdLoader.postList(context, url, header, finalBody, AdInfoResult.class, AdInfoAd.class, AdBeanDsp.class, adInfoRequest.getRequestId(), adSlot, bidParams,
                new AdLoader.ResponseCallback<AdBeanDsp, AdInfoResult>() {
                    @Override
                    public void onSuccess(List<AdBeanDsp> list) {
                        listener.onLoaded(new ArrayList<>(list));
                    }

                    @Override
                    public void onFailure(AdInfoResult dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }
                });
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}

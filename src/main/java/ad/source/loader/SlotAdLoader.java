/*
 * Sends ad requests for one named supply source over HTTP. Each load method first reports the
 * no-device-id error through its listener when device info is missing. Otherwise it builds bid
 * parameters, turns the slot into an ApiRequest via createAd, and serializes that to JSON. It then
 * gzips the body and posts it, with the headers from buildExtras, to the URL from getKeyForEnv.
 * Results are copied into a new ArrayList before reaching the caller's listener, and failures
 * forward only a code and message.
 */
package ad.source.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import ad.bidding.core.BidParams;
import app.ad.splash.AdListCallback;
import app.ad.feed.AdListener;
import app.ad.http.AdLoader;
import ads.core.AdSlot;
import app.ad.adapter.AdRequestBase;
import ad.source.loader.request.ApiRequest;
import ad.bx.nativead.AdErrorResponse;
import ad.bx.nativead.AdRequestError;
import ad.settings.base.BaseSettings;
import ad.settings.extra.ExtraSettings;
import app.ad.util.AdJsonBuilder;
import app.ad.util.DeviceIdUtil2;
import app.ad.constant.ErrorCodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 广告请求器
 */
public class SlotAdLoader extends AdRequestBase<ApiRequest> {
    /**
     * The source name is passed straight to the base class; nothing else is stored here.
     */
    public SlotAdLoader(String sspName) {
        super(sspName);
    }

    @Override
    public void loadAd(Context context, AdSlot apiSlot, int timeOut, @NotNull AdListCallback listCallback) {
        // Fails fast with the no-device-id error, and nothing is built or sent in that case.
        if (DeviceIdUtil2.isDeviceInfoMissing()) {
            listCallback.onError(ErrorCodes.ERROR_CODE_NO_DEVICE_ID, ErrorCodes.ERROR_MSG_NO_DEVICE_ID);
            return;
        }

        // Passes 1 to buildAdExtra, as loadBanner does, while loadInterstitial passes 2;
        // ApiRequest checks bridgeSlot.place against 1 to choose a banner or native impression.
        BidParams bridgeSlot = buildAdExtra(1).build();
        ApiRequest apiRequest = createAd(apiSlot, bridgeSlot);
        Map<String, String> headers = buildExtras(apiSlot, bridgeSlot);
        String url = getKeyForEnv();
        String requestUrl = url;
        // The JSON body is wrapped by gzipBody, which matches the gzip Content-Encoding header
        // from buildExtras. The request id and both slot objects travel with the call, and success
        // entries are parsed as ExtraSettings here, unlike the BaseSettings used by the other two
        // loaders.
        AdLoader.postList(context, requestUrl, headers, AdLoader.gzipBody(AdLoader.jsonBody(AdJsonBuilder.toJson(apiRequest))), AdRequestError.class, AdErrorResponse.class, ExtraSettings.class, apiRequest.getId(), apiSlot, bridgeSlot, new AdLoader.ResponseCallback<ExtraSettings, AdRequestError>() {
            @Override
            public void onSuccess(List<ExtraSettings> data) {
                // Copies the entries so the listener receives its own ArrayList rather than the
                // list handed to this callback.
                listCallback.onLoaded(new ArrayList<>(data));
            }

            @Override
            public void onFailure(AdRequestError errorResponse, int errorCode, String errorMsg) {
                // The parsed error object is dropped; only the code and message reach the
                // listener.
                listCallback.onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void loadBanner(Context context, AdSlot apiSlot, @NonNull AdListener adListener) {
        if (DeviceIdUtil2.isDeviceInfoMissing()) {
            adListener.onError(ErrorCodes.ERROR_CODE_NO_DEVICE_ID, ErrorCodes.ERROR_MSG_NO_DEVICE_ID);
            return;
        }
        // Same flow as loadAd, but results are parsed as BaseSettings and delivered to an
        // AdListener.
        BidParams bridgeSlot = buildAdExtra(1).build();
        ApiRequest apiRequest = createAd(apiSlot, bridgeSlot);

        Map<String, String> headers = buildExtras(apiSlot, bridgeSlot);
        String url = getKeyForEnv();
        String requestUrl = url;
        AdLoader.postList(context, requestUrl, headers, AdLoader.gzipBody(AdLoader.jsonBody(AdJsonBuilder.toJson(apiRequest))), AdRequestError.class, AdErrorResponse.class, BaseSettings.class, apiRequest.getId(), apiSlot, bridgeSlot, new AdLoader.ResponseCallback<BaseSettings, AdRequestError>() {
            @Override
            public void onSuccess(List<BaseSettings> data) {
                adListener.onLoaded(new ArrayList<>(data));
            }

            @Override
            public void onFailure(AdRequestError errorResponse, int errorCode, String errorMsg) {
                adListener.onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void loadInterstitial(Context context, AdSlot adSlot, @NotNull AdListener adListener) {
        if (DeviceIdUtil2.isDeviceInfoMissing()) {
            adListener.onError(ErrorCodes.ERROR_CODE_NO_DEVICE_ID, ErrorCodes.ERROR_MSG_NO_DEVICE_ID);
            return;
        }
        // Passes 2 where the other loaders pass 1, which is the only difference from loadBanner in
        // how the request is built.
        BidParams bridgeSlot = buildAdExtra(2).build();
        ApiRequest apiRequest = createAd(adSlot, bridgeSlot);
        Map<String, String> headers = buildExtras(adSlot, bridgeSlot);
        String url = getKeyForEnv();
        String requestUrl = url;
        AdLoader.postList(context, requestUrl, headers, AdLoader.gzipBody(AdLoader.jsonBody(AdJsonBuilder.toJson(apiRequest))), AdRequestError.class, AdErrorResponse.class, BaseSettings.class, apiRequest.getId(), adSlot, bridgeSlot, new AdLoader.ResponseCallback<BaseSettings, AdRequestError>() {
            @Override
            public void onSuccess(List<BaseSettings> data) {
                adListener.onLoaded(new ArrayList<>(data));
            }

            @Override
            public void onFailure(AdRequestError errorResponse, int errorCode, String errorMsg) {
                adListener.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * 获取请求头
     */
    @Override
    public Map<String, String> buildExtras(AdSlot apiSlot, BidParams bridgeSlot) {
        // Returns a new map on each call holding only the gzip encoding header; the slot arguments
        // are not read.
        Map<String, String> headersMap = new HashMap<>();
        headersMap.put("Content-Encoding", "gzip");
        return headersMap;
    }

    @Override
    public ApiRequest createAd(AdSlot apiSlot, BidParams bridgeSlot) {
        // Called once per load, so each ApiRequest gets fresh random ids and a fresh snapshot of
        // device and app info.
        return new ApiRequest(apiSlot, bridgeSlot);
    }

    @Override
    public String getSlotKey() {
        // getSlotKey and getSlotKeyForTest return the same endpoint, so the test key points at the
        // same host.
        String url = "http://ds.adserver.example/api";
        return url;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getSlotKeyForTest() {
        return "http://ds.adserver.example/api";
    }
}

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 广告请求器
 */
public class SlotAdLoader extends AdRequestBase<ApiRequest> {
    public SlotAdLoader(String sspName) {
        super(sspName);
    }

    @Override
    public void loadAd(Context context, AdSlot apiSlot, int timeOut, @NotNull AdListCallback listCallback) {
        if (DeviceIdUtil2.lacksDeviceId()) {
            listCallback.onError(-100811, "lack device identification can not request ad");
            return;
        }

        BidParams bridgeSlot = buildAdExtra(1).build();
        ApiRequest apiRequest = createRequest(apiSlot, bridgeSlot);
        Map<String, String> headers = getHeaders(apiSlot, bridgeSlot);
        String url = getRequestUrl();
        String requestUrl = url;
        AdLoader.sendRequest(context, requestUrl, headers, AdLoader.toRequestBody(AdLoader.encryptJson(AdJsonBuilder.toJson(apiRequest))), AdErrorResponse.class, AdRequestError.class, ExtraSettings.class, apiRequest.getId(), apiSlot, bridgeSlot, new AdLoader.ResponseCallback<ExtraSettings, AdErrorResponse>() {
            @Override
            public void onSuccess(List<ExtraSettings> data) {
                listCallback.onAdLoaded(new ArrayList<>(data));
            }

            @Override
            public void onError(AdErrorResponse errorResponse, int errorCode, String errorMsg) {
                listCallback.onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void loadNativeAd(Context context, AdSlot apiSlot, @NonNull AdListener adListener) {
        if (DeviceIdUtil2.lacksDeviceId()) {
            adListener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        BidParams bridgeSlot = buildAdExtra(1).build();
        ApiRequest apiRequest = createRequest(apiSlot, bridgeSlot);

        Map<String, String> headers = getHeaders(apiSlot, bridgeSlot);
        String url = getRequestUrl();
        String requestUrl = url;
        AdLoader.sendRequest(context, requestUrl, headers, AdLoader.toRequestBody(AdLoader.encryptJson(AdJsonBuilder.toJson(apiRequest))), AdErrorResponse.class, AdRequestError.class, BaseSettings.class, apiRequest.getId(), apiSlot, bridgeSlot, new AdLoader.ResponseCallback<BaseSettings, AdErrorResponse>() {
            @Override
            public void onSuccess(List<BaseSettings> data) {
                adListener.onAdLoaded(new ArrayList<>(data));
            }

            @Override
            public void onError(AdErrorResponse errorResponse, int errorCode, String errorMsg) {
                adListener.onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void loadVideoAd(Context context, AdSlot adSlot, @NotNull AdListener adListener) {
        if (DeviceIdUtil2.lacksDeviceId()) {
            adListener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        BidParams bridgeSlot = buildAdExtra(2).build();
        ApiRequest apiRequest = createRequest(adSlot, bridgeSlot);
        Map<String, String> headers = getHeaders(adSlot, bridgeSlot);
        String url = getRequestUrl();
        String requestUrl = url;
        AdLoader.sendRequest(context, requestUrl, headers, AdLoader.toRequestBody(AdLoader.encryptJson(AdJsonBuilder.toJson(apiRequest))), AdErrorResponse.class, AdRequestError.class, BaseSettings.class, apiRequest.getId(), adSlot, bridgeSlot, new AdLoader.ResponseCallback<BaseSettings, AdErrorResponse>() {
            @Override
            public void onSuccess(List<BaseSettings> data) {
                adListener.onAdLoaded(new ArrayList<>(data));
            }

            @Override
            public void onError(AdErrorResponse errorResponse, int errorCode, String errorMsg) {
                adListener.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * 获取请求头
     */
    @Override
    public Map<String, String> getHeaders(AdSlot apiSlot, BidParams bridgeSlot) {
        Map<String, String> headersMap = new HashMap<>();
        headersMap.put("Content-Encoding", "gzip");
        return headersMap;
    }

    @Override
    public ApiRequest createRequest(AdSlot apiSlot, BidParams bridgeSlot) {
        return new ApiRequest(apiSlot, bridgeSlot);
    }

    @Override
    public String getBaseUrl() {
        String url = "http://ds.adserver.example/api";
        return url;
    }

    @Override
    public boolean isEncrypted() {
        return false;
    }

    @Override
    public String getFallbackUrl() {
        return "http://ds.adserver.example/api";
    }
}

/*
 * Turns an ad slot into a BidRequest, sends it as a JSON body through AdLoader.postList and passes
 * the resulting ads or error to the caller's listener. The three load methods share one path:
 * check device info, build BidParams with buildAdExtra, create the request with createAd, post it,
 * then forward the result. They differ only in the buildAdExtra argument and in the item class of
 * the returned list: ExtraAdModel for loadAd, FeedAdModel for banners and interstitials. The
 * static request method is a separate HTTP helper that posts a form or issues a GET through
 * HttpEngine.
 */
package ad.request;

import android.content.Context;

import androidx.annotation.NonNull;

import ad.bidding.core.BidParams;
import app.ad.feed.AdListener;
import app.ad.splash.AdListCallback;
import app.ad.http.AdLoader;
import app.ad.adapter.AdRequestBase;
import ad.request.body.BidRequest;
import ad.zygh.response.ZyghNativeAd;
import ad.zygh.response.NativeAdResponseAdapter;
import app.ad.model.extra.ExtraAdModel;
import app.ad.model.feed.FeedAdModel;
import ads.core.AdSlot;
import app.ad.util.AdJsonBuilder;
import app.ad.util.DeviceIdUtil2;
import app.ad.constant.ErrorCodes;

import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.http.base.NewApiResponse;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 这里构造BidRequesst请求对象
 */
public class AdRequester extends AdRequestBase<BidRequest> {

    /**
     * Hands cpName to AdRequestBase unchanged.
     */
    public AdRequester(String cpName) {
        super(cpName);
    }

    @Override
    public void loadAd(Context context, AdSlot apiSlot, int loadTime, @NotNull AdListCallback callback) {
        // Checked before any request object is built, so a device without the needed IDs gets
        // ERROR_CODE_NO_DEVICE_ID at once and nothing is sent.
        if (DeviceIdUtil2.isDeviceInfoMissing()) {
            callback.onError(ErrorCodes.ERROR_CODE_NO_DEVICE_ID, ErrorCodes.ERROR_MSG_NO_DEVICE_ID);
            return;
        }

        // Argument 1 is shared with loadBanner, while loadInterstitial passes 2. The same
        // BidParams feeds both createAd and buildExtras, so the body and the extras describe one
        // request.
        BidParams bridgeSlot = buildAdExtra(1).build();
        BidRequest request = createAd(apiSlot, bridgeSlot);
        // The request's bidId goes along as the request id, and ExtraAdModel is the item class of
        // the list handed back to onSuccess.
        AdLoader.postList(context, getKeyForEnv(),
                buildExtras(apiSlot, bridgeSlot), AdLoader.jsonBody(AdJsonBuilder.toJson(request)),
                NativeAdResponseAdapter.class, ZyghNativeAd.class, ExtraAdModel.class, request.getRequestId(),
                apiSlot, bridgeSlot, new AdLoader.ResponseCallback<ExtraAdModel, NativeAdResponseAdapter>() {

                    @Override
                    public void onSuccess(List<ExtraAdModel> ads) {
                        // Copied into a new list, so the caller does not hold the list AdLoader
                        // passed in.
                        callback.onLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(NativeAdResponseAdapter dataProcess, int errorCode, String errorMsg) {
                        // Only the code and message reach the caller; the adapter instance is
                        // dropped.
                        callback.onError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void loadBanner(Context context, AdSlot apiSlot, @NonNull AdListener listener) {
        if (DeviceIdUtil2.isDeviceInfoMissing()) {
            listener.onError(ErrorCodes.ERROR_CODE_NO_DEVICE_ID, ErrorCodes.ERROR_MSG_NO_DEVICE_ID);
            return;
        }

        BidParams bridgeSlot = buildAdExtra(1).build();
        BidRequest request = createAd(apiSlot, bridgeSlot);
        // Same flow as loadAd, but the list handed back holds FeedAdModel items.
        AdLoader.postList(context, getKeyForEnv(), buildExtras(apiSlot, bridgeSlot),
                AdLoader.jsonBody(AdJsonBuilder.toJson(request)), NativeAdResponseAdapter.class, ZyghNativeAd.class,
                FeedAdModel.class, request.getRequestId(), apiSlot, bridgeSlot,
                new AdLoader.ResponseCallback<FeedAdModel, NativeAdResponseAdapter>() {

                    @Override
                    public void onSuccess(List<FeedAdModel> ads) {
                        listener.onLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(NativeAdResponseAdapter dataProcess, int errorCode, String errorMsg) {
                        listener.onError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void loadInterstitial(Context context, AdSlot apiSlot, @NotNull AdListener listener) {
        if (DeviceIdUtil2.isDeviceInfoMissing()) {
            listener.onError(ErrorCodes.ERROR_CODE_NO_DEVICE_ID, ErrorCodes.ERROR_MSG_NO_DEVICE_ID);
            return;
        }

        // Passes argument 2 where loadAd and loadBanner pass 1; otherwise the flow matches
        // loadBanner.
        BidParams bridgeSlot = buildAdExtra(2).build();
        BidRequest request = createAd(apiSlot, bridgeSlot);
        AdLoader.postList(context, getKeyForEnv(), buildExtras(apiSlot, bridgeSlot),
                AdLoader.jsonBody(AdJsonBuilder.toJson(request)), NativeAdResponseAdapter.class, ZyghNativeAd.class,
                FeedAdModel.class, request.getRequestId(), apiSlot, bridgeSlot,
                new AdLoader.ResponseCallback<FeedAdModel, NativeAdResponseAdapter>() {

                    @Override
                    public void onSuccess(List<FeedAdModel> ads) {
                        listener.onLoaded(new ArrayList<>(ads));
                    }

                    @Override
                    public void onFailure(NativeAdResponseAdapter dataProcess, int errorCode, String errorMsg) {
                        listener.onError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public BidRequest createAd(AdSlot apiSlot, BidParams bridgeSlot) {
        // Builds a new BidRequest on each call, so each load gets a fresh bidId and fresh readings
        // of the app, user and device fields.
        return new BidRequest(apiSlot, bridgeSlot);
    }

    @Override
    public String getSlotKey() {
        // Production and test keys return the same endpoint, so the environment chosen by
        // getKeyForEnv does not change the destination.
        return "http://mt.voiceads.cn/c/req";
    }

    @Override
    public String getSlotKeyForTest() {
        return "http://mt.voiceads.cn/c/req";
    }

    @Override
    public boolean isEnabled() {
        // Returns false whatever the slot or environment.
        return false;
    }

    /**
     * Posts the params as a form (or, with get, fetches the url) and parses the reply
     * {"code", "msg", "data"} as the given NewApiResponse type: code 0 hands data to onSuccess,
     * any other code, an unreadable reply or a transport error goes to onFailure.
     */
    public static <T> void request(Context context, String url, Map<String, String> params, boolean get, boolean gzip,
                                   Type type, NewApiListener<T> listener) {
        HttpEngine.ASyncResponseListener callback = new HttpEngine.ASyncResponseListener() {
            @Override
            public void onResponse(Object data, Object logParams) {
                NewApiResponse<T> response = null;
                try {
                    // A byte[] reply is decoded as UTF-8. Anything else goes through
                    // String.valueOf, so a null reply becomes the text null, which Gson parses to
                    // null and which then takes the bad-response branch.
                    String json = data instanceof byte[] ? new String((byte[]) data, StandardCharsets.UTF_8) : String.valueOf(data);
                    // The type should describe a NewApiResponse. If it does not, the cast fails
                    // inside this try and response stays null.
                    response = new Gson().fromJson(json, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Unparsable JSON and a null parse both end here with code -1.
                if (response == null) {
                    listener.onFailure(-1, "bad response");
                } else if (response.getCode() != 0) {
                    listener.onFailure(response.getCode(), response.getMsg());
                } else {
                    // Only code 0 reaches onSuccess, with getData passed on as parsed.
                    listener.onSuccess(response.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg, Object logParams) {
                // Transport failures keep the engine's own code and message and never go through
                // the JSON parse.
                listener.onFailure(code, msg);
            }
        };
        if (get) {
            // A GET sends only the url; params and gzip are not passed on.
            HttpEngine.getInstance().getASync(url, null, callback);
        } else {
            // The form post carries the context, the params and the gzip flag.
            HttpEngine.getInstance().postFormASync(context, url, params, null, gzip, callback);
        }
    }
}

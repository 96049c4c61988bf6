/*
 * Builds a BidRequest for a slot, serializes it to JSON and posts it through AdLoader.postList to
 * the URL from getKeyForEnv. The parsed list, or an error code and message, is then handed to the
 * caller's callback. loadAd, loadBanner and loadInterstitial follow the same flow. They differ
 * only in the value passed to buildAdExtra (1 for the first two, 2 for interstitials), the
 * callback type and the model class responses are mapped to. isEnabled always returns false.
 */
package app.ad.request.gameley;

import android.content.Context;

import androidx.annotation.NonNull;

import ad.bidding.core.BidParams;
import app.ad.splash.AdListCallback;
import app.ad.feed.AdListener;
import app.ad.http.AdLoader;
import app.ad.adapter.AdRequestBase;
import app.ad.request.bid.BidRequest;
import app.ad.lemon.splash.AdResponseParser;
import app.ad.lemon.splash.LemonSplashAd;
import ad.info.AdInfo;
import app.ad.sdk.core.platform.lemon.response.model.LemonAdModel;
import ads.core.AdSlot;
import app.ad.util.AdJsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GameleyAdRequest extends AdRequestBase<BidRequest> {

    public GameleyAdRequest(String cp) {
        super(cp);
    }

    @Override
    public void loadAd(Context context, AdSlot slot, int timeOut, @NotNull AdListCallback callback) {
        // One params object feeds the request body, the extras and the loader arguments, so all
        // three describe the same request.
        BidParams params = buildAdExtra(1).build();
        BidRequest bidRequest = createAd(slot, params);

        // The request id passed to the loader is the same value serialized as the body's id field.
        AdLoader.postList(
                context,
                getKeyForEnv(),
                buildExtras(slot, params),
                AdLoader.jsonBody(AdJsonBuilder.toJson(bidRequest)),
                AdResponseParser.class,
                LemonSplashAd.class,
                AdInfo.class,
                bidRequest.getRequestId(), slot, params,
                new AdLoader.ResponseCallback<AdInfo, AdResponseParser>() {
                    @Override
                    public void onSuccess(List<AdInfo> dataList) {
                        // The parsed entries are copied into a new ArrayList before reaching the
                        // callback.
                        callback.onLoaded(new ArrayList<>(dataList));
                    }

                    @Override
                    public void onFailure(AdResponseParser dataProcess, int errorCode, String errorMsg) {
                        // Loader errors are forwarded unchanged; the parser argument is not used.
                        callback.onError(errorCode, errorMsg);
                    }
                }
        );
    }

    @Override
    public void loadBanner(Context context, AdSlot slot, @NonNull AdListener callback) {
        // Same flow as loadAd, but entries are mapped to LemonAdModel and delivered to an
        // AdListener.
        BidParams params = buildAdExtra(1).build();
        BidRequest bidRequest = createAd(slot, params);

        AdLoader.postList(
                context,
                getKeyForEnv(),
                buildExtras(slot, params),
                AdLoader.jsonBody(AdJsonBuilder.toJson(bidRequest)),
                AdResponseParser.class,
                LemonSplashAd.class,
                LemonAdModel.class,
                bidRequest.getRequestId(), slot, params,
                new AdLoader.ResponseCallback<LemonAdModel, AdResponseParser>() {
                    @Override
                    public void onSuccess(List<LemonAdModel> dataList) {
                        callback.onLoaded(new ArrayList<>(dataList));
                    }

                    @Override
                    public void onFailure(AdResponseParser dataProcess, int errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }
                }
        );
    }

    @Override
    public void loadInterstitial(Context context, AdSlot slot, @NotNull AdListener callback) {
        // Interstitials pass 2 instead of 1 to buildAdExtra; everything else matches loadBanner.
        BidParams params = buildAdExtra(2).build();
        BidRequest bidRequest = createAd(slot, params);
        AdLoader.postList(
                context,
                getKeyForEnv(),
                buildExtras(slot, params),
                AdLoader.jsonBody(AdJsonBuilder.toJson(bidRequest)),
                AdResponseParser.class,
                LemonSplashAd.class,
                LemonAdModel.class,
                bidRequest.getRequestId(), slot, params,
                new AdLoader.ResponseCallback<LemonAdModel, AdResponseParser>() {
                    @Override
                    public void onSuccess(List<LemonAdModel> dataList) {
                        callback.onLoaded(new ArrayList<>(dataList));
                    }

                    @Override
                    public void onFailure(AdResponseParser dataProcess, int errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }
                }
        );
    }

    /**
     * Factory used by all three load methods, so changing it changes every body they send.
     */
    @Override
    public BidRequest createAd(AdSlot slot, BidParams params) {
        return new BidRequest(slot, params);
    }

    @Override
    public String getSlotKey() {
        return "http://lemon.gameley.com/getad/request/api";
    }

    @Override
    public String getSlotKeyForTest() {
        return "http://lemon.gameley.com/getad/request/api";
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}

/*
 * Turns ad slots into local requests. Each load method builds bid params, wraps the slot in a new
 * ApiRequestSlot, and hands both to AdLoader.requestLocal with ApiDataProcess as the parser type.
 * loadAd asks for ApiNativeAdModel results with buildAdExtra(1) and reports through an
 * AdListCallback. loadBanner and loadInterstitial have the same body, asking for ApiFeedAdModel
 * with buildAdExtra(2) and reporting through an AdListener. Failures pass on only the code and
 * message, and neither slot key is set.
 */
package app.ad.api;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ad.http.AdLoader;
import ad.bidding.core.BidParams;
import app.ad.feed.AdListener;
import app.ad.splash.AdListCallback;
import app.ad.adapter.AdRequestBase;
import app.ad.api.request.ApiRequestSlot;
import ad.api.response.ApiDataProcess;
import app.ad.api.response.feed.ApiFeedAdModel;
import app.ad.api.response.nativead.ApiNativeAdModel;
import ads.core.AdSlot;

import java.util.ArrayList;
import java.util.List;

public class ApiAdLoader extends AdRequestBase<ApiRequestSlot> {

    public ApiAdLoader(String cp) {
        super(cp);

    }

    @Override
    public boolean isEnabled() {
        // Always false, whatever the loader was created with.
        return false;
    }


    @Override
    public void loadAd(Context context, AdSlot adSlot, int count, final @NonNull AdListCallback callback) {
        // Native loads build params with 1, while the banner and interstitial loads use 2.
        BidParams bidParams = buildAdExtra(1).build();

        ApiRequestSlot apiRequestSlot = createAd(adSlot, bidParams);
        // getRequestId makes a fresh random id on every call, so it is read exactly once here for
        // this request.
        AdLoader.requestLocal(
                buildExtras(adSlot, bidParams), apiRequestSlot,
                ApiNativeAdModel.class,
                apiRequestSlot.getRequestId(),
                adSlot, bidParams,
                new AdLoader.ResponseCallback<ApiNativeAdModel, ApiDataProcess>() {

                    @Override
                    public void onSuccess(List<ApiNativeAdModel> list) {
                        // The result is copied into a new list, typed for the callback, before it
                        // is handed on.
                        callback.onLoaded(new ArrayList<>(list));
                    }

                    @Override
                    public void onFailure(ApiDataProcess dataProcess, int code, String message) {
                        callback.onError(code, message);
                    }
                });
    }

    @Override
    public void loadBanner(Context context, AdSlot adSlot, final @NonNull AdListener adListener) {
        BidParams bidParams = buildAdExtra(2).build();

        ApiRequestSlot apiRequestSlot = createAd(adSlot, bidParams);
        AdLoader.requestLocal(
                buildExtras(adSlot, bidParams), apiRequestSlot,
                ApiFeedAdModel.class,
                apiRequestSlot.getRequestId(),
                adSlot, bidParams,
                new AdLoader.ResponseCallback<ApiFeedAdModel, ApiDataProcess>() {
                    @Override
                    public void onSuccess(List<ApiFeedAdModel> list) {
                        adListener.onLoaded(new ArrayList<>(list));
                    }

                    @Override
                    public void onFailure(ApiDataProcess dataProcess, int code, String message) {
                        adListener.onError(code, message);
                    }
                });
    }

    @Override
    public String getSlotKey() {
        // Neither this key nor the test key below is set, and requestLocal is not given one.
        return null;
    }

    @Override
    public void loadInterstitial(Context context, AdSlot slot, final @NonNull AdListener adListener) {

        BidParams bidParams = buildAdExtra(2).build();

        ApiRequestSlot apiRequestSlot = createAd(slot, bidParams);

        AdLoader.requestLocal(
                buildExtras(slot, bidParams), apiRequestSlot,
                ApiFeedAdModel.class, apiRequestSlot.getRequestId(),
                slot, bidParams,
                new AdLoader.ResponseCallback<ApiFeedAdModel, ApiDataProcess>() {

                    @Override
                    public void onSuccess(List<ApiFeedAdModel> list) {
                        adListener.onLoaded(new ArrayList<>(list));
                    }

                    @Override
                    public void onFailure(ApiDataProcess dataProcess, int code, String message) {
                        adListener.onError(code, message);
                    }
                });
    }

    @Override
    public String getSlotKeyForTest() {
        return null;
    }

    @Override
    public ApiRequestSlot createAd(AdSlot tran, BidParams params) {
        // A new slot is made on each load, and its constructor also builds the AdRequest it holds.
        return new ApiRequestSlot(tran, params);
    }

}

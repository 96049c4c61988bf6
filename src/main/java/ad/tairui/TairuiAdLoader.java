package ad.tairui;

import android.content.Context;

import androidx.annotation.NonNull;

import ad.bidding.core.BidParams;
import ad.request.model.AdRequest2;
import ad.response.model.AdResponseWrapper;
import ad.response.model.NativeVideoAd;
import app.ad.adapter.AdRequestBase;
import app.ad.feed.AdListener;
import app.ad.http.AdLoader;
import app.ad.source.feed.FeedAdSource;
import app.ad.source.nativead.NativeAdSource;
import app.ad.splash.AdListCallback;
import app.ad.util.AdJsonBuilder;
import ads.core.AdSlot;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Tairui's API ads: the slot goes out as an AdRequest2 (tag id, app key, token) in a JSON body,
 * and the answer's ad becomes a NativeVideoAd, bound as a splash ad (FeedAdSource) or as a feed
 * or interstitial ad (NativeAdSource).
 */
public class TairuiAdLoader extends AdRequestBase<AdRequest2> {

    public TairuiAdLoader(String cp) {
        super(cp);
    }

    @Override
    public void loadAd(Context context, AdSlot slot, int timeOut, @NotNull AdListCallback callback) {
        BidParams params = buildAdExtra(1).build();
        AdRequest2 request = createAd(slot, params);
        AdLoader.postList(context, getKeyForEnv(), buildExtras(slot, params),
                AdLoader.jsonBody(AdJsonBuilder.toJson(request)), AdResponseWrapper.class, NativeVideoAd.class,
                FeedAdSource.class, request.getRequestId(), slot, params,
                new AdLoader.ResponseCallback<FeedAdSource, AdResponseWrapper>() {
                    @Override
                    public void onSuccess(List<FeedAdSource> list) {
                        callback.onLoaded(new ArrayList<>(list));
                    }

                    @Override
                    public void onFailure(AdResponseWrapper model, int errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void loadBanner(Context context, AdSlot slot, @NonNull AdListener listener) {
        load(context, slot, buildAdExtra(1).build(), listener);
    }

    @Override
    public void loadInterstitial(Context context, AdSlot slot, @NonNull AdListener listener) {
        load(context, slot, buildAdExtra(2).build(), listener);
    }

    void load(Context context, AdSlot slot, BidParams params, AdListener listener) {
        AdRequest2 request = createAd(slot, params);
        AdLoader.postList(context, getKeyForEnv(), buildExtras(slot, params),
                AdLoader.jsonBody(AdJsonBuilder.toJson(request)), AdResponseWrapper.class, NativeVideoAd.class,
                NativeAdSource.class, request.getRequestId(), slot, params,
                new AdLoader.ResponseCallback<NativeAdSource, AdResponseWrapper>() {
                    @Override
                    public void onSuccess(List<NativeAdSource> list) {
                        listener.onLoaded(new ArrayList<>(list));
                    }

                    @Override
                    public void onFailure(AdResponseWrapper model, int errorCode, String errorMsg) {
                        listener.onError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public AdRequest2 createAd(AdSlot slot, BidParams params) {
        return new AdRequest2(slot, params);
    }

    @Override
    public String getSlotKey() {
        return "http://api.tairui.example/ad/get";
    }

    @Override
    public String getSlotKeyForTest() {
        return "http://api.tairui.example/ad/get";
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}

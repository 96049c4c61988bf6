package app.wave.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import ad.bidding.core.BidParams;
import app.ad.feed.AdListener;
import app.ad.splash.AdListCallback;
import app.ad.adapter.AdRequestBase;
import app.wave.request.WaveAdRequest;
import adsdk.mediation.api.core.channel.wave.response.BidDataProcess;
import adsdk.mediation.api.core.channel.wave.response.BidDataSource;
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
    public void loadAdList(Context context, AdSlot adSlot, int timeOut, @NonNull AdListCallback callback) {
        BidParams bridgeSlot = buildAdExtra(1).build();
        WaveAdRequest request = createRequest(adSlot, bridgeSlot);
        AdLoader.request(context, getChannel(), buildParams(adSlot, bridgeSlot), AdLoader.buildBody(AdJsonBuilder.toJson(request)), BidDataProcess.class, BidDataSource.class, ShakeBidAd.class, request.getRequestId(), adSlot, bridgeSlot, new AdLoader.ResponseCallback<ShakeBidAd, BidDataProcess>() {
            @Override
            public void onSuccess(List<ShakeBidAd> beans) {
                callback.onAdLoaded(new ArrayList<>(beans));
            }
            @Override
            public void onFailure(BidDataProcess data, int errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });

    }

    @Override
    public void loadAd(Context context, AdSlot adSlot, @NonNull AdListener listener) {
        BidParams bridgeSlot = buildAdExtra(1).build();
        WaveAdRequest request = createRequest(adSlot, bridgeSlot);
        AdLoader.request(context, getChannel(), buildParams(adSlot, bridgeSlot), AdLoader.buildBody(AdJsonBuilder.toJson(request)), BidDataProcess.class, BidDataSource.class, DspBidAd.class, request.getRequestId(), adSlot, bridgeSlot, new AdLoader.ResponseCallback<DspBidAd, BidDataProcess>() {
            @Override
            public void onSuccess(List<DspBidAd> beans) {
                listener.onAdLoaded(new ArrayList<>(beans));
            }
            @Override
            public void onFailure(BidDataProcess data, int errorCode, String errorMsg) {
                listener.onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void loadBidAd(Context context, AdSlot adSlot, @NonNull AdListener listener) {
        BidParams bridgeSlot = buildAdExtra(2).build();
        WaveAdRequest request = createRequest(adSlot, bridgeSlot);
        AdLoader.request(context, getChannel(), buildParams(adSlot, bridgeSlot), AdLoader.buildBody(AdJsonBuilder.toJson(request)), BidDataProcess.class, BidDataSource.class, DspBidAd.class, request.getRequestId(), adSlot, bridgeSlot, new AdLoader.ResponseCallback<DspBidAd, BidDataProcess>() {
            @Override
            public void onSuccess(List<DspBidAd> beans) {
                listener.onAdLoaded(new ArrayList<>(beans));
            }
            @Override
            public void onFailure(BidDataProcess data, int errorCode, String errorMsg) {
                listener.onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public WaveAdRequest createRequest(AdSlot apiSlot, BidParams bridgeSlot) {
        return new WaveAdRequest(apiSlot, bridgeSlot);
    }

    @Override
    public String getUrl() {
        return "http://prod.wavedsp.tech/wave/get_ads";
    }

    @Override
    public String getBackupUrl() {
        return "http://prod.wavedsp.tech/wave/get_ads";
    }

    @Override
    public boolean isEncrypt() {
        return false;
    }
}

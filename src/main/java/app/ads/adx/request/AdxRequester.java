/*
 * Sends ad requests to one ad-exchange endpoint and passes the parsed results to the caller's
 * callback. Each load method builds BidParams with buildAdExtra. It then turns those and the
 * AdSlot into an AdxRequest body through createAd, and posts the body with AdLoader.postList,
 * using AdxResponseProcessor to parse the reply. The Authorization header comes from buildExtras.
 * That method calls signAuthorization, which builds a Digest-style header whose response value is
 * an HmacSHA256 over the current millisecond timestamp, keyed by the app id, the endpoint path and
 * the slot's work key.
 */
package app.ads.adx.request;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Charsets;

import app.ad.adapter.AdRequestBase;
import app.ads.adx.request.body.AdxRequest;
import app.ads.adx.response.AdxResponseProcessor;
import app.ads.adx.response.HuaweiNativeAd;
import app.ad.report.event.ReportEvent;
import app.ad.report.model.ReportModel;
import ad.bidding.core.BidParams;
import app.ad.splash.AdListCallback;
import app.ad.feed.AdListener;
import app.ad.http.AdLoader;
import ads.core.AdSlot;
import app.ad.util.AdJsonBuilder;
import app.ad.util.DeviceIdUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 华为请求器
 */
public class AdxRequester extends AdRequestBase<AdxRequest> {

    public AdxRequester(String requestId) {
        super(requestId);
    }

    @Override
    public void loadAd(Context context, AdSlot apiSlot, int place, @NotNull AdListCallback adCallback) {
        // The same ext instance feeds both the request body and the header map, so the body and
        // the header describe the same request.
        BidParams ext = buildAdExtra(1).build();
        AdxRequest myRequest = createAd(apiSlot, ext);
        // postList receives the header map, the serialized body, the processor class, the
        // native-ad and report model classes and the id of the body just built; here results come
        // back as ReportEvent items.
        AdLoader.postList(context, getKeyForEnv(), buildExtras(apiSlot,ext),
                AdLoader.jsonBody(AdJsonBuilder.toJson(myRequest)),
                AdxResponseProcessor.class, HuaweiNativeAd.class, ReportEvent.class, myRequest.getRequestId(),
                apiSlot,ext, new AdLoader.ResponseCallback<ReportEvent, AdxResponseProcessor>() {

                    @Override
                    public void onSuccess(List<ReportEvent> data) {
                        // The result list is copied into a new ArrayList, so the callback never
                        // holds the list object the loader passed in.
                        adCallback.onLoaded(new ArrayList<>(data));
                    }

                    @Override
                    public void onFailure(AdxResponseProcessor apiResponse,int code, String msg) {
                        adCallback.onError(code, msg);
                    }
                });
    }

    @Override
    public void loadBanner(Context context, AdSlot apiSlot, @NonNull AdListener dataCallback) {
        // Banners build the same body as loadAd with buildAdExtra(1), but they report ReportModel
        // items through an AdListener.
        BidParams ext = buildAdExtra(1).build();
        AdxRequest myRequest = createAd(apiSlot, ext);
        AdLoader.postList(context, getKeyForEnv(), buildExtras(apiSlot,ext),
                AdLoader.jsonBody(AdJsonBuilder.toJson(myRequest)),
                AdxResponseProcessor.class, HuaweiNativeAd.class, ReportModel.class, myRequest.getRequestId(),
                apiSlot,ext, new AdLoader.ResponseCallback<ReportModel, AdxResponseProcessor>() {

                    @Override
                    public void onSuccess(List<ReportModel> data) {
                        dataCallback.onLoaded(new ArrayList<>(data));
                    }

                    @Override
                    public void onFailure(AdxResponseProcessor apiResponse,int code, String msg) {
                        dataCallback.onError(code, msg);
                    }
                });
    }

    @Override
    public void loadInterstitial(Context context, AdSlot apiSlot, @NotNull AdListener dataCallback) {
        // Interstitials differ from the banner load only in passing 2 to buildAdExtra.
        BidParams ext = buildAdExtra(2).build();
        AdxRequest myRequest = createAd(apiSlot, ext);
        AdLoader.postList(context, getKeyForEnv(), buildExtras(apiSlot,ext),
                AdLoader.jsonBody(AdJsonBuilder.toJson(myRequest)),
                AdxResponseProcessor.class, HuaweiNativeAd.class, ReportModel.class, myRequest.getRequestId(),
                apiSlot,ext, new AdLoader.ResponseCallback<ReportModel, AdxResponseProcessor>() {

                    @Override
                    public void onSuccess(List<ReportModel> data) {
                        dataCallback.onLoaded(new ArrayList<>(data));
                    }

                    @Override
                    public void onFailure(AdxResponseProcessor apiResponse,int code, String msg) {
                        dataCallback.onError(code, msg);
                    }
                });
    }

    /**
     * 构建带签名的 Authorization 请求头
     */
    @Override
    public Map<String,String> buildExtras(AdSlot apiSlot, BidParams slot) {
        Map<String,String> headers = new HashMap<>();

        // The work key and key id come from the slot's "hwKey" and "hwId" extras, and the user
        // name comes from the slot's appId field.
        String authorization = signAuthorization(apiSlot.getExtra("hwKey"), apiSlot.appId,apiSlot.getExtra("hwId"));
        headers.put("Authorization",authorization);

        return headers;
    }

    @Override
    public AdxRequest createAd(AdSlot apiSlot, BidParams ext) {
        return new AdxRequest(apiSlot, ext);
    }


    public String buildDigest(String username, String realm, String nonce, String response, String algorithm, String keyid) {
        // Fields are joined with commas, with no quoting or spaces, and usertype is fixed at 1.
        return "Digest username="+username+",realm="+realm+",nonce="+nonce+",response="+response+",algorithm="+algorithm+",usertype="+"1"+",keyid="+keyid;
    }

    public String signAuthorization(String workKey, String appId, String keyId) {
        // Null or empty inputs become empty strings, so the concatenation below never writes the
        // text null into the HMAC key or the header.
        if (TextUtils.isEmpty(workKey))workKey = "";
        if (TextUtils.isEmpty(appId))appId = "";
        if (TextUtils.isEmpty(keyId))keyId = "";
        try {
            // The signed path is fixed and matches the path of the address returned by getSlotKey.
            // Any exception during signing yields an empty header instead of failing the load.
            return buildDigestHeader("/ppsadx/getResult", workKey, appId, keyId);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 以当前时间戳为 nonce，用 HmacSHA256 签名生成 Digest 鉴权头
     */
    public String buildDigestHeader(String url,String workKey, String appId,String keyId) {
        // Worked example: timestamp 1000 gives the signed message "1000:POST:/ppsadx/getResult"
        // and the key bytes appId + ":ppsadx/getResult:" + workKey. url.substring(1) drops the
        // leading slash for both the key and the realm.
        Long timestamp = System.currentTimeMillis();
        String userName = appId;
        byte[] pwd = null;
        String sourceNonce = timestamp + ":POST:" + url;
        pwd = (userName + ":" + url.substring(1) + ":" + workKey).getBytes(Charsets.UTF_8);

        String nonce = DeviceIdUtil2.hmacHex(sourceNonce, pwd, "HmacSHA256");
        // The header's nonce field is the plain timestamp and its response field is the HMAC
        // result, so the local variable named nonce lands in the response slot.
        return buildDigest(userName, url.substring(1), String.valueOf(timestamp), nonce, "HmacSHA256",keyId);
    }

    @Override
    public String getSlotKey() {
        // The production and test getters return the same endpoint, so switching environment does
        // not change the target.
        return "https://acd.op.hicloud.com/ppsadx/getResult";
    }

    @Override
    public String getSlotKeyForTest() {
        return "https://acd.op.hicloud.com/ppsadx/getResult";
    }

    @Override
    public boolean isEnabled() {
        // Always false, whatever slot or context is involved.
        return false;
    }
}

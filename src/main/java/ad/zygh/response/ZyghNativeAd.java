/*
 * Wraps the first ad of a NativeAdResponse as a BaseNativeAd. init parses the markup's
 * creativeContent JSON into material, and the getters read template-dependent fields from material
 * and dataBean: the video getters skip templates 100, 201 and 202, while getImageUrls skips 203
 * and 204. Listener callbacks, view registration and behavior firing send the first ad item's
 * tracking URL lists, each with its __BIDDING_PRICE__ placeholder replaced by the AES-encrypted
 * price. setPrice and reportEvent send win and loss notices to noticeUrl depending on noticeType.
 * Until init runs, material and dataBean are null and the getters return empty or zero values.
 */
package ad.zygh.response;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.evveza.common.util.Util;
import com.evveza.sea.ad.R;
import com.evveza.sea.api.model.ApiAppInfo;

import ad.bidding.core.BidParams;
import ads.core.AdSlot;
import app.ad.download.callback.AdActionListener;
import app.ad.download.callback.DownloadListener2;
import app.ad.download.callback.InstallListener;
import app.ad.download.callback.VideoListener;
import app.ad.nativead.BaseNativeAd;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * zygh API 广告
 * 所有原始创意的解析，逻辑都放在这里
 */
public class ZyghNativeAd extends BaseNativeAd<NativeAdResponse, NativeAdResponse.AdMarkup> {

    /**
     * Parsed from dataBean.creativeContent in init; it stays null before init or when
     * creativeContent is null, since Gson returns null for null input.
     */
    NativeAdResponse.AdMaterial material;

    // 模板ID
    final int typeBase = 100;
    /**
     * Compared against AdMarkup.template by the style, size, image and video getters.
     */
    final int typeOne = 201;
    final int typeTwo = 202;
    final int typeThree = 203;
    final int typeFour = 204;

    // 投放类型
    final int behaviorOne = 1;
    /**
     * Compared against AdMarkup.deliveryType in getBehavior only.
     */
    final int behaviorTwo = 2;
    final int behaviorThree = 3;
    final int behaviorFour = 4;

    /**
     * Used for win and loss notices: the given price is always encrypted as passed, unlike
     * replacePrice, and __TYPE__ becomes "1" from setPrice or "2" from reportEvent; every
     * occurrence of each placeholder is replaced.
     */
    private String replacePriceAndType(String str, int price, String type) {
        return str.replace("__BIDDING_PRICE__", encryptPrice(String.valueOf(price), getSecretKey())).replace("__TYPE__", type);
    }

    // 非竞价广告位按底价上报
    private String replacePrice(String str, int price) {
        // When the slot is not bidding, apiSlot.bidFloor is encrypted instead of the passed price;
        // for example, bidding false, price 500 and bidFloor 300 encrypts "300". A URL without the
        // placeholder comes back unchanged.
        return str.replace("__BIDDING_PRICE__", encryptPrice(String.valueOf(apiSlot.bidding ? price : apiSlot.bidFloor), getSecretKey()));
    }

    /**
     * Encrypts the price's decimal text with AES in ECB mode with PKCS5 padding, keyed by the
     * key's UTF-8 bytes, and returns URL-safe Base64 without line breaks. An empty price or key,
     * or any cipher failure such as a key that is not 16, 24 or 32 bytes long, yields an empty
     * string, so the placeholder is replaced by nothing.
     */
    private String encryptPrice(String price, String key) {
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(key)) {
            return "";
        }

        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKey secretKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] encrypted = cipher.doFinal(price.getBytes());
            return Base64.encodeToString(encrypted, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public String getSubtitle() {
        if (dataBean == null || material == null) return null;
        if (dataBean.template == typeBase || dataBean.template == typeOne || dataBean.template == typeTwo) {
            return null;
        } else {
            return material.cover;
        }
    }

    /**
     * Templates 203 and 204 give style 2, every other template 1, and a missing markup 0.
     */
    @Override
    public int getAdStyle() {
        if (dataBean == null) return 0;
        if (dataBean.template == typeThree || dataBean.template == typeFour) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public String getBrandName() {
        return material == null ? "" : material.btnLabel;
    }

    @Override
    public String getDeepLink() {
        return null;
    }

    @Override
    public int getPlatformId() {
        return 0;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public String getAdTag() {
        return null;
    }

    /**
     * Unlike getPackageName, which returns null here, this reads the markup's packageName.
     */
    public String getAppPackageName() {
        return dataBean == null ? null : dataBean.packageName;
    }

    @Override
    public String getMiniProgramId() {
        return dataBean == null ? null : dataBean.weChatMiniAppId;
    }

    @Override
    public String getVideoUrl() {
        if (dataBean == null || material == null) return null;
        if (dataBean.template == typeBase || dataBean.template == typeOne || dataBean.template == typeTwo) {
            return null;
        } else {
            return material.url;
        }
    }

    @Override
    public String buildUrl(String url) {
        return null;
    }

    @Override
    public String buildReportUrl(String url, long progress, long duration) {
        return null;
    }

    @Override
    public String encodeParam(String url) {
        return null;
    }

    @Override
    public String getParamWithLimit(String url, int progress) {
        return null;
    }

    @Override
    public String signUrl(String url) {
        return null;
    }

    @Override
    public int getAdSource() {
        return 0;
    }

    @Override
    public boolean isBidding() {
        return false;
    }

    @Override
    public String getAppVersionParam(String url) {
        return null;
    }

    @Override
    public String getSourceKey() {
        return "zyghapi";
    }

    @Override
    public String getIconUrl() {
        return material == null ? "" : material.icon;
    }

    @Override
    public boolean isDownloadAd() {
        return false;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public int getDefaultIconRes() {
        return R.mipmap.yyad_icon_default;
    }

    /**
     * typeOne and typeThree give 1 here and 2 in getImageWidth; all other templates give the
     * reverse, and a missing markup gives 0 in both.
     */
    @Override
    public int getImageHeight() {
        if (dataBean == null) return 0;
        if (dataBean.template == typeOne || dataBean.template == typeThree) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Builds a fresh listener on each call; only start and completion report, each sending the
     * first ad's download start or download end tracking URLs.
     */
    @Override
    public DownloadListener2 getDownloadListener() {
        return new DownloadListener2() {
            @Override
            public void onStartDownload() {
                if (nativeAd == null || nativeAd.ads == null || nativeAd.ads.get(0) == null) return;
                List<String> urls = nativeAd.ads.get(0).trackingUrls.downloadStartTrackUrls;
                if (urls == null) return;
                for (String url : urls) {
                    // The result is empty only when the entry is empty or holds nothing but the
                    // placeholder and encryption yields an empty string; such entries are skipped
                    // rather than requested.
                    url = replacePrice(url, getPrice());
                    if (TextUtils.isEmpty(url)) continue;
                    getWithLog(url, "onStartDownload", headers);
                }
            }

            @Override
            public void onProgress(int progress, long millis) {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onCompleted() {
                if (nativeAd == null || nativeAd.ads == null || nativeAd.ads.get(0) == null) return;
                List<String> urls = nativeAd.ads.get(0).trackingUrls.downloadEndTrackUrls;
                if (urls == null) return;
                for (String url : urls) {
                    url = replacePrice(url, getPrice());
                    if (TextUtils.isEmpty(url)) continue;
                    getWithLog(url, "onCompleted", headers);
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        };
    }

    @Override
    public InstallListener getInstallListener() {
        return new InstallListener() {
            @Override
            public void onStartInstall() {

            }

            @Override
            public void onPrepare() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel() {

            }
        };
    }

    /**
     * Only the scheme callbacks report: onAppInstallByScheme sends the deep-link success URLs and
     * onAppUninstallByScheme sends the failure URLs, both with the price substituted as in
     * replacePrice.
     */
    @Override
    public AdActionListener getActionListener() {
        return new AdActionListener() {
            @Override
            public void onAppInstallByScheme() {
                if (nativeAd == null || nativeAd.ads == null || nativeAd.ads.get(0) == null) return;
                List<String> urls = nativeAd.ads.get(0).trackingUrls.deepLinkSuccessUrls;
                if (urls == null) return;
                for (String url : urls) {
                    url = replacePrice(url, getPrice());
                    if (TextUtils.isEmpty(url)) continue;
                    getWithLog(url, "onAppInstallByScheme", headers);
                }
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdDismiss() {

            }

            @Override
            public void onAppUninstallByScheme() {
                if (nativeAd == null || nativeAd.ads == null || nativeAd.ads.get(0) == null) return;
                List<String> urls = nativeAd.ads.get(0).trackingUrls.deepLinkFailureUrls;
                if (urls == null) return;
                for (String url : urls) {
                    url = replacePrice(url, getPrice());
                    if (TextUtils.isEmpty(url)) continue;
                    getWithLog(url, "onAppUninstallByScheme", headers);
                }
            }

            @Override
            public void onDeepLinkStart() {

            }

            @Override
            public void onLandingPageOpen() {

            }

            @Override
            public void onLandingPageClose() {

            }

            @Override
            public void onMiniProgramOpen() {

            }

            @Override
            public void onMarketOpen() {

            }

            @Override
            public void onRewardVerify() {

            }
        };
    }

    @Override
    public int getSplashLogoRes() {
        return R.mipmap.yyad_logo_splash_zygh;
    }

    /**
     * The markup's downloadUrl is what gets opened; without markup this is null.
     */
    @Override
    public String getOpenUrl() {
        return dataBean == null ? null : dataBean.downloadUrl;
    }

    /**
     * Builds ApiAppInfo from the markup's app fields with an empty first argument and an empty
     * map; appIconUrl and appUpdateTime are not passed on.
     */
    @Override
    public ApiAppInfo getAppInfo() {
        return dataBean == null ? null : new ApiAppInfo("", dataBean.appName,
                dataBean.developer, dataBean.appVersion, dataBean.permissionDescUrl,
                dataBean.privacyPolicyUrl, dataBean.packageName, new HashMap<>());
    }

    @Override
    public String getMiniProgramPath() {
        return dataBean == null ? null : dataBean.weChatMiniAppPath;
    }

    /**
     * Only two callbacks report: onNetworkChange sends the play-start URLs under the tag "onPlay",
     * and onFinish sends the play-end URLs.
     */
    @Override
    public VideoListener getVideoListener() {
        return new VideoListener() {
            @Override
            public void onPrepare() {

            }

            @Override
            public void onProgress(long second, long progress, long duration) {

            }

            @Override
            public void onNetworkChange(boolean auto) {
                if (nativeAd == null || nativeAd.ads == null || nativeAd.ads.get(0) == null) return;
                List<String> urls = nativeAd.ads.get(0).trackingUrls.playStartTrackUrls;
                if (urls == null) return;
                for (String url : urls) {
                    url = replacePrice(url, getPrice());
                    if (TextUtils.isEmpty(url)) continue;
                    getWithLog(url, "onPlay", headers);
                }
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {
                if (nativeAd == null || nativeAd.ads == null || nativeAd.ads.get(0) == null) return;
                List<String> urls = nativeAd.ads.get(0).trackingUrls.playEndTrackUrls;
                if (urls == null) return;
                for (String url : urls) {
                    url = replacePrice(url, getPrice());
                    if (TextUtils.isEmpty(url)) continue;
                    getWithLog(url, "onFinish", headers);
                }
            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onInstall() {

            }

            @Override
            public void onRetry() {

            }

            @Override
            public void onCancelInstall() {

            }
        };
    }

    @Override
    public String getLandingPageUrl() {
        return dataBean == null ? null : dataBean.landingPage;
    }

    @Override
    public String getDeepLinkUrl() {
        return dataBean == null ? null : dataBean.deepLink;
    }

    /**
     * Maps deliveryType 4, 3 and 2 to 14, 13 and 11. Any other value, including 1 or the 0 Gson
     * leaves when the field is absent, falls to 10, and a missing markup gives 0.
     */
    @Override
    public int getBehavior() {
        if (dataBean == null) return 0;
        if (dataBean.deliveryType == behaviorFour)
            return 14;
        else if (dataBean.deliveryType == behaviorThree)
            return 13;
        else if (dataBean.deliveryType == behaviorTwo)
            return 11;
        else
            return 10;
    }

    /**
     * Non-video templates and an empty duration give 0. Otherwise the text is parsed as a whole
     * integer, so "15" yields 15, while "15.5" throws inside the try, is logged and yields 0.
     */
    @Override
    public long getVideoDuration() {
        if (dataBean == null || material == null || dataBean.template == typeBase
                || dataBean.template == typeOne || dataBean.template == typeTwo
                || TextUtils.isEmpty(material.duration))
            return 0;
        int duration = 0;
        try {
            duration = Integer.parseInt(material.duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }

    @Override
    public String getAfterVideoUrl() {
        return null;
    }

    @Override
    public boolean isValid() {
        // Valid only within 1800 * 1000 = 1,800,000 ms (30 minutes) of createTime.
        return System.currentTimeMillis() - createTime < 1800 * 1000;
    }

    /**
     * Each call sends every impression tracking URL of the first ad under the tag onAdViewExposed,
     * so registering the same ad twice reports it twice.
     */
    @Override
    public void registerClickableView(View view) {
        if (nativeAd == null || nativeAd.ads == null || nativeAd.ads.get(0) == null) return;
        List<String> urls = nativeAd.ads.get(0).trackingUrls.impressUrls;
        if (urls == null) return;
        for (String url : urls) {
            url = replacePrice(url, getPrice());
            if (TextUtils.isEmpty(url)) continue;
            getWithLog(url, "onAdViewExposed", headers);
        }
    }

    /**
     * The base behavior runs first, then the click tracking URLs are sent, so each performed
     * behavior is reported as a click.
     */
    @Override
    public void performBehavior(Activity activity, int behavior) {
        super.performBehavior(activity, behavior);
        if (nativeAd == null || nativeAd.ads == null || nativeAd.ads.get(0) == null) return;
        List<String> urls = nativeAd.ads.get(0).trackingUrls.clickUrls;
        if (urls == null) return;
        for (String url : urls) {
            url = replacePrice(url, getPrice());
            if (TextUtils.isEmpty(url)) continue;
            getWithLog(url, "onAdViewClick", headers);
        }
    }

    @Override
    public int getImageWidth() {
        if (dataBean == null) return 0;
        if (dataBean.template == typeOne || dataBean.template == typeThree) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    /**
     * Price of the first ad item as returned by the server; 0 before init.
     */
    @Override
    public int getBidPrice() {
        return nativeAd == null ? 0 : nativeAd.ads.get(0).price;
    }

    @Override
    public String getTitle() {
        return material == null ? "" : material.title;
    }

    /**
     * Read from the response body's requestId field.
     */
    @Override
    public String getId() {
        return nativeAd == null ? "" : nativeAd.requestId;
    }

    /**
     * Returns a new list, empty for templates 203 and 204, for missing material or for a null url,
     * so callers can iterate without a null check; otherwise it holds material.url alone.
     */
    @Override
    public List<String> getImageUrls() {
        if (dataBean == null || material == null || material.url == null || dataBean.template == typeThree || dataBean.template == typeFour)
            return new ArrayList<>();
        List<String> urls = new ArrayList<>();
        urls.add(material.url);
        return urls;
    }

    @Override
    public String getDesc() {
        return material == null ? "" : material.desc;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_zygh;
    }

    /**
     * After the base stores the price, a win notice is sent only when noticeType is 2 or 4.
     * __TYPE__ is set to "1", and the given price is encrypted even for a non-bidding slot.
     */
    @Override
    public void setPrice(int price) {
        super.setPrice(price);
        if (nativeAd == null || nativeAd.ads == null || nativeAd.ads.get(0) == null) return;
        NativeAdResponse.AdItem card = nativeAd.ads.get(0);
        if (card.noticeType == 2 || card.noticeType == 4) { // 成功竞价
            // Nothing is sent when the result is empty, that is when noticeUrl was empty or held
            // only the placeholder and encryption yielded nothing.
            String noticeUrl = replacePriceAndType(card.noticeUrl, price, "1");
            if (TextUtils.isEmpty(noticeUrl)) return;
            getWithLog(noticeUrl, "biddingSuccess", headers);
        }
    }

    /**
     * Sends a loss notice only for noticeType 3 or 4, with __TYPE__ "2"; reason and message are
     * not sent. Together with setPrice, noticeType 4 gets both win and loss notices, while 1 or
     * any other value gets neither.
     */
    @Override
    public void reportEvent(int price, int reason, String message) {
        if (nativeAd == null || nativeAd.ads == null || nativeAd.ads.get(0) == null) return;
        NativeAdResponse.AdItem card = nativeAd.ads.get(0);
        if (card.noticeType == 3 || card.noticeType == 4) { // 竞价失败
            String noticeUrl = replacePriceAndType(card.noticeUrl, price, "2");
            if (TextUtils.isEmpty(noticeUrl)) return;
            getWithLog(noticeUrl, "biddingFail", headers);
        }
    }

    /**
     * Read from the slot's extras under "secret_key" on every price replacement; a null or empty
     * value makes encryptPrice return an empty string.
     */
    protected String getSecretKey() {
        return apiSlot.getExtra("secret_key");
    }

    /**
     * The base init runs first to store the response, markup, slot and headers that the tracking
     * calls use. creativeContent, itself a JSON string, is then parsed into material, which the
     * title, description, icon, image and video getters read.
     */
    @Override
    public void init(NativeAdResponse nativeAd, NativeAdResponse.AdMarkup dataBean, AdSlot apiSlot, BidParams bridgeSlot, String requestId, Map<String, String> headers) {
        super.init(nativeAd, dataBean, apiSlot, bridgeSlot, requestId, headers);
        material = Util.Gson.fromJson(dataBean.creativeContent, NativeAdResponse.AdMaterial.class);
    }
}

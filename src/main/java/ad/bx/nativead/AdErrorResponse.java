/*
 * Adapts one bid from the parsed ad response to the native-ad base class. Getters read the bid
 * held in dataBean and fall back to null, zero or an empty string when it is missing. Lifecycle
 * events become tracking requests sent through getWithLog: win and loss notices share the bid's
 * notice URL, while impression, click, deeplink, download and install events each have their own
 * tracker list. Before a URL is sent, placeholder macros are filled in. Win and impression URLs
 * get the encrypted and plain price plus the slot tag; click and event URLs get touch coordinates,
 * click times and view size from interactionListener. A click also rewrites the bid's landing and
 * deeplink URLs in place before the base class handles it.
 */
package ad.bx.nativead;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.evveza.common.YYUtils;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.R;
import com.evveza.sea.api.model.ApiAppInfo;

import ad.bidding.core.BidParams;
import ads.core.AdSlot;
import app.ad.download.callback.AdActionListener;
import app.ad.download.callback.DownloadListener2;
import app.ad.download.callback.InstallListener;
import app.ad.download.callback.VideoListener;
import app.ad.nativead.BaseNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 宝讯 API 原生广告实现
 */
public class AdErrorResponse extends BaseNativeAd<BxNativeResponse, BxNativeResponse.SeatBid.Bid> {
    private final static String LOG_TAG = "BXApiNativeAdObj";
    /**
     * Key handed to the RC4 step in encryptPrice; the same key encrypts the price for both the win
     * notice and the impression trackers.
     */
    private final static String RC4_KEY = "RC4_KEY_PLACEHOLDER";

    //开屏平台logo
    @Override
    public int getSplashLogoRes() {
        return R.mipmap.yyad_logo_splash_baixun;
    }
    //广告标签
    @Override
    public String getAdTag() {
        return null;
    }

    /**
     * 平台logo
     */
    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_baixun;
    }

    @Override
    public int getAdSource() {
        return 0;
    }

    @Override
    public void onAdClose() {

    }


    @Override
    public String getId() {
        // Reads the response-level requestid, not anything from the chosen bid, and returns an
        // empty string rather than null when nothing is loaded.
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.requestId;
    }

    @Override
    public String getTitle() {
        // The title comes only from the native block, so a bid that carries only a banner has no
        // title.
        if (dataBean == null) {
            return null;
        }
        BxNativeResponse.SeatBid.Bid.NativeAd2 ad = dataBean.nativeAd;
        if (ad != null) {
            return ad.title;
        }
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public long getVideoDuration() {
        return 0;
    }

    @Override
    public String getAfterVideoUrl() {
        return null;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }


    @Override
    public String getMiniProgramPath() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        // The native block takes priority over the banner: if native_ad is present but has no
        // usable first image, the result is null even when a banner exists. Only the first image
        // is ever returned, as a one-element list; a banner yields its single imageUrl, which may
        // itself be null.
        if (dataBean == null) {
            return null;
        }
        BxNativeResponse.SeatBid.Bid.NativeAd2 iconUrl = dataBean.nativeAd;
        BxNativeResponse.SeatBid.Bid.Banner banner = dataBean.banner;

        if (iconUrl != null) {
            if (iconUrl.images != null && iconUrl.images.size() != 0 && iconUrl.images.get(0) != null) {
                return new ArrayList<String>() {{
                    add(iconUrl.images.get(0).imageUrl);
                }};
            }
            return null;
        } else if (banner != null){
            return new ArrayList<String>() {{
                add(banner.imageUrl);
            }};
        } else {
            return null;
        }

    }

    @Override
    public String getSourceKey() {
        return "bx";
    }

    @Override
    public String getDesc() {
        // Like the title, the description comes only from the native block.
        if (dataBean == null) {
            return null;
        }
        BxNativeResponse.SeatBid.Bid.NativeAd2 iconUrl = dataBean.nativeAd;
        if (iconUrl != null) {
            return iconUrl.description;
        }
        return null;
    }

    @Override
    public String getDeepLink() {
        return null;
    }

    @Override
    public String getAppVersionParam(String price) {
        return null;
    }

    @Override
    public String getIconUrl() {
        // The icon is the bid's source logo, not the icon field of the app block.
        if (dataBean == null) {
            return null;
        }
        return dataBean.sourceLogo;
    }

    @Override
    public ApiAppInfo getAppInfo() {
        // Only the app name, version and bundle come from the bid; every other constructor
        // argument is an empty string or null, and a bid without an app block yields null.
        if (dataBean != null && dataBean.app != null) {
            return new ApiAppInfo("",
                    dataBean.app.name,
                    "",
                    dataBean.app.version,
                    "",
                    "",
                    dataBean.app.bundle,
                    null
            );
        }
        return null;
    }

    @Override
    public boolean isDownloadAd() {
        // A missing bean, app block or flag gives false, and so does any flag value other than 1.
        // The null test on the flag comes first so the Integer comparison with 1 never unboxes a
        // null.
        return dataBean != null && dataBean.app != null && dataBean.app.gdtTrack != null && dataBean.app.gdtTrack == 1;
    }

    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public String getParamWithLimit(String price, int byteNumLimit) {
        return null;
    }

    @Override
    public String getLandingPageUrl() {
        // Returns the landing URL as currently stored: after the first click it holds substituted
        // click values, and a URL that was null has become an empty string.
        if (dataBean == null) {
            return null;
        }
        return dataBean.landingUrl;
    }

    @Override
    public String getDeepLinkUrl() {
        // Like the landing URL, this is rewritten in place by replaceClickUrls on the first click.
        if (dataBean == null) {
            return null;
        }
        return dataBean.deeplinkUrl;
    }

    @Override
    public int getBehavior() {
        if (dataBean == null) {
            return 0;
        }
        // Maps the bid's clickaction to the behavior code the base class acts on: 1 gives 13 and 0
        // gives 10, while a missing value or any other number, such as 2, gives 0.
        Integer clickAction = dataBean.clickAction;
        if (clickAction == null) {
            return 0;
        }
        if (clickAction == 1) {
            return 13;
        } else if (clickAction == 0) {
            return 10;
        }
        return 0;
    }

    @Override
    public String getOpenUrl() {
        // Returns the same field as getLandingPageUrl, so the open URL and the landing URL are
        // always equal.
        if (dataBean == null) {
            return null;
        }
        return dataBean.landingUrl;
    }

    /**
     * 竞价成功，上报 nurl
     * @param price
     */
    @Override
    public void setPrice(int price) {
        // The base class records the price first, so that happens even when the bid has no notice
        // URL and nothing is sent.
        super.setPrice(price);
        if (dataBean == null) {
            return;
        }
        String nurl = dataBean.noticeUrl;
        if (TextUtils.isEmpty(nurl)) {
            return;
        }
        // The winning price goes out twice, encrypted and as plain digits; for price 150 the plain
        // macro becomes 150 and the encrypted macro becomes the text from encryptPrice("150").
        String realPrice = "" + price;
        String priceEncrypt = encryptPrice(realPrice); //加密
        if (AdManager.AdDebugConfig.enabled) {
            Log.e(LOG_TAG, "竞价成功，上报价格: " + realPrice + " priceEncrypt:"+ priceEncrypt);
        }
        // Replacing __bid_price__ first does not touch __bid_price_plain__, because in the longer
        // macro "price" is followed by "_plain", not by the closing double underscore.
        nurl = nurl.replace("__bid_price__", priceEncrypt);
        nurl = nurl.replace("__bid_price_plain__", realPrice);
        // The bid id macro takes apiSlot.tag, not the bidId from the response.
        nurl = nurl.replace("__bid_id__", apiSlot.tag);
        if (AdManager.AdDebugConfig.enabled) {
            Log.e(LOG_TAG, "biddingSuccess: " + nurl);
        }
        getWithLog(nurl, "biddingSuccess", getHeaders());
    }

    //回传竞败信息
    @Override
    public void reportEvent(int price, int reason, String extra) {
        // The loss notice reuses the same noticeUrl as the win path, so one URL serves both
        // outcomes. Only the __TYPE__ macro is filled here, and the price is only logged.
        if (dataBean == null) {
            return;
        }
        String lossUrl = dataBean.noticeUrl;
        if (TextUtils.isEmpty(lossUrl)) {
            return;
        }
        if (AdManager.AdDebugConfig.enabled) {
            Log.e(LOG_TAG, "竞价失败，上报价格: " + price);
        }
        // Reason 0 maps to 101 and every other reason maps to 106; for example, reason 2 sends
        // 106.
        lossUrl = lossUrl.replace("__TYPE__", (reason == 0 ? "101" : "106"));
        getWithLog(lossUrl, "biddingFail", getHeaders());
    }

    @Override
    public String encodeParam(String param) {
        return null;
    }

    @Override
    public String buildUrl(String param) {
        return null;
    }

    @Override
    public String signUrl(String param) {
        return null;
    }

    @Override
    public String buildReportUrl(String url, long progress, long duration) {
        return null;
    }

    @Override
    public String getMiniProgramId() {
        return null;
    }

    @Override
    public int getPlatformId() {
        return 0;
    }

    @Override
    public int getImageWidth() {
        if (dataBean == null) {
            return 0;
        }
        BxNativeResponse.SeatBid.Bid.NativeAd2 iconUrl = dataBean.nativeAd;
        BxNativeResponse.SeatBid.Bid.Banner banner = dataBean.banner;

        if (iconUrl != null) {
            if (iconUrl.images != null && iconUrl.images.size() != 0 && iconUrl.images.get(0) != null) {
                return iconUrl.images.get(0).width;
            }
            return 0;
        } else if (banner != null){
            return banner.width;
        } else {
            return 0;
        }
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public String getBrandName() {
        return null;
    }

    @Override
    public int getDefaultIconRes() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getImageHeight() {
        if (dataBean == null) {
            return 0;
        }
        BxNativeResponse.SeatBid.Bid.NativeAd2 iconUrl = dataBean.nativeAd;
        BxNativeResponse.SeatBid.Bid.Banner banner = dataBean.banner;

        if (iconUrl != null) {
            if (iconUrl.images != null && iconUrl.images.size() != 0 && iconUrl.images.get(0) != null) {
                return iconUrl.images.get(0).height;
            }
            return 0;
        } else if (banner != null){
            return banner.height;
        } else {
            return 0;
        }
    }

    /**
     * 价格加密：RC4 加密后 URL_SAFE Base64 编码，去掉空格和换行
     *
     * @param bidPrice 原始的价格
     * @return 加密后的字符串
     */
    private String encryptPrice(String bidPrice){
        // The price string is RC4-encrypted with the fixed key; if that step returns null, the
        // macro gets the literal "0" instead of ciphertext.
        byte[] ay = YYUtils.encryptWithRC4(bidPrice, RC4_KEY);
        if (ay == null) {
            return "0";
        }
        // Android's URL_SAFE flag on its own still wraps lines, ends the text with a newline and
        // keeps = padding, so the newline is stripped below while padding stays. For example, a
        // 3-byte ciphertext encodes to 4 characters plus a newline, which is trimmed to just the 4
        // characters.
        String result = Base64.encodeToString(ay, Base64.URL_SAFE);
        String after = null;
        if (result != null) {
            after = result.replaceAll(" ", "");
        }
        if (after != null) {
            after = after.replaceAll("\n", "");
        }
        return after;
    }

    /**
     * Rewrites the bid's landing and deeplink URLs in place, so later getters and the base click
     * handling see substituted values. The macros are gone after the first pass, so a second click
     * keeps the first click's coordinates and time, and a null URL turns into an empty string.
     */
    private void replaceClickUrls() {
        if (dataBean == null) {
            return;
        }
        if (AdManager.AdDebugConfig.enabled) {
            Log.e(LOG_TAG, "replaceCLickUrls before click: " + dataBean.landingUrl);
            Log.e(LOG_TAG, "replaceCLickUrls before deep: " + dataBean.deeplinkUrl);
        }
        dataBean.landingUrl = replaceMacros(dataBean.landingUrl, false);
        dataBean.deeplinkUrl = replaceMacros(dataBean.deeplinkUrl, false);
        if (AdManager.AdDebugConfig.enabled) {
            Log.e(LOG_TAG, "replaceCLickUrls after click: " + dataBean.landingUrl);
            Log.e(LOG_TAG, "replaceCLickUrls after deep: " + dataBean.deeplinkUrl);
        }
    }

    //替换链接中的点击坐标、时间和尺寸宏
    private String replaceMacros(String url, boolean isDownAndInstall) {
        // Returns an empty string, not null, for a null URL or a missing bean, so callers that
        // store the result lose the null.
        String result = "";
        if (url == null || dataBean == null) {
            return result;
        }
        // Both timestamps come from one clock read, so __clk_time__ and __clk_time_s__ agree; for
        // example, 12345 ms gives 12 s after the integer division.
        long curTime = System.currentTimeMillis();
        long curTimeS = curTime / 1000;

        // The click-id macro is filled only when the caller passes true and a clickId is set;
        // otherwise the macro stays in the URL as is.
        if (clickId != null && isDownAndInstall) {
            url = url.replace("__gdt_click_id__", clickId);
        }

        if (AdManager.AdDebugConfig.enabled) {
            Log.e(LOG_TAG, "getReplacedUrl clk_x: " + (int)interactionListener.getDownX() + "\nclk_y:" + (int)interactionListener.getDownY() +"\n"
                    + " clk_up_x:" + (int)interactionListener.getUpX() + "\nclk_up_y:" + (int)interactionListener.getUpY());
        }

        // Coordinates from interactionListener are truncated to int, so 120.7 becomes 120. The
        // four absolute-coordinate macros are always filled with -999, and width and height come
        // from the listener rather than the slot. interactionListener must already be set, since
        // it is used here without a null check.
        result = url.replace("__clk_x__", String.valueOf((int)interactionListener.getDownX())).
                replace("__clk_y__", String.valueOf((int)interactionListener.getDownY())).
                replace("__clk_up_x__", String.valueOf((int)interactionListener.getUpX())).
                replace("__clk_up_y__", String.valueOf((int)interactionListener.getUpY())).
                replace("__clk_abs_x__", "-999").
                replace("__clk_abs_y__", "-999").
                replace("__clk_up_abs_x__", "-999").
                replace("__clk_up_abs_y__", "-999").
                replace("__clk_time__", "" + curTime).
                replace("__clk_time_s__", "" + curTimeS).
                replace("__WIDTH__", "" + interactionListener.getWidth()).
                replace("__HEIGHT__", "" + interactionListener.getHeight());

        return result;
    }

    @Override
    public void performBehavior(Activity activity, int behavior) {
        // Substitution runs before the base handling, so getters such as getLandingPageUrl already
        // return filled URLs while the behavior runs.
        replaceClickUrls();
        super.performBehavior(activity, behavior);
        // Click trackers are sent only after the base behavior has run; a bid without trackers
        // stops here.
        if (dataBean == null || dataBean.clickTrackers == null || dataBean.clickTrackers.size() == 0) {
            return;
        }
        for (int index = 0; index < dataBean.clickTrackers.size(); index ++) {
            String clickUrl = dataBean.clickTrackers.get(index);
            if (TextUtils.isEmpty(clickUrl)) {
                continue;
            }
            if (AdManager.AdDebugConfig.enabled) {
                Log.e(LOG_TAG, "adClick before: " + clickUrl);
            }
            // Each tracker gets a fresh substitution into a local copy, while the entries stored
            // in the list keep their macros.
            clickUrl = replaceMacros(clickUrl, false);
            if (AdManager.AdDebugConfig.enabled) {
                Log.e(LOG_TAG, "adClick after: " + clickUrl);
            }
            getWithLog(clickUrl, "onAdViewClick", getHeaders());
        }
    }

    /**
     * Fires the impression trackers immediately rather than attaching anything to the view, and
     * every call sends them again.
     */
    @Override
    public void registerClickableView(View clickableView) {
        if (dataBean == null) {
            return;
        }

        if (dataBean.impTrackers == null || dataBean.impTrackers.size() == 0) {
            return;
        }

        //曝光上报，价格加密
        String realPrice = "" + dataBean.price;
        // Encrypted once before the loop, so every tracker gets the same ciphertext. The price
        // here is the bid's own price from the response, not the value later passed to setPrice.
        String priceEncrypt = encryptPrice(realPrice);
        if (AdManager.AdDebugConfig.enabled) {
            Log.e(LOG_TAG, "realPrice: " + realPrice +" priceEncrypt:"+ priceEncrypt + "-end");
        }

        String exposureUrl;
        for (int index = 0; index < dataBean.impTrackers.size(); index ++) {
            exposureUrl = dataBean.impTrackers.get(index);
            if (TextUtils.isEmpty(exposureUrl)) {
                continue;
            }
            if (AdManager.AdDebugConfig.enabled) {
                Log.e(LOG_TAG, "exposureUrl before: " + exposureUrl);
            }
            exposureUrl = exposureUrl.replace("__bid_price__", priceEncrypt);
            exposureUrl = exposureUrl.replace("__bid_price_plain__", "" + dataBean.price);
            exposureUrl = exposureUrl.replace("__bid_id__", apiSlot.tag);
            // Unlike click and event URLs, the size macros here take the slot's width and height,
            // not the values from interactionListener.
            exposureUrl = exposureUrl.replace("__WIDTH__", "" + apiSlot.width);
            exposureUrl = exposureUrl.replace("__HEIGHT__", "" + apiSlot.height);
            if (AdManager.AdDebugConfig.enabled) {
                Log.e(LOG_TAG, "exposureUrl  after: " + exposureUrl);
            }
            getWithLog(exposureUrl, "onAdViewExposed", getHeaders());
        }

    }


    @Override
    public AdActionListener getActionListener() {
        // Only the three deeplink outcomes report anything. Each sends its own tracker list
        // through reportTrackers, so those URLs get the latest touch values.
        return new AdActionListener() {
            /**
             * 展示
             */
            @Override
            public void onAdShow() {

            }

            /**
             * app下载开始
             */
            @Override
            public void onDownloadStart() {


            }

            /**
             * app下载完成
             */
            @Override
            public void onDownloadFinish() {

            }

            @Override
            public void onInstallStart() {

            }

            @Override
            public void onInstallFinish() {

            }

            @Override
            public void onOpenWeb() {

            }

            @Override
            public void onDeepLinkStart() {

            }

            @Override
            public void onDeepLinkSuccess() {
                if (dataBean == null) {
                    return;
                }
                reportTrackers(dataBean.deeplinkTrackers);
            }

            @Override
            public void onDeepLinkFail() {
                if (dataBean == null) {
                    return;
                }
                reportTrackers(dataBean.deeplinkFailTrackers);
            }

            @Override
            public void onDeepLinkNotInstalled() {
                if (dataBean == null) {
                    return;
                }
                reportTrackers(dataBean.deeplinkNotInstalledTrackers);
            }

            @Override
            public void onDeepLinkEnd() {

            }
        };
    }

    @Override
    public VideoListener getVideoListener() {
        // Every video callback is empty, so no video event is reported for this ad.
        return new VideoListener() {
            @Override
            public void onPrepare() {

            }

            @Override
            public void onNetworkChange(boolean isWlanOrUserCurrent) {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRetry() {

            }

            @Override
            public void onInstall() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onCancelInstall() {

            }

            @Override
            public void onError(int what, String extra) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onProgress(long millisSecondCountDown, long startTimeSecond, long videoTotalDurationSecond) {

            }

        };
    }

    @Override
    public InstallListener getInstallListener() {
        // Only the start of installation reports, using the app block's installStartTrackers.
        return new InstallListener() {
            @Override
            public void onPrepare() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onStartInstall() {
                if (dataBean == null || dataBean.app == null) {
                    return;
                }
                reportTrackers(dataBean.app.installStartTrackers);
            }
        };
    }

    @Override
    public DownloadListener2 getDownloadListener() {
        // Download start and completion report their tracker lists; pause, resume, progress and
        // error do nothing.
        return new DownloadListener2() {
            @Override
            public void onPause() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onCompleted() {
                if (dataBean == null || dataBean.app == null) {
                    return;
                }
                reportTrackers(dataBean.app.downloadTrackers);
            }

            @Override
            public void onProgress(int progress, long downloadId) {

            }

            @Override
            public void onError(int what, String extra) {

            }

            @Override
            public void onStartDownload() {
                if (dataBean == null || dataBean.app == null) {
                    return;
                }
                reportTrackers(dataBean.app.downloadStartTrackers);
            }
        };
    }



    /**
     * 替换宏后逐条上报追踪链接
     */
    public void reportTrackers(List<String> trackers) {
        // A null or empty list sends nothing. Blank entries are skipped, and the rest go out in
        // list order, each through getWithLog after macro substitution.
        if (trackers == null || trackers.size() == 0) {
            return;
        }
        for (int index = 0; index < trackers.size(); index ++) {
            String url = trackers.get(index);
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            url = replaceMacros(url, false);
            getWithLog(url, "eventReport", getHeaders());
        }
    }

    @Override
    public int getAdStyle() {
        // Style 1 means content is available; no bean, or a true isNoDataAvailable(), gives 0.
        if (dataBean == null) {
            return 0;
        }
        if (isNoDataAvailable()) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getBidPrice() {
        if (dataBean == null) {
            return 0;
        }
        // price is a primitive int, so a bid whose JSON lacks a price reports 0 here.
        return dataBean.price;
    }

    @Override
    public boolean isValid() {
        // An ad stays usable for 30 * 60 * 1000 = 1,800,000 ms after createTime; because the test
        // is strict, at exactly 30 minutes it is already invalid.
        return System.currentTimeMillis() - createTime < 30 * 60 * 1000L;
    }

    @Override
    public void init(BxNativeResponse data, BxNativeResponse.SeatBid.Bid nativeData, AdSlot apiSlot, BidParams bridgeSlot, String requestId, Map<String, String> headers) {
        super.init(data,nativeData, apiSlot, bridgeSlot, requestId, headers);
    }

    @Override
    public boolean isBidding() {
        return false;
    }
}

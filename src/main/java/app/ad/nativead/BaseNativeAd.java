/*
 * Holds the state of one native ad, filled in by init, and uses it for click handling, video
 * display and HTTP reporting. performBehavior picks one click path and calls the AdClickable given
 * to setBehaviorListener, so that listener must be set before any click. For download ads the open
 * link is fetched first, and the parsed AdResponse supplies the click id and destination.
 * createVideoView builds an ApiMediaView and relays its playback events to the subclass's
 * VideoListener. Requests go through AdLoader, and the shared headers map is refilled by init and
 * stamped with the device user agent.
 */
package app.ad.nativead;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evveza.common.util.Util;
import com.evveza.sea.ad.helper.DeviceUa;
import com.evveza.sea.api.media.ApiMediaView;
import com.evveza.sea.api.media.MediaStateListener;
import com.evveza.sea.api.media.options.MediaOptions;

import app.ad.api.core.AdBidFilter;
import ads.core.AdSlot;
import ad.bidding.core.AdBase;
import ad.bidding.core.AdResponseModel;
import ad.bidding.core.BidParams;
import app.ad.adapter.AdResponse;
import app.ad.download.callback.VideoListener;
import app.ad.http.AdLoader;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import okhttp3.FormBody;

import org.jetbrains.annotations.NotNull;

/**
 * Shared base for native ads. B is the response model and T the data bean, both passed to init.
 * Subclasses supply URLs, and signing and parameter encoding where their source has them; what a
 * source does not send (those, a description, a deep link, a video end image, a button text)
 * answers null, 0 or false here.
 */
public abstract class BaseNativeAd<B extends AdResponseModel, T> implements AdObject {


    final String tag = "ApiNativeAdObj";
    public B nativeAd;
    public T dataBean;
    public AdSlot apiSlot;
    public AdClickable behaviorListener;
    public AdRecordable interactionListener;
    /**
     * Empty until fetchClickId copies the id from a click response. That id may itself be null.
     */
    public String clickId = "";
    /**
     * One map instance for the object's lifetime: init clears and refills it, so headers from an
     * earlier init do not remain.
     */
    public Map<String, String> headers = new HashMap<String, String>();
    /**
     * Last playback position in seconds, as reported by the media view's progress callback.
     */
    public long videoPlayTime = 0;
    /**
     * Taken when the object is constructed, not when init runs.
     */
    public long createTime = System.currentTimeMillis();
    public BidParams bridgeSlot;
    public String requestId;
    int price;


    public BaseNativeAd() {

    }

    @Override
    public AdSlot getApiSlot() {
        return apiSlot;
    }


    @Override
    public void setRecordable(AdRecordable listener) {
        this.interactionListener = listener;
    }
    /**
     * Click handling runs in priority order: mini program (type 14), app open through the deep
     * link, open link (type 13), then landing page. Each stage that handles the click keeps the
     * later ones from running.
     */
    @Override
    public void performBehavior(Activity activity, int type) {

        // Type 14 goes to onDownloadRequest only when both the mini-program id and path are
        // non-empty. Otherwise it falls through to the later stages.
        if (type == 14) {
            // Both values must be non-empty; if either is empty, type 14 falls through to the deep
            // link stage.
            String miniProgramId = getMiniProgramId();
            String miniProgramPath = getMiniProgramPath();
            if (!TextUtils.isEmpty(miniProgramId) && !TextUtils.isEmpty(miniProgramPath)) {
                behaviorListener.onDownloadRequest(activity, miniProgramId, miniProgramPath);
                return;
            }
        }
        String deepLinkUrl = getDeepLinkUrl();
        // A false return from tryOpenApp, meaning the app did not open, lets handling go on to the
        // later stages.
        if (!TextUtils.isEmpty(deepLinkUrl) && behaviorListener.tryOpenApp(activity, deepLinkUrl)) {
            return;
        }
        // Set as soon as a non-empty open link exists, even before any download fetch answers. A
        // failed fetch therefore still skips the landing page.
        boolean openLinkFound = false;

        // An open link found here skips the landing page below.
        if (type == 13) {
            String openLink = getOpenUrl();
            if (!TextUtils.isEmpty(openLink)) {
                openLinkFound = true;
                if (isDownloadAd()) {
                    // The click is reported later, from the HTTP response, with the returned
                    // destination link instead of the open link.
                    fetchClickId(openLink);
                } else {
                    String trackUrl = "";
                    behaviorListener.onAdClick(openLink, trackUrl, getAppInfo());
                }
            }
        }

        if (!openLinkFound) {
            String landingUrl = getLandingPageUrl();
            if (!TextUtils.isEmpty(landingUrl)) {
                // In debug mode the landing URL goes to openDeepLinkPage instead of
                // openLandingPage.
                if (isDebugMode()) {
                    behaviorListener.openDeepLinkPage(activity, landingUrl);
                } else {
                    behaviorListener.openLandingPage(activity, landingUrl, "");
                }
            }
        }
    }

    private void fetchClickId(String openUrl) {

        // Sends this ad's headers, including the user agent added by init. A failed request
        // reports no click.
        doGet(openUrl, headers, new AdLoader.ResponseCallback2() {
            @Override
            public void onSuccess(ResponseBody body) {
                try {
                    // Reads the whole body; an IOException is printed and no click is reported.
                    String bodyString = body.string();
                    AdResponse resp = Util.Gson.fromJson(bodyString, AdResponse.class);
                    AdResponse.Data data = resp.data;
                    // A response without data reports no click and leaves clickId unchanged.
                    if (data == null) {
                        return;
                    }
                    // clickId is stored before the listener hears of the click, so it is already
                    // set when onAdClick runs.
                    clickId = data.clickId;
                    behaviorListener.onAdClick(data.dstLink, "", getAppInfo());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    @Override
    public void setBehaviorListener(AdClickable listener) {
        this.behaviorListener = listener;
    }
    @Override
    public ApiMediaView createVideoView(Context context, MediaOptions mediaOptions) {
        // Only style 2 gets a video view; every other style returns null.
        if (getAdStyle() != 2) {
            return null;
        }
        // The subtitle, when non-empty, becomes the before URL; otherwise the before URL is an
        // empty string.
        String afterVideoUrl = "";
        if (!TextUtils.isEmpty(getSubtitle())) {
            afterVideoUrl = getSubtitle();
        }
        // -1 stands for no slot, before init or after a slot of null.
        int siteId = -1;
        if (apiSlot != null) {
            siteId = apiSlot.siteId;
        }
        VideoListener videoListener = getVideoListener();
        // The video size comes from the image width and height.
        ApiMediaView apiMediaView = new ApiMediaView(context)
                .setAdSiteId(siteId)
                .setBeforeUrl(afterVideoUrl)
                .setLoadingImgStyle(mediaOptions.loadingStyle)
                .setAutoPlay(mediaOptions.autoPlay)
                .setDataSource(getVideoUrl())
                .setVideoSize(getImageWidth(), getImageHeight());
        // The after URL is set only when the subclass supplies a non-empty one; this class returns
        // null.
        String afterUrl = getAfterVideoUrl();
        if (!TextUtils.isEmpty(afterUrl)) {
            apiMediaView.setAfterUrl(afterUrl);
        }
        // Maps each media event to the matching listener call: ignored start to cancel, start to
        // network change with the auto flag, prepared to prepare.
        apiMediaView.setMediaListener(new MediaStateListener() {
            @Override
            public void onStartIgnored() {
                videoListener.onCancel();
            }

            @Override
            public void onVideoProgress(long second, int progress) {
                // Saves the position before passing it on, together with the total duration.
                videoPlayTime = second;
                videoListener.onProgress(second, progress, getVideoDuration());
            }

            @Override
            public void onVideoPause(long mSecond) {
                videoListener.onPause();
            }

            @Override
            public void onVideoComplete(long mSecond) {
                videoListener.onFinish();
            }

            @Override
            public void onVideoStart(boolean auto) {
                videoListener.onNetworkChange(auto);
            }

            @Override
            public void onSplashPrepared() {
                videoListener.onPrepare();
            }

            @Override
            public void onVideoResume(long mSecond) {
                videoListener.onResume();
            }
        });
        return apiMediaView;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * Must run before clicks or requests, since performBehavior, createVideoView and fetchClickId
     * read these fields.
     */
    public void init(
            B nativeAd,
            T dataBean,
            AdSlot apiSlot,
            BidParams bridgeSlot,
            String requestId,
            Map<String, String> headers) {
        this.nativeAd = nativeAd;
        this.dataBean = dataBean;
        this.apiSlot = apiSlot;
        this.bridgeSlot = bridgeSlot;
        this.requestId = requestId;
        this.headers.clear();
        this.headers.putAll(headers);

        // Written after putAll, so it replaces a user-agent entry with this exact key from the
        // given map. HashMap keys are case-sensitive, so a key spelled with other letter case
        // stays as well.
        this.headers.put("user-agent", DeviceUa.getUa());
    }


    @Override
    public AdBase getAdBase() {
        return null;
    }

    @Override
    public BidParams getBidParams() {
        return bridgeSlot;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * True only when there is no video URL and the image list is null or empty. For example, a
     * null video URL with one image gives false.
     */
    public boolean isNoDataAvailable() {
        List<String> imageUrls = getImageUrls();
        return TextUtils.isEmpty(getVideoUrl()) && (imageUrls == null || imageUrls.size() <= 0);
    }

    public String buildUrl(String path) {
        return null;
    }


    /**
     * An empty URL sends nothing. The callbacks only build a message when logging is on and do not
     * use the response otherwise.
     */
    public void getWithLog(String url, final String eventTag, Map<String, String> headers) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            AdLoader.get(AdBidFilter.getContext(), url, headers, new AdLoader.ResponseCallback2() {
                @Override
                public void onSuccess(ResponseBody body) {
                    if (AdBidFilter.flags.logEnabled) {
                        String msg = "返回数据成功 事件Tag: " + eventTag + " Get方式";
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    if (AdBidFilter.flags.logEnabled) {
                        String msg = "Get 返回数据失败 事件Tag: " + eventTag + " Get方式 错误码: " + code + " 错误信息: " + message;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postWithLog(String url, final String eventTag, Map<String, String> headers, Map<String, String> params) {
        try {
            // Params are form-encoded by AdLoader.buildFormBody before posting.
            FormBody formBody = AdLoader.buildFormBody(params);
            AdLoader.post(AdBidFilter.getContext(), url, headers, formBody, new AdLoader.ResponseCallback2() {
                @Override
                public void onSuccess(ResponseBody body) {
                    if (AdBidFilter.flags.logEnabled) {
                        String msg = "返回数据成功 事件Tag: " + eventTag + " Post方式";
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    if (AdBidFilter.flags.logEnabled) {
                        String msg = "返回数据失败 事件Tag: " + eventTag + " Post方式 错误码: " + code + " 错误信息: " + message;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An exception thrown while starting the request is printed, and the callback is then never
     * called.
     */
    public void doGet(String url, Map<String, String> headers, @NotNull AdLoader.ResponseCallback2 callback) {
        try {
            AdLoader.get(AdBidFilter.getContext(), url, headers, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void doPost(String url, Map<String, String> headers, Map<String, String> params, @NotNull AdLoader.ResponseCallback2 callback) {
        try {
            FormBody formBody = AdLoader.buildFormBody(params);
            AdLoader.post(AdBidFilter.getContext(), url, headers, formBody, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public String encodeParam(String param) {
        return null;
    }

    public String signUrl(String url) {
        return null;
    }

    public String getParamWithLimit(String param, int maxLength) {
        return null;
    }

    public String getAppVersionParam(String param) {
        return null;
    }

    public String getAdTag() {
        return null;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Clears only nativeAd; the data bean, slot, headers and listeners stay set.
     */
    @Override
    public void onDestroy() {
        nativeAd = null;
    }

    @Override
    public int getPrice() {
        return this.price;
    }


    public String buildReportUrl(String path, long reportTime, long clickTime) {
        return null;
    }

    /**
     * performBehavior uses this to route the landing URL to openDeepLinkPage.
     */
    public boolean isDebugMode() {
        return AdBidFilter.isDebugMode();
    }

    /**
     * performBehavior reads these five getters; a null or empty result switches off that stage of
     * click handling.
     */
    public abstract String getLandingPageUrl();

    public abstract String getDeepLinkUrl();

    public abstract String getOpenUrl();


    public abstract String getMiniProgramPath();

    public abstract String getMiniProgramId();

    @Override
    public int getAdSource() {
        return 0;
    }

    @Override
    public int getPlatformId() {
        return 0;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public boolean isDownloadAd() {
        return false;
    }

    @Override
    public String getDeepLink() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getAfterVideoUrl() {
        return null;
    }

    @Override
    public String getBrandName() {
        return null;
    }
}

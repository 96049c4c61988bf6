/*
 * Wraps one ad response, dataBean, as a splash native ad: getters read price, material fields and
 * monitor URL lists from it, and fall back to empty or zero values when parts are missing. Each
 * tracking report takes the same path: a URL from dataBean.monitor goes through resolveUrl, which
 * runs replaceMacros for time, size, network, price and device-id placeholders and then, for video
 * material only, fills progress and duration placeholders. Empty results are skipped, and the rest
 * are sent with getWithLog and getHeaders. Listener factories return fresh anonymous listeners
 * that map download, install, video and app-open events to their tracker lists, while
 * registerClickableView and performBehavior send the exposure and click monitors.
 */
package app.ad.lemon.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.evveza.sea.ad.R;
import com.evveza.sea.api.model.ApiAppInfo;

import app.ad.nativead.BaseNativeAd;
import app.ad.download.callback.AdActionListener;
import app.ad.download.callback.DownloadListener2;
import app.ad.download.callback.InstallListener;
import app.ad.download.callback.VideoListener;
import app.ad.request.gameley.PriceCipher;
import ad.response.AdResponse;
import ad.bid.BidInfo;
import ad.monitor.MonitorSdk;
import ad.monitor.MonitorTimedUrl;
import ad.tracking.TrackerUrl;
import app.ad.util.DeviceIdUtil;
import app.ad.util.DeviceIdUtil2;

import java.util.ArrayList;
import java.util.List;

public class LemonSplashAd extends BaseNativeAd<AdResponse, BidInfo> {

    /**
     * The three flags belong to the ad, not to a listener. Every listener returned by
     * getVideoListener therefore shares them, and in the shown code a flag stays set for the life
     * of this object once it is set.
     */
    private boolean quarterReported; // 是否上报过25%进度
    private boolean halfReported;    // 是否上报过50%进度
    private boolean threeQuartersReported; // 是否上报过75%进度



    @Override
    public int getBidPrice() {
        // The price is read straight from the response, and is 0 when there is none. replaceMacros
        // encrypts this value into the price placeholder, so it reaches every tracking URL.
        if (dataBean == null) {
            return 0;
        }
        return dataBean.price;
    }

    public boolean isCacheHit() {
        return false;
    }

    @Override
    public int getAdStyle() {
        // 0 means there is no usable material. 2 means a video is present. 1 covers the
        // remaining valid material.
        if (dataBean == null || dataBean.material == null) {
            return 0;
        }
        if (!TextUtils.isEmpty(dataBean.material.videoUrl)) {
            return 2;
        }
        return 1;
    }

    @Override
    public String getPackageName() {
        // This returns the raw field, which can itself be null; the empty string only covers a
        // missing response or material. getBehavior tests this same field.
        if (dataBean != null && dataBean.material != null) {
            return dataBean.material.packageName;
        }
        return "";
    }

    @Override
    public String getLandingPageUrl() {
        if (dataBean != null && dataBean.material != null) {
            return dataBean.material.landingPage;
        }
        return "";
    }

    /**
     * Like several getters below, this returns a fixed null or 0 rather than reading anything from
     * dataBean.
     */
    public String getToken() {
        return null;
    }

    public String getNotifyUrl() {
        return null;
    }

    public String getWinUrl() {
        return null;
    }

    public int getSlotType() {
        return 0;
    }

    @Override
    public ApiAppInfo getAppInfo() {
        return null;
    }

    /**
     * replaceMacros runs on every URL first. Progress and duration placeholders are then filled
     * only when getAdStyle reports video (2); any other style returns with those placeholders left
     * as they were. position is in milliseconds and becomes whole seconds: 12345 ms gives "12" for
     * both progress placeholders. loadTime, the duration, is written unchanged into the two
     * duration placeholders.
     */
    public String replaceVideoMacros(String url, long position, long loadTime) {
        String src = replaceMacros(url);

        // 只有类型2才替换视频相关宏
        if (getAdStyle() != 2) {
            return src;
        }
        // Integer division truncates, so 999 ms yields 0 and 1500 ms yields 1. The zero branch
        // gives the same result the division would.
        String positionStrSecond = (position == 0 ? 0 : (position / 1000)) + "";
        String positionStrMills = (position == 0 ? 0 : position) + "";
        String videoReplacePosition = positionStrSecond;
        src = src.replace("__LEMON__PROGRESS__", videoReplacePosition);
        src = src.replace("__LEMON__VIDEO_DURATION__", "" + loadTime);
        src = src.replace("__LEMON__VD__", "" + videoReplacePosition);
        src = src.replace("__LEMON__VIDEO_TIME__", "" + loadTime);
        return src;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public String getTitle() {
        if (dataBean != null && dataBean.material != null) {
            return dataBean.material.title;
        }
        return "";
    }

    @Override
    public String getId() {
        if (dataBean == null) {
            return "";
        }
        return dataBean.requestId;
    }

    public String getSlotId() {
        return null;
    }

    @Override
    public int getImageWidth() {
        // The width is parsed from the material's width. A non-numeric value prints a stack trace and gives
        // 0, and so does a missing value.
        if (dataBean != null && dataBean.material != null && dataBean.material.width != null) {
            try {
                return Integer.parseInt(dataBean.material.width);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public int getImageHeight() {
        // The height is parsed from the material's height, with the same 0 fallback as getImageWidth.
        if (dataBean != null && dataBean.material != null && dataBean.material.height != null) {
            try {
                return Integer.parseInt(dataBean.material.height);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * This returns the first entry as stored, which may be empty, whereas getImageUrls drops empty
     * entries. The result is null when the list is missing or empty.
     */
    public String getImageUrl() {
        if (dataBean == null || dataBean.material == null ||
                dataBean.material.imageUrls == null || dataBean.material.imageUrls.size() <= 0) {
            return null;

        }
        return dataBean.material.imageUrls.get(0);
    }

    @Override
    public List<String> getImageUrls() {
        // The result is never null. Empty entries are dropped.
        List<String> is = new ArrayList<>();
        if (dataBean != null && dataBean.material != null) {
            if (dataBean.material.imageUrls != null) {
                for (String url :
                        dataBean.material.imageUrls) {
                    if (!TextUtils.isEmpty(url)) {
                        is.add(url);
                    }
                }
            }
        }
        return is;
    }

    @Override
    public long getVideoDuration() {
        if (dataBean != null && dataBean.material != null) {
            // resolveUrl passes this value as loadTime to replaceVideoMacros, so the duration
            // placeholders in tracking URLs carry it.
            return dataBean.material.duration;
        }
        return 0;
    }

    public String getExtra() {
        return null;
    }

    @Override
    public boolean isBidding() {
        return false;
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    public String getCreativeId() {
        return null;
    }

    public String getDspId() {
        return null;
    }

    public int getSlotIndex() {
        return 0;
    }

    public String getSignature() {
        return null;
    }

    public String getAdMarkup() {
        return null;
    }

    public int getBidFloor() {
        return 0;
    }

    @Override
    public void setPrice(int cpm) {
        super.setPrice(cpm);
    }

    @Override
    public void reportEvent(int fc, int st, String msg) {

    }

    @Override
    public int getBehavior() {
        // There are three outcomes: 0 with no response or material, 11 when the material names a
        // package, and 10 for material without one. TextUtils.isEmpty makes an empty package
        // string count as none.
        if(dataBean != null&& dataBean.material != null){
            if(!TextUtils.isEmpty(dataBean.material.packageName)){
                return 11;
            }

                return 10;
        }
        return 0;
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void performBehavior(Activity activity, int behavior) {
        // The base behavior runs first, and only then is each click monitor sent. performBehavior
        // is the only shown caller of replaceClickMacros.
        super.performBehavior(activity, behavior);

        if (dataBean != null && dataBean.monitor != null) {
            if (dataBean.monitor.caMonitors != null) {
                for (MonitorSdk u : dataBean.monitor.caMonitors) {
                    String url = u.url;
                    // replaceClickMacros needs interactionListener for the coordinates, so the touch data
                    // must be recorded before onClick runs.
                    url = replaceClickMacros(url);
                    // A monitor with an empty url resolves to "" and is skipped rather than sent.
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    getWithLog(url, "ViewClick", getHeaders());
                }
            }
        }
    }

    @Override
    public int getLogoRes() {
        // The resource ids and the source key are fixed for this class and do not depend on the
        // response.
        return R.mipmap.yyad_logo_com_jm;
    }

    @Override
    public int getSplashLogoRes() {
        return R.mipmap.yyad_logo_splash_jm;
    }

    @Override
    public int getDefaultIconRes() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public String getSourceKey() {
        return "jumo";
    }

    @Override
    public DownloadListener2 getDownloadListener() {
        // Each call builds a new listener. The trackers are read from dataBean when each event
        // fires, not when the listener is made.
        return new DownloadListener2() {
            @Override
            public void onStartDownload() {
                // Start trackers are resolved at the moment the download starts. The time
                // placeholders therefore carry the start time, and the progress placeholders carry
                // whatever videoPlayTime the base class holds then.
                if (dataBean != null && dataBean.monitor != null &&
                        dataBean.monitor.advMl != null && dataBean.monitor.advMl.ledOwnStartTrackers != null) {
                    for (TrackerUrl u : dataBean.monitor.advMl.ledOwnStartTrackers) {
                        String url = u.url;
                        url = resolveUrl(url);
                        if (TextUtils.isEmpty(url)) {
                            continue;
                        }
                        getWithLog(url, "onStartDownload", getHeaders());
                    }
                }
            }

            @Override
            public void onProgress(int percentage, long bytes) {

            }

            @Override
            public void onCompleted() {
                // Completion uses its own list; progress, error, pause and resume send nothing.
                if (dataBean != null && dataBean.monitor != null &&
                        dataBean.monitor.advMl != null && dataBean.monitor.advMl.ledOwnCompleteTrackers != null) {
                    for (TrackerUrl u : dataBean.monitor.advMl.ledOwnCompleteTrackers) {
                        String url = u.url;
                        url = resolveUrl(url);
                        if (TextUtils.isEmpty(url)) {
                            continue;
                        }
                        getWithLog(url, "Download onCompleted", getHeaders());
                    }
                }
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onResume() {

            }
        };
    }

    @Override
    public InstallListener getInstallListener() {
        return new InstallListener() {
            @Override
            public void onStartInstall() {
                // Only the start of an install is reported; finish, fail and cancel send nothing.
                if (dataBean != null && dataBean.monitor != null &&
                        dataBean.monitor.advMl != null && dataBean.monitor.advMl.leInstallStartTrackers != null) {
                    for (TrackerUrl u : dataBean.monitor.advMl.leInstallStartTrackers) {
                        String url = u.url;
                        url = resolveUrl(url);
                        if (TextUtils.isEmpty(url)) {
                            continue;
                        }
                        getWithLog(url, "onStartInstall", getHeaders());
                    }
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onInstallFail() {

            }

            @Override
            public void onCancel() {

            }
        };
    }

    @Override
    public VideoListener getVideoListener() {
        return new VideoListener() {
            @Override
            public void onBufferingEnd() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onBufferingStart() {

            }

            @Override
            public void onPrepare() {

            }

            @Override
            public void onRetry() {
                // Each video event maps to one tracker list: retry to leReplayTrackers, pause to
                // lePauseTrackers, network change to leVideoStartTrackers, finish to
                // leVideoEndTrackers. Callbacks without a list send nothing.
                if (dataBean != null && dataBean.monitor != null &&
                        dataBean.monitor.advMl != null && dataBean.monitor.advMl.leReplayTrackers != null) {
                    for (TrackerUrl u : dataBean.monitor.advMl.leReplayTrackers) {
                        String url = u.url;
                        url = resolveUrl(url);
                        if (TextUtils.isEmpty(url)) {
                            continue;
                        }
                        getWithLog(url, "onVideoReplay", getHeaders());
                    }
                }
            }

            @Override
            public void onError(int what, String s) {

            }

            @Override
            public void onPause() {
                if (dataBean != null && dataBean.monitor != null &&
                        dataBean.monitor.advMl != null && dataBean.monitor.advMl.lePauseTrackers != null) {
                    for (TrackerUrl u : dataBean.monitor.advMl.lePauseTrackers) {
                        String url = u.url;
                        url = resolveUrl(url);
                        if (TextUtils.isEmpty(url)) {
                            continue;
                        }
                        getWithLog(url, "onVideoPause", getHeaders());
                    }
                }
            }

            @Override
            public void onResume() {

            }

            @Override
            public void onNetworkChange(boolean isAutoPlay) {
                // This callback sends the leVideoStartTrackers list under the log label
                // onVideoPlay, whatever isAutoPlay holds.
                if (dataBean != null && dataBean.monitor != null &&
                        dataBean.monitor.advMl != null && dataBean.monitor.advMl.leVideoStartTrackers != null) {
                    for (TrackerUrl u : dataBean.monitor.advMl.leVideoStartTrackers) {
                        String url = u.url;
                        url = resolveUrl(url);
                        if (TextUtils.isEmpty(url)) {
                            continue;
                        }
                        getWithLog(url, "onVideoPlay", getHeaders());
                    }
                }
            }

            @Override
            public void onProgress(long currentTime, long videoTotalTime, long playRealTime) {
                if (dataBean != null && dataBean.monitor != null &&
                        dataBean.monitor.advMl != null) {
                    // The else-if chain handles at most one bucket per call. A call that meets the
                    // first test while quarterReported is false sends only the 25% trackers, and
                    // the 50% bucket waits for a later call. Each flag is set before its list is
                    // checked, so a null list still marks the bucket as done, and the return then
                    // leaves the whole callback.
                    if (videoTotalTime >= 25 && !quarterReported) {
                        quarterReported = true;

                        if (dataBean.monitor.advMl.leFirstQuartileTrackers == null) return;
                        for (TrackerUrl u : dataBean.monitor.advMl.leFirstQuartileTrackers) {
                            String url = u.url;
                            url = resolveUrl(url);
                            if (TextUtils.isEmpty(url)) {
                                continue;
                            }

                            getWithLog(url, "onVideoProgress 25%", getHeaders());
                        }
                    } else if (videoTotalTime >= 50 && !halfReported) {
                        halfReported = true;
                        if (dataBean.monitor.advMl.leMidpointTrackers == null) return;
                        for (TrackerUrl u : dataBean.monitor.advMl.leMidpointTrackers) {
                            String url = u.url;
                            url = resolveUrl(url);
                            if (TextUtils.isEmpty(url)) {
                                continue;
                            }

                            getWithLog(url, "onVideoProgress 50%", getHeaders());
                        }
                    } else if (videoTotalTime >= 75 && !threeQuartersReported) {
                        threeQuartersReported = true;
                        if (dataBean.monitor.advMl.leThirdQuartileTrackers == null) return;
                        for (TrackerUrl u : dataBean.monitor.advMl.leThirdQuartileTrackers) {
                            String url = u.url;
                            url = resolveUrl(url);
                            if (TextUtils.isEmpty(url)) {
                                continue;
                            }

                            getWithLog(url, "onVideoProgress 75%", getHeaders());
                        }

                    }
                }
            }

            @Override
            public void onFinish() {
                if (dataBean != null && dataBean.monitor != null &&
                        dataBean.monitor.advMl != null && dataBean.monitor.advMl.leVideoEndTrackers != null) {
                    for (TrackerUrl u : dataBean.monitor.advMl.leVideoEndTrackers) {
                        String url = u.url;
                        url = resolveUrl(url);
                        if (TextUtils.isEmpty(url)) {
                            continue;
                        }
                        getWithLog(url, "onVideoFinish", getHeaders());
                    }
                }
            }
        };
    }

    @Override
    public AdActionListener getActionListener() {
        return new AdActionListener() {
            @Override
            public void onOpenAppBySchemeUrl() {

            }

            @Override
            public void onOpenMarketFail() {

            }

            @Override
            public void onOpenMiniProgram() {

            }

            @Override
            public void onStartAppByPackageName() {

            }

            @Override
            public void onOpenWebPage() {

            }

            @Override
            public void onOpenMarket() {

            }

            @Override
            public void onOpenAppBySchemeUrlSuccess() {
                // Success through a scheme URL and success through a package name both send
                // ledpTrackers; only the log label differs.
                if (dataBean != null && dataBean.monitor != null &&
                        dataBean.monitor.advMl != null && dataBean.monitor.advMl.ledpTrackers != null) {
                    for (TrackerUrl u : dataBean.monitor.advMl.ledpTrackers) {
                        String url = u.url;
                        url = resolveUrl(url);
                        if (TextUtils.isEmpty(url)) {
                            continue;
                        }
                        getWithLog(url, "onOpenAppBySchemeUrlSuccess", getHeaders());
                    }
                }
            }

            @Override
            public void onStartAppByPackageNameSuccess() {
                if (dataBean != null && dataBean.monitor != null &&
                        dataBean.monitor.advMl != null && dataBean.monitor.advMl.ledpTrackers != null) {
                    for (TrackerUrl u : dataBean.monitor.advMl.ledpTrackers) {
                        String url = u.url;
                        url = resolveUrl(url);
                        if (TextUtils.isEmpty(url)) {
                            continue;
                        }
                        getWithLog(url, "onStartAppByPackageNameSuccess", getHeaders());
                    }
                }
            }

            @Override
            public void onOpenAppBySchemeUrlFail() {
                // Both failure paths, scheme URL and package name, share ledpFailTrackers.
                if (dataBean != null && dataBean.monitor != null &&
                        dataBean.monitor.advMl != null && dataBean.monitor.advMl.ledpFailTrackers != null) {
                    for (TrackerUrl u : dataBean.monitor.advMl.ledpFailTrackers) {
                        String url = u.url;
                        url = resolveUrl(url);
                        if (TextUtils.isEmpty(url)) {
                            continue;
                        }
                        getWithLog(url, "onOpenAppBySchemeUrlFail", getHeaders());
                    }
                }
            }

            @Override
            public void onOpenMarketSuccess() {

            }

            @Override
            public void onStartAppByPackageNameFail() {
                if (dataBean != null && dataBean.monitor != null &&
                        dataBean.monitor.advMl != null && dataBean.monitor.advMl.ledpFailTrackers != null) {
                    for (TrackerUrl u : dataBean.monitor.advMl.ledpFailTrackers) {
                        String url = u.url;
                        url = resolveUrl(url);
                        if (TextUtils.isEmpty(url)) {
                            continue;
                        }
                        getWithLog(url, "onStartAppByPackageNameFail", getHeaders());
                    }
                }
            }
        };
    }


    @Override
    public void registerClickableView(View view) {
        // The exposure monitors are sent as soon as the view is registered, not on click. No flag
        // guards this, so registering again sends the whole list again.
        if (dataBean != null && dataBean.monitor != null && dataBean.monitor.paMonitors != null) {
            for (MonitorTimedUrl monitorTimedUrl : dataBean.monitor.paMonitors) {
                String url = monitorTimedUrl.url;
                url = resolveViewUrl(url);
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                getWithLog(url, "ViewExposed", getHeaders());
            }
        }
    }

    @Override
    public String getDeepLinkUrl() {
        // This returns null rather than "" when there is no material, unlike getTitle and
        // getLandingPageUrl.
        if (dataBean != null && dataBean.material != null) {
            return dataBean.material.deepLink;
        }
        return null;
    }

    // 加载后20分钟内有效
    @Override
    public boolean isValid() {
        // 60 * 20000 = 1,200,000 ms, which is 20 minutes after createTime. The check is
        // strict, so at exactly 1,200,000 ms elapsed the ad is already invalid.
        return System.currentTimeMillis() - createTime < (60 * 20000);
    }


    /**
     * The position argument is ignored. Progress URLs use videoPlayTime through resolveUrl.
     */
    public String resolveProgressUrl(String url, int position) {
        return resolveUrl(url);
    }

    /**
     * Exposure URLs get the same substitution as every other tracker.
     */
    public String resolveViewUrl(String url) {
        return resolveUrl(url);
    }

    public String resolveUrl(String url) {
        // Empty or null input yields "", and every caller treats that as a reason to skip the
        // send. The check also keeps replaceMacros from being called on null.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // videoPlayTime is whatever the base class holds at report time, so the progress macros
        // reflect the position when the event fires.
        String src = replaceVideoMacros(url, videoPlayTime, getVideoDuration());

        return src;
    }

    public String replaceMacros(String src) {
        // One timestamp is taken per call, so the start, end and millisecond timestamp
        // placeholders are all equal. The second-based ones hold the same instant truncated: a ts
        // of 5,500 gives a tss of 5. String.replace swaps every occurrence of each placeholder.
        long ts = System.currentTimeMillis();
        int tss = (int) (ts / 1000);

        src = src.replace("__LEMON__TIMESTAMP__", "" + ts);
        // Width and height come from getImageWidth and getImageHeight, so a missing or non-numeric
        // size is written as 0.
        src = src.replace("__LEMON__WIDTH__", "" + getImageWidth());
        src = src.replace("__LEMON__HEIGHT__", "" + getImageHeight());
        src = src.replace("__LEMON__EVENT_TIME_START__", "" + ts);
        src = src.replace("__LEMON__EVENT_TIME_SECOND__", "" + tss);
        src = src.replace("__LEMON__EVENT_TIME_END__", "" + ts);
        src = src.replace("__LEMON__TSS__", "" + tss);
        src = src.replace("__LEMON__IP__", DeviceIdUtil.getIp());
        src = src.replace("__LEMON__UA__", DeviceIdUtil.getUserAgent());
        // The price goes out only in the form PriceCipher.encryptPrice returns for its decimal
        // string.
        src = src.replace("__LEMON__PRICE__", PriceCipher.encryptPrice("" + getBidPrice()));
        // Each device-id placeholder is replaced only when that id is non-empty; otherwise the
        // placeholder text stays in the URL. The same local holds the IMEI, then the OAID, then
        // the Android ID, and the md5 variants are computed with DeviceIdUtil2.md5 from the raw
        // value.
        String imei = DeviceIdUtil.getImei();
        if (!TextUtils.isEmpty(imei)) {
            src = src.replace("__LEMON__IMEI__", imei);
            src = src.replace("__LEMON__IMEIMD5__", DeviceIdUtil2.md5(imei));
        }

        imei = DeviceIdUtil.getOaid();
        if (!TextUtils.isEmpty(imei)) {
            src = src.replace("__LEMON__OAID__", imei);
        }

        imei = DeviceIdUtil.getAndroidId();
        if (!TextUtils.isEmpty(imei)) {
            src = src.replace("__LEMON__ANDROIDID__", imei);
            src = src.replace("__LEMON__ANDROIDIDMD5__", DeviceIdUtil2.md5(imei));
        }

        return src;
    }

    public String replaceClickMacros(String src) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }

        // Common and video macros are resolved first, so a click URL also gets timestamps, device
        // ids and progress values.
        src = resolveUrl(src);

        // interactionListener is dereferenced without a null check, so it must be set before a
        // click is reported. These four coordinates are the only touch values taken from it.
        src = src.replace("__LEMON__C_DOWN_X__", "" + interactionListener.getDownX());
        src = src.replace("__LEMON__C_DOWN_Y__", "" + interactionListener.getDownY());

        src = src.replace("__LEMON__C_UP_X__", "" + interactionListener.getUpX());
        src = src.replace("__LEMON__C_UP_Y__", "" + interactionListener.getUpY());

        // Every other touch placeholder gets the fixed value -999, and the click area gets 0,
        // whatever the touch was.
        src = src.replace("__LEMON__C_UP_TIME__", -999 + "");

        src = src.replace("__LEMON__C_DOWN_OFFSET_X__", -999 + "");
        src = src.replace("__LEMON__C_DOWN_OFFSET_Y__", -999 + "");
        src = src.replace("__LEMON__C_UP_OFFSET_X__", -999 + "");
        src = src.replace("__LEMON__C_UP_OFFSET_Y__", -999 + "");

        src = src.replace("__LEMON__CLICKAREA__", "0");
        src = src.replace("__LEMON__DOWN_X_ABS__", -999 + "");
        src = src.replace("__LEMON__DOWN_Y_ABS__", -999 + "");
        src = src.replace("__LEMON__UP_X_ABS__", -999 + "");
        src = src.replace("__LEMON__UP_Y_ABS__", -999 + "");

        return src;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getMiniProgramId() {
        return null;
    }

    @Override
    public String getMiniProgramPath() {
        return null;
    }

    @Override
    public String getOpenUrl() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getVideoUrl() {
        // This field also decides getAdStyle: a non-empty value makes the style 2, which switches
        // on the video macros in replaceVideoMacros.
        if (dataBean != null && dataBean.material != null) {
            return dataBean.material.videoUrl;
        }
        return null;
    }
}

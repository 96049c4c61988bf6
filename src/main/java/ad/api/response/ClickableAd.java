/*
 * Presents one response item, dataBean, as a native ad and reports what happens to it by sending
 * GET requests through getWithLog with the shared headers. Each URL goes through buildTrackUrl,
 * which fills the common macros in replaceMacros, then the time macros, then the event code, and
 * callers skip an empty result. Impression tracks fire from registerClickableView and click tracks
 * from performBehavior. The listeners fire theirs when they are called back: video events all go
 * to the single videoLink with different codes, and download and install events take their URLs
 * through selectTracks.
 */
package ad.api.response;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.evveza.sea.ad.R;
import com.evveza.sea.api.model.ApiAppInfo;

import app.ad.download.callback.AdActionListener;
import app.ad.download.callback.DownloadListener2;
import app.ad.download.callback.InstallListener;
import app.ad.download.callback.VideoListener;
import app.ad.nativead.BaseNativeAd;
import com.evveza.sea.ad.AdManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Native ad built from the first AdItem. Getters return "", 0 or null when dataBean is null, and
 * they fire tracking URLs after macro replacement.
 * <p>
 * Its source key is "lx". Impressions, clicks, and the video, download, install and deep-link
 * events are reported to the item's track URLs.
 */
public class ClickableAd extends BaseNativeAd<AdResponse, AdResponse.AdItem> {
    /**
     * Set the first time playback progress reaches 50 and never cleared, so the half-play event is
     * sent at most once per instance, even if the video is replayed.
     */
    private boolean halfPlayReported;

    // GDT ads report to the conversion link; others use the given tracks, falling back to the download link
    private List<String> selectTracks(ArrayList<String> specialTracks) {
        // With no item the result is an empty list, so the caller's loop simply sends nothing.
        if (dataBean == null) {
            return new ArrayList<>();
        }
        // For an ad where isDownloadAd holds, the given tracks are ignored entirely: the result
        // holds only conversionLink, or is empty when that link is null.
        if (isDownloadAd()) {
            List<String> result = new ArrayList<>();
            if (dataBean.conversionLink != null) {
                result.add(dataBean.conversionLink);
            }
            return result;
        } else {
            if (specialTracks != null && !specialTracks.isEmpty()) {
                // The caller's own list is returned, not a copy. Example: gdt 0 with installTracks
                // empty and dwldLink set gives a one-element list holding dwldLink.
                return specialTracks;
            } else {
                List<String> result = new ArrayList<>();
                if (dataBean.dwldLink != null) {
                    result.add(dataBean.dwldLink);
                }
                return result;
            }
        }
    }

    @Override
    public String getDesc() {
        if (dataBean == null) {
            return "";
        }
        return dataBean.content;
    }

    @Override
    public String getIconUrl() {
        if (dataBean == null) {
            return "";
        }
        return dataBean.icon;
    }

    @Override
    public int getBehavior() {
        if (dataBean == null) {
            return 0;
        }
        // Maps the item's interact value to a behavior code: 2 or 3 give 13, any other value gives
        // 10, and no item gives 0. Example: interact 1 returns 10.
        if (dataBean.interact == 2 || dataBean.interact == 3) {
            return 13;
        } else {
            return 10;
        }
    }

    @Override
    public boolean isValid() {
        // 10 * 60 * 1000 is 600000 ms, so the ad is valid for ten minutes after createTime: at
        // 599999 ms it still passes, and at 600000 it fails.
        return System.currentTimeMillis() - createTime < 10 * 60 * 1000;
    }

    @Override
    public boolean isBidding() {
        return false;
    }

    public String getAdExtra() {
        return null;
    }

    public String getBidToken() {
        return null;
    }

    @Override
    public String getBrandName() {
        return null;
    }

    public int getCloseType() {
        return 0;
    }

    public int getCreativeType() {
        return 0;
    }

    @Override
    public String getDeepLinkUrl() {
        if (dataBean == null) {
            return "";
        }
        return dataBean.deeplink;
    }

    @Override
    public int getDefaultIconRes() {
        return R.mipmap.yyad_icon_default;
    }

    public int getDisplayType() {
        return 0;
    }

    @Override
    public int getImageHeight() {
        // Image size is read only for material type 1, and getAdStyle already returns 0 when
        // dataBean is null, so dataBean is never dereferenced while null here.
        if (getAdStyle() == 1) {
            if (dataBean.images != null && dataBean.images.size() > 0) {
                return dataBean.images.get(0).height;
            }
        }
        return 0;
    }

    @Override
    public int getImageWidth() {
        // Same guard as getImageHeight, and only the first image's width is used.
        if (getAdStyle() == 1) {
            if (dataBean.images != null && dataBean.images.size() > 0) {
                return dataBean.images.get(0).width;
            }
        }
        return 0;
    }

    @Override
    public String getLandingPageUrl() {
        if (dataBean == null) {
            return "";
        }
        // Both the landing page URL and the open URL below return the same curl field.
        return dataBean.curl;
    }

    @Override
    public String getOpenUrl() {
        if (dataBean == null) {
            return "";
        }
        return dataBean.curl;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_lenovo;
    }

    @Override
    public int getAdStyle() {
        // Style 0 is returned for no item or an express ad, 2 for a video item, and 1 otherwise.
        // Example: ctype 4 with an empty videoUrl falls through to 1.
        if (dataBean == null) {
            return 0;
        } else {
            if (isExpressAd()) {
                return 0;
            }
            if (dataBean.ctype == 4 && !TextUtils.isEmpty(dataBean.videoUrl)) {
                return 2;
            }
        }
        return 1;
    }

    /**
     * An express ad comes drawn by its source; this source sends an item's fields for the app to
     * draw, so none of its ads is one.
     */
    public boolean isExpressAd() {
        return false;
    }

    @Override
    public int getBidPrice() {
        if (dataBean == null) {
            return 0;
        }
        // The cast to int drops whatever the price field holds that an int cannot keep.
        return (int) dataBean.price;
    }

    @Override
    public int getSplashLogoRes() {
        return R.mipmap.yyad_logo_splash_lenovo;
    }

    @Override
    public String getTitle() {
        if (dataBean == null) {
            return "";
        }
        return dataBean.title;
    }

    @Override
    public long getVideoDuration() {
        if (dataBean == null) {
            return 0;
        }
        return dataBean.duration;
    }

    @Override
    public String getVideoUrl() {
        if (dataBean == null) {
            return null;
        }
        return dataBean.videoUrl;
    }

    @Override
    public boolean isDownloadAd() {
        if (dataBean == null) {
            return false;
        }
        // Only gdt equal to 1 marks a download ad. This is the switch selectTracks uses to pick
        // the conversion link.
        return dataBean.gdt == 1;
    }

    @Override
    public void setPrice(int price) {
        super.setPrice(price);
    }

    @Override
    public void registerClickableView(View view) {
        // Each impression URL is sent with event code "0", and each call sends them all again, so
        // registering a view twice reports the impression twice.
        if (dataBean != null && dataBean.impTracks != null) {
            for (String url : dataBean.impTracks) {
                String realUrl = buildExposureUrl(url);
                if (TextUtils.isEmpty(realUrl)) {
                    continue;
                }
                getWithLog(realUrl, "ViewExposed", headers);
            }
        }
    }

    @Override
    public void reportEvent(int price, int reason, String message) {

    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void performBehavior(Activity activity, int behavior) {
        // The base behavior runs first, and the click tracks are then sent whatever that behavior
        // did.
        super.performBehavior(activity, behavior);
        if (dataBean != null && dataBean.clickTracks != null) {
            for (String url : dataBean.clickTracks) {
                String realUrl = buildClickUrl(url);
                if (TextUtils.isEmpty(realUrl)) {
                    continue;
                }
                getWithLog(realUrl, "ViewClick", headers);
            }
        }
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public int getAdSource() {
        return 0;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public String getId() {
        return null;
    }

    public int getBidFloor() {
        return 0;
    }

    @Override
    public String getSourceKey() {
        return "lx";
    }

    @Override
    public String getPackageName() {
        return null;
    }

    public String getAppVersionName() {
        return null;
    }

    public String getAppDeveloper() {
        return null;
    }

    public String getPrivacyUrl() {
        return null;
    }

    @Override
    public ApiAppInfo getAppInfo() {
        return null;
    }

    @Override
    public InstallListener getInstallListener() {
        // A new listener is built on each call. It reads dataBean when the event happens, not when
        // the listener was made.
        return new InstallListener() {
            @Override
            public void onStartInstall() {
                if (dataBean != null) {
                    // selectTracks gives a GDT ad its conversion link, and falls back to dwldLink
                    // for a null or empty list.
                    for (String url : selectTracks(dataBean.installTracks)) {
                        // Install start uses event code "6" for both the event and action-id
                        // macros.
                        String realUrl = buildTrackUrl(url, "6");
                        if (TextUtils.isEmpty(realUrl)) continue;
                        getWithLog(realUrl, "onStartInstall", headers);
                    }
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onInstallFailed() {

            }

            @Override
            public void onAppOpened() {

            }
        };
    }

    @Override
    public AdActionListener getActionListener() {
        return new AdActionListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onDeepLinkStart() {

            }

            @Override
            public void onDeepLinkFail() {

            }

            @Override
            public void onDeepLinkClick() {
                // Deep-link clicks and scheme installs send their own track lists directly,
                // without selectTracks, using event code "0".
                if (dataBean != null && dataBean.dpClickTracks != null) {
                    for (String url : dataBean.dpClickTracks) {
                        String realUrl = buildTrackUrl(url, "0");
                        if (TextUtils.isEmpty(realUrl)) continue;
                        getWithLog(realUrl, "deepLinkClick", headers);
                    }
                }
            }

            @Override
            public void onAppInstallByScheme() {
                if (dataBean != null && dataBean.dpUpTracks != null) {
                    for (String url : dataBean.dpUpTracks) {
                        String realUrl = buildTrackUrl(url, "0");
                        if (TextUtils.isEmpty(realUrl)) continue;
                        getWithLog(realUrl, "onAppInstallByScheme", headers);
                    }
                }
            }

            @Override
            public void onAppOpen() {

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
        };
    }

    @Override
    public DownloadListener2 getDownloadListener() {
        return new DownloadListener2() {
            @Override
            public void onStartDownload() {
                if (dataBean != null) {
                    // Download start sends dwstTracks, or the selectTracks substitute, with event
                    // code "5". Completion below does the same with dwcpTracks and code "7".
                    for (String url : selectTracks(dataBean.dwstTracks)) {
                        String realUrl = buildTrackUrl(url, "5");
                        if (TextUtils.isEmpty(realUrl)) continue;
                        getWithLog(realUrl, "onStartDownload", headers);
                    }
                }
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onProgress(int progress, long millis) {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onCompleted() {
                if (dataBean != null) {
                    for (String url : selectTracks(dataBean.dwcpTracks)) {
                        String realUrl = buildTrackUrl(url, "7");
                        if (TextUtils.isEmpty(realUrl)) continue;
                        getWithLog(realUrl, "onDownloadCompleted", headers);
                    }
                }
            }
        };
    }

    @Override
    public VideoListener getVideoListener() {
        return new VideoListener() {
            @Override
            public void onRetry() {
                // A replay reports event "0" to the video link, the same code that onPause sends.
                reportEvent("0", "onReplay");
            }

            @Override
            public void onPrepare() {

            }

            @Override
            public void onProgress(long second, long progress, long duration) {
                // The first call with progress of at least 50 reports event "4" and sets the flag.
                // Example: progress 49 sends nothing, 50 sends, and a later 80 sends nothing.
                if (progress >= 50 && !halfPlayReported) {
                    halfPlayReported = true;
                    reportEvent("4", "onProgress 50%");
                }
            }

            @Override
            public void onNetworkChange(boolean auto) {
                // A true flag sends event "2" and a false flag sends "1", both tagged onPlay.
                String eventCode = auto ? "2" : "1";
                reportEvent(eventCode, "onPlay");
            }

            @Override
            public void onBufferingStart() {

            }

            @Override
            public void onBufferingEnd() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFinish() {
                reportEvent("3", "onFinish");
            }

            @Override
            public void onPause() {
                reportEvent("0", "onPause");
            }

            @Override
            public void onResume() {

            }
        };
    }

    void reportEvent(String event, String tag) {
        // All video events share dataBean.videoLink, differing only in the event code. With no
        // item, or an empty videoLink that buildTrackUrl turns into "", nothing is sent.
        if (dataBean == null) return;
        String progressUrl = buildTrackUrl(dataBean.videoLink, event);
        if (TextUtils.isEmpty(progressUrl)) {
            return;
        }
        getWithLog(progressUrl, tag, headers);
    }

    public String buildProgressUrl(String url, int progress) {
        return null;
    }

    public String replaceVideoMacros(String url, long progress, long duration) {
        // Progress is divided by 1000 with integer division and put into both the duration and
        // start-time macros, while __PROGRESS__ gets the raw number. Example: 12345 gives "12" and
        // "12345". replaceMacros runs first.
        String timeSeconds = (progress == 0 ? 0 : progress / 1000) + "";
        String time = progress + "";
        return replaceMacros(url).replace("__VIDEO_DURATION__", timeSeconds)
                .replace("__START_TIME__", timeSeconds)
                .replace("__PROGRESS__", time);
    }

    public String replaceTimeMacros(String url) {
        // videoPlayTime and the item's duration are read at call time, so each track URL carries
        // the values current when the event fired.
        return replaceVideoMacros(url, videoPlayTime, getVideoDuration());
    }

    @Override
    public List<String> getImageUrls() {
        // Null entries and entries with an empty url are skipped. The result is a new list, and it
        // is empty rather than null when there are no images.
        if (dataBean != null && dataBean.images != null && dataBean.images.size() > 0) {
            List<String> urls = new ArrayList<>();
            for (int index = 0; index < dataBean.images.size(); ++index) {
                AdResponse.ImageInfo info = dataBean.images.get(index);
                if (info == null) {
                    continue;
                }
                if (TextUtils.isEmpty(info.url)) {
                    continue;
                }
                urls.add(info.url);
            }
            return urls;
        }
        return new ArrayList<>();
    }

    public String replaceMacros(String url) {
        long now = System.currentTimeMillis();
        // A single timestamp fills both the event start and end macros, so the two are always
        // equal.
        url = url.replace("__DEVICE_ID__", AdManager.getDeviceId());
        url = url.replace("__EVENT_TIME__", now + "");
        url = url.replace("__EVENT_TIME_END__", now + "");
        // This reads interactionListener with no null check, so it must be set before any track URL is
        // built.
        url = url.replace("__OFFSET_X__", interactionListener.getDownX() + "");
        url = url.replace("__OFFSET_Y__", interactionListener.getDownY() + "");
        url = url.replace("__VIDEO_TIME__", getVideoDuration() + "");
        url = url.replace("__PRICE__", getBidPrice() + "");
        // The down and up coordinates are always the fixed "-999", while the offset macros above
        // get the real down point from interactionListener.
        url = url.replace("__DOWN_X__", "-999");
        url = url.replace("__DOWN_Y__", "-999");
        url = url.replace("__UP_X__", "-999");
        url = url.replace("__UP_Y__", "-999");
        url = url.replace("__CLICK_ID__", clickId + "");
        return url;
    }

    public String buildExposureUrl(String url) {
        // Exposure and click URLs both use event code "0", so they differ only in which track list
        // they come from.
        return buildTrackUrl(url, "0");
    }

    public String buildClickUrl(String url) {
        return buildTrackUrl(url, "0");
    }

    public String buildTrackUrl(String url, String event) {
        // The emptiness check comes before any replace call, so a null or empty URL never reaches
        // replaceMacros and comes back as "", which every caller skips.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        url = replaceTimeMacros(url);
        // The event code fills both __EVENT__ and __ACTION_ID__, and this happens after the time
        // and common macros have been replaced.
        url = url.replace("__EVENT__", event);
        url = url.replace("__ACTION_ID__", event);
        return url;
    }

    @Override
    public String getMiniProgramId() {
        return null;
    }

    @Override
    public String getMiniProgramPath() {
        return null;
    }
}

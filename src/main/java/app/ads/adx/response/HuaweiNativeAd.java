/*
 * Adapts one ad from an ADX response to the BaseNativeAd contract that the rest of the ad code
 * uses. The whole response is typed AdxResponse, and the single ad is an
 * AdxResponse.MultiAd.AdContent held in dataBean. Getters read dataBean, mostly its metaData. When
 * any link in that chain is null they return an empty string, zero or null, and they URL-decode
 * titles, labels, app names and permission text. Lifecycle hooks (exposure, click, close, video,
 * download, install and app-open) each find the monitor entry whose eventType matches, expand its
 * URLs with buildUrl and send them through getWithLog with the shared headers. buildUrl reads
 * interactionListener, so that listener must be non-null by the time any tracking call fires.
 */
package app.ads.adx.response;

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
import app.ad.util.DeviceIdUtil2;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The whole response sits in nativeAd and the chosen ad in dataBean; getId reads nativeAd, while
 * every other getter and tracking hook reads dataBean.
 */
public class HuaweiNativeAd extends BaseNativeAd<AdxResponse, AdxResponse.MultiAd.AdContent> {

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public long getVideoDuration() {
        // A missing dataBean, metaData or videoInfo yields 0, which callers cannot tell apart from
        // a video whose reported duration is zero.
        if (dataBean != null && dataBean.metaData != null && dataBean.metaData.videoInfo != null) {
            return dataBean.metaData.videoInfo.videoDuration;
        }
        return 0;
    }

    @Override
    public AdActionListener getActionListener() {
        // Only the scheme-install and scheme-open callbacks send tracking here; deep-link start
        // and failure, market opens, landing-page opens and mini-program opens are no-ops.
        return new AdActionListener() {
            @Override
            public void onDeepLinkStart() {

            }

            @Override
            public void onDeepLinkFail() {

            }

            @Override
            public void onInvokeAppFailByScheme() {

            }

            @Override
            public void onAppNotInstalled() {

            }

            @Override
            public void onOpenMarket() {

            }

            @Override
            public void onOpenMarketFail() {

            }

            @Override
            public void onAppInstallByScheme() {
                // Monitors are scanned in order for the first intentSuccess entry that has a URL
                // list. A matching entry with a null list is passed over and the scan continues.
                // Once a list has been sent, the break stops any later intentSuccess entries from
                // firing. Empty URLs are skipped, and each remaining one has its macros expanded
                // before the GET. Every tracking hook below repeats this scan, changing only the
                // eventType and the log tag.
                if (dataBean != null && dataBean.monitor != null) {
                    for (AdxResponse.MultiAd.AdContent.AdMonitor ad : dataBean.monitor) {
                        if ("intentSuccess".equals(ad.eventType)) {
                            if (ad.url == null) continue;
                            for (String url : ad.url) {
                                if (TextUtils.isEmpty(url)) continue;
                                url = buildUrl(url);
                                getWithLog(url, "onAppInstallByScheme", headers);
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void onInvokeAppSuccessByScheme() {
                // Sends the appOpen monitor URLs when the app is opened through its scheme, logged
                // under onInvokeAppSuccessByScheme.
                if (dataBean != null && dataBean.monitor != null) {
                    for (AdxResponse.MultiAd.AdContent.AdMonitor ad : dataBean.monitor) {
                        if ("appOpen".equals(ad.eventType)) {
                            if (ad.url == null) continue;
                            for (String url : ad.url) {
                                if (TextUtils.isEmpty(url)) continue;
                                url = buildUrl(url);
                                getWithLog(url, "onInvokeAppSuccessByScheme", headers);
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void onOpenLandingPage() {

            }

            @Override
            public void onOpenLandingPageFail() {

            }

            @Override
            public void onOpenMiniProgram() {

            }
        };
    }

    @Override
    public String getVideoUrl() {
        // Returns an empty string rather than null when there is no videoInfo, whereas
        // getAfterVideoUrl returns null unconditionally.
        if (dataBean != null && dataBean.metaData != null && dataBean.metaData.videoInfo != null) {
            return dataBean.metaData.videoInfo.videoDownloadUrl;
        }
        return "";

    }

    @Override
    public String getAfterVideoUrl() {
        return null;
    }

    @Override
    public VideoListener getVideoListener() {
        // Of the player callbacks, only network change, pause, finish and resume send tracking;
        // prepare, error, loading, progress, buffering and retry do nothing.
        return new VideoListener() {
            @Override
            public void onPrepare() {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onVideoLoading() {

            }

            @Override
            public void onProgress(long second, long progress, long duration) {

            }

            @Override
            public void onNetworkChange(boolean auto) {
                // A reported network change sends the playStart monitor URLs, logged under the tag
                // onVideoPlay.
                if (dataBean != null && dataBean.monitor != null) {
                    for (AdxResponse.MultiAd.AdContent.AdMonitor ad : dataBean.monitor) {
                        if ("playStart".equals(ad.eventType)) {
                            if (ad.url == null) continue;
                            for (String url : ad.url) {
                                if (TextUtils.isEmpty(url)) continue;
                                url = buildUrl(url);
                                getWithLog(url, "onVideoPlay", headers);
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void onVideoBufferStart() {

            }

            @Override
            public void onPause() {
                // Sends the playPause monitor URLs, logged as onVideoPause, each time the player
                // pauses.
                if (dataBean != null && dataBean.monitor != null) {
                    for (AdxResponse.MultiAd.AdContent.AdMonitor ad : dataBean.monitor) {
                        if ("playPause".equals(ad.eventType)) {
                            if (ad.url == null) continue;
                            for (String url : ad.url) {
                                if (TextUtils.isEmpty(url)) continue;
                                url = buildUrl(url);
                                getWithLog(url, "onVideoPause", headers);
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void onVideoBufferEnd() {

            }

            @Override
            public void onFinish() {
                // Sends the playEnd monitor URLs, logged as onVideoFinish, when the player reports
                // that playback finished.
                if (dataBean != null && dataBean.monitor != null) {
                    for (AdxResponse.MultiAd.AdContent.AdMonitor ad : dataBean.monitor) {
                        if ("playEnd".equals(ad.eventType)) {
                            if (ad.url == null) continue;
                            for (String url : ad.url) {
                                if (TextUtils.isEmpty(url)) continue;
                                url = buildUrl(url);
                                getWithLog(url, "onVideoFinish", headers);
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void onRetry() {

            }

            @Override
            public void onResume() {
                // Sends the playResume monitor URLs, logged as onVideoResume, each time playback
                // resumes.
                if (dataBean != null && dataBean.monitor != null) {
                    for (AdxResponse.MultiAd.AdContent.AdMonitor ad : dataBean.monitor) {
                        if ("playResume".equals(ad.eventType)) {
                            if (ad.url == null) continue;
                            for (String url : ad.url) {
                                if (TextUtils.isEmpty(url)) continue;
                                url = buildUrl(url);
                                getWithLog(url, "onVideoResume", headers);
                            }
                            break;
                        }
                    }
                }
            }
        };
    }

    @Override
    public InstallListener getInstallListener() {
        // Only the start of an installation is reported; finish, failure and cancel callbacks send
        // nothing.
        return new InstallListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onInstallFailed() {

            }

            @Override
            public void onStartInstall() {
                // The install monitor URLs fire when installation starts, so a later failure or
                // cancel does not retract that report.
                if (dataBean != null && dataBean.monitor != null) {
                    for (AdxResponse.MultiAd.AdContent.AdMonitor ad : dataBean.monitor) {
                        if ("install".equals(ad.eventType)) {
                            if (ad.url == null) continue;
                            for (String url : ad.url) {
                                if (TextUtils.isEmpty(url)) continue;
                                url = buildUrl(url);
                                getWithLog(url, "onStartInstall", headers);
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        };
    }

    @Override
    public DownloadListener2 getDownloadListener() {
        // Download start and completion go to different monitor types, downloadstart and download.
        // Both log under the tag onDownloadCompleted, so the log tag alone does not tell the two
        // apart.
        return new DownloadListener2() {
            @Override
            public void onPause() {

            }

            @Override
            public void onProgress(int progress, long millis) {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onStartDownload() {
                if (dataBean != null && dataBean.monitor != null) {
                    for (AdxResponse.MultiAd.AdContent.AdMonitor ad : dataBean.monitor) {
                        if ("downloadstart".equals(ad.eventType)) {
                            if (ad.url == null) continue;
                            for (String url : ad.url) {
                                if (TextUtils.isEmpty(url)) continue;
                                url = buildUrl(url);
                                getWithLog(url, "onDownloadCompleted", headers);
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void onCompleted() {
                if (dataBean != null && dataBean.monitor != null) {
                    for (AdxResponse.MultiAd.AdContent.AdMonitor ad : dataBean.monitor) {
                        if ("download".equals(ad.eventType)) {
                            if (ad.url == null) continue;
                            for (String url : ad.url) {
                                if (TextUtils.isEmpty(url)) continue;
                                url = buildUrl(url);
                                getWithLog(url, "onDownloadCompleted", headers);
                            }
                            break;
                        }
                    }
                }
            }
        };
    }

    @Override
    public int getSplashLogoRes() {
        return R.mipmap.yyad_logo_splash_hw;
    }

    @Override
    public void registerClickableView(View clickIconView) {
        // Registering the view is where the exposure is reported: the imp monitor URLs are sent on
        // every call, and nothing in this method keeps a second call from sending them again.
        if (dataBean != null && dataBean.monitor != null) {
            for (AdxResponse.MultiAd.AdContent.AdMonitor ad : dataBean.monitor) {
                if ("imp".equals(ad.eventType)) {
                    if (ad.url == null) continue;
                    for (String url : ad.url) {
                        if (TextUtils.isEmpty(url)) continue;
                        url = buildUrl(url);
                        getWithLog(url, "onAdViewExposed", headers);
                    }
                    break;
                }
            }
        }

    }

    @Override
    public void performBehavior(Activity activity, int behavior) {
        // The base class handles the behavior first and the click monitor URLs are sent
        // afterwards, so an exception thrown by the base call would also skip the click report.
        super.performBehavior(activity, behavior);
        if (dataBean != null && dataBean.monitor != null) {
            for (AdxResponse.MultiAd.AdContent.AdMonitor ad : dataBean.monitor) {
                if ("click".equals(ad.eventType)) {
                    if (ad.url == null) continue;
                    for (String url : ad.url) {
                        if (TextUtils.isEmpty(url)) continue;
                        url = buildUrl(url);
                        getWithLog(url, "onAdViewClick", headers);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public String getOpenUrl() {
        // Prefers apkInfo.url and falls back to secondUrl only when url is null or empty; the
        // fallback is returned as is, even if it is empty too.
        if (dataBean != null && dataBean.metaData != null && dataBean.metaData.apkInfo != null) {
            String url = dataBean.metaData.apkInfo.url;
            return TextUtils.isEmpty(url) ? dataBean.metaData.apkInfo.secondUrl : url;
        }
        return "";
    }

    @Override
    public boolean isDownloadAd() {
        return false;
    }

    @Override
    public String getMiniProgramPath() {
        return null;
    }

    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public ApiAppInfo getAppInfo() {
        // Builds the app disclosure only when apkInfo exists and returns null otherwise. The
        // developer, version and privacy URL are passed undecoded, while the app name is decoded
        // as UTF-8 and stays empty if decoding fails.
        if (dataBean != null && dataBean.metaData != null && dataBean.metaData.apkInfo != null) {
            String developer = dataBean.metaData.apkInfo.developerName;
            String version = dataBean.metaData.apkInfo.versionName;
            String privacyUrl = dataBean.metaData.privacyUrl;
            String appName = "";
            Map<String, String> map = new HashMap<String, String>();
            try {
                appName = URLDecoder.decode(dataBean.metaData.apkInfo.appName, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Permissions become a label-to-description map. Entries with no label are dropped,
            // and a missing description is replaced by DeviceIdUtil2.withPermissionSuffix applied
            // to the label. A repeated label keeps the last description, because HashMap.put
            // overwrites the earlier value.
            if (dataBean.metaData.apkInfo.permissions != null) {
                for (AdxResponse.MultiAd.AdContent.MetaData.ApkInfo.ApkPermission ap : dataBean.metaData.apkInfo.permissions) {
                    String key = "";
                    String value = "";
                    try {
                        if (!TextUtils.isEmpty(ap.permissionLabel)) {
                            key = URLDecoder.decode(ap.permissionLabel, "UTF-8");
                        }
                        if (TextUtils.isEmpty(key)) continue;
                        if (!TextUtils.isEmpty(ap.groupDesc)) {
                            value = URLDecoder.decode(ap.groupDesc, "UTF-8");
                        }
                        if (TextUtils.isEmpty(value)) {
                            value = DeviceIdUtil2.withPermissionSuffix(key);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    map.put(key, value);
                }
            }
            // The first argument is the same source key that getSourceKey returns, and the package
            // name is taken undecoded from apkInfo.
            return new ApiAppInfo("huaweiapi", appName, developer, version, "", privacyUrl, dataBean.metaData.apkInfo.packageName, map);
        }
        return null;
    }

    @Override
    public String getDeepLink() {
        return null;
    }

    @Override
    public String getDeepLinkUrl() {
        // Returns an empty string when no intent is present. A decode failure also leaves the
        // result empty rather than falling back to the raw intent.
        if (dataBean != null && dataBean.metaData != null && !TextUtils.isEmpty(dataBean.metaData.intent)) {
            String intent = "";
            // Huawei landing page links are used as they are, others are URL-encoded
            if (dataBean.metaData.intent.startsWith("hwpps://landingpage")) {
                intent = dataBean.metaData.intent;
            } else {
                try {
                    intent = URLDecoder.decode(dataBean.metaData.intent, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return intent;
        }
        return "";
    }

    @Override
    public String getMiniProgramId() {
        return null;
    }

    @Override
    public String getDesc() {
        // Returns null when there is no label but an empty string when a label is present and
        // fails to decode, so callers must handle both.
        if (dataBean != null && dataBean.metaData != null && !TextUtils.isEmpty(dataBean.metaData.label)) {
            String desc = "";
            try {
                desc = URLDecoder.decode(dataBean.metaData.label, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return desc;
        }
        return null;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public String getLandingPageUrl() {
        // clickUrl is returned as stored, without decoding or macro expansion, and can be null
        // even when metaData exists.
        if (dataBean != null && dataBean.metaData != null) {
            return dataBean.metaData.clickUrl;
        }
        return "";
    }

    @Override
    public String getIconUrl() {
        // The icon URL is returned undecoded, and an empty string means there is no apkInfo at
        // all.
        if (dataBean != null && dataBean.metaData != null && dataBean.metaData.apkInfo != null) {
            return dataBean.metaData.apkInfo.appIcon;
        }
        return "";
    }

    @Override
    public int getDefaultIconRes() {
        return R.mipmap.yyad_icon_huawei;
    }

    @Override
    public int getImageHeight() {
        // Only the first image's height is used, and getImageWidth reads the same first entry, so
        // the two values describe one picture.
        if (dataBean != null && dataBean.metaData != null && dataBean.metaData.imageInfo != null && dataBean.metaData.imageInfo.size() > 0) {
            return dataBean.metaData.imageInfo.get(0).height;
        }
        return 0;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_hw;
    }

    @Override
    public int getBehavior() {
        // Maps interactionType to behavior codes: 2 or 5 give 13, any other value gives 10, and no
        // ad gives 0. For example, interactionType 1 yields 10.
        if (dataBean == null) {
            return 0;
        }
        if (dataBean.interactionType == 2 || dataBean.interactionType == 5) {
            return 13;
        }
        return 10;
    }

    @Override
    public String getId() {
        // The slot id comes from the first entry of the response held in nativeAd, not from
        // dataBean; an empty or missing list gives an empty string.
        if (nativeAd != null && nativeAd.multiad != null && nativeAd.multiad.size() > 0) {
            return nativeAd.multiad.get(0).slotId;
        }
        return "";
    }

    @Override
    public String getTitle() {
        // Returns null when the title is missing but an empty string when it is present and fails
        // to decode as UTF-8.
        if (dataBean != null && dataBean.metaData != null && !TextUtils.isEmpty(dataBean.metaData.title)) {
            String title = "";
            try {
                title = URLDecoder.decode(dataBean.metaData.title, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return title;
        }
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getSourceKey() {
        return "huaweiapi";
    }

    // Fills the Huawei tracking macros with the view size and touch coordinates
    @Override
    public String buildUrl(String url) {
        if (TextUtils.isEmpty(url)) return "";
        // Each placeholder is replaced with a number from interactionListener, turned into a
        // string by concatenation. For example, a width of 720 turns w=__HW_W__ into w=720.
        // Placeholders the URL lacks, and any other macros, pass through unchanged. A null or
        // empty input gives an empty string, and a null interactionListener makes this throw.
        return url.replace("__HW_W__", interactionListener.getWidth() + "")
                .replace("__HW_H__", interactionListener.getHeight() + "")
                .replace("__HW_DOWN_X__", interactionListener.getDownX() + "")
                .replace("__HW_DOWN_Y__", interactionListener.getDownY() + "")
                .replace("__HW_UP_X__", interactionListener.getUpX() + "")
                .replace("__HW_UP_Y__", interactionListener.getUpY() + "");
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
    public String getAdTag() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        // Collects each image's url in order, keeping null urls as they are. Both branches return
        // a new list, which is empty when there are no images.
        if (dataBean != null && dataBean.metaData != null && dataBean.metaData.imageInfo != null && dataBean.metaData.imageInfo.size() > 0) {
            List<String> list = new ArrayList<>();
            for (AdxResponse.MultiAd.AdContent.MetaData.ImageInfo in : dataBean.metaData.imageInfo) {
                list.add(in.url);
            }
            return list;
        }
        return new ArrayList<>();
    }

    @Override
    public boolean isBidding() {
        return false;
    }

    @Override
    public void setPrice(int price) {
        super.setPrice(price);
    }


    @Override
    public void onAdClose() {
        // Sends the userclose monitor URLs, logged as onAdClose, when the ad is closed.
        if (dataBean != null && dataBean.monitor != null) {
            for (AdxResponse.MultiAd.AdContent.AdMonitor ad : dataBean.monitor) {
                if ("userclose".equals(ad.eventType)) {
                    if (ad.url == null) continue;
                    for (String url : ad.url) {
                        if (TextUtils.isEmpty(url)) continue;
                        url = buildUrl(url);
                        getWithLog(url, "onAdClose", headers);
                    }
                    break;
                }
            }
        }
    }


    @Override
    public void reportEvent(int eventType, int eventCode, String msg) {

    }

    @Override
    public String encodeParam(String param) {
        return null;
    }

    @Override
    public String getAppVersionParam(String param) {
        return null;
    }

    // valid for 20 minutes after creation
    @Override
    public boolean isValid() {
        // Elapsed time since createTime is compared in milliseconds against 1,200,000. The test is
        // strict, so an ad at exactly that age already counts as expired.
        return System.currentTimeMillis() - createTime < 1200000L;
    }

    @Override
    public int getBidPrice() {
        // Scales price by 100 and the int cast drops any fraction: 1.25 becomes 125 and 0.004
        // becomes 0.
        if (dataBean == null) return 0;
        return (int) (dataBean.price * 100);

    }

    @Override
    public int getPlatformId() {
        return 0;
    }

    @Override
    public String buildReportUrl(String url, long count, long total) {
        return null;
    }

    @Override
    public String getBrandName() {
        return null;
    }

    @Override
    public int getAdStyle() {
        // No ad, or isNoDataAvailable(), gives 0. creativeType 6, 9, 11 or 106 gives style 2, and
        // any other value gives 1; for example, creativeType 106 returns 2 while 3 returns 1.
        if (dataBean == null || isNoDataAvailable()) return 0;
        if (dataBean.creativeType == 6 || dataBean.creativeType == 9 || dataBean.creativeType == 11 || dataBean.creativeType == 106) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getImageWidth() {
        if (dataBean != null && dataBean.metaData != null && dataBean.metaData.imageInfo != null && dataBean.metaData.imageInfo.size() > 0) {
            return dataBean.metaData.imageInfo.get(0).width;
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public String getParamWithLimit(String param, int limit) {
        return null;
    }
}

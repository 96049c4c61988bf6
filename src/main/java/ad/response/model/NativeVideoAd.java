/*
 * Adapts one parsed ad entry (AdResponse.Ad, held by the base class as dataBean) to the
 * BaseNativeAd accessors, and sends its tracking URLs as the ad moves through its lifecycle. The
 * getters read fields from dataBean and fall back to empty, null or zero values when it is absent.
 * Each event hook (view registration, click, video progress and playback, download, install,
 * deeplink success, and a price set in setPrice) sends one URL list through replaceMacros and
 * getWithLog with the base class headers. The only state this class owns is playPosition: the
 * video listener writes it and macro filling reads it, so URLs built after progress starts carry
 * the latest position.
 */
package ad.response.model;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.R;
import com.evveza.sea.api.model.ApiAppInfo;

import ad.bidding.core.BidParams;
import app.ad.download.callback.AdActionListener;
import app.ad.download.callback.DownloadListener2;
import app.ad.download.callback.InstallListener;
import app.ad.download.callback.VideoListener;
import ads.core.AdSlot;
import app.ad.nativead.BaseNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NativeVideoAd extends BaseNativeAd<AdResponse, AdResponse.Ad> {

    /**
     * Holds the last value passed to the video listener's onProgress and is substituted for
     * __VD__; it stays 0 until progress is reported.
     */
    private long playPosition = 0;

    /**
     * Sends each URL of one tracking list after macro substitution, and callerName only labels the
     * request for getWithLog. A null or empty list sends nothing.
     */
    private void reportUrls(List<String> urls, String callerName) {
        if (urls != null && urls.size() > 0) {
            for (String url : urls) {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                getWithLog(replaceMacros(url), callerName,getHeaders());
            }
        }
    }

    // Fills the tracking URL macros; touch coordinates are not known, so they are sent as -999
    private String replaceMacros(String url) {
        // A missing URL and a missing ad both give an empty string, so callers still get a
        // non-null value.
        if (url == null || dataBean == null) {
            return "";
        }
        // A single timestamp is taken so that all four time macros in one URL carry the same
        // value.
        long timeMillis = System.currentTimeMillis();
        // Without a click id, the CLICK_ID text is left in the URL as it is.
        if (clickId != null) {
            url = url.replace("CLICK_ID", clickId);
        }
        // Only network type 2 is passed through, and every other type is reported as 0.
        int network = 0;
        if (2 == AdManager.getNetworkType()) {
            network = 2;
        }
        // For example, "x?ts=__TS__&vd=__VD__&w=__AMSW__" with playPosition 12000 and a 640-wide
        // slot becomes "x?ts=<current ms>&vd=12000&w=640". apiSlot is read without a null check,
        // so a null slot throws here.
        return url.replace("__AZMX__","-999")
                .replace("__AZMY__","-999")
                .replace("__AZCX__","-999")
                .replace("__AZCY__","-999")
                .replace("__DSMX__","-999")
                .replace("__DSMY__","-999")
                .replace("__DSCX__","-999")
                .replace("__DSCY__","-999")
                .replace("__TS__",""+timeMillis)
                .replace("__AZMTS__",""+timeMillis)
                .replace("__STS__",""+timeMillis)
                .replace("__ETS__",""+timeMillis)
                .replace("__SLD__", ""+network)
                .replace("__VD__",""+playPosition)
                .replace("__AMSW__", ""+apiSlot.width)
                .replace("__AMSH__", ""+apiSlot.height);
    }

    @Override
    public String getId() {
        return getRequestId();
    }

    @Override
    public String getDeepLinkUrl() {
        if (dataBean == null) return "";
        return dataBean.deeplink;
    }

    @Override
    public String getOpenUrl() {
        if (dataBean == null || dataBean.download == null) return "";
        // A download ad's target URL is its download.
        return dataBean.targetUrl;
    }

    @Override
    public String getTitle() {
        if (dataBean == null) return null;
        return dataBean.title;
    }

    @Override
    public String getLandingPageUrl() {
        if (dataBean == null) return "";
        return dataBean.targetUrl;
    }

    @Override
    public String getDesc() {
        if (dataBean == null) return null;
        return dataBean.description;
    }

    public String getSummary() {
        if (dataBean == null) return "";
        return dataBean.targetUrl;
    }

    @Override
    public String getIconUrl() {
        if (dataBean == null) return null;
        return dataBean.iconUrl;
    }

    @Override
    public int getBehavior() {
        if (dataBean == null) return 0;
        // Interaction type 2 maps to behavior 13, and any other type, including the default 0,
        // maps to 10.
        return dataBean.interactionType == 2 ? 13 : 10;
    }

    @Override
    public int getAdStyle() {
        // Style 0 means no usable data and 2 means a video with a non-empty URL. Style 1 covers
        // everything else, such as an image-only ad or a video block whose URL is empty.
        if (dataBean == null || isNoDataAvailable())
            return 0;
        AdResponse.Ad.AdVideo video = dataBean.video;
        if (video != null && !TextUtils.isEmpty(video.videoUrl))
            return 2;
        return 1;
    }

    @Override
    public int getImageHeight() {
        if (dataBean == null) return 0;
        // An image block takes precedence over a video block, so an entry with both reports the
        // image's size.
        if (dataBean.image != null) {
            return dataBean.image.height;
        } else if (dataBean.video != null) {
            return dataBean.video.height;
        }
        return 0;
    }

    @Override
    public int getImageWidth() {
        if (dataBean == null) return 0;
        // The same image-before-video order applies here as in getImageHeight.
        if (dataBean.image != null) {
            return dataBean.image.width;
        } else if (dataBean.video != null) {
            return dataBean.video.width;
        }
        return 0;
    }

    @Override
    public String getAfterVideoUrl() {
        if (dataBean != null && dataBean.video != null) {
            return dataBean.video.endImageUrl;
        }
        return null;
    }

    public String getVideoTitle() {
        if (dataBean != null && dataBean.video != null) {
            return dataBean.video.endLandingUrl;
        }
        return null;
    }

    @Override
    public String getVideoUrl() {
        if (dataBean != null && dataBean.video != null) {
            return dataBean.video.videoUrl;
        }
        return null;
    }

    @Override
    public String getSubtitle() {
        if (dataBean != null && dataBean.video != null) {
            return dataBean.video.coverUrl;
        }
        return null;
    }

    @Override
    public int getDefaultIconRes() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getSplashLogoRes() {
        return R.mipmap.yyad_logo_splash_tr;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_tr;
    }

    @Override
    public List<String> getImageUrls() {
        if (dataBean != null && dataBean.image != null) {
            AdResponse.Ad.AdImage imageInfo = dataBean.image;
            // Double-brace initialization builds an anonymous ArrayList subclass with exactly one
            // entry. That entry is null if the image has no URL.
            return new ArrayList<String>() {{
                add(imageInfo.imgUrl);
            }};
        }
        return null;
    }

    public boolean isVideoAd() {
        if (dataBean == null) return false;
        // Only interaction type 3 counts as video here, and this check is independent of
        // getAdStyle's test on the video URL.
        return dataBean.interactionType == 3;
    }

    public int getLoadTimeout() {
        return 0;
    }

    @Override
    public String getSourceKey() {
        return "tairui";
    }

    /**
     * This builder and the ones that follow return null, and the tracking URLs in this class are
     * assembled by replaceMacros instead.
     */
    public String buildExposeUrl(String url) {
        return null;
    }

    public String buildPlayUrl(String url, int i) {
        return null;
    }

    public String buildStartUrl(String url) {
        return null;
    }

    public String buildProgressUrl(String url, long second, long millis) {
        return null;
    }

    public String buildEndUrl(String url) {
        return null;
    }

    public String buildClickUrl(String url) {
        return null;
    }

    // True while the ad was loaded less than 15 minutes ago
    @Override
    public boolean isValid() {
        // 15 * 60 * 1000 = 900000 ms, so an ad created 899999 ms ago is valid and one created
        // 900000 ms ago is not. createTime comes from the base class.
        return System.currentTimeMillis() - createTime < 15 * 60 * 1000;
    }

    @Override
    public ApiAppInfo getAppInfo() {
         return null;
    }

    @Override
    public String getPackageName() {
        return null;
    }

    public String getAppVersion() {
        return null;
    }

    public String getAppDeveloper() {
        return null;
    }

    public long getFileSize() {
        return 0;
    }

    public int getAppVersionCode() {
        return 0;
    }

    public int getBidFloor() {
        return 0;
    }

    @Override
    public boolean isBidding() {
        return false;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    public String getPrivacyUrl() {
        return null;
    }

    @Override
    public void init(AdResponse nativeAd, AdResponse.Ad dataBean, AdSlot apiSlot, BidParams bridgeSlot, String requestId, Map<String, String> headers) {
        // Only forwards to the base class, which receives the response, the ad entry, the slot and
        // the headers that the getters and the reporting read.
        super.init(nativeAd, dataBean, apiSlot, bridgeSlot,requestId, headers);
    }

    @Override
    public int getBidPrice() {
        if (dataBean == null) return 0;
        return dataBean.price;
    }

    @Override
    public void registerClickableView(View view) {
        if (dataBean == null)
           return;
        // The impression URLs are sent as soon as a view is registered, with no visibility check
        // in this method, and each registration sends them again.
        reportUrls(dataBean.impTrackUrls, "onAdViewExposed");
    }

    @Override
    public void performBehavior(Activity activity, int type) {
        // The base behavior runs even when there is no ad data, and only the click reporting is
        // skipped.
        super.performBehavior(activity,type);
        if (dataBean == null)
            return;
        reportUrls(dataBean.clickTrackUrls, "onAdViewClick");
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public VideoListener getVideoListener() {
        // A new listener is built on each call, but every instance writes the same playPosition
        // field of this ad.
        return new VideoListener() {
            @Override
            public void onVideoStart() {

            }

            @Override
            public void onProgress(long second, long millis, long total) {
               if (dataBean == null || dataBean.video == null || dataBean.video.videoTracker == null
                        || dataBean.video.videoTracker.progressTrackUrls == null) {
                    return;
                }
                // The position is stored before the list checks, so __VD__ reflects it even when
                // the ad has no progress URLs.
                playPosition = second;
                List<AdResponse.Ad.AdVideo.VideoTracker.ProgressTrack> progressTrackUrls = dataBean.video.videoTracker.progressTrackUrls;
                if (progressTrackUrls.size() <= 0) {
                    return;
                }
                // Progress points are matched by whole second. For example, second = 5300 gives
                // sec 5, which fires any track whose millisec lies between 5000 and 5999. A track
                // at 6000 waits for a call that falls in the next second.
                int sec = (int) (second/1000);
                for (AdResponse.Ad.AdVideo.VideoTracker.ProgressTrack progress: progressTrackUrls) {
                    // Null tracks and tracks without URLs are skipped individually, so one bad
                    // entry does not stop the rest.
                    if (progress == null || progress.urls == null || progress.urls.size() == 0) {
                        continue;
                    }
                    if (progress.millisec/1000 != sec) {
                        continue;
                    }
                    for (String url : progress.urls) {
                        String curl = replaceMacros(url);
                        getWithLog(curl, "onProgress",getHeaders());
                    }
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onVideoMute() {

            }

            @Override
            public void onVideoUnmute() {

            }

            @Override
            public void onVideoSkip() {

            }

            @Override
            public void onError(int errCode, String errMsg) {
                
            }

            @Override
            public void onNetworkChange(boolean isReplay) {
                if (dataBean == null || dataBean.video == null || dataBean.video.videoTracker == null)
                   return;
                reportUrls(dataBean.video.videoTracker.startPlayTrackUrls, "onPlay");
            }

            @Override
            public void onFinish() {
                if (dataBean == null || dataBean.video == null || dataBean.video.videoTracker == null)
                   return;
                reportUrls(dataBean.video.videoTracker.endPlayTrackUrls, "onFinish");
            }

            @Override
            public void onPause() {
                if (dataBean == null || dataBean.video == null || dataBean.video.videoTracker == null)
                   return;
                reportUrls(dataBean.video.videoTracker.pausePlayTrackUrls, "onPause");
            }

            @Override
            public void onResume() {
               if (dataBean == null || dataBean.video == null || dataBean.video.videoTracker == null)
                  return;
                reportUrls(dataBean.video.videoTracker.resumePlayTrackUrls, "onResume");
            }
        };
    }

    @Override
    public DownloadListener2 getDownloadListener() {
        // A new listener is built on each call. Download start and completion each report their
        // own list, while pause, resume, progress and error send nothing.
        return new DownloadListener2() {
            @Override
            public void onStartDownload() {
                if (dataBean == null)
                    return;
                reportUrls(dataBean.startDownloadTrackUrls, "onStartDownload");
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onProgress(int i, long currentLength) {

            }

            @Override
            public void onCompleted() {
                if (dataBean == null)
                    return;
                reportUrls(dataBean.finishDownloadTrackUrls, "onCompleted");
            }

            @Override
            public void onError(int errCode, String errMsg) {
                
            }
        };
    }

    @Override
    public AdActionListener getActionListener() {
        return new AdActionListener() {
            @Override
            public void onAdError() {

            }

            @Override
            public void onAdLoad() {

            }

            @Override
            public void onAdReady() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onAdExpose() {

            }

            @Override
            public void onAdReward() {

            }

            @Override
            public void onAdStart() {

            }

            @Override
            public void onAdEnd() {

            }

            @Override
            public void onAdDismiss() {

            }

            @Override
            public void onSuccessByDp() {
                if (dataBean == null)
                    return;
                // Sends the deeplink URLs when the listener is told that the deeplink open
                // succeeded.
                reportUrls(dataBean.deeplinkTrackUrls, "SuccessByDP");
            }
        };
    }

    @Override
    public InstallListener getInstallListener() {
        // The install hooks map start, finish and activation to their own URL lists, and cancel
        // sends nothing.
        return new InstallListener() {
            @Override
            public void onInstallActivate() {
                if (dataBean == null)
                    return;
                reportUrls(dataBean.installActiveTrackUrls, "onInstallActivate");
            }

            @Override
            public void onFinish() {
                if (dataBean == null)
                {
                    return;
                }
                reportUrls(dataBean.finishInstallTrackUrls, "onInstallEnd");
            }

            @Override
            public void onStartInstall() {
                if (dataBean == null)
                    return;
                reportUrls(dataBean.startInstallTrackUrls, "onStartInstall");
            }

            @Override
            public void onCancel() {

            }
        };
    }

    @Override
    public void reportEvent(int price,  int role, String reason) {

    }

    @Override
    public void setPrice(int price) {
        // The base price is stored first. The notice URL is then filled with the same macros as
        // the other tracking URLs and is sent only when it is non-empty.
        super.setPrice(price);
        // 竞胜回传
        if (dataBean != null && !TextUtils.isEmpty(dataBean.noticeUrl)) {
            String replace = replaceMacros(dataBean.noticeUrl);
            getWithLog(replace, "biddingSuccess",getHeaders());
        }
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
    public long getVideoDuration() {
        return 0;
    }
}

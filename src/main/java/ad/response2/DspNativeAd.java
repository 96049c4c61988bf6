package ad.response2;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One ad of the app's own DSP (the config ad API): its material, links and tracking lists come
 * from an AdContent. The ad comes from the source named by cpId, whose URL macros MacroReplacer
 * fills; every tracking list is sent through buildUrl with the shared headers.
 */
public class DspNativeAd extends BaseNativeAd<AdResponse, AdResponse.AdData.AdContent> {

    AdResponse.AdData.AdContent.MonitorUrls monitor() {
        return dataBean == null ? null : dataBean.monitor;
    }

    AdResponse.AdData.AdContent.VideoInfo video() {
        if (dataBean == null || dataBean.videos == null || dataBean.videos.isEmpty()) return null;
        return dataBean.videos.get(0);
    }

    AdResponse.AdData.AdContent.AppInfo app() {
        if (dataBean == null || dataBean.apps == null || dataBean.apps.isEmpty()) return null;
        return dataBean.apps.get(0);
    }

    /** Sends each non-empty URL of the list after macro replacement; a null list sends nothing. */
    void track(List<String> urls, String tag) {
        if (urls == null) return;
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) continue;
            getWithLog(buildUrl(url), tag, headers);
        }
    }

    @Override
    public String getTitle() {
        return dataBean == null ? null : dataBean.title;
    }

    @Override
    public String getDesc() {
        return dataBean == null ? null : dataBean.desc;
    }

    @Override
    public String getIconUrl() {
        return dataBean == null ? null : dataBean.logoUrl;
    }

    /** The source that filled the ad (cp id). */
    @Override
    public String getSourceKey() {
        return dataBean == null ? null : dataBean.cpId;
    }

    @Override
    public String getId() {
        return dataBean == null ? "" : dataBean.requestId;
    }

    @Override
    public List<String> getImageUrls() {
        List<String> urls = new ArrayList<>();
        if (dataBean != null && dataBean.images != null) {
            for (AdResponse.AdData.AdContent.ImageInfo image : dataBean.images) {
                if (image != null && !TextUtils.isEmpty(image.url)) urls.add(image.url);
            }
        }
        return urls;
    }

    @Override
    public int getImageWidth() {
        AdResponse.AdData.AdContent.VideoInfo video = video();
        if (video != null) return video.width;
        if (dataBean != null && dataBean.images != null && !dataBean.images.isEmpty()) return dataBean.images.get(0).width;
        return 0;
    }

    @Override
    public int getImageHeight() {
        AdResponse.AdData.AdContent.VideoInfo video = video();
        if (video != null) return video.height;
        if (dataBean != null && dataBean.images != null && !dataBean.images.isEmpty()) return dataBean.images.get(0).height;
        return 0;
    }

    @Override
    public String getVideoUrl() {
        AdResponse.AdData.AdContent.VideoInfo video = video();
        return video == null ? null : video.url;
    }

    @Override
    public String getSubtitle() {
        AdResponse.AdData.AdContent.VideoInfo video = video();
        return video == null ? null : video.coverUrl;
    }

    @Override
    public String getAfterVideoUrl() {
        AdResponse.AdData.AdContent.VideoInfo video = video();
        return video == null ? null : video.endImage;
    }

    @Override
    public long getVideoDuration() {
        AdResponse.AdData.AdContent.VideoInfo video = video();
        return video == null ? 0 : video.duration;
    }

    /**
     * 0 without material, 2 for a video, 1 for images.
     */
    @Override
    public int getAdStyle() {
        if (dataBean == null || isNoDataAvailable()) return 0;
        return TextUtils.isEmpty(getVideoUrl()) ? 1 : 2;
    }

    /**
     * A mini program (applet id) opens as 14, an app to download as 13, anything else goes to the
     * landing page (10).
     */
    @Override
    public int getBehavior() {
        if (dataBean == null) return 0;
        if (!TextUtils.isEmpty(dataBean.appletId)) return 14;
        if (app() != null) return 13;
        return 10;
    }

    @Override
    public String getLandingPageUrl() {
        return dataBean == null ? null : dataBean.landPagingUrl;
    }

    @Override
    public String getDeepLinkUrl() {
        return dataBean == null ? null : dataBean.deeplinkUrl;
    }

    @Override
    public String getOpenUrl() {
        AdResponse.AdData.AdContent.AppInfo app = app();
        return app == null ? null : app.downloadUrl;
    }

    @Override
    public String getMiniProgramId() {
        return dataBean == null ? null : dataBean.appletId;
    }

    @Override
    public String getMiniProgramPath() {
        return dataBean == null ? null : dataBean.appletPath;
    }

    @Override
    public String getPackageName() {
        AdResponse.AdData.AdContent.AppInfo app = app();
        return app == null ? null : app.pkgName;
    }

    @Override
    public ApiAppInfo getAppInfo() {
        AdResponse.AdData.AdContent.AppInfo app = app();
        if (app == null) return null;
        Map<String, String> permissions = new HashMap<>();
        if (app.permissionList != null) {
            for (AdResponse.AdData.AdContent.AppInfo.AppPermission permission : app.permissionList) {
                if (permission != null && !TextUtils.isEmpty(permission.name)) permissions.put(permission.name, permission.content);
            }
        }
        return new ApiAppInfo(dataBean.cpId, getTitle(), app.developerName, app.version, "", app.privacyUrl, app.pkgName, permissions);
    }

    @Override
    public int getBidPrice() {
        return dataBean == null ? 0 : dataBean.price;
    }

    /** Usable for the ad's cache duration (minutes) from its load. */
    @Override
    public boolean isValid() {
        return dataBean != null && System.currentTimeMillis() - createTime < dataBean.cache_duration * 60 * 1000L;
    }

    @Override
    public long getWeight() {
        return dataBean == null ? 0 : dataBean.cpWeight;
    }

    @Override
    public int getDefaultIconRes() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getSplashLogoRes() {
        return R.mipmap.yyad_logo_splash_evveza;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_evveza;
    }

    @Override
    public void registerClickableView(View view) {
        AdResponse.AdData.AdContent.MonitorUrls monitor = monitor();
        if (monitor != null) track(monitor.impUrls, "onAdViewExposed");
    }

    @Override
    public void performBehavior(Activity activity, int behavior) {
        super.performBehavior(activity, behavior);
        AdResponse.AdData.AdContent.MonitorUrls monitor = monitor();
        if (monitor != null) track(monitor.clickUrls, "onAdViewClick");
    }

    @Override
    public void onAdClose() {
        AdResponse.AdData.AdContent.MonitorUrls monitor = monitor();
        if (monitor != null) track(monitor.closeUrls, "onAdClose");
    }

    /** The win: the settled price is kept, then the win notices go out. */
    @Override
    public void setPrice(int price) {
        super.setPrice(price);
        AdResponse.AdData.AdContent.MonitorUrls monitor = monitor();
        if (monitor != null) track(monitor.winNoticeUrls, "biddingSuccess");
    }

    /** The loss of a bid: the failure notices go out. */
    @Override
    public void reportEvent(int price, int reason, String message) {
        AdResponse.AdData.AdContent.MonitorUrls monitor = monitor();
        if (monitor != null) track(monitor.failedNoticeUrls, "biddingFail");
    }

    @Override
    public VideoListener getVideoListener() {
        return new VideoListener() {
            @Override
            public void onNetworkChange(boolean auto) {
                if (monitor() != null) track(monitor().startUrls, "onVideoPlay");
            }

            @Override
            public void onPause() {
                if (monitor() != null) track(monitor().pauseUrls, "onVideoPause");
            }

            @Override
            public void onResume() {
                if (monitor() != null) track(monitor().resumeUrls, "onVideoResume");
            }

            @Override
            public void onFinish() {
                if (monitor() != null) track(monitor().completeUrls, "onVideoFinish");
            }
        };
    }

    @Override
    public DownloadListener2 getDownloadListener() {
        return new DownloadListener2() {
            @Override
            public void onResume() {
            }

            @Override
            public void onStartDownload() {
                if (monitor() != null) track(monitor().downloadStart, "onStartDownload");
            }

            @Override
            public void onProgress(int progress, long receivedLen) {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onCompleted() {
                if (monitor() != null) track(monitor().downloadFinish, "onDownloadCompleted");
            }

            @Override
            public void onError(int err, String msg) {
            }
        };
    }

    @Override
    public InstallListener getInstallListener() {
        return new InstallListener() {
            @Override
            public void onStartInstall() {
                if (monitor() != null) track(monitor().appStartInstallUrls, "onStartInstall");
            }

            @Override
            public void onFinish() {
                if (monitor() != null) track(monitor().appInstalledUrls, "onInstalled");
            }
        };
    }

    @Override
    public AdActionListener getActionListener() {
        return new AdActionListener() {
            @Override
            public void onDeepLinkStart() {
                if (monitor() != null) track(monitor().deeplinkStart, "onDeepLinkStart");
            }

            @Override
            public void onDeepLinkSuccess() {
                if (monitor() != null) track(monitor().deeplinkSuccess, "onDeepLinkSuccess");
            }

            @Override
            public void onDeepLinkFail() {
                if (monitor() != null) track(monitor().deeplinkFailed, "onDeepLinkFail");
            }
        };
    }

    /** The source's macros (MacroReplacer by cp id) with the play time, price and request id. */
    @Override
    public String buildUrl(String url) {
        if (TextUtils.isEmpty(url) || dataBean == null) return "";
        return MacroReplacer.replaceMacros(url, dataBean.cpId, videoPlayTime / 1000, clickId, apiSlot,
                dataBean.price, dataBean.encrypt_price == null ? "" : dataBean.encrypt_price, dataBean.requestId, interactionListener);
    }

    @Override
    public boolean isBidding() {
        return false;
    }

    @Override
    public int getAdType() {
        return dataBean == null ? 0 : dataBean.adType;
    }
}

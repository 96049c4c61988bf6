/*
 * Exposes the fields of one parsed AdInfoData through the BaseNativeAd getters: title,
 * description, icon, image, video, size, and the landing, download and deep-link URLs. Every
 * getter reads through the inherited nativeAd field. getAdStyle and getBehavior turn the presence
 * of videoUrl or apkUrl into numeric codes. The action, video, install and download listener
 * getters each build a new instance whose callbacks have empty bodies, so events sent to them have
 * no effect.
 */
package app.ad.api.response;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Native ad built from one AdInfoData. Most tracking, bidding, app-detail and listener hooks are
 * left empty or return fixed defaults, and every reader of response data checks response and
 * nativeAd.data for null first.
 */
public class AdInfoAd extends BaseNativeAd<AdInfoResponse, AdInfoResponse.AdInfoData> {
    @Override
    public AdActionListener getActionListener() {
        // A new listener is returned on every call, so two calls never give the same object.
        return new AdActionListener() {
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
            public void onAdSkip() {

            }

            @Override
            public void onAdExposed() {

            }

            @Override
            public void onDeepLinkStart() {

            }

            @Override
            public void onDeepLinkSuccess() {

            }

            @Override
            public void onDeepLinkFail() {

            }

            @Override
            public void onLandingPageOpen() {

            }

            @Override
            public void onLandingPageClose() {

            }

            @Override
            public void onAdRenderFail() {

            }
        };
    }

    @Override
    public int getAdType() {
        // Both ad type and interaction type are a fixed 0, whatever the response's type or
        // downloadable fields hold.
        return 0;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    public String getImageUrl() {
        // When data is missing the string getters here give null, while getTitle, getDesc,
        // getIconUrl and getId give "" instead.
        if (nativeAd == null || nativeAd.data == null) return null;
        return nativeAd.data.imageUrl;
    }

    public boolean isSkipAllowed() {
        return false;
    }

    @Override
    public VideoListener getVideoListener() {
        return new VideoListener() {
            @Override
            public void onVideoLoaded() {

            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onProgress(long second, long progress, long duration) {

            }

            @Override
            public void onNetworkChange(boolean auto) {

            }

            @Override
            public void onVideoClick() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRetry() {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onResume() {

            }
        };
    }

    /**
     * These transform methods ignore their arguments and return null, and so do transformClickUrl
     * and transformShowUrl below.
     */
    public String transformCloseUrl(String url) {
        return null;
    }

    public String transformProgressUrl(String url, long progress, long duration) {
        return null;
    }

    public String transformPlayUrl(String url, int progress) {
        return null;
    }

    public String transformDownloadUrl(String url) {
        return null;
    }

    @Override
    public int getBidPrice() {
        // Bid price is 0 and isBidding is false, while setPrice still forwards to the base class.
        return 0;
    }

    @Override
    public String getPackageName() {
        // The package name is null even when apkUrl is set.
        return null;
    }

    /**
     * 有视频素材且未限定图片时返回 2，否则返回 1
     */
    @Override
    public int getAdStyle() {
        // Video takes priority. With a non-empty videoUrl this returns
        // 2; with an empty or null one it returns 1.
        if (nativeAd != null && nativeAd.data != null && !TextUtils.isEmpty(nativeAd.data.videoUrl)) {
            return 2;
        }
        return 1;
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
    public void performBehavior(Activity activity, int behavior) {
        super.performBehavior(activity, behavior);
    }

    /**
     * Price, reason and message are ignored.
     */
    @Override
    public void reportEvent(int price, int reason, String message) {

    }

    public String transformClickUrl(String url) {
        return null;
    }

    public String transformShowUrl(String url) {
        return null;
    }

    /**
     * Nothing is attached to the view, so this class does not handle clicks on it.
     */
    @Override
    public void registerClickableView(View adView) {

    }


    @Override
    public InstallListener getInstallListener() {
        return new InstallListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onInstallFailed() {

            }

            @Override
            public void onAppOpened() {

            }

            @Override
            public void onStartInstall() {

            }
        };
    }

    /**
     * The app detail getters give null or 0, and getAppInfo gives null, whatever the response
     * contains.
     */
    public String getAppVersion() {
        return null;
    }

    public String getAppDeveloper() {
        return null;
    }

    public long getAppSize() {
        return 0;
    }

    public int getDownloadCount() {
        return 0;
    }

    @Override
    public DownloadListener2 getDownloadListener() {
        return new DownloadListener2() {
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
            public void onCompleted() {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onStartDownload() {

            }
        };
    }

    @Override
    public boolean isValid() {
        // Returns true even when nativeAd or its data is null, so validity never depends on the
        // response.
        return true;
    }

    public String getAppPrivacyUrl() {
        return null;
    }

    public String getAppPermissionUrl() {
        return null;
    }

    @Override
    public ApiAppInfo getAppInfo() {
        return null;
    }

    @Override
    public String getOpenUrl() {
        // The open URL is apkUrl, the same field that getBehavior tests, so a behavior of 13 means
        // this returns a non-empty string.
        if (nativeAd != null && nativeAd.data != null) return nativeAd.data.apkUrl;
        return null;
    }

    @Override
    public String getDeepLinkUrl() {
        if (nativeAd != null && nativeAd.data != null) return nativeAd.data.deepLinkUrl;
        return null;
    }

    @Override
    public int getImageWidth() {
        // The width comes from the JSON key with in AdInfoData. Both size getters give 0 when
        // there is no data, which is the same value an absent key leaves in the int field.
        if (nativeAd != null && nativeAd.data != null) return nativeAd.data.width;
        return 0;
    }

    @Override
    public int getImageHeight() {
        if (nativeAd != null && nativeAd.data != null) return nativeAd.data.height;
        return 0;
    }

    @Override
    public String getId() {
        // The id is the string adCode, not the numeric id field.
        if (nativeAd != null && nativeAd.data != null) return nativeAd.data.adCode;
        return "";
    }

    @Override
    public String getSourceKey() {
        return "evveza";
    }

    public int getAdSubType() {
        return 0;
    }

    public int getMaterialType() {
        return 0;
    }

    public String getAdLabel() {
        return null;
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public int getDefaultIconRes() {
        // The default icon and both logo resource ids are fixed and do not depend on the response.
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
    public String getTitle() {
        if (nativeAd != null && nativeAd.data != null) return nativeAd.data.title;
        return "";
    }

    @Override
    public List<String> getImageUrls() {
        // With data present the list always has one element, imageUrl, which may itself be null.
        // With no data the list is empty rather than null.
        if (nativeAd != null && nativeAd.data != null) {
            List<String> urls = new ArrayList<>();
            urls.add(nativeAd.data.imageUrl);
            return urls;
        }
        return new ArrayList<>();
    }

    @Override
    public String getDesc() {
        if (nativeAd != null && nativeAd.data != null) return nativeAd.data.description;
        return "";
    }

    @Override
    public String getIconUrl() {
        if (nativeAd != null && nativeAd.data != null) return nativeAd.data.iconUrl;
        return "";
    }

    public String getMainImageUrl() {
        // Gives the same value as getImageUrl.
        if (nativeAd == null || nativeAd.data == null) return null;
        return nativeAd.data.imageUrl;
    }

    @Override
    public String getVideoUrl() {
        if (nativeAd == null || nativeAd.data == null) return null;
        // Returns the raw videoUrl. An empty string here still makes getAdStyle return 1.
        return nativeAd.data.videoUrl;
    }

    @Override
    public String getLandingPageUrl() {
        // A null behavior listener also yields null, so the landing URL is only given out once it is set.
        if (behaviorListener != null && nativeAd != null && nativeAd.data != null && !TextUtils.isEmpty(nativeAd.data.gotoUrl)) {
            return nativeAd.data.gotoUrl;
        }
        return null;
    }

    /**
     * 有下载地址时返回 13，否则返回 0
     */
    @Override
    public int getBehavior() {
        // Example: an apkUrl of "" counts as absent and gives 0, just as null does.
        if (nativeAd != null && nativeAd.data != null && !TextUtils.isEmpty(nativeAd.data.apkUrl)) {
            return 13;
        }
        return 0;
    }

    @Override
    public String getMiniProgramId() {
        // The mini-program fields, subtitle and video duration are not read from this response and
        // stay null or 0.
        return null;
    }

    @Override
    public String getMiniProgramPath() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public long getVideoDuration() {
        return 0;
    }
}

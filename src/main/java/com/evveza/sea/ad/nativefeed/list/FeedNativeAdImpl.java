/*
 * Wraps a FeedAd from the SDK as a NativeAd2 feed ad so the native layer can read its content,
 * bind views and report bids. For the first-party cp "yydsp", several identity and bid getters
 * read the FeedAd; for any other or missing source they fall back to the base class. Binding
 * forwards the SDK listener's events to the base reporting hooks and, for some layouts, hands the
 * container context to the FeedAd. Lifecycle, bid results, impressions and video view creation are
 * passed to the FeedAd, each skipped while it is null.
 */
package com.evveza.sea.ad.nativefeed.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.evveza.common.util.Util;
import com.evveza.sea.ad.nativebid.contract.FeedNativeAd;
import com.evveza.sea.ad.base.response.app.YYAdAppInfo;
import com.evveza.sea.ad.report.bid.BidResult;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.view.base.NativeAd2;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.api.media.options.MediaOptions;
import com.evveza.sea.api.model.ApiAppInfo;

import ad.bidding.core.AdBase;
import app.ad.feed.FeedAd;
import app.ad.feed.FeedAdListener;

import java.util.ArrayList;
import java.util.List;

public class FeedNativeAdImpl extends NativeAd2<FeedAd, View> implements FeedNativeAd {

    public FeedNativeAdImpl(FeedAd feedAd, AdSlot adPlaceSlot) {
        super(feedAd, adPlaceSlot);
    }

    /**
     * Layout ids 402 and 410 through 414 get the container context bound into the FeedAd; other
     * layouts are left as is, e.g. 403 binds nothing.
     */
    private void applyTemplateStyle(Context context) {
        int wfId = getLayout();
        switch (wfId) {
            case 402:
            case 410:
            case 411:
            case 412:
            case 413:
            case 414: {
                nativeAd.bindContext(context);
            }
        }
    }

    /**
     * 判断广告源是否为三方
     *
     * @return true: 三方    false: cp 为 yydsp
     */
    private boolean isThirdPartySource() {
        // A missing slot, content item or ad content is treated as third-party, so callers fall
        // back to the base class.
        if (adSlot == null || adSlot.contentItem == null || adSlot.contentItem.adContent == null) {
            return true;
        }
        String cp = adSlot.contentItem.adContent.cp;
        // Only an exact, case-sensitive "yydsp" cp counts as first-party; a null cp is
        // third-party.
        return !"yydsp".equals(cp);
    }

    @Override
    public String getSourceTitle() {
        // Third-party sources keep the base title; first-party ones take the FeedAd's source, or
        // an empty string without an ad.
        if (isThirdPartySource()) {
            return super.getSourceTitle();
        }

        if (nativeAd == null) {
            return "";
        }

        return nativeAd.getSource();
    }

    @Override
    public String getPlacementId() {
        if (isThirdPartySource()) {
            return super.getPlacementId();
        }

        if (nativeAd == null) {
            return "";
        }

        return nativeAd.getId();
    }

    @Override
    public String getSourceName() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getSourceName();
    }

    @Override
    public int getRatio() {
        if (isThirdPartySource()) {
            return super.getRatio();
        }

        // For a first-party source without an ad, the ratio defaults to 100.
        if (nativeAd == null) {
            return 100;
        }
        return nativeAd.getRatio();
    }

    @Override
    public String getDisplayName() {
        if (isThirdPartySource()) {
            return super.getDisplayName();
        }

        // Reaching here means the config chain is present and cp equals "yydsp", so that string is
        // returned.
        if (adSlot != null && adSlot.contentItem != null && adSlot.contentItem.adContent != null) {
            return adSlot.contentItem.adContent.cp;
        }
        return "";
    }

    @Override
    public void bindViews(final View adContainer, View creatView, final View closeIcon, List<View> adBindViews,
                          List<View> creatViews, List<View> downloadButtonViews, final ResponseCallback callback) {
        // Base binding runs first; without a FeedAd, the SDK binding and the template step are
        // skipped.
        super.bindViews(adContainer, creatView, closeIcon, adBindViews, creatViews, downloadButtonViews, callback);
        if (nativeAd == null) {
            return;
        }
        // All view lists go to the FeedAd, whose listener feeds download, error, show, expose and
        // click events back into the base hooks.
        nativeAd.bindViews(adContainer, creatView, closeIcon,
                adBindViews,
                creatViews, downloadButtonViews, new FeedAdListener() {
                    @Override
                    public void onStartDownload() {
                        onDownloadStarted();
                    }

                    @Override
                    public void onAdError(int errCode, String errMsg) {
                        onFailed(errCode, errMsg);
                    }

                    @Override
                    public void onAdClose() {
                        onClick();
                    }

                    @Override
                    public void onAdShow() {
                        onReport();
                    }

                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdExpose() {
                        onShow();
                    }

                    @Override
                    public void onDownloadProgress(int progress) {

                    }

                    @Override
                    public void onAdClick() {
                        try {
                            if (nativeAd != null) {
                                // The SDK's click count is stored first so onClicked sees the
                                // current value, and a failure here cannot escape into the SDK
                                // callback.
                                getAdState().clickCount = nativeAd.getClickCount();
                            }

                            onClicked();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

        // Template context binding runs after the SDK binding and reads the container's context,
        // so adContainer must be non-null here.
        applyTemplateStyle(adContainer.getContext());
    }

    @Override
    public void attachView(View view) {
        if (nativeAd == null) {
            return;
        }
        // Impressions are recorded here on attach, not during bindViews as in the full-screen
        // wrapper.
        nativeAd.recordImpression(view);
    }

    @Override
    public void reportResult(int averagePrice, int bidStatus, String winId, BidResult lossNoticeResult) {
        if (nativeAd == null) {
            return;
        }
        // A bidStatus of 2 sends code 2 to biddingFail, and any other status, e.g. 0 or 1, sends
        // code 1.
        if (bidStatus == 2) {
            nativeAd.biddingFail(averagePrice, 2, winId);
        } else {
            nativeAd.biddingFail(averagePrice, 1, winId);
        }
    }

    @Override
    public boolean isExpired() {
        if (nativeAd == null) {
            return false;
        }
        // Counts as expired when its material is vertical (material type 2, NativeAd2.isVertical).
        return isVertical();
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        if (nativeAd == null) {
            return null;
        }
        // SDK app info is copied field by field into a new YYAdAppInfo, including the permissions
        // URL and privacy agreement; null SDK info yields null.
        ApiAppInfo apiAppInfo = nativeAd.getAppInfo();
        if (apiAppInfo == null){
            return null;
        }
        YYAdAppInfo newVahalaAppInfo = new YYAdAppInfo(apiAppInfo.cp, apiAppInfo.appName,
                apiAppInfo.authorName, apiAppInfo.versionName, apiAppInfo.packageName);
        newVahalaAppInfo.setPermissionsUrl(apiAppInfo.permissionsUrl);
        newVahalaAppInfo.setPrivacyAgreement(apiAppInfo.privacyAgreement);

        return newVahalaAppInfo;
    }

    @Override
    public View createAdView(Context context) {
        return null;
    }

    @Override
    public String getDescription() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getDesc();
    }

    @Override
    public String getPromotionUrl() {
        return null;
    }

    @Override
    public View getMediaView() {
        return null;
    }

    @Override
    public int getBidType2() {
        if (nativeAd == null) {
            return 0;
        }
        // The second bid type comes from the FeedAd's bid flag, or 0 without an ad.
        return nativeAd.getBidFlag();
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.onDestroy();
        }
        super.destroy();
    }

    @Override
    public String getImageUrl() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getImageUrl();
    }

    @Override
    public int getBidPrice() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getBidPrice();
    }

    @Override
    public int getStatus() {
        // The feed API carries no material size.
        return 0;
    }

    @Override
    public Bitmap loadIcon(Context context) {
        return null;
    }

    @Override
    public String getTitle() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getTitle();
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public AdBase getAdInfo() {
        if (nativeAd == null) {
            return null;
        }
        return nativeAd.getMaterial();
    }

    @Override
    public boolean isBidding() {
        // First-party sources report bidding from the FeedAd, and assume bidding when it is
        // absent.
        if (isThirdPartySource()) {
            return super.isBidding();
        }

        if (nativeAd == null) {
            return true;
        }
        return nativeAd.isBidding();
    }

    @Override
    public void onAdShow() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.startMonitoring();
    }

    @Override
    public List<String> getImageUrls() {
        if (nativeAd == null) {
            return new ArrayList<>();
        }
        return nativeAd.getImageUrls();
    }

    @Override
    public void onAdHidden() {
        // The feed API takes no hide notice.
    }

    @Override
    public int getBidType() {
        if (isThirdPartySource()) {
            return super.getBidType();
        }

        if (nativeAd == null) {
            // First-party bid type defaults to 100 without an ad.
            return 100;
        }
        return nativeAd.getBidType();
    }

    @Override
    public boolean isNoDisplay() {
        // Both remaining branches defer to the base class; only a first-party source without an ad
        // returns false directly.
        if (isThirdPartySource()) {
            return super.isNoDisplay();
        }

        if (nativeAd == null) {
            return false;
        }
        return super.isNoDisplay();
    }

    @Override
    public void onReward(int reward) {
        if (nativeAd == null) {
            return;
        }

        // The reward value is handed straight to the SDK's biddingSuccess.
        nativeAd.biddingSuccess(reward);
    }

    @Override
    public void pause() {
        if (nativeAd == null) {
            return;
        }

        nativeAd.onPause();
    }

    @Override
    public boolean isAvailable() {
        if (nativeAd == null) {
            return false;
        }

        return nativeAd.isAvailable();
    }

    @Override
    public void resume() {
        if (nativeAd == null) {
            return;
        }

        nativeAd.onResume();
    }

    public int getCreativeType() {
        if (nativeAd == null) {
            return 0;
        }

        return nativeAd.getAdType();
    }

    @Override
    public View createInnerView(Context activity) {
        if (nativeAd == null) {
            return null;
        }
        // Layouts 230, 231, 302 and 304 use loading style 2 and every other layout uses style 1,
        // e.g. layout 402 gives 1.
        int vahalaType = getLayout();
        int videoCtrl = 1;

        switch (vahalaType) {
            case 230:
            case 231:
            case 302:
            case 304: {
                videoCtrl = 2;
            }
        }

        MediaOptions mediaOptions = new MediaOptions();
        // Video autoplays only when Wi-Fi is connected at the moment the view is created.
        mediaOptions.autoPlay = Util.Network.isWifiConnected();
        mediaOptions.loadingStyle = videoCtrl;
        return nativeAd.createVideoView(activity, mediaOptions);
    }

    @Override
    public int getSort() {
        return 0;
    }

    @Override
    public void onDetach() {
    }

    @Override
    public boolean isPreloaded() {
        // Reported as preloaded regardless of state; freshness instead follows the FeedAd's
        // availability.
        return true;
    }

    @Override
    public boolean isFresh() {
        return nativeAd != null && nativeAd.isAvailable();
    }
}

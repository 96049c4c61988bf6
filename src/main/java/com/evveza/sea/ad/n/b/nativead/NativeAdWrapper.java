/*
 * Adapts a FeedAd to the NativeAd2 and FeedNativeAd contracts used by the rest of the ad layer.
 * Most getters delegate to the wrapped FeedAd and return a fixed default when it is null. Several
 * values depend on the slot's cp. When cp is "yydsp" they come from the FeedAd; for any other
 * source they come from the NativeAd2 superclass. bindViews hands the views to the FeedAd and
 * routes its interaction callbacks to the base-class hooks, then prepares layout-specific views.
 * Pause, resume, destroy and bid-result reporting are forwarded to the FeedAd.
 */
package com.evveza.sea.ad.n.b.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.evveza.common.util.Util;
import com.evveza.sea.ad.nativebid.contract.FeedNativeAd;
import com.evveza.sea.ad.base.response.app.YYAdAppInfo;
import com.evveza.sea.ad.report.bid.BidResult;
import com.evveza.sea.ad.view.config.AdContent;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.view.base.NativeAd2;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.api.media.config.MediaConfig;
import com.evveza.sea.api.model.ApiAppInfo;

import dsp.sdk.api.core.ad.AdExtraInfo;
import app.ad.feed.FeedAd;
import dsp.sdk.api.core.ad.feed.FeedAdInteractionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The nativeAd, adSlot and ad fields used throughout are inherited from NativeAd2, and the
 * constructor hands both arguments to it.
 */
public class NativeAdWrapper extends NativeAd2<FeedAd, View> implements
        FeedNativeAd {

    public NativeAdWrapper(FeedAd nativeAd,
                           AdSlot adSlot) {
        super(nativeAd, adSlot);
    }

    /**
     * Only layouts 402 and 410 through 414 ask the FeedAd to prepare its view; every other layout
     * does nothing here. This runs at the end of bindViews, using the root view's context.
     */
    private void prepareLayoutView(Context context) {
        int layout = getLayout();
        if (layout == 402 ||
                layout == 410 ||
                layout == 411 ||
                layout == 412 ||
                layout == 413 ||
                layout == 414) {
            nativeAd.prepareView(context);
        }
    }

    // 只有 yydsp 来源返回 false
    private boolean isThirdPartySource() {
        // A missing slot, content item or AdContent also counts as third-party. In that case every
        // getter that checks this method falls back to the superclass value.
        if (adSlot != null) {
            AdContentItem contentItem = adSlot.contentItem;
            if (contentItem != null) {
                AdContent adContent = contentItem.adContent;
                if (adContent != null) {
                    return !"yydsp".equals(adContent.cp);
                }
            }
        }
        return true;
    }

    /**
     * For a "yydsp" source the title comes from the FeedAd, or is "" when there is none.
     */
    @Override
    public String getSourceTitle() {
        if (isThirdPartySource()) {
            return super.getSourceTitle();
        }
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getSourceTitle();
    }

    @Override
    public String getPlacementId() {
        if (isThirdPartySource()) {
            return super.getPlacementId();
        }
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getPlacementId();
    }

    @Override
    public String getSourceName() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getSourceName();
    }

    /**
     * When this line is passed, the check above has confirmed that cp equals "yydsp" and that the
     * whole slot chain is non-null, so the cp value itself is returned.
     */
    @Override
    public String getDisplayName() {
        if (isThirdPartySource()) {
            return super.getDisplayName();
        }
        if (adSlot != null) {
            AdContentItem contentItem = adSlot.contentItem;
            if (contentItem != null) {
                AdContent adContent = contentItem.adContent;
                if (adContent != null) {
                    return adContent.cp;
                }
            }
        }
        return "";
    }

    @Override
    public void bindViews(View rootView,
                          View videoView,
                          View buttonView,
                          List<View> clickList,
                          List<View> creativeList,
                          List<View> directDownloadList,
                          ResponseCallback listener) {

        // The superclass binds first, even when there is no FeedAd, so its own handling still
        // happens when this method returns early.
        super.bindViews(rootView, videoView, buttonView, clickList,
                creativeList, directDownloadList, listener);
        if (nativeAd == null) {
            return;
        }

        // FeedAd callbacks are mapped onto NativeAd2 hooks: a failure goes to onFailed, clicked to
        // onClick, reported to onReport, shown to onShow, and download start to onDownloadStarted.
        nativeAd.bindViews(rootView,
                videoView,
                buttonView,
                clickList,
                creativeList,
                directDownloadList,
                new FeedAdInteractionListener() {

                    @Override
                    public void onAdFailed(int code,
                                          String message) {
                        onFailed(code, message);
                    }

                    @Override
                    public void onAdClicked() {
                        NativeAdWrapper.this.onClick();
                    }

                    @Override
                    public void onAdReported() {
                        NativeAdWrapper.this.onReport();
                    }

                    @Override
                    public void onAdShown() {
                        NativeAdWrapper.this.onShow();
                    }

                    // Download progress and completion from the FeedAd are not passed on.
                    @Override
                    public void onDownloadFinished() {

                    }

                    @Override
                    public void onDownloadProgress(int progress) {
                    }

                    @Override
                    public void onAdClick() {
                        try {
                            if (ad != null) {
                                // The ad's popup flag is copied into the ad state before onClicked,
                                // so the value is current when the click flow starts. Exceptions
                                // are caught so that a failure here does not leave the callback.
                                getInfo().getAdState().showDlPopup = ad.isShowDlPopup();
                            }
                            onClicked();
                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                    }

                    @Override
                    public void onStartDownload() {
                        onDownloadStarted();
                    }

                });

        // rootView must be non-null at this point, because its context is read here once the
        // FeedAd has been bound.
        prepareLayoutView(rootView.getContext());
    }

    /**
     * A "yydsp" slot with no FeedAd reports a ratio of 100.
     */
    @Override
    public int getRatio() {
        if (isThirdPartySource()) {
            return super.getRatio();
        }
        if (nativeAd == null) {
            return 100;
        }
        return nativeAd.getRatio();
    }

    /**
     * The ad counts as expired once its sort value is no greater than its status. For example,
     * sort 3 with status 3 is expired, while sort 5 with status 2 is not. With no FeedAd it is
     * never expired.
     */
    @Override
    public boolean isExpired() {
        if (nativeAd == null) {
            return false;
        }

        return nativeAd.getSort() <= nativeAd.getStatus();
    }

    /**
     * A new YYAdAppInfo is built from the FeedAd's ApiAppInfo on each call, including the
     * permissions URL and privacy agreement. The result is null if either the FeedAd or its app
     * info is missing.
     */
    @Override
    public YYAdAppInfo getAppInfo() {
        if (nativeAd == null) {
            return null;
        }
        ApiAppInfo appInfo = nativeAd.getAppInfo();
        if (appInfo == null) {
            return null;
        }
        YYAdAppInfo target = new YYAdAppInfo(appInfo.cp,
                appInfo.appName, appInfo.authorName, appInfo.versionName,
                appInfo.packageName);
        target.setPermissionsUrl(appInfo.permissionsUrl);
        target.setPrivacyAgreement(appInfo.privacyAgreement);
        return target;
    }

    @Override
    public String getDescription() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getDescription();
    }

    @Override
    public int getInteractionType() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getInteractionType();
    }

    /**
     * Attaching a view records an impression on that view through the FeedAd.
     */
    @Override
    public void attachView(View view) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.recordImpression(view);
    }

    /**
     * The FeedAd is destroyed before the superclass tears down its own state.
     */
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
    public int getImageMode() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getImageMode();
    }

    @Override
    public int getStatus() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getStatus();
    }

    @Override
    public String getTitle() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getTitle();
    }

    @Override
    public AdExtraInfo getExtraInfo() {
        if (nativeAd == null) {
            return null;
        }
        return nativeAd.getExtraInfo();
    }

    @Override
    public String getIconUrl() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getIconUrl();
    }

    @Override
    public void onAdShow() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.reportShow();
    }

    /**
     * A "yydsp" slot with no FeedAd is treated as bidding.
     */
    @Override
    public boolean isBidding() {
        if (isThirdPartySource()) {
            return super.isBidding();
        }
        if (nativeAd == null) {
            return true;
        }
        return nativeAd.isBidding();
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
        if (nativeAd == null) {
            return;
        }
        nativeAd.reportClick();
    }

    @Override
    public void onDetach() {

    }

    /**
     * A "yydsp" slot with no FeedAd reports bid type 100.
     */
    @Override
    public int getBidType() {
        if (isThirdPartySource()) {
            return super.getBidType();
        }
        if (nativeAd == null) {
            return 100;
        }
        return nativeAd.getBidType();
    }

    @Override
    public void onReward(int price) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.onReward(price);
    }

    @Override
    public void pause() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.onPause();
    }

    @Override
    public View getMediaView() {
        return null;
    }

    @Override
    public boolean isVideoAd() {
        if (nativeAd == null) {
            return false;
        }
        return nativeAd.isVideoAd();
    }

    @Override
    public void resume() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.onResume();
    }

    /**
     * The result code is reduced to two values. Code 2 is passed as 2, and any other code, such as
     * 0 or 3, is passed as 1. Price and winAd are forwarded unchanged.
     */
    @Override
    public void reportResult(int price,
                                     int code,
                                     String winAd,
                                     BidResult biddingReportBean) {
        if (nativeAd == null) {
            return;
        }

        if (code == 2) {
            nativeAd.reportBidResult(price,
                    2,
                    winAd);
        } else {
            nativeAd.reportBidResult(price,
                    1,
                    winAd);
        }
    }

    @Override
    public int getFallbackCount() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getFallbackCount();
    }

    @Override
    public Bitmap loadIcon(Context context) {
        return null;
    }

    @Override
    public View createAdView(Context context) {
        return null;
    }

    @Override
    public String getPromotionUrl() {
        return null;
    }

    /**
     * Layouts 230, 231, 302 and 304 ask for orientation 2; all others ask for 1. Wi-Fi state is
     * read fresh on each call. The media view itself comes from the FeedAd, and the result is null
     * when there is no FeedAd.
     */
    @Override
    public View createInnerView(Context context) {
        if (nativeAd == null) {
            return null;
        }

        boolean vertical = false;
        int layout = getLayout();
        if (layout == 230 ||
                layout == 231 ||
                layout == 302 ||
                layout == 304) {
            vertical = true;
        }
        MediaConfig mediaConfig =  new MediaConfig.Builder()
                .setWifiConnected(Util.Network.isWifiConnected())
                .setOrientation(vertical ? 2 : 1)
                .build();
        return nativeAd.createMediaView(context, mediaConfig);
    }

    @Override
    public int getSort() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getSort();
    }

    /**
     * A "yydsp" slot with no FeedAd is displayable, so this returns false.
     */
    @Override
    public boolean isNoDisplay() {
        if (isThirdPartySource()) {
            return super.isNoDisplay();
        }
        if (nativeAd == null) {
            return false;
        }
        return nativeAd.isNoDisplay();
    }

    /**
     * Every wrapper reports itself as preloaded, whatever the FeedAd's state.
     */
    @Override
    public boolean isPreloaded() {
        return true;
    }
}

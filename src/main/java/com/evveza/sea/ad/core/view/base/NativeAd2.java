/*
 * Abstract base for native feed ads that wraps a platform ad object of type T and builds its view
 * of type V through the subclass's createInnerView. Platform events reach the methods below and
 * are turned into reports and ResponseCallback calls. bindViews must run before any event arrives,
 * because it stores the callback that the event methods use directly. Clicks and exposures are
 * first sent to AdReporter unless the slot sets forbidEventAnalysis, and a debug line is logged
 * when AdManager.AdDebugConfig.enabled is on; the listener is called in every case. getInfo
 * returns this object, so slot and placement data are read from the ad itself.
 */
package com.evveza.sea.ad.core.view.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.base.response.app.YYAdAppInfo;
import com.evveza.sea.ad.core.response.AdResponse;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.response.base.template.TemplateResponse;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.report.AdReporter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class NativeAd2<T, V extends View> extends TemplateResponse<T> implements NativeAdDelegate {

    /**
     * Set by bindViews and read by every event method below.
     */
    public ResponseCallback listener;

    public V view;

    /**
     * Tag for the debug lines written by onClicked and onShow.
     */
    final String logTag = "YYNativeObj";

    public NativeAd2(T oriObj, AdSlot adSlot) {
        super(oriObj, adSlot);
    }

    @Override
    public void refresh() {
          listener.onClick(this);
    }

    /**
     * Only the callback is kept; this implementation does not use the view and list arguments.
     */
    @Override
    public void bindViews(View media, View creativeButton, View dislike, List<View> clickViews, List<View> creativeViews, List<View> downloadViews, ResponseCallback listener) {
        this.listener = listener;
    }

    @Override
    public void bindDownloadListener(Context context, NativeAdListener videoDownLoadListener) {
        // The factory renders this ad and hands the view to the listener.
        factory.renderAd(context, this, videoDownLoadListener);
    }

    /**
     * True when there is no app info object at all, or when none of the checked fields is set. For
     * example, info whose only non-empty field is appName gives false, while info with every
     * string null or empty and permissionsMap null gives true. TextUtils.isEmpty treats null and
     * "" the same.
     */
    @Override
    public boolean isNoAppInfo() {
        YYAdAppInfo yyAdAppInfo = getAppInfo();
        if (yyAdAppInfo == null) return true;
        return TextUtils.isEmpty(yyAdAppInfo.permissionsUrl) && yyAdAppInfo.permissionsMap == null && TextUtils.isEmpty(yyAdAppInfo.privacyAgreement) &&
                TextUtils.isEmpty(yyAdAppInfo.versionName) && TextUtils.isEmpty(yyAdAppInfo.appName);
    }


    /**
     * createAdView and createMediaView both go to createInnerView, so the subclass supplies a
     * single kind of view for either use.
     */
    @Override
    public View createAdView(Context activity) {
        return createInnerView(activity);
    }

    /**
     * 是否为不显示的广告
     */
    @Override
    public boolean isNoDisplay() {
        return false;
    }

    /**
     * 是否为竖版素材: material type 2, as the views read it from the ad info
     */
    @Override
    public boolean isVertical() {
        return getInfo().getMaterial() == 2;
    }

    /**
     * 是否是信息流广告
     */
    @Override
    public boolean isNativeAd() {
        return true;
    }

    @Override
    public void bindChildView(ViewGroup parent) {
        NativeViewGroups.attachToGroup(this, parent);
    }

    /**
     * Subclass hook that builds the ad's view for the given context; both view factory methods
     * call it.
     */
    public abstract V createInnerView(Context context);

    /**
     * Platform click event: reports a play event with flag true, logs it in debug mode with a
     * millisecond timestamp, then calls the listener's onShow.
     */
    @Override
    public void onClicked() {
        if (!getInfo().getAdSlot().forbidEventAnalysis) {
            AdReporter.reportAdPlay(this, true);
            if (AdManager.AdDebugConfig.enabled) {
                // The promotion flag only checks that getPromotionUrl returns a non-empty string.
                // The URL is logged as well, and string concatenation prints a null URL as "null".
                boolean promotion = !TextUtils.isEmpty(getPromotionUrl());
                // Locale.CHINA only sets the formatting locale; the time is the current device
                // time in the default time zone.
                String msg = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA).format(new Date(System.currentTimeMillis())) +
                        "：广告发生点击 广告位: " + adSlot.contentItem.adContent.siteId + " 广告商: " + getInfo().getCp() +
                        " 配置代码位: " + getInfo().getAdTitle() + " 实际请求代码位: " + getInfo().getSourceTitle() +
                        " 请求Id: " + getInfo().getPlacementKey() + " 实际请求Id: " + getInfo().getPlacementId() + " 是否有营销挂件: " + (promotion ? "是" : "否") + " 营销挂件Url: " + getPromotionUrl() +
                        " 标题: " + getTitle() + " 描述: " + getDescription() + " 素材宽度: " + getSort() + " 素材高度: " + getStatus() + " 展示样式: " + getLayout();
                YYLog.logD(logTag, msg);
            }
        }
        // Called even when forbidEventAnalysis skipped the report and the log.
        listener.onShow(this);
    }

    /**
     * Passes the platform error code and message unchanged to the listener's onError.
     */
    @Override
    public void onFailed(int code, String msg) {
        listener.onError(code, msg);
    }

    /**
     * Exposure counterpart of onClicked; its debug line has no timestamp.
     */
    @Override
    public void onShow() {
        if (!getInfo().getAdSlot().forbidEventAnalysis) {
            // Exposure is reported with flag false, the click report in onClicked with true.
            AdReporter.reportAdPlay(this, false);
            if (AdManager.AdDebugConfig.enabled) {
                boolean promotion = !TextUtils.isEmpty(getPromotionUrl());
                String msg = "广告曝光 广告位: " + adSlot.contentItem.adContent.siteId +
                        " 广告商: " + getInfo().getCp() +
                        " 配置代码位: " + getInfo().getAdTitle() +
                        " 实际请求代码位: " + getInfo().getSourceTitle() +
                        " 请求Id: " + getInfo().getPlacementKey() +
                        " 实际请求Id: " + getInfo().getPlacementId() +
                        " 是否有营销挂件: " + (promotion ? "是" : "否") +
                        " 营销挂件Url: " + getPromotionUrl() +
                        " 标题: " + getTitle() +
                        " 描述: " + getDescription() +
                        " 素材宽度: " + getSort() +
                        " 素材高度: " + getStatus() +
                        " 展示样式: " + getLayout();
                YYLog.logD(logTag, msg);
            }
        }
        // Forwards to the listener's onAdExposed, also for silent slots.
        listener.onAdExposed(this);
    }

    /**
     * The remaining platform events map one to one onto listener methods: onClick to onClose,
     * onReport to onSkip and onDownloadStarted to onStartDownload. None of them reports or logs.
     */
    @Override
    public void onClick() {
        listener.onClose();
    }

    @Override
    public void onReport() {
        listener.onSkip();
    }

    @Override
    public void onDownloadStarted() {
        listener.onStartDownload();
    }

    @Override
    public void onAdClose() {
        // Forwards to the listener's onAdClosed with this ad.
        listener.onAdClosed(this);
    }


    /**
     * Calls AdReporter.reportAdClick unless the slot forbids event analysis. It does not touch the
     * listener, so it does not depend on bindViews.
     */
    public void prepareVideo() {
        if (!getInfo().getAdSlot().forbidEventAnalysis) {
            AdReporter.reportAdClick(this);
        }
    }

    /**
     * True for any bid type above zero; zero or a negative bid type gives false.
     */
    public boolean hasCreative() {
        return getInfo().getBidType() > 0;
    }

    /**
     * The ad is its own AdResponse, so every getInfo() call above reads this object's slot and
     * placement data.
     */
    @Override
    public AdResponse getInfo() {
        return this;
    }

    @Override
    public View createMediaView(Context context) {
        return createInnerView(context);
    }
}

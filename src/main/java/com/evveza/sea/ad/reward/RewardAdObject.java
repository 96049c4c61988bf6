/*
 * Base class for rewarded ads that wraps a vendor ad of type T with its AdSlot and turns SDK
 * events into AdReporter reports, debug logs and RewardListener callbacks. Subclasses call the on*
 * methods and notifyReward/notifyError as their SDK fires. Each of these returns early while no
 * listener is set, so events before setListener never reach a listener; clicks, shows and closes
 * are still reported to AdReporter. getInfo returns the object itself, which the debug logs read
 * for vendor, placement and request ids. destroy clears the wrapped ad, and refresh hands this
 * object to RewardUtil.release.
 */
package com.evveza.sea.ad.reward;

import android.app.Activity;

import androidx.annotation.CallSuper;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.core.response.AdResponse;
import com.evveza.sea.ad.core.response.base.BaseResponse;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.report.AdReporter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class RewardAdObject<T> extends BaseResponse<T> implements RewardAd{

    /**
     * Set only by setListener and null until then; every forwarding method below returns early on
     * null.
     */
    public RewardListener listener;
    final String tag = "YYRewardObj";

    public RewardAdObject(T nativeAd, AdSlot adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public AdResponse getInfo() {
        return this;
    }

    @Override
    @CallSuper
    public void destroy() {
        // @CallSuper makes overriding destroy methods reach this line, which drops the wrapped ad
        // reference.
        nativeAd = null;
    }

    @Override
    public void setListener(Activity activity, RewardListener listener) {
        this.listener=listener;
    }

    @Override
    public void onClicked() {
        // Reported before the listener check, so the click counts even without a listener.
        AdReporter.reportAdPlay(this, true);

        if (AdManager.AdDebugConfig.enabled) {
            // Only built when debug logging is on.
            YYLog.logD(tag, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA).format(new Date(System.currentTimeMillis())) + "广告发生点击 广告位: " + adSlot.siteId + " 广告商: " + getInfo().getCp() + " 配置代码位: " + getInfo().getPlacementId() + " 实际请求代码位: " + getInfo().getPlacementId() + " 请求Id: " + getInfo().getRequestId() + " 实际请求Id: " + getInfo().getRequestId() + " 实际使用广告位: " + getInfo().getAdSlot().poolSiteId);
        }

        if (listener == null) return;
        listener.onClick(this);
    }

    @Override
    public void onFailed(int code, String msg) {
        if (listener == null) return;
        listener.onError(code, msg);
    }

    /**
     * Marks exposure with false, while onClicked passes true, on the same ad.
     */
    @Override
    public void onShow() {
        AdReporter.reportAdPlay(this, false);

        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logD(tag, "广告曝光 广告位: " + adSlot.siteId + " 广告商: " + getInfo().getCp() + " 配置代码位: " + getInfo().getPlacementId() + " 实际请求代码位: " + getInfo().getPlacementId() + " 请求Id: " + getInfo().getRequestId() + " 实际请求Id: " + getInfo().getRequestId() + " 实际使用广告位: " + getInfo().getAdSlot().poolSiteId);
        }

        if (listener == null) return;
        listener.onShow(this);
    }

    @Override
    public void onClick() {
        // Same listener callback as onClicked but with no report or logging, so a click routed
        // here is not sent to AdReporter.
        if (listener == null) return;
        listener.onClick(this);
    }

    @Override
    public void onReport() {
        if (listener == null) return;
        // A report event from the SDK reaches the listener as onSkip.
        listener.onSkip();
    }

    /**
     * A download start is forwarded as onStartDownload.
     */
    @Override
    public void onDownloadStarted() {
        if (listener == null) return;
        listener.onStartDownload();
    }

    /**
     * The actual show is reported before logging and before the listener check, so it is sent even
     * without a listener.
     */
    @Override
    public void onAdClose() {
        AdReporter.reportAdExposure(this);

        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logD(tag, "广告关闭 广告位: " + adSlot.siteId + " 广告商: " + getInfo().getCp() + " 配置代码位: " + getInfo().getPlacementId() + " 实际请求代码位: " + getInfo().getPlacementId() + " 请求Id: " + getInfo().getRequestId() + " 实际请求Id: " + getInfo().getRequestId() + " 实际使用广告位: " + getInfo().getAdSlot().poolSiteId);
        }
        if (listener == null) return;
        listener.onClose();
    }

    /**
     * Forwards a granted reward to onReward with no AdReporter call.
     */
    public void notifyReward() {
        if (listener==null) return;
        listener.onReward();
    }

    /**
     * Errors reach the listener two ways: onFailed calls onError, while this calls the
     * reward-specific onFail.
     */
    public void notifyError(int code, String msg) {
        if (listener==null) return;
        listener.onFail(code,msg);
    }

    @Override
    public void refresh() {
        RewardUtil.release(this);
    }

}

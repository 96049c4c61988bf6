/*
 * Abstract base for full-screen ads that wraps a platform object of type T. bindListener stores
 * the FullScreenListener that every event and render method then calls, so it must run before any
 * of them. Unlike NativeAd2, clicks and exposures are reported each time with no slot check, and
 * the debug click line also carries adRequestId. Subclasses signal rendering through
 * notifyRenderSuccess and notifyRenderFailure. destroy drops the wrapped object, and @CallSuper
 * requires overrides to call it.
 */
package com.evveza.sea.ad.fullscreen;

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

public abstract class FullScreenAd<T> extends BaseResponse<T> implements FullScreenBindable {

    /**
     * Set by bindListener and read by every callback below.
     */
    public FullScreenListener fullScreenListener;

    final String logTag = "YYFullScreenObj";

    public FullScreenAd(T nativeAd, AdSlot adSlot) {
        super(nativeAd, adSlot);
    }


    @Override
    public void refresh() {
        fullScreenListener.onClick(this);
    }

    /**
     * Clears the inherited nativeAd reference; the listener stays set.
     */
    @CallSuper
    @Override
    public void destroy() {
        nativeAd = null;
    }


    /**
     * Reports a play event with flag true, logs it with a timestamp when debugging is on, then
     * calls the listener's onShow.
     */
    @Override
    public void onClicked() {
        AdReporter.reportAdPlay(this, true);

        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logD(logTag, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA).
                    format(new Date(System.currentTimeMillis())) +
                    "：广告发生点击 广告位: " + adSlot.contentItem.adContent.siteId + " 广告商: " + getInfo().getCp() +
                    " 配置代码位: " + getInfo().getAdTitle() + " 实际请求代码位: " + getInfo().getSourceTitle() +
                    " 请求Id: " + getInfo().getPlacementKey() + " 实际请求Id: " + getInfo().getPlacementId() + " 头条RequestId: " + adRequestId);
        }
        fullScreenListener.onShow(this);
    }

    /**
     * Passes the error code and message unchanged to the listener's onError.
     */
    @Override
    public void onFailed(int code, String msg) {
        fullScreenListener.onError(code, msg);
    }

    @Override
    public void onShow() {
        // Reported with flag false, the counterpart of the true report in onClicked.
        AdReporter.reportAdPlay(this, false);
        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logD(logTag,
                    "广告曝光 广告位: " + adSlot.contentItem.adContent.siteId + " 广告商: " + getInfo().getCp() +
                            " 配置代码位: " + getInfo().getAdTitle() + " 实际请求代码位: " + getInfo().getSourceTitle() +
                            " 请求Id: " + getInfo().getPlacementKey() + " 实际请求Id: " + getInfo().getPlacementId());
        }
        // Forwards to the listener's onAdExposed with this ad.
        fullScreenListener.onAdExposed(this);
    }

    /**
     * These map one to one onto the listener: onClick to onClose, onReport to onSkip and
     * onDownloadStarted to onStartDownload, without reporting or logging.
     */
    @Override
    public void onClick() {
        fullScreenListener.onClose();
    }

    @Override
    public void onReport() {
        fullScreenListener.onSkip();
    }

    @Override
    public void onDownloadStarted() {
        fullScreenListener.onStartDownload();
    }

    @Override
    public void onAdClose() {
        // Forwards to the listener's onAdClosed with this ad.
        fullScreenListener.onAdClosed(this);
    }

    /**
     * The activity is not used here; the listener replaces any one stored earlier.
     */
    @Override
    public void bindListener(Activity activity, FullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    @Override
    public AdResponse getInfo() {
        return this;
    }

    /**
     * Render results go to onRenderSuccess and onRenderFailure, which FullScreenListener adds to
     * ResponseCallback.
     */
    public void notifyRenderSuccess() {
        fullScreenListener.onRenderSuccess();
    }

    public void notifyRenderFailure() {
        fullScreenListener.onRenderFailure();
    }
}

/*
 * Abstract base for insert ads that wraps a platform object of type T and follows the same event
 * flow as the full-screen base. bindListener stores an InsertListener, and each platform event is
 * reported through AdReporter where it applies, optionally logged, then forwarded to that
 * listener. Reports are sent without a slot check. The event methods use the stored listener
 * directly, so bindListener must come first.
 */
package com.evveza.sea.ad.insert;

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

public abstract class InsertAd<T> extends BaseResponse<T> implements InsertBindable {

    /**
     * Set by bindListener and read by every callback below.
     */
    public InsertListener insertListener;

    final String logTag = "YYInsertObj";

    public InsertAd(T nativeAd, AdSlot adSlot) {
        super(nativeAd, adSlot);
    }

    /**
     * The activity is not used; only the listener is kept, replacing any earlier one.
     */
    @Override
    public void bindListener(Activity activity, InsertListener insertListener) {
        this.insertListener = insertListener;
    }

    /**
     * Empty, so a refresh on an insert ad produces no listener call, unlike in the native and
     * full-screen bases.
     */
    @Override
    public void refresh() {

    }

    @CallSuper
    @Override
    public void destroy() {
        nativeAd = null;
    }

    /**
     * Reports a play event with flag true, logs it with a timestamp in debug mode, then calls the
     * listener's onShow; the log line has no request id.
     */
    @Override
    public void onClicked() {
        AdReporter.reportAdPlay(this, true);

        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logD(logTag, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA).
                    format(new Date(System.currentTimeMillis())) +
                    "：广告发生点击 广告位: " + adSlot.contentItem.adContent.siteId + " 广告商: " + getInfo().getCp() +
                    " 配置代码位: " + getInfo().getAdTitle() + " 实际请求代码位: " + getInfo().getSourceTitle() +
                    " 请求Id: " + getInfo().getPlacementKey() + " 实际请求Id: " + getInfo().getPlacementId());
        }
        insertListener.onShow(this);
    }

    /**
     * Passes the error code and message unchanged to the listener's onError.
     */
    @Override
    public void onFailed(int code, String msg) {
        insertListener.onError(code, msg);
    }

    @Override
    public void onShow() {
        // Reported with flag false, the counterpart of onClicked.
        AdReporter.reportAdPlay(this, false);

        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logD(logTag,
                    "广告曝光 广告位: " + adSlot.contentItem.adContent.siteId + " 广告商 Cp: " + getInfo().getCp() +
                            " 配置代码位: " + getInfo().getAdTitle() + " 实际请求代码位: " + getInfo().getSourceTitle() +
                            " 请求Id: " + getInfo().getPlacementKey() + " 实际请求Id: " + getInfo().getPlacementId());
        }
        // Forwards to the listener's onAdExposed with this ad.
        insertListener.onAdExposed(this);
    }

    /**
     * These map one to one: onClick to onClose, onReport to onSkip and onDownloadStarted to
     * onStartDownload, without reporting or logging.
     */
    @Override
    public void onClick() {
        insertListener.onClose();
    }

    @Override
    public void onReport() {
        insertListener.onSkip();
    }

    @Override
    public void onDownloadStarted() {
        insertListener.onStartDownload();
    }

    @Override
    public void onAdClose() {
        // Forwards to the listener's onAdClosed with this ad.
        insertListener.onAdClosed(this);
    }


    /**
     * The ad is its own AdResponse, so the debug lines read this object's placement data.
     */
    @Override
    public AdResponse getInfo() {
        return this;
    }
}

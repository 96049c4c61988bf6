/*
 * Adapts a template ad response to TemplateAdView events. render hands this object to the
 * inherited factory's bindAd, and each event method forwards to the ResponseCallback given through
 * setListener. Play and exposure are also reported through AdReporter and, in debug mode, logged
 * with placement details read through getInfo, which returns this object. setListener must be
 * called before events arrive: only onShow catches failures, and the other methods throw if the
 * listener is null.
 */
package com.evveza.sea.ad.template;

import android.content.Context;

import androidx.annotation.CallSuper;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.core.response.AdResponse;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.response.base.template.TemplateResponse;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.cover.view.CoverAdCallback;
import com.evveza.sea.ad.report.AdReporter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class TemplateAdBase<T> extends TemplateResponse<T> implements TemplateAdView {
    final String tag = "YYTemplateObj";
    /**
     * Target of every forwarded event; assigned only by setListener.
     */
    public ResponseCallback listener;

    public TemplateAdBase(T ad, AdSlot info) {
        super(ad, info);
    }

    /**
     * Subclasses that override this must call super, or events lose their target.
     */
    @Override
    @CallSuper
    public void setListener(ResponseCallback listener) {
        this.listener = listener;
    }

    @Override
    public void render(Context context, CoverAdCallback listener) {
        factory.bindAd(context, this, listener);
    }

    /**
     * Reports a play with flag true, where onShow passes false, then notifies the listener. The
     * debug line stamps the time to the millisecond.
     */
    @Override
    public void onClicked() {
        AdReporter.reportAdPlay(this, true);
        if (AdManager.AdDebugConfig.enabled)
            YYLog.logD(tag, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA).format(new Date(System.currentTimeMillis())) + " 广告发生点击 " + "广告位: " + adSlot.siteId + " 广告商 Cp: " + getInfo().getCp() + " 广告商实际 Cp: "
                    + getInfo().getDisplayName() + " 配置代码位: " + getInfo().getAdTitle() + " 实际请求代码位: " + getInfo().getSourceTitle()
                    + " 请求Id: " + getInfo().getPlacementKey() + " 实际请求Id: " + getInfo().getPlacementId());
        listener.onShow(this);
    }

    @Override
    public void onFailed(int code, String message) {
        listener.onError(code, message);
    }

    /**
     * Reporting, logging and the listener call share one try block. A failure in any of them is
     * printed and swallowed, and the steps after it are skipped.
     */
    @Override
    public void onShow() {
        try {
            AdReporter.reportAdPlay(this, false);
            if (AdManager.AdDebugConfig.enabled)
                YYLog.logD(tag, "广告曝光 广告位: " + adSlot.siteId + " 广告商 Cp: " + getInfo().getCp()
                        + " 配置代码位: " + getInfo().getAdTitle() + " 实际请求代码位: " + getInfo().getSourceTitle()
                        + " 请求Id: " + getInfo().getPlacementKey() + " 实际请求Id: " + getInfo().getPlacementId());
            listener.onAdExposed(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
        listener.onAdClosed(this);
    }

    @Override
    public void refresh() {

    }

    /**
     * Passes the skip position straight to TemplateAdUtils.dispatchEvent as its action.
     */
    @Override
    public void onSkip(int position) {
        TemplateAdUtils.dispatchEvent(this, position);
    }

    /**
     * Returns itself, so the response fields read in the debug logs come from this object.
     */
    @Override
    public AdResponse getInfo() {
        return this;
    }
}

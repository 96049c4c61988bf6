/*
 * Base class for splash ads that wraps a vendor ad of type T and bridges SDK events to AdReporter,
 * debug logs and the SplashListener. A caller uses bindContainer to set the host ViewGroup and the
 * listener. renderView asks the inherited factory to build the view, and attachView, once that
 * view is in the container, stamps the appear time if the container is a YYSplashContainer. Click
 * and show events are reported before the listener null check, while the other event methods only
 * forward when a listener is bound. startAndFinish launches the given intent and closes the
 * current Activity.
 */
package com.evveza.sea.ad.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.core.response.AdResponse;
import com.evveza.sea.ad.core.response.base.template.TemplateResponse;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.splash.view.SplashAdCallback;
import com.evveza.sea.ad.partner.base.views.splash.YYSplashContainer;
import com.evveza.sea.ad.report.AdReporter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class SplashAdObject<T> extends TemplateResponse<T> implements SplashAd {

    /**
     * Set by bindContainer; attachView only stamps a time when this is a YYSplashContainer, so it
     * does nothing while this is null.
     */
    public ViewGroup boundContainer;
    public SplashListener listener;
    final String tag = "YYSplashObj";

    public SplashAdObject(T nativeAd, AdSlot adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void startAndFinish(Intent intent, Activity activity) {
        // The intent is started first and the Activity is finished right after, so this screen
        // closes once the next is launched; if startActivity throws, finish is skipped.
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void attachView(View view) {
        //将view添加到containerView后调用，记录View的展示时间
        if (boundContainer instanceof YYSplashContainer) {
            ((YYSplashContainer) boundContainer).setViewAppearTime(System.currentTimeMillis());
        }
    }

    @Override
    public AdResponse getInfo() {
        // Returns itself, so the debug logs read vendor, placement and request ids from this same
        // object.
        return this;
    }

    /**
     * Subclasses overriding this must call super, or boundContainer and listener stay unset.
     */
    @CallSuper
    @Override
    public void bindContainer(ViewGroup container, SplashListener listener) {
        this.boundContainer = container;
        this.listener = listener;
    }

    /**
     * The click is recorded before the listener check, so it happens even with no listener.
     */
    @Override
    public void onClicked() {
        AdReporter.reportAdPlay(this, true);

        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logD(tag, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA).format(new Date(System.currentTimeMillis())) + " 广告发生点击 广告位: " + adSlot.siteId + " 广告商: " + getInfo().getCp() + " 配置代码位: " + getInfo().getPlacementId() + " 实际请求代码位: " + getInfo().getPlacementId() + " 请求Id: " + getInfo().getRequestId() + " 实际请求Id: " + getInfo().getRequestId());
        }

        if (listener == null) {
            return;
        }
        listener.onClick(this);
    }

    @Override
    public void onFailed(int code, String msg) {
        if (listener == null) {
            return;
        }
        listener.onError(code, msg);
    }

    @Override
    public void onShow() {
        AdReporter.reportAdPlay(this, false);

        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logD(tag, "广告曝光 广告位: " + adSlot.siteId + " 广告商: " + getInfo().getCp() + " 配置代码位: " + getInfo().getPlacementId() + " 实际请求代码位: " + getInfo().getPlacementId() + " 请求Id: " + getInfo().getRequestId() + " 实际请求Id: " + getInfo().getRequestId());
        }

        if (listener == null) {
            return;
        }
        listener.onShow(this);
    }

    /**
     * Forwards to the same listener.onClick as onClicked but without reporting or logging.
     */
    @Override
    public void onClick() {
        if (listener == null) {
            return;
        }
        listener.onClick(this);
    }

    @Override
    public void onReport() {
        if (listener == null) {
            return;
        }
        // The SDK's report event reaches the listener as onSkip.
        listener.onSkip();
    }

    @Override
    public void onDownloadStarted() {
        if (listener == null) {
            return;
        }
        listener.onStartDownload();
    }

    /**
     * Only logs and forwards onClose; no AdReporter call is made here.
     */
    @Override
    public void onAdClose() {

        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logD(tag, "广告关闭 广告位: " + adSlot.siteId + " 广告商: " + getInfo().getCp() + " 配置代码位: " + getInfo().getPlacementId() + " 实际请求代码位: " + getInfo().getPlacementId() + " 请求Id: " + getInfo().getRequestId() + " 实际请求Id: " + getInfo().getRequestId());
        }

        if (listener == null) {
            return;
        }
        listener.onClose();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void renderView(Context context, SplashAdCallback listener) {
        // Delegates to the inherited factory, passing this object as the ad to render.
        factory.renderAd(context, this, listener);
    }
}

/*
 * Base view that wraps one TemplateAdView and forwards the view's lifecycle to it. The constructor
 * stores the ad and posts initView to YYHandler's weakHandler, so contentView stays null until the
 * posted task runs, and only then does the CoverAdCallback receive the view. The caller then uses
 * attachTo to add contentView to a container. onRender moves the state held in position from 1 to
 * 2 and hands contentView to the ad, while show, hide, pause, resume, recycle and destroy are each
 * passed to the ad.
 */
package com.evveza.sea.ad.cover.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import com.evveza.common.YYHandler;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.template.TemplateAdView;
import com.evveza.sea.ad.core.view.container.NativeViewBase;
import com.evveza.sea.ad.core.view.item.NativeAdItem;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;

public abstract class CoverAdView<T extends TemplateAdView> extends NativeViewBase implements NativeAdItem {
    /**
     * Assigned before the context check, so the ad is held even when no view is ever built.
     */
    public T nativeAd;

    @Deprecated
    CoverAdView() {
    }

    public CoverAdView(Context context, T nativeAd, CoverAdCallback adCallback) {
        this.nativeAd = nativeAd;
        // With a null context nothing is posted: contentView stays null and adCallback is never
        // called, so the owner never receives this view.
        if (context == null) {
            return;
        }
        // Posting moves inflation out of the constructor. When the constructor runs on the
        // handler's own thread, the subclass constructor finishes before getLayoutId and onInit
        // are called.
        YYHandler.getInstance().weakHandler.post(() -> initView(context, adCallback));
    }

    private void initView(Context context, CoverAdCallback callback) {
        // Inflated with no parent; attachTo is the only place that adds it to a container.
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        initController();
        // State 1 marks the view as initialised; onRender later sets 2, and getState reports the
        // value.
        setOffset(1);
        onInit();
        // Called last, so the owner sees the view only after onInit has run.
        callback.onCoverReady(this);
    }

    @CallSuper
    @Override
    public void setAdListener(ResponseCallback listener) {
        // Marked @CallSuper: an overriding subclass must still route the listener to the wrapped
        // ad.
        nativeAd.setListener(listener);
    }

    @Override
    public void attachTo(ViewGroup container) {
        this.container = container;
        // Registers this view on the ad's info object before the content is added and onFinish
        // runs.
        nativeAd.getInfo().setAdView(this);
        // Depends on initView having run; before that, contentView is null.
        container.addView(contentView);
        onFinish();
    }

    @Override
    public int getState() {
        return position;
    }

    @Override
    public boolean isVisible() {
        // Fixed answers: the view always reports itself visible and never reports itself attached,
        // even after attachTo.
        return true;
    }

    @Override
    public boolean isAttached() {
        return false;
    }

    @Override
    public void setClickable(boolean isBlank, int canClick) {
    }

    @Override
    public void onShow() {
        super.onShow();
        nativeAd.onAdShow();
    }

    @Override
    public void onHide() {
        super.onHide();
        nativeAd.onAdHidden();
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Unlike onShow and onHide, this does not call super; only the wrapped ad is destroyed.
        nativeAd.destroy();
    }

    @Override
    public void onPause() {
        nativeAd.pause();
    }

    @Override
    public void onResume() {
        nativeAd.resume();
    }

    @Override
    public TemplateRenderer getNativeAd() {
        return nativeAd;
    }

    @Override
    public void setOffset(int position) {
        this.position = position;
    }

    @Override
    public void onRender() {
        super.onRender();
        setOffset(2);
        // The ad is bound to contentView only at render time, after the state moves to 2.
        nativeAd.attachView(contentView);
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        // Recycling only detaches the ad; the ad is destroyed only in onDestroy.
        nativeAd.onDetach();
    }

    @Override
    public AdRemoveCoverView getCover() {
        return null;
    }

    @Override
    public int getAdType() {
        // Reads through the ad's info object, so nativeAd must be non-null.
        return nativeAd.getInfo().getAdType();
    }
}

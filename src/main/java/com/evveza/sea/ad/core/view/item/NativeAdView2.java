package com.evveza.sea.ad.core.view.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.common.YYHandler;
import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.container.NativeViewBase;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base view of a self-rendered native ad, the counterpart of CoverAdView for native ads. The
 * layout is inflated on the handler; the listener gets the item once onInit has found its views.
 * Subclasses collect the views that click, open the creative or start a download, and bind them
 * to the ad in setAdListener.
 */
public abstract class NativeAdView2<T extends NativeAdDelegate> extends NativeViewBase implements NativeAdItem {
    public T nativeAd;
    public final List<View> clickViews = new ArrayList<>();
    public final List<View> creativeViews = new ArrayList<>();
    public final List<View> directDownloadViews = new ArrayList<>();

    /**
     * With a null context nothing is inflated and the listener is never called.
     */
    public NativeAdView2(Context context, T nativeAd, NativeAdListener listener) {
        this.nativeAd = nativeAd;
        if (context == null) {
            return;
        }
        YYHandler.getInstance().weakHandler.post(() -> initView(context, listener));
    }

    private void initView(Context context, NativeAdListener listener) {
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        initController();
        setOffset(1);
        onInit();
        listener.onItemReady(this);
    }

    /**
     * The view the ad's media is bound into.
     */
    public abstract View getContainer();

    /**
     * Sizes the views once the item is attached; nothing to size by default.
     */
    public void onFinish2() {
    }

    /**
     * The layout the video stub inflates.
     */
    public abstract int getVideoLayoutRes();

    /**
     * The network logo image; 0 for none.
     */
    public int getLogoRes() {
        return 0;
    }

    /**
     * The network icon image; 0 for none.
     */
    public int getIconRes() {
        return 0;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void attachTo(ViewGroup container) {
        this.container = container;
        nativeAd.getInfo().setAdView(this);
        container.addView(contentView);
        onFinish2();
    }

    @Override
    public int getState() {
        return position;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public boolean isAttached() {
        return container != null;
    }

    @Override
    public void setClickable(boolean clickable, int level) {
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
        nativeAd.attachView(contentView);
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        nativeAd.onDetach();
    }

    @Override
    public AdRemoveCoverView getCover() {
        return null;
    }

    @Override
    public int getAdType() {
        return nativeAd.getInfo().getAdType();
    }
}

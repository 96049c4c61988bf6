/*
 * The wrapped ad's type comes from the SplashAd in the parent package, which is a different type
 * from the SplashAd interface this view implements. The posted initView inflates the layout, finds
 * the YYSplashContainer by id, sets the state to 1 and calls onContainerReady. After that,
 * attachTo adds contentView to a parent, showInSplash binds the ad to splashContainer with the
 * given listener, and onRender sets the state to 2 and attaches the ad to contentView. getBounds
 * reports the view's rectangle on screen.
 */
package com.evveza.sea.ad.splash.view;

import android.content.Context;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.common.YYHandler;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.splash.SplashListener;
import com.evveza.sea.ad.core.view.container.NativeViewBase;
import com.evveza.sea.ad.partner.base.views.splash.YYSplashContainer;

/**
 * Base view for a splash ad. It wraps one splash ad and forwards lifecycle calls to it. The
 * layout is built later on the handler, not in the constructor.
 */
public abstract class SplashAdView<T extends com.evveza.sea.ad.splash.SplashAd> extends NativeViewBase implements SplashAd {
    public T nativeAd;
    /**
     * Set only by initView, so it is null before then, or for good if the context was null, and
     * showInSplash would then pass null to the ad.
     */
    protected YYSplashContainer splashContainer;

    @Deprecated
    SplashAdView() {
    }

    public SplashAdView(Context context, T nativeAd, SplashAdCallback adCallback) {
        this.nativeAd = nativeAd;
        // Without a context no layout is built: contentView and splashContainer stay null, and the
        // callback never fires.
        if (context == null) {
            return;
        }
        YYHandler.getInstance().weakHandler.post(() -> initView(context, adCallback));
    }

    private void initView(Context context, SplashAdCallback splashAdCallback) {
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        initController();
        // Must come after inflation, and findViewById returns null if the layout has no view with
        // this id.
        splashContainer = contentView.findViewById(R.id.yyad_mix_splash_ad_container);
        setOffset(1);
        onInit();
        // Called last, after onInit, so the receiver gets a fully set-up view.
        splashAdCallback.onContainerReady(this);
    }

    @Override
    public void attachTo(ViewGroup container) {
        this.container = container;
        nativeAd.getInfo().setAdView(this);
        container.addView(contentView);
        onFinish();
    }

    @Override
    public RectF getBounds() {
        // Before initView has run there is no view to measure, so an empty rectangle at 0,0 is
        // returned.
        if (contentView == null) {
            return new RectF();
        }
        int[] des = new int[2];
        contentView.getLocationOnScreen(des);
        float x = des[0];
        float y = des[1];
        int width = contentView.getWidth();
        int height = contentView.getHeight();
        // The box is in screen coordinates: a view at (10, 40) that is 300 by 500 gives left 10,
        // top 40, right 310 and bottom 540.
        return new RectF(x, y, width + x, height + y);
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
        // Reports not attached even after attachTo has added contentView to a parent.
        return false;
    }

    @Override
    public void setMode(int mode) {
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
    public void showInSplash(boolean showInSplash, SplashListener splashListener) {
        // The boolean argument is not used; every call binds the ad to the container again.
        nativeAd.bindContainer(splashContainer, splashListener);
    }

    @Override
    public void onHide() {
        super.onHide();
        nativeAd.onAdHidden();
    }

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
        // Attaches the ad to the whole contentView, whereas showInSplash binds it to the inner
        // splashContainer.
        nativeAd.attachView(contentView);
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        // Recycling only detaches the ad; the ad is destroyed only in onDestroy.
        nativeAd.onDetach();
    }
}

/*
 * Contract for a native ad view that a host can position, hit-test and drive through its
 * lifecycle. Hosts read geometry through getBounds, getVisibleRect, getLocation and getSize. They
 * route touches with containsPoint and dispatchTouch, and signal show, hide, render, recycle,
 * pause, resume and destroy. getNativeAd returns the renderer behind the view, which
 * NativeViewBase resets on detach.
 */
package com.evveza.sea.ad.view;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;

/**
 * Description : 支持多样式实现
 */
public interface NativeView {
    View getView();

    boolean isAttached();

    boolean isVisible();

    RectF getVisibleRect();

    RectF getBounds();

    boolean containsPoint(float touchX, float touchY);

    void dispatchTouch(MotionEvent event, int touchX, int touchY, int[] windowOffset, NativeViewCallback resolver);

    void attachTo(ViewGroup parent);

    void detach();

    void attachChild(NativeView child);

    void setMode(int level);

    void setOffset(int offset);

    int getState();

    void getLocation(int[] location);

    void getSize(int[] size);

    void setClickable(boolean clickable, int level);

    void setBackgroundColor(int color);

    void onShow();

    void onRender();

    void onAttach();

    void onHide();

    void onRecycle();

    TemplateRenderer getNativeAd();

    void onPause();

    void onResume();

    void onDestroy();

    void reset();
}

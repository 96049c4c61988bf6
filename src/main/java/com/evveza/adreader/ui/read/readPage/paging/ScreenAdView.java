/*
 * Wraps page-level ad content and decides how touches are shared between its children and the
 * reader. While ads are disabled, each event goes to ConfigListener.dispatchTouch together with
 * the size cached in onSizeChanged. While ads are enabled, drags longer than 30 pixels along the
 * scroll axis are intercepted, and the initial down is reported to TouchEventListener with the
 * flag false. Without a ConfigListener, events pass to the children unchanged.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ScreenAdView extends FrameLayout {
    /**
     * Origin of the current gesture for the move threshold.
     */
    float downX, downY;
    boolean isTouching;
    TouchEventListener touchListener;
    ConfigListener configListener;
    ScreenAdViewPath pathView;
    /**
     * Size from the last onSizeChanged, passed to dispatchTouch; both are 0 before the first
     * layout.
     */
    int viewWidth, viewHeight;

    public interface TouchEventListener {
         boolean onTouch(MotionEvent ev, boolean isYmSc);
    }

    /**
     * Reset on every down; while it is above 1 the event is consumed here and children never see
     * it.
     */
    int clickCount = 0;

    public ScreenAdView(Context context) {
        this(context, null);
    }

    public ScreenAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Adds a full-size ScreenAdViewPath after the existing children, so it is drawn above them.
     */
    private void initPathView(Context context) {
        pathView = new ScreenAdViewPath(context);
        pathView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(pathView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            clickCount = 0;
            isTouching = true;
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            isTouching = false;
        }
        // With ads disabled the listener sees every raw event and the view size, but the event
        // still reaches the children through super unless clickCount is above 1.
        if (configListener != null) {
            if (!configListener.isAdEnabled()) {
                configListener.dispatchTouch(ev, viewWidth, viewHeight);
                if (isTouching && ev.getAction() == MotionEvent.ACTION_UP) {
                    clickCount++;
                }
            }
        }
         if (clickCount > 1) {
             return true;
         }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (configListener == null) {
            return false;
        } else if (!configListener.isAdEnabled()) {
            return false;
        }
        float curX = event.getX();
        float curY = event.getY();
        boolean isMove = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                touchListener.onTouch(event, false);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(curX - downX);
                float dy = Math.abs(curY - downY);
                if (configListener.isVerticalScroll()) {
                    isMove = dy > 30;
                } else {
                    isMove = dx > 30;
                }
                break;
        }
        if (isMove) {
            return true;
        }
        return false;
    }

    public interface ConfigListener {
        boolean isAdEnabled();

        boolean isAdVisible();

        boolean isVerticalScroll();

        boolean isTitleBarShown();

        void dispatchTouch(MotionEvent ev, int viewWidth, int viewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public void setConfigListener(ConfigListener mConfigListener) {
        this.configListener = mConfigListener;
    }

    public void setTouchEventListener(TouchEventListener listener) {
        touchListener = listener;
    }

    public ScreenAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}

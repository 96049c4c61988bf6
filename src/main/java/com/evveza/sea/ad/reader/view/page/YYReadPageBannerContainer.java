/*
 * A bottom-aligned FrameLayout that holds the banner ad and hands every touch to the current
 * NativeView, along with its cached size, window position and a close callback that forwards to
 * the BannerCloseListener. setFullScreen grows the container upward by the given amount while its
 * padding keeps the content in the bottom 60dp.
 */
package com.evveza.sea.ad.reader.view.page;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.common.YYUtils;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.view.NativeView;

public class YYReadPageBannerContainer extends FrameLayout {

    protected BannerCloseListener closeListener;

    protected NativeView touchHandler;

    int viewWidth;
    int viewHeight;

    int[] windowLocation = new int[2];
    /**
     * Base height of the strip in pixels; setFullScreen adds the extra top offset to it.
     */
    int bottomOffsetPx = YYUtils.dp2px(60.0F);

    public YYReadPageBannerContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view argument is ignored; it exists only to fit the close callback that NativeView
     * calls.
     */
    private void closeBanner(NativeView view) {
        BannerCloseListener closeListener = this.closeListener;
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NativeView view = this.touchHandler;
        if (view != null) {
            view.dispatchTouch(ev, viewWidth, viewHeight, windowLocation, this::closeBanner);
        }
        // The NativeView sees the event first, but normal dispatch still runs, so the children get
        // the touch too.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        // Size and window position are refreshed only when the size changes, and these are the
        // values dispatchTouchEvent passes on.
        getLocationInWindow(windowLocation);
    }

    public void setChildView(NativeView nativeView) {
        this.touchHandler = nativeView;
    }

    public void setFullScreen(int paddingTop) {
        if (AdManager.AdDebugConfig.enabled) {
            if (paddingTop > 0) {
                setBackgroundColor(Color.BLUE);
            } else {
                setBackgroundColor(Color.TRANSPARENT);
            }
        }
        // Example: paddingTop 100 at a density where 60dp is 180px gives an offset of 300px, a
        // height of 480px and a top padding of 300px; paddingTop 0 gives the plain 180px strip.
        int offsetPx = YYUtils.dp2px(paddingTop);

        int height = bottomOffsetPx + offsetPx;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.BOTTOM;
        setLayoutParams(params);
        setPadding(0, offsetPx, 0, 0);
    }

    public void setListener(BannerCloseListener listener) {
        this.closeListener = listener;
    }

    public interface BannerCloseListener {
        void onClose();
    }
}

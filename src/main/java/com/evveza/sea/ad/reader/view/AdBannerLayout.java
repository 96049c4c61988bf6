/*
 * A banner container whose drawing and touch handling are both gated by a PageBannerHandle. When
 * the handle allows ads but its config flag is off, moveProgress fades and slides the children out
 * of view. setMoveX drives moveProgress, and a window-focus change snaps it to one end. The handle
 * must be set with setBannerHandle first; until then the children are never drawn and the layout
 * intercepts no touches.
 */
package com.evveza.sea.ad.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.evveza.sea.ad.banner.PageBannerHandle;

public class AdBannerLayout extends FrameLayout {

    /**
     * Ranges from 0, fully shown in place, to 1, fully faded and pushed down by its own height.
     */
    private float moveProgress;
    private PageBannerHandle bannerHandle;

    public AdBannerLayout(Context context) {
        super(context);
    }

    public AdBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdBannerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // When ads can't be shown, the children are skipped entirely, so the banner draws as
        // empty.
        boolean canShowAd = bannerHandle != null && bannerHandle.canShowAd();
        if (canShowAd && bannerHandle != null && !bannerHandle.isConfigEnabled()) {
            // Alpha is 255 × (1 − progress) and the offset is height × progress. For example,
            // progress 0.5 on a 100px view gives alpha 127 and a 50px downward shift.
            canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(),
                    (int) (255 * (1 - moveProgress)));
            canvas.translate(0, getMeasuredHeight() * moveProgress);
        }

        if (canShowAd) {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once the banner is at least 95% slid away, touches are swallowed here so its children
        // can't receive clicks.
        if (bannerHandle != null && !bannerHandle.isConfigEnabled() && bannerHandle.canShowAd() && moveProgress >= 0.95f) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Each time focus is regained, the position snaps to hidden (1) when the handle is
        // suspended and to shown (0) otherwise, discarding any partial progress.
        if (hasWindowFocus && bannerHandle != null && !bannerHandle.isConfigEnabled() && bannerHandle.canShowAd()) {
            if (bannerHandle.suspended) {
                setMoveX(1f);
            } else {
                setMoveX(0f);
            }
        }
    }

    public void setBannerHandle(PageBannerHandle bannerHandle) {
        this.bannerHandle = bannerHandle;
    }

    public void setMoveX(float offsetX) {
        // Updates are ignored unless the handle permits the slide effect. A redraw is requested
        // only when the value actually changes.
        if (bannerHandle != null && !bannerHandle.isConfigEnabled() && bannerHandle.canShowAd()) {
            boolean notUpdate = moveProgress == offsetX;
            moveProgress = offsetX;
            if (!notUpdate) {
                invalidate();
            }
        }
    }
}

/*
 * Draws whole-page bitmaps with no motion: startScroll clears isAnimating and fires the listener's
 * start and end callbacks back to back, so a page turn finishes at once. Both draw passes paint
 * the previous frame when isNext is set and the current frame otherwise.
 */
package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Canvas;
import android.view.View;

public class CoverAnimation extends BasePageAnimation {

    public CoverAnimation(int width, int height, View view, PageAnimation.PageAnimationListener listener) {
        super(width, height, view, listener);
    }

    @Override
    public void startScroll(boolean isByVolume) {
        isAnimating = false;
        listener.onAnimationStart();
        listener.onAnimationEnd();
    }

    @Override
    public void drawBackground(Canvas canvas) {

        // The next-page frame fetched below is never drawn: the isNext branch draws prev, and the
        // other branch draws the current frame.
        PageBitmap prev = getPrevFrame();
        PageBitmap next = getCurrentFrame();
        if (isNext) {
            next = getNextPageFrame();
        }

        if (isNext) {
            canvas.drawBitmap(prev.bitmap, 0, 0, null);
        } else {
            canvas.drawBitmap(next.bitmap, 0, 0, null);
        }
    }

    @Override
    public void drawForeground(Canvas canvas) {
        if (isNext) {
            canvas.drawBitmap(getPrevFrame().bitmap, 0, 0, null);
        } else {
            canvas.drawBitmap(getCurrentFrame().bitmap, 0, 0, null);
        }
    }

    @Override
    public int getAnimationType() {
        return 0;
    }

}

package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Canvas;
import android.view.View;

/**
 * 平移翻页：离开的页跟着手指移动，新的一页紧挨着它一起移进来。
 */
public class SlidePageAnimation2 extends BasePageAnimation {

    public SlidePageAnimation2(int w, int h, View view, PageAnimation.PageAnimationListener listener) {
        super(w, h, view, listener);
    }

    /** 已拖动的距离，限制在一页宽之内：向后翻为负，向前翻为正 */
    protected float getDistance() {
        float dis = curX - startX;
        if (direction == Direction.NEXT) {
            return Math.max(-screenWidth, Math.min(0, dis));
        }
        return Math.max(0, Math.min(screenWidth, dis));
    }

    @Override
    public void startScrollAnimation(boolean isByVolume) {
        super.startScrollAnimation(isByVolume);
        int dx;
        if (isReverse) {
            dx = (int) (startX - curX);
        } else if (direction == Direction.NEXT) {
            dx = (int) (startX - screenWidth - curX);
        } else {
            dx = (int) (startX + screenWidth - curX);
        }
        int duration = helper.getDuration() * Math.abs(dx) / screenWidth;
        scroller.startScroll((int) curX, 0, dx, 0, duration);
        helper.invalidate();
    }

    @Override
    public void drawFrame(Canvas canvas) {
        PageBitmap out = getPrevFrame();
        PageBitmap in = getCurrentFrame();
        float dis = getDistance();
        float inX = direction == Direction.NEXT ? dis + screenWidth : dis - screenWidth;
        drawAt(canvas, out, dis);
        drawAt(canvas, in, inX);
        helper.onProgress(direction, Math.abs(dis) / screenWidth, out.type, in.type);
    }

    protected void drawAt(Canvas canvas, PageBitmap page, float x) {
        if (page.hasOverlay()) {
            helper.placeBitmap(page.getBitmap(), x, 0);
        } else {
            canvas.drawBitmap(page.bitmap, x, 0, null);
        }
    }

    @Override
    public int getAnimationMode() {
        return 2;
    }
}

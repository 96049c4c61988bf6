package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/**
 * 仿真翻页：上面那页从折线处被揭开，折线处有一道阴影，下面的页不动。
 * 向后翻时揭开当前页，向前翻时上一页从左边盖回来。
 */
public class FlipAnimation extends SlidePageAnimation2 {
    private static final int SHADOW_WIDTH = 30;
    private final Paint shadowPaint = new Paint();

    public FlipAnimation(int w, int h, View view, PageAnimation.PageAnimationListener listener) {
        super(w, h, view, listener);
    }

    @Override
    public void drawFrame(Canvas canvas) {
        float dis = getDistance();
        boolean next = direction == Direction.NEXT;
        // 折线的横坐标：向后翻从右边缘往左移，向前翻从左边缘往右移
        float fold = next ? screenWidth + dis : dis;
        PageBitmap under = next ? getCurrentFrame() : getPrevFrame();
        PageBitmap top = next ? getPrevFrame() : getCurrentFrame();

        drawAt(canvas, under, 0);
        canvas.save();
        canvas.clipRect(0, 0, fold, screenHeight);
        drawAt(canvas, top, fold - screenWidth);
        canvas.restore();

        shadowPaint.setShader(new LinearGradient(fold, 0, fold + SHADOW_WIDTH, 0,
                0x66000000, 0x00000000, Shader.TileMode.CLAMP));
        canvas.drawRect(fold, 0, fold + SHADOW_WIDTH, screenHeight, shadowPaint);
        helper.onProgress(direction, Math.abs(dis) / screenWidth, getPrevFrame().type, getCurrentFrame().type);
    }

    @Override
    public int getAnimationMode() {
        return 0;
    }
}

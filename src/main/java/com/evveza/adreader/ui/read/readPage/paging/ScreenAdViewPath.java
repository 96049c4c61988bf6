/*
 * Draws a single antialiased blue point, 8 pixels wide, at the last touch position passed to
 * setEventXY.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ScreenAdViewPath extends View {
    float touchX, touchY;
    Paint paint = new Paint();

    public ScreenAdViewPath(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint.setAntiAlias(true);
        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(8);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPoint(touchX, touchY, paint);
    }

    /**
     * Stores the event's view-relative coordinates and invalidates, so onDraw repaints the point
     * there; before the first call it sits at 0,0.
     */
    public void setEventXY(MotionEvent ev) {
        touchX = ev.getX();
        touchY = ev.getY();
        invalidate();
    }
}

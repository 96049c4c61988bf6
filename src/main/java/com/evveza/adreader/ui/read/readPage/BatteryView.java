/*
 * Draws a battery icon sized to the view: an outline, a small terminal nub on its right, and an
 * inner bar whose width follows the charge percentage. The charge is read fresh on every draw,
 * from BatteryManager on Lollipop and later or from the sticky battery-changed broadcast
 * otherwise. setColor sets the one translucent color used by every stroke and fill.
 */
package com.evveza.adreader.ui.read.readPage;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class BatteryView extends View {
    private int color;

    public BatteryView(Context context) {
        super(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void drawSegment(Canvas canvas, int lineWidth, Point start, Point end) {
        Paint paint = new Paint();
        paint.setColor(this.color);
        paint.setStrokeWidth((float) lineWidth);
        canvas.drawLine((float) start.x, (float) start.y, (float) end.x, (float) end.y, paint);
    }

    public int getBatteryLevel(Context context) {
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns the
        // last broadcast intent without subscribing to updates.
        Intent batteryStatus = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Integer percent of scale, truncated; e.g. level 150 with scale 200 gives 15000 / 200 =
        // 75.
        int percent = (level * 100) / scale;
        return percent;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void draw(Canvas canvas) {
        super.draw(canvas);
        BatteryManager batteryManager = (BatteryManager) getContext().getSystemService(Context.BATTERY_SERVICE);
        int percent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) : getBatteryLevel(getContext());

        // The body spans the view from y = 4 down and leaves 10 px on the right for the terminal;
        // e.g. a 50 x 24 view gives a body of (0, 4)-(40, 24), height 20, and a terminal of (41,
        // 9)-(49, 19), which covers the middle half of the body's height.
        Rect bgRect = new Rect(0, 4, getWidth(), getHeight());
        bgRect.right -= 10;
        Rect batteryRect = new Rect();
        batteryRect.left = bgRect.right + 1;
        batteryRect.top = bgRect.top + (bgRect.height() / 4);
        batteryRect.right = batteryRect.left + 8;
        batteryRect.bottom = batteryRect.top + (bgRect.height() / 2);

        Rect powerRect = new Rect();
        powerRect.left = bgRect.left + 2;
        powerRect.top = bgRect.top + 2;
        powerRect.bottom = bgRect.bottom - 2;
        // The fill scales the body width less 2 by percent; with a body width of 40 at 50% the bar
        // ends at x = 38 * 50 / 100 = 19.
        powerRect.right = ((bgRect.width() - 2) * percent / 100) + bgRect.left;
        drawSegment(canvas, 2, new Point(bgRect.left, bgRect.top), new Point(bgRect.right, bgRect.top));
        drawSegment(canvas, 2, new Point(bgRect.left, bgRect.top), new Point(bgRect.left, bgRect.bottom));
        drawSegment(canvas, 2, new Point(bgRect.left, bgRect.bottom), new Point(bgRect.right, bgRect.bottom));
        // The right edge is stroked 3 px wide, the other three sides 2 px.
        drawSegment(canvas, 3, new Point(bgRect.right, bgRect.top), new Point(bgRect.right, bgRect.bottom));
        Paint mPaint = new Paint();
        mPaint.setColor(this.color);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(batteryRect, mPaint);
        canvas.drawRect(powerRect, mPaint);
    }

    public void setColor(int color) {
        // Keeps only the RGB bits and forces the alpha byte to 0xB2 (178 of 255), so any alpha
        // passed in is ignored; invalidate() redraws with the new color.
        color &= 16777215;
        this.color = color | 0xb2000000;
        invalidate();
    }

}

/*
 * Draws a horizontal slider that snaps to one of a list of integer values and reports the chosen
 * one. onLayout sizes the rounded track, the touch area and the even spacing between dots, then
 * places the slider bitmap over the dot whose value equals progress. onDraw paints the track,
 * dots, three text labels and the slider. Touches map the finger's x to the nearest dot through
 * setInnerProgress and setProgress. When a gesture ends on a different value than it began with,
 * the listener is told and the value is saved as the auto page time in ReadConfig.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.gallatec.multi.DataStore;
import com.evveza.adreader.R;
import com.evveza.common.util.Util;
import com.evveza.data.conf.ReadConfig;

import java.util.ArrayList;

public class AutoPageSpeedView extends View {

    //轨道的粗细与滑块的半径
    private float sliderWidth, sliderRadius;
    /**
     * dotRadius is reset to 2 dp on every layout; stepWidth is the distance between neighboring
     * dot centers.
     */
    float dotRadius, stepWidth;
    /**
     * progress holds the selected value from points, not an index; it starts at 30.
     */
    private int trackColor, textColor, textSize, dotColor, progress;

    private TextPaint textPaint;
    private Paint paint;

    private Bitmap sliderBitmap;

    //进度变化监听
    ProgressChangeListener changeListener;
    /**
     * Values in left-to-right dot order; the default list descends from 65 to 5, and setPoint
     * replaces it with the caller's own list object.
     */
    private ArrayList<Integer> points;

    /**
     * Value at ACTION_DOWN, compared on release to decide whether a change is reported.
     */
    private int startProgress;

    public AutoPageSpeedView(Context context) {
        super(context);
        initPaints(context);
    }

    public AutoPageSpeedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public AutoPageSpeedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    public interface ProgressChangeListener {
        void onProgressChanged(int progress);
    }

    {
        // This instance initializer runs before each constructor body, so textSize and textColor
        // are already set when initPaints reads them.
        trackColor = 0xffefcac5;
        textColor = 0xffad7973;
        textSize = Util.Size.dp2px(12f);
        dotColor = 0xff222222;
        progress = 30;

        points = new ArrayList<Integer>() {{
            add(65);
            add(50);
            add(40);
            add(30);
            add(25);
            add(20);
            add(16);
            add(12);
            add(8);
            add(5);
        }};
    }

    //轨道的范围
    RectF trackRect = new RectF();
    //触摸范围
    RectF touchRect = new RectF();
    //进度的滑块所在的位置
    RectF sliderRect = new RectF();
    Rect sliderSrcRect = new Rect();


    //滑动的过程中重新计算进度
    private void setInnerProgress(float xPosition) {

        // x is clamped between just right of the first dot center (sliderRadius) and the last dot
        // center, so the scan below stops on a dot.
        xPosition = xPosition < sliderRadius ? sliderRadius + 1 : xPosition;
        xPosition = xPosition > trackRect.right - sliderWidth / 2 ? trackRect.right - sliderWidth / 2 : xPosition;

        int nearestPosition = 0;

        if (points == null || points.size() <= 1) return;

        // The scan goes from the last dot leftward to find the rightmost center at or left of x,
        // then moves up one dot if x is past the midpoint. Example: width 1000, sliderRadius 36
        // and sliderWidth 42 give stepWidth 928/9 ≈ 103.1 and centers 36, 139.1, 242.2 and so on.
        // For x = 200 the scan stops at 139.1 (index 1), and since 60.9 > 51.6 it moves to index
        // 2, value 40.
        float nearestX = trackRect.right - sliderWidth / 2;
        for (int i = points.size() - 1; i >= 0; i--) {
            if (nearestX <= xPosition) {
                nearestPosition = i;
                break;
            }
            nearestX -= stepWidth;
        }
        if (xPosition - nearestX > stepWidth / 2) {
            nearestPosition = nearestPosition + 1 < points.size() ? nearestPosition + 1 : nearestPosition;
        }

        if (progress != points.get(nearestPosition)) {
            setProgress(points.get(nearestPosition));
        }
    }


    void initPaints(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        //轨道
        paint.setColor(trackColor);
        paint.setStyle(Paint.Style.FILL);
        // The corner radius is half the track thickness, so both ends are fully round.
        canvas.drawRoundRect(trackRect, sliderWidth / 2, sliderWidth / 2, paint);

        if (points != null && points.size() > 1) {
            //点和文字
            paint.setColor(dotColor);
            // trackRect.left + sliderWidth / 2 equals sliderRadius, the same x as the slider's
            // center at index 0.
            float posCx = trackRect.left + sliderWidth / 2;
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            for (int i = 0; i < points.size(); i++) {
                canvas.drawCircle(posCx, sliderRadius, dotRadius, paint);

                if (i == 0) {
                    // Labels sit below the slider row, at twice sliderRadius plus the font's top
                    // extent plus one text size, under the first, fourth and last dots.
                    canvas.drawText("慢", textSize / 2f, sliderRadius * 2 + Math.abs(fontMetrics.top) + textSize, textPaint);
                }
                if (i == 3) {
                    canvas.drawText("标准", posCx - textSize, sliderRadius * 2 + Math.abs(fontMetrics.top) + textSize, textPaint);
                }
                if (i == points.size() - 1) {
                    canvas.drawText("快", posCx - textSize / 2f, sliderRadius * 2 + Math.abs(fontMetrics.top) + textSize, textPaint);
                }

                posCx += stepWidth;
            }

            //滑块
            if (null != sliderBitmap) {
                // The whole bitmap, as given by sliderSrcRect, is scaled into sliderRect, a square
                // of 2 * sliderRadius.
                canvas.drawBitmap(sliderBitmap, sliderSrcRect, sliderRect, paint);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Track thickness and slider radius get 14 dp and 12 dp defaults only while they are still
        // zero.
        if (sliderWidth == 0) {
            sliderWidth = Util.Size.dp2px(14f);
        }
        if (sliderRadius == 0) {
            sliderRadius = Util.Size.dp2px(12f);
        }
        if (null == sliderBitmap) {
            setSliderDrawable(R.drawable.icon_slider_parchment);
        }

        dotRadius = Util.Size.dp2px(2f);

        // The track is sliderWidth thick and centered on the slider row, with right mirroring
        // left. This makes each rounded end center on the first or last dot center.
        trackRect.left = sliderRadius - sliderWidth / 2;
        trackRect.top = sliderRadius - sliderWidth / 2;
        trackRect.bottom = trackRect.top + sliderWidth;
        trackRect.right = getWidth() - trackRect.left;

        touchRect.left = 0;
        touchRect.right = getWidth();
        touchRect.top = 0;
        // The touch area spans the full width and stops at trackRect.top + 2 * sliderRadius, so a
        // down on the labels is rejected.
        touchRect.bottom = trackRect.top + sliderRadius * 2;


        if (points.size() > 1) {
            // Dots spread over the track length minus one thickness, so the outer centers fall at
            // the round ends' centers.
            stepWidth = (trackRect.right - trackRect.left - sliderWidth) / (points.size() - 1);
        }

        sliderRect.top = 0;
        sliderRect.bottom = sliderRadius * 2;
        float slideLeftOff = 0;
        // The slider goes over the dot matching progress; if none matches, it stays at the left
        // end.
        for (int i = 0; i < points.size(); i++) {
            if (points.get(i) == progress) {
                slideLeftOff = i * stepWidth;
            }
        }

        sliderRect.left = slideLeftOff;
        sliderRect.right = slideLeftOff + sliderRadius * 2;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startProgress = progress;
                // Returning false for a down outside the touch area gives up the whole gesture, so
                // no move or up events follow.
                if (!touchRect.contains(event.getX(), event.getY())) {
                    return false;
                }
                setInnerProgress(event.getX());
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_MOVE:
                setInnerProgress(event.getX());
                invalidate();
                // Only the end of a gesture reports, and only if the value changed since
                // ACTION_DOWN and a listener is set; the config write happens in the same branch.
                if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                        && startProgress != progress && changeListener != null) {
                    changeListener.onProgressChanged(progress);
                    ReadConfig config = DataStore.INSTANCE.get(ReadConfig.class);
                    config.setAutoPageTime(progress);
                }
                break;
        }

        return true;

    }

    public void setOnProcessChangeListener(ProgressChangeListener onProcessChangeListener) {
        changeListener = onProcessChangeListener;
    }

    public void setPoint(ArrayList<Integer> points) {
        // Lists with fewer than two values are ignored. stepWidth depends on trackRect, which is
        // empty before the first layout, and onLayout recomputes it.
        if (points == null || points.size() < 2) {
            return;
        }

        this.points = points;

        stepWidth = (trackRect.right - trackRect.left - sliderWidth) / (points.size() - 1);
        invalidate();
    }

    public void setProgress(int progress) {

        if (points == null || points.size() < 1) {
            return;
        }
        // A value not found in points falls back to the first entry, with the slider at the left
        // end; if a value appears twice, the last match wins.
        this.progress = points.get(0);
        float slideLeftOff = 0;
        for (int i = 0; i < points.size(); i++) {
            if (points.get(i) == progress) {
                slideLeftOff = i * stepWidth;
                this.progress = points.get(i);
            }
        }
        sliderRect.left = slideLeftOff;
        sliderRect.right = slideLeftOff + sliderRadius * 2;
        invalidate();
    }

    public void setSliderDrawable(int sliderDrawable) {
        sliderBitmap = BitmapFactory.decodeResource(getResources(), sliderDrawable);
        sliderSrcRect.top = 0;
        sliderSrcRect.bottom = sliderBitmap.getHeight();
        sliderSrcRect.left = 0;
        sliderSrcRect.right = sliderBitmap.getWidth();
        invalidate();
    }

    public void setTheme(int theme) {
        // Themes 2 and 7 share settings, as do 4 and 8. Unlisted themes keep their colors, but the
        // text color is still reapplied and the view redrawn.
        switch (theme) {
            case 2:
            case 7:
                trackColor = 0xffe8d9ba;
                textColor = 0xff716145;
                dotColor = 0xfffcf1d8;
                setSliderDrawable(R.drawable.icon_slider_parchment);
                break;
            case 1:
                trackColor = 0xffc3d2b3;
                textColor = 0xff636a5b;
                dotColor = 0xffe0edd3;
                setSliderDrawable(R.drawable.icon_slider_green);
                break;
            case 3:
                trackColor = 0xffe0e0e0;
                textColor = 0xff666666;
                dotColor = 0xffffffff;
                setSliderDrawable(R.drawable.icon_slider_gray);
                break;
            case 4:
            case 8:
                trackColor = 0xffefcac5;
                textColor = 0xffad7973;
                dotColor = 0xffffefed;
                setSliderDrawable(R.drawable.icon_slider_pink);
                break;
            case 5:
                trackColor = 0xff4b4440;
                textColor = 0xff817873;
                dotColor = 0xff222222;
                setSliderDrawable(R.drawable.icon_slider_brown);
                break;

            case 6:
                trackColor = 0xff323232;
                textColor = 0xff6e6e6e;
                dotColor = 0xff2b2623;
                setSliderDrawable(R.drawable.icon_slider_night);
                break;
        }
        textPaint.setColor(textColor);
        invalidate();
    }

}

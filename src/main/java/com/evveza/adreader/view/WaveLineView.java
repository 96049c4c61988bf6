/*
 * An animated indicator made of five vertical bars. startAnimation schedules advancePhase on the
 * main dispatcher; each tick moves a shared phase angle by 3 degrees and posts a redraw. onDraw
 * sets each bar's length from |sin(offset + phase)| times that bar's amplitude. Centered mode
 * grows bars both ways from centerY, and bottom mode grows them upward from bottomY. The attribute
 * constructor computes a fixed pixel size, and the repeating task is cancelled on stop or on
 * detach.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.core.Coroutines;
import com.gallatec.coroutine.flow.Job;
import com.evveza.adreader.R;

public class WaveLineView extends View {

    /**
     * Per-bar amplitudes in pixels, indexed like phaseOffsets; onDraw loops over
     * phaseOffsets.length, so all three arrays must stay the same length.
     */
    private int[] centeredAmplitudes = {16, 16, 16, 16, 16};
    private int[] bottomAmplitudes = {32, 32, 32, 32, 32};
    private int centerY = 25;
    private int bottomY = 45;
    /**
     * Degrees; differing offsets keep the five bars out of step with each other.
     */
    private int[] phaseOffsets = {90, 30, 0, 210, 270};

    private static final int MODE_CENTERED = 0;
    private static final int MODE_BOTTOM = 1;

    private int mode = MODE_CENTERED;
    private int lineWidth = 8;
    private String colorHex = "#FF0000";
    private Paint paint;
    /**
     * Degrees, kept in [0, 360) by advancePhase.
     */
    private float phase = 1.f;
    private int lineGap = 5;
    /**
     * Handle returned by Coroutines.interval, kept so stop and restart can cancel the running
     * task.
     */
    private Job animationTask;

    private double radiansPerDegree = Math.PI / 180.0;
    public boolean running = true;


    /**
     * Used as-is by the one-argument constructor; the attribute constructor recomputes both.
     */
    private int viewWidth = 70;
    private int viewHeight = 55;


    public WaveLineView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.parseColor(colorHex));
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(lineWidth);
    }

    private void advancePhase() {
        // Starting at 1 and adding 3 gives 1, 4, … 358, then 361 % 360 = 1, so the phase cycles
        // through 120 values.
        phase = (phase + 3f) % 360;
        postInvalidate();
    }

    /**
     * Called on detach; any exception from stopping is discarded.
     */
    public void stopAnimationSafely() {
        try {
            stopAnimation();
        } catch (Exception e) {
            //nothing
        }
    }

    public void stopAnimation() {
        running = false;
        if (animationTask != null) {
            animationTask.cancel();
            animationTask = null;
        }
    }

    /**
     * Any previous task is cancelled first, so repeated calls leave only one interval running.
     */
    public void startAnimation() {
        running = true;
        if (animationTask != null) {
            animationTask.cancel();
            animationTask = null;
        }
        // Each tick, 15 apart, runs advancePhase, which changes phase and posts an invalidate.
        animationTask = Coroutines.interval(Dispatcher.MAIN,
                () -> advancePhase(), 15L
        );
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimationSafely();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mode == MODE_CENTERED) {
            // The first bar sits at lineGap + 2, and each next one lineGap + lineWidth further on;
            // with the defaults that gives x = 7, 20, 33, 46, 59.
            float currentX = lineGap + 2;
            for (int i = 0; i < this.phaseOffsets.length; i++) {
                float phaseOffset = this.phaseOffsets[i];
                int lineAmplitude = this.centeredAmplitudes[i];
                // Example: bar 0 with offset 90 and phase 1 gives sin(91°) ≈ 0.9998, so the
                // half-length is ≈ 16 and the line runs from y ≈ 9 to ≈ 41.
                float effectiveAmplitude = lineAmplitude * (float) Math.abs(
                        Math.sin(radiansPerDegree * (phaseOffset + phase))
                );
                canvas.drawLine(
                        currentX, centerY - effectiveAmplitude, currentX, centerY + effectiveAmplitude, paint
                );
                currentX += lineGap + lineWidth;
            }
        }
        if (mode == MODE_BOTTOM) {
            float currentX = lineGap + 2;
            for (int i = 0; i < this.phaseOffsets.length; i++) {
                float phaseOffset = this.phaseOffsets[i];
                int lineAmplitude = this.bottomAmplitudes[i];
                float effectiveAmplitude = lineAmplitude * (float) Math.abs(
                        Math.sin(radiansPerDegree * (phaseOffset + phase))
                );
                // The bar runs from bottomY upward; at the default amplitude 32 its top can reach
                // y 13.
                canvas.drawLine(
                        currentX, bottomY - effectiveAmplitude, currentX, bottomY, paint
                );
                currentX += lineGap + lineWidth;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored; the view always reports viewWidth × viewHeight pixels.
        super.setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute indices: 0 mode, 1 gap, 2 colour, 3 line width.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WaveLineView);
        mode = ta.getInt(0, MODE_CENTERED);
        lineWidth = ta.getInt(3, 8);
        String color = ta.getString(2);
        if (color != null)
            colorHex = color;
        lineGap = ta.getInt(1, 5);
        ta.recycle();
        //width 5 line count
        viewWidth = 5 * lineWidth + 5 * lineGap;
        if (mode == MODE_CENTERED)
            viewHeight = centerY * 2;
        else if (mode == MODE_BOTTOM)
            viewHeight = bottomY + 10;
        // The paint is built after the attributes are read, so colour and stroke width apply;
        // Color.parseColor throws IllegalArgumentException on an unparseable string.
        initPaint();
    }

}

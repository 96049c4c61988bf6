/*
 * Draws the seven-day progress bar: rounded end caps, six segments between seven node circles, and
 * each part colored reached or unreached from the current day. onLayout derives all geometry from
 * the view size, so onDraw only has real sizes after a layout pass. setDay stores a clamped day
 * and asks for a redraw.
 */
package com.evveza.adreader.ui.main.welfare;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.common.util.Util;

public class SignLineView extends View {
    Paint paint = new Paint();
    /**
     * Colors for reached and unreached parts; node circles always use a third fixed color.
     */
    int activeColor = 0xFFFF7623;
    int inactiveColor = 0xFFFFCCAC;

    RectF leftRect;
    RectF rightRect;
    float radius;

    /**
     * Width of each end cap; the layout attribute can replace the 12dp default.
     */
    int padding = Util.Size.dp2px(12);
    int daySpacing;
    /**
     * Kept in 1 to 8 by setDay: day 1 leaves every part unlit and day 8 lights all of them.
     */
    private int day = 1;

    public SignLineView(Context context) {
        super(context);
        paint.setAntiAlias(true);
        leftRect = new RectF(0, 0, 0, 0);
        rightRect = new RectF(0, 0, 0, 0);
    }

    public SignLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        leftRect = new RectF(0, 0, 0, 0);
        rightRect = new RectF(0, 0, 0, 0);
        readAttributes(attrs);
    }

    public SignLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        leftRect = new RectF(0, 0, 0, 0);
        rightRect = new RectF(0, 0, 0, 0);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.Welfare);
        // Index 1 of the Welfare styleable gives the padding; an unset attribute keeps 12dp.
        padding = typedArray.getDimensionPixelOffset(1, Util.Size.dp2px(12));
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The left cap lights from day 2 on.
        paint.setColor(day > 1 ? activeColor : inactiveColor);
        canvas.drawRoundRect(leftRect, radius, radius, paint);
        float currentX = leftRect.right;

        float nextX = currentX + daySpacing;

        paint.setColor(0xFFFF904D);
        // The first segment drawn next covers half of this circle, which is why the second loop
        // draws it again.
        canvas.drawCircle(currentX, radius, radius, paint);

        for (int i = 1; i < 7; i++) {
            // Segment i joins node i and node i+1 and lights once day exceeds i+1; with day 3 only
            // the first segment is lit.
            paint.setColor(day > (i + 1) ? activeColor : inactiveColor);
            canvas.drawLine(currentX, radius, nextX, radius, paint);
            currentX = nextX;
            nextX = nextX + daySpacing;
        }

        paint.setColor(day > 7 ? activeColor : inactiveColor);
        // Moving the cap's left edge to the last node closes the gap integer spacing can leave:
        // width 601 and padding 36 give spacing 88, last node at 564, while width minus padding is
        // 565.
        rightRect.left = currentX;
        rightRect.right = getWidth();
        canvas.drawRoundRect(rightRect, radius, radius, paint);
        paint.setColor(0xFFFF904D);
        canvas.drawCircle(currentX, radius, radius, paint);

        currentX = leftRect.right;
        nextX = currentX + daySpacing;
        // Redraws nodes 1 to 6 over the segments; node 7 was drawn after the right cap, so it is
        // already on top.
        for (int i = 1; i < 7; i++) {
            paint.setColor(0xFFFF904D);
            canvas.drawCircle(currentX, radius, radius, paint);
            currentX = nextX;
            nextX = nextX + daySpacing;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // With the stroke as wide as the view is tall and lines drawn at y = radius, each segment
        // fills the full height.
        paint.setStrokeWidth(getHeight());
        // Six gaps of whole pixels: width 600 with padding 36 gives (600 - 72) / 6 = 88.
        daySpacing = (getWidth() - padding * 2) / 6;
        leftRect.right = padding;
        leftRect.bottom = getHeight();
        rightRect.right = getWidth();
        rightRect.left = getWidth() - padding;
        rightRect.bottom = getHeight();
        radius = getHeight() / 2f;
    }

    public void setDay(int day) {
        if (day < 1) {
            day = 1;
        }
        // Values below 1 become 1 and values above 8 become 8; each call redraws, even if the day
        // is unchanged.
        this.day = day > 8 ? 8 : day;
        invalidate();
    }
}

/*
 * Draws a loading picture with a page-flip effect: the bitmap is drawn flat, then up to `pages`
 * copies are turned about the view's vertical centre line with a Camera, and each copy is clipped
 * to the left or right half according to its angle. startAnimation runs an ObjectAnimator on the
 * "percent" property, which calls setPercent on each frame; setPercent stores the value and
 * invalidates, and onDraw turns percent into one angle per page. The bitmap, page count and angle
 * step come from styled attributes, with defaults, and can be changed later by setters.
 * stopAnimation and detaching from the window cancel the animator.
 */
package com.evveza.adreader.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RefreshHeard extends View {

    private Bitmap bitmap;

    /**
     * 相邻两页之间的角度差
     */
    private float angleStep = 30;

    float percent;

    /*
     * 翻转的页数
     */
    private int pages = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ObjectAnimator animator;

    private final Camera camera = new Camera();

    /**
     * The list is cleared and refilled on every draw, so at draw time it always holds exactly
     * `pages` angles, whatever capacity it started with.
     */
    private List<Float> angles = new ArrayList<>(pages);

    public RefreshHeard(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public RefreshHeard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Indexes 0, 1 and 2 are the bitmap, the page count and the angle step in the RefreshHeard
        // styleable; when an attribute is absent, the drawable default, 1 page and a 30-degree
        // step remain.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RefreshHeard);

        if (typedArray.hasValue(0)) {
            int bitmapId = typedArray.getResourceId(0, R.drawable.loading_with_theme_color);
            bitmap = BitmapFactory.decodeResource(getResources(), bitmapId);
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.loading_with_theme_color);
        }


        if (typedArray.hasValue(1)) {
            pages = typedArray.getInt(1, 1);
        }

        if (typedArray.hasValue(2)) {
            angleStep = typedArray.getFloat(2, 45);
        }

        typedArray.recycle();
    }

    public void startAnimation() {
        if (animator != null) animator.cancel();
        // The property name "percent" resolves to setPercent, so every animation frame stores the
        // value and requests a redraw.
        animator = ObjectAnimator.ofFloat(this, "percent", 0f, 1f);
        animator.setDuration(800);
        animator.setRepeatCount(100000);
        // REVERSE makes each repeat play backwards, so percent sweeps 0 to 1 and back, with 800 ms
        // per sweep.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) animator.cancel();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) animator.cancel();
        animator = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        // The unrotated bitmap is drawn first, and the turning pages are drawn over it.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // The first page's angle goes furthest, and each later page trails it by angleStep. With 3
        // pages and a 30-degree step, firstAngle is 240. At percent 0.5 the angles are 120, 90 and
        // 60. At percent 1 they are 240, 210 and 180, so none passes the test below that requires
        // an angle under 180.
        float firstAngle = 180 + angleStep * (pages - 1);
        float maxAngle = firstAngle * percent;
        angles.clear();

        for (int i = 0; i < pages; i++) {
            angles.add(maxAngle - angleStep * i);
        }

        // Pages are ordered by distance from 90 degrees, farthest first, so the pages closest to
        // edge-on are drawn last and end up on top. The int cast makes differences under one
        // degree compare as equal.
        Collections.sort(angles, new Comparator<Float>() {
            @Override
            public int compare(Float o1, Float o2) {
                return (int) (Math.abs(o2 - 90) - Math.abs(o1 - 90));
            }
        });

        canvas.save();
        for (int i = 0; i < pages; i++) {
            // Only angles strictly between 0 and 180 are drawn. A page under 90 degrees is clipped
            // to the left half and any other is clipped to the right half, so each copy shows only
            // the side it is turning over.
            if (angles.get(i) > 0 && angles.get(i) < 180) {
                int count = canvas.save();
                if (angles.get(i) < 90) {
                    canvas.clipRect(0, 0, getWidth() / 2, getHeight());
                } else {
                    canvas.clipRect(getWidth() / 2, 0, getWidth(), getHeight());
                }
                // The camera is saved and restored around each page so rotations do not build up
                // from one page to the next.
                camera.save();
                camera.rotateY(angles.get(i));
                // Translating to the centre before applying the camera, and back afterwards, makes
                // the Y rotation turn about the view's vertical centre line rather than its left
                // edge.
                canvas.translate(cx, cy);
                camera.applyToCanvas(canvas);
                canvas.translate(-cx, -cy);
                camera.restore();
                canvas.drawBitmap(bitmap, 0, 0, paint);
                // This undoes this page's clip and matrix before the next page, and the outer save
                // and restore pair the same way.
                canvas.restoreToCount(count);
            }
        }
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        // When both specs are exact, the width is taken from the spec and the height is scaled to
        // keep the bitmap's aspect ratio, and the exact height is ignored; a 100x50 bitmap with an
        // exact width of 200 measures 200x100. In every other mode the view takes the bitmap's own
        // size.
        if (modeW == MeasureSpec.EXACTLY && modeH == MeasureSpec.EXACTLY) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int h = height * w / width;
            setMeasuredDimension(w, h);
        } else {
            setMeasuredDimension(width, height);
        }
    }

    public void setBitmap(@DrawableRes int resId) {
        // Only the field changes; the new image shows at the next draw, and its size at the next
        // measure.
        this.bitmap = BitmapFactory.decodeResource(getResources(), resId);
    }

    public void setPages(int pages) {
        // The new count takes effect at the next onDraw, which rebuilds the angle list.
        this.pages = pages;
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

}

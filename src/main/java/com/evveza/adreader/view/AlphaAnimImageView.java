/*
 * Cross-fades from the previously shown picture to a newly set one over 300 ms. setImageDrawable
 * moves the current drawable into the previous slot, resets the fade and restarts one shared
 * ValueAnimator; its updates store the fraction and request a redraw. onDraw paints the previous
 * drawable opaque and the new one on top, with alpha following that fraction. The previous slot
 * starts as the default cover, so the first image fades in over it, and onMeasure keeps both
 * drawables sized to the view.
 */
package com.evveza.adreader.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import com.evveza.adreader.R;
import com.evveza.common.YYLog;

public class AlphaAnimImageView extends AppCompatImageView {

    /* 旧图 */
    private Drawable  previousDrawable;
    /* 新图 */
    private Drawable  currentDrawable;
    /**
     * Fade fraction from 0 to 1, written by the update listener; once it reaches 1 the previous
     * drawable is no longer drawn.
     */
    private float     fadeProgress = 0;
    private ValueAnimator  animator;
    /**
     * True between the animator's start and its end or cancel, as set by the listener;
     * setImageDrawable reads it to cancel a fade still running.
     */
    private boolean animating;

    public AlphaAnimImageView(Context context) {
        super(context);
        initAnimator();
    }

    public AlphaAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimator();
    }

    public AlphaAnimImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimator();
    }

    /**
     * 初始化动画
     */
    private void initAnimator() {
        previousDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.default_cover, null);
        animator = ValueAnimator.ofFloat(0, 1.0f);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                fadeProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            if (previousDrawable != null && fadeProgress < 1) {
                // Alpha is restored to 255 because this same object may have been left partly
                // faded while it was the current drawable.
                previousDrawable.setAlpha(255);
                previousDrawable.draw(canvas);
            }
            if (currentDrawable != null) {
                // Example: at fraction 0.5 the alpha is (int) 127.5 = 127, so the new image is
                // about half visible over the old one.
                currentDrawable.setAlpha((int) (fadeProgress * 255));
                currentDrawable.draw(canvas);
            }
        } catch (Throwable throwable) {
            YYLog.logE("AlphaAnimImageView", throwable.getMessage());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (previousDrawable != null) {
            previousDrawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
        if (currentDrawable != null) {
            currentDrawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override public void setImageDrawable(Drawable drawable) {
        // A null drawable keeps the current image and only redraws.
        if (drawable == null) {
            invalidate();
            return;
        }
        if (currentDrawable != null && currentDrawable == drawable) {
            invalidate();
            return;
        }
        // Two BitmapDrawable wrappers around the same Bitmap count as the same image, so no fade
        // starts.
        if (currentDrawable instanceof BitmapDrawable && drawable instanceof BitmapDrawable
            && ((BitmapDrawable) currentDrawable).getBitmap() == ((BitmapDrawable) drawable).getBitmap()) {
            invalidate();
            return;
        }
        // With no current drawable yet, the previous slot keeps the default cover.
        if (currentDrawable != null) {
            previousDrawable = currentDrawable;
        }
        currentDrawable = drawable;
        // These bounds use the current size, which is zero before the first layout; onMeasure
        // resets them once the view is measured.
        drawable.setBounds(0, 0, getWidth(), getHeight());

        if(animating) {
            animator.cancel();
        }
        // The fade restarts from zero, so the new image begins fully transparent.
        fadeProgress = 0;
        animator.start();
        invalidate();
    }
}

/*
 * Wiggles an image with a repeating rotation that exists only while the view is attached to a
 * window. On attach, it registers as a lifecycle observer when the context is a LifecycleOwner, so
 * activity pause and resume also pause and resume the animator. On detach the animator is
 * cancelled and cleared, and the pause and resume handlers do nothing until the next attach.
 */
package com.evveza.sea.ad.reader.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.evveza.sea.ad.R;

public class ShakeViewWithoutSensor extends FrameLayout implements LifecycleObserver {

    private AppCompatImageView shakeImage;
    private ObjectAnimator rotateAnimator;

    public ShakeViewWithoutSensor(@NonNull Context context) {
        this(context, null);
    }

    public ShakeViewWithoutSensor(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.yyad_shake_view, this);
        shakeImage = findViewById(R.id.img_shake);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPause() {
        if (rotateAnimator != null) {
            rotateAnimator.pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        if (rotateAnimator != null) {
            rotateAnimator.resume();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
        }
        // Nine evenly spaced keyframes: the swing through -45, 30, -15 and 15 degrees uses the
        // first five intervals, and the trailing zeros hold the image still for the last three.
        rotateAnimator = ObjectAnimator.ofFloat(shakeImage, "rotation", 0f, -45f, 30f, -15f, 15f, 0f, 0f, 0f, 0f);
        rotateAnimator.setDuration(1000);
        // A repeat count of 1000 means 1001 runs of one second each.
        rotateAnimator.setRepeatCount(1000);
        rotateAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }
}

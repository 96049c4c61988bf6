/*
 * A Lottie animation view that also acts as a checkable tab. Checking it plays the animation, and
 * unchecking stops it and rewinds to the start.
 */
package com.evveza.adreader.ui.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import com.airbnb.lottie.LottieAnimationView;

public class AnimationTabView extends LottieAnimationView implements Checkable {

    /**
     * Kept apart from the animation state, so isChecked reflects the last request even if playback
     * fails.
     */
    private boolean checked;

    public AnimationTabView(Context context) {
        super(context);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Stored before the animation calls, so an exception below still leaves the new checked
        // state in place.
        this.checked = checked;
        try{
            // Stops any running playback before switching, so playback does not run on into a new
            // check or uncheck.
            if (isAnimating()){
                cancelAnimation();
            }
            if (checked) {
                playAnimation();
            } else {
                cancelAnimation();
                // Rewinds to progress 0 so an unchecked tab shows its first frame.
                setProgress(0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public AnimationTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

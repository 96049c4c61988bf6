package com.evveza.adreader.view.nightview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

/**
 * A RelativeLayout that shows the night mask over its children in night mode.
 */
public class NightRelativeLayout extends RelativeLayout implements NightModeView {
    private boolean night;

    public NightRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyNightMode() {
        night = true;
        invalidate();
    }

    @Override
    public void applyLightTheme() {
        applyDefaultTheme();
    }

    @Override
    public void applyDefaultTheme() {
        night = false;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (night) {
            NightModeView.drawNightMask(this, canvas);
        }
    }
}

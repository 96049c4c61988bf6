package com.evveza.adreader.view.nightview;

import android.graphics.Canvas;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evveza.adreader.R;

/**
 * A view that takes the reader's looks: night mode lays the night mask over its content, the light
 * and default themes show it as laid out.
 */
public interface NightModeView {
    void applyNightMode();

    void applyLightTheme();

    void applyDefaultTheme();

    /** Draws the night mask over what the view has drawn so far. */
    static void drawNightMask(View view, Canvas canvas) {
        canvas.drawColor(ContextCompat.getColor(view.getContext(), R.color.maskNightColor));
    }
}

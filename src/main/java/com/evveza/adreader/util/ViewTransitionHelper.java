package com.evveza.adreader.util;

import android.view.View;

/**
 * Shows a bottom panel over its dimmed background: the background fades in while the panel slides
 * up from below; hide plays it back and leaves both gone.
 */
public class ViewTransitionHelper {

    private static final long DURATION = 250;

    public void show(View background, View panel) {
        background.animate().cancel();
        panel.animate().cancel();
        background.setAlpha(0f);
        background.setVisibility(View.VISIBLE);
        panel.setVisibility(View.VISIBLE);
        panel.post(() -> {
            panel.setTranslationY(panel.getHeight());
            panel.animate().translationY(0f).setDuration(DURATION).start();
        });
        background.animate().alpha(1f).setDuration(DURATION).start();
    }

    public void hide(View background, View panel) {
        background.animate().cancel();
        panel.animate().cancel();
        background.animate().alpha(0f).setDuration(DURATION)
                .withEndAction(() -> background.setVisibility(View.GONE)).start();
        panel.animate().translationY(panel.getHeight()).setDuration(DURATION)
                .withEndAction(() -> panel.setVisibility(View.GONE)).start();
    }
}

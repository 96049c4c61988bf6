/*
 * Callback for changes to night mode, font and brightness settings.
 */
package com.evveza.adreader.view.nightview;

public interface NightModeListener {
    void onNightModeChanged();

    void onFontChanged();

    void onBrightnessChanged();
}

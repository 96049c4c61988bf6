package com.evveza.sea.ad.core.render.splashview;

/**
 * Render callback of a platform splash view.
 */
public interface SplashViewListener {
}

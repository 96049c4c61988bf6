package com.evveza.sea.ad.core.render.nativeview;

/**
 * Render callback of a platform native view.
 */
public interface NativeViewListener {
}

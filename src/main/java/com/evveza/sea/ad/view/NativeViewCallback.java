/*
 * Single-method hook, passed to dispatchTouch, for attaching a child native view.
 */
package com.evveza.sea.ad.view;

public interface NativeViewCallback {
    void attach(NativeView child);
}

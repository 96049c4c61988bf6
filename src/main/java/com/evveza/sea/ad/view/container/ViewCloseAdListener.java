/*
 * Listener for view-based ads that can close and expose their container ViewGroup.
 */
package com.evveza.sea.ad.view.container;

import android.view.ViewGroup;

import com.evveza.sea.ad.view.listener.AdListener;

public interface ViewCloseAdListener extends AdListener {
    ViewGroup getContainer();

    void onAdClose();
}

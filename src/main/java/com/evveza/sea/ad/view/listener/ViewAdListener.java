/*
 * Adds a close event and the container ViewGroup to the base ad callbacks.
 */
package com.evveza.sea.ad.view.listener;

import android.view.ViewGroup;

public interface ViewAdListener extends AdListener {

    void onAdClose();

    ViewGroup getContainer();
}

/*
 * Adds load start, progress and success events, carrying the NativeView, to the base ad callbacks.
 */
package com.evveza.sea.ad.view.load;

import com.evveza.sea.ad.view.listener.AdListener;
import com.evveza.sea.ad.view.NativeView;

public interface LoadAdListener extends AdListener {

    void onLoadProgress(int progress);

    void onLoadStart(NativeView view);

    void onLoadSuccess(NativeView view);
}

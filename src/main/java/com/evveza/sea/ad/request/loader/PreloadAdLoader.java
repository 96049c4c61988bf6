/*
 * The one override, onAdClick, calls super and nothing else, so clicks and every other callback
 * follow DelegatingAdLoader's forward-or-report-no-access path.
 */
package com.evveza.sea.ad.request.loader;

import android.content.Context;

import com.evveza.sea.ad.core.view.base.NativeListener2;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.request.delegate.DelegatingAdLoader;

public class PreloadAdLoader extends DelegatingAdLoader {
    @Override
    public void onAdClick(Context context, AdSlot adSlot, NativeListener2 nativeListener) {
        super.onAdClick(context, adSlot, nativeListener);
    }
}

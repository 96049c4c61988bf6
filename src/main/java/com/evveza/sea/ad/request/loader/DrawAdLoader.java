/*
 * Passes onAdDownload straight to super; like every other callback here, it forwards to the set
 * loader or reports no-access.
 */
package com.evveza.sea.ad.request.loader;

import android.content.Context;

import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.request.delegate.DelegatingAdLoader;
import com.evveza.sea.ad.splash.SplashLoader;

public class DrawAdLoader extends DelegatingAdLoader {
    @Override
    public void onAdDownload(Context context, AdSlot adSlot, SplashLoader splashLoader) {
        super.onAdDownload(context, adSlot, splashLoader);
    }
}

/*
 * Its onAdStyleChange override just calls super, so the FullScreenLoader is forwarded to the set
 * loader or, with no loader, receives the no-access report.
 */
package com.evveza.sea.ad.request.loader;

import android.content.Context;

import com.evveza.sea.ad.fullscreen.FullScreenLoader;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.request.delegate.DelegatingAdLoader;

public class RewardVideoAdLoader extends DelegatingAdLoader {
    @Override
    public void onAdStyleChange(Context context, AdSlot adSlot, FullScreenLoader fullScreenLoader) {
        super.onAdStyleChange(context, adSlot, fullScreenLoader);
    }
}

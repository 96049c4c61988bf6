/*
 * Only onAdSkip is overridden, and it calls super, so the class behaves as DelegatingAdLoader
 * does: forward when a loader is set, report no-access otherwise.
 */
package com.evveza.sea.ad.request.loader;

import android.content.Context;

import com.evveza.sea.ad.core.view.base.NativeListener2;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.request.delegate.DelegatingAdLoader;

public class FeedAdLoader extends DelegatingAdLoader {
    @Override
    public void onAdSkip(Context context, AdSlot adSlot, NativeListener2 nativeListener) {
        super.onAdSkip(context, adSlot, nativeListener);
    }
}

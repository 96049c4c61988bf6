/*
 * Its single override, onAdShow, defers to DelegatingAdLoader, so behaviour matches the parent:
 * forward to the set loader, or report no-access.
 */
package com.evveza.sea.ad.request.loader;

import android.content.Context;

import com.evveza.sea.ad.core.view.base.NativeListener2;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.request.delegate.DelegatingAdLoader;

public class DefaultAdLoader extends DelegatingAdLoader {
    @Override
    public void onAdShow(Context context, AdSlot adSlot, NativeListener2 nativeListener) {
        super.onAdShow(context, adSlot, nativeListener);
    }
}

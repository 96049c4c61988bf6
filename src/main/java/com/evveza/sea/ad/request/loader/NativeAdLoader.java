/*
 * Its onAdPreload override just calls super, so the InsertLoader is forwarded to the set loader or
 * told no-access.
 */
package com.evveza.sea.ad.request.loader;

import android.content.Context;

import com.evveza.sea.ad.insert.InsertLoader;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.request.delegate.DelegatingAdLoader;

public class NativeAdLoader extends DelegatingAdLoader {
    @Override
    public void onAdPreload(Context context, AdSlot adSlot, InsertLoader insertLoader) {
        super.onAdPreload(context, adSlot, insertLoader);
    }
}

/*
 * Its onAdRender override defers to super, keeping DelegatingAdLoader's behaviour: the template
 * binder gets the no-access report when no loader is set.
 */
package com.evveza.sea.ad.request.loader;

import android.content.Context;

import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.request.delegate.DelegatingAdLoader;
import com.evveza.sea.ad.template.TemplateAdBinder;

public class FullScreenAdLoader extends DelegatingAdLoader {
    @Override
    public void onAdRender(Context context, AdSlot adSlot, TemplateAdBinder templateAdBinder) {
        super.onAdRender(context, adSlot, templateAdBinder);
    }
}

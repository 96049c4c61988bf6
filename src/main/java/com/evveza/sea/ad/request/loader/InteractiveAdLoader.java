/*
 * Overrides onAdResume only to call super, so resume calls, like all others, go to the set loader
 * or report no-access to the binder.
 */
package com.evveza.sea.ad.request.loader;

import android.content.Context;

import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.request.delegate.DelegatingAdLoader;
import com.evveza.sea.ad.template.TemplateAdBinder;

public class InteractiveAdLoader extends DelegatingAdLoader {
    @Override
    public void onAdResume(Context context, AdSlot adSlot, TemplateAdBinder templateAdBinder) {
        super.onAdResume(context, adSlot, templateAdBinder);
    }
}

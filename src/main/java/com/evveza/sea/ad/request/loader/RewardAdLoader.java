/*
 * Overrides onAdReward only to call super, so reward calls reach the set loader, or the binder
 * gets the no-access report when none is set.
 */
package com.evveza.sea.ad.request.loader;

import android.content.Context;

import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.request.delegate.DelegatingAdLoader;
import com.evveza.sea.ad.template.TemplateAdBinder;

public class RewardAdLoader extends DelegatingAdLoader {
    @Override
    public void onAdReward(Context context, AdSlot adSlot, TemplateAdBinder templateAdBinder) {
        super.onAdReward(context, adSlot, templateAdBinder);
    }
}

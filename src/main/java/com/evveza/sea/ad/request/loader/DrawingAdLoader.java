/*
 * Its onAdBidding override only calls super, so the ActivityResponseListener still receives the
 * no-access report when no loader is set, as in DelegatingAdLoader.
 */
package com.evveza.sea.ad.request.loader;

import android.content.Context;

import com.evveza.sea.ad.core.response.activity.ActivityResponseListener;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.request.delegate.DelegatingAdLoader;

public class DrawingAdLoader extends DelegatingAdLoader {
    @Override
    public void onAdBidding(Context context, AdSlot adSlot, ActivityResponseListener activityResponseListener) {
        super.onAdBidding(context, adSlot, activityResponseListener);
    }
}

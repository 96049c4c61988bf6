/*
 * Binding contract for a full-screen container: an AdContainer that accepts an activity and the
 * FullScreenListener that its events go to.
 */
package com.evveza.sea.ad.fullscreen;

import android.app.Activity;

import com.evveza.sea.ad.core.response.AdContainer;

public interface FullScreenBindable extends AdContainer {

    void bindListener(Activity activity, FullScreenListener FullScreenListener);

}

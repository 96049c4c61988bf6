/*
 * Listener type for full-screen ads that adds nothing to AdListener.
 */
package com.evveza.sea.ad.view.fullscreen;

import com.evveza.sea.ad.view.listener.AdListener;

public interface FullScreenAdListener extends AdListener {

}

/*
 * Load listener that is also handed full-screen containers through attachFullScreen.
 */
package com.evveza.sea.ad.fullscreen;

import com.evveza.sea.ad.core.response.ResponseListener;

public interface FullScreenLoader extends ResponseListener {

    void attachFullScreen(FullScreenBindable fullScreen);

}

/*
 * Callback for full-screen ads that adds render success and render failure notices to
 * ResponseCallback.
 */
package com.evveza.sea.ad.fullscreen;

import com.evveza.sea.ad.core.response.base.ResponseCallback;

public interface FullScreenListener extends ResponseCallback {

    void onRenderSuccess();

    void onRenderFailure();
}

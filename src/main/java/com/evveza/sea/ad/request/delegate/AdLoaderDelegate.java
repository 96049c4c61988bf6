/*
 * AdViewCallback that also accepts, through setLoader, another AdViewCallback to forward to.
 */
package com.evveza.sea.ad.request.delegate;

import com.evveza.sea.ad.core.AdViewCallback;

public interface AdLoaderDelegate extends AdViewCallback {
    void setLoader(AdViewCallback loader);
}

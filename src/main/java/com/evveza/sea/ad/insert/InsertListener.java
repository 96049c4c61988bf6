/*
 * Callback for insert ads; it declares nothing beyond ResponseCallback.
 */
package com.evveza.sea.ad.insert;

import com.evveza.sea.ad.core.response.base.ResponseCallback;

public interface InsertListener extends ResponseCallback {

}

/*
 * Binding contract for an insert container: an AdContainer that takes an activity and the
 * InsertListener that its events go to.
 */
package com.evveza.sea.ad.insert;

import android.app.Activity;

import com.evveza.sea.ad.core.response.AdContainer;

public interface InsertBindable extends AdContainer {

     void bindListener(Activity activity, InsertListener splashListener);

}

/*
 * A native ad delegate that is told which Activity it attaches to.
 */
package com.evveza.sea.ad.core.response.activity;

import android.app.Activity;

import com.evveza.sea.ad.core.view.base.NativeAdDelegate;

public interface ActivityAware extends NativeAdDelegate {
  void onAttach(Activity activity);
}

/*
 * NativeAd2 subclass that can receive its hosting Activity; onAttach does nothing here, so
 * subclasses override it when they need the Activity.
 */
package com.evveza.sea.ad.core.response.activity;

import android.app.Activity;
import android.view.View;

import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.view.base.NativeAd2;

public abstract class ActivityResponse<T, V extends View> extends NativeAd2<T,V> implements ActivityAware {
  public ActivityResponse(T nativeAd, AdSlot adSlot) {
    super(nativeAd, adSlot);
  }

  @Override
  public void onAttach(Activity activity) {
  }
}

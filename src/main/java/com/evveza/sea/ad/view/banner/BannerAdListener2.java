/*
 * Banner ad callbacks, adding a close event and the container ViewGroup.
 */
package com.evveza.sea.ad.view.banner;

import android.view.ViewGroup;

import com.evveza.sea.ad.view.listener.AdListener;

public interface BannerAdListener2 extends AdListener {

     void onAdClose();

     ViewGroup getContainer();
}

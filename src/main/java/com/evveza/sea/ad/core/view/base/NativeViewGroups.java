/*
 * Static helper that NativeAd2.bindChildView calls with the ad and its parent ViewGroup.
 */
package com.evveza.sea.ad.core.view.base;

import android.view.ViewGroup;

public final class NativeViewGroups {

    public static void attachToGroup(NativeAdDelegate childView, ViewGroup container){

    }

}

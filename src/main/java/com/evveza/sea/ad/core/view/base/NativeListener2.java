/*
 * Load listener for native ads: on top of ResponseListener it receives the loaded ads as a list of
 * NativeAdDelegate, declared non-null.
 */
package com.evveza.sea.ad.core.view.base;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.evveza.sea.ad.core.response.ResponseListener;

/**
 * 信息流广告 事件监听 接口
 */

public interface NativeListener2 extends ResponseListener {

    void onAdsLoaded(@NotNull List<NativeAdDelegate> nativeAd);

}

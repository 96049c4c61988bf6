/*
 * Extends NativeView with one method that takes a ResponseCallback. CoverAdView in this package
 * does not implement this interface.
 */
package com.evveza.sea.ad.cover.view;

import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.view.NativeView;

public interface CoverAdProvider extends NativeView {
    /**
     * 设置封面广告互动事件
     *
     * @param listener 接口回调
     */
    void setInteractListener(ResponseCallback listener);
}

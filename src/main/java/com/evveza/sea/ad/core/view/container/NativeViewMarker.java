package com.evveza.sea.ad.core.view.container;

/**
 * 渲染回调的标记接口
 */
public interface NativeViewMarker {
}

/*
 * Contract for handing a NativeView to a controller and signalling detachment.
 */
package com.evveza.sea.ad.core.view.container;

import com.evveza.sea.ad.view.NativeView;

/**
 * Description : NativeView控制器
 */
public interface NativeViewController {
    void attachView(NativeView view);

    void onDetach();
}

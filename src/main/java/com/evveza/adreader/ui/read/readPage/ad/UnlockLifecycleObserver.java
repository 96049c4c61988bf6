/*
 * Lifecycle callbacks that unlock views receive, either one stage at a time or as a
 * Lifecycle.Event.
 */
package com.evveza.adreader.ui.read.readPage.ad;

import androidx.lifecycle.Lifecycle;

/**
 * 解锁生命周期观察者接口，供 AdViewCallback 及其实现使用
 */
public interface UnlockLifecycleObserver {
    void onCreate();

    void onStateChanged(Lifecycle.Event event);

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

}

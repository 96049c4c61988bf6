/*
 * Groups static lifecycle entry points for create, start, resume, pause and stop, each taking an
 * UnlockLifecycleObserver as its only argument.
 */
package com.evveza.adreader.ui.read.readPage.ad;

public final class AdLifecycleHelper {

    public static void onCreate(UnlockLifecycleObserver observer) {
    }

    public static void onStart(UnlockLifecycleObserver observer) {
    }

    public static void onResume(UnlockLifecycleObserver observer) {
    }

    public static void onPause(UnlockLifecycleObserver observer) {
    }

    public static void onStop(UnlockLifecycleObserver observer) {
    }
}

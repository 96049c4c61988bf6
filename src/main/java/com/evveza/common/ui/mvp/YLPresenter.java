package com.evveza.common.ui.mvp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import java.lang.reflect.ParameterizedType;

/**
 * Presenter of a YL MVP screen. init, called by the screen, makes the model named by the second
 * type argument; the screen then calls initIntentData, initData and the lifecycle hooks.
 * After onDestroy, doUI runs nothing.
 */
public abstract class YLPresenter<UI extends YLBaseUI, M extends YLModel> implements YLSupporter {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected UI ui;
    protected M model;
    private volatile boolean destroyed;

    void init(UI ui) {
        this.ui = ui;
        try {
            //noinspection unchecked
            Class<M> mClass = (Class<M>) (((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1]);
            this.model = mClass.newInstance();
            //noinspection unchecked
            this.model.setPresenter(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads what the screen was opened with (intent extras, arguments); runs before initView.
     */
    protected abstract void initIntentData();

    /**
     * Starts loading; runs after initView.
     */
    protected abstract void initData();

    protected void onResume() {
    }

    protected void onPause() {
    }

    @CallSuper
    protected void onDestroy() {
        destroyed = true;
        MAIN.removeCallbacksAndMessages(this);
        if (model != null) {
            model.onDestroy();
        }
    }

    /**
     * Runs on the main thread: at once when already there, otherwise posted.
     */
    public void doUI(Runnable runnable) {
        if (destroyed) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.postAtTime(() -> {
                if (!destroyed) {
                    runnable.run();
                }
            }, this, android.os.SystemClock.uptimeMillis());
        }
    }

    @Nullable
    @Override
    public Context getContext() {
        return ui == null ? null : ui.getContext();
    }
}

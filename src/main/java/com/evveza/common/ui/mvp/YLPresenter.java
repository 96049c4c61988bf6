package com.evveza.common.ui.mvp;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.Observable;
import com.gallatec.coroutine.flow.Task;

import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Presenter of a YL MVP screen. init, called by the screen, makes the model named by the second
 * type argument; the screen then calls initIntentData, initData and the lifecycle hooks.
 * onDestroy cancels the flows made by create, and after it doUI runs nothing.
 */
public abstract class YLPresenter<UI extends YLBaseUI, M extends YLModel> implements YLSupporter {

    protected UI ui;
    protected M model;
    private volatile boolean destroyed;
    private final List<Observable<?>> flows = new CopyOnWriteArrayList<>();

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
        for (Observable<?> flow : flows) {
            flow.cancel();
        }
        flows.clear();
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
            Dispatcher.MAIN.schedule(() -> {
                if (!destroyed) {
                    runnable.run();
                }
            }, 0);
        }
    }

    /**
     * A flow running background on execute; it is cancelled when this presenter is destroyed.
     */
    public <T> Observable<T> create(Task<T> background) {
        return track(new Observable<>(background));
    }

    private <O extends Observable<?>> O track(O flow) {
        flows.add(flow);
        return flow;
    }

    @Nullable
    @Override
    public Context getContext() {
        return ui == null ? null : ui.getContext();
    }
}

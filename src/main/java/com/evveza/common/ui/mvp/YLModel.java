/*
 * Base model linked back to its presenter. It hands background task creation to that presenter and
 * keeps a lazily created list of Closeable resources, all of which are closed together in
 * onDestroy.
 */
package com.evveza.common.ui.mvp;

import androidx.annotation.CallSuper;

import com.gallatec.coroutine.flow.Observable;
import com.gallatec.coroutine.flow.Task;

import java.io.Closeable;
import java.io.IOException;
import java.util.LinkedList;

public class YLModel<P extends YLPresenter> {

    protected P presenter;

    /**
     * Package-private; create dereferences presenter, so this must run first.
     */
    void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public <T> Observable<T> create(Task<T> background) {
        return this.presenter.create(background);
    }

    /**
     * Created on first add and guarded by this object's lock.
     */
    protected volatile LinkedList<Closeable> closeables;

    protected void addCloseable(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        synchronized (this) {
            // The null check sits inside the lock, so concurrent first adds share one list.
            if (this.closeables == null) {
                this.closeables = new LinkedList<>();
            }
            this.closeables.add(closeable);
        }
    }

    @CallSuper
    public void onDestroy() {
        if (this.closeables != null) {
            synchronized (this) {
                if (this.closeables != null) {
                    for (Closeable closeable : this.closeables) {
                        try {
                            // An IOException is only logged, and the remaining items are still
                            // closed; clearing afterwards means a second onDestroy closes nothing
                            // again.
                            closeable.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    this.closeables.clear();
                }
            }
        }
    }

    protected void removeCloseable(Closeable closeable) {
        if (closeable == null || this.closeables == null) {
            return;
        }
        synchronized (this) {
            this.closeables.remove(closeable);
        }
    }
}

// Stand-in for android-startup's AndroidStartup (io.github.idisfkj:android-startup), which no registry
// here serves: one start-up task. StartupManager runs create() once every task it names in
// dependenciesByName() has finished, on the main thread or on a worker as callCreateOnMainThread() says.
package com.rousetime.android_startup;

import android.content.Context;

import java.util.List;

public abstract class AndroidStartup<T> {

    public abstract T create(Context context);

    /** Fully qualified class names of the tasks that must finish first; null for none. */
    public List<String> dependenciesByName() {
        return null;
    }

    public abstract boolean callCreateOnMainThread();

    /** Whether StartupManager.await() holds the main thread until this task has run. */
    public abstract boolean waitOnMainThread();
}

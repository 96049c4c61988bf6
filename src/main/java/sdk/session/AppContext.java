/*
 * Holds one process-wide context. setContext stores the given context's application context, or
 * null when passed null, and getContext returns what was stored.
 */
package sdk.session;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContext {
    @SuppressLint("StaticFieldLeak")
    private static AppContext instance = new AppContext();
    private Context appContext;

    private AppContext() {
    }

    public static AppContext getInstance() {
        return instance;
    }

    public Context getContext() {
        return appContext;
    }

    public void setContext(Context appContext) {
        this.appContext = appContext != null ? appContext.getApplicationContext() : null;
    }
}

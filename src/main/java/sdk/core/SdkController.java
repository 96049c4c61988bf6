/*
 * Tracks whether the SDK has been started and runs its start-up sequence. init checks the context,
 * then starts the volume manager, registers activity callbacks, runs the init and bootstrap steps,
 * loads modules, stores the context and starts the viewability tracker. shutdown resets the checks
 * and refreshes the viewability tracker's last-activity time.
 */
package sdk.core;

import android.content.Context;

import sdk.init.Bootstrap;
import sdk.init.Checks;
import sdk.init.Initializer;
import sdk.init.Modules;
import sdk.session.ActivityStateMonitor;
import sdk.session.AppContext;
import sdk.session.MediaVolumeManager;
import sdk.session.ViewabilityTracker;

/**
 * The `SdkController` class keeps track of whether the SDK has been started and runs
 * the start and shutdown steps of its components.
 */
public class SdkController {
    private boolean started;

    private void checkContext(Context context) {
        Checks.checkNotNull(context, "Application Context cannot be null");
    }

    String getVersion() {
        return "1.4.2-Mmadbridge";
    }

    void init(Context context) {
        checkContext(context);
        // A second init while started does nothing, because the flag is set before any component
        // starts.
        if (!isStarted()) {
            setStarted(true);
            MediaVolumeManager.getInstance().start(context);
            ActivityStateMonitor.getInstance().register(context);
            Initializer.initialize(context);
            Bootstrap.start(context);
            Modules.load(context);
            AppContext.getInstance().setContext(context);
            ViewabilityTracker.getInstance().start(context);
        }
    }

    void setStarted(boolean started) {
        this.started = started;
    }

    boolean isStarted() {
        return this.started;
    }

    void shutdown() {
        Checks.reset();
        ViewabilityTracker.getInstance().refresh();
    }
}

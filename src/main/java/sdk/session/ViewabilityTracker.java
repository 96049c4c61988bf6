/*
 * Records the time of the app's last activity and passes it to every active session. start, which
 * acts only once, registers its own AppStateMonitor with the application, listens to it and reads
 * the initial foreground state. Each switch from background to foreground calls refresh. refresh
 * takes the clock's current time and pushes it to sessions only when it is later than the stored
 * one.
 */
package sdk.session;

import android.content.Context;

import androidx.annotation.NonNull;

import com.iab.omid.library.mmadbridge.adsession.AdSessionInternal;

import java.util.Date;

import sdk.init.ClockProvider;

public class ViewabilityTracker implements AppStateMonitor.StateListener {
    private static ViewabilityTracker instance = new ViewabilityTracker(new AppStateMonitor());
    protected ClockProvider clock = new ClockProvider();
    private boolean started;
    private boolean visible;
    private AppStateMonitor stateMonitor;
    private Date lastUpdate;

    private ViewabilityTracker(AppStateMonitor stateMonitor) {
        this.stateMonitor = stateMonitor;
    }

    public static ViewabilityTracker getInstance() {
        return instance;
    }

    public Date getLastUpdate() {
        // Returns a copy so callers can't change the stored time; each session also gets its own
        // copy.
        return lastUpdate != null ? (Date) lastUpdate.clone() : null;
    }

    private void updateSessions() {
        if (this.started && this.lastUpdate != null) {
            for (AdSessionInternal session : SessionRegistry.getInstance().getActiveSessions()) {
                session.getAdSessionStatePublisher().setLastActivity(this.getLastUpdate());
            }
        }

    }

    @Override
    public void onStateChanged(boolean isVisible) {
        // Only a background-to-foreground change refreshes; going to the background just records
        // the new state.
        if (!this.visible && isVisible) {
            this.refresh();
        }

        this.visible = isVisible;
    }

    public void start(@NonNull Context context) {
        if (!this.started) {
            this.stateMonitor.register(context);
            this.stateMonitor.setListener(this);
            this.stateMonitor.start();
            this.visible = this.stateMonitor.isForeground();
            this.started = true;
        }

    }

    public void refresh() {
        Date newLastUpdate = this.clock.now();
        if (this.lastUpdate == null || newLastUpdate.after(this.lastUpdate)) {
            this.lastUpdate = newLastUpdate;
            this.updateSessions();
        }

    }
}

package sdk.session;

import android.annotation.SuppressLint;
import android.view.View;

import com.iab.omid.library.mmadbridge.adsession.AdSessionInternal;

/**
 * Receives all lifecycle events from {@link android.app.Activity}s.
 */
public class ActivityStateMonitor extends AppStateMonitor {
    @SuppressLint("StaticFieldLeak")
    private static ActivityStateMonitor instance = new ActivityStateMonitor();

    private ActivityStateMonitor() {

    }

    public static ActivityStateMonitor getInstance() {
        return instance;
    }

    @Override
    public void onForegroundChanged(boolean newForegroundState) {
        // Every registered session is told, not only the active ones.
        for (AdSessionInternal session : SessionRegistry.getInstance().getAllSessions()) {
            session.getAdSessionStatePublisher().setForegrounded(newForegroundState);
        }
    }

    @Override
    public boolean hasFocusedView() {
        // the app is considered to be in foreground if any of the active views have window focus
        for (AdSessionInternal session : SessionRegistry.getInstance().getActiveSessions()) {
            // Sessions without a view are skipped.
            View view = session.getAdView();
            if (view != null && view.hasWindowFocus()) return true;
        }

        return false;
    }
}

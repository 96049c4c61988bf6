/*
 * Keeps two lists of sessions, all added ones and active ones, and turns volume tracking on or off
 * as the active list goes from empty to non-empty and back. The getters return read-only views
 * over the live lists.
 */
package sdk.session;

import com.iab.omid.library.mmadbridge.adsession.AdSessionInternal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class SessionRegistry {
    private static SessionRegistry instance = new SessionRegistry();
    private final ArrayList<AdSessionInternal> allSessions = new ArrayList();
    private final ArrayList<AdSessionInternal> activeSessions = new ArrayList();

    private SessionRegistry() {
    }

    public static SessionRegistry getInstance() {
        return instance;
    }

    public Collection<AdSessionInternal> getActiveSessions() {
        return Collections.unmodifiableCollection(this.activeSessions);
    }

    public void addSession(AdSessionInternal session) {
        this.allSessions.add(session);
    }

    public Collection<AdSessionInternal> getAllSessions() {
        return Collections.unmodifiableCollection(this.allSessions);
    }

    /**
     * Removes the session from both lists. Tracking stops only when this call empties the active
     * list, so removing an inactive session while others are active changes nothing.
     */
    public void removeSession(AdSessionInternal session) {
        boolean hadActiveSessions = this.hasActiveSessions();
        this.allSessions.remove(session);
        this.activeSessions.remove(session);
        if (hadActiveSessions && !this.hasActiveSessions()) {
            MediaVolumeManager.getInstance().stopTracking();
        }

    }

    public void addActiveSession(AdSessionInternal session) {
        boolean hadActiveSessions = this.hasActiveSessions();
        // Adding the same session twice keeps two entries, and one remove call drops only one of
        // them.
        this.activeSessions.add(session);
        if (!hadActiveSessions) {
            MediaVolumeManager.getInstance().startTracking();
        }

    }

    public boolean hasActiveSessions() {
        return this.activeSessions.size() > 0;
    }
}

// Stand-in for the IAB Open Measurement SDK as built for Mintegral ("mmadbridge"), which no registry here serves:
// what publishes an ad session's state to the measurement script. This build has no measurement
// script (nothing is measured or sent), so there is nothing to publish to.
package com.iab.omid.library.mmadbridge.publisher;

import java.util.Date;

public class AdSessionStatePublisher {
    public void setForegrounded(boolean foregrounded) {
    }

    public void setDeviceVolume(float volume) {
    }

    public void setLastActivity(Date lastActivity) {
    }
}

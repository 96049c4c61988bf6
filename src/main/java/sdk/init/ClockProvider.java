package sdk.init;

import java.util.Date;

/**
 * The time source of the trackers (a field, so it can be swapped).
 */
public class ClockProvider {

    public Date now() {
        return new Date();
    }
}

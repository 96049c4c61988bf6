package app.ad.sdk.core;

import app.ad.sdk.api.AdConfigFlags;

/**
 * Mode of the ad-API sources: in debug each source asks with its test slot key; the alternate
 * token is the second API token a request may carry.
 */
public class SdkConfig {

    public static boolean alternateToken;

    public static boolean isDebug() {
        return AdConfigFlags.Global.debug;
    }

    public static boolean useAlternateToken() {
        return alternateToken;
    }
}

package com.evveza.adreader;

/**
 * Process-wide values the reports and start-up read: the deep link the app was opened with (sent
 * once in the lead report, then cleared), whether this is the first launch, whether a login
 * report went through, the reporting process and the install source.
 */
public final class AppGlobals {
    public static volatile String deepLinkUrl = "";
    public static volatile boolean isFirstLaunch;
    public static volatile boolean loggedIn;
    public static volatile String process = "";
    public static volatile String src = "";

    private AppGlobals() {
    }
}

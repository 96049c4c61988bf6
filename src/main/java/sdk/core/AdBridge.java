package sdk.core;

import android.content.Context;

/**
 * Entry point of the SDK. <p>
 * Start it with {@link #start(Context)} and stop it with {@link #stop()}.
 */
public final class AdBridge {
    /**
     * One controller for the whole process, so start, stop and isStarted all see the same state.
     */
    private static SdkController controller = new SdkController();

    /**
     * Only static methods; not meant to be instantiated.
     */
    private AdBridge() {
    }

    /**
     * Starts the SDK.
     *
     * @param context a context whose application context is used.
     */
    public static void start(Context context) {
        // The application context is passed on, so no activity is held by the SDK's singletons.
        controller.init(context.getApplicationContext());
    }

    /**
     * Returns the SDK version.
     *
     * @return A {@link String} with the version.
     */
    public static String getVersion() {
        return controller.getVersion();
    }

    /**
     * Returns true if the SDK has been started or false otherwise.
     *
     * @return A {@link Boolean} value.
     */
    public static boolean isStarted() {
        return controller.isStarted();
    }

    /**
     * Stops the SDK.
     */
    public static void stop() {
        // Does not clear the started flag, so a later start call does nothing further.
        controller.shutdown();
    }
}

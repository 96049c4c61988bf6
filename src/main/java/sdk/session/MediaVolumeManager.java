/*
 * Keeps the latest device volume ratio and pushes it to every active ad session. start builds a
 * volume observer with this object as its listener and must run before startTracking.
 * SessionRegistry calls startTracking when the first session becomes active and stopTracking when
 * the last one goes. While tracking, this object is also the activity monitor's listener, starting
 * or pausing TreeWalker on foreground changes.
 */
package sdk.session;

import android.content.Context;
import android.os.Handler;

import com.iab.omid.library.mmadbridge.adsession.AdSessionInternal;
import com.iab.omid.library.mmadbridge.walking.TreeWalker;

import sdk.volume.VolumeListener;
import sdk.volume.VolumeObserver;
import sdk.volume.VolumeObserverFactory;
import sdk.volume.VolumeRatioCalculator;
import sdk.volume.VolumeRatioFactory;

/**
 * A manager that tracks media volume changes when there are active sessions.
 */
public class MediaVolumeManager implements AppStateMonitor.StateListener, VolumeListener {

    private static MediaVolumeManager instance;

    private final VolumeObserverFactory observerFactory;
    private final VolumeRatioFactory ratioFactory;
    private VolumeObserver volumeObserver;
    private SessionRegistry sessionRegistry;
    private float volume = 0f;

    public MediaVolumeManager(VolumeObserverFactory observerFactory, VolumeRatioFactory ratioFactory) {
        this.observerFactory = observerFactory;
        this.ratioFactory = ratioFactory;
    }

    /**
     * Looks up the registry on first use and caches it.
     */
    private SessionRegistry getSessionRegistry() {
        if (sessionRegistry == null) {
            sessionRegistry = SessionRegistry.getInstance();
        }
        return sessionRegistry;
    }

    /**
     * Creates the shared instance on the first call, with default factories; the public
     * constructor lets other factories be supplied.
     */
    public static MediaVolumeManager getInstance() {
        if (instance == null) {
            VolumeRatioFactory ratioFactory = new VolumeRatioFactory();
            VolumeObserverFactory observerFactory = new VolumeObserverFactory();
            instance = new MediaVolumeManager(observerFactory, ratioFactory);
        }

        return instance;
    }

    @Override
    public void onVolumeChanged(final float volumeRatio) {
        // Stored before sessions are updated, so getVolume returns the same ratio the sessions
        // were given.
        volume = volumeRatio;
        for (AdSessionInternal adSession : getSessionRegistry().getActiveSessions()) {
            adSession.getAdSessionStatePublisher().setDeviceVolume(volumeRatio);
        }
    }

    @Override
    public void onStateChanged(boolean foreground) {
        if (foreground) {
            TreeWalker.getInstance().start();
        } else {
            TreeWalker.getInstance().pause();
        }
    }

    public void start(Context context) {
        VolumeRatioCalculator ratioCalculator = ratioFactory.create();
        volumeObserver = observerFactory.create(new Handler(), context, ratioCalculator, this);
    }

    public float getVolume() {
        return volume;
    }

    public void startTracking() {
        ActivityStateMonitor.getInstance().setListener(this);
        ActivityStateMonitor.getInstance().start();
        TreeWalker.getInstance().start();
        // register reads the current volume and reports it at once, so active sessions get a value
        // before any settings change.
        volumeObserver.register();
    }

    public void stopTracking() {
        TreeWalker.getInstance().stop();
        ActivityStateMonitor.getInstance().stop();
        volumeObserver.unregister();
    }
}

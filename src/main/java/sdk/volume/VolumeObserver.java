/*
 * Watches system settings and turns each change into a music-stream volume ratio. The ratio is
 * passed to the listener only when it differs from the last one reported. register records and
 * reports the current ratio, then subscribes to the settings URI and its descendants; unregister
 * removes the subscription. Change callbacks are dispatched through the given Handler.
 */
package sdk.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public final class VolumeObserver extends ContentObserver {
    private final Context context;
    private final AudioManager audioManager;
    private final VolumeRatioCalculator ratioCalculator;
    private final VolumeListener listener;
    private float lastVolume;

    public VolumeObserver(
            Handler handler,
            Context context,
            VolumeRatioCalculator ratioCalculator,
            VolumeListener listener
    ) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.ratioCalculator = ratioCalculator;
        this.listener = listener;
    }

    private float readVolumeRatio() {
        // Uses the music stream; for example, 7 of 15 gives a ratio of about 0.47.
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return ratioCalculator.calculateRatio(currentVolume, maxVolume);
    }

    private boolean hasChanged(float newVolume) {
        // Exact float comparison, so a settings change that leaves the ratio equal produces no
        // callback.
        return newVolume != lastVolume;
    }

    private void notifyListener() {
        listener.onVolumeChanged(lastVolume);
    }

    public void register() {
        lastVolume = readVolumeRatio();
        notifyListener();
        context.getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI,
                true,
                this
        );
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float newVolume = readVolumeRatio();
        if (hasChanged(newVolume)) {
            lastVolume = newVolume;
            notifyListener();
        }
    }
}

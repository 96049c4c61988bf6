/*
 * Builds a VolumeObserver from its four arguments. MediaVolumeManager receives it through its
 * constructor, so another factory can be passed there.
 */
package sdk.volume;

import android.content.Context;
import android.os.Handler;

public class VolumeObserverFactory {
    public VolumeObserver create(
            Handler handler,
            Context context,
            VolumeRatioCalculator ratioCalculator,
            VolumeListener listener
    ) {
        return new VolumeObserver(handler, context, ratioCalculator, listener);
    }
}

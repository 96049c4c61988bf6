/*
 * Callback that receives a device volume ratio from VolumeObserver.
 */
package sdk.volume;

public interface VolumeListener {
    void onVolumeChanged(float volumeRatio);
}

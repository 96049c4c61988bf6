/*
 * Turns a current and maximum volume into a ratio from 0 to 1.
 */
package sdk.volume;

public class VolumeRatioCalculator {

    public float calculateRatio(int currentVolume, int maxVolume) {
        // Non-positive inputs give 0; 20 of 15 would be 1.33, which is clamped to 1.
        if (maxVolume > 0 && currentVolume > 0) {
            float ratio = (float) currentVolume / (float) maxVolume;
            return ratio > 1 ? 1.0f : ratio;
        } else {
            return 0.0f;
        }
    }
}

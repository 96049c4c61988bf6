/*
 * Creates a new VolumeRatioCalculator on each call.
 */
package sdk.volume;

public class VolumeRatioFactory {
    public VolumeRatioCalculator create() {
        return new VolumeRatioCalculator();
    }
}

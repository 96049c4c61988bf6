/*
 * Gyroscope listener that calls the subclass's onShake when at least two of the three
 * rotation-rate axes exceed the threshold in a single event. Events from other sensor types are
 * ignored.
 */
package ad.bidding.core;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 摇一摇监听
 */
public abstract class ShakeDetector implements SensorEventListener {
    // 最小的亮的幅度
    private final float threshold;

    public ShakeDetector(float sensibility) {
        this.threshold = sensibility;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            int anzahlEREignisse = 0;
            // 陀螺仪返回的角度变化率
            float rateOfX = event.values[0];
            float rateOfY = event.values[1];
            float rateOfZ = event.values[2];
            // Each axis counts once when its absolute rate in rad/s is strictly above threshold.
            // For example, threshold 2 with rates 2.5, -3 and 0.1 counts two axes and triggers.
            if (Math.abs(rateOfX) > threshold) {
                anzahlEREignisse++;
            }
            if (Math.abs(rateOfY) > threshold) {
                anzahlEREignisse++;
            }
            if (Math.abs(rateOfZ) > threshold) {
                anzahlEREignisse++;
            }
            // onShake fires on every qualifying event, so a sustained shake calls it repeatedly.
            if (anzahlEREignisse > 1) {
                // 达到摇一摇的标准
                onShake();
            }
        }
    }

    public abstract void onShake();

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // 传感器的精确度变化了
    }
}

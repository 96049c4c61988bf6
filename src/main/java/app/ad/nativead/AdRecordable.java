/*
 * Read-only record of the user's interaction with an ad: shake data, touch-down and touch-up
 * points and times, pressure, click type and the view size.
 */
package app.ad.nativead;

public interface AdRecordable {

    int getShakeType();

    long getShakeTime();

    float getAcceleration();

    float getDownX();

    float getDownY();

    long getClickTime();

    /** When the click's touch was lifted (ms). */
    long getClickUpTime();

    float getUpX();

    float getUpY();

    float getPressure();

    int getClickType();

    int getWidth();

    int getHeight();
}

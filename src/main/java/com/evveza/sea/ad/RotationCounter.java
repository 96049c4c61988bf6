package com.evveza.sea.ad;

/**
 * The reader's ad rotation: total is the read config's show-cancel-ads flag (1 shows the ad
 * icon on the reward tips), index turns through the five alternate insert styles.
 */
public class RotationCounter {
    private static final RotationCounter INSTANCE = new RotationCounter();
    private static final int STYLES = 5;

    public int total;
    private int index;

    public static RotationCounter getInstance() {
        return INSTANCE;
    }

    public int getIndex() {
        return index;
    }

    public void advance() {
        index = (index + 1) % STYLES;
    }
}

/*
 * Holds chapter-unlock settings parsed with Gson from the keys in each @SerializedName, with small
 * helpers that interpret the raw values.
 */
package com.evveza.adreader.bean.read;

import com.google.gson.annotations.SerializedName;

public class UnlockChapterBean {

    @SerializedName(value = "readTime")
    public int readTime;
    @SerializedName(value = "unLockCount")
    public int unLockCount;
    /**
     * Filled from the JSON key "value", not from a key named price.
     */
    @SerializedName(value = "value")
    public int price;
    @SerializedName(value = "failTimes")
    public int failTimes;
    /**
     * The class has an implicit no-argument constructor that Gson can use, so this initializer
     * runs and a missing showAd key leaves the value at 1.
     */
    @SerializedName(value = "showAd")
    public int showAd = 1;

    @SerializedName(value = "autoplayStyle")
    public int autoplayStyle;

    public boolean autoShowReward() {
        return autoplayStyle == 1;
    }

    /**
     * Multiplies by 60, so 3 gives 180; toString prints the raw value.
     */
    public int getReadTime() {
        return readTime * 60;
    }

    /**
     * Labels autoplayStyle as autoShowReward but prints the raw int rather than the result of
     * autoShowReward(), and leaves out failTimes.
     */
    @Override
    public String toString() {
        return "UnlockChapterBean{" +
                "readTime=" + readTime +
                ", unLockCount=" + unLockCount +
                ", price=" + price +
                ", showAd=" + showAd +
                ", autoShowReward=" + autoplayStyle +
                '}';
    }
}

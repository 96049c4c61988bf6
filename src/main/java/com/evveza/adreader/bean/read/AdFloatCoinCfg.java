/*
 * Holds the floating ad-coin settings, parsed with Gson from the JSON keys named in each
 * @SerializedName, and turns the raw fields into the values callers use. Index lookups return 0
 * when their list is null, empty or the index is out of range, and popup and margin values that
 * are not positive fall back to fixed defaults.
 */
package com.evveza.adreader.bean.read;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdFloatCoinCfg {
    @SerializedName(value = "reqTime")
    public int reqTimeLimit;
    @SerializedName(value = "exReadTime")
    public List<Integer> exReadTime;
    @SerializedName(value = "coins")
    public List<Integer> coins;
    @SerializedName(value = "popOpenTime")
    public int popOpenTime;
    @SerializedName(value = "popDismissTime")
    public int popDismissTime;
    @SerializedName(value = "bottomMargin")
    public int bottomMargin;
    @SerializedName(value = "exCount")
    public int exCount;

    /**
     * Multiplies the raw value by 1000, so 3 becomes 3000; toString still prints the unscaled
     * value.
     */
    public int getReqTimeLimit() {
        return reqTimeLimit * 1000;
    }

    /**
     * Multiplies the entry by 60, so exReadTime [2, 5] with index 1 gives 300; a bad index gives 0
     * rather than throwing.
     */
    public int getIntervalReadTime(int index) {
        if (exReadTime != null && !exReadTime.isEmpty() && index >= 0 && index < exReadTime.size()) {
            return exReadTime.get(index) * 60;
        }
        return 0;
    }

    public int getCoinByIndex(int index) {
        if (coins != null && !coins.isEmpty() && index >= 0 && index < coins.size()) {
            return coins.get(index);
        }
        return 0;
    }

    /**
     * Zero or negative values, including the 0 left by a missing key, fall back to 5;
     * getPopDismissTime uses the same rule.
     */
    public int getPopOpenTime() {
        return popOpenTime <= 0 ? 5 : popOpenTime;
    }

    public int getPopDismissTime() {
        return popDismissTime <= 0 ? 5 : popDismissTime;
    }

    /**
     * Falls back to 80 when the stored value is not positive.
     */
    public int getBottomMargin() {
        return bottomMargin <= 0 ? 80 : bottomMargin;
    }

    @NonNull
    @Override
    public String toString() {
        return "看广告领金币配置{" +
                "每天曝光次数：" + exCount +
                ", 阅读时长间隔：" + (exReadTime == null ? "null" : exReadTime.toString()) +
                ", 赠送金币数：" + (coins == null ? "null" : coins.toString()) +
                ", 弹窗最大请求时长：" + reqTimeLimit +
                '}';
    }
}

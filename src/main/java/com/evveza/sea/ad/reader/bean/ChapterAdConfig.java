/*
 * Holds one chapter-interval ad configuration that Gson fills from JSON. Each field is read from
 * the key named in its annotation, so renaming a Java field does not change the JSON it expects.
 */
package com.evveza.sea.ad.reader.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 单章节间隔广告
 */
public class ChapterAdConfig {
    /**
     * 配置id
     */
    @SerializedName("id")
    public int configId;
    /**
     * 开始章节号
     */
    @SerializedName("startChapter")
    public int startChapter;
    /**
     * 章节间隔
     */
    @SerializedName("interval")
    public int chapterInterval;
    /**
     * 展示次数
     */
    @SerializedName("times")
    public int showTimes;
    /**
     * 广告间隔次数
     */
    @SerializedName("adInterval")
    public int adInterval;
    /**
     * Three separate cash values, each with its own key. Because the class has a no-argument
     * constructor, a key missing from the JSON leaves its int at 0.
     */
    @SerializedName("cash1")
    public int rewardCash1;
    @SerializedName("cash2")
    public int rewardCash2;
    @SerializedName("cash3")
    public int rewardCash3;
}

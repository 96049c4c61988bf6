/*
 * Gson model for reader ad settings: top-level material and timing values plus lists of
 * per-feature configs held in nested static classes. Field names often differ from the JSON keys,
 * so the @SerializedName values are what must match the payload; absent keys leave lists and
 * objects null and numbers 0. RewardFloatConfig and VideoBannerCfg add helpers that turn their
 * stored values into per-pop seconds and gift checks.
 */
package com.evveza.sea.ad.reader.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class ReaderAdBean {
    @SerializedName("materialStatus")
    public int materialStatus;

    @SerializedName("material")
    public String material;

    @SerializedName("delayTimeFactor")
    public int delayTimeFactor;

    @SerializedName("pdfcCfg")
    public PdfcConfig pdfcCfg;

    @SerializedName("rtlList")
    public List<RtlConfig> rtlList;

    @SerializedName("videoChapterCfgList")
    public List<VideoChapterCfg> videoChapterCfgs;

    @SerializedName("videoTextCfgList")
    public List<VideoTextCfg> videoTextCfgs;

    @SerializedName("videoBannerCfgList")
    public List<VideoBannerCfg> videoBannerCfgs;

    @SerializedName("videoOverlayCfgList")
    public List<RewardFloatConfig> videoOverlayCfgs;

    /**
     * Groups RtlLevel entries under a tactic type; the JSON key for its levels is also rtlList.
     */
    public static class RtlConfig {
        @SerializedName("tacticType") // 策略类型
        public int tacticType;

        @SerializedName("rtlList")
        public List<RtlLevel> levelRules;

        /**
         * A level number paired with start and end values, taken as given.
         */
        public static class RtlLevel {
            @SerializedName("level")
            public int level;

            @SerializedName("start")
            public int start;

            @SerializedName("end")
            public int end;
        }
    }

    public static class PdfcConfig {
        @SerializedName("slideSwitch")
        public int slideSwitch;
    }

    /**
     * Daily limits, exposure spacing and gift settings for one video-chapter entry; the JSON keys
     * are short codes mapped onto readable field names.
     */
    public static class VideoChapterCfg {
        @SerializedName("todayRtl")
        public String todayRtl;

        @SerializedName("ddec")
        public int dailyExposeCount; // 每日设备曝光次数

        @SerializedName("ddcc")
        public int dailyCompleteCount; // 每日设备可完成次数

        @SerializedName("efert")
        public int firstExposeDuration; // 入口首次曝光阅读时长

        @SerializedName("efei")
        public int firstExposeAdInterval; // 首次曝光间隔插页广告数量

        @SerializedName("nfei")
        public int laterExposeAdInterval; // 非首次曝光间隔插页广告数量

        @SerializedName("giftType")
        public int giftType; // 赠送类型

        @SerializedName("giftAmount")
        public int giftAmount; // 赠送数量

        /**
         * Prints the counts with their labels for logs; todayRtl is left out.
         */
        @Override
        public String toString() {
            return "VideoChapterCfg{" +
                    "每日设备曝光次数=" + dailyExposeCount +
                    ", 每日设备可完成次数=" + dailyCompleteCount +
                    ", 入口首次曝光阅读时长=" + firstExposeDuration +
                    ", 首次曝光间隔插页广告数=" + firstExposeAdInterval +
                    ", 非首次曝光间隔插页广告数=" + laterExposeAdInterval +
                    ", 赠送类型=" + giftType +
                    ", 赠送数量=" + giftAmount +
                    '}';
        }
    }

    /**
     * Task limit, entry timing, gift settings and display text for one video-text entry.
     */
    public static class VideoTextCfg {
        @SerializedName("todayRtl")
        public String todayRtl;

        @SerializedName("ddcc")
        public int completeCount; // 每日可完成任务次数

        @SerializedName("efert")
        public int firstExposeDuration; // 入口首次曝光阅读时长

        @SerializedName("nei")
        public int interval; // 入口曝光间隔

        @SerializedName("giftType")
        public int giftType; // 赠送类型

        @SerializedName("giftDuration")
        public int giftDuration; // 赠送时长

        @SerializedName("copyWriting")
        public String copyWriting; // 文案
    }

    /**
     * Per-pop overlay settings. Both lists are indexed by pop number, and the helpers clamp the
     * index into the list, so pops beyond the end reuse the last entry.
     */
    public static class RewardFloatConfig {
        @SerializedName("todayRtl")
        public String todayRtl;

        @SerializedName("pwrti")
        public List<Integer> durationIntervals; // 时长间隔

        @SerializedName("popCount")
        public int popCount; // 弹窗次数

        @SerializedName("giftType")
        public int giftType; // 赠送类型

        @SerializedName("giftDuration")
        public List<Integer> giftDurations; // 赠送时长，-1时表示永久赠送

        /**
         * Returns 0 for a missing or empty list or a null entry; otherwise the index is clamped.
         * With [30, 60, -1], index 5 becomes 2 and returns -1, and index -3 becomes 0 and returns
         * 30.
         */
        public int getGiftDurationAt(int index) {
            if (giftDurations == null || giftDurations.isEmpty()) {
                return 0;
            }
            if (index < 0) {
                index = 0;
            }
            if (index >= giftDurations.size()) {
                index = giftDurations.size() - 1;
            }
            Integer duration = giftDurations.get(index);
            return duration == null ? 0 : duration;
        }

        /**
         * The list stores minutes and this returns seconds after the same clamping. With [5, 10],
         * pop 0 gives 300, pop 1 gives 600, and pop 4 clamps to 1 and also gives 600; an empty
         * list gives 0.
         */
        public int getDurationIntervalSeconds(int popIndex) {
            if (durationIntervals == null || durationIntervals.isEmpty()) {
                return 0;
            }
            if (popIndex < 0) {
                popIndex = 0;
            }
            if (popIndex >= durationIntervals.size()) {
                popIndex = durationIntervals.size() - 1;
            }
            Integer minutes = durationIntervals.get(popIndex);
            return minutes == null ? 0 : minutes * 60;
        }

        /**
         * Clamps like getGiftDurationAt and tests the entry for -1; with [30, -1], pop 7 clamps to
         * 1 and returns true, while a missing list returns false.
         */
        public boolean isGiftDurationUnlimited(int popIndex) {
            if (giftDurations == null || giftDurations.isEmpty()) {
                return false;
            }
            if (popIndex < 0) {
                popIndex = 0;
            }
            if (popIndex >= giftDurations.size()) {
                popIndex = giftDurations.size() - 1;
            }
            return giftDurations.get(popIndex) == -1;
        }

        /**
         * Only giftType 2 counts as special; any other value, including a missing 0, does not.
         */
        public boolean isSpecialGift() {
            return giftType == 2;
        }

        /**
         * Null lists print as [].
         */
        @Override
        public String toString() {
            return "VideoOverlayCfg{" +
                    ", 时长间隔=" + (durationIntervals == null ? "[]" : Arrays.toString(durationIntervals.toArray())) +
                    ", 弹窗次数=" + popCount +
                    ", 赠送类型=" + giftType +
                    ", 赠送时长=" + (giftDurations != null ? Arrays.toString(giftDurations.toArray()) : "[]") +
                    ", todayRtl='" + todayRtl + '\'' +
                    '}';
        }
    }

    /**
     * Timing, gift and banner settings for one video-banner entry; the two exposure timings are
     * stored in minutes.
     */
    public static class VideoBannerCfg {
        @SerializedName("todayRtl")
        public String todayRtl;

        @SerializedName("ddcc")
        public int completeCount; // 完成次数

        @SerializedName("efert")
        public int firstExposeDuration; // 首次曝光时长（分钟）

        @SerializedName("sai")
        public int exposeInterval; // 曝光间隔（分钟）

        @SerializedName("giftType")
        public int giftType; // 赠送类型

        @SerializedName("giftDuration")
        public int giftDuration; // 赠送时长，-1时表示永久赠送

        @SerializedName("refreshTime")
        public int refreshTime;  // 刷新时间

        @SerializedName("banner1")
        public String banner1;

        @SerializedName("banner2")
        public String banner2;

        @SerializedName("banner3")
        public String banner3;

        @SerializedName("banner4")
        public String banner4;

        /**
         * Only a stored -1 counts as unlimited.
         */
        public boolean isGiftDurationUnlimited() {
            return this.giftDuration == -1;
        }

        public boolean isSpecialGift() {
            return this.giftType == 2;
        }

        /**
         * Pop 0 uses firstExposeDuration and every later pop uses exposeInterval, both converted
         * from minutes to seconds; with 3 and 10, pop 0 gives 180 and pop 2 gives 600.
         */
        public int getExposeDelaySeconds(int popIndex) {
            return (popIndex == 0 ? this.firstExposeDuration : this.exposeInterval) * 60;
        }

        @Override
        public String toString() {
            return "VideoBannerCfg{" +
                    "完成次数=" + completeCount +
                    ", 首次曝光时长=" + firstExposeDuration +
                    ", 赠送类型=" + giftType +
                    ", 赠送时长=" + giftDuration +
                    ", 曝光间隔=" + exposeInterval +
                    ", 刷新时间=" + refreshTime +
                    ", banner1='" + banner1 + '\'' +
                    ", banner2='" + banner2 + '\'' +
                    ", todayRtl='" + todayRtl + '\'' +
                    '}';
        }
    }
}

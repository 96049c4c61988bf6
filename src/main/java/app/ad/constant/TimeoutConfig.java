/*
 * All durations are in milliseconds, for example CACHE_TIMEOUT_10_MIN = 10 * 60 * 1000 = 600000.
 */
package app.ad.constant;

public interface TimeoutConfig {

    String VIDEO_TYPE = "video"; // 视频广告类型

    long TIMEOUT_10_SEC = 10 * 1000; // 10秒
    long CACHE_TIMEOUT_10_MIN = 10 * 60 * 1000; // 10分钟
    long CACHE_TIMEOUT_15_MIN = 15 * 60 * 1000; // 15分钟
    long CACHE_TIMEOUT_20_MIN = 20 * 60 * 1000; // 20分钟
    long CACHE_TIMEOUT_30_MIN = 30 * 60 * 1000; // 30分钟

}

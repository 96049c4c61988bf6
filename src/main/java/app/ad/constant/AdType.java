/*
 * Type codes 1 to 8 are passed as the adType argument of AdLoader2.loadAd. Retention is
 * source-only, so nothing checks the value at runtime.
 */
package app.ad.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdType {

    int TYPE_BANNER = 1; // 横幅广告
    int TYPE_INTERSTITIAL = 2; // 插屏广告
    int TYPE_SPLASH = 3; // 开屏广告
    int TYPE_FEED = 4; // 信息流广告
    int TYPE_REWARD = 5; // 激励广告
    int TYPE_DRAW = 6; // Draw广告
    int TYPE_NATIVE = 7; // 模板广告
    int TYPE_CUSTOM = 8; // 自定义广告样式

}

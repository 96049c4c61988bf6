/*
 * Declares how one ad slot is loaded. Splash, banner or feed, and interstitial ads each have their
 * own entry point and listener type. loadAd is the generic entry: it takes an AdType value and
 * reports results through a list callback.
 */
package ads.core;

import android.content.Context;

import app.ad.feed.AdListener;
import app.ad.fullscreen.FullScreenAdLoadListener;
import app.ad.splash.AdListCallback;
import app.ad.constant.AdType;

import org.jetbrains.annotations.NotNull;

public interface AdLoader2 {

    /**
     * 加载开屏广告
     *
     */
    void loadSplash(Context context, AdSlot slot, @NotNull FullScreenAdLoadListener listener);

    /**
     * 加载信息流/横幅广告
     *
     */
    void loadBanner(Context context, AdSlot slot, @NotNull AdListener listener);

    /**
     * 加载插屏广告
     *
     */
    void loadInterstitial(Context context, AdSlot slot, @NotNull AdListener listener);

    /**
     * 请求广告入口
     *
     * @param adType      adslot的广告位类型
     * @param listCallBack 请求回调
     */
    void loadAd(Context context, AdSlot slot, @AdType int adType, @NotNull AdListCallback listCallBack);

}

package com.evveza.sea.ad.scene.config;

import android.text.TextUtils;

import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;
import com.evveza.data.conf.AdRewardCacheConf;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.reader.bean.ReaderAdBean;
import com.gallatec.multi.DataStore;

/**
 * Rules of the reader's text reward tip ("watch a video to read without ads"), from the read
 * config's video text entry: its copy, when it may show (first after firstExposeDuration of
 * reading, then every interval, both on the AdManager.getAdSeq scale) and what the reward grants
 * (giftType, giftDuration minutes; a negative duration frees the rest of the day).
 */
public class AdDisplayRule {
    private static final AdDisplayRule INSTANCE = new AdDisplayRule();

    ReaderAdBean.VideoTextCfg config;

    public static AdDisplayRule getInstance() {
        return INSTANCE;
    }

    public void setConfig(ReaderAdBean.VideoTextCfg config) {
        this.config = config;
    }

    public String getRewardType() {
        return config == null ? "0" : String.valueOf(config.giftType);
    }

    public int getFreeMinutes() {
        return config == null ? 0 : config.giftDuration;
    }

    public boolean isDateMode() {
        return config != null && config.giftDuration < 0;
    }

    public String getTipText() {
        return config == null ? null : config.copyWriting;
    }

    public String getToastText() {
        return isDateMode() ? "今日内免广告" : getFreeMinutes() + "分钟内免广告";
    }

    /** Chapter and page do not narrow the rule; the reading sequence decides. */
    public boolean isTipAllowed(int chapterId, int page) {
        if (config == null || TextUtils.isEmpty(config.copyWriting)) {
            return false;
        }
        AdRewardCacheConf cache = DataStore.INSTANCE.getConf(AdRewardCacheConf.class);
        int seq = AdManager.getAdSeq();
        if (!cache.getReadScreenTextRewardFirstShowFlag()) {
            return seq >= config.firstExposeDuration;
        }
        return seq - Util.Time.getValueOfCurrentDay(cache.getReadScreenTextRewardLastExposedTime()) >= config.interval;
    }

    public void markTipShown() {
        AdRewardCacheConf cache = DataStore.INSTANCE.getConf(AdRewardCacheConf.class);
        cache.setReadScreenTextRewardFirstShowFlag(true);
        cache.setReadScreenTextRewardLastExposedTime(YYUtils.getCurrDate("yyyy-MM-dd") + "_" + AdManager.getAdSeq());
    }
}

package com.evveza.sea.ad.interval.gate;

import com.evveza.sea.ad.reader.bean.InsertSignInConfig;
import com.evveza.sea.ad.reader.bean.ReaderAdBean;

/**
 * Reader-side ad settings held for the session: whether the reader is VIP, which turns the reward
 * tip into the VIP tip, and the VIP tip's text.
 */
public class AdConfigManager2 {
    static final AdConfigManager2 INSTANCE = new AdConfigManager2();

    boolean vip;
    String vipTipText;

    private AdConfigManager2() {
    }

    public static AdConfigManager2 getInstance() {
        return INSTANCE;
    }

    /** False until the reader's VIP state is known. */
    public boolean isVip() {
        return vip;
    }

    public String getVipTipText() {
        return vipTipText;
    }

    InsertSignInConfig insertSignInConfig;
    ReaderAdBean readerAdConfig;

    /** The sign-in interstitial's settings of this session; null (no such ad) until set. */
    public InsertSignInConfig getInsertSignInConfig() {
        return insertSignInConfig;
    }

    public void setInsertSignInConfig(InsertSignInConfig insertSignInConfig) {
        this.insertSignInConfig = insertSignInConfig;
    }

    public void setReaderAdConfig(ReaderAdBean config) {
        readerAdConfig = config;
    }

    /** The reader's ad config of the last reader config fetched; null until then. */
    public ReaderAdBean getReaderAdConfig() {
        return readerAdConfig;
    }

    /** The reward video inserted between pages (the first video chapter config); null while none is pushed. */
    public ReaderAdBean.VideoChapterCfg getScreenRewardConfig() {
        return readerAdConfig == null ? null : first(readerAdConfig.videoChapterCfgs);
    }

    /** The reading page's reward banner (the first video banner config); null while none is pushed. */
    public ReaderAdBean.VideoBannerCfg getRewardConfig() {
        return readerAdConfig == null ? null : first(readerAdConfig.videoBannerCfgs);
    }

    static <T> T first(java.util.List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}

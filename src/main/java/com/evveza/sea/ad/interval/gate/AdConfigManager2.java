package com.evveza.sea.ad.interval.gate;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.reader.bean.InsertSignInConfig;
import com.evveza.sea.ad.reader.bean.ReaderAdBean;

import java.util.List;

/**
 * The reader's reward ad settings as the app last pushed them: the insert sign-in entry, and from
 * the reader ad config the full-screen reward entry (first video chapter config) and the banner
 * reward entry (first video banner config). Each is null until pushed.
 */
public class AdConfigManager2 {
    static final AdConfigManager2 INSTANCE = new AdConfigManager2();

    InsertSignInConfig insertSignInConfig;
    ReaderAdBean readerAdConfig;

    public static AdConfigManager2 getInstance() {
        return INSTANCE;
    }

    public InsertSignInConfig getInsertSignInConfig() {
        return insertSignInConfig;
    }

    public void setInsertSignInConfig(InsertSignInConfig config) {
        insertSignInConfig = config;
    }

    public void setReaderAdConfig(ReaderAdBean config) {
        readerAdConfig = config;
    }

    public ReaderAdBean.VideoChapterCfg getScreenRewardConfig() {
        return readerAdConfig == null ? null : first(readerAdConfig.videoChapterCfgs);
    }

    public ReaderAdBean.VideoBannerCfg getRewardConfig() {
        return readerAdConfig == null ? null : first(readerAdConfig.videoBannerCfgs);
    }

    /**
     * Whether the reader has VIP, as the app reports it.
     */
    public boolean isVip() {
        return AdManager.isAdReady();
    }

    static <T> T first(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}

package com.evveza.sea.ad.core.manager;

import com.evveza.sea.ad.reader.bean.ReaderAdBean;

/**
 * 阅读页激励视频浮窗配置，取自阅读页广告配置的 videoOverlayCfgList
 */
public class FloatConfigManager {
    static FloatConfigManager INSTANCE = new FloatConfigManager();

    private volatile ReaderAdBean readerAdBean;

    private FloatConfigManager() {
    }

    public static FloatConfigManager getInstance() {
        return INSTANCE;
    }

    public void setReaderAdBean(ReaderAdBean readerAdBean) {
        this.readerAdBean = readerAdBean;
    }

    /**
     * The first overlay config, or null while no reader ad config is set or it holds none.
     */
    public ReaderAdBean.RewardFloatConfig getFloatConfig() {
        ReaderAdBean bean = readerAdBean;
        if (bean == null || bean.videoOverlayCfgs == null || bean.videoOverlayCfgs.isEmpty()) {
            return null;
        }
        return bean.videoOverlayCfgs.get(0);
    }
}

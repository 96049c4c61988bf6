package com.evveza.sea.ad.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.reader.bean.ChapterAdsConfig;
import com.evveza.sea.ad.view.config.AdConfig;
import com.evveza.sea.ad.view.config.AdConfigHelper;

import org.junit.Test;

public class BaseAdManagerTest {

    static BaseAdManager<AdContainer> manager(int showWithChapter) {
        BaseAdManager<AdContainer> manager = new BaseAdManager<AdContainer>() {
            @Override
            public int getPooledAdCount() {
                return 0;
            }
        };
        AdConfig config = new AdConfig();
        config.showWithChapter = showWithChapter;
        manager.currentContent = new AdConfigHelper(config);
        return manager;
    }

    @Test
    public void switchedOnChapterConfigStartsAdsAtItsChapterAndVipChaptersFollowTheSite() {
        ChapterAdsConfig cfg = new ChapterAdsConfig();
        cfg.chapterNo = 5;
        cfg.toggleStatus = 1;
        BaseAdManager<AdContainer> withChapter = manager(1);
        assertFalse(withChapter.isChapterAdAllowed(false, 4, cfg));
        assertTrue(withChapter.isChapterAdAllowed(false, 5, cfg));
        assertTrue(withChapter.isChapterAdAllowed(true, 5, cfg));

        cfg.toggleStatus = 0;
        assertTrue(withChapter.isChapterAdAllowed(false, 1, cfg));
        assertFalse(manager(0).isChapterAdAllowed(true, 9, cfg));
    }
}

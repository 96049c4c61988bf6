package com.evveza.sea.ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evveza.sea.ad.banner.BannerManager;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.insert.InsertAdChecker;
import com.evveza.sea.ad.reader.bean.ChapterAdsConfig;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.view.config.AdConfig;
import com.evveza.sea.ad.view.config.AdConfigHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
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

    /** A waiting load that tells its answers, success or failure, to the events. */
    static AdHost<AdContainer> host(String name, List<String> events) {
        return new AdHost<AdContainer>() {
            public void onSuccess(List<AdContainer> ads) { events.add(name + " ads " + ads.size()); }
            public void load(Context context, boolean innerAdRequest, boolean useCache) { }
            public void checkAndReload(Context context) { }
            public void onFail(int code, String message) { events.add(name + " fail " + code); }
            public void onReady() { }
        };
    }

    /** The reader banner's pool (site 5) ends its last round with no ad while two loads wait: the first is told so. */
    @Test
    public void bannerRoundWithoutAdsFailsTheFirstOfTwoWaitingLoads() {
        List<String> events = new ArrayList<>();
        BannerManager manager = new BannerManager();
        manager.preload(host("first", events), new AdRequest2.Builder().setSiteId(5).build());
        manager.preload(host("second", events), new AdRequest2.Builder().setSiteId(5).build());
        manager.stopRound();
        assertEquals(Arrays.asList("first fail 20005"), events);
    }

    /** The same for the web pages' insert pool (site 24). */
    @Test
    public void insertRoundWithoutAdsFailsTheFirstOfTwoWaitingLoads() {
        List<String> events = new ArrayList<>();
        InsertAdChecker manager = new InsertAdChecker();
        manager.preload(host("first", events), new AdRequest2.Builder().setSiteId(24).build());
        manager.preload(host("second", events), new AdRequest2.Builder().setSiteId(24).build());
        manager.stopRound();
        assertEquals(Arrays.asList("first fail 20005"), events);
    }
}

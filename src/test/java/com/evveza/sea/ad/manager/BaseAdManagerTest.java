package com.evveza.sea.ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evveza.sea.ad.banner.BannerManager;
import com.evveza.sea.ad.bookshelf.BookShelfCoverManager;
import com.evveza.sea.ad.bookshelf.BookShelfListStyle;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.floating.PersonFloatingManager;
import com.evveza.sea.ad.insert.InsertAdChecker;
import com.evveza.sea.ad.pool.reward.RewardInsertAdLoader;
import com.evveza.sea.ad.pool.reward.RewardPoolManager;
import com.evveza.sea.ad.pool.welfare.WelfarePoolManager;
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

    /** Two loads wait on the pool of the site and its last round ends with no ad: what they hear. */
    static List<String> lastRoundWithoutAdsForTwoLoads(BaseAdManager<?> manager, int siteId) {
        List<String> events = new ArrayList<>();
        for (String name : Arrays.asList("first", "second")) {
            manager.preload(new AdHost<AdContainer>() {
                public void onSuccess(List<AdContainer> ads) { events.add(name + " ads " + ads.size()); }
                public void load(Context context, boolean innerAdRequest, boolean useCache) { }
                public void checkAndReload(Context context) { }
                public void onFail(int code, String message) { events.add(name + " fail " + code); }
                public void onReady() { }
            }, new AdRequest2.Builder().setSiteId(siteId).build());
        }
        manager.stopRound();
        return events;
    }

    /** The reader banner's pool (site 5): the first load is told no ad fits. */
    @Test
    public void bannerRoundWithoutAdsFailsTheFirstOfTwoWaitingLoads() {
        assertEquals(Arrays.asList("first fail 20005"), lastRoundWithoutAdsForTwoLoads(new BannerManager(), 5));
    }

    /** The same for the web pages' insert pool (site 24). */
    @Test
    public void insertRoundWithoutAdsFailsTheFirstOfTwoWaitingLoads() {
        assertEquals(Arrays.asList("first fail 20005"), lastRoundWithoutAdsForTwoLoads(new InsertAdChecker(), 24));
    }

    /** The same for the welfare, reward, floating, shelf and shared reward pools. */
    @Test
    public void otherPoolsRoundWithoutAdsFailsTheFirstOfTwoWaitingLoads() {
        List<String> first = Arrays.asList("first fail 20005");
        assertEquals(first, lastRoundWithoutAdsForTwoLoads(new WelfarePoolManager(), 41));
        assertEquals(first, lastRoundWithoutAdsForTwoLoads(new RewardPoolManager(), 48));
        assertEquals(first, lastRoundWithoutAdsForTwoLoads(new PersonFloatingManager(), 62));
        assertEquals(first, lastRoundWithoutAdsForTwoLoads(new BookShelfListStyle(), 43));
        assertEquals(first, lastRoundWithoutAdsForTwoLoads(new BookShelfCoverManager(), 11));
        assertEquals(first, lastRoundWithoutAdsForTwoLoads(new RewardInsertAdLoader(), 667));
    }
}

package com.evveza.sea.ad.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.nativefeed.list.FeedNativeAdImpl;
import com.evveza.sea.ad.reader.bean.BlockedWordsConfig;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.view.config.AdContent;
import com.evveza.sea.ad.view.config.AdContentItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.ad.model.feed.FeedAdModel;

@RunWith(RobolectricTestRunner.class)
public class ReadPoolManagerTest {

    @After
    public void tearDown() {
        AdManager.setBlockedWordsConfig(null);
    }

    /** A native ad of the reader's own source (yydsp), as its feed loader wraps the served ad. */
    static TemplateRenderer nativeAd(String title) {
        AdContent content = new AdContent();
        content.cp = "yydsp";
        content.placeId = "yydsp-page";
        AdSlot.AdLoadTaskBuilder slot = new AdSlot.AdLoadTaskBuilder();
        slot.adContentItem = new AdContentItem(content);
        slot.siteId = 15;
        return new FeedNativeAdImpl(new FeedAdModel() {
            @Override
            public String getTitle() {
                return title;
            }
        }, slot.build());
    }

    /** The page-turn speed-up (site 665) asks one layer: its end takes the speed-up's waiting load and ends the round. */
    @Test
    public void layerEndOfASpeedUpRequestEndsTheRound() {
        ReadPoolManager manager = new ReadPoolManager();
        manager.preload(null, new AdRequest2.Builder().setSiteId(665).build());
        manager.stopRound();
        assertTrue(manager.isPreloadEmpty());
    }

    /** A batch whose first ad holds a blocked word: that ad is dropped, the ads after it are pooled. */
    @Test
    public void aBlockedAdLeavesTheRestOfItsBatchPooled() {
        BlockedWordsConfig blocked = new BlockedWordsConfig();
        blocked.status = 1;
        blocked.words = Arrays.asList("Casino");
        AdManager.setBlockedWordsConfig(blocked);
        ReadPoolManager manager = new ReadPoolManager();
        manager.onAdsLoaded(Arrays.asList(nativeAd("Casino Nights"), nativeAd("Night Train Stories")));
        assertEquals(1, manager.getPooledAdCount());
    }
}

package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The remove-ads video from the reader's full-page ad, in a JVM of its own as ReadPageBannerAdTest (the inserts' counts of another reader stay out). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadRemoveAdsVideoTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    /** Job 27: the full-page ad's 看视频免广告 plays site 14's video (the remove-ads cover's); watched, the ad and the banner go at once, and the turns in its 20 minutes bring neither. */
    @Test
    public void removeAdsVideoTakesTheAdsAwayForItsTime() throws Exception {
        host.startAgreedWithAds();
        host.closeSignIn();
        ReadActivity reader = ReadActivityTest.openBook(host, 101, false);
        ReadAdScreensTest.toFullPageAd(host, reader);
        assertTrue(reader.findViewById(R.id.view_banner).isShown());
        host.tap(Launcher.find(reader.findViewById(R.id.ad_container_page), "看视频免广告"));
        host.await(() -> host.top() != reader && Launcher.reaches(Launcher.find(host.top().getWindow().getDecorView(), "Ad")), 10); // the video covers the reader in its own screen
        assertEquals(0, com.evveza.sea.ad.cache.AdStateStore.getRewardVideoViewTime()); // no time without ads before the video is watched
        ReadAdFreeTest.watchRewardVideo(host);
        host.awaitDrawn(() -> !reader.findViewById(R.id.ad_container).isShown(), 5);
        assertFalse(reader.findViewById(R.id.view_banner).isShown());
        long left = com.evveza.sea.ad.cache.AdStateStore.getRewardVideoViewTime() - System.currentTimeMillis();
        assertTrue(left + " ms", left > 19 * 60_000L && left <= 20 * 60_000L); // site 14's 20 minutes
        host.screenshot("read_remove_ads_video_watched");
        for (int i = 0; i < 6; i++) { // site 15 inserts every 2 pages
            assertNotEquals(2, ReadActivityTest.next(host, reader).type);
            assertFalse(reader.findViewById(R.id.ad_container).isShown() || reader.findViewById(R.id.view_banner).isShown());
        }
    }
}

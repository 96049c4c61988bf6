package com.evveza.sea.ad.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.ReadActivityTest;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.constant.ErrorCodes;
import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.manager.AdHost;
import com.evveza.sea.ad.nativead.wrap.NativeAdWrapper;
import com.evveza.sea.ad.nativefeed.list.FeedNativeAdImpl;
import com.evveza.sea.ad.pangle.banner.PangleBannerAd;
import com.evveza.sea.ad.reader.bean.AdConfigBean;
import com.evveza.sea.ad.reader.bean.BlockedWordsConfig;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.view.config.AdContent;
import com.evveza.sea.ad.view.config.AdContentItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ad.model.feed.FeedAdModel;

@RunWith(RobolectricTestRunner.class)
public class ReadPoolManagerTest {

    final Launcher host = new Launcher();
    AdConfigBean dualBanner;

    @After
    public void tearDown() throws Exception {
        AdManager.setBlockedWordsConfig(null);
        if (dualBanner != null) {
            AdManager.getMixtureConfigs().remove(dualBanner);
            host.stopApp();
        }
    }

    /** A native ad of the reader's own source (yydsp) for the site, as its feed loader wraps the served ad (not yet expired). */
    static TemplateRenderer nativeAd(String title, int siteId) {
        return new FeedNativeAdImpl(new FeedAdModel() {
            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public boolean isAvailable() {
                return true;
            }
        }, slot("yydsp", 63, siteId));
    }

    static AdSlot slot(String cp, int adType, int siteId) {
        AdContent content = new AdContent();
        content.cp = cp;
        content.placeId = cp + "-page";
        content.adType = adType;
        AdSlot.AdLoadTaskBuilder slot = new AdSlot.AdLoadTaskBuilder();
        slot.adContentItem = new AdContentItem(content);
        slot.siteId = siteId;
        return slot.build();
    }

    /** A slot (banner 5 or page 15) waiting for its ad: counts the ads it gets and the fails it is told. */
    static class Page implements AdHost<TemplateRenderer> {
        final List<Integer> fails = new ArrayList<>();
        int successes;

        @Override public void onSuccess(List<TemplateRenderer> ads) { successes += ads.size(); }
        @Override public void load(Context context, boolean innerAdRequest, boolean useCache) { }
        @Override public void checkAndReload(Context context) { }
        @Override public void onFail(int code, String message) { fails.add(code); }
        @Override public void onReady() { }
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
        manager.onAdsLoaded(Arrays.asList(nativeAd("Casino Nights", 15), nativeAd("Night Train Stories", 15)));
        assertEquals(1, manager.getPooledAdCount());
    }

    /** A page (site 15) waiting on the read pool gets the native ad that comes in for it. */
    @Test
    public void aWaitingPageGetsTheAdThatComesIn() {
        ReadPoolManager manager = new ReadPoolManager();
        Page page = new Page();
        manager.preload(page, new AdRequest2.Builder().setSiteId(15).build());
        manager.onAdsLoaded(Arrays.asList(nativeAd("Night Train Stories", 15)));
        manager.stopRound();
        assertEquals(1, page.successes);
        assertEquals(0, manager.getPooledAdCount());
    }

    /** The page's insert finds only a splash pooled (no open-door config): the waiting page is told it failed. */
    @Test
    public void anInsertWithOnlyASplashPooledIsToldItFailed() {
        ReadPoolManager manager = new ReadPoolManager();
        Page page = new Page();
        manager.preload(page, new AdRequest2.Builder().setSiteId(15).build());
        manager.onAdsLoaded(Arrays.asList(new NativeAdWrapper(null, slot("topon", 10, 15)) {
            @Override
            public boolean isFresh() {
                return true;
            }

            @Override
            public boolean isAvailable() {
                return true;
            }
        }));
        manager.stopRound();
        assertEquals(0, page.successes);
        assertEquals(Arrays.asList(ErrorCodes.ERR_NO_FIT_AD), page.fails);
    }

    /** While a book is read, the banner (site 5) takes the dual-banner mixture whose best-priced pooled ad is a template banner: the banner gets the pair. */
    @Test
    public void aDualBannerHeadedByATemplateBannerReachesTheBanner() throws Exception {
        host.startAgreedWithAds();
        host.closeSignIn();
        ReadActivity read = ReadActivityTest.openBook(host, 101, false);
        host.await(() -> read.readTime() > 0, 5);
        dualBanner = new AdConfigBean();
        dualBanner.siteId = 5;
        dualBanner.conformCount = 2;
        AdManager.getMixtureConfigs().add(dualBanner);
        ReadPoolManager manager = new ReadPoolManager();
        Page banner = new Page();
        manager.preload(banner, new AdRequest2.Builder().setSiteId(5).build());
        PangleBannerAd template = new PangleBannerAd(null, slot("pangle", 63, 5));
        template.setSortEcpm(300);
        manager.onAdsLoaded(Arrays.asList(template, nativeAd("Night Train Stories", 5), nativeAd("Garden Weekly", 5)));
        manager.stopRound();
        assertEquals(Arrays.asList(), banner.fails);
        assertEquals(2, banner.successes);
    }
}

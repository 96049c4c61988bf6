package com.evveza.sea.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.view.dlg.NewUserExitBookDlg;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.reader.activity.YYAdHotSplashActivity;
import com.evveza.sea.ad.reader.activity.YYAdSplashActivity;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.reward.AdLoader;
import com.evveza.sea.ad.view.close.CloseRewardAdListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import com.evveza.sea.ad.cache.AdSwitches;
import com.evveza.sea.ad.manager.AdLoaderRegistry;
import com.evveza.sea.ad.manager.BaseAdManager;
import java.util.List;

/**
 * Ads of a site as the app asks AdManager's loaders for them: the site's config comes from the ad
 * server stand-in, the ads from the stand-in SDKs and the ad server's API sources.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private final Launcher host = new Launcher();
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    /** The shelf's site 11: the first API source (jumo) has no fill, the next one's (the config ad's) is drawn on the shelf. */
    @Test
    public void shelfAdFallsThroughTheSourceWithoutFillToTheNext() throws Exception {
        host.startAgreedWithAds();
        host.await(() -> host.shown().contains("广告\nNight Train Stories\n"), 30);
    }

    /** A video of site 48 (the book detail's) from the Pangle stand-in: watched and closed, its reward is granted, counted, and the close says so. */
    @Test
    public void rewardIsGrantedAfterTheVideoCloses() throws Exception {
        host.startAgreedWithAds();
        AdLoader loader = new AdLoader(48, 1, 0, "");
        loader.setHandleListener(new CloseRewardAdListener() {
            public void onAdClose(boolean rewarded, boolean countDownLoad) { events.add("close " + rewarded); }
            public void onReward(Context context, AdSlot slot) { events.add("reward"); }
            public void onError(int code, String message) { events.add("error " + code); }
            public void onAdLoaded(AdContainer ad) { }
            public void onAdClick() { events.add("show"); }
            public void onAdShow() { }
        });
        loader.setActivity(host.top());
        host.await(() -> events.contains("show"), 20);
        host.tap(Launcher.find(host.top().getWindow().getDecorView(), "×"));
        host.await(() -> events.contains("close true"), 20);
        assertTrue(events.toString(), events.contains("reward"));
        assertEquals(1, AdStateStore.getAdContentRecord(48).getTimes());
    }

    /**
     * Site 1's splash ad fills the screen and stays until its timer (5 s: its floor price) and closes back to the home:
     * back after the configured 2 s in background (the app-open ad; none after 1 s), and on a later
     * cold start from the launcher in the same process.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void splashAdStaysUntilItsTimerOnALaterColdStartAndBackFromBackground() throws Exception {
        host.startAgreedWithAds();
        host.closeSignIn();
        // The app info (hot-start switch and time) and site 1's config come on their own threads.
        host.await(() -> host.top() instanceof MainActivity && AdSwitches.isHotStartReqSwitchOn() && AdStateStore.getHotStartSplashTime() == 2
                && ((BaseAdManager) AdLoaderRegistry.getInstance().getSite(1)).currentContent != null, 20);
        host.background(Duration.ofSeconds(1));
        assertTrue(String.valueOf(host.top()), host.top() instanceof MainActivity);
        host.background(Duration.ofSeconds(3));
        assertEquals(YYAdHotSplashActivity.class, splashShowingItsAdUntilItsTimer());
        Activity home = host.top();
        host.back(); // to the home's own window, nothing over it: a new user's exit dialog, whose quit ends the task; the process stays
        host.await(() -> ShadowDialog.getLatestDialog() instanceof NewUserExitBookDlg, 20);
        View quit = ShadowDialog.getLatestDialog().findViewById(R.id.text_main_quit);
        host.await(() -> quit.isShown() && quit.getWidth() > 0); // the dialog laid out
        host.tap(quit);
        host.await(home::isFinishing, 20);
        host.start(host.launchIntent());
        assertEquals(SplashActivity.class, splashShowingItsAdUntilItsTimer());
    }

    /** Waits for a splash showing its ad, then for the home it closes to once the ad had about its 5 s; the splash's class. */
    private Class<?> splashShowingItsAdUntilItsTimer() throws Exception {
        host.await(() -> host.top() instanceof YYAdSplashActivity, 20);
        Activity splash = host.top();
        long startedAt = SystemClock.uptimeMillis();
        host.await(() -> !Launcher.texts(splash.findViewById(R.id.splash_ad_container)).isEmpty(), 20);
        assertEquals("Ad\n×\n", Launcher.texts(splash.findViewById(R.id.splash_ad_container)));
        host.screenshot("splash_ad_" + splash.getClass().getSimpleName());
        View ad = Launcher.find(splash.findViewById(R.id.splash_ad_container), "Ad"), screen = splash.findViewById(android.R.id.content);
        assertEquals(screen.getWidth() + "x" + screen.getHeight(), ad.getWidth() + "x" + ad.getHeight()); // the ad fills the screen
        host.await(() -> host.top() instanceof MainActivity, 20);
        // Seconds, not the few milliseconds of a close on the show event (its 5 s timer was seen to end 4.3-4.6 s after the splash was first seen under load)
        assertTrue("closed " + (SystemClock.uptimeMillis() - startedAt) + " ms after the splash started", SystemClock.uptimeMillis() - startedAt >= 3000);
        return splash.getClass();
    }
}

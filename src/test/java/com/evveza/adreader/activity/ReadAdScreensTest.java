package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.read.readPage.paging.ReadPageAdTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The reader's ad screens, started as ReadPageAdTest starts the app, each written to target/screenshots/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadAdScreensTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    /** Job 26: page turns bring the full-page ad over the page, which a finger's swipe beside it turns on and whose × drops it for the text. */
    @Test
    public void fullPageAdTurnsOnBesideItAndItsCloseShowsTheText() throws Exception {
        host.startAgreedWithAds();
        host.closeSignIn();
        ReadActivity reader = ReadActivityTest.openBook(host, 101, false);
        toFullPageAd(host, reader);
        host.screenshot("read_full_page_ad");
        // the ad card leaves the page around it free: a finger swiping there (above the card) turns to the next page
        int[] card = new int[2];
        reader.findViewById(R.id.ad_container_page).getLocationInWindow(card);
        View window = reader.getWindow().getDecorView();
        float y = card[1] / 2f, w = window.getWidth();
        host.drag(window, w * 0.8f, y, w * 0.2f, y, 10, 20, 0);
        host.awaitDrawn(() -> !reader.findViewById(R.id.ad_container).isShown(), 5); // the page turns as the screen draws it
        host.screenshot("read_after_full_page_ad");
        // the next one's × drops it: the text at its place shows
        toFullPageAd(host, reader);
        int index = ReadActivityTest.page(reader).index;
        host.tap(Launcher.find(reader.findViewById(R.id.ad_container_page), "×"));
        host.awaitDrawn(() -> !reader.findViewById(R.id.ad_container).isShown(), 5);
        assertEquals(1, ReadActivityTest.page(reader).type); // 1: text
        assertEquals(index, ReadActivityTest.page(reader).index);
        host.screenshot("read_full_page_ad_closed");
    }

    /** Page turns, each once the ad is ready, until the full-page ad shows with its × in a finger's reach. */
    static void toFullPageAd(Launcher host, ReadActivity reader) throws Exception {
        for (int i = 0; i < 8 && ReadActivityTest.page(reader).type != 2; i++) { // 2: a full-page ad
            host.awaitDrawn(() -> ReadPageAdTest.adReady(reader), 20);
            ReadActivityTest.next(host, reader);
        }
        View ad = reader.findViewById(R.id.ad_container_page);
        host.awaitDrawn(() -> reader.findViewById(R.id.ad_container).isShown() && Launcher.texts(ad).contains("Night Train Stories"), 20);
        ReadActivityTest.closeBrought(host, reader); // the sheets the time read brings
        host.awaitDrawn(() -> Launcher.reaches(Launcher.find(ad, "×")), 5);
    }
}

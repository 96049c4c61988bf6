package com.evveza.adreader.ui.read.readPage.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The reader's banner under the text as a book opened from the shelf meets it, started as
 * ReadPageAdTest starts (a JVM of its own: the inserts' counts of another reader stay out).
 */
@RunWith(RobolectricTestRunner.class)
public class ReadPageBannerAdTest {
    private final ReadPageAdTest reader = new ReadPageAdTest();

    @After
    public void tearDown() throws Exception {
        reader.tearDown();
    }

    /** Job 26: the banner under the text holds the ad the banner site's source serves. */
    @Test
    public void bannerUnderTheTextShowsAnAd() throws Exception {
        reader.open();
        ViewGroup banner = reader.read.findViewById(R.id.ad_container_banner);
        reader.host.awaitDrawn(() -> banner.getChildCount() > 0, 20);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(Launcher.texts(banner), Launcher.texts(banner).contains("Night Train Stories"));
    }
}

package com.evveza.adreader.ui.read.readPage.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.bookshelf.BookShelfFragmentTest;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.database.YYKv;
import com.evveza.data.AccountManager;
import com.evveza.data.AppState;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.cache.AdStateStore;
import com.gallatec.multi.DataStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.adserver.AdServer;

/**
 * The reader's banner under the text as a book opened from the shelf meets it, started as
 * ReadPageAdTest starts (a JVM of its own: the inserts' counts of another reader stay out).
 */
@RunWith(RobolectricTestRunner.class)
public class ReadPageBannerAdTest {
    private final Launcher host = new Launcher();
    private AdServer ads;
    private ReadActivity read;

    @After
    public void tearDown() {
        YYKv.putLongValueWithID(AdStateStore.AdKeys.KV_ID, "screen_free_time", 0L);
        host.stopServer();
        if (ads != null) ads.stop();
    }

    /** As AdManagerTest starts the app (agreed, no saved user; the start fetches the VIP info), then book 101 from the shelf. */
    private ReadPageManager open() throws Exception {
        host.startServer();
        ads = host.startAdServer();
        AppState.instance.setRunningMode(1);
        AccountManager.instance.clearUserInfo();
        AppHelper.putBoolPref("user_agreement", true);
        AppHelper.putBoolPref("user_privacy_next", true);
        host.start(host.launchIntent());
        until(() -> host.top() instanceof MainActivity && AdManager.isFirstVip()); // after the cold-start splash ad (site 1), if one shows
        com.evveza.adreader.ui.read.ReadDataManager.getInstance().getReadSettingInfo().setFontSize(37); // a large font, as the user sets it: the chapter runs over pages
        AppHelper.openBookReader(host.top(), true, 101, 102, "shelf");
        host.run(Duration.ofSeconds(3));
        read = (ReadActivity) host.top();
        settle();
        return ((PageView) read.findViewById(R.id.read_view)).initReadPage(null, false, null, null);
    }

    /** Runs the app while the ad server answers on its threads; the screen draws the page at rest (PageView.onDraw). */
    private void settle() throws Exception {
        for (int i = 0; i < 8; i++) {
            Thread.sleep(100);
            host.run(Duration.ofMillis(300));
            View page = read.findViewById(R.id.read_view);
            page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    private void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            host.run(Duration.ofMillis(300));
            if (read != null) settle();
        }
    }

    private PageInfo turn(ReadPageManager reader) throws Exception {
        ((PageView) read.findViewById(R.id.read_view)).startNextPage();
        settle();
        return reader.getCurrentPage();
    }

    /** Job 26: the banner under the text holds the ad the banner site's source serves. */
    @Test
    public void bannerUnderTheTextShowsAnAd() throws Exception {
        open();
        ViewGroup banner = read.findViewById(R.id.ad_container_banner);
        until(() -> banner.getChildCount() > 0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(BookShelfFragmentTest.texts(banner), BookShelfFragmentTest.texts(banner).contains("Night Train Stories"));
    }
}

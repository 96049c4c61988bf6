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
import com.evveza.adreader.activity.ReadAdFreeTest;
import com.evveza.adreader.activity.ReadScreensTest;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.ui.main.bookshelf.BookShelfFragmentTest;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.database.YYKv;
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
 * The reader's own ads (banner under the text, full-page inserts) as a book opened from the shelf
 * meets them, with the ad server stand-in (sites 5 and 15) in front of the content server.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadPageAdTest {
    private final Launcher host = new Launcher();
    private AdServer ads;
    ReadActivity read;

    @After
    public void tearDown() {
        YYKv.putLongValueWithID(AdStateStore.AdKeys.KV_ID, "screen_free_time", 0L);
        host.stopServer();
        if (ads != null) ads.stop();
    }

    /** A user's first start through the agreement (the start fetches the VIP info), then book 101 from the shelf. */
    ReadPageManager open() throws Exception {
        host.startServer();
        ads = host.startAdServer();
        host.startAgreed();
        until(AdManager::isFirstVip); // the start's VIP fetch
        AppHelper.openBookReader(host.top(), true, 101, 102, "shelf");
        host.run(Duration.ofSeconds(3));
        read = (ReadActivity) host.top();
        read.showMenu(); // a large font, as the user sets it in the menu's options: the chapter runs over pages
        read.findViewById(R.id.option).performClick();
        while (com.evveza.adreader.ui.read.ReadDataManager.getInstance().getReadSettingInfo().getFontSize() < 37) {
            read.findViewById(R.id.font_size_add).performClick();
        }
        read.hideMenu();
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

    void until(BooleanSupplier done) throws Exception {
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

    /** Job 26: page turns bring a full-page ad every 2 pages (site 15's config), whose tap opens its landing page, and the next turn goes on with the text. */
    @Test
    public void pageTurnsBringAFullPageAdThenTheText() throws Exception {
        ReadPageManager reader = open();
        PageInfo page = reader.getCurrentPage();
        for (int i = 0; i < 6 && page.type != ReadPageManager.PAGE_TYPE_AD; i++) {
            page = turn(reader);
        }
        assertEquals(ReadPageManager.PAGE_TYPE_AD, page.type);
        assertEquals(View.VISIBLE, read.findViewById(R.id.ad_container).getVisibility());
        assertTrue(BookShelfFragmentTest.texts(read.findViewById(R.id.ad_container_page)).contains("Night Train Stories"));
        // a tap on its 查看详情 opens the ad's landing page in the app's web page; back from it, the reader
        ReadScreensTest.tap(read, ReadAdFreeTest.find(read.findViewById(R.id.ad_container_page), "查看详情"));
        host.await(() -> host.top() instanceof WebViewActivity);
        assertEquals(ads.base() + "/click/conf-1", host.top().getIntent().getStringExtra("url_data"));
        host.top().onBackPressed();
        host.await(() -> host.top() == read);
        // the page after the one the ad followed: in this chapter, or the next chapter's first
        int chapter = reader.getCurrentChapterId();
        PageInfo next = turn(reader);
        assertNotEquals(ReadPageManager.PAGE_TYPE_AD, next.type);
        assertTrue(next.index == page.index + 1 ? reader.getCurrentChapterId() == chapter : next.index == 0 && reader.getCurrentChapterId() == chapter + 1);
    }
}

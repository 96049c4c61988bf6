package com.evveza.adreader.ui.read.readPage.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.ReadActivityTest;
import com.evveza.adreader.activity.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The reader's own ads (banner under the text, full-page inserts) as a book opened from the shelf
 * meets them, with the ad server stand-in (sites 5 and 15) in front of the content server.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadPageAdTest {
    final Launcher host = new Launcher();
    ReadActivity read;

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    /** A user's first start through the agreement (the start fetches the VIP info), then book 101 from the shelf in a large font, as the user sets it in the menu's options: the chapter runs over pages. */
    ReadPageManager open() throws Exception {
        host.startAgreedWithAds();
        host.closeSignIn();
        read = ReadActivityTest.openBook(host, 101, false);
        host.tap(read.findViewById(R.id.read_view));
        host.tap(read.findViewById(R.id.read_menu).findViewById(R.id.option));
        while (com.evveza.adreader.ui.read.ReadDataManager.getInstance().getReadSettingInfo().getFontSize() < 37) {
            host.tap(read.findViewById(R.id.read_menu).findViewById(R.id.font_size_add));
        }
        host.back(); // to the reader's own window: the menu closes
        host.awaitDrawn(() -> ReadActivityTest.page(read).lines != null, 20);
        return ReadActivityTest.reader(read);
    }

    /** The reader's full-page ad loaded (a view its handle holds ready, or one in the ad page): a turn onto the ad page shows it rather than skipping it. */
    public static boolean adReady(ReadActivity read) {
        Object handle = ReflectionHelpers.getField(ReflectionHelpers.getField(ReadActivityTest.reader(read), "adPageLayer"), "adModel");
        return !ReflectionHelpers.<java.util.List<?>>getField(handle, "presenters").isEmpty() || ((ViewGroup) read.findViewById(R.id.ad_container_page)).getChildCount() > 0;
    }

    /** Job 26: page turns bring a full-page ad every 2 pages (site 15's config), whose tap opens its landing page, and the next turn goes on with the text. */
    @Test
    public void pageTurnsBringAFullPageAdThenTheText() throws Exception {
        ReadPageManager reader = open();
        PageInfo page = reader.getCurrentPage();
        for (int i = 0; i < 6 && page.type != ReadPageManager.PAGE_TYPE_AD; i++) {
            host.awaitDrawn(() -> adReady(read), 20);
            page = ReadActivityTest.next(host, read);
        }
        assertEquals(ReadPageManager.PAGE_TYPE_AD, page.type);
        View ad = read.findViewById(R.id.ad_container_page);
        host.awaitDrawn(() -> read.findViewById(R.id.ad_container).getVisibility() == View.VISIBLE && Launcher.texts(ad).contains("Night Train Stories"), 20);
        ReadActivityTest.closeBrought(host, read); // the sheets the time read brings
        host.awaitDrawn(() -> Launcher.reaches(Launcher.find(ad, "查看详情")), 5);
        // a tap on its 查看详情 opens the ad's landing page in the app's web page; back from it, the reader
        host.tap(Launcher.find(ad, "查看详情"));
        // the web page's insert (site 24) comes in its own screen over it: closed by its ×
        host.await(() -> Launcher.find(host.top().getWindow().getDecorView(), "×") != null, 10);
        host.tap(Launcher.find(host.top().getWindow().getDecorView(), "×"));
        host.await(() -> host.top() instanceof WebViewActivity);
        assertEquals(System.getProperty("evveza.server") + "/click/conf-1", host.top().getIntent().getStringExtra("url_data"));
        host.back();
        host.await(() -> host.top() == read);
        // the page after the one the ad followed: in this chapter, or the next chapter's first
        int chapter = reader.getCurrentChapterId();
        PageInfo next = ReadActivityTest.next(host, read);
        assertNotEquals(ReadPageManager.PAGE_TYPE_AD, next.type);
        assertTrue(next.index == page.index + 1 ? reader.getCurrentChapterId() == chapter : next.index == 0 && reader.getCurrentChapterId() == chapter + 1);
    }
}

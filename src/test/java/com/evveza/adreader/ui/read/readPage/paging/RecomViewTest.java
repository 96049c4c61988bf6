package com.evveza.adreader.ui.read.readPage.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.ReadActivityTest;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.ui.read.readPage.recommend.view.ReadPacketTipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The chapter-end page (a chapter's last page with RecomView's sections below its text), opened as the shelf opens a book, against the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RecomViewTest {
    private final Launcher host = new Launcher();

    @Before
    public void setUp() throws Exception {
        host.startServer();
        host.createProviders();
        host.startAgreed();
        host.closeSignIn();
    }

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    /** Opens the book from the shelf, at the chapter. */
    private ReadActivity open(int bookId, int chapterId) throws Exception {
        return ReadActivityTest.openAt(host, bookId, chapterId);
    }

    /** Opens the book at the chapter, taps the menu's options (a large font, and the given taps), and turns pages up to the chapter's last one, the recommend page. */
    private ReadActivity openAtChapterEnd(int bookId, int chapterId, int... optionTaps) throws Exception {
        ReadActivity read = open(bookId, chapterId);
        host.tap(read.findViewById(R.id.read_view));
        host.tap(read.findViewById(R.id.read_menu).findViewById(R.id.option));
        while (ReadDataManager.getInstance().getReadSettingInfo().getFontSize() < 37) { // a large font: the chapter runs over pages
            host.tap(read.findViewById(R.id.read_menu).findViewById(R.id.font_size_add));
        }
        for (int id : optionTaps) {
            host.tap(read.findViewById(R.id.read_menu).findViewById(id));
        }
        host.back(); // to the reader's own window: the menu closes
        host.run(Duration.ofSeconds(1));
        for (int i = 0; i < 5 && ReadActivityTest.reader(read).getCurrentPage().type != ReadPageManager.PAGE_TYPE_RECOMMEND; i++) {
            ReadActivityTest.next(host, read);
        }
        assertEquals(ReadPageManager.PAGE_TYPE_RECOMMEND, ReadActivityTest.reader(read).getCurrentPage().type);
        return read;
    }

    /** Job 28: a chapter's end keeps its last text and shows below it a book the stand-in recommends (not the one read): its card holds the cover, the name and the add button, which shelves it; a tap on the card opens it in the reader. */
    @Test
    public void chapterEndRecommendsABookThatOpensOnTap() throws Exception {
        ReadActivity read = openAtChapterEnd(104, 106);
        PageInfo last = ReadActivityTest.reader(read).getCurrentPage();
        assertTrue(last.lines.get(last.lines.size() - 1).text.contains("told no one."));
        assertTrue(read.findViewById(R.id.ll_recommend_container).getTranslationY() > last.lines.get(last.lines.size() - 1).endY);
        // Harbour Lights, the first start's built-in book, is on the shelf: the next book not on it
        assertEquals("《The Lantern Road》", ((TextView) read.findViewById(R.id.read_recommend_book_name)).getText().toString());
        host.await(() -> Launcher.reaches(read.findViewById(R.id.read_chapter_end_book_recommend))); // laid out on the page
        View card = read.findViewById(R.id.read_recommend_book_contianer);
        for (int id : new int[]{R.id.read_recommend_book_cover, R.id.read_recommend_book_name, R.id.read_recommend_book_add}) {
            assertTrue(Launcher.reaches(read.findViewById(id)) && within(read.findViewById(id), card));
        }
        TextView add = read.findViewById(R.id.read_recommend_book_add);
        host.tap(add);
        assertEquals("已加入书架", add.getText().toString());
        host.tap(read.findViewById(R.id.read_chapter_end_book_recommend));
        host.await(() -> host.top() != read && "Dusk".equals(ReadActivityTest.reader((ReadActivity) host.top()).getChapterName()), 20);
    }

    /** Job 28: the chapter-end red packet (the read config's bookRedPacketCfg) credits its coins once: taps beside it turn the page; the claim opens its tip; the collected packet takes no touch (a tap on it reaches the page). */
    @Test
    public void redPacketCreditsItsCoinsOnce() throws Exception {
        ReadActivity read = openAtChapterEnd(101, 102, R.id.flip_slide); // a sliding turn: the reader counts the chapters it shows
        int coins = coins();
        assertEquals("20金币", ((TextView) read.findViewById(R.id.chapter_end_red_packet_number)).getText().toString());
        View packet = read.findViewById(R.id.book_red_packet), window = read.getWindow().getDecorView();
        int[] at = new int[2];
        packet.getLocationInWindow(at);
        int y = at[1] + packet.getHeight() / 2, index = ReadActivityTest.page(read).index;
        host.tap(window, window.getWidth() / 8f, y); // beside it on the left: the page before
        host.awaitDrawn(() -> ReadActivityTest.page(read).index == index - 1, 5);
        host.tap(window, window.getWidth() * 7 / 8f, y); // on the right: the end page again
        host.awaitDrawn(() -> ReadActivityTest.page(read).index == index && packet.isShown(), 5);
        host.tap(packet);
        host.await(() -> ShadowDialog.getLatestDialog() instanceof ReadPacketTipDialog && ShadowDialog.getLatestDialog().isShowing(), 10);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("+20金币", ((TextView) tip.findViewById(R.id.tv_coin_desc)).getText().toString());
        assertTrue(Launcher.reaches(tip.findViewById(R.id.btn_container))); // its video offer in reach
        host.tap(tip.findViewById(R.id.iv_close));
        assertFalse(tip.isShowing());
        host.run(Duration.ofSeconds(1));
        host.tap(packet); // the page takes it: it turns, or at the page's centre the menu opens
        host.run(Duration.ofSeconds(1));
        assertTrue(ReadActivityTest.page(read).type != ReadPageManager.PAGE_TYPE_RECOMMEND || read.findViewById(R.id.read_menu).isShown());
        assertSame(tip, ShadowDialog.getLatestDialog());
        assertEquals(coins + 20, coins());
    }

    /** The view lies within the other on the window. */
    private static boolean within(View view, View outer) {
        int[] a = new int[2], b = new int[2];
        view.getLocationInWindow(a);
        outer.getLocationInWindow(b);
        return a[0] >= b[0] && a[1] >= b[1] && a[0] + view.getWidth() <= b[0] + outer.getWidth() && a[1] + view.getHeight() <= b[1] + outer.getHeight();
    }

    /** Job 28: the book recommendation shows from its configured chapter on (recStartChapter 2): a first chapter's end has none. */
    @Test
    public void noRecommendationBeforeTheConfiguredChapter() throws Exception {
        ReadActivity read = openAtChapterEnd(101, 102);
        assertNotNull(((RecomView) read.findViewById(R.id.chapter_end_recommend)).recomData.recBookCfg);
        assertNull(read.findViewById(R.id.read_chapter_end_book_recommend));
    }

    /** Jobs 20, 23 at a chapter's end: a finger's centre tap on the end page opens the menu above it, and the menu's catalogue button the catalogue, on top of the page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn as on a screen
    public void menuAndCatalogueOpenAboveTheChapterEnd() throws Exception {
        ReadActivity read = open(101, 102); // chapter 1: its end has no section under the centre
        for (int i = 0; i < 15 && !read.findViewById(R.id.chapter_end_recommend).isShown(); i++) {
            ReadActivityTest.swipe(host, read, true);
        }
        assertTrue(read.findViewById(R.id.chapter_end_recommend).isShown());
        host.tap(read.findViewById(R.id.chapter_end_recommend)); // the end page over the text takes the touch
        host.run(Duration.ofSeconds(1));
        assertTrue(read.findViewById(R.id.read_menu).isShown());
        host.screenshot("read_chapter_end_menu");
        host.tap(read.findViewById(R.id.read_menu).findViewById(R.id.chapter));
        host.run(Duration.ofSeconds(1));
        host.screenshot("read_chapter_end_catalogue");
        assertTrue(read.findViewById(R.id.catalog_root).isShown());
    }

    /** The user's coins on the stand-in, as the reader's read config hands them back. */
    private int coins() throws Exception {
        int[] coins = {-1};
        ReadApi.instance().getUserReadConfig(RuntimeEnvironment.getApplication(), 101, (code, data) -> coins[0] = ((UserReadCfg) data).getAcct().getCoins());
        host.await(() -> coins[0] >= 0, 10);
        return coins[0];
    }
}

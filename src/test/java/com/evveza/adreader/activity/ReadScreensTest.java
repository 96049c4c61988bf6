package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The reader's screens as a user meets them from the start, each written to target/screenshots/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadScreensTest {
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

    /** Jobs 20, 21, 23: a centre tap on the page opens the menu; the catalogue's bookmark tab shows its empty prompt until bookmarks are added there, then the two rows alone, and a tapped chapter of the catalogue opens. */
    @Test
    public void centreTapOpensTheMenuItsBookmarkAndTheCatalogue() throws Exception {
        ReadActivity reader = open(101, 0);
        screenshot("read_page");
        host.tap(reader.findViewById(R.id.read_view));
        screenshot("read_menu");
        assertEquals(View.VISIBLE, reader.findViewById(R.id.read_menu).getVisibility());
        host.tap(ReadActivityTest.menu(reader, R.id.chapter));
        host.run(Duration.ofSeconds(1));
        host.tap(reader.findViewById(R.id.mark_tab));
        host.await(() -> reader.findViewById(R.id.tv_no_mark_prompt1).isShown()); // no bookmark yet: the empty prompt
        host.back(); // to the reader's own window: the catalogue closes
        host.await(() -> reader.findViewById(R.id.catalog_root).getVisibility() == View.GONE);
        for (int i = 0; i < 2; i++) { // a bookmark on each of the first two pages
            host.tap(reader.findViewById(R.id.read_view));
            host.tap(ReadActivityTest.menu(reader, R.id.book_mark));
            host.back(); // to the reader's own window: the menu closes
            host.await(() -> !reader.isMenuShow());
            if (i == 0) {
                ReadActivityTest.swipe(host, reader, true);
            }
        }
        host.tap(reader.findViewById(R.id.read_view));
        host.tap(ReadActivityTest.menu(reader, R.id.chapter));
        host.run(Duration.ofSeconds(1));
        screenshot("read_catalogue");
        assertEquals(View.VISIBLE, reader.findViewById(R.id.catalog_root).getVisibility());
        android.widget.ListView chapters = reader.findViewById(R.id.lv_chapter_list);
        host.await(() -> chapters.getAdapter().getCount() == 4 && chapters.getChildCount() > 1);
        host.tap(reader.findViewById(R.id.mark_tab));
        host.await(() -> ((androidx.recyclerview.widget.RecyclerView) reader.findViewById(R.id.mark_list_rv)).getAdapter().getItemCount() == 2);
        screenshot("read_bookmarks");
        assertEquals(false, reader.findViewById(R.id.tv_no_mark_prompt1).isShown());
        host.tap(reader.findViewById(R.id.chapter_tab));
        host.awaitDrawn(() -> Launcher.reaches(chapters.getChildAt(1)), 5); // the pager scrolls back as frames are drawn
        host.tap(chapters.getChildAt(1));
        host.await(() -> "The First Lamp".equals(ReadActivityTest.reader(reader).getChapterName()));
        assertEquals(View.GONE, reader.findViewById(R.id.catalog_root).getVisibility());
        host.tap(reader.findViewById(R.id.read_view));
        host.tap(ReadActivityTest.menu(reader, R.id.option));
        screenshot("read_menu_settings");
        host.tap(ReadActivityTest.menu(reader, R.id.tv_more_option));
        screenshot("read_menu_more");
    }

    /** Opens a book from the shelf, at the chapter. */
    private ReadActivity open(int bookId, int chapterId) throws Exception {
        return ReadActivityTest.openAt(host, bookId, chapterId);
    }

    /** Job 23: back closes the catalogue, not the book (which is not on the shelf), and so does a tap on the dimmed strip beside it. */
    @Test
    public void backOrATapBesideTheCatalogueClosesIt() throws Exception {
        ReadActivity reader = open(104, 0);
        View catalogue = reader.findViewById(R.id.catalog_root);
        for (int i = 0; i < 2; i++) {
            host.tap(reader.findViewById(R.id.read_view));
            host.tap(ReadActivityTest.menu(reader, R.id.chapter));
            host.run(Duration.ofSeconds(1));
            assertEquals(View.VISIBLE, catalogue.getVisibility());
            if (i == 0) {
                host.back();
            } else {
                int[] at = new int[2];
                catalogue.getLocationInWindow(at);
                float x = at[0] + (reader.findViewById(R.id.catalog_layout).getRight() + catalogue.getWidth()) / 2f, y = at[1] + catalogue.getHeight() / 2f;
                host.tap(reader.getWindow().getDecorView(), x, y);
            }
            host.run(Duration.ofSeconds(1));
            assertEquals(View.GONE, catalogue.getVisibility());
        }
        assertEquals(null, reader.getSupportFragmentManager().findFragmentByTag("quit"));
        assertEquals(false, reader.isFinishing());
    }

    /** Job 23: on chapter 2 the menu's 上一章 is on, and its tap opens chapter 1. */
    @Test
    public void previousChapterFromChapterTwo() throws Exception {
        ReadActivity reader = open(101, 103);
        host.await(() -> reader.getReadBookChapterCount() == 4); // the book's detail
        host.tap(reader.findViewById(R.id.read_view));
        View previous = ReadActivityTest.menu(reader, R.id.pre_chapter);
        assertEquals(true, previous.isEnabled());
        host.tap(previous);
        host.await(() -> ReadActivityTest.reader(reader).getCurrentChapterId() == 102);
    }

    /** The top activity's window, drawn again once the views its first drawing showed are laid out. */
    private void screenshot(String name) throws Exception {
        host.screenshot(name);
        host.run(Duration.ofMillis(500));
        host.screenshot(name);
    }
}

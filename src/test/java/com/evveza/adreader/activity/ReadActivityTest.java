package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.ui.read.font.FontDialog;
import com.evveza.adreader.ui.read.font.FontFiles;
import com.evveza.adreader.ui.read.quit.QuitReadDialog;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.paging.PageInfo;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.ui.read.readPage.paging.ReadPageManager;
import com.evveza.adreader.ui.read.readPage.paging.TextRegion;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.dlg.NewUserExitBookDlg;
import com.evveza.data.conf.ReadSettingConf;
import com.gallatec.multi.DataStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The reader as the app opens it (AppHelper.openBookReader's extras) against the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {
    private final Launcher host = new Launcher();

    @Before
    public void setUp() throws Exception {
        // as the shelf screen does when the app starts (BookShelfFragment)
        BookShelfManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        // the shelf and the reader's settings outlive tests run before this one in the JVM: start as a fresh install
        BookShelfManager.getInstance().clearShelf();
        ReflectionHelpers.setField(ReadDataManager.getInstance(), "readSettingInfo", null);
        host.startServer();
        host.createProviders();
        host.startAgreed(); // the app info (its font library) comes with the start
    }

    @After
    public void tearDown() throws Exception {
        settle(host); // chapter downloads still running post to the main looper: let them land in this test
        // the shelf manager outlives the test: leave the shelf as it was found
        BookShelfManager.getInstance().removeBook(101, false);
        BookShelfManager.getInstance().removeBook(104, false);
        host.stopServer();
    }

    private ReadActivity open(int bookId, int chapterId) throws Exception {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.evveza.adreader.activity.ReadActivity");
        intent.putExtra("keyBookId", bookId);
        intent.putExtra("keyChapterId", chapterId);
        intent.putExtra("keyIsTmpBook", true);
        intent.putExtra("keyIsTmpBookTrace", "test");
        host.start(intent);
        host.run(Duration.ofSeconds(3));
        return (ReadActivity) host.top();
    }

    /** As the shelf opens a book (BookShelfFragment: openBookReader with chapter 0); onShelf puts it there first at its first chapter. */
    static ReadActivity openBook(Launcher host, int bookId, boolean onShelf) throws Exception {
        if (onShelf) {
            BookInfo info = new BookInfo();
            info.setSiteBookID(bookId);
            info.setName("The Lantern Road");
            info.setChapterCount(4);
            BookShelfManager.getInstance().addOrUpdateBookInfoAndUpload(info, bookId + 1, true, false, true);
        }
        AppHelper.openBookReader(Robolectric.buildActivity(Activity.class).setup().get(), !onShelf, bookId, 0, "shelf");
        host.run(Duration.ofSeconds(1));
        ReadActivity reader = (ReadActivity) host.top();
        for (int i = 0; i < 50 && (page(reader) == null || page(reader).lines == null); i++) {
            settle(host);
        }
        return reader;
    }

    /** Lets the chapter downloads (real threads) and the main looper run. */
    static void settle(Launcher host) throws Exception {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(60);
            host.run(Duration.ofMillis(300));
        }
    }

    /** A finger's swipe across the page (forward: right to left), then the screen draws it twice (a page's overlay, as the chapter end or the lock page, shows as it is drawn). */
    public static void swipe(Launcher host, Activity reader, boolean forward) throws Exception {
        View window = reader.getWindow().getDecorView();
        float from = window.getWidth() * (forward ? 0.9f : 0.1f), to = window.getWidth() - from, y = window.getHeight() * 0.3f;
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 5; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, to, y, 0));
        settle(host);
        host.screenshot("read_swipe");
        host.run(Duration.ofMillis(300));
        host.screenshot("read_swipe");
    }

    /** PageView hands back the loader it built (later calls ignore their arguments). */
    static ReadPageManager reader(Activity reader) {
        return ((PageView) reader.findViewById(R.id.read_view)).initReadPage(null, false, null, null);
    }

    /** A view of the reader menu (the guide overlay has views under the same ids). */
    static View menu(Activity reader, int id) {
        return reader.findViewById(R.id.read_menu).findViewById(id);
    }

    static PageInfo page(Activity reader) {
        return reader(reader).getCurrentPage();
    }

    static String text(PageInfo page) {
        StringBuilder sb = new StringBuilder();
        for (TextRegion line : page.lines) {
            sb.append(line.text);
        }
        return sb.toString();
    }

    /** ActivityReadBinding inflated inside its ReadActivity host (CoverView needs it): the reader opens and stays. */
    @Test
    public void inflatesTheReaderLayout() throws Exception {
        ReadActivity activity = open(101, 1);
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.read_view) instanceof PageView);
        assertTrue(activity.findViewById(R.id.book_cover) instanceof CoverView);
        assertEquals("101_0", activity.getBannerAdInfo());
    }

    /** Job 20: a shelf book opens at its first chapter's text, reopens on the page it was left at (in the same font size), and pages follow on into chapter 2. */
    @Test
    public void pagesFollowOnAndTheBookReopensWhereLeft() throws Exception {
        ReadActivity activity = openBook(host, 101, true);
        int fontSize = ReadDataManager.getInstance().getReadSettingInfo().getFontSize();
        PageInfo first = page(activity);
        assertTrue(text(first), text(first).contains("Dusk fell early in the valley"));
        ((PageView) activity.findViewById(R.id.read_view)).startNextPage();
        settle(host);
        int offset = page(activity).startOffset;
        assertEquals(first.endOffset + 1, offset);
        assertFalse(text(page(activity)).contains("Dusk fell"));

        Thread.sleep(1000); // the reader keeps no position within its first second (ReadPageManager.saveReadProgress)
        activity.finish();
        host.run(Duration.ofSeconds(1));
        ReadActivity again = openBook(host, 101, false);
        assertEquals(fontSize, ReadDataManager.getInstance().getReadSettingInfo().getFontSize()); // the settings' one-time migration ran once
        assertEquals(102, reader(again).getCurrentChapterId());
        assertEquals(offset, page(again).startOffset);
        for (int i = 0; i < 10 && reader(again).getCurrentChapterId() == 102; i++) {
            ((PageView) again.findViewById(R.id.read_view)).startNextPage();
            settle(host);
        }
        assertEquals("The First Lamp", reader(again).getChapterName());
        assertEquals("The First Lamp", page(again).lines.get(0).text);
    }

    /** Job 21: a smaller font from the reader menu puts more text on the page, and the size is kept. */
    @Test
    public void smallerFontFromTheMenuPutsMoreTextOnThePage() throws Exception {
        ReadActivity activity = openBook(host, 101, false);
        int size = ReadDataManager.getInstance().getReadSettingInfo().getFontSize();
        int end = page(activity).endOffset;
        activity.showMenu();
        for (int i = 0; i < 6; i++) {
            menu(activity, R.id.font_size_dec).performClick();
        }
        host.run(Duration.ofSeconds(1));
        assertEquals(size - 6, ReadDataManager.getInstance().getReadSettingInfo().getFontSize());
        assertEquals(0, page(activity).startOffset);
        assertTrue(page(activity).endOffset > end);
    }

    /** Job 22: the font dialog from the reader menu lists the five fonts; a tap downloads one (the font library of the app info), a second tap re-splits the page with it, and the menu names it. */
    @Test
    public void fontDownloadedInTheFontDialogIsApplied() throws Exception {
        ReadActivity activity = openBook(host, 101, false);
        PageInfo before = page(activity);
        activity.showMenu();
        menu(activity, R.id.font_size_typeface).performClick();
        host.run(Duration.ofSeconds(1));
        FontDialog dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            dialog = f instanceof FontDialog ? (FontDialog) f : dialog;
        }
        RecyclerView list = dialog.getDialog().findViewById(R.id.typeface_recycle);
        assertEquals(5, list.getAdapter().getItemCount());
        list.scrollToPosition(2);
        host.run(Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_progressbar).performClick();
        host.await(() -> list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_selected_img).getVisibility() == View.VISIBLE);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        host.run(Duration.ofSeconds(1));
        assertTrue(FontFiles.getFontFile(2).length() > 100_000);
        assertEquals(2, DataStore.INSTANCE.get(ReadSettingConf.class).getFontType());
        assertNotEquals(before.pageId, page(activity).pageId);
        assertEquals(before.startOffset, page(activity).startOffset);
        assertEquals("思源宋体", ((TextView) menu(activity, R.id.font_size_typeface_tv)).getText().toString());
    }

    /** Job 23: the menu's catalogue lists the chapters and a tap opens one; a bookmark added from the menu shows in the bookmark tab. */
    @Test
    public void catalogueOpensATappedChapterAndTheBookmarkShowsInItsTab() throws Exception {
        ReadActivity activity = openBook(host, 101, false);
        activity.showMenu();
        menu(activity, R.id.book_mark).performClick();
        menu(activity, R.id.chapter).performClick();
        settle(host);
        ListView chapters = activity.findViewById(R.id.lv_chapter_list);
        assertEquals(4, chapters.getAdapter().getCount());
        activity.findViewById(R.id.mark_tab).performClick();
        host.run(Duration.ofSeconds(1));
        RecyclerView marks = activity.findViewById(R.id.mark_list_rv);
        assertEquals(1, marks.getAdapter().getItemCount());
        chapters.performItemClick(null, 1, 1);
        settle(host);
        assertEquals(View.GONE, activity.findViewById(R.id.catalog_root).getVisibility());
        assertEquals("The First Lamp", reader(activity).getChapterName());
    }

    /** Job 24: auto page stays locked without VIP or its unlock; its dialog unlocks it with 30 of the account's coins, and it turns page after page by itself at the set speed. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void autoPageUnlockedWithTheAccountsCoinsTurnsThePage() throws Exception {
        // frames follow the clock as a device's vsync does (by default the host runs an animation to its end at once)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        ReadActivity activity = openBook(host, 101, false);
        View auto = activity.findViewById(R.id.view_auto_page);
        host.await(() -> ReadDataManager.getInstance().getCoinExcChangeBean() != null);
        ReadScreensTest.tap(activity, activity.findViewById(R.id.read_view));
        host.run(Duration.ofSeconds(1));
        ReadScreensTest.tap(activity, menu(activity, R.id.option)); // the settings panel
        host.run(Duration.ofSeconds(1));
        ReadScreensTest.tap(activity, menu(activity, R.id.tv_auto_page));
        host.run(Duration.ofSeconds(1));
        assertNotEquals(View.VISIBLE, auto.getVisibility());

        androidx.fragment.app.DialogFragment unlock = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UnlockAutoPageDlg");
        ReadScreensTest.shot("read_unlock_auto_page", unlock.getDialog().getWindow().getDecorView());
        ReadScreensTest.tap(unlock.getDialog(), unlock.getDialog().findViewById(R.id.tv_exc_auto_page));
        String at = reader(activity).getCurrentChapterId() + "/" + page(activity).startOffset; // with the start: the slide may turn pages while the unlock is awaited
        host.await(() -> auto.getVisibility() == View.VISIBLE);
        assertTrue(AppHelper.isAutoPageUnlocked());
        int turns = 0;
        for (int i = 0; i < 150 && turns < 3; i++) {
            host.run(Duration.ofSeconds(1)); // a page each 30 s
            String now = reader(activity).getCurrentChapterId() + "/" + page(activity).startOffset;
            turns += now.equals(at) ? 0 : 1;
            at = now;
        }
        assertEquals(3, turns);
        assertEquals(View.VISIBLE, auto.getVisibility());
    }

    /** Job 30: back on a book that is not on the shelf brings the quit dialog, naming the book, with the exit popup's books; its add button puts the book on the shelf, and from the shelf it reopens on the page it was left at. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the text measured as drawn: chapter 2 runs over pages
    public void backOnABookNotOnTheShelfOffersToAddIt() throws Exception {
        ReadActivity activity = openBook(host, 104, false);
        assertFalse(BookShelfManager.getInstance().containsBook(104));
        for (int i = 0; i < 6 && page(activity).startOffset == 0; i++) { // read on into a chapter
            swipe(host, activity, true);
        }
        int chapter = reader(activity).getCurrentChapterId(), offset = page(activity).startOffset;
        assertTrue(offset > 0);
        Thread.sleep(1000); // the reader keeps no position within its first second (ReadPageManager.saveReadProgress)
        activity.onBackPressed();
        host.run(Duration.ofSeconds(1));
        assertFalse(activity.isFinishing());
        QuitReadDialog dialog = (QuitReadDialog) activity.getSupportFragmentManager().findFragmentByTag("quit");
        RecyclerView books = dialog.getDialog().findViewById(R.id.frag_new_quit_recyc);
        assertTrue(books.getAdapter().getItemCount() > 0);
        assertEquals("是否将《Lanterns of the North》加入书架？", ((TextView) dialog.getDialog().findViewById(R.id.frag_new_quit_book_name)).getText().toString());
        dialog.getDialog().findViewById(R.id.frag_new_quit_add_book_tv).performClick();
        assertTrue(BookShelfManager.getInstance().containsBook(104));
        assertEquals("Lanterns of the North", BookShelfManager.getInstance().getBookById(104).getBookName());
        dialog.getDialog().findViewById(R.id.frag_new_quit_quit_tv).performClick();
        host.await(() -> !(host.top() instanceof ReadActivity));
        AppHelper.openBookReader(host.top(), false, 104, 0, "shelf"); // as the shelf opens it
        host.await(() -> host.top() instanceof ReadActivity && page(host.top()) != null && page(host.top()).lines != null);
        assertEquals(chapter, reader(host.top()).getCurrentChapterId());
        assertEquals(offset, page(host.top()).startOffset);
    }

    /** Job 20: a swipe back from a book's first page shows the reader's book-detail page with the book's name and author. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailPageBeforeTheFirstChapterShowsTheBook() throws Exception {
        ReadActivity activity = openBook(host, 101, false);
        swipe(host, activity, false);
        assertTrue(activity.isFistCoverPage());
        View detail = activity.findViewById(R.id.book_detail);
        TextView name = detail.findViewById(R.id.tv_bookname);
        host.await(() -> "The Lantern Road".equals(name.getText().toString()));
        assertTrue(detail.isShown());
        assertEquals("Mara Quill", ((TextView) detail.findViewById(R.id.tv_author)).getText().toString());
        int[] at = new int[2], page = new int[2]; // the name stands on the page, not below it
        name.getLocationInWindow(at);
        detail.getLocationInWindow(page);
        assertTrue(name.isShown() && name.getWidth() > 0 && at[0] >= page[0] && at[1] >= page[1] && at[0] + name.getWidth() <= page[0] + detail.getWidth() && at[1] + name.getHeight() <= page[1] + detail.getHeight());
        host.await(() -> detail.findViewById(R.id.iv_bottom_shadow).isShown()); // the cover loaded
        settle(host); // its cross-fade
        host.screenshot("read_book_detail");
    }

    /** Job 30: a new user quitting a book already on the shelf gets the exit popup's activity entry (NewUserExitBookDlg); its picture opens the book it links. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backOnAShelvedBookShowsTheNewUserExitDialog() throws Exception {
        ReadActivity activity = openBook(host, 101, true);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.await(() -> ShadowDialog.getLatestDialog() instanceof NewUserExitBookDlg);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof NewUserExitBookDlg && dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_add_bookshelf).getVisibility()); // the book is on the shelf already
        android.widget.ImageView picture = dialog.findViewById(R.id.iv_book_pic);
        android.graphics.drawable.Drawable placeholder = picture.getDrawable();
        host.await(() -> picture.getDrawable() != placeholder); // the picture loaded
        ReadScreensTest.shot("read_new_user_exit_dialog", dialog.getWindow().getDecorView());
        ReadScreensTest.tap(dialog, picture);
        host.await(() -> host.top() != activity);
        assertTrue(activity.isFinishing());
        assertTrue(String.valueOf(host.top()), host.top() instanceof ReadActivity && ((ReadActivity) host.top()).getBookId() != 101);
    }

    /** Job 20: on a fresh shelf, a tap on a recommended book opens it in the reader (its isGoRead). */
    @Test
    public void recommendedBookOnAFreshShelfOpensInTheReader() throws Exception {
        host.await(() -> ReadAdFreeTest.find(host.top().getWindow().getDecorView(), "Harbour Lights") != null);
        RecyclerView shelf = host.top().findViewById(R.id.book_shelf_recyclerview);
        View item = ReadAdFreeTest.find(shelf, "Harbour Lights");
        while (item.getParent() != shelf) {
            item = (View) item.getParent();
        }
        item.performClick();
        host.run(Duration.ofSeconds(1));
        assertTrue(String.valueOf(host.top()), host.top() instanceof ReadActivity);
        assertEquals(102, ((ReadActivity) host.top()).getBookId());
    }

    /** Job 21: a long press selects a paragraph, and the copy button of the selection bar puts it on the clipboard whole, words split at a line end too. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the page's real line breaks ("vall|ey")
    public void selectedTextIsCopiedToTheClipboard() throws Exception {
        ReadActivity activity = openBook(host, 101, false);
        PageView view = activity.findViewById(R.id.read_view);
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        host.run(Duration.ofSeconds(1)); // held: the long press
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y, 0));
        host.run(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_read_copy_select).getVisibility());
        ReadScreensTest.shot("read_copy_bar", activity.getWindow().getDecorView());
        ReadScreensTest.tap(activity, activity.findViewById(R.id.tv_copy_copy));
        host.run(Duration.ofSeconds(1));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString().replace("\u3000", "");
        assertTrue(copied, copied.length() > 10 && text(page(activity)).contains(copied) && copied.contains("valley"));
    }

    /** Job 29: past a reading-time level (5 minutes today, then 30), the next page brings its award dialog with the level's coins (once a level a day: reading in earlier tests of this process may have passed the first). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void readingTimeLevelBringsTheAwardDialog() throws Exception {
        ReadActivity activity = openBook(host, 101, false);
        for (int i = 0; i < 25 && activity.getSupportFragmentManager().findFragmentByTag("read_award") == null; i++) { // reading, a page every 90 s
            host.run(Duration.ofSeconds(90));
            ((PageView) activity.findViewById(R.id.read_view)).startNextPage();
        }
        androidx.fragment.app.DialogFragment award = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("read_award");
        String gold = ((TextView) award.getDialog().findViewById(R.id.read_award_gold_tv)).getText().toString();
        host.run(Duration.ofSeconds(1));
        ReadScreensTest.shot("read_award_sheet", award.getDialog().getWindow().getDecorView());
        assertTrue(gold, gold.equals("+5金币") || gold.equals("+15金币"));
    }
}

package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.ui.read.exit.ExitPresenterImpl;
import com.evveza.adreader.ui.read.font.FontDialog;
import com.evveza.adreader.ui.read.font.FontFiles;
import com.evveza.adreader.ui.read.quit.QuitReadDialog;
import com.evveza.adreader.ui.read.readPage.paging.PageInfo;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.ui.read.readPage.paging.ReadPageManager;
import com.evveza.adreader.ui.read.readPage.paging.TextRegion;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.dlg.NewUserExitBookDlg;
import com.evveza.adreader.view.dlg.NewUserRaffleDlg;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;
import com.evveza.data.conf.AdRewardCacheConf;
import com.evveza.data.conf.ReadSettingConf;
import com.evveza.sea.ad.core.manager.FloatConfigManager;
import com.evveza.sea.ad.interval.gate.AdConfigManager;
import com.evveza.sea.ad.reader.bean.ReaderAdBean;
import com.gallatec.multi.DataStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The reader as a user opens it from the shelf, against the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {
    private final Launcher host = new Launcher();

    @Before
    public void setUp() throws Exception {
        host.startServer();
        host.createProviders();
        host.startAgreed(); // the app info (its font library) comes with the start
        host.closeSignIn();
    }

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    /** As a user opens a book: on the home's shelf, finger swipes up to the shelf's end and back down to its row (its own, or among the recommendations below the shelf's books), then a tap on it; at its page's text and with its exit offer's config (back asks before leaving). onShelf first puts it on the shelf by the reader menu's 加入书架 and leaves (leave), so its own row is tapped. */
    public static ReadActivity openBook(Launcher host, int bookId, boolean onShelf) throws Exception {
        if (onShelf) {
            ReadActivity first = openBook(host, bookId, false);
            host.tap(first.findViewById(R.id.read_view));
            host.tap(menu(first, R.id.tv_bookshelf));
            host.await(() -> BookShelfManager.getInstance().containsBook(bookId));
            leave(host, first);
        }
        String name = new String[] {"The Lantern Road", "Harbour Lights", "The Quiet Ledger", "Lanterns of the North"}[bookId - 101]; // the stand-in's catalogue
        RecyclerView list = host.top().findViewById(R.id.book_shelf_recyclerview);
        View window = list.getRootView();
        boolean[] seen = {false}, past = {false}; // the row shown once (the shelf has it), a swipe made at the shelf's end
        host.await(() -> {
            seen[0] |= Launcher.find(list, name) != null;
            if (past[0] && Launcher.reaches(Launcher.find(list, name))) return true;
            boolean end = seen[0] && ((LinearLayoutManager) list.getLayoutManager()).findLastCompletelyVisibleItemPosition() == list.getAdapter().getItemCount() - 1;
            swipeVertically(host, window, !past[0]); // up to the shelf's end and once more there, then down to the row
            past[0] |= end;
            return false;
        }, 15);
        host.tap(Launcher.find(list, name)); // right after the swipes at the shelf's end, the shelf takes it
        host.await(() -> host.top() instanceof ReadActivity && page(host.top()) != null && page(host.top()).lines != null
                && ReflectionHelpers.<ExitPresenterImpl>getField(host.top(), "exitPresenter").hasConfig(), 20);
        return (ReadActivity) host.top();
    }

    /** A finger's swipe up (or down) the window by a third of its height, held at its end (no fling). */
    public static void swipeVertically(Launcher host, View window, boolean up) {
        float from = window.getHeight() * (up ? 0.6f : 0.3f), to = window.getHeight() * (up ? 0.3f : 0.6f);
        host.drag(window, 100, from, 100, to, 10, 16, 340);
    }

    /**
     * Leaves the screen as a user does, by the back key (to the top window): the reader's menu closes first, then the exit
     * offer the reader's back brings (the quit sheet, or the new user's popup for a shelved book, as its
     * exit config says) is left by its 退出: the screen under it again.
     */
    public static void leave(Launcher host, Activity screen) throws Exception {
        for (int i = 0; i < 2 && screen instanceof ReadActivity && ((ReadActivity) screen).isMenuShow(); i++) {
            host.back();
        }
        java.util.function.Supplier<View> exit = () -> {
            QuitReadDialog quit = screen instanceof ReadActivity ? (QuitReadDialog) ((ReadActivity) screen).getSupportFragmentManager().findFragmentByTag("quit") : null;
            Dialog popup = ShadowDialog.getLatestDialog();
            return quit != null && quit.getDialog() != null ? quit.getDialog().findViewById(R.id.frag_new_quit_quit_tv)
                    : popup instanceof NewUserExitBookDlg && popup.isShowing() ? popup.findViewById(R.id.dialog_cancel) : null;
        };
        host.back();
        host.await(() -> screen.isFinishing() || Launcher.reaches(exit.get()));
        if (!screen.isFinishing()) {
            host.tap(exit.get());
        }
        host.await(() -> host.top() != screen);
    }

    /** As openBook (a book not on the shelf), then on by the menu's 下一章 to the chapter (its id: the book's id and its number). */
    public static ReadActivity openAt(Launcher host, int bookId, int chapterId) throws Exception {
        ReadActivity reader = openBook(host, bookId, false);
        for (int next = reader(reader).getCurrentChapterId() + 1; next <= chapterId; next++) {
            host.tap(reader.findViewById(R.id.read_view));
            host.tap(menu(reader, R.id.next_chapter));
            int at = next;
            host.await(() -> reader(reader).getCurrentChapterId() == at && came(reader), 10);
            host.tap(reader.findViewById(R.id.read_view)); // the menu, which stays, closes
        }
        return reader;
    }

    /** A finger's tap on the page's right side, which turns to the next page (PageView: right of the middle; the middle opens the menu), above an ad card on the page; after the flip's time, the page that came, as the screen draws it (its overlays and ads show as drawn), with what the turn brought over it closed (closeBrought). */
    public static PageInfo next(Launcher host, ReadActivity reader) throws Exception {
        PageInfo before = page(reader);
        closeBrought(host, reader);
        host.tap(reader.getWindow().getDecorView(), reader.getWindow().getDecorView().getWidth() * 0.9f, aboveTheAd(reader));
        host.run(Duration.ofSeconds(1));
        host.awaitDrawn(() -> page(reader) != before && came(reader), 20);
        closeBrought(host, reader);
        return page(reader);
    }

    /** A height on the page above the full-page ad's card, if the page shows one, and below the reading timer's coin. */
    static float aboveTheAd(ReadActivity reader) {
        int[] card = new int[2];
        reader.findViewById(R.id.ad_container_page).getLocationInWindow(card);
        View coins = reader.findViewById(R.id.coins_view);
        float below = coins.getBottom() + 8;
        return reader.findViewById(R.id.ad_container).isShown() ? (below + card[1]) / 2f : reader.getWindow().getDecorView().getHeight() * 0.3f;
    }

    /** The reader's page is not a blank text page (its chapter still loading). */
    public static boolean came(Activity reader) {
        return page(reader) != null && (page(reader).lines != null || page(reader).type != 1);
    }

    /**
     * Closes what the reading brought over the page, as a user does, the top one first, each once it has come, so that no
     * answer's speed changes what the next touch meets. Each is awaited while the app's own rule says it comes: the new
     * user's raffle a turn onto a chapter's page asks for (ReadPageManager.onPageShown, while DialogManager.canShowRaffle
     * holds: once a day), once asked (its config request in flight); the award's sheet that a turn past a reading-time
     * level brings at once (ReadActivity.CheckReadAwardDlg); the daily sheet once today's reading passed its interval, at
     * the reader's next check (FloatDialogController, up to its interval away; the host runs the full-page ad's shake,
     * 1000 turns of a second, at once, which moves the reading time on by as much).
     */
    public static void closeBrought(Launcher host, ReadActivity reader) throws Exception {
        while (true) {
            host.await(() -> !Launcher.raffleAsked() && !dailySheetComes(reader), 70);
            host.run(Duration.ofMillis(100)); // the raffle's answer, posted as its request ended, shows
            View close = null;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                for (int id : new int[] {d instanceof NewUserRaffleDlg ? R.id.iv_close : R.id.read_award_closd_img, R.id.daily_reward_close}) {
                    close = d.isShowing() && Launcher.reaches(d.findViewById(id)) ? d.findViewById(id) : close;
                }
            }
            if (close == null) {
                return;
            }
            host.tap(close);
        }
    }

    /** The daily sheet's rule holds (FloatDialogController.checkAndShow) and the sheet is not up yet. */
    private static boolean dailySheetComes(ReadActivity reader) {
        ReaderAdBean.RewardFloatConfig config = FloatConfigManager.getInstance().getFloatConfig();
        AdRewardCacheConf shown = DataStore.INSTANCE.get(AdRewardCacheConf.class);
        int count = Util.Time.getValueOfCurrentDay(shown.getFloatFreeDialogExposedCount());
        return reader.getSupportFragmentManager().findFragmentByTag("daily_reward_sheet_fragment") == null && config != null && count < config.popCount
                && reader.canPopDialog() && !AdConfigManager.getInstance().isInSilencePeriod() && !SettingsStore.isUserVipActive()
                && ReadDataManager.getInstance().refreshDailyTime() - Util.Time.getValueOfCurrentDay(shown.getFloatFreeDialogLastExposedTime()) >= config.getDurationIntervalSeconds(count);
    }

    /** A finger's swipe across the page (forward: right to left), then the screen draws it after the flip's time and again once its page came (a page's overlay, as the chapter end or the lock page, shows as it is drawn), with what the turn brought over it closed (closeBrought). */
    public static void swipe(Launcher host, ReadActivity reader, boolean forward) throws Exception {
        View window = reader.getWindow().getDecorView();
        float from = window.getWidth() * (forward ? 0.9f : 0.1f), to = window.getWidth() - from, y = window.getHeight() * 0.3f;
        closeBrought(host, reader);
        host.drag(window, from, y, to, y, 5, 20, 0);
        host.run(Duration.ofSeconds(1));
        host.screenshot("read_swipe");
        host.await(() -> came(reader));
        host.run(Duration.ofMillis(300));
        host.screenshot("read_swipe");
        closeBrought(host, reader);
    }

    /** PageView hands back the loader it built (later calls ignore their arguments). */
    public static ReadPageManager reader(Activity reader) {
        return ((PageView) reader.findViewById(R.id.read_view)).initReadPage(null, false, null, null);
    }

    /** A view of the reader menu (the guide overlay has views under the same ids). */
    static View menu(Activity reader, int id) {
        return reader.findViewById(R.id.read_menu).findViewById(id);
    }

    public static PageInfo page(Activity reader) {
        return reader(reader).getCurrentPage();
    }

    static String text(PageInfo page) {
        StringBuilder sb = new StringBuilder();
        for (TextRegion line : page.lines) {
            sb.append(line.text);
        }
        return sb.toString();
    }

    /** Job 20: a shelf book opens at its first chapter's text, reopens on the page it was left at (in the same font size), and pages follow on into chapter 2. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the quit sheet laid out as drawn
    public void pagesFollowOnAndTheBookReopensWhereLeft() throws Exception {
        ReadActivity activity = openBook(host, 101, true);
        int fontSize = ReadDataManager.getInstance().getReadSettingInfo().getFontSize();
        PageInfo first = page(activity);
        assertTrue(text(first), text(first).contains("Dusk fell early in the valley"));
        next(host, activity);
        int offset = page(activity).startOffset;
        assertTrue(offset + " after " + first.endOffset, offset == first.endOffset || offset == first.endOffset + 1); // on where the first ended (a paragraph's break skipped)
        assertFalse(text(page(activity)).contains("Dusk fell"));

        Thread.sleep(1000); // the reader keeps no position within its first second (ReadPageManager.saveReadProgress)
        leave(host, activity);
        ReadActivity again = openBook(host, 101, false);
        assertEquals(fontSize, ReadDataManager.getInstance().getReadSettingInfo().getFontSize()); // the settings' one-time migration ran once
        assertEquals(102, reader(again).getCurrentChapterId());
        assertEquals(offset, page(again).startOffset);
        for (int i = 0; i < 10 && reader(again).getCurrentChapterId() == 102; i++) {
            next(host, again);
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
        host.tap(activity.findViewById(R.id.read_view));
        host.tap(menu(activity, R.id.option)); // the settings panel
        for (int i = 0; i < 6; i++) {
            host.tap(menu(activity, R.id.font_size_dec));
        }
        host.run(Duration.ofSeconds(1));
        assertEquals(size - 6, ReadDataManager.getInstance().getReadSettingInfo().getFontSize());
        assertEquals(0, page(activity).startOffset);
        assertTrue(page(activity).endOffset > end);
    }

    /** The settings panel opened from the reader menu re-anchors the menu's listen icon above it, out from under the panel. */
    @Test
    public void listenIconSitsAboveTheSettingsPanel() throws Exception {
        ReadActivity activity = openBook(host, 101, false);
        host.tap(activity.findViewById(R.id.read_view));
        host.tap(menu(activity, R.id.option)); // the settings panel
        host.run(Duration.ofSeconds(1));
        View icon = menu(activity, R.id.listen_book_iv);
        assertTrue(top(icon) + " " + top(menu(activity, R.id.option_menu)), top(icon) + icon.getHeight() <= top(menu(activity, R.id.option_menu)));
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The guide-to-VIP dialog over the reader takes no back; shown with no network, its close icon still closes it. */
    @Test
    public void guideVipDialogShownOfflineClosesByItsIcon() throws Exception {
        ReadActivity activity = openBook(host, 101, false);
        org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        com.evveza.adreader.view.dlg.base.DialogManager.getInstance().showGuideVip(activity.getSupportFragmentManager());
        host.run(Duration.ofSeconds(1));
        Dialog guide = ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("guide_vip_dlg")).getDialog();
        guide.findViewById(R.id.iv_close).performClick(); // the layout's icon has no image yet, so no size to tap
        host.run(Duration.ofSeconds(1));
        assertFalse(guide.isShowing());
    }

    /** Job 22: the font dialog from the menu's settings panel lists the five fonts; a tap downloads one (the font library of the app info), a second tap re-splits the page with it, and the menu names it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fontDownloadedInTheFontDialogIsApplied() throws Exception {
        ReadActivity activity = openBook(host, 101, false);
        PageInfo before = page(activity);
        host.tap(activity.findViewById(R.id.read_view));
        host.tap(menu(activity, R.id.option));
        host.tap(menu(activity, R.id.font_size_typeface));
        host.run(Duration.ofSeconds(1));
        FontDialog dialog = host.dialog(FontDialog.class);
        host.screenshot("read_font_dialog");
        RecyclerView list = dialog.getDialog().findViewById(R.id.typeface_recycle);
        assertEquals(5, list.getAdapter().getItemCount());
        list.scrollToPosition(2);
        host.run(Duration.ofSeconds(1));
        host.tap(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_state_tv)); // the download button's label, on its progress bar
        host.await(() -> list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_selected_img).getVisibility() == View.VISIBLE);
        host.tap(list.findViewHolderForAdapterPosition(2).itemView);
        host.run(Duration.ofSeconds(1));
        assertTrue(FontFiles.getFontFile(2).length() > 100_000);
        assertEquals(2, DataStore.INSTANCE.get(ReadSettingConf.class).getFontType());
        assertNotEquals(before.pageId, page(activity).pageId);
        assertEquals(before.startOffset, page(activity).startOffset);
        assertEquals("思源宋体", ((TextView) menu(activity, R.id.font_size_typeface_tv)).getText().toString());
    }

    /** Jobs 24, 36: auto page stays locked without VIP or its unlock; its dialog unlocks it with 30 of the account's 100 coins, and it turns page after page by itself at the set speed. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void autoPageUnlockedWithTheAccountsCoinsTurnsThePage() throws Exception {
        // frames follow the clock as a device's vsync does (by default the host runs an animation to its end at once)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        ReadActivity activity = openBook(host, 101, false);
        View auto = activity.findViewById(R.id.view_auto_page);
        DefaultKV kv = DefaultKV.getInstance(activity);
        host.await(() -> ReadDataManager.getInstance().getCoinExcChangeBean() != null && kv.getValue("key_user_coin_num", 0) == 100);
        host.tap(activity.findViewById(R.id.read_view));
        host.tap(menu(activity, R.id.option)); // the settings panel
        host.tap(menu(activity, R.id.tv_auto_page));
        host.run(Duration.ofSeconds(1));
        assertNotEquals(View.VISIBLE, auto.getVisibility());

        androidx.fragment.app.DialogFragment unlock = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UnlockAutoPageDlg");
        host.screenshot("read_unlock_auto_page");
        host.tap(unlock.getDialog().findViewById(R.id.tv_exc_auto_page));
        String at = reader(activity).getCurrentChapterId() + "/" + page(activity).startOffset; // with the start: the slide may turn pages while the unlock is awaited
        host.await(() -> auto.getVisibility() == View.VISIBLE && kv.getValue("key_user_coin_num", 0) == 70);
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
        host.back();
        host.run(Duration.ofSeconds(1));
        assertFalse(activity.isFinishing());
        QuitReadDialog dialog = (QuitReadDialog) activity.getSupportFragmentManager().findFragmentByTag("quit");
        RecyclerView books = dialog.getDialog().findViewById(R.id.frag_new_quit_recyc);
        assertTrue(books.getAdapter().getItemCount() > 0);
        assertEquals("是否将《Lanterns of the North》加入书架？", ((TextView) dialog.getDialog().findViewById(R.id.frag_new_quit_book_name)).getText().toString());
        host.screenshot("read_quit_dialog");
        host.tap(dialog.getDialog().findViewById(R.id.frag_new_quit_add_book_tv));
        assertTrue(BookShelfManager.getInstance().containsBook(104));
        assertEquals("Lanterns of the North", BookShelfManager.getInstance().getBookById(104).getBookName());
        host.tap(dialog.getDialog().findViewById(R.id.frag_new_quit_quit_tv));
        host.await(() -> !(host.top() instanceof ReadActivity));
        openBook(host, 104, false); // its row on the shelf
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
        host.run(Duration.ofSeconds(1)); // its cross-fade
        host.screenshot("read_book_detail");
    }

    /** Job 20: a detail answer whose book has no intro still shows that book on the detail page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailPageShowsABookWithoutIntro() throws Exception {
        ReadActivity activity = openBook(host, 101, false);
        swipe(host, activity, false);
        com.evveza.adreader.ui.read.readPage.BookDetailView detail = activity.findViewById(R.id.book_detail);
        TextView name = detail.findViewById(R.id.tv_bookname);
        host.await(() -> "The Lantern Road".equals(name.getText().toString()));
        detail.loadDetailSuccess(new com.google.gson.Gson().fromJson("{\"book\":{\"id\":101,\"bookName\":\"No Intro\",\"authorName\":\"Mara Quill\"}}",
                com.evveza.adreader.bean.book.BookDetailFull.class), "");
        host.await(() -> "No Intro".equals(name.getText().toString()));
    }

    /** Job 30: a new user quitting a book already on the shelf (a first start's built-in book; no quit asked before: the popups show once) gets the exit popup's activity entry (NewUserExitBookDlg); its picture opens the book it links. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backOnAShelvedBookShowsTheNewUserExitDialog() throws Exception {
        host.await(() -> SettingsStore.isObtainBuiltinBook() && BookShelfManager.getInstance().containsBook(102)); // the flag is stored before the shelf's manager holds the book
        ReadActivity activity = openBook(host, 102, false); // its own row
        host.back();
        host.await(() -> ShadowDialog.getLatestDialog() instanceof NewUserExitBookDlg);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof NewUserExitBookDlg && dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_add_bookshelf).getVisibility()); // the book is on the shelf already
        android.widget.ImageView picture = dialog.findViewById(R.id.iv_book_pic);
        int placeholderHeight = activity.getDrawable(R.drawable.default_cover).getIntrinsicHeight(); // a small square
        host.await(() -> picture.getDrawable().getIntrinsicHeight() != placeholderHeight, 20); // the picture loaded (it may come from Glide's memory at once)
        host.screenshot("read_new_user_exit_dialog");
        host.tap(picture);
        host.await(() -> host.top() != activity);
        assertTrue(activity.isFinishing());
        assertTrue(String.valueOf(host.top()), host.top() instanceof ReadActivity && ((ReadActivity) host.top()).getBookId() != 102);
    }

    /** Job 20: on a fresh shelf, a tap on a recommended book opens it in the reader (its isGoRead). */
    @Test
    public void recommendedBookOnAFreshShelfOpensInTheReader() throws Exception {
        host.await(() -> Launcher.find(host.top().getWindow().getDecorView(), "Harbour Lights") != null);
        host.tap(Launcher.find(host.top().findViewById(R.id.book_shelf_recyclerview), "Harbour Lights"));
        host.await(() -> host.top() instanceof ReadActivity);
        assertEquals(102, ((ReadActivity) host.top()).getBookId());
    }

    /** Job 21: a long press selects a paragraph, and the copy button of the selection bar puts it on the clipboard whole, words split at a line end too. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the page's real line breaks ("vall|ey")
    public void selectedTextIsCopiedToTheClipboard() throws Exception {
        ReadActivity activity = openBook(host, 101, false);
        host.longPress(activity.findViewById(R.id.read_view)); // at the page's centre
        host.run(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_read_copy_select).getVisibility());
        host.screenshot("read_copy_bar");
        host.tap(activity.findViewById(R.id.tv_copy_copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString().replace("\u3000", "");
        assertTrue(copied, copied.length() > 10 && text(page(activity)).contains(copied) && copied.contains("valley"));
    }

    /** Job 29: past a reading-time level (5 minutes today, then 30), the next page brings its award dialog with the level's coins (once a level a day: reading in earlier tests of this process may have passed the first). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void readingTimeLevelBringsTheAwardDialog() throws Exception {
        ReadActivity activity = openBook(host, 101, false);
        View window = activity.getWindow().getDecorView();
        for (int i = 0; i < 25 && activity.getSupportFragmentManager().findFragmentByTag("read_award") == null; i++) { // reading, a page every 90 s
            host.run(Duration.ofSeconds(90));
            closeBrought(host, activity); // the raffle the turn before asked for, the daily sheet the minutes read bring
            host.tap(window, window.getWidth() * 0.9f, window.getHeight() * 0.3f); // the page's right side: the next page
        }
        androidx.fragment.app.DialogFragment award = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("read_award");
        String gold = ((TextView) award.getDialog().findViewById(R.id.read_award_gold_tv)).getText().toString();
        host.run(Duration.ofSeconds(1));
        host.screenshot("read_award_sheet");
        assertTrue(gold, gold.equals("+5金币") || gold.equals("+15金币"));
    }
}

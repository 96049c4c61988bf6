package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.AppHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The reader's screens as a user meets them from the start, each written to target/screenshots/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadScreensTest {
    private final Launcher host = new Launcher();

    @Before
    public void setUp() throws Exception {
        BookShelfManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        BookShelfManager.getInstance().clearShelf();
        ReflectionHelpers.setField(ReadDataManager.getInstance(), "readSettingInfo", null);
        host.startServer();
        host.createProviders();
        host.start(host.launchIntent());
        host.run(Duration.ofSeconds(1));
        host.agreePrivacy();
        host.await(() -> host.top() instanceof MainActivity);
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setField(ReadDataManager.getInstance(), "readSettingInfo", null);
        host.stopServer();
    }

    /** A finger on the view's centre: down and up dispatched to the window at that place. */
    public static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Job 20, 21, 23: a centre tap on the page opens the menu, the menu's catalogue button the catalogue. */
    @Test
    public void centreTapOpensTheMenuAndItsCatalogueButtonTheCatalogue() throws Exception {
        AppHelper.openBookReader(host.top(), true, 101, 0, "shelf");
        host.run(Duration.ofSeconds(1));
        ReadActivity reader = (ReadActivity) host.top();
        host.await(() -> ReadActivityTest.page(reader) != null && ReadActivityTest.page(reader).lines != null);
        screenshot("read_page");
        tap(reader, reader.findViewById(R.id.read_view));
        host.run(Duration.ofSeconds(1));
        screenshot("read_menu");
        assertEquals(View.VISIBLE, reader.findViewById(R.id.read_menu).getVisibility());
        tap(reader, ReadActivityTest.menu(reader, R.id.chapter));
        host.run(Duration.ofSeconds(1));
        screenshot("read_catalogue");
        assertEquals(View.VISIBLE, reader.findViewById(R.id.catalog_root).getVisibility());

        android.widget.ListView chapters = reader.findViewById(R.id.lv_chapter_list);
        host.await(() -> chapters.getChildCount() > 1);
        tap(reader, chapters.getChildAt(1));
        ReadActivityTest.settle(host);
        assertEquals(View.GONE, reader.findViewById(R.id.catalog_root).getVisibility());
        assertEquals("The First Lamp", ReadActivityTest.reader(reader).getChapterName());
        tap(reader, reader.findViewById(R.id.read_view));
        host.run(Duration.ofSeconds(1));
        tap(reader, ReadActivityTest.menu(reader, R.id.option));
        host.run(Duration.ofSeconds(1));
        screenshot("read_menu_settings");
        tap(reader, ReadActivityTest.menu(reader, R.id.tv_more_option));
        host.run(Duration.ofSeconds(1));
        screenshot("read_menu_more");
    }

    /** Opens a book as the shelf does and waits for its page. */
    private ReadActivity open(int bookId, int chapterId) throws Exception {
        AppHelper.openBookReader(host.top(), true, bookId, chapterId, "shelf");
        host.run(Duration.ofSeconds(1));
        ReadActivity reader = (ReadActivity) host.top();
        host.await(() -> ReadActivityTest.page(reader) != null && ReadActivityTest.page(reader).lines != null);
        return reader;
    }

    /** The dialog fragment of the type showing over the activity. */
    static <T extends androidx.fragment.app.DialogFragment> T dialog(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Job 31: the menu's listen button opens the listen page, which asks for listening time first. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen: the page's speed, voice and timer buttons on it
    public void listenPageAndItsPermissionDialog() throws Exception {
        ReadActivity reader = ReadActivityTest.openBook(host, 101, true); // the listen page plays books on the shelf
        tap(reader, reader.findViewById(R.id.read_view));
        host.run(Duration.ofSeconds(1));
        tap(reader, ReadActivityTest.menu(reader, R.id.listen_book_iv));
        host.await(() -> host.top() instanceof SpeechActivity2);
        host.run(Duration.ofSeconds(2));
        screenshot("listen_page");
        // its speed, voice and timer sheets, each closed by a tap on a row
        String[][] sheets = {{"speech_speed_tag", "listen_speed_sheet"}, {"speech_tone_tag", "listen_tone_sheet"}, {"speech_timing_tag", "listen_timing_sheet"}};
        int[] buttons = {R.id.speech_speed_tv, R.id.speech_tone_root, R.id.speech_timing_tv};
        for (int i = 0; i < buttons.length; i++) {
            tap(host.top(), host.top().findViewById(buttons[i]));
            host.run(Duration.ofSeconds(2));
            androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) ((SpeechActivity2) host.top()).getSupportFragmentManager().findFragmentByTag(sheets[i][0]);
            shot(sheets[i][1], sheet.getDialog().getWindow().getDecorView());
            androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) ((android.view.ViewGroup) sheet.getView()).getChildAt(2);
            tap(sheet.getDialog(), rows.getChildAt(1));
            host.run(Duration.ofSeconds(1));
            assertEquals(null, sheet.getDialog());
        }
        // the page's play reaching this dialog is SpeechActivity2Test's path: here the expiry dialog is shown as
        // SpeechActivity2.checkListenPermission shows it, for its screenshot
        com.evveza.adreader.view.dlg.ListenPermissionExpireDialog expired = com.evveza.adreader.view.dlg.ListenPermissionExpireDialog.show(
                host.top(), BookShelfManager.getInstance().getBookById(101), 30, System.currentTimeMillis(), null);
        host.run(Duration.ofSeconds(1));
        assertEquals(true, expired.isShowing());
        shot("listen_permission_dialog", expired.getWindow().getDecorView());
    }

    /** Jobs 22 and 30: the font dialog from the settings panel; back on a book not on the shelf brings the quit dialog. */
    @Test
    public void fontAndQuitDialogs() throws Exception {
        ReadActivity reader = open(104, 0);
        tap(reader, reader.findViewById(R.id.read_view));
        host.run(Duration.ofSeconds(1));
        tap(reader, ReadActivityTest.menu(reader, R.id.option));
        host.run(Duration.ofSeconds(1));
        tap(reader, ReadActivityTest.menu(reader, R.id.font_size_typeface));
        host.run(Duration.ofSeconds(1));
        assertEquals(true, dialog(reader, com.evveza.adreader.ui.read.font.FontDialog.class).getDialog().isShowing());
        shot("read_font_dialog", dialog(reader, com.evveza.adreader.ui.read.font.FontDialog.class).getDialog().getWindow().getDecorView());
        dialog(reader, com.evveza.adreader.ui.read.font.FontDialog.class).dismiss();
        reader.hideMenu();
        host.run(Duration.ofSeconds(1));
        reader.onBackPressed();
        host.run(Duration.ofSeconds(1));
        View quit = dialog(reader, com.evveza.adreader.ui.read.quit.QuitReadDialog.class).getDialog().getWindow().getDecorView();
        shot("read_quit_dialog", quit);
        assertTrue(com.evveza.adreader.ui.main.bookshelf.BookShelfFragmentTest.texts(quit).contains("Lanterns of the North"));
    }

    /** Job 23: back closes the catalogue, not the book (which is not on the shelf), and so does a tap on the dimmed strip beside it. */
    @Test
    public void backOrATapBesideTheCatalogueClosesIt() throws Exception {
        ReadActivity reader = open(104, 0);
        View catalogue = reader.findViewById(R.id.catalog_root);
        for (int i = 0; i < 2; i++) {
            tap(reader, reader.findViewById(R.id.read_view));
            host.run(Duration.ofSeconds(1));
            tap(reader, ReadActivityTest.menu(reader, R.id.chapter));
            host.run(Duration.ofSeconds(1));
            assertEquals(View.VISIBLE, catalogue.getVisibility());
            if (i == 0) {
                reader.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                reader.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
            } else {
                int[] at = new int[2];
                catalogue.getLocationInWindow(at);
                float x = at[0] + (reader.findViewById(R.id.catalog_layout).getRight() + catalogue.getWidth()) / 2f, y = at[1] + catalogue.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                reader.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                reader.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0));
            }
            host.run(Duration.ofSeconds(1));
            assertEquals(View.GONE, catalogue.getVisibility());
        }
        assertEquals(null, dialog(reader, com.evveza.adreader.ui.read.quit.QuitReadDialog.class));
        assertEquals(false, reader.isFinishing());
    }

    /** Job 23: on chapter 2 the menu's 上一章 is on, and its tap opens chapter 1. */
    @Test
    public void previousChapterFromChapterTwo() throws Exception {
        ReadActivity reader = open(101, 103);
        host.await(() -> reader.getReadBookChapterCount() == 4); // the book's detail
        tap(reader, reader.findViewById(R.id.read_view));
        host.run(Duration.ofSeconds(1));
        View previous = ReadActivityTest.menu(reader, R.id.pre_chapter);
        assertEquals(true, previous.isEnabled());
        tap(reader, previous);
        ReadActivityTest.settle(host);
        assertEquals(102, ReadActivityTest.reader(reader).getCurrentChapterId());
    }

    /** Job 25: a locked chapter's paying page: the unlock panel over the page. */
    @Test
    public void payingPage() throws Exception {
        ReadActivity paying = open(103, 105);
        host.await(() -> paying.findViewById(R.id.bt_paying_button) != null);
        screenshot("read_paying");
        assertEquals(true, paying.findViewById(R.id.bt_paying_button).isShown());
    }

    /** Job 35: the raffle offered on returning to the welfare tab; its draw button spins, and the result dialog shows the prize. */
    @Test
    public void raffleResultShowsThePrize() throws Exception {
        // a new process: no popup of an earlier test is held as showing, no raffle shown in this launch yet
        com.evveza.adreader.util.DialogManager.getInstance().dismissCurrentDialog();
        com.evveza.adreader.util.DialogManager.getInstance().setDialogShowing(false);
        EvveZaApplication.isRaffleDialogShown = false;
        MainActivity main = (MainActivity) host.top();
        main.selectTab(MainActivity.TAB_WELFARE);
        host.run(Duration.ofSeconds(2));
        main.selectTab(MainActivity.TAB_SHELF);
        main.selectTab(MainActivity.TAB_WELFARE);
        host.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.evveza.adreader.view.dlg.NewUserRaffleDlg);
        android.app.Dialog raffle = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        host.run(Duration.ofSeconds(1));
        raffle.findViewById(R.id.btn_action).performClick(); // the draw dialog itself (new_user_raffle_dlg) is not in this part of the work
        host.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.evveza.adreader.view.dlg.NewUserRaffleResultDlg, 20); // after the spin
        android.app.Dialog result = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        host.run(Duration.ofSeconds(1));
        shot("raffle_result_dialog", result.getWindow().getDecorView());
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_desc).getVisibility());
        assertEquals(false, ((android.widget.TextView) result.findViewById(R.id.tv_desc)).getText().toString().isEmpty());
        tap(result, result.findViewById(R.id.iv_close)); // closed, the dialog manager holds no popup for later tests
        host.run(Duration.ofSeconds(1));
        assertEquals(false, result.isShowing());
    }

    /** A finger on a view of a dialog's window. */
    public static void tap(android.app.Dialog dialog, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = dialog.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The top activity's window, drawn again once the views its first drawing showed are laid out. */
    private void screenshot(String name) throws Exception {
        host.screenshot(name);
        host.run(Duration.ofMillis(500));
        host.screenshot(name);
    }

    /** Draws a dialog's window at its own size into target/screenshots/name.png. */
    public static void shot(String name, View root) throws Exception {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        java.io.File dir = new java.io.File("target/screenshots");
        dir.mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, name + ".png"))) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

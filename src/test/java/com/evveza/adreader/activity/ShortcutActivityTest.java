package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.ui.clearcache.ClearCacheActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.util.DownloadCacheUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A home-screen shortcut opens its screen: while the app runs through the trampoline, which finishes; from a closed app through the splash and the home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen: the reader's quit sheet's buttons on it
public class ShortcutActivityTest {

    private final Launcher host = new Launcher();

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    /** Job 44: the clear-cache shortcut (type 1) of a running app opens its page, which deletes the stored chapters of the books read. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void clearCacheShortcutOpensThePageThatClearsTheCache() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed(); // the app runs
        host.closeSignIn();
        Application app = RuntimeEnvironment.getApplication();
        host.await(SettingsStore::isObtainBuiltinBook);
        String book = BookShelfManager.getInstance().getRenderObjectAt(0).bookShelfItem.getBookName();
        host.await(() -> Launcher.reaches(Launcher.find(main.getWindow().getDecorView(), book)));
        host.tap(Launcher.find(main.getWindow().getDecorView(), book)); // a book read: its chapters stored
        host.await(() -> host.top() instanceof ReadActivity && DownloadCacheUtil.getDownloadCacheSize(app) > 0);
        ReadActivityTest.leave(host, host.top());
        ShortcutActivity shortcut = (ShortcutActivity) host.start(new Intent(app, ShortcutActivity.class).putExtra("shortcut_bundle_type", 1)); // the home screen's shortcut
        host.await(() -> host.top() instanceof ClearCacheActivity);
        assertTrue(shortcut.isFinishing() || shortcut.isDestroyed());
        Activity page = host.top();
        host.screenshot("clear_cache_page");
        host.tap(page.findViewById(R.id.clear_cache_tv));
        host.await(() -> DownloadCacheUtil.getDownloadCacheSize(app) == 0);
        assertFalse(page.findViewById(R.id.clear_cache_tv).isEnabled());
    }

    /** From a closed app (its home left by back) a shortcut goes through the splash, and the home opens its screen as ShortcutActivity does for a running app (types 1 and 3 of a running app: the other tests). */
    @Test
    public void shortcutsFromAClosedAppOpenTheirScreens() throws Exception {
        host.startServer();
        host.createProviders();
        host.startAgreed();
        host.closeSignIn();
        ReadActivity read = ReadActivityTest.openBook(host, 101, false); // the last book, for type 5
        ReadActivityTest.leave(host, read);
        int[] types = {2, 5};
        Class<?>[] screens = {BenefitActivity.class, ReadActivity.class};
        for (int i = 0; i < types.length; i++) {
            MainActivity main = (MainActivity) host.top();
            // a later start's activity award (StartTest.aLaterStartShowsTheActivityAward) shows over the home if its answer came while the home was on top: its × first
            host.await(() -> !Launcher.asked("/pullActAward"));
            host.run(Duration.ofMillis(100)); // its answer, posted as its request ended, shows
            if (main.getSupportFragmentManager().findFragmentByTag("pull_act_dialog") instanceof androidx.fragment.app.DialogFragment award && award.getDialog() != null && award.getDialog().isShowing()) {
                host.tap(award.getDialog().findViewById(R.id.tv_close));
            }
            host.back(); // to the top window: the home's own
            java.util.function.Supplier<android.view.View> quit = () -> ShadowDialog.getShownDialogs().stream().filter(android.app.Dialog::isShowing)
                    .<android.view.View>map(d -> d.findViewById(R.id.text_main_quit)).filter(Launcher::reaches).findFirst().orElse(null);
            host.await(() -> main.isFinishing() || quit.get() != null); // the exit popup may ask first
            if (!main.isFinishing()) {
                host.tap(quit.get());
            }
            host.await(() -> host.top() == null);
            host.start(new Intent(RuntimeEnvironment.getApplication(), ShortcutActivity.class).putExtra("shortcut_bundle_type", types[i]));
            Class<?> screen = screens[i];
            host.await(() -> screen.isInstance(host.top()), 15);
            assertTrue(screen != ReadActivity.class || "101".equals(host.top().getIntent().getStringExtra("keyBookId")));
            ReadActivityTest.leave(host, host.top());
        }
        removeFromShelf(host, 101, "The Lantern Road"); // the shortcut put the book on the shelf: leave the shelf as found
    }

    /** Continue reading (type 3): after reading a book, the shortcut opens it where reading stopped. */
    @Test
    public void continueShortcutOpensTheLastBookWhereLeft() throws Exception {
        host.startServer();
        host.createProviders();
        host.startAgreed();
        host.closeSignIn();
        ReadActivity reader = ReadActivityTest.openBook(host, 101, false);
        ReadActivityTest.next(host, reader);
        host.closeComingRaffle(); // the page turned asks for the raffle, which comes over it to a new user
        int offset = ReadActivityTest.page(reader).startOffset;
        Thread.sleep(1000); // the reader keeps no position within its first second (ReadPageManager.saveReadProgress)
        ReadActivityTest.leave(host, reader);
        host.start(new Intent(RuntimeEnvironment.getApplication(), ShortcutActivity.class).putExtra("shortcut_bundle_type", 3));
        host.await(() -> host.top() instanceof ReadActivity && ReadActivityTest.page(host.top()) != null && ReadActivityTest.page(host.top()).lines != null);
        assertEquals("101", host.top().getIntent().getStringExtra("keyBookId"));
        assertEquals(102, ReadActivityTest.reader(host.top()).getCurrentChapterId());
        assertEquals(offset, ReadActivityTest.page(host.top()).startOffset);
        ReadActivityTest.leave(host, host.top());
        removeFromShelf(host, 101, "The Lantern Road"); // the shortcut put the book on the shelf: leave the shelf as found
    }

    /** The shelf's edit, as the user does it from the home: the shelf menu's 管理, the book's tap selects it, 删除 removes it. */
    private static void removeFromShelf(Launcher host, int bookId, String title) throws Exception {
        MainActivity main = (MainActivity) host.top();
        host.run(Duration.ofSeconds(1)); // past the fast-double-click guard
        host.tap(main.findViewById(R.id.top_bar_r_more));
        host.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_pop_manager));
        RecyclerView shelf = main.findViewById(R.id.book_shelf_recyclerview);
        for (int i = 0; i < 10 && ((androidx.recyclerview.widget.LinearLayoutManager) shelf.getLayoutManager()).findFirstCompletelyVisibleItemPosition() > 0; i++) {
            ReadActivityTest.swipeVertically(host, main.getWindow().getDecorView(), false); // back to the shelf's top (the reader was opened from a row lower down), to its own rows
            host.run(Duration.ofMillis(300));
        }
        java.util.function.Supplier<View> row = () -> { // the book's row (its cover and name under the edit's mark)
            View v = Launcher.find(shelf, title);
            while (v != null && v.getParent() != shelf) v = (View) v.getParent();
            return v;
        };
        host.await(() -> Launcher.reaches(main.findViewById(R.id.edit_menu_delete)) && Launcher.reaches(row.get()));
        host.tap(row.get());
        host.tap(main.findViewById(R.id.edit_menu_delete));
        host.await(() -> !BookShelfManager.getInstance().containsBook(bookId));
    }
}

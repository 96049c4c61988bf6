package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.ui.clearcache.ClearCacheActivity;
import com.evveza.adreader.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A home-screen shortcut tapped while the app runs opens its screen; the trampoline finishes. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutActivityTest {

    @Test
    public void clearCacheShortcutOpensClearCacheScreen() throws Exception {
        Launcher host = new Launcher();
        host.startServer();
        host.createProviders();
        host.startAgreed(); // the app runs
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), ShortcutActivity.class)
                .putExtra("shortcut_bundle_type", 1);
        ShortcutActivity shortcut = (ShortcutActivity) host.start(tap);
        host.run(Duration.ofSeconds(1));
        assertTrue(shortcut.isFinishing() || shortcut.isDestroyed());
        assertEquals(ClearCacheActivity.class, host.top().getClass());
        host.stopServer();
    }

    /** From a closed app (its home left by back) each shortcut goes through the splash, and the home opens its screen as ShortcutActivity does for a running app. */
    @Test
    public void shortcutsFromAClosedAppOpenTheirScreens() throws Exception {
        Launcher host = new Launcher();
        host.startServer();
        host.createProviders();
        host.startAgreed();
        ReadActivityTest.openBook(host, 101, false).finish(); // the last book, for types 3, 5 and 9
        host.run(Duration.ofSeconds(1));
        int[] types = {1, 2, 3, 5, 9};
        Class<?>[] screens = {ClearCacheActivity.class, BenefitActivity.class, ReadActivity.class, ReadActivity.class, ReadActivity.class};
        for (int i = 0; i < types.length; i++) {
            MainActivity main = (MainActivity) host.top();
            host.closeRaffle(); // the home's exit popup waits behind it in the dialog queue
            StartTest.back(main);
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
            host.top().finish();
            host.run(Duration.ofSeconds(1));
        }
        BookShelfManager.getInstance().removeBook(101, false); // the shortcut put the book on the shelf: leave the shelf as found
        host.stopServer();
    }

    /** Continue reading (type 3): after reading a book, the shortcut opens it where reading stopped. */
    @Test
    public void continueShortcutOpensTheLastBookWhereLeft() throws Exception {
        Launcher host = new Launcher();
        host.startServer();
        host.createProviders();
        host.startAgreed();
        ReadActivity reader = ReadActivityTest.openBook(host, 101, false);
        ReadActivityTest.next(host, reader);
        int offset = ReadActivityTest.page(reader).startOffset;
        Thread.sleep(1000); // the reader keeps no position within its first second (ReadPageManager.saveReadProgress)
        reader.finish();
        host.run(Duration.ofSeconds(1));
        host.start(new Intent(RuntimeEnvironment.getApplication(), ShortcutActivity.class).putExtra("shortcut_bundle_type", 3));
        host.await(() -> host.top() instanceof ReadActivity && ReadActivityTest.page(host.top()) != null && ReadActivityTest.page(host.top()).lines != null);
        assertEquals("101", host.top().getIntent().getStringExtra("keyBookId"));
        assertEquals(102, ReadActivityTest.reader(host.top()).getCurrentChapterId());
        assertEquals(offset, ReadActivityTest.page(host.top()).startOffset);
        BookShelfManager.getInstance().removeBook(101, false); // the shortcut put the book on the shelf: leave the shelf as found
        host.stopServer();
    }
}

package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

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
        host.stopServer();
    }

    /** A finger on the view's centre: down and up dispatched to the window at that place. */
    static void tap(Activity activity, View view) {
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
        host.screenshot("read_page");
        tap(reader, reader.findViewById(R.id.read_view));
        host.run(Duration.ofSeconds(1));
        host.screenshot("read_menu");
        assertEquals(View.VISIBLE, reader.findViewById(R.id.read_menu).getVisibility());
        tap(reader, ReadActivityTest.menu(reader, R.id.chapter));
        host.run(Duration.ofSeconds(1));
        host.screenshot("read_catalogue");
        assertEquals(View.VISIBLE, reader.findViewById(R.id.catalog_root).getVisibility());

        android.widget.ListView chapters = reader.findViewById(R.id.lv_chapter_list);
        tap(reader, chapters.getChildAt(1));
        ReadActivityTest.settle(host);
        assertEquals(View.GONE, reader.findViewById(R.id.catalog_root).getVisibility());
        assertEquals("The First Lamp", ReadActivityTest.reader(reader).getChapterName());
        tap(reader, reader.findViewById(R.id.read_view));
        host.run(Duration.ofSeconds(1));
        tap(reader, ReadActivityTest.menu(reader, R.id.option));
        host.run(Duration.ofSeconds(1));
        host.screenshot("read_menu_settings");
        tap(reader, ReadActivityTest.menu(reader, R.id.tv_more_option));
        host.run(Duration.ofSeconds(1));
        host.screenshot("read_menu_more");
    }

    /** Draws a dialog's window at its own size into target/screenshots/name.png. */
    static void shot(String name, View root) throws Exception {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        java.io.File dir = new java.io.File("target/screenshots");
        dir.mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, name + ".png"))) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

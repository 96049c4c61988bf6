package com.evveza.adreader.ui.clearcache;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.ShortcutActivity;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.util.DownloadCacheUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** Job 44: the clear-cache shortcut's page deletes the stored chapters of the books read. */
@RunWith(RobolectricTestRunner.class)
public class ClearCacheActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void clearCacheDeletesTheStoredChapters() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        Application app = RuntimeEnvironment.getApplication();
        host.await(SettingsStore::isObtainBuiltinBook);
        String book = BookShelfManager.getInstance().getRenderObjectAt(0).bookShelfItem.getBookName();
        host.await(() -> Launcher.reaches(Launcher.find(main.getWindow().getDecorView(), book)));
        host.tap(Launcher.find(main.getWindow().getDecorView(), book)); // a book read: its chapters stored
        host.await(() -> host.top() instanceof ReadActivity && DownloadCacheUtil.getDownloadCacheSize(app) > 0);
        host.top().finish();
        host.run(Duration.ofSeconds(1));
        host.start(new Intent(RuntimeEnvironment.getApplication(), ShortcutActivity.class).putExtra("shortcut_bundle_type", 1)); // the home screen's shortcut
        host.await(() -> host.top() instanceof ClearCacheActivity);
        Activity page = host.top();
        host.screenshot("clear_cache_page");
        host.tap(page.findViewById(R.id.clear_cache_tv));
        host.await(() -> DownloadCacheUtil.getDownloadCacheSize(app) == 0);
        assertFalse(page.findViewById(R.id.clear_cache_tv).isEnabled());
    }
}

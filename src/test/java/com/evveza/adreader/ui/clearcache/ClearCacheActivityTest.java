package com.evveza.adreader.ui.clearcache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ShortcutActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** Job 44: clearing the cache deletes the downloaded files. */
@RunWith(RobolectricTestRunner.class)
public class ClearCacheActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void clearCacheDeletesDownloads() throws Exception {
        host.startServer();
        host.createProviders();
        host.startAgreed();
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File apk = new File(dir, "old.apk");
        assertTrue(apk.createNewFile());
        host.start(new Intent(RuntimeEnvironment.getApplication(), ShortcutActivity.class).putExtra("shortcut_bundle_type", 1)); // the home screen's shortcut
        host.await(() -> host.top() instanceof ClearCacheActivity);
        Activity page = host.top();
        host.screenshot("clear_cache_page");
        host.tap(page.findViewById(R.id.clear_cache_tv));
        host.await(() -> !apk.exists());
        assertFalse(page.findViewById(R.id.clear_cache_tv).isEnabled());
    }
}

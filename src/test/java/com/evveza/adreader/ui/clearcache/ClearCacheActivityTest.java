package com.evveza.adreader.ui.clearcache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.util.AppHelper;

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
        AppHelper.putBoolPref("user_agreement", true);
        AppHelper.putBoolPref("user_privacy_next", true);
        host.startServer();
        host.createProviders();
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File apk = new File(dir, "old.apk");
        assertTrue(apk.createNewFile());
        Activity page = host.start(new Intent(RuntimeEnvironment.getApplication(), ClearCacheActivity.class));
        host.screenshot("clear_cache_page");
        host.tap(page.findViewById(R.id.clear_cache_tv));
        host.await(() -> !apk.exists());
        assertFalse(page.findViewById(R.id.clear_cache_tv).isEnabled());
    }
}

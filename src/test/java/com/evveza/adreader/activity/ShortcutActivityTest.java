package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.ui.clearcache.ClearCacheActivity;
import com.evveza.data.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A home-screen shortcut tapped while the app runs opens its screen; the trampoline finishes. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutActivityTest {

    @Test
    public void clearCacheShortcutOpensClearCacheScreen() throws Exception {
        Launcher host = new Launcher();
        host.startServer();
        host.createProviders();
        AppState.instance.setRunningMode(1);
        EvveZaApplication.isLaunch = true;
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), ShortcutActivity.class)
                .putExtra("shortcut_bundle_type", 1);
        ShortcutActivity shortcut = (ShortcutActivity) host.start(tap);
        host.run(Duration.ofSeconds(1));
        assertTrue(shortcut.isFinishing() || shortcut.isDestroyed());
        assertEquals(ClearCacheActivity.class, host.top().getClass());
        host.stopServer();
    }
}

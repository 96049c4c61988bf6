package com.evveza.adreader.activity;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evveza.data.KvCacheAdapter;
import com.rousetime.android_startup.provider.StartupProvider;
import com.store.multi.AdDisplayRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's Application starts, and its StartupProvider runs the startup tasks. */
@RunWith(RobolectricTestRunner.class)
public class EvveZaApplicationTest {

    @Test
    public void applicationStartsAndStartupWiresTheStores() {
        assertSame(RuntimeEnvironment.getApplication(), EvveZaApplication.getInstance());
        assertTrue(EvveZaApplication.getInstance().getSessionToken().length() > 0);
        AdDisplayRule.instance.register(null);
        Robolectric.setupContentProvider(StartupProvider.class, "com.evveza.adreader.android_startup");
        assertTrue(AdDisplayRule.instance.getStore() instanceof KvCacheAdapter);
        assertSame(RuntimeEnvironment.getApplication(), AdDisplayRule.instance.getContext());
    }
}

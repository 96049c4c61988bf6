package com.evveza.adreader.ui.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.ui.main.welfare.BookWelfareFragment;
import com.evveza.adreader.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import java.time.Duration;

/** A tab link routed by AppHelper.jumpToUrl brings the main screen forward on that tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityLinkTest {

    @Test
    public void welfareLinkOpensWelfareTab() throws Exception {
        Launcher host = new Launcher();
        host.startServer();
        host.createProviders();
        Activity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(Duration.ofSeconds(1));
        AppHelper.jumpToUrl(main, "evveza://tab/welfare", "", "");
        host.run(Duration.ofSeconds(1));
        assertTrue(host.top() == main);
        assertTrue(((MainActivity) main).getSupportFragmentManager().findFragmentByTag("main_tab_3") instanceof BookWelfareFragment);
        assertTrue(((MainActivity) main).getSupportFragmentManager().findFragmentByTag("main_tab_3").isVisible());
        host.stopServer();
    }
}

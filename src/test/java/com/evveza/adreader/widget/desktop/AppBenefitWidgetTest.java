package com.evveza.adreader.widget.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;

/** Job 34: a tap on the desktop benefit widget brings the app forward on its welfare tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppBenefitWidgetTest.ProviderUpdates.class)
public class AppBenefitWidgetTest {
    /** The home screen's part Robolectric lacks: an update by provider reaches its widgets. */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdates extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void benefitTapOpensTheWelfareTab() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        host.run(Duration.ofSeconds(1));
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(main));
        int id = widgets.createWidget(AppBenefitWidget.class, R.layout.app_widget_benefit);
        widgets.getViewFor(id).findViewById(R.id.ll_benefit_container).performClick();
        host.run(Duration.ofSeconds(2));
        assertSame(main, host.top());
        assertEquals(MainActivity.TAB_WELFARE, main.getCurrentTab());
    }
}

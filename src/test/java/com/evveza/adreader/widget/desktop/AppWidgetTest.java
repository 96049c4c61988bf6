package com.evveza.adreader.widget.desktop;

import static com.evveza.adreader.widget.desktop.AppBenefitWidgetTest.placed;
import static com.evveza.adreader.widget.desktop.AppBenefitWidgetTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.ReadActivityTest;
import com.evveza.adreader.activity.ShortcutActivityTest;
import com.evveza.adreader.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;

/** Job 34: the desktop widgets placed on the home screen show what was read after their periodic update, and a tap reopens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppBenefitWidgetTest.ProviderUpdates.class)
public class AppWidgetTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    /**
     * The system's periodic update of a placed widget: once the provider's updatePeriodMillis (its
     * widget info) has passed it sends the provider the update; with none set it sends nothing.
     */
    private void periodicUpdate(Class<? extends AppWidgetProvider> provider, int id) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app, provider);
        XmlResourceParser info = app.getPackageManager().getReceiverInfo(name, PackageManager.GET_META_DATA)
                .loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        while (info.getEventType() != XmlResourceParser.START_TAG) {
            info.next();
        }
        int period = info.getAttributeIntValue("http://schemas.android.com/apk/res/android", "updatePeriodMillis", 0);
        if (period > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(period));
            app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(name)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        }
        host.run(Duration.ofSeconds(1));
    }

    /** Widgets placed before reading show the book read once their periodic update comes; a tap on the reading widget opens it again. */
    @Test
    public void placedWidgetsShowTheBookReadAfterTheirUpdate() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        host.closeSignIn();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(main));
        int reading = widgets.createWidget(AppWidget.class, R.layout.app_widget);
        int benefit = widgets.createWidget(AppBenefitWidget.class, R.layout.app_widget_benefit);
        host.run(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, widgets.getViewFor(reading).findViewById(R.id.to_new_content_tv).getVisibility());

        ReadActivity read = ReadActivityTest.openBook(host, 101, false);
        ReadActivityTest.leave(host, read);
        periodicUpdate(AppWidget.class, reading);
        periodicUpdate(AppBenefitWidget.class, benefit);

        View widget = placed(widgets.getViewFor(reading));
        Launcher.shot("widget_reading", widget);
        Launcher.shot("widget_benefit_read", placed(widgets.getViewFor(benefit)));
        assertEquals("The Lantern Road", ((TextView) widget.findViewById(R.id.read_content_tv)).getText().toString());
        assertEquals("读到第1章", ((TextView) widgets.getViewFor(benefit).findViewById(R.id.tv_read_history)).getText().toString());
        tap(widget.findViewById(R.id.root_layout));
        host.await(() -> host.top() instanceof ReadActivity);
        assertEquals(101, ((ReadActivity) host.top()).getBookId());
    }
}

package com.evveza.adreader.widget.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.welfare.SignDialogFragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 34: the desktop benefit widget: offered after a sign-in, its award, and a tap that brings the app forward on its welfare tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /** The widget laid out at its provider's minimal size (250dp wide), as the home screen places it. */
    static View placed(View widget) {
        int width = (int) (250 * widget.getResources().getDisplayMetrics().density);
        widget.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        widget.layout(0, 0, widget.getMeasuredWidth(), widget.getMeasuredHeight());
        return widget;
    }

    /** A finger on a view of the placed widget, one a finger can reach: the home screen (the host, not the app's window) hands the tap to the widget's RemoteViews as a click. */
    static void tap(View target) {
        float dp = target.getResources().getDisplayMetrics().density;
        assertTrue(target.getWidth() + "x" + target.getHeight(), target.getVisibility() == View.VISIBLE && target.getWidth() >= 36 * dp && target.getHeight() >= 36 * dp);
        target.performClick();
    }

    /**
     * The day's sign-in (its button says what it does), then the welfare tab asks the home screen to pin
     * the benefit widget; placed and enabled there, the widget fetches its award, VIP time it shows; a tap
     * on it brings the app forward on its welfare tab. Jobs 39, 49: the VIP day shows on the Me tab and the account page.
     */
    @Test
    public void aSignInOffersTheBenefitWidgetWithItsAwardAndItsTapOpensTheWelfareTab() throws Exception {
        host.startServer();
        host.createProviders();
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        shadowOf(manager).setRequestPinAppWidgetSupported(true); // the home screen takes pin requests (and the user's yes)
        host.start(host.launchIntent());
        host.run(Duration.ofSeconds(1));
        host.agreePrivacy();
        host.await(() -> host.top() instanceof MainActivity && signPopup((MainActivity) host.top()) != null
                && signPopup((MainActivity) host.top()).getDialog() != null, 15);
        MainActivity main = (MainActivity) host.top();
        DialogFragment popup = signPopup(main);
        host.run(Duration.ofSeconds(1));
        TextView sign = popup.requireDialog().findViewById(R.id.button_get);
        assertEquals("签到", sign.getText().toString());
        host.tap(sign);
        host.await(() -> !"签到".contentEquals(sign.getText()));
        host.tap(popup.requireDialog().findViewById(R.id.bt_cancel));
        host.tap(main.findViewById(R.id.main_tab_3));
        ComponentName benefit = new ComponentName(main, AppBenefitWidget.class);
        host.await(() -> manager.getAppWidgetIds(benefit).length == 1); // pinned
        android.widget.Toast signed = ShadowToast.getLatestToast(); // the sign-in's own (领取成功)
        main.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(benefit)); // the first of its widgets
        host.await(() -> ShadowToast.getLatestToast() != signed && ShadowToast.getLatestToast().getView().findViewById(R.id.tv_vip_num) != null);
        assertEquals("恭喜获得1天VIP", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_vip_num)).getText().toString());

        host.tap(main.findViewById(R.id.main_tab_0)); // leaving the welfare tab asks for the raffle, which the server offers a new user
        host.closeComingRaffle();
        View widget = placed(shadowOf(manager).getViewFor(manager.getAppWidgetIds(benefit)[0]));
        Launcher.shot("widget_benefit", widget);
        tap(widget.findViewById(R.id.ll_benefit_container));
        host.await(() -> main.getCurrentTab() == MainActivity.TAB_WELFARE);
        assertSame(main, host.top()); // the welfare tab's ask for the raffle is refused: it showed today
        host.tap(main.findViewById(R.id.main_tab_4)); // the award, a VIP day the server keeps, shows as VIP on the Me tab and the account page
        host.closeTeenOffer();
        host.await(() -> main.getString(R.string.vip_renew).contentEquals(((TextView) main.findViewById(R.id.vip_opt_tv)).getText()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.vip_label_iv).getVisibility());
        host.tap(main.findViewById(R.id.person_user_info)); // the coins, which open the account page
        host.await(() -> host.top().findViewById(R.id.tv_vip_end) != null && host.top().findViewById(R.id.tv_vip_end).isShown());
    }

    private static DialogFragment signPopup(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SignDialogFragment && f.isAdded()) return (DialogFragment) f;
        }
        return null;
    }
}

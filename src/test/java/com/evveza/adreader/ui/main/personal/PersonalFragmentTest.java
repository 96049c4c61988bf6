package com.evveza.adreader.ui.main.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.welfare.SignDialogFragment;
import com.evveza.adreader.widget.desktop.AppBenefitWidget;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 39: the personal centre tab shows the user and coins the content server keeps. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    @Test
    public void personalTabShowsTheServersUser() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        host.tap(main.findViewById(R.id.main_tab_4));
        host.await(() -> "Test Reader".contentEquals(((TextView) main.findViewById(R.id.person_login_u_name)).getText()));
        assertEquals("100", ((TextView) main.findViewById(R.id.person_user_gold)).getText().toString());
        assertEquals("Test Reader", ((TextView) main.findViewById(R.id.person_login_u_name)).getText().toString());
        // the lower rows (帮助与反馈, 关于我们, 设置) start where the rows above start their labels
        View cache = main.findViewById(R.id.clear_cache_tv);
        for (int id : new int[]{R.id.person_cell_feed_back, R.id.person_cell_about, R.id.person_cell_setting}) {
            View title = main.findViewById(id).findViewById(R.id.list_custom_cell_title);
            assertEquals(x(cache) + cache.getPaddingStart(), x(title) + title.getPaddingStart());
        }
    }

    private static int x(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    /**
     * Jobs 39, 49: billing buys nothing here, and coins buy VIP only on the exchange's web page, which
     * no host here runs; but a VIP day the server keeps, the award of the benefit widget that the welfare
     * tab offers after the day's sign-in, shows as VIP on the Me tab and the account page.
     */
    @Test
    public void theServersVipShowsOnTheMeTab() throws Exception {
        host.startServer();
        host.createProviders();
        AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        shadowOf(widgets).setRequestPinAppWidgetSupported(true); // the home screen takes pin requests (and the user's yes)
        MainActivity main = host.startAgreed();
        host.await(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SignDialogFragment && ((SignDialogFragment) f).getDialog() != null));
        host.run(Duration.ofSeconds(1));
        Dialog sign = host.dialog(SignDialogFragment.class).requireDialog();
        host.tap(sign.findViewById(R.id.button_get));
        host.await(() -> !"签到".contentEquals(((TextView) sign.findViewById(R.id.button_get)).getText()));
        host.tap(sign.findViewById(R.id.bt_cancel));
        host.tap(main.findViewById(R.id.main_tab_3));
        ComponentName benefit = new ComponentName(main, AppBenefitWidget.class);
        host.await(() -> widgets.getAppWidgetIds(benefit).length == 1); // placed
        main.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(benefit)); // the home screen: its first widget
        host.await(() -> ShadowToast.getLatestToast() != null && Launcher.texts(ShadowToast.getLatestToast().getView()).contains("恭喜获得1天VIP")); // the award
        host.tap(main.findViewById(R.id.main_tab_4));
        host.await(() -> main.getString(R.string.vip_renew).contentEquals(((TextView) main.findViewById(R.id.vip_opt_tv)).getText()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.vip_label_iv).getVisibility());
        host.tap(main.findViewById(R.id.person_user_info)); // the coins, which open the account page
        host.await(() -> host.top().findViewById(R.id.tv_vip_end) != null && host.top().findViewById(R.id.tv_vip_end).isShown());
    }
}

package com.evveza.adreader.ui.main.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.view.dlg.PermissionRationaleDialog;
import com.evveza.adreader.view.dlg.WelfareDialog;
import com.evveza.adreader.view.webview.WebViewJsBridge;
import com.evveza.adreader.view.webview.YYWebViewGroup;
import com.evveza.common.database.DefaultKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import standin.ads.AdActivity;

/** Jobs 32 and 35: the welfare tab of the started app, and its page's video task. */
@RunWith(RobolectricTestRunner.class)
public class BookWelfareFragmentTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    @Test
    public void welfareTabKeepsTheServersCoinBalance() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        host.closeSignIn();
        host.tap(main.findViewById(R.id.main_tab_3));
        host.await(() -> DefaultKV.getInstance(RuntimeEnvironment.getApplication()).getValue("key_user_coin_num", 0) > 0, 10);
        assertEquals(100, DefaultKV.getInstance(RuntimeEnvironment.getApplication()).getValue("key_user_coin_num", 0).intValue());
    }

    /** The page's sign-in reminder asks for the calendar; refused, the screen explains it, and its 取消 closes the explanation. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRefusedCalendarIsExplained() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        host.closeSignIn();
        host.tap(main.findViewById(R.id.main_tab_3));
        // the page's reminder switch (its script, which the host does not run, calls the bridge)
        WebViewJsBridge page = page(main);
        new Handler(Looper.getMainLooper()).post(() -> page.setSignRemind(true));
        host.await(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}); // the system's dialog: refused
        host.await(() -> rationale(main) != null && rationale(main).getDialog() != null);
        host.run(Duration.ofSeconds(1));
        Dialog shown = rationale(main).requireDialog();
        host.screenshot("welfare_calendar_refused");
        assertTrue(Launcher.texts(shown.getWindow().getDecorView()).contains("日历权限"));
        assertTrue(Launcher.reaches(shown.findViewById(R.id.text_set)));
        host.tap(shown.findViewById(R.id.text_cancel));
        assertFalse(shown.isShowing());
    }

    /**
     * A video task of the page (its script, which the host does not run, names its reward and plays the video through the
     * bridge): the video plays in the ad's own screen, its × brings the page back, and the welfare dialog shows the reward
     * with site 41's winning ad (Lenovo's, through the site's shared manager).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVideoTaskOfThePageEndsInTheWelfareDialogWithItsAd() throws Exception {
        MainActivity main = host.startAgreedWithAds();
        host.closeSignIn();
        host.tap(main.findViewById(R.id.main_tab_3));
        WebViewJsBridge page = page(main);
        new Handler(Looper.getMainLooper()).post(() -> {
            page.setRewardCallback("onVideoReward()", 20, 0);
            page.playRewardVideo(22); // the welfare's reward site (AdFlowActions)
        });
        host.await(() -> host.top() instanceof AdActivity && Launcher.find(host.top().getWindow().getDecorView(), "×") != null, 10);
        host.tap(Launcher.find(host.top().getWindow().getDecorView(), "×"));
        host.await(() -> host.top() == main && main.getSupportFragmentManager().findFragmentByTag("dialog_app_welfare") instanceof WelfareDialog welfare
                && welfare.getDialog() != null && Launcher.find(welfare.requireDialog().findViewById(R.id.app_welfare_dialog_ad_group), "Quiet weeks by the water") != null, 10);
        Dialog shown = ((WelfareDialog) main.getSupportFragmentManager().findFragmentByTag("dialog_app_welfare")).requireDialog();
        host.screenshot("welfare_dialog_ad");
        assertTrue(Launcher.texts(shown.getWindow().getDecorView()).contains("+20金币"));
        assertTrue(Launcher.reaches(Launcher.find(shown.findViewById(R.id.app_welfare_dialog_ad_group), "Quiet weeks by the water")));
        assertTrue(Launcher.reaches(shown.findViewById(R.id.app_welfare_dialog_close)));
    }

    /** The welfare page's bridge, once the tab's page is there. */
    private WebViewJsBridge page(MainActivity main) throws Exception {
        host.await(() -> main.findViewById(R.id.book_welfare_webView) != null);
        return (WebViewJsBridge) shadowOf(((YYWebViewGroup) main.findViewById(R.id.book_welfare_webView)).getmWebView()).getJavascriptInterface("nativeObj");
    }

    private static PermissionRationaleDialog rationale(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookWelfareFragment) {
                return (PermissionRationaleDialog) f.getChildFragmentManager().findFragmentByTag(PermissionRationaleDialog.class.getSimpleName());
            }
        }
        return null;
    }
}

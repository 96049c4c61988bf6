package com.evveza.sea.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.user.login2.NewLoginActivity;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.drawhandle.NativeAdLoader;
import com.evveza.sea.ad.view.load.LoadAdListener;
import com.evveza.sea.ad.view2.NativeView;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.adserver.AdServer;

/**
 * The ad service as the app asks it: native feed waterfall and bidding (the shelf's loader), the
 * site-24 interstitial, and the shelf ad after a Google sign-in. The sites' configs and ads come
 * from the ad server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdServiceTest {

    private final Launcher host = new Launcher();
    private final List<String> events = new ArrayList<>();
    private AdServer ads;

    @After
    public void tearDown() {
        host.stopServer();
        if (ads != null) ads.stop();
    }

    /** Started as AdManagerTest starts: a fresh install, the agree tap's consent and the user's VIP info. */
    private void start() throws Exception {
        host.startServer();
        ads = host.startAdServer();
        host.startAgreed();
        until(AdManager::isFirstVip); // the VIP state the splash asks for after the start's auto-login
    }

    private void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            host.run(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("timed out: " + events + " on " + host.top(), done.getAsBoolean());
    }

    /** The shelf's loader for a site: the drawn ad's texts, or the error. */
    private void loadNative(int siteId) throws Exception {
        int before = events.size();
        NativeAdLoader loader = new NativeAdLoader(siteId, 0, 0);
        loader.setHandleListener(new LoadAdListener() {
            public void onLoadProgress(int progress) { }
            public void onLoadStart(NativeView view) { }
            public void onLoadSuccess(NativeView view) { events.add(texts(view.getView())); }
            public void onError(int code, String message) { events.add("error " + code); }
            public void onAdLoaded(AdContainer ad) { }
            public void onAdClick() { }
            public void onAdShow() { }
        });
        loader.setActivity(host.top());
        until(() -> events.size() > before);
    }

    /** Site 43: Lenovo has no fill (a failure), the config ads' first has nothing to render and is skipped. */
    @Test
    public void nativeFeedSkipsAFailedSourceAndAnAdWithoutRenderMode() throws Exception {
        start();
        loadNative(43);
        assertEquals(Arrays.asList("Night Train Stories;New chapters every evening;"), events);
    }

    /** Bidding (priority 333, mode 2) over conf 50, Lenovo and info (no price in its answer), in both config orders: Lenovo at 300 wins, at 40 the conf ad does. */
    @Test
    public void biddingPicksTheHighestPriceInBothOrders() throws Exception {
        start();
        loadNative(41);
        loadNative(42);
        assertEquals(Arrays.asList("Lake Cabins;", "Tea Garden;"), events);
    }

    /** Site 24 as a web page asks it (WebViewActivity.loadInsertAd24; the personal centre's about page): the insert shows and its × closes it. */
    @Test
    public void insertOfSite24ShowsAndCloses() throws Exception {
        start();
        until(() -> host.top() instanceof MainActivity);
        MainActivity main = (MainActivity) host.top();
        main.selectTab(MainActivity.TAB_PERSONAL);
        // The about cell opens its page once the personal centre's data has come.
        until(() -> host.top() instanceof WebViewActivity || !main.findViewById(R.id.person_cell_about).performClick());
        Activity page = host.top();
        until(() -> find(page.getWindow().getDecorView(), "×") != null);
        find(page.getWindow().getDecorView(), "×").performClick();
        until(() -> host.top() == page && find(page.getWindow().getDecorView(), "×") == null);
    }

    /** A Google sign-in (as NewLoginActivityTest hands back the account), then the app's next start from the launcher: the shelf ad comes. */
    @Test
    public void shelfAdStillComesAfterAGoogleSignIn() throws Exception {
        start();
        MainActivity main = (MainActivity) host.top();
        main.selectTab(MainActivity.TAB_PERSONAL);
        // The name opens the sign-in once the personal centre's data has come.
        until(() -> host.top() instanceof NewLoginActivity || !main.findViewById(R.id.person_login_u_name).performClick());
        NewLoginActivity login = (NewLoginActivity) host.top();
        login.findViewById(R.id.ll_login_google).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"g-42\",\"displayName\":\"Ada G\",\"expirationTime\":0,"
                + "\"obfuscatedIdentifier\":\"g-42\",\"grantedScopes\":[]}");
        Intent result = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, result);
        host.await(() -> "Ada G".equals(main.<TextView>findViewById(R.id.person_login_u_name).getText().toString()));
        // The app's next start from the launcher, with the signed-in user: its splash asks for the user's VIP state.
        host.endProcess();
        RuntimeEnvironment.getApplication().onCreate();
        host.start(host.launchIntent());
        until(() -> AdManager.isFirstVip() && host.top() instanceof MainActivity && host.top() != main);
        loadNative(11);
        assertEquals(Arrays.asList("Night Train Stories;"), events);
    }

    /** The ad's texts as the code fills them: shown views with an id (the template's fixed 广告 label aside). */
    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return v.getId() == View.NO_ID ? "" : ((TextView) v).getText() + ";";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}

package com.evveza.sea.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.bookshelf.BookShelfFragmentTest;
import com.evveza.adreader.ui.user.login2.NewLoginActivity;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfAdViewHolder;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.drawhandle.NativeAdLoader;
import com.evveza.sea.ad.view.load.LoadAdListener;
import com.evveza.sea.ad.view.NativeView;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ads.AdActivity;

/**
 * The ad service as the app asks it: native feed waterfall and bidding (the shelf's loader), the
 * site-24 interstitial, and the shelf ad after a Google sign-in. The sites' configs and ads come
 * from the ad server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdServiceTest {

    private final Launcher host = new Launcher();
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    /** The shelf's loader for a site: the drawn ad's texts, or the error, added to the events. */
    static void loadNative(Launcher host, int siteId, List<String> events) throws Exception {
        int before = events.size();
        NativeAdLoader loader = new NativeAdLoader(siteId, 0, 0);
        loader.setHandleListener(new LoadAdListener() {
            public void onLoadProgress(int progress) { }
            public void onLoadStart(NativeView view) { }
            public void onLoadSuccess(NativeView view) { events.add(Launcher.texts(view.getView())); }
            public void onError(int code, String message) { events.add("error " + code); }
            public void onAdLoaded(AdContainer ad) { }
            public void onAdClick() { }
            public void onAdShow() { }
        });
        loader.setActivity(host.top());
        host.await(() -> events.size() > before, 30);
    }

    /** Site 43: Lenovo has no fill (a failure), the config ads' first has nothing to render and is skipped. */
    @Test
    public void nativeFeedSkipsAFailedSourceAndAnAdWithoutRenderMode() throws Exception {
        host.startAgreedWithAds();
        loadNative(host, 43, events);
        assertEquals(Arrays.asList("Night Train Stories\nNew chapters every evening\n广告\n"), events);
    }

    /** Bidding (priority 333, mode 2) over conf 50, Lenovo and info (no price in its answer), in both config orders: Lenovo at 300 wins, at 40 the conf ad does. */
    @Test
    public void biddingPicksTheHighestPriceInBothOrders() throws Exception {
        host.startAgreedWithAds();
        loadNative(host, 41, events);
        loadNative(host, 42, events);
        assertEquals(Arrays.asList("广告\nLake Cabins\n", "广告\nTea Garden\n"), events);
    }

    /**
     * Site 24 as a web page asks it (WebViewActivity.loadInsertAd24): the personal centre's about page, opened once its
     * data has come (the server's user shows); the insert shows in its own screen over it, and its × closes it.
     */
    @Test
    public void insertOfSite24ShowsAndCloses() throws Exception {
        MainActivity main = host.startAgreedWithAds();
        host.closeSignIn();
        host.tap(main.findViewById(R.id.main_tab_4));
        host.closeTeenOffer();
        host.await(() -> "Test Reader".contentEquals(main.<TextView>findViewById(R.id.person_login_u_name).getText()), 10);
        View page = main.findViewById(R.id.personal_scrollview_refreshLayout), about = main.findViewById(R.id.person_cell_about);
        int[] at = new int[2];
        page.getLocationInWindow(at);
        float x = at[0] + page.getWidth() / 2f;
        for (int i = 0; i < 3 && !Launcher.reaches(about); i++) { // a finger drags the page up to it, held before it lifts (no fling)
            host.drag(page, x, at[1] + page.getHeight() * 0.8f, x, at[1] + page.getHeight() * 0.3f, 10, 20, 300);
            host.run(Duration.ofMillis(300));
        }
        host.tap(about);
        host.await(() -> host.top() instanceof AdActivity && Launcher.find(host.top().getWindow().getDecorView(), "×") != null, 10);
        host.tap(Launcher.find(host.top().getWindow().getDecorView(), "×"));
        host.await(() -> host.top() instanceof WebViewActivity, 10);
    }

    /** A Google sign-in (as NewLoginActivityTest hands back the account), then the app's next start from the launcher: the shelf shows its ad. */
    @Test
    public void shelfAdStillComesAfterAGoogleSignIn() throws Exception {
        MainActivity main = host.startAgreedWithAds();
        host.closeSignIn();
        host.tap(main.findViewById(R.id.main_tab_4));
        host.closeTeenOffer();
        // The name opens the sign-in once the personal centre's data has come (the server's user shows).
        host.await(() -> "Test Reader".contentEquals(main.<TextView>findViewById(R.id.person_login_u_name).getText()), 10);
        host.tap(main.findViewById(R.id.person_login_u_name));
        host.await(() -> host.top() instanceof NewLoginActivity, 10);
        NewLoginActivity login = (NewLoginActivity) host.top();
        host.tap(login.findViewById(R.id.ll_login_google));
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"g-42\",\"displayName\":\"Ada G\",\"expirationTime\":0,"
                + "\"obfuscatedIdentifier\":\"g-42\",\"grantedScopes\":[]}");
        Intent result = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, result);
        host.await(() -> "Ada G".equals(main.<TextView>findViewById(R.id.person_login_u_name).getText().toString()));
        // The app's next start from the launcher, with the signed-in user: its splash asks for the user's VIP state.
        host.restart();
        host.await(() -> AdManager.isFirstVip() && host.top() instanceof MainActivity && host.top() != main, 10);
        RecyclerView shelf = host.top().findViewById(R.id.book_shelf_recyclerview);
        host.await(() -> BookShelfFragmentTest.ads(shelf, BookShelfAdViewHolder.class).equals("[广告\nNight Train Stories\n]"), 30); // the cover grid's site-11 ad
    }
}

package com.evveza.adreader.ui.read.readPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.ReadActivityTest;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.search.SearchPageActivity;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The reader's float-coin ad and remove-ads cover, a shelf book opened against the content server
 * (its read config's adCoinCfg: a first float after 1 minute read, 20 then 30 coins) and the ad
 * server (site 63: a Pangle interstitial).
 */
@RunWith(RobolectricTestRunner.class)
public class FloatCoinAndRemoveAdTest {
    private final Launcher host = new Launcher();

    @Before
    public void setUp() throws Exception {
        host.startAgreedWithAds();
        host.closeSignIn();
    }

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    /** The store's search (from the home, or again on the search page) finds the book by the word; its result opens the book's detail page. */
    public static BookDetailActivity detail(Launcher host, String word, String title) throws Exception {
        if (!(host.top() instanceof SearchPageActivity)) {
            host.tap(host.top().findViewById(R.id.main_tab_1));
            host.tap(host.top().findViewById(R.id.book_store_search));
            host.await(() -> host.top() instanceof SearchPageActivity);
        }
        Activity search = host.top();
        ((EditText) search.findViewById(R.id.search_et)).setText(word);
        host.run(Duration.ofSeconds(1)); // past the search button's double-tap guard
        host.tap(search.findViewById(R.id.search_tv));
        host.await(() -> search.findViewById(R.id.search_recyclerview) != null && Launcher.find(search.findViewById(R.id.search_recyclerview), title) != null);
        host.tap(Launcher.find(search.findViewById(R.id.search_recyclerview), title));
        host.await(() -> host.top() instanceof BookDetailActivity && Launcher.reaches(host.top().findViewById(R.id.btn_right)), 10);
        return (BookDetailActivity) host.top();
    }

    /** From the search, the detail's read button: the book goes on the shelf and opens in the reader. */
    private ReadActivity openBook() throws Exception {
        host.tap(detail(host, "lantern", "The Lantern Road").findViewById(R.id.btn_right));
        host.await(() -> host.top() instanceof ReadActivity && ReadActivityTest.came(host.top()), 15);
        host.run(Duration.ofSeconds(3));
        return (ReadActivity) host.top();
    }

    /** The user's coins as the reader's config (getReadCfg) reports them. */
    private int coins() throws Exception {
        int[] coins = {-1};
        ReadApi.instance().getUserReadTaskConfig(new ApiListener() {
            public void onResponse(ApiResponse response) {
                UserReadCfg cfg = AppHelper.convertToType(response.getData(), new TypeToken<UserReadCfg>() {
                }.getType());
                coins[0] = cfg.getAcct().getCoins();
            }

            public void onFailure(int code, String msg) {
            }
        });
        host.await(() -> coins[0] >= 0);
        return coins[0];
    }

    /** Job 26: the float coin comes after the configured minute of reading; its ad, once shown, brings the day's first 20 coins. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // for the screenshot
    public void floatCoinShowsAfterTheReadingTimeAndItsAdBringsCoins() throws Exception {
        ReadActivity reader = openBook();
        AdFloatCoinView view = reader.findViewById(R.id.ad_float_coin_view);
        host.run(Duration.ofSeconds(30));
        host.background(Duration.ofMillis(100)); // back in front, the float checks the reading time again
        assertThrows(AssertionError.class, () -> host.await(view::isFloatVisible)); // not within 5 s: the minute has not passed
        host.run(Duration.ofSeconds(32));
        host.background(Duration.ofMillis(100));
        host.await(view::isFloatVisible);
        host.screenshot("read_float_coin");

        int before = coins();
        host.run(Duration.ofSeconds(1));
        host.back(); // to the reader's own window: closes the menu the book's detail page opens with, which lies over the float
        host.tap(reader.findViewById(R.id.float_root));
        host.await(() -> ShadowToast.getLatestToast() != null && "20金币奖励已到账".contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.module_view_toast_message)).getText()));
        assertEquals(before + 20, coins());
        assertFalse(view.isFloatVisible());
    }

    /** Job 26: the banner's close button brings the remove-ads cover; its open-VIP button leads to the VIP sheet. */
    @Test
    public void bannerCloseShowsTheRemoveAdsCoverWhoseVipButtonOpensTheVipSheet() throws Exception {
        ReadActivity reader = openBook();
        View close = reader.findViewById(R.id.iv_close);
        assertTrue(close.isShown());
        host.tap(close);
        host.run(Duration.ofSeconds(1));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AdRemoveCoverView cover = popup.getContentView().findViewById(R.id.native_ad_remove);
        assertTrue(popup.isShowing());
        View vip = cover.findViewById(R.id.tv_rm_ad_dlg_vip);
        assertEquals(View.VISIBLE, vip.getVisibility());
        host.tap(vip);
        host.run(Duration.ofSeconds(1));
        assertFalse(popup.isShowing());
        assertTrue(reader.getSupportFragmentManager().findFragmentByTag("vipDialog") != null);
    }
}

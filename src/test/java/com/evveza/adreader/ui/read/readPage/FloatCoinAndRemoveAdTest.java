package com.evveza.adreader.ui.read.readPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.ui.read.readPage.timing.ListenTimeStore;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.common.YYUtils;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.data.conf.AdFloatCoinConf;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;
import com.gallatec.multi.DataStore;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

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
        BookShelfManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        BookShelfManager.getInstance().clearShelf();
        ReflectionHelpers.setField(ReadDataManager.getInstance(), "readSettingInfo", null);
        ReflectionHelpers.setField(ReadDataManager.getInstance(), "dailyTime", 0);
        // the float counts today's read plus listen time: nothing listened yet today (a TTS test before adds to it)
        ReflectionHelpers.setField(ListenTimeStore.getInstance(), "listenTime", 0);
        ReflectionHelpers.setField(ListenTimeStore.getInstance(), "lastDate", AppUtils.DateUtils.today());
        AdFloatCoinConf coin = DataStore.INSTANCE.get(AdFloatCoinConf.class);
        coin.setExposedCount("");
        coin.setLastExposedReadTime("");
        coin.setReceivedCoinCount("");
        host.startAgreedWithAds();
    }

    @After
    public void tearDown() throws Exception {
        BookShelfManager.getInstance().removeBook(101, false);
        host.stopApp();
    }

    /** As the shelf opens a book it holds. */
    private ReadActivity openBook() throws Exception {
        BookInfo info = new BookInfo();
        info.setSiteBookID(101);
        info.setName("The Lantern Road");
        info.setChapterCount(4);
        BookShelfManager.getInstance().addOrUpdateBookInfoAndUpload(info, 102, true, false, true);
        AppHelper.openBookReader(host.top(), false, 101, 0, "shelf");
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
    public void floatCoinShowsAfterTheReadingTimeAndItsAdBringsCoins() throws Exception {
        ReadActivity reader = openBook();
        AdFloatCoinView view = reader.findViewById(R.id.ad_float_coin_view);
        host.run(Duration.ofSeconds(30));
        host.background(Duration.ofMillis(100)); // back in front, the float checks the reading time again
        assertThrows(AssertionError.class, () -> host.await(view::isFloatVisible)); // not within 5 s: the minute has not passed
        host.run(Duration.ofSeconds(32));
        host.background(Duration.ofMillis(100));
        host.await(view::isFloatVisible);

        int before = coins();
        host.run(Duration.ofSeconds(1));
        reader.findViewById(R.id.float_root).performClick();
        String firstToday = YYUtils.getCurrDate("yyyy-MM-dd") + "_1";
        host.await(() -> firstToday.equals(DataStore.INSTANCE.get(AdFloatCoinConf.class).getReceivedCoinCount()));
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("20金币奖励已到账", ((TextView) toast.getView().findViewById(R.id.module_view_toast_message)).getText().toString());
        assertEquals(before + 20, coins());
        assertFalse(view.isFloatVisible());
    }

    /** Job 26: the banner's close button brings the remove-ads cover; its open-VIP button leads to the VIP sheet. */
    @Test
    public void bannerCloseShowsTheRemoveAdsCoverWhoseVipButtonOpensTheVipSheet() throws Exception {
        ReadActivity reader = openBook();
        View close = reader.findViewById(R.id.iv_close);
        assertTrue(close.isShown());
        close.performClick();
        host.run(Duration.ofSeconds(1));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AdRemoveCoverView cover = popup.getContentView().findViewById(R.id.native_ad_remove);
        assertTrue(popup.isShowing());
        View vip = cover.findViewById(R.id.tv_rm_ad_dlg_vip);
        assertEquals(View.VISIBLE, vip.getVisibility());
        vip.performClick();
        host.run(Duration.ofSeconds(1));
        assertFalse(popup.isShowing());
        assertTrue(reader.getSupportFragmentManager().findFragmentByTag("vipDialog") != null);
    }
}

package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.IgnoreAdDialogFragment;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.ui.read.daily.FreeVideoRewardSheet;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.database.YYKv;
import com.evveza.data.conf.AdRewardCacheConf;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.core.manager.FloatConfigManager;
import com.evveza.sea.ad.reader.bean.ReaderAdBean;
import com.gallatec.multi.DataStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import stub.adserver.AdServer;

/** Job 27: ad-free time and VIP from the reader (a shelf book), against the content and ad server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ReadAdFreeTest {
    private final Launcher host = new Launcher();
    private AdServer ads;

    @Before
    public void setUp() throws Exception {
        BookShelfManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        BookShelfManager.getInstance().clearShelf();
        ReflectionHelpers.setField(ReadDataManager.getInstance(), "readSettingInfo", null);
        host.startServer();
        ads = host.startAdServer();
        // no ad-free time, VIP or daily sheet left from other tests
        reset();
    }

    @After
    public void tearDown() throws Exception {
        ReadActivityTest.settle(host);
        host.top().finish(); // the reader's daily check ends with it, not in a later test
        host.run(Duration.ofSeconds(1));
        BookShelfManager.getInstance().removeBook(101, false);
        reset();
        ads.stop();
        host.stopServer();
    }

    private static void reset() {
        YYKv.putStringValueWithID(AdStateStore.AdKeys.KV_ID, AdStateStore.AdKeys.REWARD_VIDEO_VIEW_TIME, "");
        SettingsStore.saveUserVipEndTime(new Date(0));
        FloatConfigManager.getInstance().setReaderAdBean(null);
        DataStore.instance.get(AdRewardCacheConf.class).setFloatFreeDialogExposedCount("");
        DataStore.instance.get(AdRewardCacheConf.class).setFloatDialogFreeFinishCount("");
    }

    /** The app started (the agreement's consent; the VIP fetch after the auto-login tells the ads to run), then a shelf book in the reader. */
    private ReadActivity open() throws Exception {
        host.startAgreed();
        for (int i = 0; i < 3 && !(host.top() instanceof MainActivity && AdManager.isFirstVip()); i++) {
            host.await(() -> host.top() instanceof MainActivity && AdManager.isFirstVip()); // the cold-start splash ad (site 1) first
        }
        return ReadActivityTest.openBook(host, 101, true);
    }

    /** The stand-in SDK's reward video covers the reader; the user watches it to the end and closes it. */
    public static void watchRewardVideo(Launcher host) throws Exception {
        host.await(() -> find(host.top().getWindow().getDecorView(), "×") != null);
        find(host.top().getWindow().getDecorView(), "×").performClick();
        host.run(Duration.ofSeconds(1));
    }

    private static void assertAdFreeFor(int minutes, ReadActivity reader) {
        long left = AdStateStore.getRewardVideoViewTime() - System.currentTimeMillis();
        assertTrue(left + " ms", left > (minutes - 1) * 60_000L && left <= minutes * 60_000L);
        assertEquals(View.GONE, reader.findViewById(R.id.view_banner).getVisibility());
    }

    /** The skip-ads dialog (as the remove-ads cover opens it): its video row plays site 14's reward video, worth 20 minutes. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void rewardVideoFromTheSkipAdsDialogGivesTimeWithoutAds() throws Exception {
        ReadActivity reader = open();
        assertEquals(View.VISIBLE, reader.findViewById(R.id.view_banner).getVisibility());
        IgnoreAdDialogFragment.newInstance(15, 1).show(reader.getSupportFragmentManager(), "ignore_ad");
        host.run(Duration.ofSeconds(1));
        IgnoreAdDialogFragment dialog = (IgnoreAdDialogFragment) reader.getSupportFragmentManager().findFragmentByTag("ignore_ad");
        ReadScreensTest.shot("read_skip_ads_sheet", dialog.getDialog().getWindow().getDecorView());
        ReadScreensTest.tap(dialog.getDialog(), dialog.getDialog().findViewById(R.id.tv_video_ignore_ad));
        host.run(Duration.ofMillis(100));
        assertEquals(0, AdStateStore.getRewardVideoViewTime());
        watchRewardVideo(host);
        assertAdFreeFor(20, reader);
    }

    /** Job 21: the volume key asks for its unlock; after the unlock video (site 55) it turns the page. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void volumeKeyTurnsThePageOnceUnlockedByVideo() throws Exception {
        ReadActivity reader = open();
        host.await(() -> com.evveza.sea.ad.interval.gate.AdConfigManager.getInstance().isSiteEnabled(55)); // the offer's site, with the start's ads
        int start = ReadActivityTest.page(reader).startOffset;
        reader.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_VOLUME_DOWN));
        host.run(Duration.ofSeconds(1));
        assertEquals(start, ReadActivityTest.page(reader).startOffset);
        DialogFragment unlock = ReadScreensTest.dialog(reader, com.evveza.adreader.view.dlg.VoicePagingPermissionDialog.class);
        ReadScreensTest.shot("read_volume_key_dialog", unlock.getDialog().getWindow().getDecorView());
        ReadScreensTest.tap(unlock.getDialog(), unlock.getDialog().findViewById(R.id.tv_reward_video));
        watchRewardVideo(host);
        reader.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_VOLUME_DOWN));
        ReadActivityTest.settle(host);
        assertTrue(ReadActivityTest.page(reader).startOffset > start);
    }

    /** The daily sheet pops once its rule allows (config, not VIP, not yet shown today); its video grants the minutes, and it stays away for the day. */
    @Test
    public void dailySheetShowsByItsRuleAndItsVideoGivesTimeWithoutAds() throws Exception {
        ReaderAdBean.RewardFloatConfig cfg = new ReaderAdBean.RewardFloatConfig();
        cfg.popCount = 1;
        cfg.durationIntervals = Collections.singletonList(0);
        cfg.giftType = 1;
        cfg.giftDurations = Arrays.asList(30, 60);
        ReaderAdBean bean = new ReaderAdBean();
        bean.videoOverlayCfgs = Collections.singletonList(cfg);
        FloatConfigManager.getInstance().setReaderAdBean(bean); // the reader's ad config, as the ad server pushes it
        ReadActivity reader = open();
        host.await(() -> sheet(reader) != null);
        DialogFragment sheet = sheet(reader);
        assertTrue(sheet instanceof FreeVideoRewardSheet);
        assertEquals("30分钟无广告纯净阅读！", ((TextView) sheet.getDialog().findViewById(R.id.daily_reward_desc)).getText().toString());
        sheet.getDialog().findViewById(R.id.daily_reward_confirm).performClick();
        watchRewardVideo(host);
        assertAdFreeFor(30, reader);
        assertNull(sheet(reader));
        Thread.sleep(3000);
        host.run(Duration.ofSeconds(3));
        assertNull(sheet(reader));
    }

    /** The VIP gear (coins for a VIP day): the server debits the coins and the reader's VIP comes from its answer; a gear the coins can't pay is refused. */
    @Test
    public void coinsBuyVipDaysOnlyWhenTheyCover() throws Exception {
        ReadActivity reader = open();
        DefaultKV kv = DefaultKV.getInstance(reader);
        host.await(() -> ReadDataManager.getInstance().getCoinExcChangeBean() != null);
        assertFalse(SettingsStore.isUserVipActive());

        GoldExchangeDialog.newInstance("1 day VIP", 1, 1, 60, 1, 2).show(reader.getSupportFragmentManager(), "gold_vip");
        host.run(Duration.ofSeconds(2));
        ((GoldExchangeDialog) reader.getSupportFragmentManager().findFragmentByTag("gold_vip")).getDialog().findViewById(R.id.read_award_btn_confirm).performClick();
        host.await(SettingsStore::isUserVipActive);
        assertTrue(SettingsStore.isUserVipActive());
        host.await(() -> kv.getValue("key_user_coin_num", 0) == 40);
        assertEquals(40, kv.getValue("key_user_coin_num", 0).intValue());

        GoldExchangeDialog.newInstance("7 days VIP", 2, 2, 300, 7, 2).show(reader.getSupportFragmentManager(), "gold_vip7");
        host.run(Duration.ofSeconds(2));
        GoldExchangeDialog seven = (GoldExchangeDialog) reader.getSupportFragmentManager().findFragmentByTag("gold_vip7");
        seven.getDialog().findViewById(R.id.read_award_btn_confirm).performClick();
        Thread.sleep(1000);
        host.run(Duration.ofSeconds(2));
        assertEquals("not enough coins", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.module_view_toast_message)).getText().toString());
        assertNotNull(seven.getDialog());
        assertEquals(40, kv.getValue("key_user_coin_num", 0).intValue());
    }

    /** The chapter-end link (the reader config's textLinkList) opens the skip-ads dialog, which offers coins for VIP: the gear the balance pays, in its days. */
    @Test
    public void chapterEndLinkOpensTheSkipAdsDialogAndItsVipExchange() throws Exception {
        ReadActivity reader = open();
        for (int i = 0; i < 20 && visible(reader, "金币兑换免广告") == null; i++) {
            View page = reader.findViewById(R.id.read_view);
            ((com.evveza.adreader.ui.read.readPage.paging.PageView) page).startNextPage();
            ReadActivityTest.settle(host);
            page.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(page.getWidth(), page.getHeight(), android.graphics.Bitmap.Config.ARGB_8888))); // the screen draws the page at rest: its chapter-end overlay shows (PageView.onDraw)
        }
        visible(reader, "金币兑换免广告").performClick();
        host.run(Duration.ofSeconds(1));
        IgnoreAdDialogFragment dialog = (IgnoreAdDialogFragment) reader.getSupportFragmentManager().findFragmentByTag("goldignoread");
        assertTrue(dialog.getDialog().findViewById(R.id.rl_sign_container).isShown());
        assertEquals("60金币兑换1天VIP", ((TextView) dialog.getDialog().findViewById(R.id.tv_sign_btn)).getText().toString()); // the gear the coins pay
    }

    private static View visible(ReadActivity reader, String text) {
        View v = find(reader.getWindow().getDecorView(), text);
        return v != null && v.isShown() ? v : null;
    }

    private static DialogFragment sheet(ReadActivity reader) {
        return (DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("daily_reward_sheet_fragment");
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}

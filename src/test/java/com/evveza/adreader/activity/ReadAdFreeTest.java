package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.read.ExchangeVipDialog;
import com.evveza.adreader.ui.read.IgnoreAdDialogFragment;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.ui.read.daily.FreeVideoRewardSheet;
import com.evveza.sea.ad.cache.AdStateStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 27: ad-free time and VIP from the reader, against the content and ad server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ReadAdFreeTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() throws Exception {
        host.top().finish(); // the reader's daily check ends with it
        host.stopApp();
    }

    /** The app started (the agreement's consent; the VIP fetch after the auto-login tells the ads to run), then a book from the shelf in the reader. */
    private ReadActivity open() throws Exception {
        host.startAgreedWithAds();
        host.closeSignIn();
        return ReadActivityTest.openBook(host, 101, false);
    }

    /** The stand-in SDK's reward video covers the reader; the user watches it to the end and closes it. */
    public static void watchRewardVideo(Launcher host) throws Exception {
        host.await(() -> Launcher.find(host.top().getWindow().getDecorView(), "×") != null);
        host.tap(Launcher.find(host.top().getWindow().getDecorView(), "×"));
        host.run(Duration.ofSeconds(1));
    }

    private static void assertAdFreeFor(int minutes, ReadActivity reader) {
        long left = AdStateStore.getRewardVideoViewTime() - System.currentTimeMillis();
        assertTrue(left + " ms", left > (minutes - 1) * 60_000L && left <= minutes * 60_000L);
        assertEquals(View.GONE, reader.findViewById(R.id.view_banner).getVisibility());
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
        DialogFragment unlock = host.dialog(com.evveza.adreader.view.dlg.VoicePagingPermissionDialog.class);
        host.screenshot("read_volume_key_dialog");
        host.tap(unlock.getDialog().findViewById(R.id.tv_reward_video));
        watchRewardVideo(host);
        host.run(Duration.ofSeconds(2));
        assertSame(reader, host.top()); // one tap, one video: the reader is back
        reader.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_VOLUME_DOWN));
        host.await(() -> ReadActivityTest.page(reader).startOffset > start);
    }

    /** The daily sheet pops once its rule allows (the reader config's overlay config: after a minute of reading today, not VIP, not yet shown today); its video grants the minutes, and it stays away for the day. */
    @Test
    public void dailySheetShowsByItsRuleAndItsVideoGivesTimeWithoutAds() throws Exception {
        ReadActivity reader = open();
        assertThrows(AssertionError.class, () -> host.await(() -> sheet(reader) != null, 4)); // not before its minute of reading
        host.run(Duration.ofSeconds(60)); // the reader reads a minute
        host.background(Duration.ofSeconds(1)); // the user steps out and back: the reader checks again
        host.await(() -> sheet(reader) != null);
        DialogFragment sheet = sheet(reader);
        assertTrue(sheet instanceof FreeVideoRewardSheet);
        assertEquals("30分钟无广告纯净阅读！", ((TextView) sheet.getDialog().findViewById(R.id.daily_reward_desc)).getText().toString());
        host.tap(sheet.getDialog().findViewById(R.id.daily_reward_confirm));
        watchRewardVideo(host);
        assertAdFreeFor(30, reader);
        assertNull(sheet(reader));
        assertThrows(AssertionError.class, () -> host.await(() -> sheet(reader) != null)); // the reader's check on its return from the video finds the ad-free time
    }

    /** The daily sheet is declined by its close: it goes, and no time without ads is granted. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void dailySheetIsDeclinedByItsClose() throws Exception {
        ReadActivity reader = open();
        host.run(Duration.ofSeconds(60)); // the reader reads a minute
        host.background(Duration.ofSeconds(1));
        host.await(() -> sheet(reader) != null && sheet(reader).getDialog() != null);
        host.screenshot("read_daily_sheet");
        host.tap(sheet(reader).getDialog().findViewById(R.id.daily_reward_close));
        host.await(() -> sheet(reader) == null);
        assertEquals(0, AdStateStore.getRewardVideoViewTime());
    }

    /** The chapter-end link (the reader config's textLinkList) opens the skip-ads dialog, which offers coins for VIP and coins for time without ads (their exchange switches on); the latter's row opens the coin exchange page of time without ads. */
    @Test
    public void chapterEndLinkOpensTheSkipAdsDialogAndItsCoinExchanges() throws Exception {
        ReadActivity reader = open();
        IgnoreAdDialogFragment dialog = skipAdsDialog(reader);
        assertEquals("金币兑换VIP", ((TextView) dialog.getDialog().findViewById(R.id.tv_sign_btn)).getText().toString());
        View row = dialog.getDialog().findViewById(R.id.ll_exc_ad_time);
        assertEquals("金币兑换免广告时长", ((TextView) row.findViewById(R.id.tv_exc_ad_time)).getText().toString());
        host.tap(row);
        assertEquals(1, ((ExchangeVipDialog) reader.getSupportFragmentManager().findFragmentByTag("dlg_coin_exc")).getType()); // the page of time without ads
    }

    /** The coin exchange page's web process dies as the user steps out (the reader's state saved): the page closes all the same. */
    @Test
    public void exchangePageWhoseWebProcessDiesWhileSteppedOutCloses() throws Exception {
        ReadActivity reader = open();
        host.tap(skipAdsDialog(reader).getDialog().findViewById(R.id.ll_exc_ad_time));
        ExchangeVipDialog exchange = (ExchangeVipDialog) reader.getSupportFragmentManager().findFragmentByTag("dlg_coin_exc");
        android.webkit.WebView web = ((com.evveza.adreader.view.webview.YYWebViewGroup) exchange.getDialog().findViewById(R.id.dialog_app_web)).getmWebView();
        org.robolectric.Shadows.shadowOf(web).getWebViewClient().onRenderProcessGone(web, null);
        host.background(Duration.ofSeconds(1)); // the posted close runs while the reader is stopped
        assertNull(reader.getSupportFragmentManager().findFragmentByTag("dlg_coin_exc"));
    }

    /** Without gears of time without ads (the stand-in's withdrawn before the reader asks for its exchange config), the skip-ads dialog offers the dearest VIP gear the coins afford (the balance the reader's config brings from the account). */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void skipAdsDialogOffersTheDearestVipTheCoinsAfford() throws Exception {
        host.startAgreedWithAds();
        host.closeSignIn();
        host.server().withdraw("coinExchanges");
        ReadActivity reader = ReadActivityTest.openBook(host, 102, false); // its first chapter's end leaves the link room as drawn
        host.await(() -> ReadDataManager.getInstance().getCoinExcChangeBean().getExchangeFreeAds().getFreeAdsPopupSw() == 0); // the answer the reader asked for as it opened
        IgnoreAdDialogFragment dialog = skipAdsDialog(reader);
        host.screenshot("read_skip_ads_vip_gear");
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.ll_exc_ad_time).getVisibility());
        assertEquals("80金币兑换2天VIP", ((TextView) dialog.getDialog().findViewById(R.id.tv_sign_btn)).getText().toString()); // the account's 100 coins (and the reading's few): of 60, 300, 80 and 30
    }

    /** The chapter-end link (the reader config's textLinkList), shown as the pages turn, opens the skip-ads dialog. */
    private IgnoreAdDialogFragment skipAdsDialog(ReadActivity reader) throws Exception {
        for (int i = 0; i < 20 && Launcher.find(reader.getWindow().getDecorView(), "金币兑换免广告") == null; i++) {
            ReadActivityTest.next(host, reader); // drawn at rest: its chapter-end overlay shows (PageView.onDraw)
        }
        host.run(Duration.ofSeconds(1)); // the overlay added as the page was drawn is laid out on the next frame
        ReadActivityTest.closeBrought(host, reader); // the sheets the time read brings
        host.tap(Launcher.find(reader.getWindow().getDecorView(), "金币兑换免广告"));
        host.run(Duration.ofSeconds(1));
        IgnoreAdDialogFragment dialog = (IgnoreAdDialogFragment) reader.getSupportFragmentManager().findFragmentByTag("goldignoread");
        assertTrue(Launcher.reaches(dialog.getDialog().findViewById(R.id.rl_sign_container))); // not under the video's button
        return dialog;
    }

    private static DialogFragment sheet(ReadActivity reader) {
        return (DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("daily_reward_sheet_fragment");
    }
}

package com.evveza.adreader.ui.read.readPage.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.ReadActivityTest;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.read.readPage.FloatCoinAndRemoveAdTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** Job 25, the short balance (ReadPageTest has the coin buy the balance covers). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ChapterUnlockPayingTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    /** Below the price, the pay button opens the recharge page; the chapter stays locked and no coin goes, also when reopened with auto-buy on. */
    @Test
    public void shortBalanceOpensRechargeAndTheChapterStaysLocked() throws Exception {
        host.startServer();
        host.createProviders();
        host.startAgreed();
        host.closeSignIn();
        // the user's 100 coins go as a reader spends them: chapter 3 of The Lantern Road (10; with auto-buy on, chapter 4
        // comes bought with it: 10), the auto page's unlock (30), the third chapters of Harbour Lights (15) and The Quiet Ledger (20)
        ReadActivity read = buy(open("lantern", "The Lantern Road", "A Toll in Copper"));
        host.tap(read.findViewById(R.id.read_view));
        host.tap(read.findViewById(R.id.read_menu).findViewById(R.id.option)); // the settings panel
        host.tap(read.findViewById(R.id.read_menu).findViewById(R.id.tv_auto_page));
        host.await(() -> read.getSupportFragmentManager().findFragmentByTag("UnlockAutoPageDlg") != null);
        ShadowChoreographer.setPaused(true); // frames follow the clock as a device's vsync does, while the auto page turns on and on
        host.tap(((androidx.fragment.app.DialogFragment) read.getSupportFragmentManager().findFragmentByTag("UnlockAutoPageDlg")).getDialog().findViewById(R.id.tv_exc_auto_page));
        host.await(() -> read.findViewById(R.id.view_auto_page).isShown());
        leave();
        buy(open("harbour", "Harbour Lights", "Squall"));
        leave();
        buy(open("ledger", "The Quiet Ledger", "The Missing Penny"));
        leave();

        ReadActivity short_ = open("ledger", "The Quiet Ledger", "Carried Forward"); // chapter 2, 20 coins
        assertEquals("余额: 15阅币", text(short_, R.id.paying_balance));
        assertEquals("充值订阅本章", text(short_, R.id.bt_paying_button));
        host.tap(short_.findViewById(R.id.bt_paying_button));
        host.run(Duration.ofSeconds(1));
        assertTrue(String.valueOf(host.top()), host.top() instanceof WebViewActivity);
        assertTrue(host.top().getIntent().getStringExtra("url_data").contains("/h5/recharge?bookId=103&chapterId=105&auto_buy=true"));
        leave();

        ReadActivity again = open("ledger", "The Quiet Ledger", "Carried Forward");
        assertEquals(4, again.txtPageType());
        assertEquals("余额: 15阅币", text(again, R.id.paying_balance));
    }

    /** The menu's 下一章 into a paid chapter leaves the menu over its lock page: 订阅本章 there buys that chapter and shows it. */
    @Test
    public void subscribeOverTheOpenMenuBuysTheChapterShown() throws Exception {
        host.startServer();
        host.createProviders();
        host.startAgreed();
        host.closeSignIn();
        host.tap(FloatCoinAndRemoveAdTest.detail(host, "ledger", "The Quiet Ledger").findViewById(R.id.btn_right));
        host.await(() -> host.top() instanceof ReadActivity, 10);
        ReadActivity read = (ReadActivity) host.top();
        host.awaitDrawn(() -> Launcher.reaches(read.findViewById(R.id.read_view)) && ReadActivityTest.came(read), 15);
        if (read.txtPageType() == ReadPageManager.PAGE_TYPE_DETAIL) { // on the book's detail page the menu's 下一章 goes to the first chapter (ReadMenu.switchChapter)
            ReadActivityTest.swipe(host, read, true);
        }
        assertEquals("Column A", ReadActivityTest.reader(read).getChapterName());
        host.tap(read.findViewById(R.id.read_view));
        host.tap(read.findViewById(R.id.read_menu).findViewById(R.id.next_chapter));
        host.awaitDrawn(() -> Launcher.reaches(read.findViewById(R.id.bt_paying_button)), 15);
        host.screenshot("read_paying_under_menu");
        assertEquals(View.VISIBLE, read.findViewById(R.id.read_menu).getVisibility());
        host.tap(read.findViewById(R.id.bt_paying_button));
        host.awaitDrawn(() -> read.txtPageType() == ReadPageManager.PAGE_TYPE_TEXT, 10);
        assertEquals("Carried Forward", ReadActivityTest.reader(read).getChapterName());
    }

    /** Job 25: a paid chapter offers its reward video (site 19); watched to the end, the chapter opens and no coin goes. */
    @Test
    public void rewardVideoUnlocksAPaidChapter() throws Exception {
        host.startAgreedWithAds();
        host.closeSignIn();
        ReadActivity read = open("ledger", "The Quiet Ledger", "Carried Forward"); // chapter 2, 20 coins
        assertEquals("观看视频兑换1章内容（剩余3次）", text(read, R.id.tv_paying_video));
        host.tap(read.findViewById(R.id.ll_paying_video));
        com.evveza.adreader.activity.ReadAdFreeTest.watchRewardVideo(host);
        host.await(() -> read.txtPageType() == 1);
        assertEquals("103_105", read.getBannerAdInfo());
    }

    /** The book found by the search, its detail's catalogue, and a tap on the chapter: the reader opens at it. */
    private ReadActivity open(String word, String title, String chapter) throws Exception {
        BookDetailActivity detail = FloatCoinAndRemoveAdTest.detail(host, word, title);
        View page = detail.getWindow().getDecorView();
        for (int i = 0; i < 8 && !Launcher.reaches(detail.findViewById(R.id.cl_update_group)); i++) { // a finger's slow drag up the page, to the catalogue row
            host.drag(page, page.getWidth() / 2f, page.getHeight() * 0.6f, page.getWidth() / 2f, page.getHeight() * 0.45f, 5, 100, 500);
            host.run(Duration.ofMillis(500));
        }
        host.tap(detail.findViewById(R.id.cl_update_group));
        host.await(() -> Launcher.reaches(Launcher.find(detail.findViewById(R.id.fragment_book_detail_chapters_root), chapter)));
        host.tap(Launcher.find(detail.findViewById(R.id.fragment_book_detail_chapters_root), chapter));
        host.await(() -> host.top() instanceof ReadActivity, 10);
        host.awaitDrawn(() -> Launcher.reaches(host.top().findViewById(R.id.bt_paying_button)), 15); // the paying page shows as it is drawn
        return (ReadActivity) host.top();
    }

    /** The paying page's button buys the chapter with the coins: its text comes, drawn. */
    private ReadActivity buy(ReadActivity read) throws Exception {
        host.tap(read.findViewById(R.id.bt_paying_button));
        host.awaitDrawn(() -> read.txtPageType() == ReadPageManager.PAGE_TYPE_TEXT && Launcher.reaches(read.findViewById(R.id.read_view)), 10);
        return read;
    }

    /** Out of the reader and the detail by back (ReadActivityTest.leave), back on the search page. */
    private void leave() throws Exception {
        while (!(host.top() instanceof com.evveza.adreader.ui.search.SearchPageActivity)) {
            ReadActivityTest.leave(host, host.top());
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

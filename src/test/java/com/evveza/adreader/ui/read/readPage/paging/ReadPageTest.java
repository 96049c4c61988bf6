package com.evveza.adreader.ui.read.readPage.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.ReadActivityTest;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.common.database.DefaultKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The reader's page extras, opened as the shelf opens a book, against the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReadPageTest {
    private final Launcher host = new Launcher();

    @Before
    public void setUp() throws Exception {
        host.startServer();
        host.createProviders();
        host.startAgreed();
        host.closeSignIn();
    }

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    /** Job 29: reading time draws the timer's coins (5 per 10 s here) up to the day's limit of 2 on the account's coins, each booked once. */
    @Test
    public void readingTimeDrawsCoinsUpToTheDayLimit() throws Exception {
        DefaultKV kv = DefaultKV.getInstance(RuntimeEnvironment.getApplication());
        ReadActivity read = ReadActivityTest.openBook(host, 101, false);
        host.await(() -> kv.getValue("key_user_coin_num", 0) > 0, 20); // the reader config (its timer task, the account's coins) came
        int coins = kv.getValue("key_user_coin_num", 0).intValue();
        host.run(Duration.ofSeconds(40));
        assertEquals("+5", ((TextView) read.findViewById(R.id.coins_prompt)).getText().toString());
        assertEquals(2, SettingsStore.getReadTimerCoins().getSentTimes());
        for (int i = 0; i < 2; i++) {
            host.background(Duration.ofSeconds(2));
            host.run(Duration.ofSeconds(20));
            assertEquals(coins + 10, kv.getValue("key_user_coin_num", 0).intValue());
        }
    }

    /** Job 25 by finger: swipes (the default turn) read on across the chapters' end pages (the end page over the text takes the touches), one with the red packet, into the paid chapter, which shows its unlock view (price, balance) instead of text; buying with coins the balance covers opens it, and the reader stays on it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the text measured as drawn: chapter 2 runs over two pages
    public void paidChapterStaysLockedUntilBought() throws Exception {
        ReadActivity read = ReadActivityTest.openBook(host, 101, false);
        int endPages = 0, redPackets = 0;
        for (int i = 0; i < 25 && read.txtPageType() != ReadPageManager.PAGE_TYPE_PAYING; i++) {
            endPages += read.findViewById(R.id.chapter_end_recommend).isShown() ? 1 : 0;
            if (read.findViewById(R.id.book_red_packet) != null && read.findViewById(R.id.book_red_packet).isShown() && redPackets++ == 0) {
                host.screenshot("read_chapter_end_red_packet");
            }
            ReadActivityTest.swipe(host, read, true);
        }
        assertEquals(2, endPages); // chapter 1's and chapter 2's end pages each took a swipe on
        assertEquals(1, redPackets); // the default turn counts the chapters read, so an end page has the red packet (one a loop)
        assertEquals("101_104", read.getBannerAdInfo());
        assertTrue(read.findViewById(R.id.chapter_paying).isShown());
        assertEquals("价格: 10阅币", text(read, R.id.paying_price));
        assertEquals("余额: 100阅币", text(read, R.id.paying_balance));
        host.screenshot("read_paying");
        host.tap(read.findViewById(R.id.bt_paying_button));
        host.await(() -> read.txtPageType() == ReadPageManager.PAGE_TYPE_TEXT);
        assertEquals("101_104", read.getBannerAdInfo());
    }

    private static String text(android.app.Activity a, int id) {
        android.view.View v = a.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : String.valueOf(v);
    }
}

package com.evveza.adreader.ui.read.readPage.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.AppHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Job 25, the short balance (ReadPageTest has the coin buy the balance covers). */
@RunWith(RobolectricTestRunner.class)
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
        for (String id : new String[]{"2", "3"}) { // the user's 100 coins less 60 and 30 in coin exchanges
            Map<String, String> params = new HashMap<>(Map.of("id", id));
            ApiEngine.postFormSync(host.top(), ActionUrl.getUrl(host.top(), 102, params), params, null, true);
        }
        ReadActivity read = open(103, 105); // chapter 2, 20 coins
        assertEquals("余额: 10阅币", text(read, R.id.paying_balance));
        assertEquals("充值订阅本章", text(read, R.id.bt_paying_button));
        read.findViewById(R.id.bt_paying_button).performClick();
        host.run(Duration.ofSeconds(1));
        assertTrue(String.valueOf(host.top()), host.top() instanceof WebViewActivity);
        assertTrue(host.top().getIntent().getStringExtra("url_data").contains("/h5/recharge?bookId=103&chapterId=105&auto_buy=true"));
        host.top().finish();
        read.finish();
        host.run(Duration.ofSeconds(1));

        ReadActivity again = open(103, 105);
        assertEquals(4, again.txtPageType());
        assertEquals("余额: 10阅币", text(again, R.id.paying_balance));
    }

    /** Job 25: a paid chapter offers its reward video (site 19); watched to the end, the chapter opens and no coin goes. */
    @Test
    public void rewardVideoUnlocksAPaidChapter() throws Exception {
        host.startAgreedWithAds();
        ReadActivity read = open(103, 105); // chapter 2, 20 coins
        assertEquals(android.view.View.VISIBLE, read.findViewById(R.id.ll_paying_video).getVisibility());
        assertEquals("观看视频兑换1章内容（剩余3次）", text(read, R.id.tv_paying_video));
        read.findViewById(R.id.ll_paying_video).performClick();
        com.evveza.adreader.activity.ReadAdFreeTest.watchRewardVideo(host);
        host.await(() -> read.txtPageType() == 1);
        assertEquals("103_105", read.getBannerAdInfo());
    }

    private ReadActivity open(int bookId, int chapterId) throws Exception {
        AppHelper.openBookReader(host.top(), true, bookId, chapterId, "shelf");
        host.await(() -> host.top() instanceof ReadActivity && host.top().findViewById(R.id.bt_paying_button) != null, 15);
        return (ReadActivity) host.top();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

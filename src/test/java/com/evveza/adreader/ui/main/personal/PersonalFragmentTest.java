package com.evveza.adreader.ui.main.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.bookstore.BookStoreChannelFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** Job 39: the personal centre tab shows the user and coins the content server keeps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PersonalFragmentTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    @Test
    public void personalTabShowsTheServersUser() throws Exception {
        MainActivity main = openMeTab(host);
        assertEquals("100", ((TextView) main.findViewById(R.id.person_user_gold)).getText().toString());
        host.screenshot("personal");
        assertTrue(Launcher.reaches(main.findViewById(R.id.person_login_u_name)) && Launcher.reaches(main.findViewById(R.id.person_user_gold)));
        // its content, taller than the tab, scrolls: a finger's swipe up moves it
        View content = ((ViewGroup) main.findViewById(R.id.personal_scrollview_refreshLayout)).getChildAt(0);
        BookStoreChannelFragmentTest.swipeUp(host, content);
        assertTrue(content.getScrollY() > 0);
        // the lower rows (帮助与反馈, 关于我们, 设置) start where the rows above start their labels
        View cache = main.findViewById(R.id.clear_cache_tv);
        for (int id : new int[]{R.id.person_cell_feed_back, R.id.person_cell_about, R.id.person_cell_setting}) {
            View title = main.findViewById(id).findViewById(R.id.list_custom_cell_title);
            assertEquals(x(cache) + cache.getPaddingStart(), x(title) + title.getPaddingStart());
        }
    }

    /** From the launcher, the Me tab with the server's user shown. */
    public static MainActivity openMeTab(Launcher host) throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        host.closeSignIn();
        host.tap(main.findViewById(R.id.main_tab_4));
        host.closeTeenOffer();
        host.await(() -> "Test Reader".contentEquals(((TextView) main.findViewById(R.id.person_login_u_name)).getText()));
        return main;
    }

    /** 帮助与反馈 opens the problem list page (urls.problemList) that the tab checked, not the feedback page. */
    @Test
    public void helpAndFeedbackOpensTheProblemList() throws Exception {
        MainActivity main = openMeTab(host);
        View feedback = main.findViewById(R.id.person_cell_feed_back);
        BookStoreChannelFragmentTest.swipeTo(host, ((ViewGroup) main.findViewById(R.id.personal_scrollview_refreshLayout)).getChildAt(0), feedback);
        host.run(Duration.ofSeconds(1)); // past the tap guard
        host.tap(feedback);
        host.await(() -> host.top() instanceof WebViewActivity);
        assertTrue(host.top().getIntent().getStringExtra("url_data"), host.top().getIntent().getStringExtra("url_data").contains("/h5/problemList"));
    }

    private static int x(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }
}

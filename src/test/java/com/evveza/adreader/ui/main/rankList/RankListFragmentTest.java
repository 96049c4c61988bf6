package com.evveza.adreader.ui.main.rankList;

import static com.evveza.adreader.ui.main.bookshelf.BookShelfFragmentTest.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.classify.BookClassifyActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.util.AppHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 14: MainActivity's rank tab, the default category's chart in rank order. */
@RunWith(RobolectricTestRunner.class)
public class RankListFragmentTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void rankTabShowsTheDefaultCategorysChartInOrder() throws Exception {
        AppHelper.putBoolPref("user_agreement", true);
        AppHelper.putBoolPref("user_privacy_next", true);
        host.startServer();
        host.createProviders();
        Activity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(Duration.ofSeconds(1));
        main.findViewById(R.id.main_tab_2).performClick();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            host.run(Duration.ofMillis(100));
        }
        String shown = texts(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("main_tab_2").getView());
        assertTrue(shown, shown.contains("Most read\nTop rated\nLongest"));
        int first = shown.indexOf("The Lantern Road"), second = shown.indexOf("Lanterns of the North");
        assertTrue(shown, first >= 0 && first < second);
        assertFalse(shown, shown.contains("Harbour Lights"));
    }

    /** Job 13: a rank with labels ends, under its books, in the entry to its category's classification page. */
    @Test
    public void rankListsEndOpensTheClassification() throws Exception {
        host.startServer();
        host.createProviders();
        host.start(host.launchIntent());
        host.run(Duration.ofSeconds(1));
        host.agreePrivacy();
        host.await(() -> host.top() instanceof MainActivity);
        Activity main = host.top();
        main.findViewById(R.id.main_tab_2).performClick();
        String end = main.getString(R.string.item_no_load_text);
        host.await(() -> {
            RecyclerView list = main.findViewById(R.id.book_rank_list_item_recyc);
            if (list == null) return false;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            return texts(list).contains("The Lantern Road") && texts(list).contains(end);
        });
        RecyclerView list = main.findViewById(R.id.book_rank_list_item_recyc);
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        host.await(() -> host.top() instanceof BookClassifyActivity);
    }
}

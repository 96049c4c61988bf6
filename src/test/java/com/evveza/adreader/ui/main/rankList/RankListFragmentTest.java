package com.evveza.adreader.ui.main.rankList;

import static com.evveza.adreader.Launcher.find;
import static com.evveza.adreader.Launcher.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.bookstore.BookStoreChannelFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** Job 14: MainActivity's rank tab, the default category's chart in rank order. */
@RunWith(RobolectricTestRunner.class)
public class RankListFragmentTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    /** Job 14: the rank tab shows the first category's chart in rank order; another category, picked in the screening panel, shows its own; a ranked book opens in the reader. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as drawn: the screening panel's confirm clears the tab bar
    public void rankTabShowsEachCategorysChartAndItsBooksOpen() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        host.closeSignIn();
        host.tap(main.findViewById(R.id.main_tab_2));
        host.await(() -> rows(main).contains("The Lantern Road"));
        String shown = texts(main.getSupportFragmentManager().findFragmentByTag("main_tab_2").getView());
        assertTrue(shown, shown.contains("阅读最多\n评分最高\n字数最多"));
        shown = rows(main);
        int first = shown.indexOf("The Lantern Road"), second = shown.indexOf("Lanterns of the North");
        assertTrue(shown, first >= 0 && first < second && !shown.contains("Harbour Lights"));
        RecyclerView list = main.findViewById(R.id.book_rank_list_item_recyc);
        View page = list;
        while (!(page.getParent() instanceof ViewPager)) page = (View) page.getParent();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getId() == R.id.rank_screening_root) {
                tapRow(list, list.getChildAt(i));
                break;
            }
        }
        host.run(Duration.ofMillis(500));
        host.tap(find(page.findViewById(R.id.item_rank_classify_select), "Romance"));
        View confirm = page.findViewById(R.id.item_rank_confirm);
        host.await(() -> Launcher.reaches(confirm)); // the panel laid out with the pick
        host.tap(confirm);
        host.await(() -> rows(main).contains("Harbour Lights") && !rows(main).contains("The Lantern Road"));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).startsWith("Harbour Lights") || texts(list.getChildAt(i)).contains("\nHarbour Lights\n")) {
                tapRow(list, list.getChildAt(i));
                break;
            }
        }
        host.await(() -> host.top() instanceof ReadActivity);
        assertEquals(102, host.top().getIntent().getIntExtra("keyBookId", 0));
    }

    /** The shown rank's rows, all laid out. */
    private static String rows(Activity main) {
        RecyclerView list = main.findViewById(R.id.book_rank_list_item_recyc);
        if (list == null) return "";
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return texts(list);
    }

    /** A finger's tap on the row, the list (laid out at the screen's size again after rows') swiped up until it is in reach. */
    private void tapRow(RecyclerView list, View row) throws Exception {
        int at = list.getChildAdapterPosition(row);
        list.requestLayout();
        host.run(Duration.ofMillis(100));
        for (int i = 0; i < 10 && (list.findViewHolderForAdapterPosition(at) == null || !Launcher.reaches(list.findViewHolderForAdapterPosition(at).itemView)); i++) {
            BookStoreChannelFragmentTest.swipeUp(host, list);
        }
        host.tap(list.findViewHolderForAdapterPosition(at).itemView);
    }
}

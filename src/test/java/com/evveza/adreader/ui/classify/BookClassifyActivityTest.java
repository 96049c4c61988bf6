package com.evveza.adreader.ui.classify;

import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.bookstore.BookStoreChannelFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 13: the classify screen that a rank's end opens on the rank tab, and a second classify's book list. */
@RunWith(RobolectricTestRunner.class)
public class BookClassifyActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void categoryTabsAndASecondClassifyListsOnlyItsBooks() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        host.closeSignIn();
        host.tap(main.findViewById(R.id.main_tab_2));
        host.await(() -> main.findViewById(R.id.book_rank_list_item_recyc) != null);
        RecyclerView ranks = main.findViewById(R.id.book_rank_list_item_recyc);
        host.await(() -> ranks.getAdapter().getItemCount() > 1); // the rank's books, then under them the entry to the classification
        String end = main.getString(R.string.item_no_load_text);
        for (int i = 0; i < 10 && !Launcher.reaches(entry(ranks, end)); i++) {
            BookStoreChannelFragmentTest.swipeUp(host, ranks); // a finger's drag to it
        }
        host.tap(entry(ranks, end));
        host.await(() -> host.top() instanceof BookClassifyActivity
                && host.shown().contains("Fantasy") && host.shown().contains("Mystery") && host.shown().contains("magic"));

        View theme = host.top().findViewById(R.id.classify_content_theme_left_title);
        while (!(theme.getParent() instanceof RecyclerView)) theme = (View) theme.getParent();
        host.tap(theme);
        host.await(() -> host.top() instanceof ClassifyActivity
                && host.shown().contains("阅读最多") && host.shown().contains("The Lantern Road") && host.shown().contains("Lanterns of the North"));
        assertFalse(host.shown(), host.shown().contains("The Quiet Ledger"));
    }

    /** The list's last row if it is the entry with the text, else null. */
    private static View entry(RecyclerView list, String text) {
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        return last != null && Launcher.texts(last.itemView).contains(text) ? last.itemView : null;
    }
}

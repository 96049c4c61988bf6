package com.evveza.adreader.ui.classify;

import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.MainActivity;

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
        String end = main.getString(R.string.item_no_load_text);
        host.await(() -> { // the rank's books, then under them the entry to the classification: a finger's drag to it
            ranks.scrollToPosition(ranks.getAdapter().getItemCount() - 1);
            RecyclerView.ViewHolder last = ranks.findViewHolderForAdapterPosition(ranks.getAdapter().getItemCount() - 1);
            return ranks.getAdapter().getItemCount() > 1 && last != null && Launcher.texts(last.itemView).contains(end) && Launcher.reaches(last.itemView);
        });
        host.tap(ranks.findViewHolderForAdapterPosition(ranks.getAdapter().getItemCount() - 1).itemView);
        host.await(() -> host.top() instanceof BookClassifyActivity
                && host.shown().contains("Fantasy") && host.shown().contains("Mystery") && host.shown().contains("magic"));

        View theme = host.top().findViewById(R.id.classify_content_theme_left_title);
        while (!(theme.getParent() instanceof RecyclerView)) theme = (View) theme.getParent();
        host.tap(theme);
        host.await(() -> host.top() instanceof ClassifyActivity
                && host.shown().contains("Most read") && host.shown().contains("The Lantern Road") && host.shown().contains("Lanterns of the North"));
        assertFalse(host.shown(), host.shown().contains("The Quiet Ledger"));
    }
}

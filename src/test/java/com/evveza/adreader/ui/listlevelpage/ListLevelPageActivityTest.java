package com.evveza.adreader.ui.listlevelpage;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.bookstore.BookStoreChannelFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 11: the section list a store module's "more" opens when the module has no link of its own
 * (the ranks' tabbed block: its 更多 lists the chosen tab's section).
 */
@RunWith(RobolectricTestRunner.class)
public class ListLevelPageActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    /** The view with the id in the shown store list's rows; null if none. */
    private static View inRows(View view, int id) {
        if (view.getId() == id && Launcher.reaches(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = inRows(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void sectionListsItsBooksInTheSectionsOrder() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        host.closeSignIn();
        host.tap(main.findViewById(R.id.main_tab_1));
        host.await(() -> inRows(main.getWindow().getDecorView(), R.id.book_store_item_recyclerview) != null && host.shown().contains("Harbour Lights"));
        RecyclerView list = (RecyclerView) inRows(main.getWindow().getDecorView(), R.id.book_store_item_recyclerview);
        View tab = null;
        for (int i = 0; i < 20 && (tab = inRows(list, R.id.rank_two)) == null; i++) {
            BookStoreChannelFragmentTest.swipeUp(host, list); // a finger's drag down the store to the ranks' tabs
        }
        host.tap(tab); // 评分最高
        View tabs = tab;
        while (tabs.getParent() != list) tabs = (View) tabs.getParent();
        host.tap(tabs.findViewById(R.id.header_with_sub_more));
        host.await(() -> host.top() instanceof ListLevelPageActivity && host.shown().startsWith("评分最高\n") && host.shown().contains("The Lantern Road"));
        assertTrue(host.shown(), host.shown().indexOf("The Quiet Ledger") >= 0 && host.shown().indexOf("The Quiet Ledger") < host.shown().indexOf("The Lantern Road"));
    }
}

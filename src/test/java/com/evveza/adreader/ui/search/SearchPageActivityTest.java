package com.evveza.adreader.ui.search;

import static com.evveza.adreader.Launcher.find;
import static com.evveza.adreader.Launcher.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The search screen as the bookstore's search link opens it (bookStore/search: an empty key and a trace). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the detail page takes its colour from the cover's pixels
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchPageActivityTest {
    private final Launcher host = new Launcher();
    private MainActivity main;
    private Activity search;

    @Before
    public void setUp() throws Exception {
        host.startServer();
        host.createProviders();
        main = host.startAgreed();
        host.closeSignIn();
        host.tap(main.findViewById(R.id.main_tab_1));
        host.tap(main.findViewById(R.id.book_store_search));
        host.await(() -> host.top() instanceof SearchPageActivity);
        search = host.top();
        host.await(() -> texts(search.findViewById(R.id.hot_search_rv)).contains("harbour\n")); // the hot words came in
        host.run(Duration.ofSeconds(1)); // the search button's double-click window passes
    }

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    @Test
    public void anEmptyFieldIsRefused() throws Exception {
        EditText field = search.findViewById(R.id.search_et);
        field.setText("");
        field.setHint(R.string.search_default_text); // the placeholder while no hot word stands
        host.tap(search.findViewById(R.id.search_tv));
        host.run(Duration.ofSeconds(1));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.module_view_toast_message);
        assertEquals("请输入搜索关键词", toast.getText().toString());
        assertNull(search.findViewById(R.id.search_recyclerview));
    }

    /** A hot word's link opens the search with its word; the search lists what the server found for it, and a result opens its detail. */
    @Test
    public void aHotWordSearchesItsWordAndOpensABook() throws Exception {
        RecyclerView hot = search.findViewById(R.id.hot_search_rv);
        host.screenshot("search");
        host.tap(find(hot, "harbour"));
        host.await(() -> host.top() != search);
        Activity found = host.top();
        assertEquals("harbour", ((EditText) found.findViewById(R.id.search_et)).getText().toString());
        host.tap(found.findViewById(R.id.search_tv));
        host.await(() -> found.findViewById(R.id.search_recyclerview) != null && find(found.findViewById(R.id.search_recyclerview), "Harbour Lights") != null);
        host.screenshot("search_result");
        host.tap(find(found.findViewById(R.id.search_recyclerview), "Harbour Lights"));
        host.await(() -> host.top() instanceof BookDetailActivity && host.shown().contains("city\n")); // its second classify
        host.screenshot("detail");
    }

    /** A word no book has: the page recommends four books that searchers of it also like; a tap on one opens its detail. */
    @Test
    public void aKeywordWithoutBooksRecommendsFourThatOpen() throws Exception {
        ((EditText) search.findViewById(R.id.search_et)).setText("zeppelin");
        host.run(Duration.ofSeconds(1));
        host.tap(search.findViewById(R.id.search_tv));
        host.await(() -> search.findViewById(R.id.vh_search_layout_3) != null && search.findViewById(R.id.vh_search_layout_3).isShown());
        host.run(Duration.ofSeconds(1)); // the covers come in
        host.screenshot("search_no_result_recommend");
        assertTrue(texts(search.findViewById(R.id.vh_search_header_tip)).contains("zeppelin"));
        host.tap(search.findViewById(R.id.vh_search_layout_3));
        host.await(() -> host.top() instanceof BookDetailActivity);
    }

    /** History an earlier version kept in the package's own preferences shows; the delete icon's tap removes it for good. */
    @Test
    public void deletedHistoryStaysDeleted() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), android.content.Context.MODE_PRIVATE).edit()
                .putString(SearchPageActivity.SEARCH_HISTORY_KEY, "{\"history\":[{\"content\":\"lantern\",\"type\":0,\"bookId\":0}]}").commit();
        Activity again = reopen();
        host.await(() -> Launcher.reaches(find(again.findViewById(R.id.search_history_rv), "lantern")));
        host.tap(again.findViewById(R.id.history_delete_iv));
        host.await(() -> !again.findViewById(R.id.search_history_rv).isShown());
        Activity later = reopen();
        host.await(() -> texts(later.findViewById(R.id.hot_search_rv)).contains("harbour\n"));
        assertFalse(later.findViewById(R.id.search_history_rv).isShown());
    }

    /** The page failed to load while the server was away; one tap on its retry tip loads it. */
    @Test
    public void oneTapOnTheRetryTipLoadsThePage() throws Exception {
        host.stopServer();
        Activity failed = reopen();
        host.await(() -> Launcher.reaches(failed.findViewById(R.id.tips_tv)));
        host.startServer();
        host.run(Duration.ofSeconds(1)); // the retry's double-click window passes
        host.tap(failed.findViewById(R.id.tips_tv));
        host.await(() -> texts(failed.findViewById(R.id.hot_search_rv)).contains("harbour\n") && !failed.findViewById(R.id.tips_tv).isShown());
    }

    /** Leaves the search page by its back arrow and opens it again from the bookstore's search link. */
    private Activity reopen() throws Exception {
        host.tap(search.findViewById(R.id.back_iv));
        host.await(() -> host.top() == main);
        host.run(Duration.ofSeconds(1)); // the search link's double-click window passes
        host.tap(main.findViewById(R.id.book_store_search));
        host.await(() -> host.top() instanceof SearchPageActivity && host.top() != search);
        search = host.top();
        return search;
    }
}

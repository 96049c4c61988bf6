package com.evveza.adreader.ui.feedpage;

import static com.evveza.adreader.ui.main.bookshelf.BookShelfFragmentTest.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.FeedDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 12: the feed stream a store module opens, and a feed book's first-chapter preview. */
@RunWith(RobolectricTestRunner.class)
public class FeedPageActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    private void load() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            host.run(Duration.ofMillis(100));
        }
    }

    @Test
    public void feedListsBooksAndAnItemOpensItsFirstChapter() throws Exception {
        host.startServer();
        host.createProviders();
        FeedPageActivity.launch(host.startAgreed(), "2", 0, 0, "33-1");
        load();
        Activity feed = host.top();
        String shown = texts(feed.getWindow().getDecorView());
        assertTrue(shown, shown.contains("More to read") && shown.contains("The Lantern Road"));

        View item = feed.findViewById(R.id.book_store_big_img_title);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        load();
        assertTrue(host.top() instanceof FeedDetailActivity);
        shown = texts(host.top().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Dusk") && shown.contains("lamp"));
    }
}

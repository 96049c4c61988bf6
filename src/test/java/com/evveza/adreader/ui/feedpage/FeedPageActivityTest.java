package com.evveza.adreader.ui.feedpage;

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

/** Job 12: the feed stream a store module opens, and a feed book's first-chapter preview. */
@RunWith(RobolectricTestRunner.class)
public class FeedPageActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void feedListsBooksAndAnItemOpensItsFirstChapter() throws Exception {
        host.startServer();
        host.createProviders();
        FeedPageActivity.launch(host.startAgreed(), "2", 0, 0, "33-1");
        host.await(() -> host.top() instanceof FeedPageActivity && host.shown().contains("More to read") && host.shown().contains("The Lantern Road"));
        Activity feed = host.top();

        View item = feed.findViewById(R.id.book_store_big_img_title);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        host.tap(item);
        host.await(() -> host.top() instanceof FeedDetailActivity && host.shown().contains("Dusk") && host.shown().contains("lamp"));
    }
}

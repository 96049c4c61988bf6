package com.evveza.adreader.ui.bookdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.bistore.BookDao;
import com.evveza.adreader.download.BookDownloadEngine;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.service.download.book.DLBookService;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.util.AppHelper;
import com.evveza.sea.ad.reward2.AdLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The detail page as a search result or store card opens it (start2), against the content server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the detail page takes its colour from the cover's pixels
public class BookDetailActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void addingToShelfPutsTheBookOnTheShelf() throws Exception {
        AppHelper.putBoolPref("user_agreement", true);
        AppHelper.putBoolPref("user_privacy_next", true);
        host.startServer();
        host.createProviders();
        BookDetailActivity.start2(Robolectric.buildActivity(Activity.class).setup().get(), 101, "15-4-2");
        host.run(Duration.ofSeconds(2));
        Activity detail = host.top();
        assertTrue(detail instanceof BookDetailActivity);
        assertFalse(BookShelfManager.getInstance().containsBook(101));
        TextView add = detail.findViewById(R.id.btn_left);
        assertEquals(detail.getString(R.string.book_detail_add_to_bookshelf), add.getText().toString());
        add.performClick();
        host.run(Duration.ofSeconds(2));
        assertTrue(BookShelfManager.getInstance().containsBook(101));
    }

    /**
     * Job 18 from the main screen, which binds the download engine: a non-VIP user's download goes
     * to the VIP page; once the reward video (no ad site config here, so its listener is handed
     * the SDK's reward and close) grants the book, the download stores every chapter.
     */
    @Test
    public void rewardedDownloadStoresEveryChapter() throws Exception {
        AppHelper.putBoolPref("user_agreement", true);
        AppHelper.putBoolPref("user_privacy_next", true);
        host.startServer();
        host.createProviders();
        Application app = RuntimeEnvironment.getApplication(); // the system's part of bindService: the manifest's service answers
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, DLBookService.class),
                new ComponentName(app, DLBookService.class), Robolectric.setupService(DLBookService.class).onBind(null));
        Activity main = host.start(new Intent(app, MainActivity.class));
        BookDetailActivity.start2(main, 104, "15-4-2");
        host.run(Duration.ofSeconds(2));
        Activity detail = host.top();
        TextView download = detail.findViewById(R.id.btn_center);
        download.performClick();
        host.run(Duration.ofSeconds(1));
        assertTrue(host.top() instanceof WebViewActivity);
        assertFalse(BookDao.isChapterDownloaded(app, 104, 105));
        host.top().finish();
        host.run(Duration.ofSeconds(1));
        AdLoader ad = ReflectionHelpers.getField(detail, "adLoader");
        ad.listener.onReward(detail, null);
        ad.listener.onAdClose(true, false);
        host.run(Duration.ofSeconds(1));
        download.performClick();
        for (int i = 0; i < 100 && !"已下载".equals(download.getText().toString()); i++) {
            Thread.sleep(50); // the service downloads on its own thread
            host.run(Duration.ofMillis(100));
        }
        for (int chapter = 105; chapter <= 107; chapter++) {
            assertTrue(BookDao.isChapterDownloaded(app, 104, chapter));
        }
        assertEquals("已下载", download.getText().toString());
        BookDownloadEngine.getInstance().cancelDownload(104); // the task table outlives the test (a static database)
    }
}

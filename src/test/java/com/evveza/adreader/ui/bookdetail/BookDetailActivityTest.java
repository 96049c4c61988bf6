package com.evveza.adreader.ui.bookdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BookDao;
import com.evveza.adreader.download.BookDownloadEngine;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.ui.read.readPage.FloatCoinAndRemoveAdTest;
import com.evveza.adreader.ui.search.SearchPageActivity;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.view.dlg.RewardDownloadDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowConnectivityManager;

import stub.adserver.AdServer;

/** The detail page as the user opens it from the home: the store's search, then the result (FloatCoinAndRemoveAdTest.detail). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the detail page takes its colour from the cover's pixels
public class BookDetailActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    @Test
    public void addingToShelfPutsTheBookOnTheShelf() throws Exception {
        host.startServer();
        host.createProviders();
        host.startAgreed();
        host.closeSignIn();
        BookDetailActivity detail = FloatCoinAndRemoveAdTest.detail(host, "lantern", "The Lantern Road");
        assertFalse(BookShelfManager.getInstance().containsBook(101));
        TextView add = detail.findViewById(R.id.btn_left);
        assertEquals(detail.getString(R.string.book_detail_add_to_bookshelf), add.getText().toString());
        host.tap(add);
        host.await(() -> BookShelfManager.getInstance().containsBook(101));
    }

    /**
     * Job 18 from the main screen, which binds the download engine: a non-VIP user's download of a
     * free book offers the reward dialog; its video row plays the ad stand-in's reward video, and
     * once watched to its end the download stores every chapter.
     */
    @Test
    public void rewardedDownloadStoresEveryChapter() throws Exception {
        host.startServer();
        AdServer ads = host.startAdServer();
        Application app = RuntimeEnvironment.getApplication();
        host.startAgreed();
        host.closeSignIn();
        host.await(() -> AppConfigManager.getInstance().getAppConfig() != null); // the app info, with the dialog's texts
        BookDetailActivity detail = FloatCoinAndRemoveAdTest.detail(host, "lantern", "Lanterns of the North");
        TextView download = detail.findViewById(R.id.btn_center);
        host.tap(download);
        host.await(() -> detail.getSupportFragmentManager().findFragmentByTag(RewardDownloadDialog.TAG) instanceof RewardDownloadDialog offer && offer.getDialog() != null);
        assertFalse(BookDao.isChapterDownloaded(app, 104, 105));
        RewardDownloadDialog dialog = (RewardDownloadDialog) detail.getSupportFragmentManager().findFragmentByTag(RewardDownloadDialog.TAG);
        host.screenshot("detail_reward_download_dialog");
        host.tap(dialog.getDialog().findViewById(R.id.tv_reward_tip));
        host.await(() -> Launcher.find(host.top().getWindow().getDecorView(), "×") != null);
        host.screenshot("detail_reward_video");
        host.tap(Launcher.find(host.top().getWindow().getDecorView(), "×")); // watched to the end
        // the video's screen gone, the detail page resumes and closes its offer
        host.await(() -> host.top() == detail && !dialog.isAdded());
        host.screenshot("detail_after_reward_video");
        host.tap(download);
        host.await(() -> "已下载".equals(download.getText().toString()), 10); // the service downloads on its own thread
        for (int chapter = 105; chapter <= 107; chapter++) {
            assertTrue(BookDao.isChapterDownloaded(app, 104, chapter));
        }
        BookDownloadEngine.getInstance().cancelDownload(104); // the task table outlives the test (a static database)
        ads.stop();
    }

    /** Opened with no network, the page offers its retry; back online, the retry's page plays the reward dialog's video too. */
    @Test
    public void detailOpenedOfflineAndRetriedPlaysTheRewardVideo() throws Exception {
        host.startServer();
        AdServer ads = host.startAdServer();
        host.startAgreed();
        host.closeSignIn();
        host.await(() -> AppConfigManager.getInstance().getAppConfig() != null);
        FloatCoinAndRemoveAdTest.detail(host, "lantern", "Lanterns of the North");
        host.back();
        host.await(() -> host.top() instanceof SearchPageActivity);
        Activity search = host.top();
        ConnectivityManager connectivity = (ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = Shadows.shadowOf(connectivity);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        host.tap(Launcher.find(search.findViewById(R.id.search_recyclerview), "Lanterns of the North"));
        host.await(() -> host.top() instanceof BookDetailActivity && Launcher.reaches(host.top().findViewById(R.id.view_no_net_layout)));
        BookDetailActivity detail = (BookDetailActivity) host.top();
        network.setActiveNetworkInfo(online);
        host.tap(detail.findViewById(R.id.view_no_net_layout));
        host.await(() -> Launcher.reaches(detail.findViewById(R.id.btn_center)), 10);
        host.tap(detail.findViewById(R.id.btn_center));
        host.await(() -> detail.getSupportFragmentManager().findFragmentByTag(RewardDownloadDialog.TAG) instanceof RewardDownloadDialog offer && offer.getDialog() != null);
        RewardDownloadDialog dialog = (RewardDownloadDialog) detail.getSupportFragmentManager().findFragmentByTag(RewardDownloadDialog.TAG);
        host.tap(dialog.getDialog().findViewById(R.id.tv_reward_tip));
        host.await(() -> Launcher.find(host.top().getWindow().getDecorView(), "×") != null);
        ads.stop();
    }
}

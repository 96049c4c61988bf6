package com.evveza.adreader.ui.main.bookshelf;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.ReadActivityTest;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.readhistory.ReadHistoryActivity;
import com.evveza.adreader.ui.user.login2.NewLoginActivityTest;
import com.evveza.adreader.view.dlg.CloudShelfDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Job 7: the cloud shelf, in a process of its own: a book the user adds to the shelf in the reader is
 * listed on it.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudShelfTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    /** Job 7: a book added to the shelf in the reader goes to the cloud; the shelf's cloud button opens the history page, whose cloud-shelf tab lists it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void cloudButtonOpensTheCloudShelf() throws Exception {
        openCloudShelfListingTheShelvedBook();
    }

    /** Job 7: the cloud shelf offered after a sign-in taken (换成云书架) onto the new account's empty cloud shelf: the shelf shows its picture and words, which open the store. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anEmptyCloudShelfTakenShowsTheEmptyShelf() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = NewLoginActivityTest.signInWithGoogle(host);
        host.await(() -> ShadowDialog.getLatestDialog() instanceof CloudShelfDialog && ShadowDialog.getLatestDialog().isShowing());
        host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_jump)); // 换成云书架 (the raffle came on the Me tab and is closed: it shows once a day)
        host.tap(main.findViewById(R.id.main_tab_0));
        View shelf = main.findViewById(R.id.book_shelf_recyclerview);
        host.await(() -> Launcher.reaches(Launcher.find(shelf, "书架空空如也，去书城看看吧")));
        host.screenshot("shelf_empty");
        host.tap(Launcher.find(shelf, "书架空空如也，去书城看看吧"));
        host.await(() -> main.getSupportFragmentManager().findFragmentByTag("main_tab_1").isVisible()); // the store tab
    }

    /** Job 7: a cloud-shelf delete that does not reach the server leaves the book listed, also once batch mode is left. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFailedDeleteKeepsTheBook() throws Exception {
        Activity history = openCloudShelfListingTheShelvedBook();
        View page = history.getWindow().getDecorView();
        host.longPress(Launcher.find(page, "The Quiet Ledger"));
        View delete = ReflectionHelpers.<Fragment>getField(history, "cloudShelfFragment").requireView().findViewById(R.id.tv_book_delete);
        host.await(() -> Launcher.reaches(delete));
        host.tap(delete);
        host.run(Duration.ofSeconds(1));
        host.stopServer(); // the delete's request is refused
        host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_download));
        host.await(() -> ShadowToast.getLatestToast() != null && Launcher.texts(ShadowToast.getLatestToast().getView()).contains("删除失败"));
        host.back(); // out of batch mode
        assertTrue(Launcher.reaches(Launcher.find(page, "The Quiet Ledger")));
    }

    /** A shelved book taken off the shelf while the cloud shelf lay under the reader: back on the cloud shelf, its 加书架 imports it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aBookTakenOffTheShelfMeanwhileIsImported() throws Exception {
        Activity history = openCloudShelfListingTheShelvedBook();
        View page = history.getWindow().getDecorView();
        host.run(Duration.ofSeconds(1)); // the tap guard's window passes
        host.tap(Launcher.find(page, "The Quiet Ledger")); // a shelved book opens in the reader
        host.await(() -> host.top() instanceof ReadActivity);
        BookShelfManager.getInstance().removeBook(103, false); // off the shelf elsewhere, as the shelf's delete takes it
        ReadActivityTest.leave(host, host.top());
        host.await(() -> host.top() == history && Launcher.reaches(Launcher.find(page, "加书架")));
        host.tap(Launcher.find(page, "加书架"));
        host.await(() -> ShadowToast.getLatestToast() != null && Launcher.texts(ShadowToast.getLatestToast().getView()).contains("书籍导入成功"));
    }

    /** The app started and book 103 read and shelved, whose shelf goes to the cloud; the shelf's cloud button, then the cloud-shelf tab, lists it. */
    private Activity openCloudShelfListingTheShelvedBook() throws Exception {
        host.startServer();
        host.createProviders();
        Activity main = host.startAgreed();
        host.closeSignIn();
        ReadActivityTest.leave(host, ReadActivityTest.openBook(host, 103, true)); // the shelf's books go to the cloud
        host.tap(main.findViewById(R.id.iv_top_yun_bookshelf));
        host.await(() -> host.top() instanceof ReadHistoryActivity);
        Activity history = host.top();
        View page = history.getWindow().getDecorView();
        host.tap(Launcher.find(page, "云书架"));
        host.await(() -> Launcher.reaches(Launcher.find(page, "The Quiet Ledger")));
        return history;
    }
}

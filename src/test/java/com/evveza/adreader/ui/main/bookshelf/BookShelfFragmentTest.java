package com.evveza.adreader.ui.main.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.view.dlg.NewUserExitBookDlg;
import com.evveza.adreader.activity.BenefitActivity;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bistore.BookDatabase;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.ui.readhistory.ReadHistoryActivity;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.BookShelfHeader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 6: the shelf tab of MainActivity, its books from the local database and the server's sections. */
@RunWith(RobolectricTestRunner.class)
public class BookShelfFragmentTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    public static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, as the shelf's screenshot shows it
    public void shelfListsDbAndServerBooksAndDeleteLeavesTheDb() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHelper.putBoolPref("user_agreement", true);
        AppHelper.putBoolPref("user_privacy_next", true);
        host.startServer();
        host.createProviders();
        BookShelfItem book = new BookShelfItem();
        book.setBookId(101);
        book.setBookName("The Lantern Road");
        BookDatabase.getInstance(app).clearTable("BookShelfItem"); // the shared connection keeps earlier tests' books
        BookDatabase.getInstance(app).insert(book);

        Activity main = host.start(new Intent(app, MainActivity.class));
        for (int i = 0; i < 30; i++) { // the shelf's requests run on background threads in real time
            Thread.sleep(100);
            host.run(Duration.ofMillis(100));
        }
        RecyclerView list = main.findViewById(R.id.book_shelf_recyclerview);
        String shown = texts(list);
        assertTrue(shown, shown.contains("The Lantern Road"));
        assertTrue(shown, shown.contains("Harbour Lights"));
        host.screenshot("shelf"); // target/screenshots/shelf.png: the shelf's books and recommendations

        host.await(SettingsStore::isObtainBuiltinBook); // the built-in book of a first start is in
        int at = 0;
        while (!texts(list.findViewHolderForAdapterPosition(at).itemView).contains("The Lantern Road")) at++;
        list.findViewHolderForAdapterPosition(at).itemView.performLongClick();
        main.findViewById(R.id.edit_menu_delete).performClick();
        host.run(Duration.ofSeconds(1));
        List<BookShelfItem> rows = new ArrayList<>();
        BookDatabase.getInstance(app).queryAll(rows, BookShelfItem.class);
        assertTrue(rows.stream().noneMatch(row -> row.getBookId() == 101));
    }

    /** Job 6, first start: after the consent, the shelf holds the server's built-in book and shows the recommended section. */
    @Test
    public void firstStartShowsTheRecommendedBooks() throws Exception {
        host.startServer();
        host.createProviders();
        BookDatabase.getInstance(RuntimeEnvironment.getApplication()).clearTable("BookShelfItem");
        host.start(host.launchIntent());
        host.run(Duration.ofSeconds(1));
        host.agreePrivacy();
        host.run(Duration.ofSeconds(10));
        host.await(() -> BookShelfManager.getInstance().getCount() > 0 && texts(host.top().findViewById(R.id.book_shelf_recyclerview)).contains("推荐"));
        String builtIn = BookShelfManager.getInstance().getRenderObjectAt(0).bookShelfItem.getBookName(); // the built-in book of a first start
        String shown = texts(host.top().findViewById(R.id.book_shelf_recyclerview));
        assertTrue(shown, shown.contains(builtIn) && shown.contains("推荐"));
    }

    /** Job 7: the shelf's cloud button opens the history page, whose cloud-shelf tab shows the cloud shelf. */
    @Test
    public void cloudButtonOpensTheCloudShelf() throws Exception {
        AppHelper.putBoolPref("user_agreement", true);
        AppHelper.putBoolPref("user_privacy_next", true);
        host.startServer();
        host.createProviders();
        Activity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(Duration.ofSeconds(1));
        main.findViewById(R.id.iv_top_yun_bookshelf).performClick();
        host.await(() -> host.top() instanceof ReadHistoryActivity);
        ViewPager pages = host.top().findViewById(R.id.vp_page);
        assertEquals(2, pages.getAdapter().getCount()); // with its cloud-shelf tab
        pages.setCurrentItem(1);
        host.await(() -> host.top().findViewById(R.id.rl_book_list) != null && host.top().findViewById(R.id.rl_book_list).isShown());
    }

    private Activity startShelf() throws Exception {
        AppHelper.putBoolPref("user_agreement", true);
        AppHelper.putBoolPref("user_privacy_next", true);
        host.startServer();
        host.createProviders();
        return host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Job 6: the shelf's header: its sign-in entry opens the welfare page, its featured book (the banner) opens in the reader. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void headerSignInOpensTheWelfareAndTheBannerItsBook() throws Exception {
        Activity main = startShelf();
        host.await(() -> main.findViewById(R.id.book_shelf_sign_view) != null && main.findViewById(R.id.book_shelf_sign_view).isShown()
                && ((BookShelfHeader) main.findViewById(R.id.book_shelf)).bookBean != null);
        host.screenshot("shelf_header");
        assertTrue(texts(main.findViewById(R.id.rl_sign)), texts(main.findViewById(R.id.rl_sign)).contains("签到"));
        main.findViewById(R.id.book_shelf_sign_view).performClick();
        host.await(() -> host.top() instanceof BenefitActivity);
        assertTrue(String.valueOf(host.top()), host.top() instanceof BenefitActivity);
        host.top().onBackPressed();
        host.await(() -> host.top() == main);
        int featured = ((BookShelfHeader) main.findViewById(R.id.book_shelf)).bookBean.getBookId();
        main.findViewById(R.id.book_shelf).performClick();
        host.await(() -> host.top() instanceof ReadActivity);
        assertEquals(featured, ((ReadActivity) host.top()).getBookId());
    }

    /** Job 6: the top bar's reading time of today grows by the minute read in the reader opened from the shelf. */
    @Test
    public void readTimeShowsTheMinutesRead() throws Exception {
        Activity main = startShelf();
        host.await(SettingsStore::isObtainBuiltinBook);
        TextView time = main.findViewById(R.id.top_bar_book_shelf_read_time);
        int before = Integer.parseInt(time.getText().toString().replaceAll("\\D", ""));
        String name = BookShelfManager.getInstance().getRenderObjectAt(0).bookShelfItem.getBookName();
        RecyclerView list = main.findViewById(R.id.book_shelf_recyclerview);
        host.await(() -> texts(list).contains(name));
        int at = 0;
        while (!texts(list.findViewHolderForAdapterPosition(at).itemView).contains(name)) at++;
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
        host.await(() -> host.top() instanceof ReadActivity);
        ReadActivity reader = (ReadActivity) host.top();
        for (int i = 0; i < 2; i++) { // reading, a page every 40 s
            host.run(Duration.ofSeconds(40));
            ((PageView) reader.findViewById(R.id.read_view)).startNextPage();
        }
        reader.onBackPressed(); // a new user's exit dialog for a shelved book, whose exit leaves the reader
        host.await(() -> ShadowDialog.getLatestDialog() instanceof NewUserExitBookDlg);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        host.await(() -> host.top() == main);
        assertTrue(time.getText().toString(), Integer.parseInt(time.getText().toString().replaceAll("\\D", "")) > before);
    }
}

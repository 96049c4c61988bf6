package com.evveza.adreader.ui.main.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.view.dlg.NewUserExitBookDlg;
import com.evveza.adreader.activity.BenefitActivity;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bistore.BookDatabase;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.read.readPage.FloatCoinAndRemoveAdTest;
import com.evveza.adreader.view.BookShelfHeader;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfAdViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfAdViewHolderListStyle;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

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
    public void tearDown() throws Exception {
        host.stopApp();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, as the shelf's screenshot shows it
    public void shelfListsDbAndServerBooksAndDeleteLeavesTheDb() throws Exception {
        Activity main = startShelf();
        host.await(SettingsStore::isObtainBuiltinBook); // the built-in book of a first start is on the shelf
        BookShelfItem book = BookShelfManager.getInstance().getRenderObjectAt(0).bookShelfItem;
        RecyclerView list = main.findViewById(R.id.book_shelf_recyclerview);
        host.await(() -> Launcher.texts(list).contains(book.getBookName()) && Launcher.texts(list).contains("The Lantern Road"));
        host.screenshot("shelf"); // target/screenshots/shelf.png: the shelf's books and recommendations
        int at = 0;
        while (!Launcher.texts(list.findViewHolderForAdapterPosition(at).itemView).contains(book.getBookName())) at++;
        host.longPress(list.findViewHolderForAdapterPosition(at).itemView);
        host.await(() -> Launcher.reaches(main.findViewById(R.id.edit_menu_delete)));
        host.tap(main.findViewById(R.id.edit_menu_delete));
        host.await(() -> {
            List<BookShelfItem> rows = new ArrayList<>();
            BookDatabase.getInstance(RuntimeEnvironment.getApplication()).queryAll(rows, BookShelfItem.class);
            return rows.stream().noneMatch(row -> row.getBookId() == book.getBookId());
        });
    }

    /** Job 6, first start: after the consent, the shelf holds the server's built-in book, and its recommended section the books not on it. */
    @Test
    public void firstStartShowsTheRecommendedBooks() throws Exception {
        Activity main = startShelf();
        host.await(SettingsStore::isObtainBuiltinBook);
        String builtIn = BookShelfManager.getInstance().getRenderObjectAt(0).bookShelfItem.getBookName(); // the built-in book of a first start
        pullDown(host, main.findViewById(R.id.book_shelf_refreshLayout)); // the shelf's sections load again, the built-in book among the shelf's ids
        // on the shelf, and once: the recommendations (books with their word counts under their header) skip it
        host.await(() -> shelf(main).contains(builtIn) && shelf(main).contains("推荐\n") && shelf(main).indexOf("万字", shelf(main).indexOf("推荐\n")) > 0
                && shelf(main).indexOf(builtIn) == shelf(main).lastIndexOf(builtIn));
        host.await(() -> ((SmartRefreshLayout) main.findViewById(R.id.book_shelf_refreshLayout)).getState() == RefreshState.None
                && main.findViewById(R.id.book_shelf_recyclerview).getTranslationY() == 0); // the pull's header closes over the loaded shelf
    }

    /** Job 6 with ads: the menu's 列表模式 puts site 43's list ads between the rows, 封面模式 site 11's cover ad back in the grid, as a restart in that style does. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void styleSwitchShowsThatStylesAds() throws Exception {
        Activity main = host.startAgreedWithAds();
        host.closeSignIn();
        RecyclerView list = main.findViewById(R.id.book_shelf_recyclerview);
        String cover = "[广告\nNight Train Stories\n]", listed = "[Night Train Stories\nNew chapters every evening\n广告\n]"; // an ad in each style's row
        host.await(() -> ads(list, BookShelfAdViewHolder.class).equals(cover), 30); // the cover grid's site-11 ad
        host.tap(main.findViewById(R.id.top_bar_r_more));
        host.tap(Launcher.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "列表模式"));
        host.await(() -> ads(list, BookShelfAdViewHolderListStyle.class).replace(listed, "").isEmpty() && ads(list, BookShelfAdViewHolderListStyle.class).contains(listed)
                && ads(list, BookShelfAdViewHolder.class).isEmpty(), 30); // site 43's list ads in list rows, no cover ad
        host.screenshot("shelf_switched_to_list");
        host.tap(main.findViewById(R.id.top_bar_r_more));
        host.tap(Launcher.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "封面模式"));
        host.await(() -> ads(list, BookShelfAdViewHolder.class).equals(cover) && ads(list, BookShelfAdViewHolderListStyle.class).isEmpty(), 30);
        host.screenshot("shelf_switched_to_cover");
    }

    /** Job 6 with ads: 书架管理, every book chosen, 删除: the shelf shows its picture and words, no lone cover ad (the words open the store: CloudShelfTest). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void deletingEveryBookShowsTheEmptyShelf() throws Exception {
        com.evveza.adreader.ui.main.MainActivity main = host.startAgreedWithAds();
        host.closeSignIn();
        RecyclerView list = main.findViewById(R.id.book_shelf_recyclerview);
        host.await(() -> ads(list, BookShelfAdViewHolder.class).equals("[广告\nNight Train Stories\n]"), 30); // the books and the cover ad
        host.tap(main.findViewById(R.id.top_bar_r_more));
        host.tap(Launcher.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "书架管理"));
        for (int id : BookShelfManager.getInstance().getNonAdBookIds()) host.tap(Launcher.find(list, BookShelfManager.getInstance().getBookById(id).getBookName())); // each chosen
        host.tap(main.findViewById(R.id.tv_edit_menu_delete));
        host.await(() -> Launcher.reaches(Launcher.find(list, "书架空空如也，去书城看看吧")) && ads(list, BookShelfAdViewHolder.class).isEmpty());
        host.screenshot("shelf_emptied");
    }

    /** The texts of the shelf's ad rows of that holder, each in brackets. */
    public static String ads(RecyclerView list, Class<?> holder) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holder.isInstance(list.getChildViewHolder(list.getChildAt(i)))) s.append("[").append(Launcher.texts(list.getChildAt(i))).append("]");
        }
        return s.toString();
    }

    /** A finger's pull from the top of the view down 600 px, and its release. */
    private static void pullDown(Launcher host, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        host.drag(view, at[0] + 100, at[1] + 20, at[0] + 100, at[1] + 620, 20, 16, 20);
    }

    /** The shelf's rows, all laid out. */
    private static String shelf(Activity main) {
        View list = main.findViewById(R.id.book_shelf_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return Launcher.texts(list);
    }

    private Activity startShelf() throws Exception {
        host.startServer();
        host.createProviders();
        Activity main = host.startAgreed();
        host.closeSignIn();
        return main;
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
        assertTrue(Launcher.texts(main.findViewById(R.id.rl_sign)), Launcher.texts(main.findViewById(R.id.rl_sign)).contains("签到"));
        BookShelfHeader header = main.findViewById(R.id.book_shelf);
        Object shown = header.bookBean;
        host.tap(main.findViewById(R.id.book_shelf_sign_view));
        host.await(() -> host.top() instanceof BenefitActivity);
        host.back();
        host.await(() -> host.top() == main && header.bookBean != shown); // the shelf again, whose header loads its featured book again
        host.run(Duration.ofSeconds(1)); // the user looks at it (past the double-tap guard)
        int featured = header.bookBean.getBookId();
        host.tap(header);
        host.await(() -> host.top() instanceof ReadActivity);
        assertEquals(featured, ((ReadActivity) host.top()).getBookId());
    }

    /** Job 6: the welfare page opened from the shelf's sign-in entry keeps its one page when the screen turns (the system recreates it). */
    @Test
    public void welfareKeepsOnePageWhenTheScreenTurns() throws Exception {
        Activity main = startShelf();
        host.await(() -> main.findViewById(R.id.book_shelf_sign_view) != null && main.findViewById(R.id.book_shelf_sign_view).isShown());
        host.tap(main.findViewById(R.id.book_shelf_sign_view));
        host.await(() -> host.top() instanceof BenefitActivity);
        Activity welfare = host.top();
        welfare.recreate(); // the screen turns
        host.await(() -> host.top() != welfare);
        List<androidx.fragment.app.Fragment> pages = ((BenefitActivity) host.top()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.evveza.adreader.ui.main.welfare.BookWelfareFragment).toList();
        assertEquals(1, pages.size());
        assertTrue(pages.get(0).getView().isShown());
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
        host.await(() -> Launcher.texts(list).contains(name));
        int at = 0;
        while (!Launcher.texts(list.findViewHolderForAdapterPosition(at).itemView).contains(name)) at++;
        host.tap(list.findViewHolderForAdapterPosition(at).itemView);
        host.await(() -> host.top() instanceof ReadActivity && com.evveza.adreader.activity.ReadActivityTest.came(host.top()), 20); // its page came
        ReadActivity reader = (ReadActivity) host.top();
        View page = reader.getWindow().getDecorView();
        host.run(Duration.ofSeconds(40)); // reading, a page every 40 s
        host.tap(page, page.getWidth() * 0.9f, page.getHeight() * 0.5f); // a tap on the page's right side turns it
        host.closeComingRaffle(); // the page turned asks for the raffle, which comes over it to a new user
        host.run(Duration.ofSeconds(40));
        com.evveza.adreader.activity.ReadActivityTest.closeBrought(host, reader); // the daily sheet, once the reading passed its interval
        host.tap(page, page.getWidth() * 0.9f, page.getHeight() * 0.5f);
        host.run(Duration.ofSeconds(1));
        com.evveza.adreader.activity.ReadActivityTest.closeBrought(host, reader); // what the reading brought over the page
        host.back(); // to the reader's own window: a new user's exit dialog for a shelved book, whose exit leaves the reader
        host.await(() -> ShadowDialog.getLatestDialog() instanceof NewUserExitBookDlg && Launcher.reaches(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel)));
        host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
        host.await(() -> host.top() == main);
        assertTrue(time.getText().toString(), Integer.parseInt(time.getText().toString().replaceAll("\\D", "")) > before);
    }

    /** Job 6: a finished book added from the reader's quit sheet reads 完结; a pull-down checks the shelf's books with the server, and it still does. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen: the quit sheet's buttons on it
    public void pullDownKeepsAFinishedBookFinished() throws Exception {
        Activity main = startShelf();
        RecyclerView list = main.findViewById(R.id.book_shelf_recyclerview);
        String name = "The Lantern Road"; // finished, and recommended on a fresh shelf
        host.await(() -> SettingsStore.isObtainBuiltinBook() && Launcher.reaches(Launcher.find(list, name)));
        host.tap(Launcher.find(list, name)); // it opens in the reader
        host.await(() -> host.top() instanceof ReadActivity && com.evveza.adreader.activity.ReadActivityTest.page(host.top()) != null // its page and its exit config came
                && org.robolectric.util.ReflectionHelpers.<com.evveza.adreader.ui.read.exit.ExitPresenterImpl>getField(host.top(), "exitPresenter").hasConfig(), 20);
        ReadActivity reader = (ReadActivity) host.top();
        int finished = reader.getBookId();
        host.back(); // to the reader's own window: the quit sheet, whose 加入书架 shelves it and 退出 leaves
        host.await(() -> reader.getSupportFragmentManager().findFragmentByTag("quit") instanceof androidx.fragment.app.DialogFragment
                && Launcher.reaches(((androidx.fragment.app.DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("quit")).getDialog().findViewById(R.id.frag_new_quit_add_book_tv)));
        android.app.Dialog quit = ((androidx.fragment.app.DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("quit")).getDialog();
        host.tap(quit.findViewById(R.id.frag_new_quit_add_book_tv));
        host.tap(quit.findViewById(R.id.frag_new_quit_quit_tv));
        host.await(() -> host.top() == main);
        java.util.function.BooleanSupplier readsFinished = () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                String row = Launcher.texts(list.getChildAt(i));
                if (row.contains(name + "\n")) return row.contains("完结\n");
            }
            return false;
        };
        host.await(readsFinished); // as the reader added it
        pullDown(host, main.findViewById(R.id.book_shelf_refreshLayout));
        host.await(() -> BookShelfManager.getInstance().getBookById(finished).getLatestChapterName() != null); // the server's answer on the shelf's books came
        host.await(readsFinished);
        host.screenshot("shelf_pulled_down");
    }

    /** Job 6: with every catalogue book shelved, the featured block comes back empty: the header shows no card, only its sign-in row. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void allBooksShelvedShowNoEmptyFeaturedCard() throws Exception {
        Activity main = startShelf();
        host.await(SettingsStore::isObtainBuiltinBook);
        String builtIn = BookShelfManager.getInstance().getRenderObjectAt(0).bookShelfItem.getBookName();
        for (String name : new String[] {"The Lantern Road", "Harbour Lights", "The Quiet Ledger", "Lanterns of the North"}) {
            if (name.equals(builtIn)) continue;
            BookDetailActivity detail = FloatCoinAndRemoveAdTest.detail(host, name, name); // found by the store's search
            host.tap(detail.findViewById(R.id.btn_left)); // 加入书架
            host.back(); // to the detail's own window: back on the search page
            host.await(() -> host.top() != detail);
        }
        host.back(); // to the search's own window: from the results to the search's home
        host.back(); // the search closes on the store tab
        host.await(() -> host.top() == main);
        host.tap(main.findViewById(R.id.main_tab_0)); // the shelf, whose header loads again
        host.await(() -> Launcher.reaches(main.findViewById(R.id.book_shelf_sign_view)) && !main.findViewById(R.id.book_shelf).isShown());
        host.screenshot("shelf_all_books");
    }
}

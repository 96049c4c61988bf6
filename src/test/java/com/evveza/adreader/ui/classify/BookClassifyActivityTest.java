package com.evveza.adreader.ui.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;
import com.evveza.adreader.ui.classify.adapter.RankAdapter;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.ui.main.bookclassify.holder.BannerViewHolder2;
import com.evveza.adreader.ui.main.bookclassify.holder.ClassifyItemData;
import com.evveza.adreader.ui.main.bookstore.BookStoreChannelFragmentTest;
import com.evveza.adreader.view.banner.BannerPager;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
        host.await(() -> ranks.getAdapter().getItemCount() > 1); // the rank's books, then under them the entry to the classification
        String end = main.getString(R.string.item_no_load_text);
        for (int i = 0; i < 10 && !Launcher.reaches(entry(ranks, end)); i++) {
            BookStoreChannelFragmentTest.swipeUp(host, ranks); // a finger's drag to it
        }
        host.tap(entry(ranks, end));
        host.await(() -> host.top() instanceof BookClassifyActivity
                && host.shown().contains("Fantasy") && host.shown().contains("Mystery") && host.shown().contains("magic"));

        View theme = host.top().findViewById(R.id.classify_content_theme_left_title);
        while (!(theme.getParent() instanceof RecyclerView)) theme = (View) theme.getParent();
        host.tap(theme);
        host.await(() -> host.top() instanceof ClassifyActivity
                && host.shown().contains("阅读最多") && host.shown().contains("The Lantern Road") && host.shown().contains("Lanterns of the North"));
        assertFalse(host.shown(), host.shown().contains("The Quiet Ledger"));
    }

    /** The classify page's banner row bound again to another list of banners (no reset asked) shows that list's banners. */
    @Test
    public void bannerRowBoundToAnotherListShowsItsBanners() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewGroup parent = activity.findViewById(android.R.id.content);
        BannerViewHolder2 row = new BannerViewHolder2(LayoutInflater.from(activity).inflate(R.layout.module_view_holder_classify_banner, parent, false), activity);
        BannerPager pager = row.itemView.findViewById(R.id.view_holder_banner_pg);
        pager.getLayoutParams().width = 1080; // a page's width, as the row's list gives it
        pager.getLayoutParams().height = 300;
        parent.addView(row.itemView);
        row.renderView(banners(true, 1, 2), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        row.renderView(banners(false, 3, 4, 5), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(pager.getChildCount() > 0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            int id = ((BookClassifyBean.AdsBean.AdBannerBean) ((BannerPager.BannerItemViewHolder) pager.getChildViewHolder(pager.getChildAt(i))).getData()).bannerId;
            assertTrue("banner " + id, id >= 3);
        }
    }

    /** The rank tab's list, scrolled down, handed fewer books while a layout of it is due (as the refresh's close asks one): it lists those books from the top. */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void rankListGivenFewerBooksWhileALayoutIsDueListsThem() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RankAdapter adapter = new RankAdapter(R.layout.item_classify_tags, "", null, new ArrayList<>(), new HashMap<>());
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setItems(books(30));
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(30);
        shadowOf(Looper.getMainLooper()).idle();
        list.requestLayout();
        adapter.setItems(books(2)); // then scrolled to the top, as ClassifyRankFragment.showBooks does with a refresh's books
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount()); // the tag row and the two books
    }

    private static List<BookVaultConditionSearchDataBean> books(int count) {
        List<BookVaultConditionSearchDataBean> books = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            books.add(new Gson().fromJson("{\"bookId\":" + i + ",\"bookName\":\"Book " + i + "\"}", BookVaultConditionSearchDataBean.class));
        }
        return books;
    }

    private static ClassifyItemData banners(boolean reset, int... ids) {
        ClassifyItemData data = new ClassifyItemData();
        data.needsAdapterReset = reset;
        data.bannerBooks = new ArrayList<>();
        for (int id : ids) {
            BookClassifyBean.AdsBean.AdBannerBean banner = new BookClassifyBean.AdsBean.AdBannerBean();
            banner.bannerId = id;
            data.bannerBooks.add(banner);
        }
        return data;
    }

    /** The list's last row if it is the entry with the text, else null. */
    private static View entry(RecyclerView list, String text) {
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        return last != null && Launcher.texts(last.itemView).contains(text) ? last.itemView : null;
    }
}

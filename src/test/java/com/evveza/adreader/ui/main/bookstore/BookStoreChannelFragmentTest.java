package com.evveza.adreader.ui.main.bookstore;

import static com.evveza.adreader.Launcher.find;
import static com.evveza.adreader.Launcher.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.ReadActivityTest;
import com.evveza.adreader.activity.StartTest;
import com.evveza.adreader.ui.main.bookstore.bannerlist.RankBannerListActivity;
import com.evveza.adreader.ui.main.rankList.viewholder.LoadErrorViewHolder2;
import com.evveza.adreader.viewHolder.bookStore.BannerViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BottomImgTipViewHolder;
import com.evveza.adreader.viewHolder.bookStore.HeaderThreeCategoryViewHolder;
import com.evveza.adreader.viewHolder.bookStore.HeaderWithSubTitleViewHolder;
import com.evveza.adreader.viewHolder.bookStore.RankLineTwoViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 10: MainActivity's store tab, its channels and their module pages from the content server. */
@RunWith(RobolectricTestRunner.class)
public class BookStoreChannelFragmentTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    /** Each channel's page shows its modules (its categories' banners, the rank blocks, the ranks' tabs), not the feed. */
    @Test
    public void storeTabShowsTheChannelsAndTheirModules() throws Exception {
        host.startServer();
        host.createProviders();
        Activity main = host.startAgreed();
        View store = storeTab(main);
        assertTrue(texts(store), texts(store).contains("Picks\nMale\nFemale"));
        ViewPager channels = store.findViewById(R.id.book_store_view_pager);
        for (String channel : new String[]{"Male", "Picks", "Female"}) {
            host.tap(find(store, channel));
            host.await(() -> shownPage(channels).contains("评分最高\n4 books\n更多") && shownPage(channels).contains("排行榜\n4 books"));
            assertFalse(channel, shownPage(channels).contains("More to read")); // its modules, not the feed
        }
    }

    /** Job 10: a channel scrolled to its end loads its next page, the paged section, whose books load page by page as the finger goes on, until the catalogue's end. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the end as drawn, for its screenshot
    public void channelScrolledToItsEndLoadsItsNextPages() throws Exception {
        host.startServer();
        host.createProviders();
        Activity main = host.startAgreed();
        View store = storeTab(main);
        ViewPager channels = store.findViewById(R.id.book_store_view_pager);
        host.await(() -> list(channels).getChildCount() > 0); // the user's channel (Female, the stand-in's user reads as a girl) came
        RecyclerView list = list(channels);
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        StringBuilder read = new StringBuilder();
        for (int i = 0; i < 40 && !(list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1) instanceof BottomImgTipViewHolder); i++) {
            swipeUp(host, list); // on to the end, and past it
            host.await(() -> refresh.getState() == RefreshState.None); // a page it asked for came, its loading footer closed
            read.append(texts(list));
        }
        host.screenshot("store_channel_end");
        assertTrue(list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1) instanceof BottomImgTipViewHolder); // the end row: no more pages
        assertTrue(read.toString(), read.indexOf("Harbour Lights", read.indexOf("猜你喜欢")) > 0); // the paged section and the page of its books (the channel's one book)
    }

    /** Job 10: a next page that failed (the server down) leaves its retry row, whose tap (the server back) loads that page. */
    @Test
    public void retryRowOfAFailedNextPageLoadsIt() throws Exception {
        host.startServer();
        host.createProviders();
        Activity main = host.startAgreed();
        View store = storeTab(main);
        ViewPager channels = store.findViewById(R.id.book_store_view_pager);
        host.await(() -> list(channels).getChildCount() > 0);
        RecyclerView list = list(channels);
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        host.stopServer(); // the connection drops
        for (int i = 0; i < 20 && !(list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1) instanceof LoadErrorViewHolder2); i++) {
            swipeUp(host, list); // on to the end, where the next page is asked for and fails
            host.await(() -> refresh.getState() == RefreshState.None);
        }
        View retry = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
        assertTrue(texts(retry), texts(retry).contains("加载失败，点击重试"));
        host.startServer(); // the connection is back
        host.tap(retry);
        host.await(() -> shownPage(channels).contains("猜你喜欢")); // the page asked again came: the paged section
    }

    /** The list of the channel page the pager shows. */
    private static RecyclerView list(ViewPager channels) {
        for (int i = 0; i < channels.getChildCount(); i++) {
            if (channels.getChildAt(i).getLeft() == channels.getScrollX()) return channels.getChildAt(i).findViewById(R.id.book_store_item_recyclerview);
        }
        throw new AssertionError("no channel page shown");
    }

    /** A finger's swipe up the scrolling view (from 80 % to 20 % of its height), held at its end so it does not fling. */
    public static void swipeUp(Launcher host, View view) throws Exception {
        swipe(host, view, true);
    }

    /** A finger's swipe along the scrolling view, up or down (between 80 % and 20 % of its height), held at its end so it does not fling. */
    private static void swipe(Launcher host, View view, boolean up) throws Exception {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, low = at[1] + view.getHeight() * 0.8f, high = at[1] + view.getHeight() * 0.2f;
        host.drag(view, x, up ? low : high, x, up ? high : low, 10, 16, 500);
        host.run(Duration.ofMillis(300));
    }

    /** Finger swipes along the scrolling view, up or down as the target lies, until a finger reaches the target (at most ten). */
    public static void swipeTo(Launcher host, View view, View target) throws Exception {
        for (int i = 0; i < 10 && !Launcher.reaches(target); i++) {
            int[] at = new int[2], to = new int[2];
            view.getLocationInWindow(at);
            target.getLocationInWindow(to);
            swipe(host, view, to[1] + target.getHeight() / 2 > at[1] + view.getHeight() / 2);
        }
    }

    /** The texts of the channel page the pager shows, all its rows laid out. */
    private static String shownPage(ViewPager channels) {
        for (int i = 0; i < channels.getChildCount(); i++) {
            if (channels.getChildAt(i).getLeft() != channels.getScrollX()) continue;
            RecyclerView list = channels.getChildAt(i).findViewById(R.id.book_store_item_recyclerview);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            return texts(list);
        }
        return "";
    }

    /** The store tab, tapped once the day's sign-in popup over the home is closed. */
    private View storeTab(Activity main) throws Exception {
        host.closeSignIn();
        host.tap(main.findViewById(R.id.main_tab_1));
        host.await(() -> texts(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("main_tab_1").getView()).contains("Harbour Lights"));
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("main_tab_1").getView();
    }

    /** The first row of the given holder type on the store's shown page, all rows laid out. */
    private static RecyclerView.ViewHolder row(View store, Class<?> type) {
        RecyclerView list = store.findViewById(R.id.book_store_item_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (type.isInstance(holder)) return holder;
        }
        throw new AssertionError("no " + type.getSimpleName() + " row");
    }

    /** A finger's tap on the view of the first row of the type, the list (laid out at the screen's size again after row's) swiped up until it is in reach. */
    private void tapRow(View store, Class<?> type, int id) throws Exception {
        RecyclerView list = store.findViewById(R.id.book_store_item_recyclerview);
        int at = list.getChildAdapterPosition(row(store, type).itemView);
        list.requestLayout();
        host.run(Duration.ofMillis(100));
        for (int i = 0; i < 20 && (list.findViewHolderForAdapterPosition(at) == null || !Launcher.reaches(list.findViewHolderForAdapterPosition(at).itemView.findViewById(id))); i++) {
            swipeUp(host, list);
        }
        host.tap(list.findViewHolderForAdapterPosition(at).itemView.findViewById(id));
    }

    /** Jobs 10, 11: a banner and a rank block's book open in the reader (their bookRead links). */
    @Test
    public void bannerAndRankBlockOpenTheirBooks() throws Exception {
        host.startServer();
        host.createProviders();
        Activity main = host.startAgreed();
        View store = storeTab(main);
        tapRow(store, BannerViewHolder.class, R.id.banner_item_img);
        host.await(() -> host.top() instanceof ReadActivity && ReadActivityTest.page(host.top()) != null);
        ReadActivityTest.leave(host, host.top()); // back, and the quit dialog's exit
        tapRow(store, RankLineTwoViewHolder.class, R.id.rank_left_container);
        host.await(() -> host.top() instanceof ReadActivity);
    }

    /** Job 11: a rank block shows under its header, whose 更多 opens the rank's banner list: its books in rank order, one card a page, each opening its book. */
    @Test
    public void rankBlockMoreOpensItsBannerList() throws Exception {
        host.startServer();
        host.createProviders();
        Activity main = host.startAgreed();
        View store = storeTab(main), header = row(store, HeaderWithSubTitleViewHolder.class).itemView;
        assertTrue(texts(header), texts(header).contains("阅读最多") && texts(header).contains("更多"));
        tapRow(store, HeaderWithSubTitleViewHolder.class, R.id.header_with_sub_more);
        host.await(() -> host.top() instanceof RankBannerListActivity && host.top().findViewById(R.id.rank_banner_vh_root) != null);
        View card = host.top().findViewById(R.id.rank_banner_vh_root);
        assertTrue(texts(card), texts(card).startsWith("Harbour Lights") || texts(card).contains("\nHarbour Lights\n"));
        assertTrue(texts(card), texts(card).contains("1\n/4\n"));
        host.await(() -> Launcher.reaches(card)); // laid out in its list
        host.tap(card);
        host.await(() -> host.top() instanceof ReadActivity);
        assertEquals(102, host.top().getIntent().getIntExtra("keyBookId", 0));
    }

    /** Job 11: the ranks' tabbed block: another tab changes the books of its rows. */
    @Test
    public void rankTabChangesTheBlocksBooks() throws Exception {
        host.startServer();
        host.createProviders();
        Activity main = host.startAgreed();
        View store = storeTab(main);
        RecyclerView list = store.findViewById(R.id.book_store_item_recyclerview);
        View tabs = row(store, HeaderThreeCategoryViewHolder.class).itemView;
        int at = list.getChildAdapterPosition(tabs);
        String before = texts(list.findViewHolderForAdapterPosition(at + 1).itemView);
        assertTrue(before, before.indexOf("Harbour Lights") >= 0 && before.indexOf("Harbour Lights") < before.indexOf("The Lantern Road")); // 阅读最多
        tapRow(store, HeaderThreeCategoryViewHolder.class, R.id.rank_two);
        host.await(() -> {
            String rows = texts(list.findViewHolderForAdapterPosition(list.getChildAdapterPosition(row(store, HeaderThreeCategoryViewHolder.class).itemView) + 1).itemView);
            return rows.indexOf("The Quiet Ledger") >= 0 && rows.indexOf("The Quiet Ledger") < rows.indexOf("The Lantern Road"); // 评分最高
        });
    }
}

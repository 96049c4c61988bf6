/*
 * Shows one bookstore channel as a RecyclerView of typed render objects, filled by a
 * BookStorePagePresenter that this fragment creates with itself as the view. onCreateView reads
 * the trace, channel id and page mode from the arguments and builds the refresh layout, status
 * layouts and list. onLazyLoad then renders data the page listener already holds, or starts
 * requestRefresh. The BookStoreView callbacks (onPageRendered, onPageDataLoaded, onLoadError,
 * onRefreshError) replace or extend renderObjects, strip retry footers and refresh the screen
 * through updateViewState. Holder clicks come back through the adapter as analytics events plus
 * navigation, and scroll idles run findVisibleItem, which logs show events only for rows that
 * newly came into view.
 */
package com.evveza.adreader.ui.main.bookstore.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.bean.BiInfo;
import com.evveza.adreader.bean.bookstore.BookStoreHeaderOnlyText;
import com.evveza.adreader.bean.bookstore.BookStoreHeaderSmallRank;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.service.api.BookStoreApi;
import com.evveza.adreader.ui.listlevelpage.ListLevelPageActivity;
import com.evveza.adreader.ui.main.ProgressDialogCallback;
import com.evveza.adreader.ui.main.bookstore.model.BookInfo2;
import com.evveza.adreader.ui.main.bookstore.model.BookStoreBannerBean;
import com.evveza.adreader.ui.main.bookstore.model.CategoryBlock;
import com.evveza.adreader.ui.main.bookstore.model.FeedModule;
import com.evveza.adreader.ui.main.bookstore.model.RankBlock;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BannerViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BlockFillViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BookStoreFeedTitle;
import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;
import com.evveza.adreader.viewHolder.bookStore.BottomImgTipViewHolder;
import com.evveza.adreader.viewHolder.bookStore.ClassifyTagViewHolder;
import com.evveza.adreader.viewHolder.bookStore.FeedBigBannerViewHolder;
import com.evveza.adreader.viewHolder.bookStore.FeedBigImgViewHolder;
import com.evveza.adreader.viewHolder.bookStore.FeedRecommendViewHolder;
import com.evveza.adreader.viewHolder.bookStore.FeedSmallBannerViewHolder;
import com.evveza.adreader.viewHolder.bookStore.FeedSmallImgViewHolder;
import com.evveza.adreader.viewHolder.bookStore.FeedTextViewHolder;
import com.evveza.adreader.viewHolder.bookStore.HeaderFourCategoryViewHolder;
import com.evveza.adreader.viewHolder.bookStore.HeaderOnlyTitleViewHolder;
import com.evveza.adreader.viewHolder.bookStore.HeaderSubTitleViewHolder;
import com.evveza.adreader.viewHolder.bookStore.HeaderThreeCategoryViewHolder;
import com.evveza.adreader.viewHolder.bookStore.HeaderTwoCategoryViewHolder;
import com.evveza.adreader.viewHolder.bookStore.HeaderWithSubTitleViewHolder;
import com.evveza.adreader.viewHolder.bookStore.MenuViewHolder;
import com.evveza.adreader.viewHolder.bookStore.RankBanner;
import com.evveza.adreader.viewHolder.bookStore.RankBanner3D;
import com.evveza.adreader.viewHolder.bookStore.RankBannerSimple;
import com.evveza.adreader.viewHolder.bookStore.RankBannerTabs;
import com.evveza.adreader.viewHolder.bookStore.RankBannerTabsLong;
import com.evveza.adreader.viewHolder.bookStore.RankBaseBanner;
import com.evveza.adreader.viewHolder.bookStore.RankLineFourViewHolder;
import com.evveza.adreader.viewHolder.bookStore.RankLineThreeViewHolder;
import com.evveza.adreader.viewHolder.bookStore.RankLineTwoViewHolder;
import com.evveza.adreader.viewHolder.bookStore.RankSingleLineBigHaveColorViewHolder;
import com.evveza.adreader.viewHolder.bookStore.RankSingleLineBigNoColorViewHolder;
import com.evveza.adreader.viewHolder.bookStore.RankSingleLineSmallNoColorViewHolder;
import com.evveza.adreader.viewHolder.bookStore.RankWithBackgroundViewHolder;
import com.evveza.adreader.viewHolder.bookStore.SpecialLiteralViewHolder;
import com.evveza.adreader.viewHolder.bookStore.SpecialSinglePicViewHolder;
import com.evveza.adreader.viewHolder.bookStore.SpecialTwoPicViewHolder;
import com.evveza.adreader.viewHolder.bookStore.TopFillViewHolder;
import com.evveza.adreader.ui.main.rankList.viewholder.LoadErrorViewHolder2;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.base.BasePageFragment;
import com.evveza.common.util.Util;
import com.evveza.data.AppState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BookStorePageFragment extends BasePageFragment implements BookStoreContract.BookStoreView {

    /**
     * Argument keys read in onCreateView: the trace prefix, the channel id (also written to saved
     * state) and the page mode. Mode 0 uses channel or scene loading; any other value uses feed
     * loading.
     */
    public static final String KEY_PAGE_TRACE = "PAGE_TRACE";
    public static final String KEY_PAGE_CHANNEL_ID = "PAGE_CHANNEL_ID";
    public static final String KEY_FEED_PAGE = "FEED_PAGE";

    private static final String KEY_HIDE_TOP = "hide_top";
    private static final String KEY_CLASSIFY = "CLASSIFY";
    /**
     * Layout preference forwarded to loadRecommend and loadChannel; onCreateView falls back to "0"
     * when the arguments lack it.
     */
    public static final String KEY_BLOCK_PREFER = "BLOCK_PREFER";
    public static final String KEY_PAGE_LEVEL = "PAGE_LEVEL";

    /**
     * Inflated once per fragment instance. Later onCreateView calls return this same view after
     * detaching it from its old parent, which preserves the list and the listeners.
     */
    private View rootView;
    private RecyclerView recyclerView;
    /**
     * Backing list of the adapter, indexed by adapter position. Any change to it must be followed
     * by a notify call before the list is next laid out.
     */
    private final List<BookStoreRenderObject> renderObjects = new ArrayList<>();
    final List<BookStoreRenderObject> pendingRenderObjects = new ArrayList<>();

    /**
     * Supplies page level, preloaded page data, visibility and ad pause/resume. While it is null
     * the page level reads as 0 and ad calls are skipped.
     */
    private BookStoreAdController pageListener;
    /**
     * Set when the adapter creates a holder for view type 0. updateBannerState uses it to start or
     * stop the banner.
     */
    private BannerViewHolder bannerViewHolder;

    private RelativeLayout noContentLayout;
    private View noNetLayout;
    /**
     * Shows and hides the loading dialog. It is optional: every use is guarded by a null check.
     */
    private ProgressDialogCallback progressDialogController;

    /**
     * Remaining time, computed in updateViewState, that keeps the loading dialog up for its 500 ms
     * minimum. refreshWithBanner reuses it to delay revealing the top container.
     */
    private long delayMillis;

    private BookStoreContract.Callback presenter;

    private BookStoreAdapter adapter = null;

    /**
     * Set by requestRefresh and cleared at the start of every presenter callback.
     * refreshPageItemFragment does nothing while it is true.
     */
    private boolean isLoading = false;

    /**
     * 0 loads channel or scene blocks and disables load-more during a refresh. Other values load
     * the feed with load-more enabled. When the value is 1, ads are also paused and resumed with
     * visibility.
     */
    private int pageMode = 0;

    private LinearLayoutManager layoutManager;
    /**
     * Lets the first onScrolled call run findVisibleItem once, before the list has ever gone idle.
     */
    private boolean hasScrolled = false;

    /**
     * Set by onPause and by the hide paths of visibility changes. updateBannerState combines it
     * with isHidden().
     */
    private boolean isPaused = false;

    private FrameLayout topContainer;
    private String blockPrefer = "0";

    /**
     * Overwritten in onCreateView from AppState's running mode. 1 selects the recommend/channel
     * requests; any other value selects the scene-data requests.
     */
    private int pageType = 1;

    /**
     * Adapter over renderObjects that uses each object's type field as the view type. It also
     * receives every click callback from its holders in onBindViewHolder.
     */
    public class BookStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * True only when the fragment is not hidden, a page listener is set and that listener
         * reports being shown. The banner holder polls this check through
         * setFragmentStateListener.
         */
        private boolean isPageVisible() {
            return !isHidden() && pageListener != null && pageListener.isShow();
        }

        @Override
        public int getItemCount() {
            return renderObjects.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Positions beyond the list report -1 instead of indexing past the end.
            if (position < renderObjects.size()) {
                return renderObjects.get(position).type;
            } else {
                return -1;
            }
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // A fresh listener is built on each bind, so it captures the position and holder of
            // that bind; position-based lookups below rely on that captured value.
            BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
            baseViewHolder.renderView(renderObjects.get(position), new BaseViewHolder.BookStoreViewHolderListener() {
                @Override
                public void onClickListener(Object object, String trace, Object... args) {
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // Default click trace is the page trace and the holder's trace joined by an
                    // underscore: page trace "p" and trace "b" give "p_b". Several branches below
                    // replace it with a trace built by BiStoreEngine.
                    String realTrace = pageTrace + "_" + trace;
                    HashMap<String, String> eventArgs = new HashMap<>();
                    // Every click event carries the current page level under "plv".
                    eventArgs.put("plv", String.valueOf(getPageLevel()));
                    // Render object the holder was last bound to; its trace getters and rank id
                    // feed the events below.
                    BookStoreRenderObject viewRenderObject =
                            (BookStoreRenderObject) ((BaseViewHolder) holder).viewRenderObject;
                    //添加对应的bi
                    if (holder instanceof HeaderFourCategoryViewHolder
                            || holder instanceof HeaderThreeCategoryViewHolder
                            || holder instanceof HeaderTwoCategoryViewHolder) {
                        // Category header tab switch. The tapped tab's id is written into the
                        // getChildCount() rows that follow the header, and only that range is
                        // rebound. Example: a header at position 5 with 3 children updates rows 6,
                        // 7 and 8 and notifies a change of 3 items starting at 6.
                        BookStoreHeaderSmallRank item = (BookStoreHeaderSmallRank) object;
                        for (int i = 0; i < item.getChildCount(); i++) {
                            BookStoreRenderObject obj = renderObjects.get(position + 1 + i);
                            obj.mapKey = item.getId();
                            obj.mRankId = item.getId();
                        }
                        adapter.notifyItemRangeChanged(position + 1, item.getChildCount());
                        String eventId = "33-6-1";
                        // The click event id depends on realRank() of the header's render object,
                        // the same choice findVisibleItem makes for types 4 to 6.
                        if (viewRenderObject.realRank()) {
                            eventId = "33-7-1";
                        }
                        Map<String, Object> events = BiStoreEngine.getInstance().buildParamsWithArgs(viewRenderObject.mRankId, realTrace, eventArgs);
                        BiStoreEngine.getInstance().logEvent(eventId, "click", events);
                        // Rescans exposure 160 ms after the range change was notified. It uses a
                        // Handler on the current thread's looper, so the rebound rows are read
                        // rather than the old ones.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                findVisibleItem();
                            }
                        }, 160);
                    } else if (holder instanceof BannerViewHolder) {
                        // Banner and menu items both carry a BookStoreBannerBean and navigate by
                        // its jump url and title.
                        BookStoreBannerBean item = (BookStoreBannerBean) object;
                        AppHelper.dispatchJumpUrl(activity, item.jumpUrl, item.title, realTrace,
                                getPageLevel(), "");
                    } else if (holder instanceof MenuViewHolder) {
                        BookStoreBannerBean item = (BookStoreBannerBean) object;
                        AppHelper.dispatchJumpUrl(activity, item.jumpUrl, item.title, realTrace,
                                getPageLevel(), "");
                    } else if (holder instanceof HeaderOnlyTitleViewHolder
                            || holder instanceof HeaderWithSubTitleViewHolder) {
                        // Section header click. It logs a click whose trace is built from the
                        // section trace and header id, then navigates. If the header has no
                        // right-side url, types 28 and 29 open a banner-list url and all other
                        // types open the list-level page for the header's more id.
                        BookStoreHeaderOnlyText item = (BookStoreHeaderOnlyText) object;
                        int id = item.getId();
                        realTrace = BiStoreEngine.getInstance().buildTraceWithArgs(pageTrace + "_"
                                + viewRenderObject.getSectionTrace(), "33-6-2", id + "", eventArgs);
                        String eventId = "33-6-2";
                        Map<String, Object> events = BiStoreEngine.getInstance().buildParamsWithArgs(id, realTrace, eventArgs);
                        BiStoreEngine.getInstance().logEvent(eventId, "click", events);
                        if (TextUtils.isEmpty(item.getRightSideJumpUrl())) {
                            if (item.getType() == 28 || item.getType() == 29) {
                                String url = "evveza://bookStore/v4/section/bannerList/" + id;
                                AppHelper.dispatchJumpUrl(activity, url, item.getDisplayName(), realTrace,
                                        getPageLevel(), item.dateNum + "");
                            } else {
                                ListLevelPageActivity.launch(activity, item.getHdMoreId(), item.getDisplayName(), realTrace,
                                        viewRenderObject.subIds);
                            }

                        } else {
                            AppHelper.dispatchJumpUrl(activity, item.getRightSideJumpUrl(), item.getDisplayName(), realTrace,
                                    getPageLevel(), item.dateNum + "");
                        }
                    } else if (holder instanceof RankLineFourViewHolder ||
                            holder instanceof RankLineThreeViewHolder ||
                            holder instanceof RankLineTwoViewHolder ||
                            holder instanceof RankSingleLineBigHaveColorViewHolder ||
                            holder instanceof RankSingleLineBigNoColorViewHolder ||
                            holder instanceof RankSingleLineSmallNoColorViewHolder) {
                        // Rank book click. args[0], when present, is passed as the third
                        // buildParams argument; with no args the empty string is used. A book with
                        // source 3 also gets book_store_recom set to "1".
                        BookInfo2 bookInfo = (BookInfo2) object;
                        String real = args.length > 0 ? ((String) args[0]) : "";
                        int id = bookInfo.bookId;
                        String eventId = "33-8-1";
                        Map<String, Object> events = BiStoreEngine.getInstance().buildParams(id, pageTrace + "_" + viewRenderObject.getBookTrace(), real);
                        if (bookInfo.source == 3) {
                            events.put("book_store_recom", "1");
                        }
                        BiStoreEngine.getInstance().logEvent(eventId, "click", events);
                        AppHelper.dispatchJumpUrl(activity, bookInfo.jumpUrl, "", realTrace,
                                getPageLevel(), "");
                    } else if (holder instanceof SpecialTwoPicViewHolder ||
                            holder instanceof SpecialSinglePicViewHolder ||
                            holder instanceof SpecialLiteralViewHolder) {
                        // Special category items log with the book trace but navigate with the
                        // section-based trace built just above.
                        CategoryBlock.CategoryItem item = (CategoryBlock.CategoryItem) object;
                        int id = item.id;
                        realTrace = BiStoreEngine.getInstance().buildTraceWithArgs(pageTrace + "_"
                                + viewRenderObject.getSectionTrace(), "33-5-2", id + "", eventArgs);
                        String eventId = "33-5-2";
                        Map<String, Object> events = BiStoreEngine.getInstance().buildParamsWithArgs(id, pageTrace + "_" + viewRenderObject.getBookTrace(), eventArgs);
                        BiStoreEngine.getInstance().logEvent(eventId, "click", events);
                        AppHelper.dispatchJumpUrl(activity, item.jumpUrl, item.displayName, realTrace,
                                getPageLevel(), "");
                    } else if (holder instanceof RankWithBackgroundViewHolder) {
                        // This holder sends either a FeedModule, for its module header, which
                        // opens the list-level page, or a BookInfo2 for a single book, which opens
                        // that book's jump url.
                        if (object instanceof FeedModule) {
                            FeedModule module = (FeedModule) object;
                            int id = module.id;
                            String eventId = "33-6-2";
                            realTrace = BiStoreEngine.getInstance().buildTraceWithArgs(pageTrace + "_"
                                    + viewRenderObject.getSectionTrace(), eventId, id + "", eventArgs);
                            Map<String, Object> events = BiStoreEngine.getInstance().buildParamsWithArgs(id, realTrace, eventArgs);
                            BiStoreEngine.getInstance().logEvent(eventId, "click", events);
                            ListLevelPageActivity.launch(activity, module.id, module.displayName, realTrace, viewRenderObject.subIds);
                        } else {
                            // 单书籍样式
                            BookInfo2 bookInfo = (BookInfo2) object;
                            int id = bookInfo.bookId;
                            String eventId = "33-8-1";
                            Map<String, Object> events = BiStoreEngine.getInstance().buildParamsWithArgs(id, pageTrace + "_" + viewRenderObject.getBookTrace(), eventArgs);
                            if (bookInfo.source == 3) {
                                events.put("book_store_recom", "1");
                            }
                            BiStoreEngine.getInstance().logEvent(eventId, "click", events);
                            AppHelper.dispatchJumpUrl(activity, bookInfo.jumpUrl, "", realTrace, getPageLevel(), "");
                        }
                    } else if (holder instanceof LoadErrorViewHolder2) {
                        // Retry footer tap: remove every type 101 row, redraw the list, then ask
                        // for the same next page again through loadMore.
                        removeLoadErrorObjects();
                        notifyAdapterDataChanged();
                        loadMore();
                    } else if (holder instanceof FeedBigImgViewHolder ||
                            holder instanceof FeedBigBannerViewHolder ||
                            holder instanceof FeedSmallImgViewHolder ||
                            holder instanceof FeedSmallBannerViewHolder ||
                            holder instanceof FeedRecommendViewHolder ||
                            holder instanceof FeedTextViewHolder) {
                        // Feed holders pass the scene id as args[0] and the algorithm as args[1];
                        // a click without both would throw here. Both values and the channel id as
                        // a string go to onFeedViewClick before logging and navigating, and the
                        // image url rides in the last dispatch argument.
                        RankBlock.RankItem rankItem = (RankBlock.RankItem) object;
                        String sceneId = (String) args[0];
                        String alg = (String) args[1];
                        BookStoreApi.instance().onFeedViewClick(activity, rankItem.id + "",
                                alg, channelId + "", sceneId, null, null);
                        BiStoreEngine.getInstance().logEvent("33-9-2", "click", BiStoreEngine.getInstance().buildParamsWithArgs(rankItem.id, pageTrace + "_" + viewRenderObject.getBookTrace(), eventArgs));
                        AppHelper.dispatchJumpUrl(activity, rankItem.jumpUrl, rankItem.bookName, realTrace,
                                getPageLevel(), rankItem.imageUrl);
                    }
                }

                @Override
                public void onReadBtnClickListener(Object object, String bookIds, Object... args) {
                    // Only the colored big single-line rank holder opens the reader from its read
                    // button. bookIds is forwarded to openBookReader unchanged.
                    if (holder instanceof RankSingleLineBigHaveColorViewHolder) {
                        if (getActivity() == null) {
                            return;
                        }
                        BookInfo2 item = (BookInfo2) object;
                        AppHelper.openBookReader(getActivity(), false, item.bookId, 0, bookIds);
                    }
                }

                @Override
                public void onLongClick(Object object, String trace, Object... args) {

                }

                @Override
                public void renderBannerCallback(String url) {

                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Maps each view type to a holder class and layout. Types 26 and 27 share
            // BlockFillViewHolder with different layouts, and types 32 and 34 share one layout
            // with different holders. Each created holder then receives the current page level.
            LayoutInflater inflater;
            BaseViewHolder holder = null;
            FragmentActivity activity = getActivity();
            inflater = LayoutInflater.from(activity);
            YYLog.logD("viewHolderType", "viewHolderType=" + viewType);
            switch (viewType) {
                case 0:
                    BannerViewHolder bannerViewHolder = new BannerViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_banner, parent, false), activity);
                    holder = bannerViewHolder;
                    // Only the most recently created banner holder is remembered; lifecycle
                    // callbacks start and stop that one.
                    BookStorePageFragment.this.bannerViewHolder = bannerViewHolder;
                    BookStorePageFragment.this.bannerViewHolder.setFragmentStateListener(() -> isPageVisible());
                    break;
                case 1:
                    holder = new MenuViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_menu, parent, false), activity);
                    break;
                case 2:
                    holder = new HeaderWithSubTitleViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_header_0, parent, false), activity);
                    break;
                case 3:
                    holder = new HeaderOnlyTitleViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_header_1, parent, false), activity);
                    break;
                case 4:
                    holder = new HeaderFourCategoryViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_header_4, parent, false), activity);
                    break;
                case 5:
                    holder = new HeaderThreeCategoryViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_header_3, parent, false), activity);
                    break;
                case 6:
                    holder = new HeaderTwoCategoryViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_header_2, parent, false), activity);
                    break;
                case 7:
                    holder = new RankLineTwoViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_rank_two, parent, false), activity);
                    break;
                case 8:
                    holder = new RankLineThreeViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_rank_three, parent, false), activity);
                    break;
                case 9:
                    holder = new RankLineFourViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_rank_four, parent, false), activity);
                    break;
                case 10:
                    holder = new RankSingleLineSmallNoColorViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_rank_single_0, parent, false), activity);
                    break;
                case 11:
                    holder = new RankSingleLineBigHaveColorViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_rank_single_1, parent, false), activity);
                    break;
                case 12:
                    holder = new RankSingleLineBigNoColorViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_rank_single_2, parent, false), activity);
                    break;
                case 13:
                    holder = new SpecialSinglePicViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_special_single, parent, false), activity);
                    break;
                case 14:
                    holder = new SpecialTwoPicViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_special_two, parent, false), activity);
                    break;
                case 15:
                    holder = new SpecialLiteralViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_special_literal, parent, false), activity, pageTrace);
                    break;
                case 16:
                    holder = new RankWithBackgroundViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_rank_with_background, parent, false), activity);
                    break;
                case 18:
                    holder = new FeedBigImgViewHolder(inflater.inflate(R.layout.fragment_book_store_feed_big_img, parent, false), activity);
                    break;
                case 19:
                    holder = new FeedBigBannerViewHolder(inflater.inflate(R.layout.fragment_book_store_feed_big_banner, parent, false), activity);
                    break;
                case 20:
                    holder = new FeedSmallImgViewHolder(inflater.inflate(R.layout.fragment_book_store_feed_small_img, parent, false), activity);
                    break;
                case 21:
                    holder = new FeedSmallBannerViewHolder(inflater.inflate(R.layout.fragment_book_store_feed_small_banner, parent, false), activity);
                    break;
                case 22:
                    holder = new BookStoreFeedTitle(inflater.inflate(R.layout.fragment_book_store_item_type_feed_title, parent, false), activity);
                    break;
                case 23:
                    holder = new HeaderSubTitleViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_header_5, parent, false), activity);
                    break;
                case 25:
                    holder = new TopFillViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_top_fill, parent, false), activity);
                    break;
                case 26:
                    holder = new BlockFillViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_block_fill, parent, false), activity);
                    break;
                case 27:
                    holder = new BlockFillViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_block_fill_12, parent, false), activity);
                    break;
                case 28:
                    holder = new RankBanner(inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner, parent, false), activity);
                    break;
                case 29:
                    holder = new RankBanner3D(inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner_3d, parent, false), activity);
                    break;
                case 30:
                    holder = new ClassifyTagViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_classify_tag, parent, false), activity);
                    holder.pageLevel = getPageLevel();
                    break;
                case 31:
                    holder = new RankBannerSimple(inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner_simple, parent, false), activity);
                    break;
                case 32:
                    holder = new RankBannerTabs(inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner_tabs, parent, false), activity);
                    break;
                case 33:
                    holder = new FeedRecommendViewHolder(inflater.inflate(R.layout.fragment_book_store_feed_recommend, parent, false), activity);
                    break;
                case 34:
                    holder = new RankBannerTabsLong(inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner_tabs, parent, false), activity);
                    break;
                case 35:
                    holder = new FeedTextViewHolder(inflater.inflate(R.layout.fragment_book_store_feed_text, parent, false), activity);
                    break;
                case 100:
                    holder = new BottomImgTipViewHolder(inflater.inflate(R.layout.fragment_book_store_item_img_tips, parent, false), activity);
                    break;
                case 101:
                    holder = new LoadErrorViewHolder2(inflater.inflate(R.layout.fragment_book_store_item_load_error, parent, false), activity);
                    break;
                default:
                    break;
            }
            holder.pageLevel = getPageLevel();
            return holder;
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            // Passes the recycle event on to the holder's viewRecycled hook so per-bind state in
            // the holder can be dropped.
            super.onViewRecycled(holder);
            ((BaseViewHolder) holder).viewRecycled();
        }
    }

    private SmartRefreshLayout refreshLayout = null;

    /**
     * -1 until read from the arguments, and onLazyLoad skips its page show event while it is -1.
     * After a state restore it falls back to 0 if the saved value is absent.
     */
    public int channelId = -1;

    /**
     * Prefix for every click and show trace on the page. onCreateView builds it from the argument
     * trace and channel id, and updatePreTrace can replace it.
     */
    private String pageTrace;

    /**
     * Next-page request. In pageMode 0 it loads recommend blocks when pageType is 1, otherwise
     * non-refresh scene data. Other modes load more feed and pass the current row count, which
     * includes any rows still in the list.
     */
    private void loadMore() {
        if (pageMode == 0) {
            if (pageType == 1) {
                presenter.loadRecommend(channelId + "", pageTrace, blockPrefer);
            } else {
                presenter.loadSceneData(pageType, pageTrace, false);
            }
        } else {
            presenter.loadFeed(channelId + "", false, pageTrace, renderObjects.size());
        }
    }

    /**
     * Full reload. renderObjects is not cleared here; onPageRendered clears it when the presenter
     * passes remove.
     */
    private void requestRefresh() {
        isLoading = true;

        if (pageMode == 0) {
            // Load-more stays off until a result re-enables it through setEnableLoadMore(hasMore).
            refreshLayout.setEnableLoadMore(false);
            if (pageType == 1) {
                presenter.loadChannel(channelId + "", true, true, blockPrefer, pageTrace);
            } else {
                presenter.loadSceneData(pageType, pageTrace, true);
            }
        } else {
            refreshLayout.setEnableLoadMore(true);
            presenter.loadFeed(channelId + "", true, pageTrace, renderObjects.size());
        }
    }

    private AppRefreshHeaderView refreshHeaderView;
    /**
     * Stamped in onRefresh with SystemClock.currentThreadTimeMillis; finishRefreshAfterDelay
     * measures against it on the same clock.
     */
    private long refreshStartTime;

    /**
     * Factory that also stores the hide-top and classify flags. It stores no block preference, so
     * onCreateView uses "0".
     */
    public static BookStorePageFragment newClassifyInstance(String anchor, int index, int feedRecommend, boolean needClassify) {
        BookStorePageFragment fragment = new BookStorePageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PAGE_TRACE, anchor);
        bundle.putInt(KEY_PAGE_CHANNEL_ID, index);
        bundle.putInt(KEY_FEED_PAGE, feedRecommend);
        bundle.putBoolean(KEY_HIDE_TOP, true);
        bundle.putBoolean(KEY_CLASSIFY, needClassify);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Factory whose layoutStyle becomes blockPrefer for the recommend and channel requests.
     */
    public static BookStorePageFragment newBlockPreferInstance(String anchor, int index, int feedRecommend, String layoutStyle) {
        BookStorePageFragment fragment = new BookStorePageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PAGE_TRACE, anchor);
        bundle.putInt(KEY_PAGE_CHANNEL_ID, index);
        bundle.putInt(KEY_FEED_PAGE, feedRecommend);
        bundle.putString(KEY_BLOCK_PREFER, layoutStyle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void refreshAdapterOnUi() {
        // Skips when the fragment has no activity; otherwise posts a full adapter refresh through
        // YYHandler's UI runner.
        if (getActivity() == null) return;

        YYHandler.getInstance().runOnUi(() -> {
            notifyAdapterDataChanged();
        });
    }

    // 101 is the load error footer item type
    private void removeLoadErrorObjects() {
        Iterator<BookStoreRenderObject> iterator = renderObjects.iterator();
        while (iterator.hasNext()) {
            int type = iterator.next().type;
            if (type == 101) {
                iterator.remove();
            }
        }
    }

    /**
     * Handles a failure when rows are already shown: a refresh failure shows a toast and adds no
     * footer, while a load-more failure appends one type 101 retry row. With an empty list nothing
     * is added, and updateViewState later shows the empty or no-network layout instead.
     */
    private void updateFooterState(boolean isRefresh) {
        // Clearing old footers first leaves at most one retry row, always at the end.
        removeLoadErrorObjects();
        if (renderObjects.size() > 0) {
            if (isRefresh) {
                if (getActivity() != null) {
                    YYHandler.getInstance().runOnUi(() -> {
                        showHttpErrorToast();
                    });
                }
            } else {
                BookStoreRenderObject object = new BookStoreRenderObject();
                object.type = 101;
                renderObjects.add(object);
            }
        }
    }

    /**
     * Stamped whenever the progress dialog is shown; updateViewState subtracts it to enforce the
     * dialog's minimum time.
     */
    private long lastLoadingStartTime;
    /**
     * Keys visible at the previous scan. A row logs a show event only when its key is absent here,
     * so it logs again after it leaves view and returns.
     */
    private final Map<String, BiInfo> exposedItems = new HashMap<>();

    public void setVisiblePosition(int visiblePosition) {
        this.visiblePosition = visiblePosition;
    }

    public int visiblePosition = 0;

    /**
     * The banner runs only when the fragment is neither hidden nor paused; being hidden stops it
     * whatever isPaused says.
     */
    private void updateBannerState() {
        if (bannerViewHolder == null) {
            return;
        }
        if (isHidden()) {
            bannerViewHolder.changeBannerState(false);
        } else {
            bannerViewHolder.changeBannerState(!isPaused);
        }
    }

    /**
     * Keeps the refresh header up for at least 1000 ms after refreshStartTime. With 300 ms elapsed
     * it finishes after a further 700 ms; with more than 1000 ms elapsed it finishes at once.
     */
    private void finishRefreshAfterDelay() {
        if (refreshLayout == null) return;

        final long time = SystemClock.currentThreadTimeMillis();
        long duration = time - refreshStartTime;
        long l = 1000;
        if (duration > l) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefresh((int) (l - duration));
        }

    }

    /**
     * Needs an attached activity; callers post it only after checking getActivity().
     */
    private void showHttpErrorToast() {
        ToastUtil.showToast(getActivity(), getActivity().getString(R.string.http_error), Toast.LENGTH_SHORT);
    }

    private void showNoNetLayout() {
        noNetLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Collects show events for each row between the first and last visible positions, keyed by
     * BiInfo.key, and passes them to findExposedItem. Two switches run over the view type: the
     * first adds block and section events, the second adds per-book events from each holder's
     * idList. Type 16 appears in both, so it adds a block event, a section event and one event per
     * book.
     */
    private void findVisibleItem() {
        if (layoutManager != null) {
            int min = layoutManager.findFirstVisibleItemPosition();
            int max = layoutManager.findLastVisibleItemPosition();
            Map<String, BiInfo> currentExposedItems = new HashMap<>();
            for (int i = min; i <= max; i++) {
                // Rows that have no attached holder, or whose holder has no bound render object,
                // are skipped.
                BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    if (holder.viewRenderObject != null) {
                        BookStoreRenderObject viewObject = (BookStoreRenderObject) holder.viewRenderObject;
                        int id = viewObject.id;
                        int itemViewType = holder.getItemViewType();
                        BiInfo biInfo;
                        switch (itemViewType) {
                            case 0: {
                                biInfo = new BiInfo(id, viewObject.getBlockTrace(), "33-2-1", "show", viewObject.getBlockAttr());
                                currentExposedItems.put(biInfo.key, biInfo);
                                break;
                            }
                            case 31: {
                                biInfo = new BiInfo(id, viewObject.getBlockTrace(), "33-16-2", "show", viewObject.getBlockAttr());
                                currentExposedItems.put(biInfo.key, biInfo);
                                break;
                            }
                            case 32: {
                                biInfo = new BiInfo(id, viewObject.getBlockTrace(), "33-16-1", "show", viewObject.getBlockAttr());
                                currentExposedItems.put(biInfo.key, biInfo);
                                ((RankBaseBanner) holder).findVisibleItem();
                                break;
                            }
                            case 34: {
                                biInfo = new BiInfo(id, viewObject.getBlockTrace(), "33-16-3", "show", viewObject.getBlockAttr());
                                currentExposedItems.put(biInfo.key, biInfo);
                                ((RankBaseBanner) holder).findVisibleItem();
                                break;
                            }
                            case 1: {
                                biInfo = new BiInfo(id, viewObject.getBlockTrace(), "33-2-1", "show", viewObject.getBlockAttr());
                                currentExposedItems.put(biInfo.key, biInfo);
                                // idList maps each id shown inside the row to whether it came from
                                // recommendation; a null value counts as false.
                                Set<Integer> ids = holder.idList.keySet();
                                for (Integer integer : ids) {
                                    BiInfo biInfo1 = new BiInfo(integer, viewObject.getSectionTrace(), "33-4-1", "show", viewObject.getBookAttr());
                                    Boolean isRecommend = holder.idList.get(integer);
                                    biInfo1.isFromRecommend = (Boolean.TRUE.equals(isRecommend));
                                    currentExposedItems.put(biInfo1.key, biInfo1);
                                }
                                break;
                            }
                            // Category header rows use the same realRank() choice of event id as
                            // the tab click handler.
                            case 4:
                            case 5:
                            case 6: {
                                biInfo = new BiInfo(id, viewObject.getBlockTrace(), "33-2-1", "show", viewObject.getBlockAttr());
                                currentExposedItems.put(biInfo.key, biInfo);
                                String eventId = "33-6-1";
                                if (viewObject.realRank()) {
                                    eventId = "33-7-1";
                                }
                                Set<Integer> ids = holder.idList.keySet();
                                for (Integer integer : ids) {
                                    BiInfo biInfo1 = new BiInfo(integer, viewObject.getSectionTrace(), eventId, "show", viewObject.getBookAttr());
                                    Boolean isRecommend = holder.idList.get(integer);
                                    biInfo1.isFromRecommend = (Boolean.TRUE.equals(isRecommend));
                                    currentExposedItems.put(biInfo1.key, biInfo1);
                                }
                                break;
                            }
                            case 28:
                            case 29:
                            case 30: {
                                biInfo = new BiInfo(id, viewObject.getBlockTrace(), "33-2-1", "show", viewObject.getBlockAttr());
                                currentExposedItems.put(biInfo.key, biInfo);
                                break;
                            }
                            case 13:
                            case 14:
                            case 15: {
                                biInfo = new BiInfo(id, viewObject.getBlockTrace(), "33-2-1", "show", viewObject.getBlockAttr());
                                currentExposedItems.put(biInfo.key, biInfo);
                                // Section events use mRankId, which a category tab switch
                                // rewrites, rather than the row id.
                                biInfo = new BiInfo(viewObject.mRankId, viewObject.getSectionTrace(), "33-5-1", "show", viewObject.getSectionAttr());
                                currentExposedItems.put(biInfo.key, biInfo);
                                break;
                            }
                            case 16: {
                                biInfo = new BiInfo(id, viewObject.getBlockTrace(), "33-2-1", "show", viewObject.getBlockAttr());
                                currentExposedItems.put(biInfo.key, biInfo);
                                biInfo = new BiInfo(viewObject.mRankId, viewObject.getSectionTrace(), "33-6-1", "show", viewObject.getSectionAttr());
                                currentExposedItems.put(biInfo.key, biInfo);
                                break;
                            }
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                            case 22:
                            case 33:
                            case 35: {
                                biInfo = new BiInfo(id, viewObject.getBlockTrace(), "33-2-1", "show", viewObject.getBlockAttr());
                                currentExposedItems.put(biInfo.key, biInfo);
                                biInfo = new BiInfo(id, viewObject.getSectionTrace(), "33-9-1", "show", viewObject.getSectionAttr());
                                currentExposedItems.put(biInfo.key, biInfo);
                                break;
                            }
                            default:
                                break;
                        }
                        // Second pass adds book-level events. Because the keys come from BiInfo,
                        // an entry equal to one made in the first pass overwrites it rather than
                        // duplicating it.
                        switch (itemViewType) {
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 16: {
                                biInfo = new BiInfo(id, viewObject.getBlockTrace(), "33-2-1", "show", viewObject.getBlockAttr());
                                currentExposedItems.put(biInfo.key, biInfo);
                                String eventId = "33-8-1";
                                Set<Integer> ids = holder.idList.keySet();
                                for (Integer integer : ids) {
                                    BiInfo biInfo1 = new BiInfo(integer, viewObject.getBookTrace(), eventId, "show", viewObject.getBookAttr());
                                    Boolean isRecommend = holder.idList.get(integer);
                                    biInfo1.isFromRecommend = (Boolean.TRUE.equals(isRecommend));
                                    currentExposedItems.put(biInfo1.key, biInfo1);
                                }
                                break;
                            }
                            case 13:
                            case 14: {
                                String eventId = "33-5-2";
                                Set<Integer> ids = holder.idList.keySet();
                                for (Integer integer : ids) {
                                    biInfo = new BiInfo(integer, viewObject.getBookTrace(), eventId, "show", viewObject.getBookAttr());
                                    Boolean isRecommend = holder.idList.get(integer);
                                    biInfo.isFromRecommend = (Boolean.TRUE.equals(isRecommend));
                                    currentExposedItems.put(biInfo.key, biInfo);
                                }
                                break;
                            }
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                            case 33:
                            case 35: {
                                String eventId = "33-9-2";
                                // Feed rows report their book event under mapKey rather than the
                                // row id.
                                BiInfo biInfo1 = new BiInfo(viewObject.mapKey, viewObject.getBookTrace(), eventId, "show", viewObject.getBookAttr());
                                currentExposedItems.put(biInfo1.key, biInfo1);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
            }
            findExposedItem(currentExposedItems);
        }
    }

    /**
     * Logs a show event for each current key that was absent in the previous scan, then replaces
     * the previous set with the current one. For example, previous keys {A, B} and current keys
     * {B, C} log only C and leave {B, C}. An empty trace gives the page trace alone; otherwise the
     * trace is pageTrace_trace.
     */
    private void findExposedItem(Map<String, BiInfo> currentExposedItems) {
        for (Map.Entry<String, BiInfo> item : currentExposedItems.entrySet()) {
            if (!exposedItems.containsKey(item.getKey())) {
                BiInfo biInfo = item.getValue();
                Map<String, Object> currentCommonEvent = BiStoreEngine.getInstance().buildParams(biInfo.sid, pageTrace + (TextUtils.isEmpty(biInfo.trace) ? "" : "_" + biInfo.trace), biInfo.alg);
                // Marks events for items that came from recommendation with book_store_recom "1",
                // the same extra added on click.
                if (biInfo.isFromRecommend) {
                    currentCommonEvent.put("book_store_recom", "1");
                }
                BiStoreEngine.getInstance().logEvent(biInfo.eventId, biInfo.action, currentCommonEvent);
            }
        }
        exposedItems.clear();
        exposedItems.putAll(currentExposedItems);
    }

    private void showNoContentLayout() {
        noContentLayout.setVisibility(View.VISIBLE);
    }

    private void refreshAdapterDelayed() {
        refreshAdapterOnUi();
    }

    private void onErrorUpdated() {
        updateViewState(true);
    }

    private void showTopContainer() {
        topContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after a full render. When a banner is present it switches the refresh header to loading
     * style 1 and reveals the top container.
     */
    private void refreshWithBanner(boolean haveBanner) {
        updateViewState(true);

        if (haveBanner) {
            if (refreshHeaderView != null) {
                refreshHeaderView.setLoadingStyle(1);
            }
            // updateViewState runs first on purpose: it sets delayMillis, so the top container
            // appears together with the delayed adapter refresh.
            topContainer.postDelayed(this::showTopContainer, delayMillis);
        }

    }


    private void onEmptyUpdated() {
        updateViewState(true);
    }

    private void onDataUpdated() {
        updateViewState(true);
    }

    /**
     * Sets running mode 1, logs the click, and restarts at SplashActivity in a new task, clearing
     * the current one.
     */
    private void onChangeModeClick(View view) {
        AppState.instance.setRunningMode(1);
        BiStoreEngine.getInstance().logEvent("59-1-2", "click", new HashMap<>());
        Intent intent = new Intent(getActivity(), SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Same pause/resume bookkeeping as onPause/onResume, driven by the caller's visibility.
     */
    public void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            isPaused = false;
            updateBannerState();
            if (pageMode == 1 && pageListener != null) {
                pageListener.resumeAd();
            }
        } else {
            isPaused = true;
            updateBannerState();
            if (pageMode == 1 && pageListener != null) {
                pageListener.pauseAd();
            }
        }
    }

    private void notifyAdapterDataChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Notifies the removal and also queues a full refresh. An index outside the list throws from
     * List.remove.
     */
    @SuppressLint("NotifyDataSetChanged")
    void removeItemAt(int index) {
        renderObjects.remove(index);
        adapter.notifyItemRemoved(index);
        refreshAdapterOnUi();
    }

    @Override
    public int getPageLevel() {
        // The page listener owns the level; without one every event and holder gets 0.
        return pageListener == null ? 0 : pageListener.pageLevel();
    }

    @Override
    public void onPageDataLoaded(List<BookStoreRenderObject> datas, boolean hasMore, boolean remove) {
        this.isLoading = false;
        if (getActivity() == null) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(hasMore);
        }
        // Footers are removed after appending, so a retry row left by an earlier failure does not
        // end up between pages.
        this.renderObjects.addAll(datas);
        removeLoadErrorObjects();
        YYHandler.getInstance().runOnUi(BookStorePageFragment.this::onDataUpdated);
    }

    @Override
    public void onLoadError(int errorCode, String msg, boolean isRefresh) {
        this.isLoading = false;
        if (getActivity() == null) {
            return;
        }
        updateFooterState(isRefresh);
        YYHandler.getInstance().runOnUi(BookStorePageFragment.this::onErrorUpdated);
    }

    @Override
    public void onRefreshError(int errorCode, String msg, boolean isRefresh) {
        this.isLoading = false;
        if (getActivity() == null) {
            return;
        }
        updateFooterState(isRefresh);
        YYHandler.getInstance().runOnUi(BookStorePageFragment.this::onEmptyUpdated);
    }

    public void setPageListener(BookStoreAdController pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * onDetach calls cancel on this object and onLazyLoad casts it to BookStorePagePresenter, so
     * it must be set, and of that class, before those run.
     */
    @Override
    public void setPresenter(BookStoreContract.Callback presenter) {
        this.presenter = presenter;
    }

    public void setProgressDialogController(ProgressDialogCallback progressDlgListener) {
        progressDialogController = progressDlgListener;
    }

    /**
     * Only for an empty page: hides both status layouts, stamps the start time and shows the
     * dialog. If there is no dialog controller it does nothing at all.
     */
    public void showProgressIfEmpty() {
        if (renderObjects.size() > 0) return;

        if (progressDialogController != null) {
            if (noNetLayout != null) {
                noNetLayout.setVisibility(View.GONE);
            }
            if (noContentLayout != null) {
                noContentLayout.setVisibility(View.GONE);
            }
            lastLoadingStartTime = SystemClock.currentThreadTimeMillis();
            progressDialogController.showProDialog();
        }
    }

    /**
     * Replaces the page trace prefix, only when a page trace is already set.
     */
    public void updatePreTrace(String pre) {
        if (TextUtils.isEmpty(pageTrace))
            return;
        // The new trace discards the old one: pre "home" gives "home_33". It is copied into every
        // existing render object so later clicks and show events use it.
        pageTrace = pre + "_" + "33";
        //更新所有renderObject preTrace
        for (BookStoreRenderObject renderObject : renderObjects) {
            renderObject.preTrace = pageTrace;
        }
    }

    /**
     * Always hides the progress dialog; with updateAdapter false it stops there. Otherwise it
     * hides both status layouts, finishes the refresh header and computes what remains of the
     * dialog's 500 ms minimum: loading started 200 ms ago gives 300 ms, and anything past 500 ms
     * gives 0. After that delay an empty list shows the no-network or no-content layout, and a
     * non-empty list refreshes the adapter.
     */
    public void updateViewState(boolean updateAdapter) {
        if (progressDialogController != null) {
            progressDialogController.hideProDialog();
        }

        if (!updateAdapter) return;
        noContentLayout.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.GONE);
        finishRefreshAfterDelay();
        final long minScrollDuration = 500;
        long duration = minScrollDuration - (SystemClock.currentThreadTimeMillis() - lastLoadingStartTime);
        if (duration < 0) {
            duration = 0;
        }
        delayMillis = duration;
        if (renderObjects.size() <= 0) {
            if (!Util.Network.isConnected()) {
                noNetLayout.postDelayed(this::showNoNetLayout, delayMillis);
            } else {
                noContentLayout.postDelayed(this::showNoContentLayout, delayMillis);
            }
        } else {
            // The adapter is refreshed whether or not there is a connection, so a footer row
            // added while offline is shown.
            noContentLayout.postDelayed(this::refreshAdapterDelayed, delayMillis);
            // Load-more finishes at once, not after the delay.
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    @RequiresApi(api = 23)
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // pageType follows the app's running mode at view creation, not the arguments.
        pageType = AppState.instance.getRunningMode();
        Bundle bundle = getArguments();
        if (null != bundle) {
            pageTrace = bundle.getString(KEY_PAGE_TRACE, "");
            channelId = bundle.getInt(KEY_PAGE_CHANNEL_ID);
            pageMode = bundle.getInt(KEY_FEED_PAGE);
            blockPrefer = bundle.getString(KEY_BLOCK_PREFER, "0");
            // Extends the argument trace with the channel id through buildTrace; this becomes the
            // prefix of every trace on the page.
            pageTrace = BiStoreEngine.getInstance().buildTrace(pageTrace, "33-1-1", channelId + "");
        }

        // A retained view is reused. It is detached first because a view can have only one parent,
        // and all the setup below is skipped.
        if (rootView != null) {
            ViewGroup rootViewParent = (ViewGroup) rootView.getParent();
            if (rootViewParent != null) {
                rootViewParent.removeView(rootView);
            }
            return rootView;
        }
        // Creates the presenter once per fragment instance, with this fragment as its view.
        new BookStorePagePresenter(this);

        rootView = inflater.inflate(R.layout.fragment_book_store_item, null);
        topContainer = rootView.findViewById(R.id.book_store_page_top);
        refreshLayout = rootView.findViewById(R.id.book_store_refreshLayout);
        refreshHeaderView = new AppRefreshHeaderView(getActivity(), 0);
        refreshLayout.setRefreshHeader(refreshHeaderView);
        // With auto load-more on, reaching the bottom calls onLoadMore and so loadMore without a
        // pull gesture.
        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The stamp must come before requestRefresh, so finishRefreshAfterDelay can
                // measure the header's minimum time.
                refreshStartTime = SystemClock.currentThreadTimeMillis();
                requestRefresh();
            }
        });

        noContentLayout = rootView.findViewById(R.id.view_no_content_layout);
        noNetLayout = rootView.findViewById(R.id.view_no_net_layout);

        // Tapping the empty or no-network layout hides it, shows the dialog with a fresh start
        // time and requests a full reload.
        noContentLayout.setOnClickListener(v -> {
            noContentLayout.setVisibility(View.GONE);
            if (progressDialogController != null) {
                lastLoadingStartTime = SystemClock.currentThreadTimeMillis();
                progressDialogController.showProDialog();
            }

            requestRefresh();
        });

        noNetLayout.setOnClickListener(v -> {
            noNetLayout.setVisibility(View.GONE);
            if (progressDialogController != null) {
                lastLoadingStartTime = SystemClock.currentThreadTimeMillis();
                progressDialogController.showProDialog();
            }

            requestRefresh();
        });

        recyclerView = rootView.findViewById(R.id.book_store_item_recyclerview);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new BookStoreDecoration(getContext()));
        // Turning off change animations lets the range change from a category tab switch rebind
        // rows in place without a cross-fade.
        if (recyclerView.getItemAnimator() != null) {
            ((androidx.recyclerview.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each time scrolling stops, exposure is recomputed for the rows now visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    findVisibleItem();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!hasScrolled) {
                    hasScrolled = true;
                    findVisibleItem();
                }
            }
        });

        adapter = new BookStoreAdapter();
        recyclerView.setAdapter(adapter);
        // Running mode 2 shows a button that switches the app to mode 1 through onChangeModeClick;
        // other modes hide it.
        if (AppState.instance.getRunningMode() == 2) {
            rootView.findViewById(R.id.tv_change_mode_btn).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tv_change_mode_btn).setOnClickListener(v -> {
                onChangeModeClick(v);
            });
        } else {
            rootView.findViewById(R.id.tv_change_mode_btn).setVisibility(View.GONE);
        }


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the presenter's pending work when the fragment leaves its activity.
        presenter.cancel();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing the fragment re-evaluates whether the banner should run.
        updateBannerState();
    }

    @Override
    protected void onLazyLoad() {
        if (channelId != -1) {
            HashMap<String, String> extra = new HashMap<>();
            extra.put("plv", String.valueOf(getPageLevel()));
            BiStoreEngine.getInstance().logEvent("33-1-1", "show", BiStoreEngine.getInstance().buildParamsWithArgs(channelId, "33", extra));
        }
        if (renderObjects.size() > 0) {
            return;
        }
        if (null != pageListener) {
            List<?> pageData = pageListener.pageData(channelId);
            if (pageData != null && new ArrayList<>(pageData).size() > 0) {
                ((BookStorePagePresenter) presenter).buildRenderList(pageListener.pageData(channelId), pageTrace, true);
                return;
            }
        }
        requestRefresh();
    }

    @Override
    public void onPause() {
        // The paused flag and banner state are updated after the superclass call; ads pause only
        // in pageMode 1.
        super.onPause();
        isPaused = true;
        updateBannerState();
        if (pageMode == 1 && pageListener != null) {
            pageListener.pauseAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        updateBannerState();
        if (pageMode == 1 && pageListener != null) {
            pageListener.resumeAd();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the channel id is saved; the trace and mode come from the arguments again in
        // onCreateView.
        outState.putInt(KEY_PAGE_CHANNEL_ID, channelId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key restores 0 rather than the -1 used before arguments are read.
            channelId = savedInstanceState.getInt(KEY_PAGE_CHANNEL_ID, 0);
        }
    }

    /**
     * Ignored while a full refresh is running. Otherwise it scrolls to the top and starts the
     * layout's auto refresh, which reaches requestRefresh through the onRefresh listener.
     */
    public void refreshPageItemFragment() {
        if (isLoading) return;

        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Same pause/resume handling as onVisibilityChanged, driven by the pager's user-visible hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isPaused = false;
            updateBannerState();
            if (pageMode == 1 && pageListener != null) {
                pageListener.resumeAd();
            }
        } else {
            isPaused = true;
            updateBannerState();
            if (pageMode == 1 && pageListener != null) {
                pageListener.pauseAd();
            }
        }

    }

    @Override
    public void onPageRendered(List<BookStoreRenderObject> datas, boolean hasBanner, boolean hasMore, boolean remove, boolean isCache) {
        this.isLoading = false;
        if (getActivity() == null) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(hasMore);
        }
        if (remove) {
            exposedItems.clear();
            renderObjects.clear();
        }
        // New rows are appended and footers stripped before refreshWithBanner posts the delayed
        // redraw on the UI thread.
        renderObjects.addAll(datas);
        removeLoadErrorObjects();
        YYHandler.getInstance().runOnUi(() -> {
            refreshWithBanner(hasBanner);
        });

    }


}

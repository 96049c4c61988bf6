/*
 * Shows a paged, pull-to-refresh feed for one channel in a RecyclerView, under a top group that
 * hides after a countdown. refresh() and loadMore() ask the presenter for a page, and its answers
 * come back through onFeedLoaded or onFetchFinished. Both callbacks are run through
 * YYHandler.runOnUi and end up in handleFeed or finishFetch. handleFeed stores the next page
 * cursor from the response, and renderFeed turns the block's items into BookStoreRenderObject
 * rows. applyRenderObjects then swaps those rows into renderObjects, or appends them, and the
 * inner adapter reads that list directly. The isRefreshing and isLoadingMore flags block a second
 * request of the same kind while one is pending, and reportExposure logs show events for rows that
 * newly come into view.
 */
package com.evveza.adreader.ui.feedpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.BiInfo;
import com.evveza.adreader.bean.bookstore.BookStoreHeaderOnlyText;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.service.api.BookStoreApi;
import com.evveza.adreader.ui.main.bookstore.model.BookInfo2;
import com.evveza.adreader.ui.main.bookstore.model.RankBlock;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BlockFillViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BookStoreFeedTitle;
import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;
import com.evveza.adreader.viewHolder.bookStore.BottomImgTipViewHolder;
import com.evveza.adreader.viewHolder.bookStore.FeedBigBannerViewHolder;
import com.evveza.adreader.viewHolder.bookStore.FeedBigImgViewHolder;
import com.evveza.adreader.viewHolder.bookStore.FeedRecommendViewHolder;
import com.evveza.adreader.viewHolder.bookStore.FeedSmallBannerViewHolder;
import com.evveza.adreader.viewHolder.bookStore.FeedSmallImgViewHolder;
import com.evveza.adreader.viewHolder.bookStore.FeedTextViewHolder;
import com.evveza.adreader.viewHolder.bookStore.RankSingleLineBigHaveColorViewHolder;
import com.evveza.adreader.viewHolder.bookStore.TopFillViewHolder;
import com.evveza.adreader.ui.main.rankList.viewholder.LoadErrorViewHolder2;
import com.evveza.common.YYHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FeedPageActivity extends BaseActivity implements FeedContract.FeedView {

    /**
     * Bundle keys written by launch and read back in onCreate.
     */
    private static final String KEY_CHANNEL_ID = "key_channel_id";
    private static final String KEY_CLOSE_TIME = "key_close_time";
    private static final String KEY_AWARD_TIME = "key_award_time";
    private static final String KEY_TRACE = "key_trace";

    private FeedContract.FeedPresenter presenter;
    private LinearLayoutManager layoutManager;

    private RecyclerView recyclerView;
    /**
     * View types the adapter switches on; recommend and text rows use the literal types 33 and 35
     * instead of a named constant.
     */
    private final int VIEW_TYPE_BIG_IMG = 1;
    private final int VIEW_TYPE_SMALL_IMG = 2;
    private final int VIEW_TYPE_FEED_TITLE = 3;

    private final int VIEW_TYPE_TOP_FILL = 4;
    private final int VIEW_TYPE_BLOCK_FILL = 5;
    private final int VIEW_TYPE_RESERVED_6 = 6;
    private final int VIEW_TYPE_RESERVED_7 = 7;
    private final int VIEW_TYPE_RESERVED_8 = 8;
    private final int VIEW_TYPE_BOTTOM_TIP = 100;
    private final int VIEW_TYPE_LOAD_ERROR = 101;

    /**
     * The adapter's count, view types and bound rows all come from this list, so every change to
     * it must be followed by a notify call.
     */
    private final List<BookStoreRenderObject> renderObjects = new ArrayList<>();
    final List<BookStoreRenderObject> bufferObjects = new ArrayList<>();
    private int requestCount = 0;
    private int lastRequestIndex = 0;
    private int lastPosition = 0;
    private int retryCount = 0;
    private boolean isInitialized = false;
    private boolean hasMore = false;
    private boolean isBusy = false;
    private FeedAdapter adapter = null;
    private boolean isLoadingMore = false;
    private boolean isRefreshing = false;

    private SmartRefreshLayout refreshLayout = null;
    private TextView noContentError;
    private RelativeLayout noContentLayout;

    /**
     * Used only when the intent carries no extras; when extras exist but lack the key, getString's
     * default makes the channel empty instead.
     */
    private String channelId = "23";
    /**
     * Prefix joined in front of every trace sent with show and click events.
     */
    private String trace;
    /**
     * Seconds left before the top group hides; one is subtracted per handler tick while not
     * paused.
     */
    private int closeCountdown = 0;
    private int awardTime = 0;
    private ViewGroup topGroup;

    /**
     * Set in onPause and cleared in onResume; a tick that fires while paused is dropped without
     * rescheduling, so onResume has to restart the countdown.
     */
    private boolean isPaused = false;
    /**
     * Running 1-based index of recommend (style 4) items across pages; refresh resets it to 0, so
     * the first recommend item after a refresh gets 1.
     */
    private int feedPosition = 0;
    /**
     * Style of the last item rendered, kept across pages so the first item of an appended page is
     * compared with the previous page's last item; refresh does not reset it.
     */
    private int lastFeedType = -1;

    /**
     * Lets the first onScrolled callback report exposure once; after that, reports wait for
     * scrolling to go idle.
     */
    private boolean hasScrolled = false;
    /**
     * Paging cursor sent with each request, where pageOffset travels in fetchFeed's rankId
     * argument; refresh resets it to page 1 and offset 0, and handleFeed replaces it with each
     * response's page and id.
     */
    private int pageNumber = 1;
    private int pageOffset = 0;
    /**
     * Sent as the no argument of fetchFeed on both refresh and load-more.
     */
    private final int PAGE_SIZE = 20;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity. Each message 0 subtracts one second and queues the next tick a second later,
     * until the count reaches 0 and the top group is hidden. Example: a close time of 3 ticks down
     * to 2, then 1, then 0, and the group is hidden about three seconds after updateCountdown.
     */
    @SuppressLint("HandlerLeak")
    private final Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (!isPaused) {
                    closeCountdown--;
                    if (closeCountdown <= 0) {
                        countdownHandler.removeCallbacksAndMessages(null);
                        topGroup.setVisibility(View.GONE);
                    } else
                        countdownHandler.sendEmptyMessageDelayed(0, 1000L);
                }
            }
        }
    };

    /**
     * Called once from onCreate after the extras are read. A close time of zero or less hides the
     * top group at once; otherwise the group is shown and the first one-second tick is queued.
     */
    private void updateCountdown() {
        if (closeCountdown <= 0) {
            topGroup.setVisibility(View.GONE);
        } else {
            topGroup.setVisibility(View.VISIBLE);
            countdownHandler.sendEmptyMessageDelayed(0, 1000L);
        }
    }

    /**
     * Starts this activity with its channel, the close countdown in seconds, the award time and
     * the trace prefix packed as extras under the keys above.
     */
    public static void launch(Activity activity, String channelId, int closeTime, int awardTime, String preTrace) {
        Intent intent = new Intent(activity, FeedPageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CHANNEL_ID, channelId);
        bundle.putInt(KEY_CLOSE_TIME, closeTime);
        bundle.putInt(KEY_AWARD_TIME, awardTime);
        bundle.putString(KEY_TRACE, preTrace);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Adds one load-error row at the end after a failed load-more. It is skipped when the list is
     * empty and when the last row already is one, so repeated failures don't stack retry rows;
     * tapping that row calls loadMore through the adapter's click handler.
     */
    private void appendLoadErrorItem() {
        if (renderObjects.size() > 0) {
            if (renderObjects.get(renderObjects.size() - 1).type != VIEW_TYPE_LOAD_ERROR) {
                BookStoreRenderObject loadError = new BookStoreRenderObject();
                loadError.type = VIEW_TYPE_LOAD_ERROR;
                renderObjects.add(loadError);
            }
        }
    }

    /**
     * Put at the head of the list on every non-append render; its map holds an empty list under
     * key 0, matching mapKey.
     */
    private void addTopFill(List<BookStoreRenderObject> adapterList) {
        BookStoreRenderObject fill = new BookStoreRenderObject();
        fill.type = VIEW_TYPE_TOP_FILL;
        fill.mapKey = 0;
        fill.map.put(0, new ArrayList<>());
        adapterList.add(fill);
    }

    /**
     * Builds rows for one response block in a fresh list and leaves renderObjects untouched here.
     * A refresh starts with a top fill, then a title row, then one row per item. When the block
     * has no list and rows are already on screen, it adds a bottom tip row instead and turns off
     * load-more until refresh turns it back on.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void renderFeed(final RankBlock feedBean, final boolean append) {
        final List<BookStoreRenderObject> adapterList = new ArrayList<>();
        try {
            String preSid = "";
            // Section trace shared by the title and every item of this block, built from an empty
            // sid and the block id.
            String preTrace = BiStoreEngine.getInstance().buildTrace(preSid, "48-1-1", "" + feedBean.id);
            String preBlockAttr = BiStoreEngine.getInstance().getTypeParam(feedBean.type);
            if (!append) {
                addTopFill(adapterList);
            }
            if (feedBean.list != null) {
                int count = 0;
                // An empty displayName skips the header and leaves count at 0, which changes how
                // the first recommend or text item sets sectionTop. A null displayName is not
                // equal to the empty string, so it still produces a header.
                if (!"".equals(feedBean.displayName)) {
                    BookStoreHeaderOnlyText header = new BookStoreHeaderOnlyText();
                    header.setId(feedBean.id);
                    header.setDisplayName(feedBean.displayName);
                    header.setSubTitle("");
                    header.setHdMoreId(feedBean.id);
                    BookStoreRenderObject headerObject = new BookStoreRenderObject();
                    headerObject.type = VIEW_TYPE_FEED_TITLE;
                    headerObject.id = feedBean.id;
                    headerObject.mapKey = feedBean.id;
                    headerObject.mRankId = feedBean.id;
                    headerObject.addBlockTrace(feedBean.id, "");
                    headerObject.addSectionTrace(feedBean.id, preTrace);
                    headerObject.addRealRank(feedBean.id, false);
                    headerObject.addBlockAttr(feedBean.id, preBlockAttr);
                    headerObject.map.put(feedBean.id, Collections.singletonList(header));
                    adapterList.add(headerObject);
                    count++;
                }
                // Maps item.style to a row type: 1 is a big image, 4 is a recommend row (type 33)
                // with a running position, 5 is a text row (type 35), and any other style is a
                // small image.
                for (int i = 0; i < feedBean.list.size(); i++) {
                    RankBlock.RankItem item = feedBean.list.get(i);
                    BookStoreRenderObject object = new BookStoreRenderObject();
                    int style = item.style;
                    if (style == 1) {
                        object.type = VIEW_TYPE_BIG_IMG;
                        // an item following a recommend (4) or text (5) item starts a new section
                        if (lastFeedType == 4 || lastFeedType == 5) {
                            object.sectionTop = true;
                        }
                    } else if (style == 4) {
                        feedPosition++;
                        object.type = 33;
                        object.position = feedPosition;
                        // Operator precedence makes this i != 0 || (count == 0 && append). Every
                        // recommend or text item except the block's first starts a section, and
                        // the first does so only on an appended page without a header. Example:
                        // the first item of a refresh gives false; the first item of an appended
                        // page with no header gives true.
                        object.sectionTop = i != 0 || count == 0 && append;
                    } else if (style == 5) {
                        object.type = 35;
                        object.sectionTop = i != 0 || count == 0 && append;
                    } else {
                        object.type = VIEW_TYPE_SMALL_IMG;
                        if (lastFeedType == 4 || lastFeedType == 5) {
                            object.sectionTop = true;
                        }
                    }
                    // Recorded after the row type is chosen, so the checks above always see the
                    // previous item, even when it was the last item of an earlier page.
                    lastFeedType = style;
                    object.feedBlockId = 0;

                    object.id = feedBean.id;
                    object.feedModuleId = object.id;

                    // The item id keys every trace, rank and attribute lookup for this row.
                    // object.id keeps the block id, which reportExposure uses for block and
                    // section events.
                    int feedId = item.id;
                    object.mapKey = feedId;
                    object.mRankId = feedId;
                    object.addBlockTrace(feedId, "");

                    object.addSectionTrace(feedId, preTrace);

                    // Built from preTrace and the block id, not the item id, so every item in one
                    // block gets the same book trace.
                    String bookTrace = BiStoreEngine.getInstance().buildTrace(preTrace, "33-1-3", "" + feedBean.id);
                    object.addBookTrace(feedId, bookTrace);
                    object.addRealRank(feedId, false);
                    object.addBlockAttr(feedId, preBlockAttr);
                    object.map.put(feedId, Collections.singletonList(item));
                    adapterList.add(object);
                }
            } else if (renderObjects.size() > 0) {
                BookStoreRenderObject loadError = new BookStoreRenderObject();
                loadError.type = VIEW_TYPE_BOTTOM_TIP;
                loadError.mapKey = 0;
                loadError.map.put(0, new ArrayList<>());
                adapterList.add(loadError);
                refreshLayout.setEnableLoadMore(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The rows are posted even after an exception, so the top fill and any rows built before
        // the failure still reach the screen.
        YYHandler.getInstance().runOnUi(() -> {
            applyRenderObjects(append, adapterList);
        });
    }

    /**
     * Collects show events for rows between the first and last visible positions. It logs only
     * those whose BiInfo key was not collected in the previous pass, then replaces exposedInfos
     * with this pass's set. A row that stays on screen across two idle states is logged once,
     * while one that scrolls out and back in is logged again.
     */
    private void reportExposure() {
        if (layoutManager != null) {
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            Map<String, BiInfo> infos = new HashMap<>();
            Map<Integer, Integer> types = new HashMap<>();
            for (int position = first; position <= last; position++) {
                BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder != null) {
                    BookStoreRenderObject object = (BookStoreRenderObject) viewHolder.viewRenderObject;
                    int id = object.id;
                    int type = viewHolder.getItemViewType();
                    // Block and section events come from the first visible row of each view type
                    // only. Several visible rows of one type therefore add a single pair, carrying
                    // that first row's block id.
                    if (!types.containsKey(type)) {
                        types.put(type, id);
                        if (type == VIEW_TYPE_FEED_TITLE || type == VIEW_TYPE_BIG_IMG || type == 33 || type == 35 || type == VIEW_TYPE_SMALL_IMG) {
                            {
                                BiInfo biInfo = new BiInfo(id, object.getBlockTrace(), "48-1-1", "show", object.getBlockAttr());
                                infos.put(biInfo.key, biInfo);
                            }
                            {
                                BiInfo biInfo = new BiInfo(id, object.getSectionTrace(), "33-1-2", "show", object.getSectionAttr());
                                infos.put(biInfo.key, biInfo);
                            }
                        }
                    }
                    // A book event is added for every visible item row, keyed by the item id held
                    // in mapKey.
                    if (type == VIEW_TYPE_BIG_IMG || type == 33 || type == 35 || type == VIEW_TYPE_SMALL_IMG) {
                        BiInfo biInfo = new BiInfo(object.mapKey, object.getBookTrace(), "33-1-4", "show", object.getBookAttr());
                        infos.put(biInfo.key, biInfo);
                    }
                }
            }
            // only report what was not already visible in the previous pass
            for (Map.Entry<String, BiInfo> bookEntry : infos.entrySet()) {
                if (!this.exposedInfos.containsKey(bookEntry.getKey())) {
                    BiInfo store = bookEntry.getValue();
                    BiStoreEngine.getInstance().logEvent(store.eventId, store.action,
                            BiStoreEngine.getInstance().buildParams(store.sid, trace + store.trace, store.alg));
                }
            }
            exposedInfos.clear();
            exposedInfos.putAll(infos);
        }
    }

    /**
     * Events collected in the last exposure pass, keyed by BiInfo key; reportExposure uses them to
     * skip repeats.
     */
    private final Map<String, BiInfo> exposedInfos = new HashMap<>();

    /**
     * Keeps no copy of the data: the count and rows are read from renderObjects, and each row's
     * type field picks the holder built in onCreateViewHolder.
     */
    public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return renderObjects.size();
        }

        @Override
        public int getItemViewType(int position) {
            int type;
            if (position < renderObjects.size()) {
                type = renderObjects.get(position).type;
            } else
                type = -1;
            return type;
        }

        /**
         * Each holder is cast to BaseViewHolder and given its row plus a listener. A click on the
         * load-error row retries loadMore; a click on any feed item holder opens the item and logs
         * a click with the row's book trace.
         */
        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            ((BaseViewHolder) holder).renderView(renderObjects.get(position), new BaseViewHolder.BookStoreViewHolderListener() {
                @Override
                public void onClickListener(Object object, String extras, Object... data) {
                    // The row the holder was last rendered with, used here for its book trace.
                    BookStoreRenderObject parent = (BookStoreRenderObject) ((BaseViewHolder) holder).viewRenderObject;
                    if (holder instanceof LoadErrorViewHolder2) {
                        loadMore();
                    } else if (holder instanceof FeedBigImgViewHolder || holder instanceof FeedBigBannerViewHolder || holder instanceof FeedSmallImgViewHolder || holder instanceof FeedSmallBannerViewHolder || holder instanceof FeedRecommendViewHolder || holder instanceof FeedTextViewHolder) {
                        RankBlock.RankItem item = (RankBlock.RankItem) object;
                        // Expects data[0] to be the block trace and data[1] the block type, both
                        // as strings.
                        String blockTrace = (String) data[0];
                        String blockType = (String) data[1];
                        BookStoreApi.instance().onFeedViewClick(FeedPageActivity.this, "" + item.id, blockType, "" + channelId, blockTrace, null, null);
                        BiStoreEngine.getInstance().logEvent("33-1-4", "click",
                                BiStoreEngine.getInstance().buildParams(item.id, trace + parent.getBookTrace(), ""));
                        // The opened item gets the trace prefix, the row's book trace and the item
                        // id chained into one trace.
                        String bookTrace = trace + BiStoreEngine.getInstance().buildTrace(parent.getBookTrace(), "33-1-4", "" + item.id);
                        AppHelper.openFeedItem(FeedPageActivity.this, item.jumpUrl, item.bookName, bookTrace, item.imageUrl);
                    }
                }

                @Override
                public void onLongClick(Object object, String extras, Object... data) {

                }

                @Override
                public void onReadBtnClickListener(Object object, String extras, Object... data) {
                    if (holder instanceof RankSingleLineBigHaveColorViewHolder) {
                        BookInfo2 info = (BookInfo2) object;
                        AppHelper.startReadBook(FeedPageActivity.this, false, info.id, 0, extras);
                    }
                }

                @Override
                public void renderBannerCallback(String pic) {

                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh = null;
            final LayoutInflater inflater = LayoutInflater.from(FeedPageActivity.this);
            // Types 33 and 35 are the recommend and text rows that renderFeed creates for styles 4
            // and 5; a type not listed here leaves vh null.
            switch (viewType) {
                case VIEW_TYPE_BIG_IMG:
                    vh = new FeedBigImgViewHolder(inflater.inflate(R.layout.fragment_book_store_feed_big_img, parent, false), FeedPageActivity.this);
                    break;
                case VIEW_TYPE_SMALL_IMG:
                    vh = new FeedSmallImgViewHolder(inflater.inflate(R.layout.fragment_book_store_feed_small_img, parent, false), FeedPageActivity.this);
                    break;
                case VIEW_TYPE_FEED_TITLE:
                    vh = new BookStoreFeedTitle(inflater.inflate(R.layout.fragment_book_store_item_type_feed_title, parent, false), FeedPageActivity.this);
                    break;
                case VIEW_TYPE_TOP_FILL:
                    vh = new TopFillViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_top_fill, parent, false), FeedPageActivity.this);
                    break;
                case VIEW_TYPE_BLOCK_FILL:
                    vh = new BlockFillViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_block_fill, parent, false), FeedPageActivity.this);
                    break;
                case 33:
                    vh = new FeedRecommendViewHolder(inflater.inflate(R.layout.fragment_book_store_feed_recommend, parent, false), FeedPageActivity.this);
                    break;
                case 35:
                    vh = new FeedTextViewHolder(inflater.inflate(R.layout.fragment_book_store_feed_text, parent, false), FeedPageActivity.this);
                    break;
                case VIEW_TYPE_BOTTOM_TIP:
                    vh = new BottomImgTipViewHolder(inflater.inflate(R.layout.fragment_book_store_item_img_tips, parent, false), FeedPageActivity.this);
                    break;
                case VIEW_TYPE_LOAD_ERROR:
                    vh = new LoadErrorViewHolder2(inflater.inflate(R.layout.fragment_book_store_item_load_error, parent, false), FeedPageActivity.this);
                    break;
            }
            return vh;
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            ((BaseViewHolder) holder).viewRecycled();
        }
    }

    /**
     * Restarts paging from page 1, offset 0 and recommend position 0. It hides the empty view and
     * turns load-more back on, in case a bottom tip had turned it off. It returns at once while a
     * refresh is pending; handleFeed or finishFetch clears isRefreshing when the presenter
     * answers.
     */
    private void refresh() {
        if (isRefreshing) {
            return;
        }
        noContentLayout.setVisibility(View.GONE);
        // Restores the default empty-state text before the new request.
        noContentError.setText(R.string.error_no_content);
        refreshLayout.setEnableLoadMore(true);
        isRefreshing = true;
        pageNumber = 1;
        pageOffset = 0;
        feedPosition = 0;
        presenter.fetchFeed(channelId, pageNumber + "", PAGE_SIZE + "", pageOffset + "", false);
    }

    /**
     * Asks for the next page using the cursor the last response left in pageNumber and pageOffset.
     * It is ignored while a load-more is pending, which also covers repeated taps on the retry
     * row.
     */
    private void loadMore() {
        if (isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        presenter.fetchFeed(channelId, pageNumber + "", PAGE_SIZE + "", pageOffset + "", true);
    }

    /**
     * Replaces the list on refresh and appends on load-more, then redraws everything with
     * notifyDataSetChanged. Because renderFeed puts a top fill first on a refresh that builds
     * normally, a refresh render leaves at least one row and keeps the empty view hidden.
     */
    private void applyRenderObjects(boolean append, List<BookStoreRenderObject> anyway) {
        if (!append) {
            clearRenderObjects();
        }
        renderObjects.addAll(anyway);
        adapter.notifyDataSetChanged();
        if (renderObjects.size() > 0) {
            noContentLayout.setVisibility(View.GONE);
        } else {
            noContentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports the load to the refresh layout as unsuccessful. A failed load-more adds a retry row
     * at the end. A failed refresh keeps the old rows and shows the empty view only when there are
     * none.
     */
    private void finishFetch(boolean append) {
        if (append) {
            refreshLayout.finishLoadMore(false);
            appendLoadErrorItem();
            adapter.notifyDataSetChanged();
            isLoadingMore = false;
        } else {
            refreshLayout.finishRefresh(false);
            if (renderObjects.size() <= 0) {
                noContentLayout.setVisibility(View.VISIBLE);
            }
            isRefreshing = false;
        }
    }

    /**
     * Ends the spinner and clears the pending flag before rendering; on load-more it also drops
     * retry rows left by an earlier failure. The response's page and id become the cursor for the
     * next loadMore, and a null block only ends the spinner, leaving the cursor as it was.
     */
    private void handleFeed(boolean append, RankBlock anyway) {
        if (append) {
            refreshLayout.finishLoadMore();
            removeLoadErrorItems();
            adapter.notifyDataSetChanged();
            isLoadingMore = false;
        } else {
            refreshLayout.finishRefresh();
            noContentLayout.setVisibility(View.GONE);
            refreshLayout.finishRefresh();
            isRefreshing = false;
        }
        if (anyway != null) {
            // Example: a response with page 3 and id 120 makes the next loadMore send page "3" and
            // rankId "120".
            pageNumber = anyway.page;
            pageOffset = anyway.id;
            renderFeed(anyway, append);
        }
    }

    /**
     * Tapping the empty view starts the refresh layout's own refresh, which calls onRefresh and so
     * refresh().
     */
    private void onRetryClick(View ignored) {
        refreshLayout.autoRefresh();
    }

    /**
     * Uses the iterator's remove, so every load-error row is dropped in one walk without skipping
     * elements.
     */
    private void removeLoadErrorItems() {
        List<BookStoreRenderObject> list = renderObjects;
        Iterator<BookStoreRenderObject> iter = list.iterator();
        while (iter.hasNext()) {
            BookStoreRenderObject object = iter.next();
            if (object.type == VIEW_TYPE_LOAD_ERROR) {
                iter.remove();
            }
        }
    }

    @Override
    public void setPresenter(FeedContract.FeedPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Both presenter callbacks are passed to runOnUi before any view or renderObjects change.
     */
    @Override
    public void onFetchFinished(boolean append) {
        YYHandler.getInstance().runOnUi(() -> finishFetch(append));
    }

    @Override
    public void onFeedLoaded(RankBlock anyway, boolean append) {
        YYHandler.getInstance().runOnUi(() -> handleFeed(append, anyway));
    }

    /**
     * Only empties the list; the caller must notify the adapter, which applyRenderObjects does
     * right after.
     */
    public void clearRenderObjects() {
        renderObjects.clear();
    }

    /**
     * Steps run in order: extras are read before updateCountdown and refresh use them. The refresh
     * layout, empty view and adapter are all set up before the closing refresh(), because
     * handleFeed and finishFetch use each of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_feed_page);
        new FeedPagePresenter(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When extras exist, missing keys fall back to an empty channel, a 0-second countdown,
            // 0 award time and an empty trace.
            channelId = bundle.getString(KEY_CHANNEL_ID, "");
            closeCountdown = bundle.getInt(KEY_CLOSE_TIME, 0);
            awardTime = bundle.getInt(KEY_AWARD_TIME, 0);
            trace = bundle.getString(KEY_TRACE, "");
        }

        // Logs one page show event per creation, with an empty parameter map.
        BiStoreEngine.getInstance().logEvent("48-1-5", "show", new HashMap<>());

        topGroup = findViewById(R.id.activity_feed_page_top_group);
        updateCountdown();
        refreshLayout = findViewById(R.id.activity_feed_page_refreshLayout);
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(this));
        // With auto load-more, the layout calls onLoadMore when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        noContentLayout = findViewById(R.id.view_no_content_layout);
        noContentError = findViewById(R.id.view_no_content_error);
        noContentLayout.setOnClickListener(this::onRetryClick);
        clearRenderObjects();
        recyclerView = findViewById(R.id.activity_feed_page_item_recyclerview);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(FeedPageActivity.this);

        recyclerView.setLayoutManager(layoutManager);
        // Without change animations, item change notifications rebind rows in place without a
        // cross-fade.
        if (recyclerView.getItemAnimator() != null)
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Exposure is reported on the first onScrolled callback, which RecyclerView also sends
        // after a layout changes the visible range, and then each time scrolling comes to rest.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!hasScrolled) {
                    hasScrolled = true;
                    reportExposure();
                }
            }
        });
        adapter = new FeedAdapter();
        recyclerView.setAdapter(adapter);
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The queued tick is not removed here; when it fires while paused, it is consumed without
        // queuing another.
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // Restarts ticking only when time remains and no tick is queued, so a tick still pending
        // after a short pause is not doubled.
        if (closeCountdown > 0 && !countdownHandler.hasMessages(0)) {
            countdownHandler.sendEmptyMessageDelayed(0, 1000L);
        }
    }

    /**
     * Removes the row at position and redraws; a position outside the list makes remove throw
     * IndexOutOfBoundsException.
     */
    @SuppressLint("NotifyDataSetChanged")
    void removeItem(int position) {
        renderObjects.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Without a super call, pressing back does not finish this activity.
     */
    @Override
    public void onBackPressed() {

    }
}

/*
 * Shows one book-store ranking as a scrolling grid. It reads the rank id, title and trace from its
 * launch intent and requests the rank tree through BookStoreApi. Each child section is flattened
 * into BookStoreRenderObject rows, and the inner adapter picks a view holder and a column span for
 * each row type. Data flows from getRankList to onResponse, analysisJsonData and refreshAdapter,
 * with view work posted through YYHandler.runOnUi. The renderObjects list backs the adapter and
 * also decides whether a failed or empty reply shows an error view. Scrolling drives
 * reportExposedItems, and pull-to-refresh reruns the same request, guarded by the requesting flag.
 */
package com.evveza.adreader.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.BiInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.bookstore.BookStoreHeaderOnlyText;
import com.evveza.adreader.bean.bookstore.BookStoreRankNativeBean;
import com.evveza.adreader.bean.bookstore.BookStoreRankNativeListBean;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.service.api.BookStoreApi;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;
import com.evveza.adreader.viewHolder.bookStore.BottomTipsViewHolder;
import com.evveza.adreader.viewHolder.bookStoreRank.HeaderOnlyTitleViewHolder;
import com.evveza.adreader.viewHolder.bookStoreRank.RankLineFourViewHolder;
import com.evveza.adreader.viewHolder.bookStoreRank.RankLineThreeViewHolder;
import com.evveza.adreader.viewHolder.bookStoreRank.RankSingleLineBigHaveColorViewHolder;
import com.evveza.adreader.viewHolder.bookStoreRank.RankSingleLineBigNoColorViewHolder;
import com.evveza.adreader.viewHolder.bookStoreRank.RankWithBackgroundViewHolder;
import com.evveza.common.YYHandler;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Screen for a single rank page; it is opened through startBookStoreRankActivity, which fills the
 * three intent extras that onCreate reads.
 */
public class BookStoreRankListActivity extends BaseActivity {

    private Activity activity;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private View noNetView;
    private View noContentView;
    private ImageView loadingImage;
    private FrameLayout loadingRoot;

    private SmartRefreshLayout refreshLayout;


    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder,
     * getSpanSize and reportExposedItems, so each value must stay distinct from the others and
     * from typeBottomTips.
     */
    private final int typeHeaderTitle = 3; //标头
    private final int typeLineThree = 8; // 每行3本
    private final int typeLineFour = 9; // 每行4本
    private final int typeSingleLineBigColor = 11; // 整行显示
    private final int typeSingleLineBigNoColor = 12; // 整行显示
    private final int typeWithBackground = 16; // 带背景图



    /**
     * Style codes compared against childrenBean.getStyle(); styles 2 and 3 are dropped in
     * analysisJsonData, and getItemTypeForRank maps the rest to view types, with styles 7 and 8
     * giving the first book a different type from the books after it.
     */
    final int rankStyle1 = 1;
    final int rankStyle2 = 2;
    final int rankStyle3 = 3;
    final int rankStyle4 = 4;
    final int rankStyle5 = 5;
    final int rankStyle6 = 6;
    final int rankStyle7 = 7; //首先样式4，后面样式5
    final int rankStyle8 = 8; //首先样式4，后面样式6

    /**
     * Footer row type, appended by analysisJsonData only when at least one other row was built.
     */
    private final int typeBottomTips = 100;  // 底部提示文字

    private String rankId;
    private String trace;

    /**
     * Start times from SystemClock.currentThreadTimeMillis, used to keep the loading view up at
     * least 500 ms and the refresh header at least 1000 ms.
     */
    private long loadingStartTime;
    private long refreshStartTime;

    /**
     * Replaced by a new instance on every refreshAdapter call, so other code should not keep a
     * reference to an old adapter.
     */
    private RankListRecyclerViewAdapter adapter = null;
    /**
     * Backing list for the adapter; it is only changed on the UI thread in refreshAdapter, and its
     * size tells failureUi and emptyUi whether anything is already on screen.
     */
    private final List<BookStoreRenderObject> renderObjects = new ArrayList<>();
    /**
     * Set while a rank request is in flight, so taps on the error views and pull-to-refresh can't
     * start a second request.
     */
    private boolean requesting = false;

    /**
     * Lets the first onScrolled callback trigger one exposure report, so rows seen before any
     * scroll settles are also reported.
     */
    private boolean hasScrolled = false;
    /**
     * Exposure keys that were visible at the previous report; only keys missing from this map are
     * logged, so an item is logged again only after it left the screen and came back.
     */
    private final Map<String, BiInfo> exposedInfos = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These extra keys must match the ones written in startBookStoreRankActivity.
        String title = getIntent().getStringExtra("book_store_rank_title");
        rankId = getIntent().getStringExtra("book_store_rank_rankid");
        trace = getIntent().getStringExtra("book_store_rank_trace");
        // Integer.parseInt throws NumberFormatException when rankId is null or not numeric; the
        // catch only skips this event and lets the screen still build.
        try {
            BiStoreEngine.getInstance().logEvent("34-1-1",
                    "show", BiStoreEngine.getInstance().buildParams(Integer.parseInt(rankId),
                            trace, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.module_activity_book_store_rank);
        // Kept for the view holders and the API call, which take an Activity argument.
        activity = this;

        TextView top_tool_bar_text = findViewById(R.id.bsr_top_tool_bar_text);
        top_tool_bar_text.setText(title);
        View topToolBarBack = findViewById(R.id.bsr_top_tool_bar_back);
        topToolBarBack.setOnClickListener(v->onBackClicked(v));

        // Starts from an empty list, so failureUi and emptyUi treat the first load as having
        // nothing shown.
        renderObjects.clear();

        //刷新设置
        refreshLayout = findViewById(R.id.bsr_smart_refreshLayout);
        // Only pull-to-refresh is used; the whole rank arrives in one reply, so there is nothing
        // to load more.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(this));
        refreshLayout.setOnRefreshListener(rl -> onRefreshTriggered(rl));


        //loading
        loadingImage = findViewById(R.id.loading_img);
        loadingRoot = findViewById(R.id.loading_root);
        //无网络，无内容，点击loading重新加载相关界面
        noNetView = findViewById(R.id.view_no_net_layout);
        noContentView = findViewById(R.id.view_no_content_layout);
        ImageLoader.loadGif(this, R.drawable.page_loading, loadingImage);

        // 无网络时候，点击loading页面可再次显示loading
        noContentView.setOnClickListener( v->  reloadFromEmpty(v));
        noNetView.setOnClickListener(v->  reloadFromNoNet(v));

        recyclerView = findViewById(R.id.bsr_item_recyclerview);
        recyclerView.setHasFixedSize(true);
        // Twelve spans is the least common multiple of 3 and 4, so rows of three books use span 4
        // and rows of four books use span 3 (see getSpanSize).
        layoutManager = new GridLayoutManager(this, 12, RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reporting when scrolling stops means rows that only passed by during a fling are
                // not counted.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposedItems();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!hasScrolled) {
                    hasScrolled = true;
                    reportExposedItems();
                }
            }
        });
        // Starts empty; refreshAdapter swaps in a filled adapter once data arrives.
        adapter = new RankListRecyclerViewAdapter();
        recyclerView.setAdapter(adapter);

        clearFullscreenFlag(); //清除全屏
        // The spinner is shown before the request so its start time is recorded for the 500 ms
        // minimum.
        LoadingShowOrHide(true);
        getRankList();

        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .init();
        // Second page-show event, logged with an empty parameter map instead of the rank id and
        // trace.
        BiStoreEngine.getInstance().logEvent("33-14-2",
                "show", new HashMap<>());
    }
    private void clearFullscreenFlag() {
        // ANDing with the complement clears only FLAG_FULLSCREEN and keeps every other window
        // flag; setAttributes is needed for the change to take effect.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Tap handler for the no-content view; it has the same steps as reloadFromNoNet.
     */
    private void reloadFromEmpty(View v) {
        LoadingShowOrHide(true);
        getRankList();
    }

    /**
     * Tap handler for the no-net view; it shows the spinner and requests the rank again.
     */
    private void reloadFromNoNet(View v) {
        LoadingShowOrHide(true);
        getRankList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so a night-mode change made on another screen takes effect here; a
        // failure while reading the settings only skips the mask update.
        try {
            ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                findViewById(R.id.main_mask).setVisibility(View.VISIBLE);
                AppHelper.setNavigationBarColorRes(R.color.readMenu, this);
            } else {
                findViewById(R.id.main_mask).setVisibility(View.GONE);
                AppHelper.setNavigationBarColorRes(R.color.color_white, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideErrorViews() {
        noNetView.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
    }

    /**
     * Shows the no-content view and hides the no-net view; the two are never both visible.
     */
    private void showNoContentView() {
        noNetView.setVisibility(View.GONE);
        noContentView.setVisibility(View.VISIBLE);
    }

    private void showNoNetView() {
        noNetView.setVisibility(View.VISIBLE);
        noContentView.setVisibility(View.GONE);
    }

    /**
     * 上报曝光内容
     */
    private void reportExposedItems() {
        // Lists the visible range, builds the set of exposure records for it, and logs only
        // records that were not in the previous pass.
        if (layoutManager == null) {
            return;
        }
        // Both positions are inclusive, so the loop below visits every row that is at least partly
        // visible.
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        Map<String, BiInfo> currentExposedInfos = new HashMap<>();
        // Maps each view type to the first row id seen with it, so a section-show record is built
        // once per type in each pass. For example, visible types 3, 8, 8, 9 give no section record
        // for the header, one for the first type 8 row, none for the second, and one for type 9.
        Map<Integer, Integer> exposedTypes = new HashMap<>();
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            BaseViewHolder baseViewHolder =
                    (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (baseViewHolder != null) {
                BookStoreRenderObject renderObject =
                        (BookStoreRenderObject) baseViewHolder.viewRenderObject;
                int rankId = renderObject.id;
                int viewType = baseViewHolder.getItemViewType();
                if (!exposedTypes.containsKey(viewType)) {
                    exposedTypes.put(viewType, rankId);
                    if (viewType == typeLineFour || viewType == typeLineThree
                            || viewType == typeSingleLineBigColor || viewType == typeSingleLineBigNoColor) {
                        BiInfo rankInfo = new BiInfo(rankId, renderObject.getSectionTrace(),
                                "34-2-1",
                                "show", "");
                        // Records go into a map keyed by BiInfo.key, so two records with the same
                        // key collapse into one.
                        currentExposedInfos.put(rankInfo.key, rankInfo);
                    } else if (viewType == typeWithBackground) {
                        BiInfo rankInfo = new BiInfo(rankId, renderObject.getSectionTrace(),
                                "34-2-1",
                                "show", "");
                        currentExposedInfos.put(rankInfo.key, rankInfo);
                    }
                }
                // Book-show records are made for every id in the holder's idList, whether or not
                // the row's type already produced a section record above.
                if (viewType == typeLineFour || viewType == typeLineThree ||
                        viewType == typeSingleLineBigColor || viewType == typeSingleLineBigNoColor) {
                    Set<Integer> idSet = baseViewHolder.idList.keySet();
                    for (Integer id : idSet) {
                        BiInfo bookInfo = new BiInfo(id, renderObject.getBookTrace(),
                                "34-3-1",
                                "show", "");
                        currentExposedInfos.put(bookInfo.key, bookInfo);
                    }
                } else if (viewType == typeWithBackground) {
                    Set<Integer> idSet = baseViewHolder.idList.keySet();
                    for (Integer id : idSet) {
                        BiInfo bookInfo = new BiInfo(id, renderObject.getBookTrace(),
                                "34-3-1",
                                "show", "");
                        currentExposedInfos.put(bookInfo.key, bookInfo);
                    }
                }
            }
        }
        // Logs only keys that are new since the last pass. For example, if the previous pass held
        // A and B and this one holds B and C, only C is logged.
        for (Map.Entry<String, BiInfo> entry : currentExposedInfos.entrySet()) {
            if (!exposedInfos.containsKey(entry.getKey())) {
                BiInfo value = entry.getValue();
                BiStoreEngine.getInstance().logEvent(value.eventId,
                        value.action,
                        BiStoreEngine.getInstance()
                                .buildParams(value.sid, value.trace, ""));
            }
        }
        // The current set replaces the old one, so keys that scrolled out of view are dropped and
        // will be logged again when they reappear.
        exposedInfos.clear();
        exposedInfos.putAll(currentExposedInfos);
    }

    /**
     * Keeps the refresh header up at least one second: an elapsed time of 300 ms finishes after a
     * further 700 ms, and 1500 ms finishes at once.
     */
    private void finishRefreshWithDelay() {
        if (refreshLayout == null) {
            return;
        }
        long elapsedTime = SystemClock.currentThreadTimeMillis() - refreshStartTime;
        long thresholdTime = 1000L;
        if (elapsedTime > thresholdTime) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefresh((int) (thresholdTime - elapsedTime));
        }
    }

    private void hideLoadingRoot() {
        loadingRoot.setVisibility(View.GONE);
    }

    /**
     * Posted by LoadingShowOrHide for the delayed hide; it does the same as hideLoadingRoot.
     */
    private void hideLoadingRootDelayed() {
        loadingRoot.setVisibility(View.GONE);
    }

    /**
     * Posted when the reply has no children list; it leaves any rows already shown in place.
     */
    private void showEmptyView() {
        showNoContentView();
    }

    /**
     * Chooses between the list and the no-content view from the size of the raw children list,
     * before any section is filtered out.
     */
    private void updateEmptyState(List<BookStoreRankNativeBean.ChildrenBean> objList) {
        if (objList.size() > 0) {
            hideErrorViews();
        } else {
            showNoContentView();
        }
    }

    /**
     * @param activity 父activity对象
     */
    public static void startBookStoreRankActivity(Activity activity, String rankId, String title, String trace) {
        Intent intent = new Intent(activity, BookStoreRankListActivity.class);
        intent.putExtra("book_store_rank_rankid", rankId);
        intent.putExtra("book_store_rank_title", title);
        intent.putExtra("book_store_rank_trace", trace);
        activity.startActivity(intent);
    }

    /**
     * Copies the new rows into the shared list, scrolls to the top and installs a fresh adapter;
     * setAdapter calls onAttachedToRecyclerView again, which installs the span lookup again.
     */
    private void refreshAdapter(List<BookStoreRenderObject> renderObjs) {
        renderObjects.clear();
        renderObjects.addAll(renderObjs);
        recyclerView.scrollToPosition(0);
        adapter = new RankListRecyclerViewAdapter();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Records the refresh start before asking for data; if a request is already running,
     * getRankList returns at once and that request's UI callback finishes the refresh.
     */
    private void onRefreshTriggered(RefreshLayout rl) {
        refreshStartTime = SystemClock.currentThreadTimeMillis();
        getRankList();
    }

    /**
     * Renders renderObjects: the row type picks the view holder and the span, and click callbacks
     * log events and open a book.
     */
    public class RankListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return renderObjects.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A position past the list end gives -1, which falls into the default full-row span.
            if (position < renderObjects.size()) {
                return renderObjects.get(position).type;
            }
            return -1;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                int type = getItemViewType(position);
                                switch (type) {
                                    case typeHeaderTitle: // 占满一行
                                        return 12;
                                    case typeLineThree: // 每个分配4份位置
                                        return 4;
                                    case typeLineFour: // 每个分配3份位置
                                        return 3;
                                    case typeSingleLineBigColor: // 占满一行
                                        return 12;
                                    case typeSingleLineBigNoColor:
                                        return 12;
                                    case typeWithBackground:
                                        return 12;
                                    case typeBottomTips: // 占满一行
                                        return 12;
                                    default: // 默认占满一行
                                        return 12;
                                }
                            }
                        }
                );
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewHolderType) {
            LayoutInflater inflater = LayoutInflater.from(BookStoreRankListActivity.this);
            RecyclerView.ViewHolder viewHolder = null;
            // Each row type has its own holder class and layout; all holders get the activity.
            switch (viewHolderType) {
                case typeHeaderTitle: {
                    viewHolder = new HeaderOnlyTitleViewHolder(
                            inflater.inflate(R.layout.fragment_book_store_rkl_item_type_rank_title,
                                    viewGroup, false), activity);
                    break;
                }
                case typeLineThree: {
                    viewHolder = new RankLineThreeViewHolder(
                            inflater.inflate(R.layout.fragment_book_store_rkl_item_type_rank_three,
                                    viewGroup, false), activity);
                    break;
                }
                case typeLineFour: {
                    viewHolder = new RankLineFourViewHolder(
                            inflater.inflate(R.layout.fragment_book_store_rkl_item_type_rank_four,
                                    viewGroup, false), activity);
                    break;
                }
                case typeSingleLineBigColor: {
                    viewHolder = new RankSingleLineBigHaveColorViewHolder(
                            inflater.inflate(R.layout.fragment_book_store_rkl_item_type_rank_single_1,
                                    viewGroup, false), activity);
                    break;
                }
                case typeSingleLineBigNoColor: {
                    viewHolder = new RankSingleLineBigNoColorViewHolder(
                            inflater.inflate(R.layout.fragment_book_store_rkl_item_type_rank_single_2,
                                    viewGroup, false), activity);
                    break;
                }
                case typeWithBackground: {
                    viewHolder = new RankWithBackgroundViewHolder(
                            inflater.inflate(R.layout.fragment_book_store_rkl_item_type_rank_with_background,
                                    viewGroup, false), activity);
                    break;
                }
                case typeBottomTips: {
                    viewHolder = new BottomTipsViewHolder(
                            inflater.inflate(R.layout.fragment_book_store_item_tips,
                                    viewGroup, false), activity);
                    break;
                }
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // 渲染数据源
            BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
            baseViewHolder.renderView(renderObjects.get(position),
                    new BaseViewHolder.ViewHolderListener() {
                        @Override
                        public void onClickListener(Object obj, String trace,
                                                    Object... params) {
                            // The render object is read from the holder when the click happens, so
                            // the click event carries that row's book trace.
                            BookStoreRenderObject renderObject =
                                    (BookStoreRenderObject) ((BaseViewHolder) holder).viewRenderObject;
                            // The four list-style holders pass a BookStoreRankNativeListBean as
                            // obj; a click logs a book-click event and then opens either the
                            // detail page or the reader.
                            if (holder instanceof RankLineFourViewHolder ||
                                    holder instanceof RankLineThreeViewHolder
                                    || holder instanceof RankSingleLineBigHaveColorViewHolder
                                    || holder instanceof RankSingleLineBigNoColorViewHolder) {
                                BookStoreRankNativeListBean rankListBean = (BookStoreRankNativeListBean) obj;
                                int rankId = rankListBean.getId();
                                BiStoreEngine.getInstance().logEvent("34-3-1",
                                        "click", BiStoreEngine.getInstance()
                                                .buildParams(rankId, renderObject.getBookTrace(), ""));
                                // An isGoRead value of 2 opens the detail page at most once per
                                // 2000 ms. For example, a click at time t opens it and sets
                                // lastClickTime to t+2000, a click at t+500 is ignored, and a
                                // click at t+2100 opens it again.
                                if (rankListBean.getIsGoRead() == 2) {
                                    if (System.currentTimeMillis() > lastClickTime) {
                                        BookDetailActivity.start(activity, rankListBean.getId(), trace);
                                        lastClickTime = System.currentTimeMillis() + 2000;
                                    }
                                } else {
                                    // Any other isGoRead value opens the reader for this book at
                                    // position 0 with the listener's trace.
                                    AppHelper.openBookReader(BookStoreRankListActivity.this, false,
                                            rankListBean.getId(), 0, trace);
                                }
                            } else if (holder instanceof RankWithBackgroundViewHolder) {
                                BookStoreRankNativeListBean rankListBean = (BookStoreRankNativeListBean) obj;
                                int rankId = rankListBean.getId();
                                BiStoreEngine.getInstance().logEvent("34-3-1",
                                        "click", BiStoreEngine.getInstance()
                                                .buildParams(rankId, renderObject.getBookTrace(), ""));
                                if (rankListBean.getIsGoRead() == 2) {
                                    if (System.currentTimeMillis() > lastClickTime) {
                                        BookDetailActivity.start(activity, rankListBean.getId(), trace);
                                        lastClickTime = System.currentTimeMillis() + 2000;
                                    }
                                } else {
                                    AppHelper.openBookReader(BookStoreRankListActivity.this, false,
                                            rankListBean.getId(), 0, trace);
                                }
                            }
                        }

                        @Override
                        public void onLongClick(Object obj, String trace, Object... params) {
                            // 长按
                        }

                        @Override
                        public void onReadBtnClickListener(Object obj, String trace, Object... params) {
                            // Only the full-width colored row has a read button; it opens the
                            // reader directly and logs no event.
                            if (holder instanceof RankSingleLineBigHaveColorViewHolder) {
                                BookStoreRankNativeListBean rankListBean = (BookStoreRankNativeListBean) obj;
                                AppHelper.openBookReader(BookStoreRankListActivity.this, false,
                                        rankListBean.getId(), 0, trace);
                            }
                        }
                    });
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            // Lets the holder release its per-bind state before the view is reused.
            super.onViewRecycled(holder);
            ((BaseViewHolder) holder).viewRecycled();
        }
    }

    /**
     * Earliest time, in System.currentTimeMillis milliseconds, at which the next detail-page open
     * is allowed; it is shared by every row.
     */
    private long lastClickTime = 0;

    /**
     * Maps a section style and a book's index within that section to a row type. For example,
     * style 7 with three books gives types 11, 8, 8: one full-width row, then two books in a row
     * of three. Style 1 and any unlisted style give typeSingleLineBigNoColor.
     */
    private int getItemTypeForRank(int style, int position) {
        if (style == rankStyle1) {
            return typeSingleLineBigNoColor;
        } else if (style == rankStyle4) {
            return typeSingleLineBigColor;
        } else if (style == rankStyle5) {
            return typeLineThree;
        } else if (style == rankStyle6) {
            return typeLineFour;
        } else if (style == rankStyle7) {
            if (position == 0) {
                return typeSingleLineBigColor;
            } else {
                return typeLineThree;
            }
        } else if (style == rankStyle8) {
            if (position == 0) {
                return typeSingleLineBigColor;
            } else {
                return typeLineFour;
            }
        }
        return typeSingleLineBigNoColor;
    }

    /**
     * 设置加载状态的界面
     *
     * @param isShow 是否显示加载状态loading
     *               ：true为显示loading
     *               ：false 表示取消loading隐藏掉加载状态界面
     */
    public void LoadingShowOrHide(boolean isShow) {
        if (loadingRoot != null) {
            if (isShow) {
                if (noNetView != null) {
                    noNetView.setVisibility(View.GONE);
                }
                if (noContentView != null) {
                    noContentView.setVisibility(View.GONE);
                }
                loadingStartTime = SystemClock.currentThreadTimeMillis();
                loadingRoot.setVisibility(View.VISIBLE);
                loadingRoot.postDelayed(() -> {
                    hideLoadingRoot();
                }, 10000);
            } else {
                long elapsedTime =
                        SystemClock.currentThreadTimeMillis() - loadingStartTime;
                if (elapsedTime > 500) {
                    loadingRoot.setVisibility(View.GONE);
                } else {
                    loadingRoot.postDelayed(() -> {
                        hideLoadingRootDelayed();
                    }, 500 - elapsedTime);
                }
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    public void analysisJsonData(List<BookStoreRankNativeBean.ChildrenBean> objList) {
        // A null list shows the no-content view and returns without touching the adapter, so rows
        // from an earlier load stay visible.
        if (objList == null) {
            // 告知界面出错
            YYHandler.getInstance().runOnUi(BookStoreRankListActivity.this::showEmptyView);
            return;
        } else {
            YYHandler.getInstance().runOnUi(() -> updateEmptyState(objList));
        }

        List<BookStoreRenderObject> renderObjs = new ArrayList<>();
        for (BookStoreRankNativeBean.ChildrenBean childrenBean : objList) {
            // Section trace built from the page trace and this section's id; it is stored as the
            // book trace of the section's rows and used for book-show and book-click events.
            String sectionTrace =
                    BiStoreEngine.getInstance().buildTrace(trace,
                            "34-2-1",
                            childrenBean.getId() + "");
            // Sections of style 2 or 3, and sections without a book list, produce no rows at all,
            // not even a header.
            if (childrenBean.getStyle() == rankStyle2
                    || childrenBean.getStyle() == rankStyle3
                    || childrenBean.getList() == null) {
                continue;
            }
            boolean isSpecialStyle = false;
            // A style-5 section with exactly three books and a non-empty image URL becomes one
            // full-width background card that holds the whole section. Any other style-5 section
            // falls through to a header plus book rows; for example, four books give a row of
            // three and then one book alone.
            if (childrenBean.getStyle() == rankStyle5) {
                List<BookStoreRankNativeListBean> rankNativeListBeans = childrenBean.getList();
                int size = rankNativeListBeans.size();
                if (size == 3) { //当前只处理item等于3的情况
                    if (!TextUtils.isEmpty(childrenBean.getImageUrl())) {
                        // data
                        BookStoreRenderObject renderObject = new BookStoreRenderObject();
                        renderObject.backgroundImg = childrenBean.getImageUrl();
                        renderObject.type = typeWithBackground;
                        renderObject.id = childrenBean.getId();
                        renderObject.mapKey = childrenBean.getId();
                        renderObject.mRankId = childrenBean.getId();
                        renderObject.addBlockTrace(childrenBean.getId(), trace);
                        renderObject.addSectionTrace(childrenBean.getId(), trace);
                        renderObject.addBookTrace(childrenBean.getId(), sectionTrace);
                        renderObject.addRealRank(childrenBean.getId(), false);
                        renderObject.map.put(childrenBean.getId(), Collections.singletonList(childrenBean));
                        renderObjs.add(renderObject);

                        isSpecialStyle = true;
                    }
                }
            }

            // Ordinary sections get a full-width header row built from the section's name, intro
            // and id, followed by one row per book.
            if (!isSpecialStyle) {
                BookStoreHeaderOnlyText headerOnlyText = new BookStoreHeaderOnlyText();
                headerOnlyText.setId(childrenBean.getId());
                headerOnlyText.setDisplayName(childrenBean.getDisplayName());
                headerOnlyText.setSubTitle(childrenBean.getIntro());
                headerOnlyText.setHdMoreId(childrenBean.getId());

                // 标头
                BookStoreRenderObject headerObject = new BookStoreRenderObject();
                headerObject.type = typeHeaderTitle;
                headerObject.id = childrenBean.getId();
                headerObject.mapKey = childrenBean.getId();
                headerObject.mRankId = childrenBean.getId();
                headerObject.addBlockTrace(childrenBean.getId(), trace);
                headerObject.addSectionTrace(childrenBean.getId(), trace);
                headerObject.addBookTrace(childrenBean.getId(), sectionTrace);
                headerObject.addRealRank(childrenBean.getId(), false);
                headerObject.map.put(childrenBean.getId(), Collections.singletonList(headerOnlyText));
                renderObjs.add(headerObject);

                List<BookStoreRankNativeListBean> rankNativeListBeans = childrenBean.getList();
                // Each book row takes its color from the section and its type from
                // getItemTypeForRank with the book's index, so style 7 or 8 sections show their
                // first book full-width.
                for (int i = 0; i < rankNativeListBeans.size(); i++) {
                    BookStoreRankNativeListBean listBean = rankNativeListBeans.get(i);
                    BookStoreRenderObject renderObject = new BookStoreRenderObject();
                    renderObject.color = childrenBean.getColor();
                    renderObject.type = getItemTypeForRank(childrenBean.getStyle(), i);
                    renderObject.id = listBean.getId();
                    renderObject.unit = listBean.getUnits();
                    renderObject.mapKey = listBean.getId();
                    renderObject.mRankId = listBean.getId();
                    renderObject.addBlockTrace(listBean.getId(), trace);
                    renderObject.addSectionTrace(listBean.getId(), trace);
                    renderObject.addBookTrace(listBean.getId(), sectionTrace);
                    renderObject.addRealRank(listBean.getId(), false);
                    renderObject.map.put(listBean.getId(), Collections.singletonList(listBean));
                    renderObjs.add(renderObject);
                }
            }
        }
        // The footer is added only when rows exist; when every section was skipped, no refresh is
        // posted and the adapter keeps its previous rows.
        if (renderObjs.size() > 0) { // 底部提示文字
            BookStoreRenderObject bottomTipObject = new BookStoreRenderObject();
            bottomTipObject.type = typeBottomTips;
            bottomTipObject.mapKey = 0;
            bottomTipObject.map.put(0, new ArrayList<>());
            renderObjs.add(bottomTipObject);

            // The finished list is handed to the UI thread, and refreshAdapter copies it into
            // renderObjects there.
            YYHandler.getInstance().runOnUi(() -> refreshAdapter(renderObjs));
        }
    }


    /**
     * Drops the call while a request is in flight; the flag is cleared in the listener after the
     * UI work has been posted.
     */
    public void getRankList() {
        if (requesting) {
            return;
        }
        requesting = true;
        BookStoreApi.instance().getTreeBookByRankId(activity, rankId, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                YYHandler.getInstance().runOnUi(() -> failureUi());
                requesting = false;
            }

            @Override
            public void onResponse(ApiResponse response) {
                // Code 0 means success: the data is converted to BookStoreRankNativeBean through a
                // Gson TypeToken, and successUi is queued before analysisJsonData, so the spinner
                // hide is posted before the rows.
                if (response.getCode() == 0) {
                    Type type = new TypeToken<BookStoreRankNativeBean>() {
                    }.getType();
                    BookStoreRankNativeBean bean =
                            (BookStoreRankNativeBean) AppHelper.convertToType(response.getData(), type);
                    YYHandler.getInstance().runOnUi(() -> successUi());
                    // A null children list is handled inside analysisJsonData by showing the
                    // no-content view.
                    analysisJsonData(bean.getChildren());
                } else {
                    // A non-zero code is treated as empty content and not as a network failure.
                    YYHandler.getInstance().runOnUi(() -> emptyUi());
                }
                requesting = false;
            }

            // Stops the spinner and the refresh header; the no-net view appears only when nothing
            // is on screen, so a failed pull-to-refresh keeps the old rows.
            private void failureUi() {
                LoadingShowOrHide(false);
                finishRefreshWithDelay();
                if (renderObjects.size() <= 0) {
                    showNoNetView();
                }
            }

            private void successUi() {
                LoadingShowOrHide(false);
                finishRefreshWithDelay();
            }

            // Same as failureUi, but shows the no-content view when the list is empty.
            private void emptyUi() {
                LoadingShowOrHide(false);
                finishRefreshWithDelay();
                if (renderObjects.size() <= 0) {
                    showNoContentView();
                }
            }
        }, null);
    }
}

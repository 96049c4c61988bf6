/*
 * Shows a paged grid of rank sections for one section id, with pull-to-refresh, auto load-more, a
 * loading overlay, empty and no-network views, a scroll-to-top button and exposure reporting. init
 * reads the extras, builds the views, creates the adapter and issues the first load through
 * RankListPresenter. Results return through onRankListLoaded or onRankListFailed, which move to
 * the UI thread before touching views. The page field is shared by all loads: it is reset to 1 on
 * refresh and advanced after each non-empty page. Exposure reporting keeps a snapshot of the items
 * seen at the last report, so an item is logged once while it stays visible.
 */
package com.evveza.adreader.ui.listlevelpage;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.BiInfo;
import com.evveza.adreader.bean.rankList.RankListBean;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.base.YYBaseActivity;
import com.evveza.adreader.ui.listlevelpage.rank.RankListAdapter;
import com.evveza.adreader.util.config.DeviceInfoManager;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYHandler;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListLevelPageActivity extends YYBaseActivity implements ListLevelContract.ListView2, View.OnClickListener {
    /**
     * Overwritten in init from the intent; a missing value reads as 0 and closes the page.
     */
    private int sectionId = 1;
    private String rankTitle;

    protected RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    protected RankListAdapter adapter = null;
    private RankListPresenter rankListPresenter;
    private ImageView slideToTopView;
    private boolean isRefreshing = false;
    private SmartRefreshLayout refreshLayout = null;
    private View noContentView, noNetView;
    /**
     * Lets the first scroll event report the items already on screen before any idle state is
     * reached.
     */
    private boolean hasScrolled = false;

    /**
     * The next page to request: it starts at 1, returns to 1 on refresh and is incremented only
     * after a non-empty page arrives.
     */
    private int page = 1;
    private final int pageSize = 20;
    /**
     * Holds every loaded page in order; it is cleared only when a refresh brings data, and the
     * adapter is given this same list.
     */
    private final List<RankListBean> rankList = new ArrayList<>();
    /**
     * The default trace, replaced in init when the caller passes a non-empty source extra.
     */
    protected String source = "33-14-1";
    private String priorityBookIds;
    public static final String EXTRA_SECTION_ID = "sectionId";
    public static final String EXTRA_RANK_TITLE = "rankTitle";
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_PRIORITY_BOOK_IDS = "priorityBookIds";

    /**
     * init closes the page if the section id is 0 or the title is null.
     */
    public static void launch(Activity activity, int sectionId, String title, String source, String priorityBookIds) {
        Intent intent = new Intent(activity, ListLevelPageActivity.class);
        intent.putExtra(EXTRA_SECTION_ID, sectionId);
        intent.putExtra(EXTRA_RANK_TITLE, title);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_PRIORITY_BOOK_IDS, priorityBookIds);
        activity.startActivity(intent);
    }


    /**
     * A running sum of vertical scroll deltas. Once it reaches the screen height, the slide-to-top
     * button appears; for example, on a 2000 px screen it shows after 2000 px of downward
     * scrolling.
     */
    private int scrollY = 0;
    private long loadingStartTime;
    private FrameLayout loadingRoot;
    private ImageView loadingImg;
    /**
     * Recorded at the start of a refresh, so finishRefreshAfterMinDelay can keep the header
     * visible for at least one second.
     */
    private long refreshStartTime;

    @Override
    public String getTitleName() {
        return rankTitle;
    }

    /**
     * 隐藏网络异常和空数据layout
     */
    private void hideStatusViews() {
        noNetView.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
    }

    private void showNoContent() {
        noNetView.setVisibility(View.GONE);
        noContentView.setVisibility(View.VISIBLE);
    }

    private void showNoNet() {
        noNetView.setVisibility(View.VISIBLE);
        noContentView.setVisibility(View.GONE);
    }

    /**
     * 设置adapter
     */
    protected void createAdapter() {
        adapter = new RankListAdapter(this, source);
        recyclerView.setAdapter(adapter);
    }

    public void LoadingShowOrHide(boolean isShow) {
        // Showing hides both status views, records the start time and schedules a 10 s auto-hide.
        // Hiding keeps the overlay up for at least 500 ms; for example, if it was shown 200 ms
        // earlier, the hide is posted 300 ms later.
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
                // This timeout is posted on every show and is never removed, so it fires 10 s
                // later even if the overlay was already hidden.
                loadingRoot.postDelayed(this::hideLoadingTimeout, 10000);
            } else {
                long showedTime = SystemClock.currentThreadTimeMillis() - loadingStartTime;
                if (showedTime > 500) {
                    loadingRoot.setVisibility(View.GONE);
                } else {
                    loadingRoot.postDelayed(this::hideLoadingRoot, 500 - showedTime);
                }
            }
        }
    }

    @Override
    public void init() {
        sectionId = getIntent().getIntExtra(EXTRA_SECTION_ID, 0);
        if (sectionId == 0) finish();
        rankTitle = getIntent().getStringExtra(EXTRA_RANK_TITLE);
        if (rankTitle == null) finish();
        String sourceExtra = getIntent().getStringExtra(EXTRA_SOURCE);
        // buildTrace combines the caller's trace with the default; an empty or null extra keeps
        // the default.
        if (!TextUtils.isEmpty(sourceExtra)) {
            source = BiStoreEngine.getInstance().buildTrace(sourceExtra, source, "0");
        }
        loadingImg = findViewById(R.id.loading_img);
        loadingRoot = findViewById(R.id.loading_root);
        ImageLoader.load(this, R.drawable.page_loading, loadingImg);
        priorityBookIds = getIntent().getStringExtra(EXTRA_PRIORITY_BOOK_IDS);
        rankListPresenter = new RankListPresenter(this);
        slideToTopView = findViewById(R.id.iv_slide_to_top);
        slideToTopView.setOnClickListener(this);
        refreshLayout = findViewById(R.id.book_store_refreshLayout);
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(this));
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A new page is requested only when the adapter is not already loading more, using
                // the current page value.
                if (adapter != null && !adapter.isLoadingMore()) {
                    rankListPresenter.loadRankList(ListLevelPageActivity.this, sectionId, priorityBookIds, page, pageSize);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // When offline, no request is made and page is left unchanged; the toast appears
                // and the header closes after 400 ms.
                if (!Util.Network.isConnected()) {
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToastByResId(ListLevelPageActivity.this, R.string.http_error, 0);
                            ListLevelPageActivity.this.refreshLayout.finishRefresh();
                        }
                    }, 400);
                    return;
                }
                // Resets the adapter's flags and re-enables load-more, which an earlier empty page
                // may have turned off.
                if (adapter != null) {
                    adapter.setLoadingMore(false);
                    adapter.setShowAllBooks(false);
                }
                ListLevelPageActivity.this.refreshLayout.setEnableLoadMore(true);
                page = 1;
                // Recorded before the request, so the refresh header stays for at least one
                // second.
                refreshStartTime = SystemClock.currentThreadTimeMillis();
                rankListPresenter.loadRankList(ListLevelPageActivity.this, sectionId, priorityBookIds, page, pageSize);
            }
        });
        noNetView = findViewById(R.id.view_no_net_layout);
        noContentView = findViewById(R.id.view_no_content_layout);
        ImageLoader.load(this, R.drawable.page_loading, loadingImg);
        noContentView.setOnClickListener(view -> onNoContentClick(view));
        noNetView.setOnClickListener(view -> onNoNetClick(view));
        recyclerView = findViewById(R.id.book_store_item_recyclerview);
        recyclerView.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(this, 12, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports exposures each time scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!hasScrolled) {
                    hasScrolled = true;
                    reportVisibleItems();
                }
                scrollY += dy;
                // Compared with the full display height, so the button shows only after about one
                // screen of scrolling.
                if (scrollY >= DeviceInfoManager.getInstance().getDisplayMetrics().heightPixels) {
                    slideToTopView.setVisibility(View.VISIBLE);
                } else {
                    slideToTopView.setVisibility(View.GONE);
                }
            }
        });

        // The adapter must exist before the first results are applied; the overlay is shown and
        // page 1 is requested.
        createAdapter();
        LoadingShowOrHide(true);
        rankListPresenter.loadRankList(this, sectionId, priorityBookIds, page, pageSize);
    }

    // 记录已上报的数据
    private final Map<String, BiInfo> reportedBiInfo = new HashMap<>();

    /**
     * 获取当前显示的item，以及上报
     */
    private void reportVisibleItems() {
        // Builds a map, keyed by BiInfo.key, for every id in each visible holder's idList. It logs
        // only keys that were not in the previous snapshot, then replaces the snapshot, so an item
        // that scrolls away and comes back is logged again.
        if (gridLayoutManager == null) return;
        int firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
        Map<String, BiInfo> newVisibleItemsMap = new HashMap<>();
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder != null) {
                for (Integer integer : viewHolder.idList.keySet()) {
                    BiInfo biInfo = new BiInfo(integer, source, "33-14-1", "show", "");
                    // A true value in idList marks the item as recommended, which adds
                    // book_store_recom=1 to its event parameters.
                    biInfo.isFromRecommend = Boolean.TRUE.equals(viewHolder.idList.get(integer));
                    newVisibleItemsMap.put(biInfo.key, biInfo);
                }
            }
        }
        for (Map.Entry<String, BiInfo> entry : newVisibleItemsMap.entrySet()) {
            if (!reportedBiInfo.containsKey(entry.getKey())) {
                BiInfo biInfo = entry.getValue();
                Map<String, Object> params = BiStoreEngine.getInstance().buildParams(biInfo.sid, biInfo.trace, "");
                if (biInfo.isFromRecommend) {
                    params.put("book_store_recom", "1");
                }
                BiStoreEngine.getInstance().logEvent(biInfo.eventId, biInfo.action, params);
            }
        }
        reportedBiInfo.clear();
        reportedBiInfo.putAll(newVisibleItemsMap);
    }

    @Override
    public void onRankListLoaded(List<RankListBean> rankListBean, boolean isRefresh) {
        // Views are touched when the data is applied, so the work is posted to the UI thread
        // through YYHandler.
        YYHandler.getInstance().runOnUi(() -> applyRankList(isRefresh, rankListBean));
    }

    private void applyRankList(boolean isRefresh, List<RankListBean> rankListBean) {
        // Hides the overlay and ends whichever animation is running. For a non-empty list, a
        // refresh first clears the old data and resets scrollY; the title is taken from the first
        // entry's sectionName, the rows are appended and page is advanced. For example, after the
        // first page, page is 2. An empty refresh shows the no-content view; an empty later page
        // turns off load-more and tells the adapter to show all books.
        LoadingShowOrHide(false);
        if (isRefresh) {
            isRefreshing = false;
            finishRefreshAfterMinDelay();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (rankListBean != null && rankListBean.size() > 0) {
            if (isRefresh) {
                scrollY = 0;
                rankList.clear();
            }
            rankTitle = rankListBean.get(0).sectionName;
            updateTitle(getTitleName());
            rankList.addAll(rankListBean);
            refreshLayout.setEnableLoadMore(true);
            if (adapter != null) {
                adapter.setShowAllBooks(false);
            }
            adapter.setData(rankList);
            page++;
        } else {
            if (isRefresh) {
                showNoContent();
            } else {
                refreshLayout.setEnableLoadMore(false);
                if (adapter != null) {
                    adapter.setShowAllBooks(true);
                    adapter.notifyDataSetChanged();
                }
            }

        }
    }

    /**
     * A retry uses the current page value, which is still 1 if the first load never succeeded.
     */
    private void onNoContentClick(View view) {
        LoadingShowOrHide(true);
        rankListPresenter.loadRankList(this, sectionId, priorityBookIds, page, pageSize);
    }

    private void onNoNetClick(View view) {
        LoadingShowOrHide(true);
        rankListPresenter.loadRankList(this, sectionId, priorityBookIds, page, pageSize);
    }

    @Override
    public void onRankListFailed(boolean isConnection, int code, String msg, boolean isRefresh) {
        // An empty first page, even one with code 0, takes the failure path below.
        YYHandler.getInstance().runOnUi(() -> {
            // An empty later page (the server's code 0) ends the list.
            if (code == 0 && !isRefresh) applyRankList(false, null); else applyLoadFailure(isRefresh);
        });
    }

    /**
     * Hides the overlay and ends the running animation. With no items, the no-network view is
     * shown. A failed refresh with items only shows a toast. A failed load-more clears the
     * adapter's loading flag and leaves page unchanged, so the next load-more asks for the same
     * page again.
     */
    private void applyLoadFailure(boolean isRefresh) {
        LoadingShowOrHide(false);
        isRefreshing = false;
        if (isRefresh) {
            finishRefreshAfterMinDelay();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (adapter == null || adapter.getItemCount() <= 0) {
            showNoNet();
        } else {
            if (isRefresh) {
                ToastUtil.showToastByResId(this, R.string.http_error, 0);
            } else {
                if (adapter != null) {
                    adapter.setLoadingMore(false);
                }
            }
        }
    }

    private void hideLoadingRoot() {
        loadingRoot.setVisibility(View.GONE);
    }

    private void hideLoadingTimeout() {
        loadingRoot.setVisibility(View.GONE);
    }

    /**
     * Keeps the refresh header visible for at least 1000 ms: if 300 ms have passed, the refresh
     * finishes with a 700 ms delay.
     */
    private void finishRefreshAfterMinDelay() {
        if (refreshLayout == null) return;
        long delay = SystemClock.currentThreadTimeMillis() - refreshStartTime;
        if (delay > 1000) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefresh((int) (1000 - delay));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_slide_to_top) {
            if (recyclerView != null) {
                // scrollY is reset to match the jump to the top, so the button's show threshold
                // starts over.
                scrollY = 0;
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_list_level_page;
    }

}

/*
 * Shows one section's ranking banners as a paged list, grouped by day, with pull-to-refresh,
 * automatic load-more, a loading overlay and separate no-network and no-content views. onCreate
 * builds the views, creates the presenter (which registers itself through setPresenter) and asks
 * for the first page. The presenter answers through showList or showError, which post to the UI
 * thread and update the refresh layout, the overlay, the empty-state views and the adapter.
 * Refresh gestures and taps on the empty-state views request page one again; load-more and taps on
 * the error row ask for the next page. The nested adapter maps each render object's type number to
 * a view holder.
 */
package com.evveza.adreader.ui.main.bookstore.bannerlist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.ImageUtils;
import com.evveza.adreader.util.config.DeviceInfoManager;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;
import com.evveza.adreader.viewHolder.bookStore.BottomImgTipViewHolder;
import com.evveza.adreader.viewHolder.bookStore.HeaderOnlyTitleViewHolder;
import com.evveza.adreader.viewHolder.bookStore.RankBanner;
import com.evveza.adreader.viewHolder.bookStore.RankBanner3D;
import com.evveza.adreader.viewHolder.bookStore.RankBannerSimple;
import com.evveza.adreader.viewHolder.bookStore.RankBannerTabs;
import com.evveza.adreader.viewHolder.bookStore.RankBannerTabsLong;
import com.evveza.adreader.ui.main.rankList.viewholder.LoadErrorViewHolder2;
import com.evveza.common.YYHandler;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RankBannerListActivity extends BaseActivity implements RankBannerListContract.RankBannerListView {
    /**
     * Intent extra keys written by start and read back in onCreate, so both sides must use the
     * same constants.
     */
    private static final String EXTRA_SECTION_ID = "KEY_SECTION_ID";
    private static final String EXTRA_TRACE = "KEY_TRACE";
    private static final String EXTRA_DATE_NUM = "DATE_NUM";
    private static final String EXTRA_TITLE = "KEY_TITLE";

    /**
     * Called by the adapter when its load-error row is clicked; the activity binds it to
     * retryLoad.
     */
    private interface RetryListener {
        void onRetry();
    }

    /**
     * Starts as an empty string but is replaced in onCreate with the extra, which is null when
     * start was given null.
     */
    private String sectionId = "";
    private String trace = "";
    /**
     * Sent to the presenter, which passes it on as the ignoreDateNum request parameter.
     */
    private String dateNum;
    private String titleText;

    private RankBannerListContract.RankBannerListPresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RankBannerListAdapter adapter;
    private TextView titleView;
    private View noNetView;
    private View noContentView;
    private FrameLayout loadingRoot;
    private ImageView loadingImg;
    private ImageView toTopButton;

    /**
     * Running sum of the dy values seen by onScrolled since the last scrollToTop; compared with
     * the display height to decide whether the back-to-top button shows.
     */
    private int scrollOffset = 0;

    /**
     * Thread-clock stamp taken when the overlay is shown; hiding waits until at least 500 ms have
     * passed since this stamp.
     */
    private long loadingStartTime;

    /**
     * Packs the four strings into the intent; any of them may be null and is then read back as
     * null in onCreate.
     */
    public static void start(Activity activity, String sectionId, String trace, String dateNum, String title) {
        Intent intent = new Intent(activity, RankBannerListActivity.class);
        intent.putExtra(EXTRA_SECTION_ID, sectionId);
        intent.putExtra(EXTRA_TRACE, trace);
        intent.putExtra(EXTRA_DATE_NUM, dateNum);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_rank_banner_list);
        // The presenter's constructor calls setPresenter on this activity, so the presenter field
        // is set before requestList runs below; requestList does nothing while that field is null.
        new RankBannerListPresenterImpl(this);

        sectionId = getIntent().getStringExtra(EXTRA_SECTION_ID);
        trace = getIntent().getStringExtra(EXTRA_TRACE);
        // Concatenation turns a missing trace extra into the text "null", so later code never
        // receives a null trace.
        trace = trace + "";
        dateNum = getIntent().getStringExtra(EXTRA_DATE_NUM);
        titleText = getIntent().getStringExtra(EXTRA_TITLE);

        findViewById(R.id.rank_banner_list_back).setOnClickListener(this::onBackClick);
        loadingImg = findViewById(R.id.loading_img);
        loadingRoot = findViewById(R.id.loading_root);
        ImageUtils.ImageLoader.loadImage(this, R.drawable.page_loading, loadingImg);

        titleView = findViewById(R.id.rank_banner_list_title);
        titleView.setText(titleText);

        noNetView = findViewById(R.id.view_no_net_layout);
        noContentView = findViewById(R.id.view_no_content_layout);
        noNetView.setOnClickListener(this::onNoNetClick);
        noContentView.setOnClickListener(this::onNoContentClick);

        toTopButton = findViewById(R.id.iv_slide_to_top);
        toTopButton.setOnClickListener(this::onScrollTopClick);

        refreshLayout = findViewById(R.id.rank_banner_list_refreshLayout);
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(this));
        // Load-more is switched on or off later by showList according to the hasNext flag of each
        // response.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more passes init=false, so the presenter keeps its page counter and
                // requests the next page.
                requestList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh passes init=true, which resets the presenter's counter to page one and
                // replaces the adapter when the result arrives.
                requestList(true);
            }
        });

        recyclerView = findViewById(R.id.rank_banner_list_recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RankBannerListDecoration(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // This first adapter only holds the list until the first successful init load, because
        // renderList installs a new one.
        adapter = new RankBannerListAdapter(this::retryLoad);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, on a 2340 px tall display, scrolling down 2400 px shows the button,
                // and scrolling back up 100 px (offset 2300) hides it again.
                scrollOffset += dy;
                if (scrollOffset >= DeviceInfoManager.getInstance().getDisplayMetrics().heightPixels) {
                    toTopButton.setVisibility(View.VISIBLE);
                } else {
                    toTopButton.setVisibility(View.GONE);
                }
            }
        });
        // Makes the status bar transparent over the placeholder view with dark icons.
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.view_temp))
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .init();

        // The overlay is shown before the first request, so the first result or error hides it
        // through showLoadResult or renderList.
        LoadingShowOrHide(true);
        requestList(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume so that a night-mode change made in the reader shows here on
        // return; any exception is printed and the current mask state is kept.
        try {
            ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                findViewById(R.id.night_mask).setVisibility(View.VISIBLE);
                applyNavBarColor(R.color.readMenu);
            } else {
                findViewById(R.id.night_mask).setVisibility(View.GONE);
                applyNavBarColor(R.color.color_white);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Showing hides both empty-state views, stamps the time, shows the overlay and schedules a
     * forced hide. Hiding removes the overlay at once if more than 500 ms have passed; otherwise
     * it posts the hide for the rest of that time. Nothing happens while loadingRoot is null.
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
                // Hides the overlay after 10 seconds even if neither a result nor an error
                // arrives.
                loadingRoot.postDelayed(this::hideLoadingOnTimeout, 10000);
            } else {
                long current = SystemClock.currentThreadTimeMillis();
                long diff = current - loadingStartTime;
                if (diff > 500) {
                    loadingRoot.setVisibility(View.GONE);
                } else {
                    // For example, a hide 200 ms after showing posts the hide to run 300 ms later,
                    // so the overlay stays visible for at least 500 ms.
                    loadingRoot.postDelayed(this::hideLoadingDelayed, 500 - diff);
                }
            }
        }
    }

    private void hideLoadingOnTimeout() {
        loadingRoot.setVisibility(View.GONE);
    }

    private void hideLoadingDelayed() {
        loadingRoot.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(RankBannerListContract.RankBannerListPresenter presenter) {
        this.presenter = presenter;
    }

    private void applyNavBarColor(int id) {
        // setNavigationBarColor exists from API 21 on; older devices keep their default colour.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(getResources().getColor(id));
        }
    }

    /**
     * Error path: finishes whichever gesture was running with a failure state. On load-more it
     * also appends the retry row. The empty-state views are only changed when the adapter has no
     * rows.
     */
    private void showLoadResult(boolean init) {
        LoadingShowOrHide(false);
        if (init) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
            // The adapter skips this row when it has no rows, so a failed first load falls through
            // to the empty-state views below.
            adapter.addLoadErrorItem();
        }
        if (adapter.getDataSize() <= 0) {
            // With rows already shown, a later error leaves them in place and relies on the retry
            // row instead.
            if (Util.Network.isConnected()) {
                noNetView.setVisibility(View.GONE);
                noContentView.setVisibility(View.VISIBLE);
            } else {
                noNetView.setVisibility(View.VISIBLE);
                noContentView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On an initial or refresh load the adapter is replaced, which resets the recycled views, and
     * its retry action requests the next page again.
     */
    private void renderList(boolean init, String title, List renderList) {
        // Both gestures are finished because the view does not record which one started this load.
        LoadingShowOrHide(false);
        if (noNetView.getVisibility() == View.VISIBLE) {
            noNetView.setVisibility(View.GONE);
        }
        if (noContentView.getVisibility() == View.VISIBLE) {
            noContentView.setVisibility(View.GONE);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A title from the response replaces the one from the intent only on an init load and only
        // when it is non-empty.
        if (init && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (init) {
            adapter = new RankBannerListAdapter(this::retryLoad);
            recyclerView.setAdapter(adapter);
        }
        // setData also drops any retry row before appending, so a successful retry takes the place
        // of the error row.
        adapter.setData(renderList, init);
    }

    void onBackClick(View view) {
        finish();
    }

    /**
     * Both empty-state views restart from page one with the overlay shown.
     */
    void onNoNetClick(View view) {
        LoadingShowOrHide(true);
        requestList(true);
    }

    void onNoContentClick(View view) {
        LoadingShowOrHide(true);
        requestList(true);
    }

    void onScrollTopClick(View view) {
        scrollToTop();
    }

    /**
     * Passes init=false; the presenter only advances its page after a success, so the page that
     * failed is requested again.
     */
    private void retryLoad() {
        requestList(false);
    }

    /**
     * Does nothing until the presenter has registered itself.
     */
    private void requestList(boolean init) {
        if (presenter != null) {
            presenter.loadList(sectionId, init, dateNum, trace);
        }
    }

    private void scrollToTop() {
        if (recyclerView != null) {
            // The offset is reset here because the button's visibility is worked out from this
            // running sum.
            scrollOffset = 0;
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void showError(int code, String message, boolean isRefresh) {
        // Only isRefresh is used; code and message are not shown to the user.
        YYHandler.getInstance().runOnUi(() -> showLoadResult(isRefresh));
    }

    @Override
    public void showList(String title, List<BookStoreRenderObject> list, boolean hasNext, boolean isRefresh) {
        // Runs on the calling thread before the post; hasNext=false stops further load-more
        // requests until a refresh.
        refreshLayout.setEnableLoadMore(hasNext);
        YYHandler.getInstance().runOnUi(() -> {renderList(isRefresh, title, list);});
    }

    /**
     * Holds a flat list of render objects whose type field doubles as the view type; type 101
     * marks the retry row that the adapter adds itself.
     */
    private static class RankBannerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<BookStoreRenderObject> items = new ArrayList<>();

        private final RetryListener listener;

        public RankBannerListAdapter(RetryListener listener) {
            this.listener = listener;
        }

        private void removeLoadErrorItems() {
            // Removal goes through the iterator so the list can change during the loop; every
            // type-101 row is removed.
            Iterator<BookStoreRenderObject> iterator = items.iterator();
            while (iterator.hasNext()) {
                BookStoreRenderObject item = iterator.next();
                if (item.type == 101) {
                    iterator.remove();
                }
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        public void addLoadErrorItem() {
            removeLoadErrorItems();
            if (items.size() > 0) {
                BookStoreRenderObject item = new BookStoreRenderObject();
                item.type = 101;
                items.add(item);
            }
            notifyDataSetChanged();
        }

        public int getDataSize() {
            return items.size();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Positions past the end return -1, which onCreateViewHolder does not map.
            if (position < items.size()) {
                return items.get(position).type;
            }
            return -1;
        }

        @SuppressLint("NotifyDataSetChanged")
        public void setData(List<BookStoreRenderObject> list, boolean init) {
            if (init) {
                items.clear();
            }
            removeLoadErrorItems();
            items.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((BaseViewHolder) holder).renderView(items.get(position), new BaseViewHolder.ViewHolderListener() {
                @Override
                public void onClickListener(Object data, String prefix, Object... obj) {
                    if (holder instanceof LoadErrorViewHolder2 && listener != null) {
                        listener.onRetry();
                    }
                }

                @Override
                public void onLongClick(Object data, String prefix, Object... obj) {

                }

                @Override
                public void onReadBtnClickListener(Object bookId, String trace, Object... obj) {

                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Assumes the RecyclerView's context is an Activity, since holders are given it
            // directly.
            Activity activity = (Activity) parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder holder = null;
            // The presenter produces types 3, 28, 29 and 100, and the adapter adds 101; a type
            // with no case here leaves holder null.
            switch (viewType) {
                case 29:
                    holder = new RankBanner3D(inflater
                            .inflate(R.layout.fragment_book_store_item_type_rank_banner_3d, parent, false), activity);
                    break;
                case 28:
                    holder = new RankBanner(inflater
                            .inflate(R.layout.fragment_book_store_item_type_rank_banner, parent, false), activity);
                    break;
                case 31:
                    holder = new RankBannerSimple(inflater
                            .inflate(R.layout.fragment_book_store_item_type_rank_banner_simple, parent, false), activity);
                    break;
                case 32:
                    holder = new RankBannerTabs(inflater
                            .inflate(R.layout.fragment_book_store_item_type_rank_banner_tabs, parent, false), activity);
                    break;
                case 34:
                    // Type 34 uses the same layout as type 32 but a different holder class.
                    holder = new RankBannerTabsLong(inflater
                            .inflate(R.layout.fragment_book_store_item_type_rank_banner_tabs, parent, false), activity);
                    break;
                case 3:
                    holder = new HeaderOnlyTitleViewHolder(inflater
                            .inflate(R.layout.fragment_book_store_item_type_header_1, parent, false), activity);
                    break;
                case 100:
                    holder = new BottomImgTipViewHolder(inflater
                            .inflate(R.layout.fragment_book_store_item_img_tips, parent, false), activity);
                    break;
                case 101:
                    holder = new LoadErrorViewHolder2(inflater
                            .inflate(R.layout.fragment_book_store_item_load_error, parent, false), activity);
                    break;
            }
            return holder;
        }
    }
}

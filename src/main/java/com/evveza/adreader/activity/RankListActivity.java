/*
 * Shows one ranking section as a pull-to-refresh, load-more list, opened through
 * startRankListActivity with a section id, title, source and priority book ids. onCreate fetches
 * page 1 through loadRankList. After that, onLoadMore and onRefresh call loadPage, which appends
 * or prepends through RankListAdapter. Every network callback is moved to the UI thread before it
 * touches views or the shared fields. pageIndex and displayedBeans are the state those paths
 * share: pageIndex picks the next page to ask for, and displayedBeans mirrors the adapter rows so
 * that click and scroll positions can be mapped back to book ids.
 */
package com.evveza.adreader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.rankList.RankListBean;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.model.RankListVisibleBooks;
import com.evveza.adreader.service.api.BookStoreApi;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.RankList.RankListAdapter;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.List;

public class RankListActivity
        extends BaseActivity
        implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, View.OnClickListener, OnRefreshLoadMoreListener {
    private static final String TAG = "RankListActivity";

    private ListView listView;
    private RankListAdapter rankListAdapter;

    private TextView titleView;

    /**
     * Next page number that load-more will request. It stays at 1 until the first successful load
     * moves it to 2, and onLoadMore reads 1 as "initial load still missing".
     */
    private int pageIndex = 1;
    private int sectionId = 1;

    /**
     * Holds a time 100 ms in the future, set after each load or refresh starts. onLoadMore and
     * onRefresh ignore calls made before that time, so two triggers within 100 ms start only one
     * request.
     */
    private long lastLoadTime;
    private RelativeLayout noNetLayout;
    private LoadingDialog loadingDialog;

    /**
     * Holds only the most recently fetched page, not the whole list; hideLoading checks its size
     * to decide whether the offline layout is needed.
     */
    private List<RankListBean> rankList = new ArrayList<>();
    private View mask_view;
    public static final String TITLE = "rankTitle";
    public static final String SECTION_ID = "sectionId";
    public static final String SOURCE = "source";
    public static final String PRIORITY_BOOK_IDS = "priorityBookIds";
    private RankListVisibleBooks visibleBooks;
    private String source;
    private ImageView slide_to_top;
    private SmartRefreshLayout refreshLayout;
    private String priorityIds;

    /**
     * Logs the list-item click event with the book id and the source that opened this screen.
     */
    private void reportBookClick(int bookId) {
        BiStoreEngine.getInstance().logEvent("33-8-2", "click",
                BiStoreEngine.getInstance().buildParams(bookId, source, ""));
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                BiStoreEngine.getInstance().logEvent("33-8-3", "click",
                        BiStoreEngine.getInstance().buildParams(0, source, ""));
                finish();
                break;
            case R.id.rl_no_net:
                // The no-network layout works as a retry button: it shows a loading dialog and
                // repeats the first-page request, and hideLoading dismisses the dialog.
                loadingDialog = new LoadingDialog(this, 0);
                loadingDialog.showAsync();
                loadRankList();
                break;
            case R.id.iv_slide_to_top:
                if (listView != null)
                    listView.setSelection(0);
                break;
        }
    }

    /**
     * All four values go in as extras. onCreate finishes the screen when the section id is 0 or
     * the title is null.
     */
    public static void startRankListActivity(Activity activity, int sectionId, String rankTitle, String source, String priorityBookIds) {
        Intent intent = new Intent(activity, RankListActivity.class);
        intent.putExtra(SECTION_ID, sectionId);
        intent.putExtra(TITLE, rankTitle);
        intent.putExtra(SOURCE, source);
        intent.putExtra(PRIORITY_BOOK_IDS, priorityBookIds);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);
        // A missing section extra reads as 0, the value that makes onCreate finish.
        sectionId = getIntent().getIntExtra(SECTION_ID, 0);
        if (sectionId == 0) {
            finish();
        }
        String rankTitle = getIntent().getStringExtra(TITLE);
        if (rankTitle == null) {
            finish();
        }
        source = getIntent().getStringExtra(SOURCE);
        priorityIds = getIntent().getStringExtra(PRIORITY_BOOK_IDS);
        listView = findViewById(R.id.lv_rank_list);
        ImageView back = findViewById(R.id.iv_back);
        BiStoreEngine.getInstance().logEvent("33-8-3", "show",
                BiStoreEngine.getInstance().buildParams(0, source, ""));
        noNetLayout = findViewById(R.id.rl_no_net);
        refreshLayout = findViewById(R.id.rank_list_refreshLayout);
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(this));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        mask_view = findViewById(R.id.list_mask);
        titleView = findViewById(R.id.tv_title);
        slide_to_top = findViewById(R.id.iv_slide_to_top);
        rankListAdapter = new RankListAdapter(this);
        listView.setAdapter(rankListAdapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        back.setOnClickListener(this);
        noNetLayout.setOnClickListener(this);
        slide_to_top.setOnClickListener(this);
        titleView.setText(rankTitle);
        // The first page is requested before visibleBooks is built below, but the response is
        // delivered through YYHandler.runOnUi, so the fields are in place by the time it is
        // handled.
        loadRankList();

        // 设置沉浸式状态栏
        ImmersionBar.with(this).transparentStatusBar()
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .init();
        visibleBooks = new RankListVisibleBooks(source);
    }

    /**
     * Must stay in the same order as the adapter rows, because onItemClick and onScroll index into
     * it by list position.
     */
    private List<RankListBean> displayedBeans = new ArrayList<>();

    /**
     * Always requests page 1. On a response with code 0 and a non-empty list, it replaces the
     * adapter contents and moves pageIndex forward by one, so the first success sets it from 1 to
     * 2. A failure, a non-zero code or an empty list only hides the loading state, and pageIndex
     * stays unchanged.
     */
    private void loadRankList() {
        try {
            BookStoreApi.instance().getRankListData(this, this.sectionId, 1, priorityIds, new ApiListener() {
                private void hideLoadingDialog() {
                    RankListActivity.this.hideLoading();
                }

                private void handleRankResponse(ApiResponse response) {
                    RankListActivity.this.hideLoading();
                    if (response.getCode() != 0) {
                        return;
                    }
                    List<RankListBean> beans = (List) AppHelper.convertToType(response.getData(), new TypeToken<List<RankListBean>>() {

                    }.getType());
                    if (beans.size() > 0 && RankListActivity.this.rankListAdapter != null) {
                        RankListActivity.this.pageIndex++;
                        RankListActivity.this.rankList = beans;
                        RankListActivity.this.rankListAdapter.setBeans(RankListActivity.this.rankList);
                        RankListActivity.this.displayedBeans = RankListActivity.this.rankList;
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    YYHandler.getInstance().runOnUi(() -> hideLoadingDialog());
                }

                @Override
                public void onResponse(ApiResponse data) {
                    YYHandler.getInstance().runOnUi(() -> handleRankResponse(data));
                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The index decides the mode. Page 1 is a pull-to-refresh whose rows are prepended, and any
     * other index is a load-more whose rows are appended. When there is no network, the offline
     * layout is shown and no request is made.
     */
    private void loadPage(int index) {
        if (!Util.Network.isConnected()) {
            noNetLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            noNetLayout.setVisibility(View.GONE);
        }
        try {
            BookStoreApi.instance().getRankListData(this, sectionId, index, this.priorityIds, new ApiListener() {
                private void finishRefreshing(int index) {
                    if (index == 1) {
                        RankListActivity.this.refreshLayout.finishRefresh();
                    } else {
                        RankListActivity.this.refreshLayout.finishLoadMore();
                    }
                }

                // The matching indicator is stopped before the code check, so the header or footer
                // stops spinning even when the response is rejected.
                private void handleRefreshResponse(int index, ApiResponse response) {
                    if (index == 1) {
                        RankListActivity.this.refreshLayout.finishRefresh();
                    } else {
                        RankListActivity.this.refreshLayout.finishLoadMore();
                    }
                    if (response.getCode() != 0) {
                        return;
                    }
                    if (RankListActivity.this.rankListAdapter != null) {
                        RankListActivity.this.rankList = (List) AppHelper.convertToType(response.getData(), new TypeToken<List<RankListBean>>() {}.getType());
                        if (RankListActivity.this.rankList != null && RankListActivity.this.rankList.size() > 0) {
                            if (index == 1) {
                                // prependData returns the adapter's new row list, and it becomes
                                // displayedBeans so positions still match after the new rows are
                                // inserted at the top.
                                RankListActivity.this.displayedBeans = RankListActivity.this.rankListAdapter.prependData(RankListActivity.this.rankList);
                            } else {
                                RankListActivity.this.displayedBeans = RankListActivity.this.rankListAdapter.loadMore(RankListActivity.this.rankList);
                                // Only load-more moves the page counter forward; a refresh of page
                                // 1 leaves it alone. For example, with pageIndex 3 a successful
                                // load-more appends page 3 and sets it to 4.
                                RankListActivity.this.pageIndex++;
                            }
                        } else {
                            ToastUtil.showToast(RankListActivity.this, "没有更多了", 0);
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    YYHandler.getInstance().runOnUi(() -> finishRefreshing(index));
                }

                @Override
                public void onResponse(ApiResponse data) {
                    YYHandler.getInstance().runOnUi(() -> handleRefreshResponse(index, data));
                }

            }, null);
        } catch (Exception e) {
            e.printStackTrace();
            // When the request cannot be sent, the indicator is still closed, so the layout is not
            // left in its loading state.
            if (index == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * The offline layout appears only when there is no network and the last fetched page was
     * empty; if rows already exist they stay visible.
     */
    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (!Util.Network.isConnected() && rankList.size() == 0) {
            noNetLayout.setVisibility(View.VISIBLE);
        } else {
            noNetLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The position is used directly as an index into displayedBeans, which relies on that list
        // mirroring the adapter.
        RankListBean bean = displayedBeans.get(position);
        int bookId = bean.getBookId();
        BookDetailActivity.start(this, bean.getBookId(), BiStoreEngine.getInstance().buildTrace(
                source, "33-8-2", bookId + ""));
        reportBookClick(bookId);
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        return true;
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
    }

    @Override
    public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
        if (System.currentTimeMillis() > lastLoadTime) {
            if (!Util.Network.isConnected()) {
                ToastUtil.showToast(this, "当前无网络，请稍后再试", 0);
                this.refreshLayout.finishLoadMore();

            } else if (pageIndex == 1) {
                this.refreshLayout.finishLoadMore();
                loadRankList();
            } else {
                loadPage(pageIndex);
            }
            lastLoadTime = System.currentTimeMillis() + 100;
        }
    }

    @Override
    public void onRefresh(final @NonNull RefreshLayout refreshLayout) {
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(this, "当前无网络，请稍后再试", 0);
            this.refreshLayout.finishRefresh();
        } else {
            // This shares the 100 ms throttle with onLoadMore, so a refresh started right after a
            // load-more call is ignored.
            if (System.currentTimeMillis() > lastLoadTime) {
                loadPage(1);
                lastLoadTime = System.currentTimeMillis() + 100;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        // Night mode comes from the reader settings. The mask view dims the list, and the
        // navigation bar colour is matched to it. This runs on every resume, so a change made in
        // the reader takes effect when the user returns.
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            mask_view.setVisibility(View.VISIBLE);
            applyNavigationBarColor(R.color.maskNightColor);
        } else {
            mask_view.setVisibility(View.GONE);
            applyNavigationBarColor(R.color.color_white);
        }
    }

    private void applyNavigationBarColor(int colorId) {
        // Window.setNavigationBarColor exists only from API 21, so older devices keep their
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(colorId));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (visibleBooks != null) {
            // Work is done only when the visible window changes. Each book id in the current
            // window is first passed to checkBook, then the set is rebuilt from that same window.
            // The first and count values are stored afterwards so the next scroll callback can
            // compare against them.
            if (visibleBooks.getFirstVisibleItem() != firstVisibleItem ||
                    visibleBooks.getVisibleItemCount() != visibleItemCount) {
                for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; ++i) {
                    visibleBooks.checkBook(this.displayedBeans.get(i).getBookId());
                }
                visibleBooks.clearBookSet();
                for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; ++i) {
                    visibleBooks.addBook(this.displayedBeans.get(i).getBookId());
                }
            }
            visibleBooks.setFirstVisibleItem(firstVisibleItem);
            visibleBooks.setVisibleItemCount(visibleItemCount);
        }
        // The back-to-top button appears once the fifth row (index 4) or a later one is at the top
        // of the list.
        if (firstVisibleItem >= 4) {
            slide_to_top.setVisibility(View.VISIBLE);
        } else {
            slide_to_top.setVisibility(View.GONE);
        }
    }
}

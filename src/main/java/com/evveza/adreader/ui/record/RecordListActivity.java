/*
 * Screen that lists one kind of account record, chosen by the KEY_TYPE intent extra, with
 * pull-to-refresh and paging through a SmartRefreshLayout. refreshData and loadMore ask the
 * presenter for pages. The presenter answers through onRecordsLoaded or onLoadError, which pass
 * the work through YYHandler.runOnUi to handleResult or handleError. Those methods choose between
 * the list, the empty view and the no-network view, and they add or remove footer rows in the
 * adapter. Taps on records open the book detail, the reader, or this same screen in consume-detail
 * mode for one book.
 */
package com.evveza.adreader.ui.record;

import static com.evveza.adreader.ui.record.RecordConstants.ERROR_FOOTER_ID;
import static com.evveza.adreader.ui.record.RecordConstants.KEY_BOOK_ID;
import static com.evveza.adreader.ui.record.RecordConstants.KEY_BOOK_NAME;
import static com.evveza.adreader.ui.record.RecordConstants.KEY_BOOK_STATE;
import static com.evveza.adreader.ui.record.RecordConstants.KEY_TYPE;
import static com.evveza.adreader.ui.record.RecordConstants.NO_MORE_FOOTER_ID;
import static com.evveza.adreader.ui.record.RecordConstants.TYPE_COIN_GAIN;
import static com.evveza.adreader.ui.record.RecordConstants.TYPE_CONSUME;
import static com.evveza.adreader.ui.record.RecordConstants.TYPE_CONSUME_DETAIL;
import static com.evveza.adreader.ui.record.RecordConstants.TYPE_VIP;
import static com.evveza.adreader.ui.record.RecordConstants.TYPE_WITHDRAW;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;

import java.util.HashMap;
import java.util.List;

public class RecordListActivity extends BaseActivity implements RecordContract.View2,
        RecordAdapter.ItemClickListener {

    private TextView titleView;
    private View noNetView;
    private View noContentView;
    private RecyclerView recyclerView;
    /**
     * bookId, bookName and bookState are read from the intent; start fills them for consume-detail
     * mode.
     */
    private int bookId;
    private boolean isLoadPending = false;
    private boolean isRefreshPending = false;

    /**
     * Assigned only through setPresenter and cleared in onDestroy. refreshData and loadMore do
     * nothing while it is null.
     */
    RecordContract.Presenter presenter;
    private int recordType;
    private String bookName;
    private int bookState;

    private LoadingDialog loadingDialog;

    private void showLoading() {
        getLoadingDialog().showAsync();
    }
    private void hideLoading() {
        getLoadingDialog().hide();
    }

    /**
     * Adds at most one error footer. It adds nothing to an empty list, where handleError shows the
     * no-network view instead, and nothing if the last row already is an error footer.
     */
    private void addErrorFooter() {
        if (adapter.getItemCount() > 0 && !ERROR_FOOTER_ID.equals(adapter.getLastRecordId())) {
            BaseRecord data = new BaseRecord();
            data.recordId = ERROR_FOOTER_ID;
            adapter.addItem(data);
        }
    }

    /**
     * Uses the same guards as addErrorFooter, for the end-of-list row.
     */
    private void addNoMoreFooter() {
        if (adapter.getItemCount() > 0 && !NO_MORE_FOOTER_ID.equals(adapter.getLastRecordId())) {
            BaseRecord data = new BaseRecord();
            data.recordId = NO_MORE_FOOTER_ID;
            adapter.addItem(data);
        }
    }

    /**
     * Removes both footers before the first page is requested, so no stale footer stays on screen
     * while it loads. Consume-detail mode loads by bookId; every other mode loads by recordType.
     */
    private void refreshData() {
        if (presenter != null) {
            removeErrorFooter();
            removeNoMoreFooter();
            if (recordType == TYPE_CONSUME_DETAIL) {
                presenter.loadFirstPageByBookId(String.valueOf(bookId));
            } else {
                presenter.loadFirstPage(recordType);
            }
        }
    }

    /**
     * Needs recordType and bookName already read from the intent. It ends by requesting the first
     * page.
     */
    private void initView() {
        titleView = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackClick(v));

        if (recordType == TYPE_VIP) {
            titleView.setText("会员开通记录");
        } else if (recordType == TYPE_COIN_GAIN) {
            titleView.setText("阅币获得记录");
        } else if (recordType == TYPE_CONSUME) {
            titleView.setText("消费记录");
        } else if (recordType == TYPE_WITHDRAW) {
            titleView.setText("现金提现明细记录");
        } else if(recordType == TYPE_CONSUME_DETAIL) {
            titleView.setText("消费详情");
            // Only consume-detail mode shows the book-name bar, and tapping the name opens that
            // book's detail.
            findViewById(R.id.g_bookname).setVisibility(View.VISIBLE);
            TextView bookNameView = findViewById(R.id.tv_bookName);
            bookNameView.setText(bookName);
            bookNameView.setOnClickListener(v -> onBookNameClick(v));
        }

        noContentView = findViewById(R.id.view_no_content_layout);
        noContentView.setOnClickListener(v -> onNoContentClick(v));
        noNetView = findViewById(R.id.view_no_net_layout);
        noNetView.setOnClickListener(v -> onNoNetClick(v));

        // The activity itself serves as the adapter's click listener.
        adapter = new RecordAdapter(recordType, this);
        recyclerView = findViewById(R.id.rc_record);
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.rank_list_refreshLayout);
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(this));
        // Consume-detail pages are opened with the single-argument setEnableAutoLoadMore(false), and every other type
        // with setEnableAutoLoadMore(true).
        if (recordType == TYPE_CONSUME_DETAIL) {
            refreshLayout.setEnableAutoLoadMore(false);
        } else {
            refreshLayout.setEnableAutoLoadMore(true);
        }
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refreshData();
    }

    private void onBackClick(View v) {
        if (ClickUtil.isFastDoubleClick()) return;
        finish();
    }

    private void onBookNameClick(View v) {
        openBookDetail(bookId, bookState, false);
    }

    /**
     * Hides the empty view and requests the first page again with the loading dialog up;
     * handleResult or handleError hides the dialog.
     */
    private void onNoContentClick(View v) {
        noContentView.setVisibility(View.GONE);
        refreshData();
        showLoading();
    }

    /**
     * Does the same as onNoContentClick, for the no-network view.
     */
    private void onNoNetClick(View v) {
        showLoading();
        noNetView.setVisibility(View.GONE);
        refreshData();
    }

    /**
     * Stops the matching refresh or load-more animation, then handles the result. An empty first
     * page shows the empty view. An empty later page turns load-more off and adds the no-more
     * footer. A non-empty page replaces or appends rows, and isEnded turns load-more off. The
     * no-more footer is added only for later pages, so a first page of 10 rows with isEnded true
     * shows 10 rows and no footer.
     */
    private void handleResult(boolean isRefresh, List<? extends BaseRecord> result, boolean isEnded) {
        hideLoading();
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (result == null || result.size() == 0) {
            if (isRefresh) {
                showNoContentView();
            } else {
                refreshLayout.setEnableLoadMore(false);
                addNoMoreFooter();
            }
            return;
        }
        showContentView();
        if (isRefresh) {
            adapter.setItems(result);
            // Jumps back to the top after a refresh replaces the rows.
            recyclerView.scrollToPosition(0);
        } else {
            adapter.appendItems(result);
        }
        if (isEnded) {
            refreshLayout.setEnableLoadMore(false);
            if (!isRefresh) {
                addNoMoreFooter();
            }
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * With rows on screen, a failed refresh keeps them and shows a toast, while a failed later
     * page appends the error footer, which retries on tap. With no rows, the no-network view
     * replaces the list.
     */
    private void handleError(boolean isRefresh) {
        hideLoading();
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (adapter != null && adapter.getItemCount() > 0) {
            if (isRefresh) {
                ToastUtil.showToast(this, this.getString(R.string.http_error), 0);
            } else {
                addErrorFooter();
            }
        } else {
            showNoNetView();
        }
    }

    /**
     * The error footer is removed first so the next page lands right after the last record.
     */
    private void loadMore() {
        if (presenter != null) {
            removeErrorFooter();
            if (recordType == TYPE_CONSUME_DETAIL) {
                presenter.loadMoreByBookId(String.valueOf(bookId));
            } else {
                presenter.loadMore(recordType);
            }
        }
    }

    private void removeErrorFooter() {
        if (adapter.getItemCount() > 0 && ERROR_FOOTER_ID.equals(adapter.getLastRecordId())) {
            adapter.removeLastItem();
        }
    }

    private void removeNoMoreFooter() {
        if (adapter.getItemCount() > 0 && NO_MORE_FOOTER_ID.equals(adapter.getLastRecordId())) {
            adapter.removeLastItem();
        }
    }

    /**
     * A missing setting counts as day mode. Night mode shows main_mask and switches the navigation
     * bar color.
     */
    private void applyNightMode() {
        final ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        if (readSettingInfo == null || !readSettingInfo.isNight()) {
            findViewById(R.id.main_mask).setVisibility(View.GONE);
            AppHelper.setNavigationBarColorRes(R.color.color_white, this);
        } else {
            findViewById(R.id.main_mask).setVisibility(View.VISIBLE);
            AppHelper.setNavigationBarColorRes(R.color.readMenu, this);
        }
    }

    private RecordAdapter adapter;
    private SmartRefreshLayout refreshLayout = null;

    private void showContentView() {
        noContentView.setVisibility(View.GONE);
        noNetView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void showNoContentView() {
        noContentView.setVisibility(View.VISIBLE);
        noNetView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    private void showNoNetView() {
        noNetView.setVisibility(View.VISIBLE);
        noContentView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Opens this screen in consume-detail mode for one book, logging an event through
     * BiStoreEngine first.
     */
    public static void start(Context context, int bookId, String bookName, int bookState) {
        BiStoreEngine.getInstance().logEvent("2-6-1", "show", new HashMap<>());
        Intent intent = new Intent(context, RecordListActivity.class);
        intent.putExtra(KEY_TYPE, TYPE_CONSUME_DETAIL);
        intent.putExtra(KEY_BOOK_ID, bookId);
        intent.putExtra(KEY_BOOK_NAME, bookName);
        intent.putExtra(KEY_BOOK_STATE, bookState);
        context.startActivity(intent);
    }

    /**
     * Only bookState 0 opens the detail page; any other value shows a toast. fromChapterRecord
     * picks which of two trace codes is passed to BookDetailActivity.
     */
    private void openBookDetail(int bookId, int bookState, boolean fromChapterRecord) {
        if (bookState == 0) {
            BookDetailActivity.start(this, bookId, fromChapterRecord
                    ? BiStoreEngine.getInstance().buildTrace("2", "2-6-1", bookId + "")
                    : BiStoreEngine.getInstance().buildTrace("2", "2-5-1", bookId + ""));
        } else {
            showToast("该书已下架！");
        }
    }

    /**
     * Cover taps pass the record's isDeleted as the book state, so the detail opens only when it
     * is 0.
     */
    @Override
    public void onBookDetailClick(BaseRecord data) {
        if (data instanceof BookRecord) {
            BookRecord bookItem = (BookRecord) data;
            openBookDetail(bookItem.bookId, bookItem.isDeleted, true);
        }
    }

    /**
     * Sets only KEY_TYPE, so onCreate reads bookId as 0 and bookName as null.
     */
    public static void startForRecordType(Context context, int type) {
        BiStoreEngine.getInstance().logEvent("2-5-1", "show", new HashMap<>());
        Intent intent = new Intent(context, RecordListActivity.class);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * A book row opens this screen again for that book unless isDeleted is 1, and passes isDeleted
     * on as the new screen's bookState. A chapter row opens the reader at that chapter when this
     * screen's bookState is 0. Any other record class does nothing.
     */
    @Override
    public void onRecordItemClick(BaseRecord data) {
        if (data instanceof BookRecord) {
            BookRecord bookItem = (BookRecord) data;
            if (bookItem.isDeleted == 1) return;
            start(this, bookItem.bookId, bookItem.bookName, bookItem.isDeleted);
        } else if (data instanceof ChapterRecord) {
            ChapterRecord item = (ChapterRecord) data;
            if (bookState == 0) {
                String trace = BiStoreEngine.getInstance().buildTrace("2", "2-3-2", bookId + "");
                AppHelper.openBookReader(this, false, bookId, item.chapterId, trace);
            } else {
                showToast("该书已下架！");
            }
        }
    }

    @Override
    public void onLoadError(int errorCode, String errorMsg, int dataType,  boolean isRefresh) {
        // Skipped until initView has found the views.
        if (noContentView == null || noNetView == null)  return;
        YYHandler.getInstance().runOnUi(() -> handleError(isRefresh));
    }

    /**
     * The error footer is removed before the next page is requested again, so the
     * footer never sits after the next page.
     */
    @Override
    public void onRetry() {
        removeErrorFooter();
        loadMore();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must exist before applyNightMode and initView look up views, and the intent
        // extras must be read before initView uses recordType and bookName. The type defaults to
        // TYPE_VIP.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_list);
        applyNightMode();
        new RecordPresenter(this);
        recordType = getIntent().getIntExtra(KEY_TYPE, TYPE_VIP);
        bookId = getIntent().getIntExtra(KEY_BOOK_ID, 0);
        bookName = getIntent().getStringExtra(KEY_BOOK_NAME);
        bookState = getIntent().getIntExtra(KEY_BOOK_STATE, 0);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .init();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending presenter work and drops the reference, so later refreshData and
        // loadMore calls do nothing.
        if (presenter != null) {
            presenter.cancel();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the dialog only if it was created, so none is built just to be hidden.
        if (loadingDialog != null) loadingDialog.hide();
    }

    /**
     * rechargeSucceeded is inherited. When it is set, the list reloads once on resume and the flag is
     * cleared.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (rechargeSucceeded) {
            showLoading();
            refreshData();
            rechargeSucceeded = false;
        }
    }

    @Override
    public void setPresenter(RecordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Creates the dialog on first use and returns the same one afterwards.
     */
    public LoadingDialog getLoadingDialog() {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this, 0);
            loadingDialog.setOwnerActivity(this);
        }
        return loadingDialog;
    }

    @Override
    public void onRecordsLoaded(List<? extends BaseRecord> finalResult, boolean isRefresh, boolean isEnded) {
        // Skips results that arrive before initView has found the views.
        if (noContentView == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> handleResult(isRefresh, finalResult, isEnded));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        loadingDialog = new LoadingDialog(this, 0);
        loadingDialog.setOwnerActivity(this);
    }
}

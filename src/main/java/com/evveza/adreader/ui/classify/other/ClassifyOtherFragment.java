/*
 * Shows a paged, pull-to-refresh list of books for the classification chosen in the host activity,
 * which must implement ClassifyContract.ClassifyView. Setup values come from the arguments bundle
 * written by newInstance. Views and the adapter are wired once in onViewCreated, and onLazyLoad
 * starts the first load. Each request reads the current filters from the host and goes through the
 * presenter. Results return through onLoadSucceeded or onLoadFailed, which run showBooks or
 * showLoadError to end the refresh or load-more state and to switch between the list, the
 * no-content view and the no-network view.
 */
package com.evveza.adreader.ui.classify.other;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.BiInfo;
import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.classify.BookListContract;
import com.evveza.adreader.ui.classify.BookListPresenter;
import com.evveza.adreader.ui.classify.ClassifyContract;
import com.evveza.adreader.ui.classify.adapter.BookListAdapter;
import com.evveza.adreader.util.config.DeviceInfoManager;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyOtherFragment extends YYBasePageFragment implements BookListContract.View2 {
    private String classifyId;

    /**
     * Host activity, assigned in onAttach and set to null in onDetach; refresh, load-more and
     * retry return without loading while it is null.
     */
    ClassifyContract.ClassifyView fragmentListener;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private View noContentLayout;
    private View noNetLayout;
    private View upView;
    private LoadingDialog loadingDialog;

    /**
     * Created once in onViewCreated; onLazyLoad and showLoadError treat an item count above 1 as
     * the list already holding content.
     */
    BookListAdapter adapter;
    private String orderBy;
    private String headTips;
    /**
     * Passed both to the adapter and to every presenter request.
     */
    private boolean finished;
    /**
     * Incoming trace used as the base for BI parameters and for the child trace handed to
     * openBook.
     */
    private String trace;

    private LinearLayoutManager layoutManager;
    private BookListContract.Presenter presenter;

    /**
     * The isShowing check keeps repeated calls from showing the dialog again while it is already
     * visible.
     */
    private void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.showAsync();
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Running sum of vertical scroll deltas since the list was last put at the top; it must be
     * reset wherever the code jumps to position 0, or the back-to-top button would follow a stale
     * distance.
     */
    private int scrollOffset = 0;

    private Map<String, BiInfo> biInfoMap = new HashMap<>();

    /**
     * Collects the host's current filters plus orderBy and logs event 43-2-6 as a click or a show
     * for the given book. It returns a trace built from this fragment's trace, the event id and
     * the book id. A null orderBy is recorded as the text "null" by String.valueOf.
     */
    private String reportBookClick(BookVaultConditionSearchDataBean data, boolean isClick) {
        HashMap<String, String> customParams = new HashMap<>();
        customParams.put("pageType", String.valueOf(fragmentListener.getPageType()));
        customParams.put("tagTypeId", String.valueOf(fragmentListener.getTagTypeId()));
        customParams.put("classify", String.valueOf(fragmentListener.getFirstClassifyId()));
        customParams.put("classifySecondList", String.valueOf(fragmentListener.getSecondClassifyId()));
        customParams.put("orderBy", String.valueOf(orderBy));
        Map<String, Object> biParams = BiStoreEngine.getInstance().buildParamsWithArgs(data.getId(), trace, customParams);
        BiStoreEngine.getInstance().logEvent("43-2-6", isClick ? "click" : "show", biParams);

        return BiStoreEngine.getInstance().buildTrace(trace, "43-2-6", String.valueOf(data.getId()));

    }

    /**
     * Logs only when the id matches upView; both callers pass upView's own id.
     */
    private void reportUpExposure(int id, boolean isClick) {
        Map<String, Object> biParams = BiStoreEngine.getInstance().buildParams(0, trace, "");
        if (id == upView.getId()) {
            BiStoreEngine.getInstance().logEvent("43-2-5", isClick ? "click" : "show", biParams);
        }
    }

    /**
     * The last two flags set the kind of request: refresh sends (true, false), loadMoreBooks sends
     * (false, false) and retryLoad sends (false, true).
     */
    private void refreshBooks() {
        if (fragmentListener == null) {
            return;
        }
        presenter.loadByPageType(fragmentListener.getTagTypeId(), fragmentListener.getFirstClassifyId(), fragmentListener.getSecondClassifyId(), fragmentListener.getPageType(), orderBy, finished, true, false);
    }

    /**
     * When the list already has content, a failed refresh shows a host message and keeps the rows,
     * and a failed load-more shows an error row passed true, where the end-of-list row is passed
     * false. With no content, either failure falls back to the no-network view.
     */
    private void showLoadError(boolean isRefresh) {
        dismissLoading();
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (adapter != null && adapter.getItemCount() > 1) {
            if (isRefresh) {
                if (fragmentListener != null) {
                    fragmentListener.showMessage("当前无网络，请重试！");
                }
            } else {
                if (adapter != null) {
                    adapter.showError(getString(R.string.item_load_error_text), true);
                }
            }
        } else {
            showNoNetView();
        }
    }

    /**
     * Example: a refresh returning 20 books with isEnd false replaces the items, jumps to the top
     * and enables load-more. A load-more returning an empty list disables load-more and shows the
     * end-of-list row. A refresh returning an empty list shows the no-content view.
     */
    private void showBooks(boolean isRefresh, List<BookVaultConditionSearchDataBean> data, boolean isEnd) {
        dismissLoading();
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (data != null && data.size() > 0) {
            showRecyclerView();
            if (isRefresh) {
                adapter.setItems(data);
                // Resetting the offset together with the jump keeps the back-to-top button's
                // threshold measured from the real top.
                recyclerView.scrollToPosition(0);
                scrollOffset = 0;
            } else {
                adapter.appendItems(data);
            }
            // isEnd disables further load-more and adds the end-of-list row right away, so the
            // user gets no extra empty request.
            if (isEnd) {
                refreshLayout.setEnableLoadMore(false);
                if (adapter != null && adapter.getItemCount() > 0) {
                    adapter.showError(getString(R.string.item_no_load_text), false);
                }
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        } else {
            if (isRefresh) {
                showNoContentView();
            } else {
                refreshLayout.setEnableLoadMore(false);
                adapter.showError(getString(R.string.item_no_load_text), false);
            }
        }
    }

    /**
     * Hides the placeholder and shows the dialog before reloading; the reload's result then picks
     * the next view.
     */
    private void onNoContentClick(View view) {
        noContentLayout.setVisibility(View.GONE);
        showLoading();
        refreshBooks();
    }

    private void onNoNetClick(View view) {
        noNetLayout.setVisibility(View.GONE);
        showLoading();
        refreshBooks();
    }

    private void onUpClick(View view) {
        recyclerView.scrollToPosition(0);
        scrollOffset = 0;
        reportUpExposure(view.getId(), true);
    }

    private void loadMoreBooks() {
        if (fragmentListener == null) {
            return;
        }
        presenter.loadByPageType(fragmentListener.getTagTypeId(), fragmentListener.getFirstClassifyId(), fragmentListener.getSecondClassifyId(), fragmentListener.getPageType(), orderBy, finished, false, false);
    }

    /**
     * Keys written here must match the ones read in onCreate; keeping them in the arguments Bundle
     * lets the framework restore them when it recreates the fragment.
     */
    public static ClassifyOtherFragment newInstance(String trace, String cid, String headTips, String orderBy, boolean finished) {
        ClassifyOtherFragment fragment = new ClassifyOtherFragment();
        Bundle arguments = new Bundle();
        arguments.putString("key_id", cid);
        arguments.putString("key_order", orderBy);
        arguments.putBoolean("key_finish", finished);
        arguments.putString("key_head", headTips);
        arguments.putString("key_trace", trace);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void releaseListener() {
        fragmentListener = null;
    }

    private void retryLoad() {
        if (fragmentListener == null) {
            return;
        }
        presenter.loadByPageType(fragmentListener.getTagTypeId(), fragmentListener.getFirstClassifyId(), fragmentListener.getSecondClassifyId(), fragmentListener.getPageType(), orderBy, finished, false, true);
    }

    private void showRecyclerView() {
        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void showNoContentView() {
        noNetLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.VISIBLE);
    }

    private void showNoNetView() {
        noNetLayout.setVisibility(View.VISIBLE);
        noContentLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns without effect when the views are not yet found or the fragment has no activity;
     * otherwise the UI change is passed to runOnUi.
     */
    @Override
    public void onLoadFailed(int status, String info, boolean isRefresh) {
        if (noContentLayout == null || getActivity() == null || noNetLayout == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> showLoadError(isRefresh));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context != null && context instanceof ClassifyContract.ClassifyView) {
            fragmentListener = (ClassifyContract.ClassifyView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ClassifyFragmentInterface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            classifyId = arguments.getString("key_id");
            orderBy = arguments.getString("key_order");
            finished = arguments.getBoolean("key_finish", false);
            headTips = arguments.getString("key_head");
            trace = arguments.getString("key_trace");
        }

        // getActivity() is available here because onAttach has already run.
        loadingDialog = new LoadingDialog(getActivity(), 0);
        presenter = new BookListPresenter(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.release();
        }
        releaseListener();
    }

    @Override
    protected void onLazyLoad() {
        if (adapter != null && adapter.getItemCount() > 1) {
            return;
        }
        showLoading();
        refreshBooks();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (recyclerView != null) {
            return;
        }
        recyclerView = mRootView.findViewById(R.id.rl_book_list);
        // The cast requires the layout to give the RecyclerView a LinearLayoutManager.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        noContentLayout = mRootView.findViewById(R.id.view_no_content_layout);
        noContentLayout.setOnClickListener(this::onNoContentClick);
        noNetLayout = mRootView.findViewById(R.id.view_no_net_layout);
        noNetLayout.setOnClickListener(this::onNoNetClick);

        // Book clicks come in through addCondition, which logs a click and opens the book with the
        // new trace; removeCondition only logs a show event, and onRetry runs retryLoad.
        adapter = new BookListAdapter(R.layout.item_classify_recycler_head_tips, R.id.headTV, finished, headTips, new ClassifyContract.ConditionPresenter() {
            @Override
            public void onRetry() {
                retryLoad();
            }

            @Override
            public void addCondition(BookVaultConditionSearchDataBean data) {
                String trace = reportBookClick(data, true);
                if (fragmentListener != null)
                    fragmentListener.openBook(data.getId(), trace);
            }

            @Override
            public void removeCondition(BookVaultConditionSearchDataBean data) {
                reportBookClick(data, false);
            }
        });
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                // show the back-to-top button once scrolled past one screen height
                if (scrollOffset >= DeviceInfoManager.getInstance().getDisplayMetrics().heightPixels) {
                    // The show event is logged only when the button goes from GONE to visible, so
                    // scrolling further down does not repeat it.
                    if (upView.getVisibility() == View.GONE)
                        reportUpExposure(upView.getId(), false);
                    upView.setVisibility(View.VISIBLE);
                } else {
                    upView.setVisibility(View.GONE);
                }
            }
        });

        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(getContext()));
        // Pull-down runs refreshBooks and pull-up runs loadMoreBooks; showBooks and showLoadError
        // end each state.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreBooks();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshBooks();
            }
        });

        upView = mRootView.findViewById(R.id.iv_up);
        upView.setOnClickListener(this::onUpClick);
    }

    @Override
    public void onLoadSucceeded(List<BookVaultConditionSearchDataBean> books, boolean isRefresh, boolean isAll) {
        if (noContentLayout == null || getActivity() == null || noNetLayout == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> showBooks(isRefresh, books, isAll));
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_classify_other;
    }
}

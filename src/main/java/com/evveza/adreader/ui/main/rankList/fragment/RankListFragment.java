/*
 * Shows one ranked book list in a pull-to-refresh grid and loads it page by page through
 * RankListPresenter, which answers through the RankListView callbacks. A refresh or first visible
 * load calls getChannelInfo for page 1, and pulling up calls getMorePageInfo for pageIndex. The
 * presenter then calls showRankList or onRankListError, which clear isLoading and post
 * renderRankList or onLoadFailed to the UI thread to update rankList, swap in a fresh adapter and
 * advance pageIndex. The inner adapter reads rankList, noMoreData and isLoadingMore directly to
 * decide the row count and footer row. Separately, scroll events trigger exposure logging for
 * visible rows, and setRankListBean must be called before loading, since without that config no
 * request is sent.
 */
package com.evveza.adreader.ui.main.rankList.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.BiInfo;
import com.evveza.adreader.bean.bookVault.BookVaultBean;
import com.evveza.adreader.bean.bookVault.BookVaultRankListBean;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.classify.ClassifyActivity;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.ui.main.rankList.RankListConstants;
import com.evveza.adreader.ui.main.rankList.RankListContract;
import com.evveza.adreader.ui.main.rankList.RankListPresenter;
import com.evveza.adreader.ui.main.rankList.model.ClassifyTabInfo;
import com.evveza.adreader.ui.main.rankList.model.RankListConfig;
import com.evveza.adreader.ui.main.rankList.model.RankListConfig2;
import com.evveza.adreader.ui.main.rankList.viewholder.BookItemViewHolder;
import com.evveza.adreader.ui.main.rankList.viewholder.LoadErrorViewHolder2;
import com.evveza.adreader.ui.main.rankList.viewholder.ShowMoreViewHolder;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYHandler;
import com.evveza.common.base.BasePageFragment;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankListFragment extends BasePageFragment implements RankListContract.RankListView {

    private static final String TAG = "InnerRankListFragment";

    private View rootView;
    private RankListAdapter adapter = null;
    /**
     * True from the moment a request is sent until a presenter callback arrives; it stops
     * overlapping requests and makes retry taps and refreshPage do nothing meanwhile.
     */
    private boolean isLoading = false;
    private SmartRefreshLayout refreshLayout = null;
    private RelativeLayout noNetLayout, noContentLayout;
    private TextView noContentText;
    /**
     * Starts at -1, is set from outside, and survives recreation through onSaveInstanceState and
     * onViewStateRestored.
     */
    private int channelId = -1;
    private LoadingDialog progressDialog = null;
    /**
     * Keeps showProgressDialog from opening a second dialog until closeProgressDlg resets it.
     */
    private boolean isDialogShowing = false;
    /**
     * Built in onCreate from the "sourceId" argument and rankId, then handed to book row holders
     * and to every exposure event.
     */
    private String trace;
    /**
     * Makes onScrolled run the exposure check only once, so the first scroll reports the rows
     * shown at start; later checks run when scrolling settles.
     */
    private boolean hasScrolled = false;
    /**
     * Default used only when no arguments are set; onCreate replaces it with the "rankId"
     * argument.
     */
    private int rankId = 11;
    /**
     * Next page number to request; renderRankList also reads it to tell a first-page answer (1)
     * from a load-more answer. After a first page of 20 rows it becomes 2, so the next pull-up
     * asks for page 2.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * All rows received so far, in order; refresh answers replace it and load-more answers append
     * to it.
     */
    private List<BookVaultRankListBean> rankList = new ArrayList<>();
    private BookVaultBean.ItemsBean channelItem;
    /**
     * Set when an empty page arrives after rows already exist; it adds a footer row, and
     * onLoadMore stops requesting until onRefresh clears it.
     */
    private boolean noMoreData = false;
    /**
     * When true, the adapter adds a tips footer row after the last book.
     */
    private boolean isLoadingMore = false;
    /**
     * The three view types pick the holder class in onCreateViewHolder; the two footer types only
     * ever sit at position rankList.size().
     */
    private final int viewTypeNormal = 0;
    private final int viewTypeShowMore = 1;
    private final int viewTypeTips = 2;

    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private RankListPresenter presenter;
    /**
     * Request and navigation config: value and type go to loadRankList, and classifyId, configId
     * and name go to the second-page screen; while it is null, loads finish as failed without a
     * request.
     */
    private RankListConfig2 rankListBean;
    /**
     * Rows reported as shown at the last check, keyed by BiInfo.key, so a row still on screen is
     * not reported twice.
     */
    private Map<String, BiInfo> exposedItems = new HashMap<>();

    /**
     * Returns null when RankListConstants.classifyNameMap has no entry for the id.
     */
    private String getClassifyName(int classifyId) {
        return RankListConstants.classifyNameMap.get(classifyId);
    }

    public RankListFragment() {

    }

    /**
     * Runs on the UI thread after a failed request: it shows a toast when offline, ends whichever
     * indicator pageIndex points to, and shows the empty view only if no rows are held, so a
     * failed load-more keeps the rows already shown.
     */
    private void onLoadFailed() {
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(getActivity(),"当前无网络，请检查网络配置",Toast.LENGTH_SHORT);
        }
        closeProgressDlg();
        noContentLayout.setVisibility(View.GONE);
        refreshLayout.finishLoadMore();
        if (pageIndex == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }

        if (rankList.size() <= 0) {
            noContentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drops the answer if the fragment is no longer attached or the list is null; a non-empty page
     * is merged in and pageIndex advances, while an empty page means either nothing to show or the
     * end of the list.
     */
    private void renderRankList(List rankListBean, boolean isRefresh) {
        if (getActivity() == null || !isAttached)
            return;

        if (rankListBean == null) {
            return;
        }

        if(rankListBean.size() > 0) {
            if (isRefresh) {
                // Only a refresh clears old rows; load-more answers are appended after them.
                this.rankList.clear();
            }
            this.rankList.addAll(rankListBean);

            closeProgressDlg();
            noContentLayout.setVisibility(View.GONE);
            // pageIndex is still 1 only for a first-page request, so the pull-down header is
            // closed; otherwise the load-more footer is closed.
            if (pageIndex == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            noContentLayout.setVisibility(View.GONE);
            // A new adapter makes getItemCount and getItemViewType re-read rankList and the footer
            // flags, and its onAttachedToRecyclerView installs the span lookup again.
            adapter = new RankListAdapter();
            recyclerView.swapAdapter(adapter, false);
            adapter.notifyDataSetChanged();
            // Example: the refresh returns 20 rows, so pageIndex goes from 1 to 2 and the next
            // load-more sends page 2.
            pageIndex++;
        } else {
            closeProgressDlg();
            noContentLayout.setVisibility(View.GONE);
            if (pageIndex == 1) {
                // An empty first page closes the refresh as unsuccessful.
                refreshLayout.finishRefresh(false);
            } else {
                refreshLayout.finishLoadMore();
            }

            // With no rows at all the empty view is shown; with rows, an empty page marks the end
            // of the list.
            if (this.rankList.size() <= 0) {
                noContentLayout.setVisibility(View.VISIBLE);
            } else {
                // Example: 40 rows are held and page 3 comes back empty, so the item count becomes
                // 41 and position 40 binds the show-more footer.
                noMoreData = true;
                refreshLayout.setEnableLoadMore(false);
                adapter = new RankListAdapter();
                recyclerView.swapAdapter(adapter, false);
                adapter.notifyDataSetChanged();
            }
        }
    }

    // Reports a show event for items that became visible since the previous check
    private void findVisibleItem() {
        // Null until onCreateView has built the list.
        if (gridLayoutManager == null) {
            return;
        }
        int firstPosition = gridLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = gridLayoutManager.findLastVisibleItemPosition();

        Map<String, BiInfo> visibleExposedItems = new HashMap<>();
        // Rows that are in range but have no bound holder yet return null and are skipped; each
        // holder's idList keys are the log ids it contributes.
        for (int i = firstPosition; i <= lastPosition; i++) {
            BaseViewHolder viewHolder = (BaseViewHolder)recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder != null) {
                for (Integer logId: viewHolder.idList.keySet()) {
                    BiInfo biInfo = new BiInfo(logId, trace, "44-1-5", "show", "");
                    visibleExposedItems.put(biInfo.key, biInfo);
                }
            }
        }
        // Only keys absent from the previous check are logged, so a row that stays visible across
        // checks is reported once.
        for (Map.Entry<String, BiInfo> entry: visibleExposedItems.entrySet()) {
            if (!exposedItems.containsKey(entry.getKey())) {
                BiInfo biInfo = entry.getValue();
                BiStoreEngine.getInstance().logEvent(biInfo.eventId, biInfo.action, BiStoreEngine.getInstance().
                        buildParams(biInfo.sid, biInfo.trace, ""));
            }
        }
        // Replacing the set rather than adding to it means a row that scrolls off and comes back
        // is reported again.
        exposedItems.clear();
        exposedItems.putAll(visibleExposedItems);
    }

    /**
     * The "sourceId" and "rankId" keys must match the ones onCreate reads back.
     */
    public static RankListFragment newInstance(String trace, int rankId) {
        RankListFragment fragment = new RankListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sourceId", trace);
        bundle.putInt("rankId", rankId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called on every render and failure path. Besides closing the dialog, it closes the refresh
     * as failed and turns the empty view into a no-network message when offline with no rows,
     * which is why getChannelInfo sets the text back to no-content before each load.
     */
    public void closeProgressDlg() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // Any exception thrown while updating these views is caught and printed, so
        // isDialogShowing is still reset below.
        try {
            if (!Util.Network.isConnected()) {
                if (rankList.size() == 0) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(false);
                    }
                    noContentText.setText(R.string.error_no_network);
                    noContentLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isDialogShowing = false;
    }

    public int getChannelId() {
        return channelId;
    }

    public void getChannelInfo() { //请求网络数据
        // These layouts exist only after onCreateView, so an earlier call does nothing.
        if (noContentLayout == null || noNetLayout == null) {
            return;
        }
        noContentLayout.setVisibility(View.GONE);
        noContentText.setText(R.string.error_no_content);
        // Offline with nothing loaded shows the no-network layout without sending a request;
        // offline with rows held still tries the request.
        if (!Util.Network.isConnected() && rankList.size() <= 0) {
            noNetLayout.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh();
            return;
        }
        noNetLayout.setVisibility(View.GONE);

        if (isLoading) {
            refreshLayout.finishRefresh();
            return;
        }

        // isLoading is set only when the request is actually sent, after the activity, presenter
        // and rankListBean checks.
        if (getActivity() == null) {
            return;
        }

        if(presenter == null) {
            return;
        }

        if (rankListBean != null) {
            isLoading = true;
            // Always asks for page 1; onRefresh has already reset pageIndex to 1, so
            // renderRankList treats the answer as a first page.
            presenter.loadRankList(rankListBean.value, rankListBean.type, rankId, 1, pageSize);
        } else {
            // Without a config there is nothing to request, so the refresh is closed as failed.
            refreshLayout.finishRefresh(false);
        }
    }

    /**
     * Reached only from onLoadMore while noMoreData is false; it asks for pageIndex, which
     * renderRankList advanced after the last good page.
     */
    public void getMorePageInfo() { //请求网络数据
        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.GONE);
        noContentText.setText(R.string.error_no_content);

        if (isLoading) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        if (rankListBean != null) {
            isLoading = true;
            presenter.loadRankList(rankListBean.value, rankListBean.type, rankId, pageIndex, pageSize);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    public int getRankId() {
        return rankId;
    }

    public void setRankId(int rankId) {
        this.rankId = rankId;
    }

    public void setRankListBean(RankListConfig2 rankListBean) {
        this.rankListBean = rankListBean;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from newInstance; getInt gives 0 if "rankId" is missing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            rankId = bundle.getInt("rankId");
            String sourceId = bundle.getString("sourceId", "");
            String subSourceId = String.valueOf(rankId);
            trace = BiStoreEngine.getInstance().buildTrace(sourceId, "44-1-4", subSourceId);
            // A config set before onCreate gets this trace; one set later keeps whatever trace the
            // caller gave it.
            if (rankListBean != null) {
                rankListBean.trace = trace;
            }
        }
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        presenter = new RankListPresenter(this);
        // When the view is recreated, the earlier root view is detached from its old parent and
        // returned as it was, keeping its rows, listeners and adapter; only the presenter above is
        // replaced.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {

                parent.removeView(rootView);
            }
            return rootView;
        }

        // Inflated without a parent, which the InflateParams suppression covers; the container
        // attaches it.
        rootView = inflater.inflate(R.layout.fragment_book_vault_ranklist, null);
        refreshLayout = rootView.findViewById(R.id.book_store_refreshLayout);
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(getActivity()));
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After the end of the list is reached, pulling up requests nothing.
                if (!noMoreData) {
                    getMorePageInfo();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts paging over: it clears the end flags, re-enables the load-more
                // that renderRankList turned off, and sets pageIndex back to 1 before the page-1
                // request.
                noMoreData = false;
                isLoadingMore = false;
                RankListFragment.this.refreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getChannelInfo();
            }
        });

        noContentLayout = rootView.findViewById(R.id.view_no_content_layout);
        noContentText = rootView.findViewById(R.id.view_no_content_error);
        // Tapping the empty view retries through autoRefresh, which calls onRefresh above; taps
        // are ignored while a request is in flight.
        noContentLayout.setOnClickListener(view -> {
            if (!isLoading) {
                noContentLayout.setVisibility(View.GONE);
                refreshLayout.autoRefresh();
            }
        });

        noNetLayout = (RelativeLayout) rootView.findViewById(R.id.view_no_net_layout);
        // Tapping the no-network view also retries through autoRefresh; getChannelInfo hides this
        // layout again once the device is online.
        noNetLayout.setOnClickListener(view -> {
            if (!isLoading) {
                noContentLayout.setVisibility(View.GONE);
                refreshLayout.autoRefresh();
            }
        });

        recyclerView = rootView.findViewById(R.id.book_store_item_recyclerview);
        recyclerView.setHasFixedSize(true);
        // Grid of 12 spans, but the adapter's span lookup gives every position all 12, so each row
        // fills the full width.
        gridLayoutManager = new GridLayoutManager(getContext(), 12, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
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
        // Starts empty (count 0) until the first page is rendered.
        adapter = new RankListAdapter();
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void onLazyLoad() {
        // Loads only while no rows are held, so showing the page again keeps the rows already
        // loaded.
        if (rankList != null) {
            if (rankList.size() <= 0) {
                selectedPageFragment();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // channelId is saved here and read back in onViewStateRestored, which falls back to 0
        // rather than the field's -1.
        outState.putInt("channelId", channelId);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            channelId = savedInstanceState.getInt("channelId", 0);
        }
    }

    @Override
    public void refreshPage() {
        // Skipped while a request is in flight or before the list exists; autoRefresh leads to
        // onRefresh and a page-1 load.
        if (!isLoading) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh();
            }
        }
    }

    public void selectedPageFragment() {
        getChannelInfo();
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setRadioGroupData(BookVaultBean.ItemsBean channelItem) {
        this.channelItem = channelItem;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void showProgressDialog() {
        if (getActivity() == null) {
            return;
        }

        try {
            // The dialog opens only when channelItem has no rank list; any exception here is
            // caught and printed, so loading goes on without the dialog.
            if (channelItem.getRankList().size() <= 0) {
                if (!isDialogShowing) {
                    isDialogShowing = true;
                    progressDialog = new LoadingDialog(getActivity(), 0);
                    progressDialog.showAsync();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showConfig(RankListConfig config) {

    }

    @Override
    public void showSecondPage(ClassifyTabInfo bean) {
        // Needs the presenter's tab info, the list config and a live activity; otherwise nothing
        // opens.
        if (bean == null) {
            return;
        }

        if (rankListBean == null) {
            return;
        }

        if(getActivity() == null) {
            return;
        }

        String classifyName = getClassifyName(rankListBean.classifyId);

        // type 1 opens the second-classify screen with a ClassifyBean, and any other type opens
        // the tag-classify screen; both carry the tab list as secondTabConfigs.
        if(rankListBean.type == 1)
        {
            BookClassifyBean.ClassifyBean classify = new BookClassifyBean.ClassifyBean();
            classify.secondTabConfigs = bean.tabList;

            ClassifyActivity.startSecondClassify(getActivity(),rankListBean.classifyId,classifyName,bean.tabId,bean.name,rankListBean.configId, rankListBean.name,classify, rankListBean.trace);

        } else {
            BookClassifyBean.ModuleBean.ModuleTagBean classify = new BookClassifyBean.ModuleBean.ModuleTagBean();
            classify.secondTabConfigs = bean.tabList;

            ClassifyActivity.startTagClassify(getActivity(),rankListBean.classifyId,classifyName,bean.tabId,bean.name,rankListBean.configId, rankListBean.name,classify, rankListBean.trace);

        }
    }

    @Override
    public void onConfigError(boolean isConnection, int code, String msg) {

    }

    @Override
    public void onRankListError(boolean isConnection, int code, String msg) {
        // The flags are cleared at once so a new request can be sent, and the UI work is posted to
        // the UI thread; nothing happens if the activity is gone or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            isLoading = false;
            isLoadingMore = false;
            YYHandler.getInstance().runOnUi(RankListFragment.this::onLoadFailed);
        }
    }

    @Override
    public void showRankList(List<BookVaultRankListBean> rankListBean, boolean isRefresh) {
        // Same pattern as onRankListError: clear the flags now and render on the UI thread.
        if (getActivity() != null && !getActivity().isFinishing()) {
            isLoading = false;
            isLoadingMore = false;
            YYHandler.getInstance().runOnUi(() -> renderRankList(rankListBean, isRefresh));
        }
    }
    @Override
    public void onSecondPageError(boolean isConnection, int code, String msg) {

    }

    public class RankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // An empty list has no rows and no footer, even if noMoreData is set.
            if (rankList == null || rankList.size() <= 0) {
                return 0;
            }

            // One extra footer row sits after the last book at index rankList.size().
            if (noMoreData || isLoadingMore) {
                return rankList.size() + 1;
            }

            return rankList.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (rankList == null || rankList.size() <= 0) {
                return -1;
            } else {
                // If both flags are set, the tips footer wins over the show-more footer.
                if (isLoadingMore && position == rankList.size()) {
                    return viewTypeTips;
                } else if (noMoreData && position == rankList.size()) {
                    return viewTypeShowMore;
                } else {
                    return viewTypeNormal;
                }
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // Every position spans all 12 columns; this is set up again each time an adapter is
            // attached.
            if (manager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return 12;
                    }
                });
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            // Every holder made in onCreateViewHolder is a BaseViewHolder, so this cast holds for
            // any row.
            super.onViewRecycled(holder);
            ((BaseViewHolder) holder).viewRecycled();
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            if (rankList == null) {
                return;
            }

            // The footer row is bound to the list config, not a book.
            if (rankList.size() > 0 && (isLoadingMore || noMoreData) && position == rankList.size())
            {
                ((BaseViewHolder)holder).renderView(rankListBean, new BaseViewHolder.ViewHolderListener() {
                    @Override
                    public void onClickListener(Object ext, String sub_trace, Object... args) {
                        // Tapping the footer closes load-more and marks the list as fully loaded.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                    @Override
                    public void onLongClick(Object ext, String sub_trace, Object... args) {
                        if (getActivity() == null) {
                            return;
                        }

                        if (presenter == null) {
                            return;
                        }

                        if (rankListBean != null) {
                            // A long press asks the presenter for tab data, which comes back
                            // through showSecondPage.
                            presenter.loadSecondPage(rankListBean.classifyId, rankListBean.configId, rankListBean.type);
                        }
                    }

                    @Override
                    public void onReadBtnClickListener(Object ext, String sub_trace, Object... args) {
                        if (getActivity() == null) {
                            return;
                        }

                        if (presenter == null) {
                            return;
                        }

                        if (rankListBean != null) {
                            // The read button requests page 1 again without touching pageIndex or
                            // isLoading.
                            presenter.loadRankList(rankListBean.value, rankListBean.type, rankId, 1, pageSize);
                        }
                    }
                });
                return;
            }

            BookVaultRankListBean bean = rankList.get(position);
            if (bean == null) {
                return;
            }
            // Records the row's position on the bean before it is rendered.
            bean.setSort(position);

            ((BaseViewHolder)holder).renderView(bean, new BaseViewHolder.ViewHolderListener() {
                @Override
                public void onLongClick(Object ext, String sub_trace, Object... args) {
                    if (getActivity() == null) {
                        return;
                    }

                    if(presenter == null) {
                        return;
                    }

                    if(rankListBean != null) {
                        // A long press on a book row also opens the second page for the whole list
                        // config.
                        presenter.loadSecondPage(rankListBean.classifyId,rankListBean.configId,rankListBean.type);
                    }
                }

                @Override
                public void onClickListener(Object ext, String sub_trace, Object... args) {

                }

                @Override
                public void onReadBtnClickListener(Object ext, String sub_trace, Object... args) {

                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaseViewHolder holder;
            FragmentActivity activity = getActivity();
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            // Picks the layout and holder class from the type set in getItemViewType; any other
            // type, including -1, gets a book row.
            if (viewTypeTips == viewType) {
                View view = layoutInflater.inflate(R.layout.fragment_book_store_item_tips, parent, false);
                holder = new LoadErrorViewHolder2(view, activity);
            } else if (viewTypeShowMore == viewType) {
                View view = layoutInflater.inflate(R.layout.rank_list_fragment_show_more, parent, false);
                holder = new ShowMoreViewHolder(view, activity);
            } else {
                View view = layoutInflater.inflate(R.layout.fragment_book_vault_item_book, parent, false);
                holder = new BookItemViewHolder(view, activity);

                BookItemViewHolder holder1 =(BookItemViewHolder)holder;
                // Book rows get the fragment trace so their own events join this page's trace.
                holder1.setTrace(trace);
            }

            return holder;
        }
    }
}

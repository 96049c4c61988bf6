/*
 * Shows one ranking list of books as a paged, one-per-row list with pull-to-refresh, load-more,
 * empty and no-network panels, and logging of which items are on screen. getChannelInfo fetches
 * page 1 and replaces mBookList, and getMorePageInfo fetches page `page` and appends to it. The
 * mIsRefresh flag lets only one of these requests run at a time. Network callbacks parse the data
 * on their own thread and post every view change through YYHandler.runOnUi. Two flags,
 * isShowAllBooks and isLoadErrorNeedShow, make the adapter add one footer row after the books,
 * either an end-of-list tip or a retry row.
 */
package com.evveza.adreader.fragment.bookVault;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.BiInfo;
import com.evveza.adreader.bean.bookVault.BookVaultBean;
import com.evveza.adreader.bean.bookVault.BookVaultRankListBean;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.service.api.BookSelectedApi;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BottomTipsViewHolder;
import com.evveza.adreader.ui.main.rankList.viewholder.LoadErrorViewHolder2;
import com.evveza.adreader.ui.main.rankList.viewholder.BookItemViewHolder;
import com.evveza.common.YYHandler;
import com.evveza.common.base.BasePageFragment;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BookVaultPageRankListFragment extends BasePageFragment {
    private final String TAG = "BookVaultPageRankListFragment";
    /**
     * Rebuilt in onCreateView from the "Trace" argument plus the "10-1-3" code and the rank id; it
     * is handed to each book view holder and to every exposure event.
     */
    private String mTrace;//导航具体数据
    private RecyclerView recyclerView;
    private BookRankListRecyclerViewAdapter mRecyclerViewAdapter = null;
    private View mRootView;//ViewPage中的子页面视图
    /**
     * Set true just before either request starts and cleared in its callbacks; while true,
     * refresh, load-more, refreshPage and taps on the empty panels end at once without a new
     * request.
     */
    private boolean mIsRefresh = false;//是否刷新中
    private SmartRefreshLayout mRefreshLayout = null;
    private TextView viewNoContentError;//空页面提示语
    private RelativeLayout mNoContentLayout, mNoNetLayout;//空页面和无网络页面
    /**
     * Written in onSaveInstanceState and read back in onViewStateRestored, where a missing key
     * gives 0 instead of the initial -1.
     */
    private int channelId = -1;
    private LoadingDialog progressDlg = null;//进度圈
    private boolean isShowProgressDlg = false;//是否显示进度圈
    /**
     * Makes the first onScrolled callback run one exposure pass, so items seen before any scroll
     * gesture are still logged.
     */
    private boolean isFirstLoad = false;//是否已首次统计可见项
    private GridLayoutManager gridLayoutManager;
    /**
     * Sent as the rank parameter of every request and put into mTrace; setRankId must run before
     * onCreateView for the trace to match.
     */
    private int rankId = 11;
    /**
     * Next page number for load-more. Refresh resets it to 1, the page-1 fetch moves it to 2, and
     * each non-empty extra page adds one, e.g. after pages 1 and 2 it is 3.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Last parsed response, written on the callback thread and read by the UI runnable posted just
     * after.
     */
    private List<BookVaultRankListBean> rankListBean;
    /**
     * Adapter positions 0 to size-1 map straight onto this list; refresh replaces it and load-more
     * appends to it.
     */
    private List<BookVaultRankListBean> mBookList = new ArrayList<>();// 本地加载的图书列表
    /**
     * Each flag, when true and the list is not empty, adds one footer row at position
     * mBookList.size(); a load error takes precedence over the end-of-list tip.
     */
    private boolean isShowAllBooks = false, isLoadErrorNeedShow = false;//是否显示没有数据和加载更多失败页面
    /**
     * Read only by showProgressDialog, to decide whether a loading dialog is needed.
     */
    private BookVaultBean.ItemsBean itemsBean;

    private final int ITEM_TYPE_BOOKS = 0;//图书
    private final int ITEM_TYPE_BOTTOM_TIPS = 1;//没有数据页面
    private final int ITEM_TYPE_LOAD_ERROR = 2;//加载更多失败页面

    /**
     * Stores the trace under "Trace", the key onCreateView reads back.
     */
    public static BookVaultPageRankListFragment newInstance(String trace) {
        BookVaultPageRankListFragment fragment = new BookVaultPageRankListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Trace", trace);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The trace is rebuilt from the raw argument on each call, so calling this again does not
        // stack the extra codes twice.
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            mTrace = extras.getString("Trace", "");
            mTrace = BiStoreEngine.getInstance().buildTrace(mTrace, "10-1-3", "" + getRankId());
        }

        // A cached root view is reused, but a view may have only one parent, so it is detached
        // first; the early return also stops listeners and the adapter from being set up twice.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
            return mRootView;
        }

        // Inflated with no parent because the fragment container attaches it.
        mRootView = inflater.inflate(R.layout.fragment_book_vault_ranklist, null);
        mRefreshLayout = mRootView.findViewById(R.id.book_store_refreshLayout);
        // The second argument is passed as given to the app's own header view.
        mRefreshLayout.setRefreshHeader(new AppRefreshHeaderView(getActivity(), 1));
        // 刷新相关事件设置
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Load-more may be turned off at the end of the list; onRefresh turns it back on.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {//下拉刷新
                // Clearing both flags removes any footer row, and page 1 restarts the paging
                // before the reload.
                isShowAllBooks = false;// 手动刷新置为 false
                isLoadErrorNeedShow = false;// 手动刷新置为 false
                mRefreshLayout.setEnableLoadMore(true);
                page = 1;
                getChannelInfo();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//加载更多
                // After the last page has come back empty, further load-more callbacks do nothing.
                if (!isShowAllBooks) {
                    getMorePageInfo();
                }
            }
        });

        // 空页面相关布局控
        mNoContentLayout = mRootView.findViewById(R.id.view_no_content_layout);
        viewNoContentError = mRootView.findViewById(R.id.view_no_content_error);
        // autoRefresh shows the header and fires onRefresh, which reloads through getChannelInfo.
        mNoContentLayout.setOnClickListener(view1 -> {
            if (!mIsRefresh) {
                mNoContentLayout.setVisibility(View.GONE);
                mRefreshLayout.autoRefresh();
            }
        });

        // 无网络页面相应布局设置
        mNoNetLayout = mRootView.findViewById(R.id.view_no_net_layout);
        // Same retry path as the empty panel: autoRefresh, then onRefresh, then getChannelInfo.
        mNoNetLayout.setOnClickListener(view1 -> {
            if (!mIsRefresh) {
                mNoContentLayout.setVisibility(View.GONE);
                mRefreshLayout.autoRefresh();
            }
        });

        // RecyclerView & Adapter
        recyclerView = mRootView.findViewById(R.id.book_store_item_recyclerview);
        recyclerView.setHasFixedSize(true);
        // Twelve spans, but the span lookup set in onAttachedToRecyclerView gives every item all
        // 12, so each row holds one item.
        gridLayoutManager = new GridLayoutManager(getContext(), 12, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is SCROLL_STATE_IDLE, so exposure is counted once scrolling stops, not
                // on every frame.
                if (newState == 0) {
                    findVisibleItem();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isFirstLoad) {
                    isFirstLoad = true;
                    findVisibleItem();
                }

            }
        });
        mRecyclerViewAdapter = new BookRankListRecyclerViewAdapter();
        recyclerView.setAdapter(mRecyclerViewAdapter);
        return mRootView;
    }

    private Map<String, BiInfo> preVisibleMap = new HashMap<>();

    /**
     * Logs a "show" event only for items that came into view since the last pass. For example, if
     * A and B were visible and now B and C are, only C is logged, and the stored set becomes {B,
     * C}.
     */
    private void findVisibleItem() {
        if (gridLayoutManager == null) return;
        //这行代码用于获取当前屏幕可见的图书第一个索引
        int firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
        //这行代码用于获取当前屏幕可见的图书最后一个索引
        int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
        // Keys come from BiInfo.key, so an id seen in two holders within one pass is counted once.
        Map<String, BiInfo> tempMap = new HashMap<>();
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            // Holders that are not laid out return null and are skipped; each holder may carry
            // several ids in idList.
            BaseViewHolder bookViewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (bookViewHolder != null) {
                Set<Integer> set = bookViewHolder.idList.keySet();
                for (Integer st : set) {
                    BiInfo biInfo = new BiInfo(st, mTrace, "10-1-5", "show", "");
                    tempMap.put(biInfo.key, biInfo);
                }
            }
        }
        // Only keys absent from the previous pass are sent, so items that stay on screen are not
        // logged again.
        for (Map.Entry<String, BiInfo> entry : tempMap.entrySet()) {
            if (!preVisibleMap.containsKey(entry.getKey())) {
                BiInfo info = entry.getValue();
                BiStoreEngine.getInstance().logEvent(info.eventId, info.action,
                        BiStoreEngine.getInstance().buildParams(info.sid, info.trace, ""));
            }
        }
        // The stored set is replaced, not merged, so an item that scrolls off and back on is
        // logged again.
        preVisibleMap.clear();
        preVisibleMap.putAll(tempMap);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Restores the value saved in onSaveInstanceState.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            channelId = savedInstanceState.getInt("channelId", 0);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onViewStateRestored can bring the value back after the fragment is recreated.
        outState.putInt("channelId", channelId);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Loads only while the list is empty, so returning to a page that already has books keeps
     * them.
     */
    @Override
    protected void onLazyLoad() {
        // 列表为空时加载数据
        if (mBookList != null && mBookList.size() <= 0) {
            selectedPageFragment();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 刷新当前页面 —— 外部调用
     */
    @Override
    public void refreshPage() {
        // Does nothing while a request runs or before the view exists; otherwise it jumps to the
        // top and lets autoRefresh fire onRefresh.
        if (!mIsRefresh) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
                mRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * 选择标签 —— 外部调用
     */
    public void selectedPageFragment() {
        // Always starts from page 1 through the same path as pull-to-refresh.
        getChannelInfo();
    }

    /**
     * 内部 RecyclerViewAdapter
     */
    public class BookRankListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * With 20 books and isShowAllBooks set, positions 0 to 19 are books and position 20 is the
         * end-of-list tip. The -1 for an empty list is never used, because getItemCount is then 0.
         */
        @Override
        public int getItemViewType(final int position) {
            if (mBookList != null && mBookList.size() > 0) {
                if (isLoadErrorNeedShow && position == mBookList.size()) {
                    return ITEM_TYPE_LOAD_ERROR;
                } else if (isShowAllBooks && position == mBookList.size()) {
                    return ITEM_TYPE_BOTTOM_TIPS;
                } else {
                    return ITEM_TYPE_BOOKS;
                }
            }
            return -1;
        }

        @Override
        public int getItemCount() {
            // One more than the list size only when a footer flag is set, matching the footer
            // position in getItemViewType.
            if (mBookList != null && mBookList.size() > 0) {
                if (isShowAllBooks || isLoadErrorNeedShow) {
                    return mBookList.size() + 1;
                } else {
                    return mBookList.size();
                }
            }
            return 0;
        }

        // onCreateViewHolder 初始化每一个 item 的布局, 减少 findViewById 的使用频率
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewHolderType) {
            // Both footer types share the tips layout but use different holders. Any other type,
            // including -1, becomes a book row that carries the current trace.
            FragmentActivity context = getActivity();
            LayoutInflater inflater = LayoutInflater.from(context);
            BaseViewHolder baseViewHolder;
            if (ITEM_TYPE_LOAD_ERROR == viewHolderType) {
                baseViewHolder = new LoadErrorViewHolder2(inflater.inflate(R.layout.fragment_book_store_item_tips, viewGroup, false), context);
            } else if (ITEM_TYPE_BOTTOM_TIPS == viewHolderType) {
                baseViewHolder = new BottomTipsViewHolder(inflater.inflate(R.layout.fragment_book_store_item_tips, viewGroup, false), context);
            } else {
                baseViewHolder = new BookItemViewHolder(inflater.inflate(R.layout.fragment_book_vault_item_book, viewGroup, false), context);
                ((BookItemViewHolder) baseViewHolder).setTrace(mTrace);
            }
            return baseViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
            if (mBookList == null) return;
            // The footer's tap retries the failed page when a load error is shown; otherwise it
            // tells the refresh layout there is no more data.
            if (mBookList.size() > 0 && (isLoadErrorNeedShow || isShowAllBooks) && position == mBookList.size()) {
                ((BaseViewHolder) viewHolder).renderView("", new BaseViewHolder.ViewHolderListener() {
                    @Override
                    public void onClickListener(Object obj, String type, Object... objects) {
                        if (isLoadErrorNeedShow) {
                            getMorePageInfo();
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onLongClick(Object obj, String type, Object... objects) {

                    }

                    @Override
                    public void onReadBtnClickListener(Object obj, String type, Object... objects) {

                    }
                });
                return;
            }

            // 排行榜图书内容
            BookVaultRankListBean book = mBookList.get(position);
            // The shown rank is the 0-based list position, written into the bean each time it
            // binds, so appended pages continue the numbering.
            book.setSort(position);//设置需要展示的排序
            ((BaseViewHolder) viewHolder).renderView(book, new BaseViewHolder.ViewHolderListener() {
                @Override
                public void onClickListener(Object obj, String type, Object... objects) {

                }

                @Override
                public void onLongClick(Object obj, String type, Object... objects) {

                }

                @Override
                public void onReadBtnClickListener(Object obj, String type, Object... objects) {

                }
            });
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            //针对GridLayoutManager管理的item，对item设置占格数
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Runs again each time a new adapter is swapped in, so the full-width span lookup is
            // always in place.
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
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
            // Every holder made in onCreateViewHolder is a BaseViewHolder, so the cast holds;
            // viewRecycled lets it release its own state.
            super.onViewRecycled(holder);
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            viewHolder.viewRecycled();
        }
    }

    /**
     * Kept only for the rank-list check in showProgressDialog.
     */
    public void setRadioGroupData(BookVaultBean.ItemsBean itemsBean) {
        this.itemsBean = itemsBean;
    }

    public void setRankId(int rankId) {
        this.rankId = rankId;
    }

    public int getRankId() {
        return rankId;
    }

    /**
     * 进度圈展示
     */
    public void showProgressDialog() {
        // No dialog is shown once the fragment is detached.
        FragmentActivity context = getActivity();
        if (context == null) {
            return;
        }
        try {
            // Shows a dialog only when the rank list is empty and none is already showing. A null
            // itemsBean throws inside the try and is caught, so then no dialog appears.
            if (itemsBean.getRankList().size() <= 0 && !isShowProgressDlg) {
                isShowProgressDlg = true;
                progressDlg = new LoadingDialog(context, 0);
                progressDlg.showAsync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进度圈关闭
     */
    public void closeProgressDlg() {
        // Called on every request outcome. Besides closing the dialog, it shows the no-network
        // message in the empty panel when offline with nothing loaded.
        if (progressDlg != null) progressDlg.dismiss();
        try {
            if (!Util.Network.isConnected() && mBookList.size() == 0) {
                if (null != mRefreshLayout) {
                    mRefreshLayout.finishRefresh(false);
                }
                viewNoContentError.setText(R.string.error_no_network);
                mNoContentLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared last, so a later showProgressDialog can open a new dialog.
        isShowProgressDlg = false;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    /**
     * 获取排行榜图书列表数据
     */

    public void getChannelInfo() {
        // Resets the empty-panel text, which closeProgressDlg may have set to the no-network
        // message.
        mNoContentLayout.setVisibility(View.GONE);
        viewNoContentError.setText(R.string.error_no_content);
        // Offline with no books shows the no-network panel. Offline with books still tries the
        // request, so the books on screen stay in place if it fails.
        if (!Util.Network.isConnected() && mBookList.size() <= 0) {
            mNoNetLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.finishRefresh();
            return;
        }
        mNoNetLayout.setVisibility(View.GONE);
        // A request is already running, so only the refresh spinner is stopped.
        if (mIsRefresh) {
            mRefreshLayout.finishRefresh();
            return;
        }
        mIsRefresh = true;

        FragmentActivity context = getActivity();
        if (context == null) {
            return;
        }
        // Refresh always asks for page 1, whatever page holds.
        BookSelectedApi.instance().getBookRankListData(rankId, 1, pageSize, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // A null activity means the fragment is detached, so the response is dropped
                // before any view is touched.
                if (getActivity() == null) return;
                if (response.getCode() == 0) {
                    // Parsed on the callback thread; only the view changes below are posted to the
                    // UI thread.
                    rankListBean = (List<BookVaultRankListBean>) AppHelper.convertToType(response.getData(), new TypeToken<List<BookVaultRankListBean>>() {
                    }.getType());
                    YYHandler.getInstance().runOnUi(() -> {
                        if (rankListBean != null) {
                            if (rankListBean.size() > 0) {
                                List<BookVaultRankListBean> newArrayList = rankListBean;
                                // A non-empty first page replaces all loaded books.
                                mBookList.clear();
                                mBookList.addAll(newArrayList);
                                closeProgressDlg();
                                mNoContentLayout.setVisibility(View.GONE);
                                mRefreshLayout.finishRefresh();
                                mNoContentLayout.setVisibility(View.GONE);
                                recyclerView.scrollToPosition(0);
                                // A fresh adapter is swapped in and notified, so all rows are
                                // rebound with new sort numbers and the span lookup is set again.
                                mRecyclerViewAdapter = new BookRankListRecyclerViewAdapter();
                                recyclerView.swapAdapter(mRecyclerViewAdapter, false);
                                mRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                // An empty first page marks the refresh as failed and keeps any
                                // books already shown; the empty panel appears only when there are
                                // none.
                                closeProgressDlg();
                                mNoContentLayout.setVisibility(View.GONE);
                                mRefreshLayout.finishRefresh(false);
                                if (mBookList.size() <= 0) {
                                    mNoContentLayout.setVisibility(View.VISIBLE);
                                }
                            }
                            // Moves paging forward after the page-1 fetch, e.g. refresh sets page
                            // to 1, and this makes the next load-more ask for page 2.
                            if (page==1){
                                page = 2;
                            }
                        }
                    });
                } else {
                    // A non-zero response code is handled like a failure: the refresh is marked
                    // failed and the empty panel shows only when there are no books.
                    YYHandler.getInstance().runOnUi(() -> {
                        closeProgressDlg();
                        mNoContentLayout.setVisibility(View.GONE);
                        mRefreshLayout.finishRefresh(false);
                        if (mBookList.size() <= 0) {
                            mNoContentLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
                // Cleared on the callback thread, so a new refresh or load-more can start.
                mIsRefresh = false;
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getActivity() == null)return;
                YYHandler.getInstance().runOnUi(() -> {
                    closeProgressDlg();
                    mNoContentLayout.setVisibility(View.GONE);
                    mRefreshLayout.finishRefresh(false);
                    if (mBookList.size() <= 0) {
                        mNoContentLayout.setVisibility(View.VISIBLE);
                    }
                });
                mIsRefresh = false;
            }
        });
    }

    /**
     * 加载下一页排行榜图书
     */
    public void getMorePageInfo() {
        // Hides both panels before paging, since load-more only happens with books already on
        // screen.
        mNoNetLayout.setVisibility(View.GONE);
        mNoContentLayout.setVisibility(View.GONE);
        viewNoContentError.setText(R.string.error_no_content);

        // Load-more is dropped while any request is in flight. The loading footer is finished
        // here too, as the refresh path does.
        if (mIsRefresh) {
            mRefreshLayout.finishLoadMore();
            return;
        }
        mIsRefresh = true;

        FragmentActivity context = getActivity();
        if (context == null) {
            return;
        }
        // Uses the current page, which the page-1 fetch and each non-empty extra page move
        // forward.
        BookSelectedApi.instance().getBookRankListData(rankId, page, pageSize, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (getActivity() == null)return;
                YYHandler.getInstance().runOnUi(() -> {
                    closeProgressDlg();
                    // Setting isLoadErrorNeedShow adds the retry row at position mBookList.size();
                    // tapping it calls this method again for the same page.
                    mRefreshLayout.finishLoadMore();
                    // The error footer is set on the UI thread and the adapter is told at once.
                    isLoadErrorNeedShow = true;
                    mRecyclerViewAdapter.notifyDataSetChanged();
                    if (mBookList.size() <= 0) {
                        mNoContentLayout.setVisibility(View.VISIBLE);
                    }
                });
                mIsRefresh = false;
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (getActivity() == null)return;
                // Same parsing as the refresh path, but results are appended instead of replacing
                // the list.
                if (response.getCode() == 0) {
                    rankListBean = (List<BookVaultRankListBean>) AppHelper.convertToType(response.getData(), new TypeToken<List<BookVaultRankListBean>>() {
                    }.getType());
                    YYHandler.getInstance().runOnUi(() -> {
                        if (rankListBean != null) {
                            if (rankListBean.size() > 0) {
                                List<BookVaultRankListBean> newArrayList = rankListBean;
                                // Appended on the UI thread; the list is then rebound through a
                                // new adapter so positions and sort numbers stay continuous.
                                mBookList.addAll(newArrayList);
                                YYHandler.getInstance().runOnUi(()->{
                                    closeProgressDlg();
                                    mNoContentLayout.setVisibility(View.GONE);
                                    mRefreshLayout.finishLoadMore();
                                    mNoContentLayout.setVisibility(View.GONE);
                                    mRecyclerViewAdapter = new BookRankListRecyclerViewAdapter();
                                    recyclerView.swapAdapter(mRecyclerViewAdapter, false);
                                    mRecyclerViewAdapter.notifyDataSetChanged();
                                });
                                // Advanced only after a non-empty page, so a failed or empty page
                                // is asked for again next time.
                                page++;
                            } else {
                                // An empty page with books loaded means the end was reached: the
                                // end-of-list footer appears and load-more is turned off until the
                                // next pull-to-refresh.
                                YYHandler.getInstance().runOnUi(() -> {
                                    closeProgressDlg();
                                    mNoContentLayout.setVisibility(View.GONE);
                                    mRefreshLayout.finishLoadMore();
                                    if (mBookList.size() <= 0) {
                                        mNoContentLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        isShowAllBooks = true;
                                        mRefreshLayout.setEnableLoadMore(false);
                                        mRecyclerViewAdapter = new BookRankListRecyclerViewAdapter();
                                        recyclerView.swapAdapter(mRecyclerViewAdapter, false);
                                        mRecyclerViewAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    });
                } else {
                    YYHandler.getInstance().runOnUi(() -> {
                        closeProgressDlg();
                        mNoContentLayout.setVisibility(View.GONE);
                        mRefreshLayout.finishLoadMore();
                        if (mBookList.size() <= 0) {
                            mNoContentLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
                // Any response, whatever its code, frees the request guard and clears the
                // retry-footer flag.
                mIsRefresh = false;
                isLoadErrorNeedShow = false;
            }
        });
    }
}

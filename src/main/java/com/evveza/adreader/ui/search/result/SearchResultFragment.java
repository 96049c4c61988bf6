/*
 * Shows paged book search results in a RecyclerView, with a sort dropdown and a filter panel above
 * the list, and serves as the view side of a presenter pair. When its view is created it builds a
 * SearchResultPresenter, which wires itself back in through setPresenter. It then asks that
 * presenter for the sort and filter configuration and for the first page of results. Presenter
 * callbacks (showOrders, showFilters, showError) are posted to the UI thread. There appendResults
 * turns each page into render objects in renderObjects, the one list the inner adapter reads. The
 * page field is shared state: new queries and sort or filter changes set it to 1, load-more
 * increments it, and failures decrement it.
 */
package com.evveza.adreader.ui.search.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.service.event.BookIdEvent;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.search.SearchPanelListener;
import com.evveza.adreader.ui.search.model.BookSearchResult;
import com.evveza.adreader.ui.search.model.SearchFilterSort;
import com.evveza.adreader.view.YYBiTextView;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BottomTipsViewHolder;
import com.evveza.adreader.ui.main.rankList.viewholder.LoadErrorViewHolder2;
import com.evveza.adreader.viewHolder.search.SearchRecommendLineFourViewHolder;
import com.evveza.adreader.viewHolder.search.SearchRenderObject;
import com.evveza.adreader.viewHolder.search.SearchResultViewHolder;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBaseFragment;
import com.evveza.common.util.LanguageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultFragment extends YYBaseFragment implements SearchResultContract.View2 {
    public static final String TAG = "SearchResultFragment";
    /**
     * Argument key under which newInstance stores the trace id. onViewCreated reads it back into
     * traceId, which is copied into every render object and passed to the BI text views.
     */
    private static final String TRACE_KEY = "trace_key";
    private SearchResultContract.Presenter presenter;

    private ViewGroup filtrateContainer;
    private YYBiTextView orderText;
    private YYBiTextView filterText;
    private SearchOrderViewGroup orderView;
    private SearchFiltrateGroup filtrateGroup;

    private String searchContent;

    private ViewGroup noNetLayout;
    private ViewGroup noContentLayout;

    private ResultAdapter adapter;
    /**
     * View types stored in each render object, returned by getItemViewType and switched on in
     * onCreateViewHolder. A type with no case there yields no holder.
     */
    private final int TYPE_RESULT = 1;
    private final int TYPE_RECOMMEND = 2;
    private final int TYPE_TIPS = 100;
    private final int TYPE_LOAD_ERROR = 101;
    /**
     * 1-based number of the page last requested. reload and sort or filter changes set it to 1,
     * loadNextPage increments it before asking, and showError rolls it back by one.
     */
    private int page = 1;
    /**
     * Besides sizing requests, this is the end-of-data test: a returned page with fewer than 20
     * books is treated as the last one.
     */
    private int pageSize = 20;
    private SmartRefreshLayout refreshLayout = null;
    private RecyclerView recyclerView;
    /**
     * Backing list for ResultAdapter. Every change here is followed by an adapter notify call so
     * positions stay consistent.
     */
    private List<SearchRenderObject> renderObjects = new ArrayList<>();
    private SearchKeywordProvider keywordProvider;
    private String traceId = "";
    private int source;
    private String preCfgId = "";
    private String preId = "";
    private SearchPanelListener panelListener;

    public SearchResultFragment() {
    }

    public static SearchResultFragment newInstance(String trace) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString(TRACE_KEY, trace);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener's onScrolling is invoked by dismissPopups on scroll and when a panel opens.
     */
    public void setPanelListener(SearchPanelListener searchPanelListener) {
        this.panelListener = searchPanelListener;
    }

    public interface SearchKeywordProvider {
        String getKeyword();
    }

    public void setKeywordProvider(SearchKeywordProvider keywordProvider) {
        this.keywordProvider = keywordProvider;
    }

    @Override
    public void showLoading() {
        if (getActivity() == null) return;
    }

    @Override
    public void showError(int code, String msg) {
        // The rollback runs before the activity check, so it happens even when detached. Example:
        // page 3 fails, page drops back to 2, and the next loadNextPage asks for page 3 again.
        page--;
        if (getActivity() == null) return;
        // View changes are posted through YYHandler to the UI thread instead of running in the
        // callback's thread.
        YYHandler.getInstance().runOnUi(() -> showLoadError());
    }

    /**
     * Only empties the list. It leaves page, load-more state and any pending request untouched.
     */
    public void clearResults() {
        renderObjects.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showResult(int code, String msg) {
        if (getActivity() == null) return;
        YYHandler.getInstance().runOnUi(() -> {
        });
    }

    public String getSearchContentCN() {
        return LanguageUtil.getCNStr(searchContent);
    }

    /**
     * EventBus delivers this on the main thread. The row showing the event's book is rebound so
     * its holder can redraw with the new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBookshelf(BookIdEvent addBookshelfEvent) {
        if (addBookshelfEvent == null) {
            return;
        }
        int index = indexOfBook(addBookshelfEvent.getBookId());
        if (index >= 0 && index < renderObjects.size()) {
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * Linear scan for the first row whose listBean id matches. Rows without a listBean, such as
     * the recommendation, tip and error rows built here, never match. Returns -1 when nothing
     * matches or the list is empty.
     */
    private int indexOfBook(int bookId) {
        if (renderObjects != null && renderObjects.size() > 0) {
            for (int i = 0; i < renderObjects.size(); i++) {
                SearchRenderObject renderObject = renderObjects.get(i);
                if (renderObject != null && renderObject.listBean != null && renderObject.listBean.id == bookId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Yields "" without a provider; otherwise removes every '&' and trims, e.g. " a&b " becomes
     * "ab".
     */
    private String getKeyword() {
        if (keywordProvider == null) return "";
        return keywordProvider.getKeyword().replaceAll("&", "").trim();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of onViewCreated, so events stop reaching a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels both tagged requests held by the presenter once the fragment leaves its
        // activity.
        if (presenter != null) presenter.cancel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            traceId = getArguments().getString(TRACE_KEY);
        }
        // The constructor calls setPresenter(this), which fills the presenter field. That must
        // happen before presenter.load() below.
        new SearchResultPresenter(this);
        refreshLayout = view.findViewById(R.id.search_refreshLayout);
        // Pull-to-refresh and automatic load-more are off, so later pages load only when the user
        // pulls up, through loadMore and then loadNextPage.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));

        recyclerView = view.findViewById(R.id.search_recyclerview);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state closes popups tied to the panel listener.
                dismissPopups();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        adapter = new ResultAdapter();
        recyclerView.setAdapter(adapter);

        filtrateContainer = view.findViewById(R.id.search_filtrate);
        filtrateContainer.setOnClickListener((v) -> {
            // 拦截点击事件，不让系统层响应
        });
        orderText = view.findViewById(R.id.search_filtrate_0);
        orderText.setBiParams("40-4-5", 0, traceId, new HashMap<>());
        orderText.setOnClickListener((v) -> onOrderClick(v));
        filterText = view.findViewById(R.id.search_filtrate_1);
        filterText.setBiParams("40-4-7", 0, traceId, new HashMap<>());
        filterText.setOnClickListener((v) -> onFiltrateClick(v));
        orderView = view.findViewById(R.id.search_order_view);
        orderView.setOrderViewStateListener(new SearchOrderViewGroup.OrderListener() {
            @Override
            public void onOrderSelected(String newText) {
                // A new sort choice relabels the button, restores the collapsed style and restarts
                // from page 1 with the current filters.
                orderText.setText(newText);
                updateOrderStyle(false);
                page = 1;
                requestWithCurrentFilters();
            }

            @Override
            public void onDismiss() {
                updateOrderStyle(false);
            }
        });
        filtrateGroup = view.findViewById(R.id.search_filtrate_group);
        filtrateGroup.setFiltrateListener(() -> onFiltrateChanged());

        // 无网络和无内容
        noNetLayout = view.findViewById(R.id.view_no_net_layout);
        // Hides the view_no_content_error view and sets the search-specific no-result text shown
        // with the empty state.
        view.findViewById(R.id.view_no_content_error).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_action_intro)).setText(R.string.search_result_no_content);
        noNetLayout.setOnClickListener((v) -> onNoNetRetry(v));
        noContentLayout = view.findViewById(R.id.view_no_content_layout);
        noContentLayout.setOnClickListener((v) -> onNoContentRetry(v));

        // Two independent requests. load fetches the sort and filter options, which arrive in
        // showOrders and then showPageBean. reload(true, ...) clears choices and requests page 1
        // with recommendations. reload needs the views found above.
        presenter.load();
        reload(true, source);
        // The guard keeps a second onViewCreated on the same instance from registering twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }


    @Override
    public void showFilters(BookSearchResult bean, String keyword, int page) {
        if (getActivity() == null) return;
        YYHandler.getInstance().runOnUi(() -> appendResults(page, bean, keyword));
    }

    @Override
    public void showOrders(SearchFilterSort bean) {
        if (getActivity() == null) return;
        YYHandler.getInstance().runOnUi(() -> showPageBean(bean));
    }


    /**
     * Stores source first, so a call made before the view exists only records it and returns;
     * onViewCreated then reuses it. With reset true the sort and filter selections and the sort
     * label go back to defaults; with false they are kept. Both panels collapse either way, and
     * page 1 is always requested with withRecommend 1.
     */
    public void reload(boolean reset, int source) {
        this.source = source;
        if (refreshLayout == null) return;
        refreshLayout.setEnableLoadMore(true);
        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.GONE);

        dismissPopups();

        getSearchContentCN();
        if (reset) {
            orderView.resetSelection();
            filtrateGroup.resetAll();
            orderText.setText(orderView.defaultTitle);
        }

        orderView.setVisibility(View.GONE);
        updateOrderStyle(false);
        filtrateGroup.setVisibility(View.GONE);
        updateFiltrateStyle(false);

        page = 1;
        loadResults(1);
    }

    /**
     * Values copied into each render object built afterwards. Calling this does not start a
     * request.
     */
    public void setTrackInfo(int source, String preCfgId, String preId) {
        this.source = source;
        this.preCfgId = preCfgId;
        this.preId = preId;
    }

    /**
     * The raw query. loadResults sends it through LanguageUtil.getCNStr, so it must be set before
     * reload.
     */
    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    /**
     * Builds rows for one page. Page 1 replaces the list and scrolls to the top; later pages
     * append. Example: 20 books and 5 recommendations give books 0–3, a recommendation row, then
     * books 4–19. That is 21 rows with no tip, because 20 is not below pageSize.
     */
    private void appendResults(int page, BookSearchResult bean, String keyword) {
        // Ends the load-more indicator whether this was a first page or a later one.
        refreshLayout.finishLoadMore();

        if (page == 1) {
            renderObjects.clear();
            recyclerView.scrollToPosition(0);
        }
        if (bean.list != null) {
            int resultIndex = 0;
            for (BookSearchResult.SearchBook searchBean : bean.list) {
                // resultIndex counts only this page's books. The recommendation goes before the
                // fifth book of each page, and only when at least four recommendations came back.
                if (resultIndex == 4) {
                    // 插入推荐
                    if (bean.recommendList != null && bean.recommendList.size() >= 4) { // 凑齐4个才展示，否则不展示
                        SearchRenderObject recommend = new SearchRenderObject();
                        recommend.type = TYPE_RECOMMEND;
                        recommend.associateWord = keyword;
                        recommend.trace = traceId;
                        recommend.recommendList = bean.recommendList;
                        recommend.resultIndex = resultIndex;
                        recommend.sortValue = orderView.selectedValue;
                        recommend.source = source;
                        recommend.preCfgId = preCfgId;
                        recommend.preId = preId;
                        renderObjects.add(recommend);
                    }
                }
                //  正常的搜索结果
                SearchRenderObject searchResult = new SearchRenderObject();
                searchResult.type = TYPE_RESULT;
                searchResult.trace = traceId;
                searchResult.associateWord = keyword;
                searchResult.resultIndex = resultIndex;
                searchResult.sortValue = orderView.selectedValue;
                searchResult.listBean = searchBean;
                searchResult.source = source;
                searchResult.preCfgId = preCfgId;
                searchResult.preId = preId;
                renderObjects.add(searchResult);
                resultIndex++;
            }
            // Covers pages with 0 to 4 books, where the in-loop insertion never fired because it
            // needs a fifth book. Example: 3 books and 4 recommendations give books 0–2, the
            // recommendation, then the tip, since 3 is below 20.
            if (resultIndex <= 4) {
                // 结果不超过4个，列在最后
                if (bean.recommendList != null && bean.recommendList.size() >= 4) {
                    // 插入推荐
                    SearchRenderObject recommend = new SearchRenderObject();
                    recommend.trace = traceId;
                    recommend.type = TYPE_RECOMMEND;
                    recommend.associateWord = keyword;
                    recommend.recommendList = bean.recommendList;
                    recommend.resultIndex = resultIndex;
                    recommend.sortValue = orderView.selectedValue;
                    recommend.source = source;
                    recommend.preCfgId = preCfgId;
                    recommend.preId = preId;
                    renderObjects.add(recommend);
                }
            }
            // A short page is the last one. Load-more is switched off and a bottom tip row closes
            // the list.
            if (bean.list.size() < pageSize) {
                refreshLayout.setEnableLoadMore(false);
                SearchRenderObject bottomTips = new SearchRenderObject();
                bottomTips.trace = traceId;
                bottomTips.type = TYPE_TIPS;
                bottomTips.source = source;
                bottomTips.preCfgId = preCfgId;
                bottomTips.preId = preId;
                renderObjects.add(bottomTips);
            }
        } else {
            // With no list, a tip is added only if rows already exist. An empty first page instead
            // leaves renderObjects empty, so the no-content view appears below.
            if (renderObjects.size() > 0) {
                refreshLayout.setEnableLoadMore(false);
                SearchRenderObject bottomTips = new SearchRenderObject();
                bottomTips.trace = traceId;
                bottomTips.type = TYPE_TIPS;
                bottomTips.source = source;
                bottomTips.preCfgId = preCfgId;
                bottomTips.preId = preId;
                renderObjects.add(bottomTips);
            }
        }
        // An empty list shows the no-content view. Otherwise both state views are hidden and any
        // earlier load-error row is dropped, wherever it sits.
        if (renderObjects.size() <= 0) {
            noNetLayout.setVisibility(View.GONE);
            noContentLayout.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            noNetLayout.setVisibility(View.GONE);
            noContentLayout.setVisibility(View.GONE);
            removeLoadErrorItems();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPresenter(SearchResultContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getResId() {
        return R.layout.module_search_fragment_result;
    }

    /**
     * Reads renderObjects directly and expects every holder to be a BaseViewHolder.
     */
    public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return renderObjects.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returns -1 for a position past the end, a type onCreateViewHolder has no case for.
            if (renderObjects == null || position >= renderObjects.size()) return -1;
            return renderObjects.get(position).type;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            // A new listener is made on each bind. For result and recommendation holders, t[0]
            // carries the tapped book id.
            viewHolder.renderView(renderObjects.get(position), new BaseViewHolder.ViewHolderListener() {
                @Override
                public void onClickListener(Object object, String params, Object... t) {
                    if (getActivity() == null) return;
                    // A result tap opens the detail screen and logs a click. The log carries
                    // tipsStyle, bookId, source, and ori, which is "1" when the book has no origin
                    // name and "2" otherwise.
                    if (holder instanceof SearchResultViewHolder) {
                        int bookId = (int) t[0];
                        BookDetailActivity.start(SearchResultFragment.this.getActivity(), bookId, params);
                        SearchRenderObject bean = (SearchRenderObject) object;
                        if (bean.listBean != null) {
                            HashMap<String, String> args = new HashMap<>();
                            args.put("tipsStyle", String.valueOf(bean.listBean.tipsStyle));
                            args.put("bookId", String.valueOf(bean.listBean.id));
                            args.put("source", String.valueOf(bean.listBean.source));
                            args.put("ori", TextUtils.isEmpty(bean.listBean.getOriginBookName()) ? "1" : "2");
                            BiStoreEngine.getInstance().logEvent("15-4-2", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, bean.trace, args));
                        }
                    } else if (holder instanceof SearchRecommendLineFourViewHolder) {
                        int bookId = (int) t[0];
                        BookDetailActivity.start(SearchResultFragment.this.getActivity(), bookId, params);
                    } else if (holder instanceof LoadErrorViewHolder2) {
                        loadNextPage();
                    }
                }

                @Override
                public void onLongClick(Object object, String params, Object... t) {

                }

                @Override
                public void onReadBtnClickListener(Object object, String params, Object... t) {

                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The activity is used both to inflate and as the holders' context.
            FragmentActivity context = getActivity();
            LayoutInflater inflater = LayoutInflater.from(context);

            RecyclerView.ViewHolder mHolder = null;
            switch (viewType) {
                case TYPE_RESULT:
                    mHolder = new SearchResultViewHolder(inflater.inflate(R.layout.module_view_holder_search_result, parent, false), context);
                    break;
                case TYPE_RECOMMEND:
                    mHolder = new SearchRecommendLineFourViewHolder(inflater.inflate(R.layout.module_view_holder_search_recom_four, parent, false), context);
                    break;
                case TYPE_TIPS:
                    mHolder = new BottomTipsViewHolder(inflater.inflate(R.layout.fragment_book_store_item_tips, parent, false), context);
                    break;
                case TYPE_LOAD_ERROR:
                    mHolder = new LoadErrorViewHolder2(inflater.inflate(R.layout.fragment_book_store_item_load_error, parent, false), context);
                    break;
            }
            return mHolder;
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            // Gives the holder a chance to release what it bound, through viewRecycled.
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            viewHolder.viewRecycled();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void updateFiltrateStyle(boolean isFiltrateExpanded) {
        boolean hasFilters = filtrateGroup.getChoiceMap().size() > 0;
        if (isFiltrateExpanded) {
            filterText.setTextColor(getResources().getColor(R.color.color_theme));
            filterText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.search_shaixuan_dianji), null, null, null);
        } else {
            if (hasFilters) {
                filterText.setTextColor(getResources().getColor(R.color.color_theme));
                filterText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.search_shaixuan_dianji), null, null, null);
            } else {
                filterText.setTextColor(getResources().getColor(R.color.black999));
                filterText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.search_shaixuan), null, null, null);
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void updateOrderStyle(boolean isOrderExpanded) {
        boolean hasOrder = !TextUtils.isEmpty(orderView.selectedValue);

        if (isOrderExpanded) {
            orderText.setTextColor(getResources().getColor(R.color.color_theme));
            orderText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.search_filtrate_zonghe_dianji), null);
        } else {
            if (hasOrder) {
                orderText.setTextColor(getResources().getColor(R.color.color_theme));
                orderText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.search_filtrate_zonghe_dao), null);
            } else {
                orderText.setTextColor(getResources().getColor(R.color.black999));
                orderText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.search_filtrate_zonghe), null);
            }
        }

    }

    /**
     * The argument becomes the withRecommend flag; the page number comes from the page field. Sort
     * entries are copied first, then filter entries, so a filter with the same key overwrites the
     * sort value.
     */
    private void loadResults(int withRecommend) {
        // Re-enabled because an earlier short page may have switched load-more off.
        refreshLayout.setEnableLoadMore(true);
        HashMap<String, String> choice = new HashMap<>();
        for (Map.Entry<String, String> item : orderView.selectedMap.entrySet()) {
            choice.put(item.getKey(), item.getValue());
        }
        Map<String, String> choiceMore = filtrateGroup.getChoiceMap();
        for (Map.Entry<String, String> item : choiceMore.entrySet()) {
            choice.put(item.getKey(), item.getValue());
        }
        // The keyword sent is the converted searchContent, not the keywordProvider's text.
        presenter.search(page, pageSize, getSearchContentCN(), withRecommend, choice);
    }

    private void dismissPopups() {
        if (panelListener != null) panelListener.onScrolling();
    }

    /**
     * Load-more callback. The layout argument isn't needed, since appendResults and showLoadError
     * end the indicator through the field.
     */
    private void loadMore(RefreshLayout rl) {
        loadNextPage();
    }

    private void onOrderClick(View view) {
        // Toggles the sort panel. Opening it reports the click, refreshes its options and
        // collapses the filter panel.
        if (orderView.getVisibility() == View.GONE) {
            orderText.reportClickAndGetUrl();
            orderView.setVisibility(View.VISIBLE);
            orderView.refreshViews();
            updateOrderStyle(true);
            dismissPopups(); // 还可能有关联的popupWindow
            // 互斥关系
            filtrateGroup.setVisibility(View.GONE);
            updateFiltrateStyle(false);
        } else {
            orderView.setVisibility(View.GONE);
            updateOrderStyle(false);
        }
    }

    private void onFiltrateClick(View view) {
        // Toggles the filter panel the same way. Opening it reports the click and collapses the
        // sort panel.
        if (filtrateGroup.getVisibility() == View.GONE) {
            filterText.reportClickAndGetUrl();
            filtrateGroup.setVisibility(View.VISIBLE);
            updateFiltrateStyle(true);
            dismissPopups();
            // 互斥关系
            orderView.setVisibility(View.GONE);
            updateOrderStyle(false);
        } else {
            filtrateGroup.setVisibility(View.GONE);
            updateFiltrateStyle(false);
        }
    }

    private void onFiltrateChanged() {
        // Restyles the collapsed button, highlighted if any filter is now chosen, and restarts
        // from page 1.
        updateFiltrateStyle(false);
        page = 1;
        requestWithCurrentFilters();
    }

    private void onNoNetRetry(View view) {
        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.GONE);
        // The filter bar is shown only once showPageBean runs, so a hidden bar means the options
        // never loaded and are fetched again. reload(false, ...) keeps the current choices.
        if (filtrateContainer.getVisibility() == View.GONE) presenter.load();
        reload(false, this.source);
    }

    private void onNoContentRetry(View view) {
        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.GONE);
        // Same retry as the no-network view: refetch options if they never arrived, then reload
        // page 1 keeping choices.
        if (filtrateContainer.getVisibility() == View.GONE) presenter.load();
        reload(false, this.source);
    }

    private void requestWithCurrentFilters() {
        // Recommendations are requested only with no sort value and no filters. Example: choosing
        // any sort sends withRecommend 0.
        int withRecommend = 0;
        if (TextUtils.isEmpty(orderView.selectedValue) && filtrateGroup.getChoiceMap().size() <= 0) {
            withRecommend = 1;
        }
        loadResults(withRecommend);
    }

    private void showLoadError() {
        // With nothing on screen, the full no-network view replaces the list. Otherwise the
        // load-more indicator ends as failed, and one error row is kept at the end, replacing any
        // earlier one.
        if (renderObjects.size() <= 0) {
            noContentLayout.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.finishLoadMore(false);
            // 上拉列表加载失败
            removeLoadErrorItems();
            SearchRenderObject loadErrorBean = new SearchRenderObject();
            loadErrorBean.type = TYPE_LOAD_ERROR;
            renderObjects.add(loadErrorBean);
            adapter.notifyDataSetChanged();
        }
    }

    private void removeLoadErrorItems() {
        // Removing through the iterator avoids a ConcurrentModificationException while scanning
        // the list.
        Iterator<SearchRenderObject> iterator = renderObjects.iterator();
        while (iterator.hasNext()) {
            SearchRenderObject temp = iterator.next();
            if (temp.type == TYPE_LOAD_ERROR) {
                iterator.remove();
            }
        }
    }

    private void loadNextPage() {
        // Increments before the request so the new page number is sent. Later pages never ask for
        // recommendations.
        page++;
        loadResults(0);
    }

    private void showPageBean(SearchFilterSort bean) {
        // Revealing the bar also marks the options as loaded for the retry handlers.
        // bean.sort.items must hold at least one item, since the label shows the first.
        filtrateContainer.setVisibility(View.VISIBLE);
        orderText.setText(bean.sort.items.get(0).name);//默认显示第一项
        orderView.bindOrders(bean.sort, traceId);
        filtrateGroup.bindFiltrates(bean.filters, traceId);
    }
}

/*
 * Shows the user's cloud shelf of books as a paged, pull-to-refresh grid, where a book can be
 * opened or added to the local shelf, or several can be picked in an edit mode to add or delete
 * them, with usage events logged along the way. Loading goes through ReadHistoryPresenter: the
 * fragment asks for pages of 50, and the answer comes back through showShelfList or showLoadError,
 * which post to the UI thread and choose between the list, an empty page, a no-network page or a
 * tip at the list's end. The selection lives in selectedIds and is pushed to CloudHistoryAdapter
 * after each change. Whether a cloud book is already on the local shelf is decided by
 * shelfBooksById, which loadShelfBooks rebuilds from BookDatabase before each adapter refresh. The
 * host activity must implement HistoryContract.ReadHistoryView; it is set in onAttach and cleared
 * in onDetach, and several load entry points return early once it is gone.
 */
package com.evveza.adreader.ui.readhistory.cloudyshelf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.BiInfo;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;
import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;
import com.evveza.adreader.bi.BiReporter;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.BookDatabase;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.readhistory.HistoryContract;
import com.evveza.adreader.ui.readhistory.ReadHistoryPresenter;
import com.evveza.adreader.ui.readhistory.ShelfContract;
import com.evveza.adreader.ui.readhistory.adapter.CloudHistoryAdapter;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.dlg.ConfirmDialog2;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudyBookShelfFragment extends YYBasePageFragment implements ShelfContract.ShelfView,
        View.OnClickListener, ConfirmDialog2.ConfirmDialogListener, HistoryContract.VaultShelfListener {

    /**
     * Request code for the book-detail screen. It is started through the activity's
     * startActivityForResult, so the result reaches the activity rather than this fragment.
     */
    public static int requestCode = 5114;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    CloudHistoryAdapter adapter;
    HistoryContract.ReadHistoryView host;
    private TextView selectedCountText;
    private TextView deleteText;
    private TextView addText;
    private ImageView loadingImage;
    private TextView loginButton;
    private View noContentView;
    private View noNetView;
    private View noLoginView;
    private RelativeLayout bottomLayout;
    /**
     * Time the loading spinner was last shown. The delayed placeholder helpers measure against it,
     * so a placeholder never replaces the spinner sooner than 500 ms after it appeared.
     */
    private long loadStartTime;
    /**
     * Start of the current pull-to-refresh, used by finishRefresh to keep the refresh header up
     * for at least one second.
     */
    private long refreshStartTime;
    /**
     * Local shelf rows as last read from BookDatabase by loadShelfBooks. They are passed to the
     * adapter together with the cloud list so it can tell which cloud books are already shelved.
     */
    private List<BookShelfItem> bookShelfItems;
    private GridLayoutManager layoutManager;
    /**
     * Default trace for event logging; onViewCreated rebuilds it from the key_trace argument when
     * that argument is non-empty.
     */
    private String trace = "51-1-3";
    /**
     * Set to false after the first non-null page, so the page-show event is logged once per
     * fragment instance.
     */
    private boolean firstLoad = true;
    /**
     * Lets onScrolled report visible books only on its first callback; after that, reporting
     * happens when scrolling goes idle.
     */
    private boolean hasScrolled = false;
    /**
     * Holds type=2, which is sent with most events and used when building the trace.
     */
    private final HashMap<String, String> extraParams = new HashMap();
    /**
     * Exposure events already logged for the books visible at the last check, keyed by BiInfo.key;
     * findVisibleItem logs only keys that are not in here.
     */
    private final Map<String, BiInfo> reportedBiInfos = new HashMap<>();

    /**
     * Stores the caller's trace under key_trace, where onViewCreated reads it back.
     */
    public static CloudyBookShelfFragment newInstance(String keyTrace) {
        Bundle args = new Bundle();
        args.putString("key_trace", keyTrace);
        CloudyBookShelfFragment fragment = new CloudyBookShelfFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before any view exists, so later lifecycle callbacks and loads can rely on
        // it.
        presenter = new ReadHistoryPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs only while recyclerView is unset, so a repeated call does not add a second
        // scroll listener, adapter or refresh listener.
        if (recyclerView == null) {
            if (getActivity() == null) return;
            // Put in before the trace is built so the type goes into it.
            extraParams.put("type", "2");
            String param1 = getArguments().getString("key_trace");
            if (!TextUtils.isEmpty(param1)) {
                // Combines the caller's trace, this page's default trace and type=2; with no
                // caller trace the default stands.
                trace = (BiStoreEngine.getInstance()).buildTraceWithArgs(param1, trace, "0", extraParams);
            }
            recyclerView = mRootView.findViewById(R.id.rl_book_list);
            refreshLayout = mRootView.findViewById(R.id.refreshLayout);
            bottomLayout = mRootView.findViewById(R.id.rl_bottom_root);
            selectedCountText = mRootView.findViewById(R.id.tv_book_selectd);
            deleteText = mRootView.findViewById(R.id.tv_book_delete);
            addText = mRootView.findViewById(R.id.tv_book_add);
            loginButton = mRootView.findViewById(R.id.no_login_btn);
            noContentView = mRootView.findViewById(R.id.view_no_content_layout);
            noNetView = mRootView.findViewById(R.id.view_no_net_layout);
            noLoginView = mRootView.findViewById(R.id.view_no_login_layout);
            loadingImage = mRootView.findViewById(R.id.loading_img);
            ImageLoader.loadResource(getActivity(), R.drawable.page_loading, loadingImage);
            deleteText.setOnClickListener(this);
            addText.setOnClickListener(this);
            loginButton.setOnClickListener(this);
            noContentView.setOnClickListener(this);
            noNetView.setOnClickListener(this);
            layoutManager = new GridLayoutManager(getContext(), 12, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Reports exposure once scrolling settles, so books passed over during a fling
                    // are not logged.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        findVisibleItem();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only the first callback reports. This covers books that are visible before
                    // any idle state, because the callback also fires with zero offsets after a
                    // layout changes the visible range.
                    if (!CloudyBookShelfFragment.this.hasScrolled) {
                        CloudyBookShelfFragment.this.hasScrolled = true;
                        CloudyBookShelfFragment.this.findVisibleItem();
                    }
                }
            });
            adapter = new CloudHistoryAdapter(getActivity(), CloudyBookShelfFragment.this);
            recyclerView.setAdapter(adapter);

            refreshLayout.setRefreshHeader(new AppRefreshHeaderView(getContext()));
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Marks the refresh start for finishRefresh's minimum display time.
                    refreshStartTime = SystemClock.currentThreadTimeMillis();
                    // Passes false because the refresh header already shows progress, so no
                    // spinner is shown.
                    requestBooks(false);
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Requests the next page; its results come back through showShelfList with
                    // isRefresh false.
                    loadNextPage();
                }
            });
        }
    }

    /**
     * Logs a show event for each book id in the visible holders' selectedIds that was not visible
     * at the previous check, then makes the current set the reported set. Example: visible keys
     * were {A, B} and are now {B, C}, so only C is logged and reportedBiInfos becomes {B, C}; A is
     * logged again if it scrolls back in.
     */
    public void findVisibleItem() {
        if (layoutManager == null) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        Map<String, BiInfo> biInfos = new HashMap<>();
        // When nothing is laid out, both positions are -1; the single pass finds no holder and is
        // skipped.
        for (int i = first; i <= last; i++){
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
            if (!(viewHolder instanceof CloudHistoryAdapter.CloudItemViewHolder)) {
                continue;
            }
            CloudHistoryAdapter.CloudItemViewHolder holder = (CloudHistoryAdapter.CloudItemViewHolder) viewHolder;

            for (Integer id : holder.selectedIds) {
                BiInfo biInfo = new BiInfo(id, "", "51-1-5", "show", "");
                // Keyed by BiInfo.key, so a book id that appears in more than one holder is logged
                // once.
                biInfos.put(biInfo.key, biInfo);
            }
        }
        for (Map.Entry<String, BiInfo> entry : biInfos.entrySet()) {
            if (!reportedBiInfos.containsKey(entry.getKey())) {
                BiInfo biInfo = entry.getValue();
                Map<String, String> map = new HashMap<>();
                map.put("bookId", "" + biInfo.sid);
                BiStoreEngine.getInstance().logEvent(biInfo.eventId, biInfo.action,
                        BiStoreEngine.getInstance().buildParamsWithArgs(0,
                                trace, map));
            }
        }
        // Replaces the set rather than adding to it, so the reported set matches what was last
        // visible.
        reportedBiInfos.clear();
        reportedBiInfos.putAll(biInfos);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible logs exposure. Hiding clears the record, so everything on screen is
        // logged again the next time the page is shown.
        if (isVisibleToUser) {
            findVisibleItem();
        } else {
            reportedBiInfos.clear();
        }
    }

    /**
     * Refresh with the spinner; onLazyLoad uses it for the first load.
     */
    public void loadInitialBooks() {
        if (host == null || getActivity() == null) {
            return;
        }
        requestBooks(true);
    }

    /**
     * isShowLoading shows the full-page spinner; pull-to-refresh passes false.
     */
    public void requestBooks(boolean isShowLoading) {
        if (host == null || getActivity() == null) {
            return;
        }
        if (isShowLoading) {
            showLoading(true);
        }
        loadBooksFromSourceOrNet();
    }

    /**
     * Reloads without resetting the list. The spinner appears only when nothing is shown yet and
     * an account is bound, since an unbound user gets the login page instead.
     */
    public void loadIfNeeded() {
        if (host == null || getActivity() == null) {
            return;
        }
        boolean isEmpty = adapter == null || adapter.getItemCount() == 0;
        boolean isBind = SettingsStore.isBindAccount();
        if (isEmpty && isBind) {
            showLoading(true);
        }
        loadBooksFromSourceOrNet();
    }

    /**
     * With a bound account, the local shelf is reloaded first so shelfBooksById is current when
     * the requested first page, with the refresh flag true, comes back. Without one, the spinner
     * is dismissed and, after its minimum time, the login page is shown, or the no-network page
     * when offline.
     */
    private void loadBooksFromSourceOrNet() {
        if (SettingsStore.isBindAccount()) {
            loadShelfBooks();
            if (presenter != null) {
                presenter.loadShelf(getActivity(), pageSize, true);
            }
        } else {
            showLoading(false);
            if (Util.Network.isConnected()) {
                showNoLoginViewDelayed();
            } else {
                showNoNetViewDelayed();
            }
        }
    }

    /**
     * Requests with the refresh flag false. It is guarded like the other loads, so nothing is
     * asked for once the host is gone.
     */
    private void loadNextPage() {
        if (host == null || getActivity() == null) {
            return;
        }
        presenter.loadShelf(getActivity(), pageSize, false);
    }

    /**
     * Does what loadBooksFromSourceOrNet does for a bound account, but without host, activity or
     * account checks and without a spinner.
     */
    public void refreshShelf() {
        loadShelfBooks();
        presenter.loadShelf(getActivity(),pageSize,true);
    }

    /**
     * Applies an edit command from the host, and every action first clears the selection. Action 1
     * opens the bottom bar, 2 selects every loaded cloud book, and 3 only logs, leaving nothing
     * selected; any other value just clears. The count label, the buttons and the adapter's check
     * marks are then brought in line with selectedIds; errors are printed and dropped.
     */
    public void onEditAction(boolean isCanceled, int action) {
        try {
            selectedIds.clear();
            switch (action) {
                case 1:
                    bottomLayout.setVisibility(View.VISIBLE);
                    BiStoreEngine.getInstance().logEvent("51-1-1", "click",
                            BiStoreEngine.getInstance().buildParamsWithArgs(0,
                                    trace, extraParams));
                    break;
                case 2:
                    if (cloudyBooks != null && cloudyBooks.size() > 0) {
                        // Selects in list order, so deleteSelectedBooks later sends the ids in the
                        // displayed order.
                        for (int j = 0, size = cloudyBooks.size(); j < size; ++j) {
                            selectedIds.add(cloudyBooks.get(j).getBookId());
                        }
                    }
                    BiStoreEngine.getInstance().logEvent("51-1-8", "click",
                            BiStoreEngine.getInstance().buildParamsWithArgs(0,
                                    trace, extraParams));
                    break;
                case 3:
                    BiStoreEngine.getInstance().logEvent("51-1-9", "click",
                            BiStoreEngine.getInstance().buildParamsWithArgs(0,
                                    trace, extraParams));
                    break;
            }
            // isCanceled is passed straight to the adapter along with the new selection.
            adapter.setCheckedState(selectedIds, isCanceled);
            refreshAdapter();
            selectedCountText.setText("已选" + selectedIds.size() + "项");
            updateDeleteButton();
            updateAddButton();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShelfEdit() {

    }

    /**
     * Compares counts, not ids. When the counts match, including when both are zero, the host's
     * right button offers to deselect all and the select-all event is logged; otherwise it offers
     * select all.
     */
    public void updateSelectAllText() {
        if (host != null) {
            if (selectedIds.size() == cloudyBooks.size()) {
                host.setRightText("取消全选");
                BiStoreEngine.getInstance().logEvent("51-1-8", "click",
                        BiStoreEngine.getInstance().buildParamsWithArgs(0,
                                trace, extraParams));
            } else {
                host.setRightText("全选");
            }
        }
    }

    /**
     * Leaves edit mode by hiding the bottom bar and emptying the selection. It returns early if
     * the view has not been set up.
     */
    public void exitEditMode(boolean isActive) {
        if (bottomLayout == null) {
            return;
        }
        bottomLayout.setVisibility(View.GONE);
        selectedIds.clear();
        if (adapter != null) {
            adapter.setCheckedState(selectedIds, isActive);
            refreshAdapter();
        }
    }

    private void clearHost() {
        host = null;
    }

    @Override
    protected void onLazyLoad() {
        // Loads only when nothing is shown yet, so returning to the page does not reset the list.
        if (adapter == null || adapter.getItemCount() <= 0) {
            // first load
            loadInitialBooks();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the presenter and drops the host. After this, loads return early and host calls
        // are skipped.
        if (presenter != null) {
            presenter.release();
        }
        clearHost();
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_cloudy_book_shelf;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails fast when the activity is not a ReadHistoryView, because titles, edit state and
        // login all go through the host.
        if (!(context instanceof HistoryContract.ReadHistoryView)) {
            throw new RuntimeException(context.toString() + " must implement ReadHistoryFragmentInterface");
        }
        host = (HistoryContract.ReadHistoryView) context;
    }

    /**
     * Greyed out while nothing is selected.
     */
    private void updateDeleteButton() {
        if (selectedIds.size() == 0) {
            deleteText.setTextColor(getResources().getColor(R.color.color_B3B3B3));
            deleteText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vector_cloudy_book_delete_no, 0, 0, 0);
        } else {
            deleteText.setTextColor(getResources().getColor(R.color.color_ff444444));
            deleteText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vector_cloudy_book_delete, 0, 0, 0);
        }
    }

    /**
     * Greyed out unless at least one selected book is not yet on the local shelf, so a selection
     * made up only of shelved books cannot be imported.
     */
    private void updateAddButton() {
        if (countUnshelvedSelected() == 0) {
            addText.setTextColor(getResources().getColor(R.color.color_B3B3B3));
            addText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vector_cloudy_book_add_no, 0, 0, 0);
        } else {
            addText.setTextColor(getResources().getColor(R.color.color_ff444444));
            addText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vector_cloudy_book_add, 0, 0, 0);
        }
    }


    /**
     * Joins the selected ids with commas, e.g. [12, 34, 56] gives "12,34,56", and hands them to
     * the presenter's openBook. Nothing is removed locally here; afterDeleteSuccess trims the list
     * when showEmpty is called.
     */
    private void deleteSelectedBooks() {
        if (selectedIds == null || selectedIds.size() <= 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int j = 0; j < selectedIds.size(); ++j) {
            if (j == 0) {
                builder.append("").append(selectedIds.get(j));
            } else {
                builder.append(",").append(selectedIds.get(j));
            }
        }
        String delete = builder.toString();
        presenter.openBook(getActivity(), delete);
    }

    /**
     * Adds each selected cloud book that is known in cloudyBooksById and not yet on the local
     * shelf. Afterwards the list is refreshed, which reloads the shelf so the added books now
     * count as shelved and the add button greys out. The toast and the event run even when an
     * error was caught.
     */
    private void addBooksToShelf() {
        try {
            if (selectedIds != null && selectedIds.size() > 0) {
                for (int j = 0; j < selectedIds.size(); ++j) {
                    QueryCloudyShelfBean.ListBean listBean = cloudyBooksById.get(selectedIds.get(j));
                    if (listBean != null && shelfBooksById != null && !shelfBooksById.containsKey(listBean.getBookId())) {
                        BookInfo info = toBookInfo(listBean);
                        // 时间戳减去索引，使每本书的阅读时间各不相同
                        info.setReadTimer(AppHelper.millisToSeconds(System.currentTimeMillis() - j));
                        int chapterId = listBean.getChapterId();
                        // Each book keeps the chapter from its cloud record.
                        BookShelfManager.getInstance().addOrUpdateBookInfoAndUpload(info, chapterId, false, false, true);
                    }
                }
                // Sorts once after all the adds rather than once per book.
                BookShelfManager.getInstance().sortAndRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshAdapter();
        updateAddButton();
        ToastUtil.showToast(getActivity(), "书籍导入成功", 0);
        BiStoreEngine.getInstance().logEvent("51-1-10", "click",
                BiStoreEngine.getInstance().buildParamsWithArgs(0,
                        trace, extraParams));
    }

    /**
     * Counts selected ids that are known cloud books and absent from the local shelf. Example: a
     * selection of {1, 2, 3}, where 2 is shelved and 3 is not in cloudyBooksById, counts 1.
     */
    private int countUnshelvedSelected() {
        int count = 0;
        if (selectedIds != null && selectedIds.size() > 0) {
            for (int i = 0; i < selectedIds.size(); ++i) {
                QueryCloudyShelfBean.ListBean listBean = cloudyBooksById.get(selectedIds.get(i));
                if (listBean != null && shelfBooksById != null && !shelfBooksById.containsKey(listBean.getBookId())) {
                    ++count;
                }
            }
        }
        return count;
    }

    /**
     * Selected book ids in the order they were picked.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    /**
     * Page size sent with every shelf request.
     */
    private final int pageSize = 50;
    /**
     * Every cloud book from each loaded page, by book id. Entries are only ever added, so lookups
     * still find books that have been removed from the shown list.
     */
    private Map<Integer, QueryCloudyShelfBean.ListBean> cloudyBooksById = new HashMap<>();
    /**
     * Local shelf books by book id, rebuilt by loadShelfBooks; a book counts as shelved when its
     * id is a key here.
     */
    private Map<Integer, BookShelfItem> shelfBooksById = new HashMap<>();
    /**
     * Cloud books shown in the list; after each page it is reassigned to adapter.getItems().
     */
    private List<QueryCloudyShelfBean.ListBean> cloudyBooks = new ArrayList<>();
    /**
     * Used by afterDeleteSuccess while trimming out the deleted books.
     */
    private List<QueryCloudyShelfBean.ListBean> remainingBooks = new ArrayList<>();
    private ShelfContract.ShelfPresenter presenter;

    @Override
    public void showEmpty() {
        try {
            if (getActivity() != null) {
                // Posts afterDeleteSuccess to the UI thread, but only while an activity is
                // attached.
                YYHandler.getInstance().runOnUi(() -> afterDeleteSuccess());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the selected books from the shown list, resets the selection and redraws. If that
     * empties the list, an offline device gets the no-network page and a toast; otherwise the next
     * page is requested to refill it. Example: deleting all 3 books shown while online calls
     * loadNextPage.
     */
    private void afterDeleteSuccess() {
        ToastUtil.showToast(getActivity(), "删除成功", 0);

        // This assigns the same list object, not a copy, so removing from remainingBooks also
        // removes from cloudyBooks; the selection still names the deleted books here.
        remainingBooks = cloudyBooks;
        for (int j = 0; j < selectedIds.size(); ++j) {
            QueryCloudyShelfBean.ListBean listBean = cloudyBooksById.get(selectedIds.get(j));
            // An id missing from cloudyBooksById gives null, and removing null leaves the list
            // unchanged.
            remainingBooks.remove(listBean);
        }
        selectedIds.clear();
        selectedCountText.setText("已选" + selectedIds.size() + "项");
        updateDeleteButton();
        updateAddButton();
        // Shows the list without the deleted books, as trimmed above.
        cloudyBooks = remainingBooks;
        refreshAdapter();
        // 执行上拉加载
        if (cloudyBooks == null || cloudyBooks.size() <= 0) {
            if (!Util.Network.isConnected()) {
                showNoNetViewDelayed();
                ToastUtil.showToast(getActivity(), "当前无网络，请稍后再试", 0);
            } else {
                loadNextPage();
            }
        }
    }

    @Override
    public void onShelfBookAction(QueryCloudyShelfBean.ListBean book) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("type", "2");
            map.put("bookId", book.getBookId() + "");
            if (shelfBooksById != null && shelfBooksById.containsKey(book.getBookId())) {
                BiStoreEngine.getInstance().logEvent("51-1-6", "click",
                        BiStoreEngine.getInstance().buildParamsWithArgs(0,
                                trace, map));
                // Shadows the field, so only this launch uses the per-book trace.
                String trace = BiStoreEngine.getInstance().buildTraceWithArgs(this.trace, "51-1-6",
                        book.getBookId() + "", map);
                BookInfo bookInfo = toBookInfo(book);
                // 阅读书籍
                BookShelfManager.getInstance().addOrUpdateBookInfoAndUpload(bookInfo, book.getChapterId(), true, false, true);
                Map<String, Object> params = new HashMap<>();
                params.put("keyBookId", book.getBookId());
                params.put("keyIsTmpBook", false);
                params.put("keyIsTmpBookTrace", trace);
                AppHelper.startActivityWithParams(getActivity(), ReadActivity.class, params);
                BiReporter.reportUlandButton(requireActivity(), "look", "click",
                        book.getBookId(), book.getSource());
            } else {
                BiReporter.reportUlandButton(requireActivity(), "addShelf", "click",
                        book.getBookId(), book.getSource());
                BookInfo bookInfo = toBookInfo(book);
                int chapterId = book.getChapterId();
                // A zero chapter falls back to the book id plus one, e.g. book 1200 becomes
                // chapter 1201.
                if (chapterId == 0) {
                    chapterId = bookInfo.getSiteBookID() + 1;
                }
                bookInfo.setReadTimer(AppHelper.millisToSeconds(System.currentTimeMillis()));
                BookShelfManager.getInstance().addOrUpdateBookInfoAndUpload(bookInfo, chapterId, true, false, true);
                refreshAdapter();
                ToastUtil.showToast(getActivity(), "书籍导入成功", 0);
                BiStoreEngine.getInstance().logEvent("51-1-7", "click",
                        BiStoreEngine.getInstance().buildParamsWithArgs(0,
                                trace, map));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showShelfList(List<QueryCloudyShelfBean.ListBean> books, boolean isRefresh, boolean isLastLoad) {
        if (noContentView == null || getActivity() == null || noNetView == null) {
            return;
        }

        YYHandler.getInstance().runOnUi(() -> handleBooksLoaded(isRefresh, books, isLastLoad));
    }

    @Override
    public void showLoadError(int status, String msg, boolean isRefresh) {
        if (noContentView == null || getActivity() == null || noNetView == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> handleLoadError(isRefresh));
    }

    /**
     * Stops the spinner and the refresh or load-more indicator. With more than one item in the
     * adapter, the list stays: a failed refresh shows the host's message and a failed load-more
     * shows a tip in the list. With one item or none, the no-network page replaces the list.
     */
    private void handleLoadError(boolean isRefresh) {
        showLoading(false);
        if (host != null) {
            host.onPageEditState(1, true);
        }
        if (isRefresh) {
            finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (adapter != null && adapter.getItemCount() > 1) {
            if (isRefresh) {
                if (host != null) {
                    host.showMessage(getString(R.string.http_error));
                }
            } else {
                if (adapter != null) {
                    adapter.showTips(getString(R.string.item_load_error_text), true);
                }
            }
        } else {
            showNoNetViewDelayed();
        }
    }

    /**
     * A null page means nothing more to show. Load-more is turned off, a refresh shows the empty
     * page, and a final load-more shows an end tip or, if the adapter is empty, resets the host's
     * edit state and shows the empty page. A non-null page is indexed first, then either replaces
     * the list on refresh (scrolling to the top) or is appended; the last page disables load-more
     * and adds the end tip.
     */
    private void handleBooksLoaded(boolean isRefresh, List<QueryCloudyShelfBean.ListBean> books, boolean isLastLoad) {
        showLoading(false);
        if (isRefresh) {
            finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (books == null) {
            // Set before the branches, so every null-page outcome ends paging.
            refreshLayout.setEnableLoadMore(false);
            if (isRefresh) {
                if (host != null) {
                    host.onPageEditState(1, true);
                }
                showEmptyViewDelayed();
            } else {
                // A null load-more that is not the last leaves the list as it is.
                if (isLastLoad) {
                    if (adapter != null && adapter.getItemCount() > 0) {
                        adapter.showTips(getString(R.string.item_no_load_text), false);
                    } else {
                        if (host != null) {
                            host.onPageEditState(1, true);
                            host.onEditStateChange(false);
                            host.setRightText("管理");
                        }
                        bottomLayout.setVisibility(View.GONE);
                        showEmptyViewDelayed();
                    }
                }
            }
        } else {
            if (host != null) {
                host.onPageEditState(1, false);
            }
            showBookListDelayed();
            for (int i = 0; i < books.size(); ++i) {
                QueryCloudyShelfBean.ListBean book = books.get(i);
                // Indexed before the adapter gets the page, so selection lookups find every shown
                // book.
                cloudyBooksById.put(book.getBookId(), book);
            }
            if (isRefresh) {
                cloudyBooks.clear();
                adapter.setData(bookShelfItems, books);
                recyclerView.scrollToPosition(0);
            } else {
                adapter.appendItems(bookShelfItems, books);
            }
            // Keeps cloudyBooks as the list the adapter shows, which select-all and deletion work
            // on.
            cloudyBooks = adapter.getItems();
            if (isLastLoad) {
                refreshLayout.setEnableLoadMore(false);
                if (adapter != null && adapter.getItemCount() > 0) {
                    adapter.showTips(getString(R.string.item_no_load_text), false);
                }
            } else {
                refreshLayout.setEnableLoadMore(true);
            }

            if (firstLoad) {
                firstLoad = false;
                BiStoreEngine.getInstance().logEvent("51-1-1", "show",
                        BiStoreEngine.getInstance().buildParamsWithArgs(0,
                                trace, extraParams));
            }
        }
    }

    /**
     * Keeps the refresh header up for at least one second. Example: a refresh that took 300 ms
     * finishes with a 700 ms delay, while one over 1000 ms finishes at once.
     */
    private void finishRefresh() {
        if (refreshLayout == null) {
            return;
        }
        long period = SystemClock.currentThreadTimeMillis() - refreshStartTime;
        if (period > 1000) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefresh((int) (1000 - period));
        }
    }

    /**
     * Reloads the local shelf first so the on-shelf state reflects any adds, then rebinds the
     * current cloud list.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            loadShelfBooks();
            adapter.setData(bookShelfItems, cloudyBooks);
        }
    }

    /**
     * Reloads the local shelf from the database, and shelfBooksById with it.
     */
    private void loadShelfBooks() {
        // A fresh list on each call, filled by queryAll. The map is rebuilt from it, and a later
        // row overwrites an earlier one with the same book id.
        bookShelfItems = new ArrayList<>();
        shelfBooksById.clear();
        BookDatabase.getInstance(getActivity()).queryAll(bookShelfItems, BookShelfItem.class);
        if (bookShelfItems.size() > 0) {
            for (int j = 0; j < bookShelfItems.size(); ++j) {
                BookShelfItem item = bookShelfItems.get(j);
                shelfBooksById.put(item.getBookId(), item);
            }
        }
    }

    /**
     * quick shows the spinner and hides the placeholders. Otherwise the spinner is hidden: at once
     * when online, bound and shown for over 500 ms, and after the rest of the 500 ms in any other
     * case. Example: shown 200 ms ago, it hides after 300 ms.
     */
    public void showLoading(boolean quick) {
        if (noNetView == null || noLoginView == null || noContentView == null ||
                recyclerView == null || refreshLayout == null) {
            return;
        }
        // While the login page is showing, even a quick call goes to the hiding branch, so the
        // spinner never covers the login page.
        if (quick && noLoginView.getVisibility() == View.GONE) {
            noContentView.setVisibility(View.GONE);
            noNetView.setVisibility(View.GONE);
            noLoginView.setVisibility(View.GONE);
            loadStartTime = SystemClock.currentThreadTimeMillis();
            loadingImage.setVisibility(View.VISIBLE);
        } else {
            long period = SystemClock.currentThreadTimeMillis() - loadStartTime;
            if (Util.Network.isConnected() && SettingsStore.isBindAccount() && period > 500) {
                loadingImage.setVisibility(View.GONE);
            } else {
                loadingImage.postDelayed(() -> hideLoading(), 500 - period);
            }
        }
    }

    private void hideLoading() {
        loadingImage.setVisibility(View.GONE);
    }

    private void showEmptyViewDelayed() {
        long period = SystemClock.currentThreadTimeMillis() - loadStartTime;
        // Waits until the spinner has been up for 500 ms; e.g. a spinner started 120 ms ago gives
        // a 380 ms delay, and one started over 500 ms ago gives none.
        noContentView.postDelayed(() -> showEmptyViewNow(), Math.max(500 - period, 0));
    }

    private void showNoNetViewDelayed() {
        if (noNetView == null) {
            return;
        }
        long period = SystemClock.currentThreadTimeMillis() - loadStartTime;
        // Uses the same 500 ms floor as the empty page.
        noNetView.postDelayed(() -> showNoNetViewNow(), Math.max(500 - period, 0));
    }

    private void showNoLoginViewDelayed() {
        if (noNetView == null || noLoginView == null || noContentView == null ||
                recyclerView == null || refreshLayout == null) {
            return;
        }
        long period = SystemClock.currentThreadTimeMillis() - loadStartTime;
        // Uses the same 500 ms floor, measured from the last spinner start.
        noLoginView.postDelayed(() -> showNoLoginViewNow(), Math.max(500 - period, 0));
    }

    private void showEmptyViewNow() {
        showEmptyView();
    }

    private void showNoNetViewNow() {
        showNoNetView();
    }

    private void showNoLoginViewNow() {
        // Turns off pull-to-refresh and load-more, unlike the empty and no-network pages, so the
        // login button is the only way forward.
        noLoginView.setVisibility(View.VISIBLE);
        noNetView.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    private void showEmptyView() {
        if (noNetView == null || noLoginView == null || noContentView == null ||
                recyclerView == null || refreshLayout == null) {
            return;
        }
        noContentView.setVisibility(View.VISIBLE);
        noNetView.setVisibility(View.GONE);
        noLoginView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        // Refresh stays on so that pulling down retries.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
    }

    private void showNoNetView() {
        if (noNetView == null || noLoginView == null || noContentView == null ||
                recyclerView == null || refreshLayout == null) {
            return;
        }
        noNetView.setVisibility(View.VISIBLE);
        noLoginView.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        // Refresh stays on so that pulling down retries once the network is back.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
    }

    private void showBookListDelayed() {
        if (noNetView == null || noLoginView == null || noContentView == null ||
                recyclerView == null || refreshLayout == null) {
            return;
        }
        long period = SystemClock.currentThreadTimeMillis() - loadStartTime;
        recyclerView.postDelayed(() -> showBookList(), Math.max(500 - period, 0));
    }

    private void showBookList() {
        noNetView.setVisibility(View.GONE);
        noLoginView.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onClick(View view) {
        // Dispatches taps on the bottom-bar buttons, the login button and the placeholder pages.
        switch (view.getId()) {
            case R.id.no_login_btn:
                if (host != null) {
                    host.userLoginEvent("51-1-2");
                }
                break;
            case R.id.tv_book_delete:
                // Asks first; okClick, cancelClick and onClose receive the answer.
                if (selectedIds.size() > 0) {
                    BiStoreEngine.getInstance().logEvent("51-1-11", "click",
                            BiStoreEngine.getInstance().buildParamsWithArgs(0,
                                    trace, extraParams));
                    ConfirmDialog2.showDialog(getActivity(), this,
                                    getString(R.string.book_shelf_delete_dialog_content))
                            .show();
                } else {
                    ToastUtil.showToast(getActivity(), "请选择记录", 0);
                }
                break;
            case R.id.view_no_content_layout:
                if (getActivity() == null) {
                    return;
                }
                // Tapping the empty page hides it and retries with the spinner.
                noContentView.setVisibility(View.GONE);
                requestBooks(true);
                break;
            case R.id.view_no_net_layout:
                if (getActivity() == null) {
                    return;
                }
                // Tapping the no-network page hides it and retries with the spinner.
                noNetView.setVisibility(View.GONE);
                requestBooks(true);
                break;
            case R.id.tv_book_add:
                if (getActivity() != null) {
                    BiReporter.reportUlandButton(getActivity(), "import",
                            "click", 0, "");
                }
                // When there is nothing to import, one of two toasts is shown: all selected books
                // are already shelved, or nothing is selected.
                if (countUnshelvedSelected() != 0) {
                    addBooksToShelf();
                } else {
                    if (selectedIds != null && selectedIds.size() > 0) {
                        ToastUtil.showToast(getActivity(), "书籍已在书架", 0);
                    } else {
                        ToastUtil.showToast(getActivity(), "请选择记录", 0);
                    }
                }
                break;
        }
    }

    @Override
    public boolean isShelfBookSelected(QueryCloudyShelfBean.ListBean book) {
        if (host != null ? host.isEditing() : false) {
            return true;
        }
        try {
            // 转为选择模式
            if (host != null) {
                host.setScrollable(false);
                host.setTitle("批量管理");
                host.onEditStateChange(true);
                host.setRightText("全选");
            }
            selectedIds.clear();
            selectedIds.add(book.getBookId());
            adapter.setCheckedState(selectedIds, true);
            refreshAdapter();
            bottomLayout.setVisibility(View.VISIBLE);
            updateSelectAllText();
            selectedCountText.setText("已选" + selectedIds.size() + "项");
            updateDeleteButton();
            updateAddButton();
            BiStoreEngine.getInstance().logEvent("51-1-1", "click",
                    BiStoreEngine.getInstance().buildParamsWithArgs(0,
                            trace, extraParams));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onShelfBookSelect(QueryCloudyShelfBean.ListBean book) {
        if (book != null && getActivity() != null) {
            BiReporter.reportUlandButton(getActivity(), "bookDetail",
                    "click", book.getBookId(), book.getSource());
        }
        boolean isEditMode = host != null ? host.isEditing() : false;
        if (isEditMode) {
            if (selectedIds.contains(book.getBookId())) {
                // Boxed so that List.remove matches the id value rather than treating it as an
                // index.
                selectedIds.remove(Integer.valueOf(book.getBookId()));
            } else {
                selectedIds.add(book.getBookId());
            }
            adapter.setCheckedState(selectedIds, true);
            refreshAdapter();
            updateSelectAllText();
            selectedCountText.setText("已选" + selectedIds.size() + "项");
            updateDeleteButton();
            updateAddButton();
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("bookId", book.getBookId() + "");
            BiStoreEngine.getInstance().logEvent("51-1-5", "click",
                    BiStoreEngine.getInstance().buildParamsWithArgs(
                            0, trace, map));
            String trace = BiStoreEngine.getInstance().buildTrace(this.trace, "51-1-5",
                    book.getBookId() + "");
            if (shelfBooksById != null && shelfBooksById.containsKey(book.getBookId())) {
                Map<String, Object> params = new HashMap<>();
                params.put("keyBookId", book.getBookId());
                params.put("keyIsTmpBook", false);
                params.put("keyIsTmpBookTrace", trace);
                AppHelper.startActivityWithParams(getActivity(), ReadActivity.class, params);
                BiReporter.reportUlandButton(requireActivity(), "look", "click",
                        book.getBookId(), book.getSource());
            } else {
                Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                // The detail screen takes a query-style string made of the book id and the
                // URL-encoded trace.
                intent.putExtra(BookDetailActivity.keyBookInfo, BookDetailActivity.keyBookIdParam + "=" + book.getBookId() +
                        "&" + BookDetailActivity.keyTrace + "=" + AppHelper.urlEncode(trace));
                getActivity().startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * Copies the cloud record into a BookInfo, using the book id as the site id and the cloud
     * update time, in seconds, as the read time. If the time cannot be parsed, the error is
     * printed and the read time is left unset; the add paths set their own read time afterwards.
     */
    public BookInfo toBookInfo(QueryCloudyShelfBean.ListBean mBook) {
        BookInfo info = new BookInfo();
        info.setSiteBookID(mBook.getBookId());
        info.setName(mBook.getBookName());
        info.setAuthor(mBook.getAuthorName());
        info.setCopyrightName(mBook.getCopyrightName());
        info.setChapterCount(mBook.getChapterCount());
        info.setImageUrl(mBook.getBookCover());
        info.setSource(mBook.getSource());
        try {
            info.setReadTimer(AppHelper.millisToSeconds(Util.Time.string2Millis(mBook.getUpdateTime())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public void cancelClick() {
        if (getActivity() != null) {
            BiReporter.reportUlandButton(getActivity(), "alertCancel",
                    "click", 0, "");
            BiStoreEngine.getInstance().logEvent("51-1-13", "click",
                    BiStoreEngine.getInstance().buildParamsWithArgs(0,
                            trace, extraParams));
        }
    }

    @Override
    public void okClick() {
        deleteSelectedBooks();
        if (getActivity() != null) {
            BiReporter.reportUlandButton(getActivity(), "alertOk",
                    "click", 0, "");
            BiStoreEngine.getInstance().logEvent("51-1-12", "click",
                    BiStoreEngine.getInstance().buildParamsWithArgs(0,
                            trace, extraParams));
        }
    }

    @Override
    public void onClose() {
        if (getActivity() != null) {
            BiReporter.reportUlandButton(getActivity(), "alertClose",
                    "click", 0, "");
        }
    }

    @Override
    public void onVaultSearch(BookVaultConditionSearchDataBean book) {

    }

    @Override
    public void onVaultSearchResult(BookVaultConditionSearchDataBean book) {

    }
}

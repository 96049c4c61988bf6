/*
 * Shows the locally stored reading history as a selectable grid, and lets the user open a book,
 * add history books to the shelf, or delete history rows, logging analytics events for each
 * action. loadHistoryAndShelf reads shelf rows synchronously into shelfItems and shelfById, then
 * queries history on the IO dispatcher and hands the rows to onHistoryLoaded on the main thread,
 * which fills historyById and the adapter. Edit mode keeps the chosen book ids in selectedIds; the
 * add and delete buttons, the count label and the select-all text are recomputed from selectedIds
 * against historyById and shelfById. checkBookState sends the history books to the server, deletes
 * rows it marks as deleted, then reloads. The host must implement HistoryContract.ReadHistoryView
 * and is cast to ReadHistoryActivity, whose tabIsHide flag chooses between the 51-2 and 51-1 event
 * id families.
 */
package com.evveza.adreader.ui.readhistory.cloudyshelf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.gallatec.coroutine.Dispatcher;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.BiInfo;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.shelf.BookState;
import com.evveza.adreader.bean.shelf.CheckBookStateBean;
import com.evveza.adreader.bi.BiReporter;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.BookDatabase;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ShelfApi;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.readhistory.HistoryContract;
import com.evveza.adreader.ui.readhistory.ReadHistoryActivity;
import com.evveza.adreader.ui.readhistory.adapter.LocalHistoryAdapter;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.ImageUtils;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.dlg.ConfirmDialog2;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the page, the confirm-dialog listener and the adapter's item listener at once, so all
 * three sets of callbacks share the same selection list and lookup maps.
 */
public class BrowseHistoryFragment extends YYBasePageFragment implements View.OnClickListener, ConfirmDialog2.ConfirmDialogListener,
        HistoryContract.HistoryItemListener {
    /**
     * Request code passed to startActivityForResult when onItemToggle opens the detail screen for
     * a book that is not on the shelf.
     */
    public static int REQUEST_CODE_BOOK_DETAIL = 5113;
    /**
     * Default analytics trace. onViewCreated replaces it with a trace built from the key_trace
     * argument when that argument is non-empty, and every later event parameter and child trace is
     * derived from it.
     */
    private String trace = "51-1-3";
    /**
     * Host callback, set in onAttach and cleared in onDetach; most methods check it for null, so
     * async results that arrive after detach leave the host untouched.
     */
    HistoryContract.ReadHistoryView readHistoryView;
    private RelativeLayout bottomLayout;
    LocalHistoryAdapter historyAdapter;
    private TextView selectedCountView;
    private TextView deleteView;
    private TextView addView;
    SmartRefreshLayout refreshLayout;
    private View noNetView;
    RecyclerView recyclerView;
    /**
     * History rows in display order. onHistoryLoaded replaces the whole list, and
     * deleteSelectedHistory removes rows from it in place.
     */
    private List<BookReadHistoryItem> historyItems = new ArrayList<>();
    /**
     * Shelf rows read in loadHistoryAndShelf and handed to the adapter together with historyItems.
     */
    private List<BookShelfItem> shelfItems;
    /**
     * Book ids chosen in edit mode. Ids rather than positions are stored, so a selection still
     * maps to the right rows through historyById after the list is redrawn; onItemToggle removes
     * an id that is already present instead of adding it twice.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    /**
     * Maps a book id to its history row and turns selectedIds back into rows. Because it is keyed
     * by book id, two rows of the same book would collapse into one entry.
     */
    private Map<Integer, BookReadHistoryItem> historyById = new HashMap<>();
    /**
     * Maps a book id to its shelf row. Membership here decides whether a tapped book opens in the
     * reader and whether a selected book counts as addable.
     */
    private Map<Integer, BookShelfItem> shelfById = new HashMap<>();
    /**
     * Cleared on each reloadHistory; checkBookState builds its own request bean instead of filling
     * this one.
     */
    private CheckBookStateBean checkBookStateBean = new CheckBookStateBean();
    /**
     * Lets the page show event be logged only on the first non-empty history load.
     */
    private boolean firstShow = true;
    /**
     * Extra analytics params. onViewCreated puts type=1 here before the trace or any event is
     * built.
     */
    private final HashMap<String, String> biParams = new HashMap<>();
    /**
     * Items reported as visible in the last findVisibleItem pass, keyed by BiInfo.key. An item is
     * reported again only after it leaves the visible range and comes back.
     */
    private final Map<String, BiInfo> visibleBiInfos = new HashMap<>();
    private GridLayoutManager gridLayoutManager;


    /**
     * RecyclerView also sends onScrolled after a layout pass, so this flag turns the first such
     * callback into one exposure report before any scroll has reached the idle state.
     */
    private boolean scrolledOnce = false;

    @Override
    protected int getResId() {
        return R.layout.fragment_browse_history;
    }

    @Override
    protected void onLazyLoad() {

    }

    /**
     * Adds every selected history book that is not yet on the shelf, then reloads the local data,
     * refreshes the add button, shows a success toast and logs the click.
     */
    private void importSelectedToShelf() {
        try {
            if (selectedIds != null && selectedIds.size() > 0) {
                for (int i = 0; i < selectedIds.size(); i++) {
                    BookReadHistoryItem item = historyById.get(selectedIds.get(i));
                    if (item != null) {
                        // Books already in shelfById are skipped, so importing a mixed selection
                        // adds only the missing ones.
                        if (shelfById != null) {
                            if (!shelfById.containsKey(item.getBookId())) {
                                BookInfo bookInfo = toBookInfo(item);
                                // Subtracting the loop index makes each later book's timestamp 1
                                // ms older than the one before; for example i=2 gives now-2 ms,
                                // and that value then goes through AppHelper.millisToSeconds.
                                bookInfo.setReadTimer(AppHelper.millisToSeconds((System.currentTimeMillis() - i)));
                                // The new shelf entry starts at the chapter index stored in the
                                // history row.
                                BookShelfManager.getInstance().addOrUpdateBookInfoAndUpload(bookInfo, item.getChapterIndex(), false, false, true);
                            }
                        }
                    }
                }
                // The shelf is reloaded once, after the loop, rather than once per added book.
                BookShelfManager.getInstance().reloadShelf();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rebuilding shelfById here lets updateAddButton see the books just added and grey the
        // button when none are left to add.
        loadHistoryAndShelf();
        updateAddButton();
        ToastUtil.showToast(getActivity(), "加入书架成功", Toast.LENGTH_SHORT);

        // This tabIsHide switch recurs throughout the class: a hidden tab logs the 51-2 id with
        // empty params, otherwise the 51-1 id is logged with params built from trace and biParams.
        if (getActivity() != null && ((ReadHistoryActivity) getActivity()).tabIsHide) {
            BiStoreEngine.getInstance().logEvent("51-2-8",
                    "click",
                    new HashMap<>()
            );
        } else {
            BiStoreEngine.getInstance().logEvent("51-1-10",
                    "click",
                    BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, biParams)
            );
        }
    }

    private void updateAddButton() {
        // Greys the add button when no selected book is missing from the shelf, which also covers
        // an empty selection.
        if (countNotOnShelf() == 0) {
            addView.setTextColor(getResources().getColor(R.color.color_B3B3B3));
            addView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vector_cloudy_book_add_no, 0, 0, 0);
        } else {
            addView.setTextColor(getResources().getColor(R.color.color_ff444444));
            addView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vector_cloudy_book_add, 0, 0, 0);
        }
    }


    private void updateDeleteButton() {
        // Greys the delete button when nothing is selected.
        if (selectedIds.size() == 0) {
            deleteView.setTextColor(getResources().getColor(R.color.color_B3B3B3));
            deleteView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vector_cloudy_book_delete_no, 0, 0, 0);
        } else {
            deleteView.setTextColor(getResources().getColor(R.color.color_ff444444));
            deleteView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vector_cloudy_book_delete, 0, 0, 0);
        }
    }

    /**
     * Removes the selected rows from the in-memory list right away and deletes them from the
     * database on a background executor, so the UI updates without waiting for the database.
     */
    private void deleteSelectedHistory() {
        if (selectedIds != null && selectedIds.size() > 0) {
            for (int i = 0; i < selectedIds.size(); i++) {
                historyItems.remove(historyById.get(selectedIds.get(i)));
            }
            // The background task gets a copy because selectedIds is cleared a few lines below,
            // possibly before the task runs.
            ArrayList<Integer> selectedIdsCopy = new ArrayList<>(selectedIds);
            DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
                @Override
                public void run() {
                    AppDatabase.getInstance().getBookReadHistoryDao().deleteByIds(selectedIdsCopy);
                }
            });

            ToastUtil.showToast(getActivity(), "删除成功", Toast.LENGTH_SHORT);
            selectedIds.clear();
            selectedCountView.setText("已选" + selectedIds.size() + "项");
            updateDeleteButton();
            updateAddButton();
            // If rows remain, the list is redrawn. Otherwise the host is told to leave edit mode,
            // the bottom bar is hidden and the empty view replaces the list.
            if (historyItems != null && historyItems.size() > 0) {
                if (readHistoryView != null) {
                    readHistoryView.onPageEditState(0, false);
                }
                noNetView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                historyAdapter.setData(shelfItems, historyItems);
            } else {
                if (readHistoryView != null) {
                    readHistoryView.onPageEditState(0, true);
                    readHistoryView.onEditStateChange(false);
                }
                bottomLayout.setVisibility(View.GONE);
                noNetView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts the selected ids whose history row exists and whose book id is missing from
     * shelfById. For example, 3 selected books with 1 already shelved gives 2; an empty selection
     * gives 0.
     */
    private int countNotOnShelf() {
        int count = 0;
        if (selectedIds != null && selectedIds.size() > 0) {
            for (int i = 0; i < selectedIds.size(); i++) {
                BookReadHistoryItem item = historyById.get(selectedIds.get(i));
                if (item != null && shelfById != null) {
                    if (!shelfById.containsKey(item.getBookId())) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Full reload used by pull-to-refresh, first display and the empty view: it clears the
     * lookups, reloads local data, then asks the server for book states. It returns early before
     * attach or after detach.
     */
    private void reloadHistory() {
        if (readHistoryView == null || getActivity() == null) {
            return;
        }
        historyById.clear();
        shelfById.clear();
        checkBookStateBean.clearBook();
        // refreshLayout.setEnableLoadMore(false) is called before the reload. Its effect is not shown here.
        refreshLayout.setEnableLoadMore(false);
        loadHistoryAndShelf();
        checkBookState();
    }

    private ImageView loadingImage;

    private void hideLoadingImage() {
        loadingImage.setVisibility(View.GONE);
    }

    private void showNoNetView() {
        noNetView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the main thread with the IO query result, and chooses between the empty view and the
     * list.
     */
    private void onHistoryLoaded(List<BookReadHistoryItem> books) {
        historyItems = books;
        if (historyItems.size() <= 0) {
            if (readHistoryView != null) {
                readHistoryView.onPageEditState(0, true);
                readHistoryView.onEditStateChange(false);
            }
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.GONE);
            }
            if (noNetView != null) {
                // The empty view appears after 500 ms, the same delay showLoading uses to hide the
                // loading image.
                noNetView.postDelayed(this::showNoNetView, 500);
            }
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            if (readHistoryView != null) {
                readHistoryView.onPageEditState(0, false);
            }
            if (noNetView != null) {
                noNetView.setVisibility(View.GONE);
            }
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            // Entries are added without clearing the map first; reloadHistory clears it before
            // loading.
            for (int i = 0; i < historyItems.size(); i++) {
                BookReadHistoryItem item = historyItems.get(i);
                if (historyById != null) {
                    historyById.put(item.getBookId(), item);
                }
            }
            if (historyAdapter != null) {
                historyAdapter.setData(shelfItems, historyItems);
                historyAdapter.showTips(getString(R.string.item_no_load_text), false);
            }
            // The show event fires only on the first load that has rows; empty loads leave
            // firstShow set.
            if (firstShow) {
                firstShow = false;

                if (getActivity() != null && ((ReadHistoryActivity) getActivity()).tabIsHide) {
                    BiStoreEngine.getInstance().logEvent("51-2-1",
                            "show",
                            new HashMap<>()
                    );

                } else {
                    BiStoreEngine.getInstance().logEvent("51-1-1",
                            "show",
                            BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, biParams)
                    );
                }
            }
        }
    }

    /**
     * Click handler for the empty view: it shows the loading image at once and runs a full reload,
     * including the server state check.
     */
    private void onNoNetClick(View view) {
        showLoading(true);
        reloadHistory();
    }

    @Override
    public void onItemClick(BookReadHistoryItem book) {
    }

    @Override
    public void onItemSelect(BookReadHistoryItem book) {

    }

    public void onBookListEmpty() {

    }

    /**
     * Reads shelf rows synchronously on the calling thread, then only starts the history query.
     * historyItems changes later, in onHistoryLoaded, so code right after this call still sees the
     * previous history.
     */
    private void loadHistoryAndShelf() {
        // Passing false schedules the loading image to hide after 500 ms.
        showLoading(false);
        if (shelfById != null) {
            // A fresh list on each call, so the list given to the adapter earlier is not refilled
            // by queryAll.
            shelfItems = new ArrayList<>();
            shelfById.clear();
            BookDatabase.getInstance(getActivity()).queryAll(shelfItems, BookShelfItem.class);
            if (shelfItems.size() > 0) {
                for (int i = 0; i < shelfItems.size(); i++) {
                    BookShelfItem item = shelfItems.get(i);
                    shelfById.put(item.getBookId(), item);
                }
            }
            com.gallatec.coroutine.core.Coroutines.create(new com.gallatec.coroutine.flow.Task<List<BookReadHistoryItem>>() {
                        @Override
                        public List<BookReadHistoryItem> submit() {
                            // The query is capped at 500 rows through getRecent(500).
                            return AppDatabase.getInstance().getBookReadHistoryDao().getRecent(500);
                        }
                    }).subscribe(Dispatcher.MAIN, books -> onHistoryLoaded(books))
                    .execute(Dispatcher.IO);
            if (refreshLayout != null) {
                // refreshLayout.finishRefresh(1300) is called after the query is started, not when it
                // completes.
                refreshLayout.finishRefresh(1300);
            }

        }
    }


    /**
     * Stores the caller's trace under key_trace in the arguments; onViewCreated reads it back from
     * there.
     */
    public static BrowseHistoryFragment newInstance(String trace) {
        BrowseHistoryFragment rh = new BrowseHistoryFragment();
        Bundle args = new Bundle();
        args.putString("key_trace", trace);
        rh.setArguments(args);
        return rh;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs only while recyclerView is still null, that is, the first time views are
        // created for this instance.
        if (recyclerView == null && getActivity() != null) {
            // type=1 is added before the trace is built, so it is part of the trace and of every
            // event that uses biParams.
            biParams.put("type", "1");

            String trace1 = getArguments().getString("key_trace");
            if (!TextUtils.isEmpty(trace1)) {
                trace = BiStoreEngine.getInstance().buildTraceWithArgs(trace1, trace, "0", biParams);
            }
            BiStoreEngine.getInstance().logEvent("51-1-3",
                    "show",
                    BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, biParams)
            );


            recyclerView = mRootView.findViewById(R.id.rl_book_list);
            refreshLayout = mRootView.findViewById(R.id.refreshLayout);
            noNetView = mRootView.findViewById(R.id.rl_no_net);
            bottomLayout = mRootView.findViewById(R.id.rl_bottom_root);
            selectedCountView = mRootView.findViewById(R.id.tv_book_selectd);
            deleteView = mRootView.findViewById(R.id.tv_book_delete);
            addView = mRootView.findViewById(R.id.tv_book_add);
            loadingImage = mRootView.findViewById(R.id.loading_img);
            ImageUtils.ImageLoader.load(getActivity(), R.drawable.page_loading, loadingImage);
            deleteView.setOnClickListener(this);
            addView.setOnClickListener(this);
            // The empty view gets its own click listener, so its taps go to onNoNetClick.
            noNetView.setOnClickListener(this::onNoNetClick);
            // No SpanSizeLookup is set here, so under the default each item takes 1 of the 12
            // spans.
            gridLayoutManager = new GridLayoutManager(getContext(), 12, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // State 0 is RecyclerView.SCROLL_STATE_IDLE, so exposures are reported once
                    // scrolling stops rather than on every frame.
                    if (newState == 0) {
                        findVisibleItem();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (!scrolledOnce) {
                        scrolledOnce = true;
                        findVisibleItem();
                    }
                }
            });
            historyAdapter = new LocalHistoryAdapter(getActivity(), this);
            recyclerView.setAdapter(historyAdapter);
            refreshLayout.setRefreshHeader(new AppRefreshHeaderView(getContext()));
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    reloadHistory();
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                }
            });
            // The loading image is shown at once and hidden 500 ms after loadHistoryAndShelf
            // starts.
            showLoading(true);
            reloadHistory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads local data on every resume so changes made in the reader or detail screen
        // appear; unlike reloadHistory, it does not clear historyById and does not query the
        // server.
        loadHistoryAndShelf();
    }

    private void releaseReadHistoryView() {
        readHistoryView = null;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        releaseReadHistoryView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails fast when the host does not implement ReadHistoryView. Many methods also cast the
        // activity to ReadHistoryActivity, so the host has to be that class.
        if (context instanceof HistoryContract.ReadHistoryView) {
            readHistoryView = (HistoryContract.ReadHistoryView) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ReadHistoryFragmentInterface");
        }
    }

    /**
     * Same as reloadHistory but without clearing lookups or toggling load-more; skipped when
     * detached.
     */
    private void refreshIfAttached() {
        if (readHistoryView != null && getActivity() != null) {
            loadHistoryAndShelf();
            checkBookState();
        }
    }


    /**
     * Deletes from BookDatabase the first history row whose book id matches. It returns at once
     * for -1 or an empty list.
     */
    private void removeBookFromShelf(int bookId) {
        if (bookId == -1 || historyItems.size() <= 0) {
            return;
        }
        for (int i = 0; i < historyItems.size(); i++) {
            if (bookId == historyItems.get(i).getBookId()) {
                BookDatabase.getInstance().delete(historyItems.get(i));
                break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reports exposures when the page becomes visible and forgets the last visible set when it
        // is hidden, so coming back reports every visible item again.
        if (isVisibleToUser) {
            findVisibleItem();
        } else {
            visibleBiInfos.clear();
        }
    }

    @Override
    public void onItemActionClick(BookReadHistoryItem bean) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "1");
            // Params for the 51-1 events; the hidden-tab branch builds its own map holding only
            // the bookId.
            params.put("bookId", "" + bean.getBookId());
            // A book already on the shelf is opened in the reader. Any other book is added to the
            // shelf.
            if (shelfById != null && shelfById.containsKey(bean.getBookId())) {
                BiReporter.reportHistoryButton(requireActivity(), "look", "click", bean.getBookId(), bean.getSource());
                String trace1;
                if (getActivity() != null && ((ReadHistoryActivity) getActivity()).tabIsHide) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("bookId", "" + bean.getBookId());
                    BiStoreEngine.getInstance().logEvent("51-2-4",
                            "click",
                            BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, map)
                    );
                    // The reader gets a trace derived from this click, so reading started here can
                    // be linked to the event.
                    trace1 = BiStoreEngine.getInstance().buildTraceWithArgs(trace, "51-2-4", "" + bean.getBookId(), map);
                } else {
                    BiStoreEngine.getInstance().logEvent("51-1-6",
                            "click",
                            BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, params)
                    );
                    trace1 = BiStoreEngine.getInstance().buildTraceWithArgs(trace, "51-1-6", "" + bean.getBookId(), params);
                }
                Map<String, Object> rparams = new HashMap<>();
                rparams.put("keyBookId", bean.getBookId());
                rparams.put("keyIsTmpBook", false);
                rparams.put("keyIsTmpBookTrace", trace1);
                AppHelper.startActivityWithParams(getActivity(), ReadActivity.class, rparams);
            } else {
                BiReporter.reportHistoryButton(requireActivity(), "addShelf", "click", bean.getBookId(), bean.getSource());

                BookInfo bookInfo = toBookInfo(bean);
                // The toast appears only when addOrUpdateBookInfoAndUpload returns true; the
                // reload below runs either way.
                if (BookShelfManager.getInstance().addOrUpdateBookInfoAndUpload(bookInfo, bean.getChapterIndex(), true, false, true)) {
                    ToastUtil.showToast(getActivity(), "加入书架成功", Toast.LENGTH_SHORT);
                }
                loadHistoryAndShelf();

                if (getActivity() != null && ((ReadHistoryActivity) getActivity()).tabIsHide) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("bookId", "" + bean.getBookId());
                    BiStoreEngine.getInstance().logEvent("51-2-5",
                            "click",
                            BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, map)
                    );
                } else {
                    BiStoreEngine.getInstance().logEvent("51-1-7",
                            "click",
                            BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, params)
                    );
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onItemLongPress(BookReadHistoryItem mBook) {
        if (readHistoryView != null && readHistoryView.isEditing()) {
            return true;
        }
        try {
            if (readHistoryView != null) {
                readHistoryView.setScrollable(false);
                readHistoryView.setTitle("批量管理");
                readHistoryView.onEditStateChange(true);
                readHistoryView.setRightText("全选");
            }
            selectedIds.clear();
            selectedIds.add(mBook.getBookId());
            historyAdapter.setCheckedState(selectedIds, true);
            historyAdapter.notifyDataSetChanged();
            bottomLayout.setVisibility(View.VISIBLE);
            // Runs after the selection is set, so with a one-row history list the label switches
            // to deselect-all right away.
            updateSelectAllText();
            selectedCountView.setText("已选" + selectedIds.size() + "项");

            updateDeleteButton();
            updateAddButton();

            if (getActivity() != null && ((ReadHistoryActivity) getActivity()).tabIsHide) {
                BiStoreEngine.getInstance().logEvent("51-2-1",
                        "click",
                        new HashMap<>()
                );

            } else {
                BiStoreEngine.getInstance().logEvent("51-1-1",
                        "click",
                        BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, biParams)
                );
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * Showing is immediate and hides the empty view; hiding is delayed by 500 ms. Nothing happens
     * before onViewCreated has found the loading image.
     */
    public void showLoading(boolean isShow) {
        if (loadingImage != null) {
            if (isShow) {
                noNetView.setVisibility(View.GONE);
                loadingImage.setVisibility(View.VISIBLE);
            } else {
                loadingImage.postDelayed(this::hideLoadingImage, 500);
            }
        }
    }

    /**
     * 仅对历史记录进行checkBookState
     */
    public synchronized void checkBookState() {
        // Sends each book in historyItems with its chapter count. Because loadHistoryAndShelf
        // fills historyItems asynchronously, the request uses whatever list is held when this
        // runs.
        try {
            CheckBookStateBean checkBookStateBean2 = new CheckBookStateBean();
            for (BookReadHistoryItem item : historyItems) {
                checkBookStateBean2.addBook(item.getBookId(), item.getChapterCount());
            }

            ShelfApi.instance().checkBookState(getActivity(), checkBookStateBean2, new ApiListener() {
                // Collects the ids the server marks with del == 1, deletes those history rows on
                // IO, and reloads local data on the main thread afterwards; nothing is deleted
                // when no id is marked.
                private void removeDeletedBooks(List<BookState> bookStates) {
                    ArrayList<Integer> deletedIds = new ArrayList<>();
                    if (bookStates != null && bookStates.size() > 0) {
                        for (BookState book : bookStates) {
                            if (book.getDel() == 1) {
                                deletedIds.add(book.getBookId());
                            }
                        }
                        if (!deletedIds.isEmpty()) {
                            com.gallatec.coroutine.core.Coroutines.create(new com.gallatec.coroutine.flow.Task<Void>() {
                                @Override
                                public Void submit() {
                                    AppDatabase.getInstance().getBookReadHistoryDao().deleteByIds(deletedIds);
                                    return null;
                                }
                            }).subscribe(Dispatcher.MAIN, v -> reloadAfterDelete(v))
                                    .execute(Dispatcher.IO);
                        }
                    }
                }

                private void reloadAfterDelete(Void v) {
                    loadHistoryAndShelf();
                }

                @Override
                public void onResponse(ApiResponse response) {
                    // Responses with a non-zero code are ignored, and onFailure does nothing, so
                    // history is left as it is.
                    if (response.getCode() != 0) {
                        return;
                    }
                    try {
                        // TypeToken keeps the generic List<BookState> type for conversion of the
                        // response data.
                        Type type = new TypeToken<List<BookState>>() {
                        }.getType();
                        List<BookState> bookStates = AppHelper.convertToType(response.getData(), type);
                        // The deleted-book filtering and the start of the delete task happen on
                        // the UI thread; the delete itself still runs on the IO dispatcher.
                        YYHandler.getInstance().runOnUi(
                                () -> removeDeletedBooks(bookStates)
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies the history row's fields into a new BookInfo keyed by its site book id, for adding it
     * to the shelf.
     */
    public BookInfo toBookInfo(BookReadHistoryItem historyItem) {
        BookInfo bookInfo = new BookInfo();
        bookInfo.setSiteBookID(historyItem.getBookId());
        bookInfo.setName(historyItem.getBookName());
        bookInfo.setAuthor(historyItem.getAuthor());
        bookInfo.setCopyrightName(historyItem.getCopyrightName());
        bookInfo.setChapterCount(historyItem.getChapterCount());
        bookInfo.setImageUrl(historyItem.getBookCover());
        bookInfo.setSource(historyItem.getSource());
        try {
            // If the stored last-read time cannot be parsed, the exception is caught and the read
            // timer stays unset while the rest is still returned.
            bookInfo.setReadTimer(AppHelper.millisToSeconds(Util.Time.string2Millis(historyItem.getLastReadTime())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bookInfo;
    }


    @Override
    public void refreshData() {
        // External refresh entry point; it skips work while detached.
        refreshIfAttached();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_book_add:
                if (getActivity() != null) {
                    BiReporter.reportHistoryButton(getActivity(), "import", "click", 0, "");
                }
                // Imports only when at least one selected book is off the shelf. Otherwise the
                // toast tells apart an all-shelved selection from an empty one.
                if (countNotOnShelf() != 0) {
                    importSelectedToShelf();
                } else {
                    if (selectedIds != null && selectedIds.size() > 0) {
                        ToastUtil.showToast(getActivity(), "书籍已在书架", Toast.LENGTH_SHORT);
                    } else {
                        ToastUtil.showToast(getActivity(), "请选择记录", Toast.LENGTH_SHORT);
                    }
                }
                break;
            case R.id.tv_book_delete:
                if (selectedIds.size() > 0) {
                    if (getActivity() != null && ((ReadHistoryActivity) getActivity()).tabIsHide) {
                        BiStoreEngine.getInstance().logEvent("51-2-9",
                                "click",
                                new HashMap<>()
                        );
                    } else {
                        BiStoreEngine.getInstance().logEvent("51-1-11",
                                "click",
                                BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, biParams)
                        );

                    }
                    // The delete itself happens only in okClick, after the user confirms in this
                    // dialog.
                    ConfirmDialog2.showDialog(getActivity(), this, getString(R.string.read_history_delete_dialog_content))
                            .show();
                } else {
                    ToastUtil.showToast(getActivity(), "请选择记录", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.rl_no_net:
                if (!Util.Network.isConnected()) {
                    ToastUtil.showToast(getActivity(), "当前无网络，请稍后再试", Toast.LENGTH_SHORT);
                } else {
                    refreshIfAttached();
                }
                break;
        }
    }


    @Override
    public void onClose() {
        if (getActivity() != null) {
            BiReporter.reportHistoryButton(getActivity(), "alertClose", "click", 0, "");
        }
    }

    @Override
    public void cancelClick() {
        if (getActivity() != null) {
            BiReporter.reportHistoryButton(getActivity(), "alertCancel", "click", 0, "");

            if (getActivity() != null && ((ReadHistoryActivity) getActivity()).tabIsHide) {
                BiStoreEngine.getInstance().logEvent("51-2-11",
                        "click",
                        new HashMap<>()
                );
            } else {
                BiStoreEngine.getInstance().logEvent("51-1-13",
                        "click",
                        BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, biParams)
                );
            }
        }
    }

    @Override
    public void okClick() {
        // Deletion runs before the events, so selectedIds is already empty when they are logged.
        deleteSelectedHistory();
        if (getActivity() != null) {
            BiReporter.reportHistoryButton(getActivity(), "alertOk", "click", 0, "");

            if (getActivity() != null && ((ReadHistoryActivity) getActivity()).tabIsHide) {
                BiStoreEngine.getInstance().logEvent("51-2-10",
                        "click",
                        new HashMap<>()
                );
            } else {
                BiStoreEngine.getInstance().logEvent("51-1-12",
                        "click",
                        BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, biParams)
                );
            }
        }
    }

    /**
     * Gathers the book ids in the visible rows, logs a show event for each one missing from the
     * previous set, then makes the new set the previous one. For example, a previous set of {A, B}
     * and a current set of {B, C} logs only C.
     */
    public void findVisibleItem() {
        if (gridLayoutManager == null) {
            return;
        }
        int visibleStart = gridLayoutManager.findFirstVisibleItemPosition();
        int visibleEnd = gridLayoutManager.findLastVisibleItemPosition();

        Map<String, BiInfo> map = new HashMap<>();
        // With nothing laid out, both positions are RecyclerView.NO_POSITION (-1); the single pass
        // finds no holder and reports nothing.
        for (int i = visibleStart; i <= visibleEnd; i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder instanceof LocalHistoryAdapter.LocalItemViewHolder) {
                // Ids come from each holder's own selectedIds list, and every id in it is
                // reported.
                List<Integer> ids = ((LocalHistoryAdapter.LocalItemViewHolder) viewHolder).selectedIds;
                for (Integer id : ids) {
                    BiInfo biInfo;
                    if (getActivity() != null && ((ReadHistoryActivity) getActivity()).tabIsHide) {
                        biInfo = new BiInfo(id, "", "51-2-3", "show", "");
                    } else {
                        biInfo = new BiInfo(id, "", "51-1-4", "show", "");
                    }
                    // Keying by BiInfo.key removes duplicates within one pass.
                    map.put(biInfo.key, biInfo);
                }
            }
        }

        for (Map.Entry<String, BiInfo> entry : map.entrySet()) {
            if (!visibleBiInfos.containsKey(entry.getKey())) {
                // report
                BiInfo biInfo = entry.getValue();
                HashMap<String, String> biBooks = new HashMap<>();
                biBooks.put("bookId", "" + biInfo.sid);
                BiStoreEngine.getInstance().logEvent(biInfo.eventId,
                        biInfo.action,
                        BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, biBooks)
                );
            }
        }
        visibleBiInfos.clear();
        visibleBiInfos.putAll(map);
    }

    /**
     * Clears the selection, then acts on editType: 1 shows the bottom bar, 2 selects every history
     * book, 3 only logs an event. Afterwards the adapter, the count label and both buttons are
     * refreshed from the new selection.
     */
    public void setEditState(boolean isEdited, int editType) {
        try {
            selectedIds.clear();
            switch (editType) {
                case 0x01:// 编辑状态切换
                    bottomLayout.setVisibility(View.VISIBLE);
                    if (getActivity() != null && ((ReadHistoryActivity) getActivity()).tabIsHide) {
                        BiStoreEngine.getInstance().logEvent("51-2-1",
                                "click",
                                new HashMap<>()
                        );

                    } else {
                        BiStoreEngine.getInstance().logEvent("51-1-1",
                                "click",
                                BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, biParams)
                        );
                    }
                    break;
                case 0x02:// 全选
                    // Adds every row's book id; with 4 rows the count label reads 已选4项.
                    if (historyItems != null && historyItems.size() > 0) {
                        int length = historyItems.size();
                        for (int i = 0; i < length; i++) {
                            selectedIds.add(historyItems.get(i).getBookId());
                        }
                    }
                    if (getActivity() != null && ((ReadHistoryActivity) getActivity()).tabIsHide) {
                        BiStoreEngine.getInstance().logEvent("51-2-6",
                                "click",
                                new HashMap<>()
                        );

                    } else {
                        BiStoreEngine.getInstance().logEvent("51-1-8",
                                "click",
                                BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, biParams)
                        );
                    }
                    break;
                case 0x03:
                    if (getActivity() != null && ((ReadHistoryActivity) getActivity()).tabIsHide) {
                        BiStoreEngine.getInstance().logEvent("51-2-7",
                                "click",
                                new HashMap<>()
                        );

                    } else {
                        BiStoreEngine.getInstance().logEvent("51-1-9",
                                "click",
                                BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, biParams)
                        );
                    }
                default:
                    break;
            }
            // isEdited tells the adapter whether to show its check state.
            historyAdapter.setCheckedState(selectedIds, isEdited);
            historyAdapter.notifyDataSetChanged();
            selectedCountView.setText("已选" + selectedIds.size() + "项");
            updateDeleteButton();
            updateAddButton();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares only the sizes: when selectedIds has as many entries as historyItems, for example 5
     * of 5, the label offers deselect-all and a select-all event is logged again each time this is
     * reached.
     */
    public void updateSelectAllText() {
        if (readHistoryView != null) {
            if (selectedIds.size() == historyItems.size()) {
                readHistoryView.setRightText("取消全选");
                if (getActivity() != null && ((ReadHistoryActivity) getActivity()).tabIsHide) {
                    BiStoreEngine.getInstance().logEvent("51-2-6",
                            "click",
                            new HashMap<>()
                    );

                } else {
                    BiStoreEngine.getInstance().logEvent("51-1-8",
                            "click",
                            BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, biParams)
                    );
                }

            } else {
                readHistoryView.setRightText("全选");
            }
        }
    }

    /**
     * Hides the bottom bar and clears the selection; it does nothing before views are set up.
     */
    public void resetSelection(boolean isInEditState) {
        RelativeLayout layout = bottomLayout;
        if (layout == null) {
            return;
        }
        layout.setVisibility(View.GONE);
        selectedIds.clear();
        if (historyAdapter != null) {
            historyAdapter.setCheckedState(selectedIds, isInEditState);
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * In edit mode a tap adds or removes the book from the selection and refreshes the controls;
     * outside edit mode it logs a click and opens the reader for shelved books or the detail
     * screen for others.
     */
    @Override
    public void onItemToggle(BookReadHistoryItem mBook) {//选择会改变UI显示
        if (mBook != null && getActivity() != null) {
            BiReporter.reportHistoryButton(getActivity(), "bookDetail", "click", mBook.getBookId(), mBook.getSource());
        }
        if (readHistoryView != null && readHistoryView.isEditing()) {//编辑状态
            if (selectedIds.contains(mBook.getBookId())) {//已经选中
                // Integer.valueOf makes this call remove(Object); remove(int) would treat the book
                // id as a list index.
                selectedIds.remove(Integer.valueOf(mBook.getBookId()));
            } else {// 未选中 ，进行选中
                selectedIds.add(mBook.getBookId());
            }
            historyAdapter.setCheckedState(selectedIds, true);
            historyAdapter.notifyDataSetChanged();
            updateSelectAllText();
            selectedCountView.setText("已选" + selectedIds.size() + "项");
            updateDeleteButton();
            updateAddButton();
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("bookId", "" + mBook.getBookId());
            String trace1;
            if (getActivity() != null && ((ReadHistoryActivity) getActivity()).tabIsHide) {
                BiStoreEngine.getInstance().logEvent("51-2-3",
                        "click",
                        BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, map)
                );
                // The child trace links the opened screen to this click event.
                trace1 = BiStoreEngine.getInstance().buildTrace(trace, "51-2-3", "" + mBook.getBookId());

            } else {
                BiStoreEngine.getInstance().logEvent("51-1-4",
                        "click",
                        BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, map)
                );
                trace1 = BiStoreEngine.getInstance().buildTrace(trace, "51-1-4", "" + mBook.getBookId());
            }

            if (shelfById != null && shelfById.containsKey(mBook.getBookId())) {
                Map<String, Object> params = new HashMap<>();
                params.put("keyBookId", mBook.getBookId());
                params.put("keyIsTmpBook", false);
                params.put("keyIsTmpBookTrace", trace1);
                AppHelper.startActivityWithParams(getActivity(), ReadActivity.class, params);
            } else {
                // start book detail activity
                Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                // The detail screen gets a query-style string holding the book id and the
                // URL-encoded trace.
                intent.putExtra(BookDetailActivity.keyBookInfo,
                        BookDetailActivity.keyBookIdParam + "=" + mBook.getBookId() + "&" + BookDetailActivity.keyTrace +"=" + AppHelper.urlEncode(trace1));
                getActivity().startActivityForResult(intent, REQUEST_CODE_BOOK_DETAIL);

                BiReporter.reportHistoryButton(getActivity(), "bookDetail", "click", mBook.getBookId(), mBook.getSource());
            }
        }
    }

}

/*
 * Shows a filterable book list. Startup reads the intent extras and fetches filter groups from
 * BookSelectedApi. analysisJsonData then picks each group's first option as the default and builds
 * the header row object, and applyConditionData draws the horizontal filter rows and starts a
 * page-1 search. renderObjects backs the adapter, and each object's type field picks its view
 * holder. The filter fields are shared: the defaults set them, onFilterSelected overwrites them,
 * and every loadSearchData call sends them. A scroll listener slides the filter header with the
 * list, shows a summary bar and a back-to-top button past a threshold, and reports book exposures
 * when scrolling stops.
 */
package com.evveza.adreader.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.BiInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.bookVault.BookVaultConditionDataBean;
import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchBean;
import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.service.api.BookSelectedApi;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.FiltrationHorizontalScrollView;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BottomTipsViewHolder;
import com.evveza.adreader.viewHolder.bookVault.BookVaultConditionHeaderViewHolder;
import com.evveza.adreader.viewHolder.bookVault.BookVaultConditionNormalViewHolder;
import com.evveza.adreader.viewHolder.bookVault.BookVaultConditionRenderObject;
import com.evveza.adreader.ui.main.rankList.viewholder.LoadErrorViewHolder2;
import com.evveza.common.YYHandler;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BookVaultConditionActivity extends BaseActivity {

    private TextView noContentError;
    private RelativeLayout noContentLayout;
    private ImageView floatingButton;
    private RelativeLayout showLayout;
    private TextView showText;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private SmartRefreshLayout refreshLayout;

    /**
     * These view-type codes are stored in each render object's type field, returned by
     * getItemViewType and switched on in onCreateViewHolder; tips and load-error rows are only
     * ever appended after book rows.
     */
    private final int typeHeader = 0;
    private final int typeNormal = 1;
    private final int typeTips = 100;
    private final int typeLoadError = 101;
    private ViewGroup noContentView;
    private LinearLayout headerContainer;
    private LinearLayout typeHeaderLayout;
    /**
     * totalScrollY is the summed dy since the last reset, and headerScrollY is how far the header
     * container is currently pushed up; the scroll listener keeps the two in step.
     */
    private int totalScrollY = 0;
    private int headerScrollY = 0;
    private int headerHeight;
    private FiltrationRecyclerViewAdapter adapter = null;
    /**
     * After a fresh search this list holds headerObject at index 0, then one object per book, and
     * possibly one trailing tips or load-error row.
     */
    private List<BookVaultConditionRenderObject> renderObjects = new ArrayList<>();
    private BookVaultConditionRenderObject headerObject;
    private LoadingDialog progressDialog = null;
    /**
     * Stops showProgressDialog from opening a second dialog before closeProgressDlg resets the
     * flag.
     */
    private boolean progressShowing = false;
    private String keySecond;

    /**
     * Holds the next page to request: buildSearchItems sets it to 2 after a fresh page-1 result
     * and adds one after each appended page.
     */
    private int page = 1;

    /**
     * Keyed by filter group key. A LinkedHashMap keeps the first insertion order when a key is
     * overwritten, so the summary bar lists choices in group order.
     */
    private Map<String, BookVaultConditionDataBean.ListBean> selectedItems = new LinkedHashMap<>();

    /**
     * Snapshot of the exposure keys visible at the last report, used so that only newly visible
     * books are logged.
     */
    private Map<String, BiInfo> exposedInfos = new HashMap<>();
    private String trace;
    private String tag;
    private String classify;
    private String wordsRange;
    private String orderBy;
    /**
     * These filter values go with every search request; analysisJsonData sets their defaults and
     * onFilterSelected changes them.
     */
    private String fullFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("book_vault_condition_title");
        keySecond = getIntent().getStringExtra("book_vault_condition_key_second");
        trace = getIntent().getStringExtra("book_vault_condition_trace");
        tag = getIntent().getStringExtra("book_vault_condition_tag");
        classify = getIntent().getStringExtra("book_vault_condition_classify");
        // An empty or missing second-level key logs the show event with id 0; otherwise the extra
        // is parsed as an integer id.
        if (TextUtils.isEmpty(keySecond)) {
            BiStoreEngine.getInstance().logEvent("10-3-1", "show", BiStoreEngine.getInstance().buildParams(0, trace, ""));
        } else {
            BiStoreEngine.getInstance().logEvent("10-3-1", "show", BiStoreEngine.getInstance().buildParams(Integer.parseInt(keySecond), trace, ""));
        }
        setContentView(R.layout.module_activity_filtration);
        headerContainer = findViewById(R.id.filtration_header_contain);
        // 拦截点击，避免穿透到列表
        headerContainer.setOnClickListener(v -> {

        });

        typeHeaderLayout = findViewById(R.id.filtration_type_header_layout);

        noContentView = findViewById(R.id.filtration_no_content);
        findViewById(R.id.top_tool_bar_back).setOnClickListener(this::onBackClick);
        ((TextView) findViewById(R.id.top_tool_bar_text)).setText(title);
        floatingButton = findViewById(R.id.filtration_floating_btn);
        floatingButton.setOnClickListener(this::onFloatingButtonClick);
        showLayout = findViewById(R.id.filtration_show_layout);
        showLayout.setOnClickListener(this::onShowLayoutClick);
        showText = findViewById(R.id.filtration_show_text);
        renderObjects.clear();
        refreshLayout = findViewById(R.id.activity_filtration_refreshLayout);
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(this));
        // With auto load-more off, the next page is requested only when the user pulls up and
        // onLoadMore fires.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        noContentLayout = findViewById(R.id.view_no_content_layout);
        noContentError = findViewById(R.id.view_no_content_error);
        noContentLayout.setOnClickListener(this::onNoContentClick);

        // The scroll distance after which the summary bar and back-to-top button may appear. For
        // example, a 2000 px screen at density 3 gives 2000 − 300 = 1700 px.
        float maxScrollY = ScreenUtils.getScreenHeight(this) - AppHelper.dpToPxLegacy(this, 100.0F);

        recyclerView = findViewById(R.id.activity_filtration_item_recyclerview);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported only once scrolling has settled, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The header offset follows dy while it is locked to the total, or while scrolling
                // down from a non-negative offset. From 0/0, dy = 30 makes both 30 and moves the
                // header up 30 px.
                if (totalScrollY == headerScrollY || (headerScrollY >= 0 && dy >= 0)) {
                    headerScrollY += dy;
                }
                totalScrollY += dy;

                // The height is read on each scroll because the filter rows are added after the
                // conditions load, so it changes after startup.
                headerHeight = headerContainer.getHeight();

                // 顶部栏滚动
                if (dy >= 0 || Math.abs(totalScrollY) <= headerHeight) {
                    headerContainer.setTranslationY(-headerScrollY);
                }

                // Once the header is fully hidden, headerScrollY jumps to the total so the two are
                // equal again. For example, with a 200 px header, header 210 and total 250, it
                // becomes 250 and the first condition above then tracks every dy.
                if (Math.abs(headerScrollY) >= headerHeight) {
                    headerScrollY = totalScrollY;
                }


                // Keeps the header offset no larger than the total scroll, so scrolling back
                // toward the top also pulls the header back down.
                if (totalScrollY <= headerScrollY) {
                    headerScrollY = totalScrollY;
                }

                if (totalScrollY >= maxScrollY) {
                    // The summary bar appears only when the header is at least 100 px beyond its
                    // own height. Its text joins the chosen names with " - " and cuts the last
                    // three characters, so "A - B - " becomes "A - B".
                    if (showLayout.getVisibility() == View.GONE && headerScrollY >= headerHeight + 100) {
                        showLayout.setVisibility(View.VISIBLE);
                        StringBuilder showString = new StringBuilder();
                        for (Map.Entry<String, BookVaultConditionDataBean.ListBean> listEntry : selectedItems.entrySet()) {
                            showString.append(listEntry.getValue().getName()).append(" - ");
                        }
                        showText.setText(showString.subSequence(0, showString.length() - 3));
                        BiStoreEngine.getInstance().logEvent("10-3-6", "show", BiStoreEngine.getInstance().buildParams(0, trace, ""));
                    }
                    if (floatingButton.getVisibility() == View.GONE) {
                        floatingButton.setVisibility(View.VISIBLE);
                        BiStoreEngine.getInstance().logEvent("10-3-7", "show", BiStoreEngine.getInstance().buildParams(0, trace, ""));
                    }
                } else {
                    // Below the threshold both overlays are hidden on every scroll event.
                    showLayout.setVisibility(View.GONE);
                    floatingButton.setVisibility(View.GONE);
                }
            }
        });

        adapter = new FiltrationRecyclerViewAdapter();
        recyclerView.setAdapter(adapter);
        // Clears only the FLAG_FULLSCREEN bit of the window attributes and leaves the other flags
        // as they are.
        clearFullscreenFlag();
        // Starts the chain: conditions load, then the filter rows are built, then the first search
        // runs.
        loadConditionData();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .init();
    }

    /**
     * Runs when a chip in a filter row is tapped. The chosen index is stored on the group bean, so
     * a rebuilt row keeps the selection. The group's entry in selectedItems is replaced, its value
     * is copied into the matching filter field and a per-group event is logged. The row is
     * scrolled to an edge if the chip is clipped, and a fresh page-1 search follows.
     */
    private void onFilterSelected(BookVaultConditionDataBean bookVaultConditionDataBean, FiltrationHorizontalScrollView item, String key, BookVaultConditionDataBean.ListBean listBean, int index, float x, int width) {
        bookVaultConditionDataBean.setChoseKey(index);
        selectedItems.put(key, listBean);
        String keyValue = listBean.getValue();
        int id = listBean.getId();
        switch (key) {
            case "wordsRange":
                // String concatenation turns a null value into the text "null", so the field is
                // never left null here.
                wordsRange = "" + keyValue;
                BiStoreEngine.getInstance().logEvent("10-3-3", "click", BiStoreEngine.getInstance().buildParams(id, trace, ""));
                break;
            case "fullFlag":
                fullFlag = "" + keyValue;
                BiStoreEngine.getInstance().logEvent("10-3-2", "click", BiStoreEngine.getInstance().buildParams(id, trace, ""));
                break;
            case "classifySecond":
                keySecond = "" + keyValue;
                BiStoreEngine.getInstance().logEvent("10-3-8", "click", BiStoreEngine.getInstance().buildParams(id, trace, ""));
                break;
            case "orderBy":
                orderBy = "" + keyValue;
                BiStoreEngine.getInstance().logEvent("10-3-4", "click", BiStoreEngine.getInstance().buildParams(id, trace, ""));
                break;
        }

        int screenWidth = ScreenUtils.getScreenWidth(this);
        // x is the chip's left position on screen. With a 1080 px screen, x = 1000 and width =
        // 120, the right edge reaches 1120 ≥ 1080, so the row scrolls right; x ≤ 0 means the chip
        // is clipped on the left.
        if (x <= 0) {
            item.scrollToEdge(View.FOCUS_LEFT);
        } else if (x + width >= screenWidth) {
            item.scrollToEdge(View.FOCUS_RIGHT);
        }
        // Passing false restarts the list: buildSearchItems resets page and puts the header first.
        loadSearchData(false, 1);
    }

    /**
     * Retries from the beginning by reloading the conditions, which then start a new search.
     */
    private void onNoContentClick(View view) {

        noContentLayout.setVisibility(View.GONE);
        loadConditionData();

    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Jumps to the top and zeroes both scroll counters, so the header logic starts again from an
     * unscrolled state.
     */
    private void onFloatingButtonClick(View view) {
        recyclerView.scrollToPosition(0);
        totalScrollY = 0;
        headerScrollY = 0;
        floatingButton.setVisibility(View.GONE);
        showLayout.setVisibility(View.GONE);
        BiStoreEngine.getInstance().logEvent("10-3-7", "click", BiStoreEngine.getInstance().buildParams(0, trace, ""));
    }

    /**
     * Brings the filter header back into view without moving the list. totalScrollY is kept, so
     * with headerScrollY at 0 the next downward scroll hides the header again from zero.
     */
    private void onShowLayoutClick(View view) {
        recyclerView.stopScroll();
        showLayout.setVisibility(View.GONE);

        headerScrollY = 0;
        headerContainer.setTranslationY(0);
        BiStoreEngine.getInstance().logEvent("10-3-6", "click", BiStoreEngine.getInstance().buildParams(0, trace, ""));
    }

    private void onLoadMore(RefreshLayout layout) {
        loadSearchData(true, page);
    }

    /**
     * Sends every filter field plus the page as a string, and posts all view changes through
     * YYHandler. A success with books appends or replaces rows. A success with no books adds a
     * bottom tips row, and on a fresh search also clears everything, header included, and shows
     * the empty view. A non-zero code only ends the load-more as failed, and a request failure
     * also appends a retry row.
     */
    private void loadSearchData(boolean isLoadMore, int currentPage) {
        noContentView.setVisibility(View.GONE);
        BookSelectedApi.instance().getBookVaultConditionSearchData(this, keySecond, classify, wordsRange, orderBy, fullFlag, currentPage + "", tag, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    // The response is parsed on the callback's thread, and only the view work
                    // below is posted to the UI thread.
                    BookVaultConditionSearchBean bookVaultConditionSearchBean = (BookVaultConditionSearchBean) AppHelper.convertToType(response.getData(), new TypeToken<BookVaultConditionSearchBean>() {
                    }.getType());

                    YYHandler.getInstance().runOnUi(() -> {
                        if (bookVaultConditionSearchBean != null && bookVaultConditionSearchBean.getList() != null && bookVaultConditionSearchBean.getList().size() != 0) {
                            buildSearchItems(isLoadMore, bookVaultConditionSearchBean.getList());
                        } else {
                            // addBottomTips adds nothing when the list is empty, and otherwise
                            // switches load-more off so no further pages are requested.
                            addBottomTips();
                        }
                        // A fresh search with no results clears the whole list, header included,
                        // and shows the empty view instead.
                        if (!isLoadMore && (bookVaultConditionSearchBean == null || bookVaultConditionSearchBean.getList() == null || bookVaultConditionSearchBean.getList().size() == 0)) {
                            noContentView.setVisibility(View.VISIBLE);
                            renderObjects.clear();
                            adapter.notifyDataSetChanged();
                        }
                        refreshLayout.finishLoadMore();
                    });
                } else {
                    YYHandler.getInstance().runOnUi(this::finishRefresh);
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                // The appended error row is the retry path: tapping it calls loadSearchData(true,
                // page) from the adapter.
                YYHandler.getInstance().runOnUi(this::finishLoading);
            }

            private void finishRefresh() {
                refreshLayout.finishLoadMore(false);
            }

            private void finishLoading() {
                refreshLayout.finishLoadMore(false);
                addLoadErrorItem();
            }
        });
    }

    /**
     * Drops a trailing error row before new rows are added, so results fetched by a retry do not
     * end up below the error row.
     */
    private void removeTrailingLoadError() {
        int size = renderObjects.size();
        if (size > 0) {
            if (renderObjects.get(size - 1).type == typeLoadError) {
                renderObjects.remove(size - 1);
            }
        }
    }

    private void clearFullscreenFlag() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
    }

    /**
     * The error row is only added under existing content and never twice in a row.
     */
    private void addLoadErrorItem() {
        if (renderObjects.size() > 0) {
            if (renderObjects.get(renderObjects.size() - 1).type != typeLoadError) {
                BookVaultConditionRenderObject loadError = new BookVaultConditionRenderObject();
                loadError.type = typeLoadError;
                loadError.orderBy = orderBy;
                renderObjects.add(loadError);
                // The new row is at the last index, so a single insert notification is enough.
                adapter.notifyItemInserted(renderObjects.size() - 1);
            }
        }
    }

    /**
     * Marks the end of results; load-more stays off until a fresh search calls buildSearchItems,
     * which turns it back on.
     */
    private void addBottomTips() {
        if (renderObjects.size() > 0) {
            refreshLayout.setEnableLoadMore(false);
            BookVaultConditionRenderObject temp = new BookVaultConditionRenderObject();
            temp.type = typeTips;
            temp.orderBy = orderBy;
            renderObjects.add(temp);
        }
    }

    public class FiltrationRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return renderObjects.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Out-of-range positions report -1, which matches no case in onCreateViewHolder.
            if (renderObjects == null || position >= renderObjects.size()) {
                return -1;
            }
            return renderObjects.get(position).type;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            ((BaseViewHolder) holder).renderView(renderObjects.get(position), new BaseViewHolder.ViewHolderListener() {
                @Override
                public void onClickListener(Object item, String group, Object... datas) {
                    if (holder instanceof BookVaultConditionNormalViewHolder) {

                        // Book rows pass their BookVaultConditionSearchDataBean as the clicked
                        // item, which this cast relies on.
                        BookVaultConditionSearchDataBean book = (BookVaultConditionSearchDataBean) item;
                        BiStoreEngine.getInstance().logEvent("10-3-5", "click", BiStoreEngine.getInstance().buildParams(book.getId(), trace, ""));
                        String trace1 = BiStoreEngine.getInstance().buildTrace(trace, "10-3-5", book.getId() + "");
                        BookDetailActivity.start(BookVaultConditionActivity.this, book.getId(), trace1);

                    } else if (holder instanceof LoadErrorViewHolder2) {
                        loadSearchData(true, page);
                    }
                }

                @Override
                public void onLongClick(Object item, String group, Object... datas) {

                }

                @Override
                public void onReadBtnClickListener(Object item, String group, Object... datas) {

                }
            });

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(BookVaultConditionActivity.this);
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case typeHeader:
                    holder = new BookVaultConditionHeaderViewHolder(inflater.inflate(R.layout.module_filt_item_type_header, parent, false), BookVaultConditionActivity.this);
                    break;
                case typeNormal:
                    holder = new BookVaultConditionNormalViewHolder(inflater.inflate(R.layout.module_filt_item_type_normal, parent, false), BookVaultConditionActivity.this);
                    break;
                case typeTips:
                    holder = new BottomTipsViewHolder(inflater.inflate(R.layout.fragment_book_store_item_tips, parent, false), BookVaultConditionActivity.this);
                    break;
                case typeLoadError:
                    holder = new LoadErrorViewHolder2(inflater.inflate(R.layout.fragment_book_store_item_load_error, parent, false), BookVaultConditionActivity.this);
                    break;
            }
            return holder;
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
        }


        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            ((BaseViewHolder) holder).viewRecycled();
        }
    }

    /**
     * The extra keys written here must match those read in onCreate. keySecond also feeds the
     * first show event and the initial search.
     */
    public static void startBookSelectedFiltration(Activity activity, String keySecond, String title, String trace, String tag, String classify) {
        Intent intent = new Intent(activity, BookVaultConditionActivity.class);
        intent.putExtra("book_vault_condition_key_second", keySecond);
        intent.putExtra("book_vault_condition_title", title);
        intent.putExtra("book_vault_condition_trace", trace);
        intent.putExtra("book_vault_condition_tag", tag);
        intent.putExtra("book_vault_condition_classify", classify);
        activity.startActivity(intent);
    }


    /**
     * Wraps each book in its own render object, with a one-element list and the current orderBy.
     * On a fresh search headerObject goes first, load-more is turned back on, and page is reset to
     * 1. The page++ that follows makes a fresh result set page to 2, and a load-more of page 3 set
     * it to 4. headerObject must already exist, which analysisJsonData ensures before the first
     * search.
     */
    private void buildSearchItems(boolean isLoadMore, List<BookVaultConditionSearchDataBean> list) {

        List<BookVaultConditionRenderObject> temp = new ArrayList<>();
        if (!isLoadMore) {
            page = 1;
            temp.add(headerObject);
            refreshLayout.setEnableLoadMore(true);
        }

        page++;
        for (BookVaultConditionSearchDataBean data : list) {
            BookVaultConditionRenderObject book = new BookVaultConditionRenderObject();
            book.type = typeNormal;
            book.orderBy = orderBy;
            book.list.add(data);
            temp.add(book);
        }
        YYHandler.getInstance().runOnUi(() -> refreshItems(isLoadMore, temp));
    }

    /**
     * Collects the book ids of visible normal rows into exposure records keyed by BiInfo.key, logs
     * only those missing from the previous snapshot, then replaces the snapshot. If {A, B} were
     * visible before and {B, C} are now, only C is logged. A book that leaves the screen and comes
     * back is logged again.
     */
    private void reportExposure() {
        if (layoutManager == null) {
            return;
        }
        int startPosition = layoutManager.findFirstVisibleItemPosition();
        int endPosition = layoutManager.findLastVisibleItemPosition();
        Map<String, BiInfo> infoMaps = new HashMap<>();
        for (int position = startPosition; position <= endPosition; position++) {
            BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null && holder.getItemViewType() == typeNormal) {
                Iterator<Integer> iterator = holder.idList.keySet().iterator();
                while (iterator.hasNext()) {
                    int idBook = iterator.next();
                    BiInfo biInfo = new BiInfo(idBook, trace, "10-3-5", "show", "");
                    infoMaps.put(biInfo.key, biInfo);
                }
            }
        }

        for (Map.Entry<String, BiInfo> cacheEntry : infoMaps.entrySet()) {
            if (!exposedInfos.containsKey(cacheEntry.getKey())) {
                BiInfo info = cacheEntry.getValue();
                BiStoreEngine.getInstance().logEvent(info.eventId, info.action, BiStoreEngine.getInstance().buildParams(info.sid, info.trace, ""));
            }
        }
        exposedInfos.clear();
        exposedInfos.putAll(infoMaps);
    }

    /**
     * The dialog appears only while the list is empty. On success the list is parsed, the dialog
     * is closed on the UI thread and analysisJsonData runs. An error code or a failed request
     * closes the dialog and shows the retry layout only if no rows exist yet.
     */
    private void loadConditionData() {
        showProgressDialog();
        BookSelectedApi.instance().getBookVaultConditionData(this, classify, tag, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    List<BookVaultConditionDataBean> list = (List<BookVaultConditionDataBean>) AppHelper.convertToType(response.getData(), new TypeToken<List<BookVaultConditionDataBean>>() {
                    }.getType());
                    YYHandler.getInstance().runOnUi(() -> onConditionLoaded());
                    // analysisJsonData runs on the callback's thread, sets the filter fields there
                    // and posts its view work to the UI thread itself.
                    analysisJsonData(list);
                } else {
                    YYHandler.getInstance().runOnUi(this::onConditionError);
                }
            }

            private void onConditionError() {
                closeProgressDlg();
                // The layout is hidden first and shown again only when nothing is loaded, so a
                // later failure keeps the content on screen.
                noContentLayout.setVisibility(View.GONE);
                refreshLayout.finishRefresh(false);

                if (renderObjects.size() <= 0) {
                    noContentLayout.setVisibility(View.VISIBLE);
                }
            }

            private void onConditionLoaded() {
                closeProgressDlg();
                noContentLayout.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                noContentLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int errCode, String msg) {
                YYHandler.getInstance().runOnUi(this::onFailed);
            }

            private void onFailed() {
                closeProgressDlg();
                refreshLayout.finishRefresh(false);
                if (renderObjects.size() <= 0) {
                    noContentLayout.setVisibility(View.VISIBLE);
                }
            }

        });

    }

    @SuppressLint("NewApi")
    private void buildFilterHeaders(List<BookVaultConditionDataBean> mListBeans) {
        typeHeaderLayout.removeAllViews();
        headerContainer.setVisibility(View.VISIBLE);
        for (BookVaultConditionDataBean bookVaultConditionDataBean : mListBeans) {

            if (bookVaultConditionDataBean.getList() != null && bookVaultConditionDataBean.getList().size() > 0) {
                FiltrationHorizontalScrollView item = new FiltrationHorizontalScrollView(BookVaultConditionActivity.this);
                item.bindData(bookVaultConditionDataBean, bookVaultConditionDataBean.getChoseKey(), (key, listBean, index, x, width) -> {
                    onFilterSelected(bookVaultConditionDataBean, item, key, listBean, index, x, width);
                });
                typeHeaderLayout.addView(item, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Draws the filter rows, puts only the header row in the list, and then starts the first
     * page-1 search.
     */
    private void applyConditionData(List mListBeans, List list) {
        buildFilterHeaders(mListBeans);
        renderObjects.clear();
        renderObjects.addAll(list);
        adapter.notifyDataSetChanged();
        loadSearchData(false, 1);
    }

    /**
     * A fresh result clears the list, scrolls to the top, zeroes both scroll counters and hides
     * both overlays. Then, in either case, a trailing error row is removed and the new rows are
     * appended. A fresh result also reports exposure at once, because no idle scroll event will
     * come to do it.
     */
    private void refreshItems(boolean isLoadMore, List list) {
        if (!isLoadMore) {
            renderObjects.clear();
            recyclerView.scrollToPosition(0);
            totalScrollY = 0;
            // 当前顶部栏的偏移量
            headerScrollY = 0;
            floatingButton.setVisibility(View.GONE);
            showLayout.setVisibility(View.GONE);
        }
        removeTrailingLoadError();
        renderObjects.addAll(list);
        adapter.notifyDataSetChanged();
        if (!isLoadMore) {
            reportExposure();
        }
    }

    public void showProgressDialog() {
        // A dialog opens only for the first load; refreshes while rows are shown stay silent.
        if (renderObjects.size() <= 0 && !progressShowing) {
            progressShowing = true;
            progressDialog = new LoadingDialog(this, 0);
            progressDialog.showAsync();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                findViewById(R.id.main_mask).setVisibility(View.VISIBLE);
                AppHelper.setNavigationBarColorRes(R.color.readMenu, this);
            } else {
                findViewById(R.id.main_mask).setVisibility(View.GONE);
                AppHelper.setNavigationBarColorRes(R.color.color_white, this);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void closeProgressDlg() {
        //  网络监测.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // With no connection and no rows, the empty layout shows the no-network message and any
        // running refresh is ended as failed.
        if (!Util.Network.isConnected() && renderObjects.size() == 0) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(false);
            }
            // 网络挂了
            noContentError.setText(R.string.error_no_network);
            noContentLayout.setVisibility(View.VISIBLE);
        }

        // Resetting the flag allows a later showProgressDialog to open a new dialog.
        progressShowing = false;
    }

    /**
     * Picks the first option of each non-empty group as its default, records it in selectedItems
     * and copies it into the matching filter field. If a classifySecond group has options, its
     * first value replaces the keySecond from the intent. Keys not in the switch only affect
     * selectedItems. All groups go into headerObject, which buildSearchItems places first, and the
     * view work is posted as applyConditionData.
     */
    public void analysisJsonData(List<BookVaultConditionDataBean> bookVaultConditionDataBeans) {

        for (BookVaultConditionDataBean bookVaultConditionDataBean : bookVaultConditionDataBeans) {
            String key = bookVaultConditionDataBean.getKey();
            if (bookVaultConditionDataBean.getList() != null && bookVaultConditionDataBean.getList().size() > 0) {
                selectedItems.put(key, bookVaultConditionDataBean.getList().get(0));
            }
            switch (key) {
                case "wordsRange":
                    if (bookVaultConditionDataBean.getList() != null && bookVaultConditionDataBean.getList().size() > 0) {
                        wordsRange = "" + bookVaultConditionDataBean.getList().get(0).getValue();
                    }
                    break;
                case "fullFlag":
                    if (bookVaultConditionDataBean.getList() != null && bookVaultConditionDataBean.getList().size() > 0) {
                        fullFlag = "" + bookVaultConditionDataBean.getList().get(0).getValue();
                    }
                    break;
                case "classifySecond":
                    if (bookVaultConditionDataBean.getList() != null && bookVaultConditionDataBean.getList().size() > 0) {
                        keySecond = "" + bookVaultConditionDataBean.getList().get(0).getValue();
                    }
                    break;
                case "orderBy":
                    if (bookVaultConditionDataBean.getList() != null && bookVaultConditionDataBean.getList().size() > 0) {
                        orderBy = "" + bookVaultConditionDataBean.getList().get(0).getValue();
                    }
                    break;
            }
        }
        List<BookVaultConditionRenderObject> temp = new ArrayList<>();
        headerObject = new BookVaultConditionRenderObject();
        headerObject.type = typeHeader;
        headerObject.orderBy = orderBy;
        headerObject.list.addAll(bookVaultConditionDataBeans);
        temp.add(headerObject);
        YYHandler.getInstance().runOnUi(() -> applyConditionData(bookVaultConditionDataBeans, temp));
    }
}

/*
 * Shows a paged list of books for one category, filtered by tags, inside a host activity that must
 * implement ClassifyContract.ClassifyView and supplies the page type, tag list, classify ids,
 * messages and book opening. Tag choices from the header selector (AutoLineLayout) or from the
 * adapter pass through updateSelectedTags, which rebuilds the filter string and summary label, and
 * then trigger a refresh. Requests go through BookListPresenter, whose success and failure
 * callbacks are posted to the UI thread and switch between the list, empty and no-network views.
 * Once the list scrolls past one screen height, a collapsed tag summary and an up button float
 * over it. Clicks and exposures are logged through BiStoreEngine with the trace passed in the
 * arguments.
 */
package com.evveza.adreader.ui.classify.other;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.evveza.adreader.ui.classify.adapter.RankAdapter;
import com.evveza.adreader.ui.classify.view.AutoLineLayout;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.config.DeviceInfoManager;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.util.Util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ClassifyRankFragment extends YYBasePageFragment implements BookListContract.View2{
    private View noNetLayout;
    /**
     * Set in onAttach from the host context and set back to null in releaseResources, so callbacks
     * that arrive after detach see null and return early.
     */
    ClassifyContract.ClassifyView mInterface; //接口
    RecyclerView bookList;
    private LinearLayoutManager layoutManager;
    String categoryId;
    private String orderBy;
    RankAdapter adapter;
    SmartRefreshLayout refreshLayout;
    private View upButton;
    private String headTips;
    /**
     * For page type 0 this holds tag names, for other page types the selection map's keys; it is
     * sent to the presenter unchanged as the tag filter.
     */
    private String selectedTags = ""; // 逗号分隔
    /**
     * Set back to this default whenever updateSelectedTags finds the selection map empty.
     */
    private String selectedTagName = "全部"; // 横线分隔
    private AutoLineLayout tagLayout = null;
    TextView singleTagText;
    /**
     * Raw map whose keys are tag ids as strings and whose values are indexes into the host tag
     * list; updateSelectedTags relies on that layout and parses each value as an int.
     */
    private HashMap selectedTagMap = new HashMap();
    /**
     * Only ever set to true in this class; once set, tapping the floating summary re-applies
     * selectedTagMap to the header selector.
     */
    private boolean tagsChanged;
    private String trace;
    private Map<String, BiInfo> biInfoMap = new HashMap<>();
    private ConstraintLayout headLayout;
    ConstraintLayout singleTagLayout;
    private ConstraintLayout floatLayout;

    /**
     * The four values are stored under the key_ names that onCreate reads back; trace comes first
     * here but is stored last, so callers must keep the parameter order straight.
     */
    public static ClassifyRankFragment newInstance(String trace, String categoryId, String headTips, String orderBy){
        ClassifyRankFragment fragment = new ClassifyRankFragment();
        Bundle args = new Bundle();
        args.putString("key_id", categoryId);
        args.putString("key_order", orderBy);
        args.putString("key_head", headTips);
        args.putString("key_trace", trace);
        fragment.setArguments(args);
        return fragment;
    }

    private LoadingDialog loadingDialog;
    private View noContentLayout;
    private BookListContract.Presenter presenter;

    /**
     * Running vertical scroll offset in pixels, summed from onScrolled deltas; it is reset to 0
     * whenever the list is jumped back to the top, because the floating-bar threshold is measured
     * from it.
     */
    private int scrollY = 0;

    /**
     * Requests the first page without the refresh flag and with the final flag set, which differs
     * from both refreshBooks and loadMoreBooks. It is triggered by the adapter's onRetry
     * callback.
     */
    private void requestBooksQuietly() {
        if (mInterface == null) {
            return;
        }
        if (mInterface.getPageType() == 0) {
            // Page type 0 uses the classify-and-tags search; any other value uses the tag-id
            // search, with the same arguments.
            presenter.loadByClassifyAndTags(mInterface.getTagTypeId(), mInterface.getFirstClassifyId(),
                    mInterface.getSecondClassifyId(), selectedTags, orderBy, false, true);
        } else {
            presenter.loadByTagIds(mInterface.getTagTypeId(), mInterface.getFirstClassifyId(),
                    mInterface.getSecondClassifyId(), selectedTags, orderBy, false, true);
        }
    }

    private void showBookList() {
        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.GONE);
        bookList.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
        noNetLayout.setVisibility(View.GONE);
        bookList.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike showEmptyView, this leaves the book list visible alongside the no-network layout.
     */
    private void showNoNetView() {
        noNetLayout.setVisibility(View.VISIBLE);
        noContentLayout.setVisibility(View.GONE);
        bookList.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        // Only shows the dialog when it is not already showing, so a retry tap followed by a
        // refresh does not open it twice.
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
     * Logs event 43-2-6 as "click" when isEnter is true and as "show" otherwise, attaching the
     * current filter state. It returns a trace built from this fragment's trace and the book id;
     * onConditionAdded passes that trace to openBook. mInterface is read without a null check, so
     * it must still be attached.
     */
    private String reportBookEvent(BookVaultConditionSearchDataBean data, boolean isEnter) {
        HashMap<String, String> bizParams = new HashMap<>();
        bizParams.put("pageType", String.valueOf(mInterface.getPageType()));
        bizParams.put("tagTypeId", String.valueOf(mInterface.getTagTypeId()));
        bizParams.put("classify", String.valueOf(mInterface.getFirstClassifyId()));
        bizParams.put("classifySecondList", String.valueOf(mInterface.getSecondClassifyId()));
        bizParams.put("tagList", selectedTags);
        bizParams.put("orderBy", String.valueOf(orderBy));
        Map<String, Object> bizIds = BiStoreEngine.getInstance().buildParamsWithArgs(data.getId(), trace, bizParams);
        BiStoreEngine.getInstance().logEvent("43-2-6", isEnter ? "click" : "show", bizIds);
        return BiStoreEngine.getInstance().buildTrace( trace, "43-2-6", String.valueOf(data.getId()));
    }

    private void reportFloatEvent(int id, boolean isProactive) {
        // -1 is not a view id; it marks the adapter's loading-state event 43-2-7, whose open flag
        // mirrors isProactive.
        if (id == -1) {
            HashMap<String, String> bizParams = new HashMap<>();
            bizParams.put("open", String.valueOf(isProactive ? 1 : 0));
            Map<String, Object> bizIds = BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, bizParams);
            BiStoreEngine.getInstance().logEvent("43-2-7", isProactive ? "click" : "show", bizIds);
        } else {
            Map<String, Object> bizIds = BiStoreEngine.getInstance().buildParams(0, trace, "");
            // A real view id picks the event: the summary bar logs 43-2-4, the up button logs
            // 43-2-5, and any other id logs nothing.
            if (id == singleTagLayout.getId()) {
                BiStoreEngine.getInstance().logEvent("43-2-4", isProactive ? "click" : "show", bizIds);
            } else if (id == upButton.getId()) {
                BiStoreEngine.getInstance().logEvent("43-2-5", isProactive ? "click" : "show", bizIds);
            }
        }
    }

    private void checkLayoutManager() {
        if (layoutManager == null) {

        }
    }

    /**
     * Detaching the adapter and releasing the presenter stops further list binding and requests
     * after the fragment leaves its host.
     */
    private void releaseResources() {
        mInterface = null;
        if (bookList != null) {
            bookList.setAdapter(null);
        }
        if (presenter != null) {
            presenter.release();
        }
    }

    private void reportTagClick(int index, boolean isOpen, boolean isSelectArea) {
        // Indexes past the end of the host tag list are ignored instead of throwing.
        if (mInterface.getTagList() == null || index > mInterface.getTagList().size() - 1) {
            return;
        }
        BookClassifyBean.SecondTabConfig.TagBean tag = mInterface.getTagList().get(index);
        HashMap<String, String> bizParams = new HashMap<>();
        bizParams.put("type", String.valueOf(mInterface.getPageType()));
        bizParams.put("id", String.valueOf(tag.id));
        bizParams.put("float", String.valueOf(isSelectArea ? 1 : 0));
        bizParams.put("isOpen", String.valueOf(isOpen ? 1 : 0));
        Map<String, Object> bizIds = BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, bizParams);
        BiStoreEngine.getInstance().logEvent("43-2-3", "click", bizIds);
    }


    /**
     * Logs a 43-2-3 "show" event for each tag in the range from start up to, but not including,
     * maxCount. From the header selector (isSelectArea), all tags from index 0 are logged. From
     * the adapter, a closed row logs indexes 0 to count-1, and an opened row logs only the tags
     * the expansion revealed. Example with 10 tags and count 4: adapter closed logs 0-3, adapter
     * open logs 4-9, selector logs 0-9.
     */
    private void reportTagExposure(boolean isSelectArea, boolean isOpen, int maxCount) {
        if (maxCount < 0) {
            return;
        }
        int start = 0;
        if (mInterface.getTagList() == null) {
            return;
        }
        // A closed state whose count reaches the list size logs nothing; with 10 tags, a count of
        // 10 returns here.
        if (!isOpen && maxCount > mInterface.getTagList().size() - 1) {
            return;
        }

        if (isSelectArea) {
            maxCount = mInterface.getTagList().size();
        } else {
            if (isOpen) {
                start = maxCount;
            }
            if (isOpen) {
                maxCount = mInterface.getTagList().size();
            }
        }
        for (int i = start; i < maxCount; i++) {
            BookClassifyBean.SecondTabConfig.TagBean tag = mInterface.getTagList().get(i);
            HashMap<String, String> bizParams = new HashMap<>();
            bizParams.put("type", String.valueOf(mInterface.getPageType()));
            bizParams.put("id", String.valueOf(tag.id));
            // Selection is tested by the tag id rendered as a string, which matches the key format
            // of selectedTagMap.
            if (selectedTagMap != null) {
                boolean isSelected = selectedTagMap.containsKey(String.valueOf(tag.id));
                bizParams.put("selected", isSelected ? "1" : "0");
            }
            bizParams.put("float", String.valueOf(isSelectArea ? 1 : 0));
            bizParams.put("isOpen", String.valueOf(isOpen ? 1 : 0));
            Map<String, Object> bizIds = BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, bizParams);
            BiStoreEngine.getInstance().logEvent("43-2-3", "show", bizIds);
        }
    }

    /**
     * With no tags, the selector and its divider are hidden and no callbacks are installed.
     * Otherwise the selector gets 32dp top padding and the callbacks below, and is filled with the
     * current selection.
     */
    private void initTagLayout() {
        if (!hasTags()) {
            tagLayout.setVisibility(View.GONE);
            // 分割线
            mRootView.findViewById(R.id.v_tag_line).setVisibility(View.GONE);
            return;
        }
        int paddingTop = AppHelper.dpToPxInt(32.0F);
        tagLayout.setConfig(paddingTop, -1, new AutoLineLayout.TagCallback() {
            @Override
            public void onTagClicked(int index, boolean isOpen) {
                reportTagClick(index, isOpen, true);
            }

            @Override
            public void onSelectionChanged(HashMap selectedTags) {
                // The selector's map becomes the shared selection. The filter and label are
                // rebuilt from it and written back to the selector before the refresh, so the next
                // request uses the new tags.
                selectedTagMap = selectedTags;
                updateSelectedTags(selectedTags);
                singleTagText.setText(selectedTagName);
                tagLayout.restoreSelection(selectedTags);
                refreshBooks();
            }

            @Override
            public void onStateChanged(boolean isOpen, int count) {
                reportTagExposure(true, isOpen, count);
            }

            @Override
            public void onMoreVisibility(boolean hasPad, int count) {
            }

            @Override
            public void onLimitNotice(String msg) {
                if (mInterface != null) {
                    mInterface.showMessage(msg);
                }
            }
        });
        tagLayout.setTags(mInterface.getTagList(), selectedTagMap);
    }

    /**
     * Requests the first page with the refresh flag set. When offline and the adapter already
     * holds more than one item, it only shows a message and ends the pull gesture, keeping the
     * current list on screen; with one item or fewer the request still goes out.
     */
    private void refreshBooks() {
        if (mInterface == null) {
            return;
        }
        if (!Util.Network.isConnected() && adapter.getItemCount() > 1) {
            mInterface.showMessage(getString(R.string.net_error_refresh_retry));
            refreshLayout.finishRefresh();
            return;
        }

        // Turns a null filter into an empty string before it is sent.
        if (TextUtils.isEmpty(selectedTags)) {
            selectedTags = "";
        }
        if (mInterface.getPageType() == 0) {
            presenter.loadByClassifyAndTags(mInterface.getTagTypeId(), mInterface.getFirstClassifyId(),
                    mInterface.getSecondClassifyId(), selectedTags, orderBy, true, false);
        } else {
            presenter.loadByTagIds(mInterface.getTagTypeId(), mInterface.getFirstClassifyId(),
                    mInterface.getSecondClassifyId(), selectedTags, orderBy, true, false);
        }
    }

    private boolean hasTags() {
        // True only when the host is attached and its tag list is non-null and non-empty; both the
        // selector setup and the floating bar depend on this.
        return mInterface != null && mInterface.getTagList() != null && mInterface.getTagList().size() != 0;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement ClassifyContract.ClassifyView fails fast here, because
        // almost every method reads data from mInterface.
        if (context != null && context instanceof ClassifyContract.ClassifyView) {
            mInterface = (ClassifyContract.ClassifyView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ClassifyFragmentInterface");
        }
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected int getResId() {
        return R.layout.fragment_classify_rank;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        // Arguments come from newInstance; without them, orderBy, headTips and trace stay null,
        // and orderBy is then sent as null and logged as "null".
        if (data != null) {
            categoryId = data.getString("key_id");
            orderBy = data.getString("key_order");
            headTips = data.getString("key_head");
            trace = data.getString("key_trace");
        }
        loadingDialog = new LoadingDialog(getActivity(), 0);
        // The presenter is created here so that it exists before onViewCreated sends the first
        // refresh.
        this.presenter = new BookListPresenter(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.release();
        }
        releaseResources();
    }

    /**
     * Ends whichever gesture was running. With no adapter, or one item or fewer, the full
     * no-network view is shown. Otherwise a failed refresh shows only a message and keeps the
     * list, and a failed load-more puts an error footer in the adapter, passing true where the
     * end-of-list footer passes false.
     */
    private void showLoadError(boolean isRefresh) {
        dismissLoading();
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (adapter == null || adapter.getItemCount() <= 1) {
            showNoNetView();
        } else {
            if (isRefresh) {
                if (mInterface != null) {
                    mInterface.showMessage("当前无网络，请重试！");
                }
            } else {
                if (adapter != null) {
                    adapter.showError(getString(R.string.item_load_error_text), true);
                }
            }
        }
    }

    @Override
    public void onLoadFailed(int errorCode, String msg, boolean isRefresh) {
        // Results that arrive before the views are inflated, or after the fragment has lost its
        // activity, are dropped.
        if (noContentLayout == null || getActivity() == null || noNetLayout == null) {
            return;
        }

        // The view update is posted through YYHandler to the UI thread because it touches views
        // and the dialog.
        YYHandler.getInstance().runOnUi(() -> showLoadError(isRefresh));
    }


    /**
     * A non-empty page shows the list; an empty page shows the empty view on refresh, or ends
     * paging with the no-more footer on load-more.
     */
    private void showBooks(boolean isRefresh, List<BookVaultConditionSearchDataBean> list, boolean isLastPage) {
        dismissLoading();
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (list != null && list.size() > 0) {
            showBookList();
            if (isRefresh) {
                // A refresh replaces the items and returns to the top, so scrollY is reset to keep
                // the floating-bar threshold in step.
                adapter.setItems(list); //添加数据
                bookList.scrollToPosition(0);
                scrollY = 0;
            } else {
                adapter.appendItems(list);
            }
            // On the last page, load-more is disabled and the no-more footer appears, so the pull
            // gesture cannot request past the end.
            if (isLastPage) {  //提示已至最后一页
                refreshLayout.setEnableLoadMore(false);
                if (adapter != null && adapter.getItemCount() > 0) {
                    adapter.showError(getString(R.string.item_no_load_text), false);
                }
            } else { //上拉加载
                refreshLayout.setEnableLoadMore(true);
            }
        } else { //无数据
            if (isRefresh) {
                showEmptyView();
            } else {
                refreshLayout.setEnableLoadMore(false);
                adapter.showError(getString(R.string.item_no_load_text), false);
            }
        }
    }

    @Override
    public void onLoadSucceeded(List<BookVaultConditionSearchDataBean> list, boolean isRefresh, boolean isLastPage) {
        if (noContentLayout == null || getActivity() == null || noNetLayout == null) {
            return;
        }

        YYHandler.getInstance().runOnUi(() -> showBooks(isRefresh, list, isLastPage));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // floatLayout is only set by the code below, so the wiring and the first request run once
        // per fragment instance, even if this method is called again.
        if (floatLayout != null) {
            return;
        }
        floatLayout = mRootView.findViewById(R.id.cl_float);
        headLayout = mRootView.findViewById(R.id.cl_head_layout);
        singleTagLayout = mRootView.findViewById(R.id.cl_tag_single);
        tagLayout = headLayout.findViewById(R.id.al_layout);
        tagLayout.setFloatMark(true);
        initTagLayout();

        TextView tipsText = headLayout.findViewById(R.id.tv_tag_tips);
        tipsText.setText(headTips);

        singleTagText = singleTagLayout.findViewById(R.id.tv_single_tag);
        singleTagText.setText(selectedTagName);

        bookList = mRootView.findViewById(R.id.rl_book_list);
        // The cast expects the layout XML to give the list a LinearLayoutManager.
        layoutManager = (LinearLayoutManager) bookList.getLayoutManager();
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        noContentLayout = mRootView.findViewById(R.id.view_no_content_layout);
        noContentLayout.setOnClickListener(this::onNoContentClick);
        noNetLayout = mRootView.findViewById(R.id.view_no_net_layout);
        noNetLayout.setOnClickListener(this::onNoNetClick);

        // The adapter gets the host tag list and the same selection map as the selector; its
        // callbacks feed selection changes, retries, opens and exposure reporting back into this
        // fragment.
        adapter = new RankAdapter(R.layout.item_classify_tags, headTips,
                new ClassifyContract.ConditionCallback() {
                    @Override
                    public void onMessage(String msg) {
                        if (mInterface != null) {
                            mInterface.showMessage(msg);
                        }
                    }

                    @Override
                    public void onRetry() {
                        // Retrying from the adapter goes through requestBooksQuietly, not
                        // refreshBooks, so it skips the offline check and uses different presenter
                        // flags.
                        requestBooksQuietly();
                    }

                    @Override
                    public void onFilterResult(boolean isFloat, int count) {
                        reportTagExposure(false, isFloat, count);
                    }

                    @Override
                    public void onConditionAdded(BookVaultConditionSearchDataBean data) {
                        // The trace returned by the click report is the one handed to openBook, so
                        // the opened book carries this list's trace.
                        String trace = reportBookEvent(data, true);
                        if (mInterface != null) {
                            mInterface.openBook(data.getId(), trace);
                        }
                    }

                    @Override
                    public void onConditionRemoved(BookVaultConditionSearchDataBean data) {
                        reportBookEvent(data, false);
                    }

                    @Override
                    public void onTabChanged(int position, boolean selected) {
                        reportTagClick(position, selected, false);
                    }

                    @Override
                    public void onLoadingState(boolean isLoading) {
                        reportFloatEvent(-1, isLoading);
                    }

                    @Override
                    public void onParamsChanged(HashMap tags) {
                        // Marks that the adapter changed the selection, so the header selector
                        // must be re-synced when it is shown again from the summary bar.
                        tagsChanged = true;
                        selectedTagMap = tags;
                        updateSelectedTags(tags);
                        singleTagText.setText(selectedTagName);
                        refreshBooks();
                        // 刷新选择框
                        if (tagLayout != null) {
                            tagLayout.restoreSelection(tags);
                        }
                    }
                }, mInterface.getTagList(), selectedTagMap);
        bookList.setAdapter(adapter);

        bookList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adds each scroll delta to a running offset instead of asking the layout manager.
                // Example: on a 2000px-tall screen, the float appears once the summed dy reaches
                // 2000, and it hides again when scrolling back below that.
                scrollY += dy;
                if (scrollY >= DeviceInfoManager.getInstance().getDisplayMetrics().heightPixels && hasTags()) {
                    floatLayout.setVisibility(View.VISIBLE);
                    // The show events for the summary bar and the up button are logged only when
                    // they go from GONE to visible, not on every scroll frame.
                    if (singleTagLayout.getVisibility() == View.GONE) {
                        // 上报展示
                        reportFloatEvent(singleTagLayout.getId(), false);
                    }
                    singleTagLayout.setVisibility(View.VISIBLE);
                    headLayout.setVisibility(View.GONE);
                    if (upButton.getVisibility() == View.GONE) {
                        // 上报展示
                        reportFloatEvent(upButton.getId(), false);
                    }
                    upButton.setVisibility(View.VISIBLE);
                } else {
                    floatLayout.setVisibility(View.GONE);
                    headLayout.setVisibility(View.VISIBLE);
                    upButton.setVisibility(View.GONE);
                }
            }
        });
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshBooks();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreBooks();
            }
        });

        // upButton is assigned after the scroll listener is added; the listener reads it, which is
        // safe only because no scroll event is delivered before this method returns.
        upButton = mRootView.findViewById(R.id.iv_up);
        upButton.setOnClickListener(this::onUpClick);

        singleTagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quick repeat taps on the same view are ignored.
                if (ClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (hasTags()) {
                    // 显示 tags布局
                    headLayout.setVisibility(View.VISIBLE);
                    // Only needed after the adapter changed the tags; selector-driven changes
                    // already re-apply the selection themselves.
                    if (tagsChanged) {
                        tagLayout.restoreSelection(selectedTagMap);
                    }
                    singleTagLayout.setVisibility(View.GONE);
                    reportFloatEvent(v.getId(), true);
                }

            }
        });

        // 展示“加载中”视图
        showLoading();
        // 开始请求接口
        refreshBooks();
    }

    private void onUpClick(View v) {
        // Resetting the offset along with hiding the float keeps the threshold measured from the
        // top the list is jumped back to.
        scrollY = 0;
        floatLayout.setVisibility(View.GONE);
        upButton.setVisibility(View.GONE);
        bookList.scrollToPosition(0);
        reportFloatEvent(v.getId(), true);
    }

    private void onNoNetClick(View v) {
        // Hides the error view and shows the loading dialog before re-requesting; the load
        // callbacks pick the next view to show.
        noNetLayout.setVisibility(View.GONE);
        showLoading();
        refreshBooks();
    }

    private void onNoContentClick(View v) {
        noContentLayout.setVisibility(View.GONE);
        showLoading();
        refreshBooks();
    }

    /**
     * Requests the next page with both flags false; unlike refreshBooks, it has no offline check,
     * so a failure comes back through onLoadFailed.
     */
    private void loadMoreBooks() {
        if (mInterface == null) {
            return;
        }
        if (mInterface.getPageType() == 0) {
            presenter.loadByClassifyAndTags(mInterface.getTagTypeId(), mInterface.getFirstClassifyId(),
                    mInterface.getSecondClassifyId(), selectedTags, orderBy, false, false);
        } else {
            presenter.loadByTagIds(mInterface.getTagTypeId(), mInterface.getFirstClassifyId(),
                    mInterface.getSecondClassifyId(), selectedTags, orderBy, false, false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Rebuilds selectedTags and selectedTagName from a map of tag id to tag index. Entries with
     * index 0 add only to the label, not to the filter. Example with tags [A, B, C] and the map
     * {"12":"1","15":"2"}: type 0 gives filter "B,C" and label "B-C"; other types give "12,15".
     * The map {"3":"0"} gives filter "" and label "A"; an empty map gives "" and "全部". HashMap
     * order decides the join order, and a value that is not an int or is out of range throws.
     */
    public void updateSelectedTags(HashMap selectedTags) {
        if (mInterface == null) {
            return;
        }
        int type = mInterface.getPageType();
        StringBuffer tagBuf = new StringBuffer();
        StringBuffer nameBuf = new StringBuffer();
        List<BookClassifyBean.SecondTabConfig.TagBean> tagList = mInterface.getTagList();
        // Without tags, the method returns here and leaves the previous filter and label
        // unchanged.
        if (tagList == null || tagList.size() == 0) {
            return;
        }
        // 获取已选中的tag
        Iterator entries = selectedTags.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            String key = entry.getKey().toString();
            int index = Integer.parseInt(entry.getValue().toString());
            if (index != 0) {
                if (type == 0) {
                    tagBuf.append(tagList.get(index).name);
                    tagBuf.append(",");
                } else {
                    tagBuf.append(key);
                    tagBuf.append(",");
                }

            }
            nameBuf.append(tagList.get(index).name);
            nameBuf.append("-");
        }
        if (tagBuf.length() == 0) {
            this.selectedTags = "";
        } else {
            // Drops the trailing comma added after the last entry.
            this.selectedTags = tagBuf.substring(0, tagBuf.length() - 1);
        }
        if (nameBuf.length() == 0) {
            selectedTagName = "全部";
        } else {
            selectedTagName = nameBuf.substring(0, nameBuf.length() - 1);
        }
    }


}

/*
 * Shows one ranking page inside a RankListFragment parent: a RecyclerView of ranked books behind
 * two header rows, with pull-to-refresh and load-more, and a classify and label chooser. That
 * chooser is a popup list when rankType is 1 and an inline panel of tabs and wrapping label chips
 * otherwise. Rank, classify and label values are looked up through the RankListContract presenter
 * given to setListener. Book pages are requested through the RankContract presenter given to
 * setPresenter, and results come back through showBookList or showLoadError. Books can be
 * preloaded with appendBooks before the page shows, and onLazyLoad then displays them without a
 * request. Visibility and click events go to BiStoreEngine, with traces chained from trace to
 * pageTrace to itemTrace.
 */
package com.evveza.adreader.ui.main.rankList.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.BiInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.classify.BookClassifyActivity;
import com.evveza.adreader.ui.classify.ClassifyActivity;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.ui.main.rankList.model.ClassifyTabInfo;
import com.evveza.adreader.ui.main.rankList.newversion.pop.Popup;
import com.evveza.adreader.ui.main.rankList.newversion.pop.RankScreeningPopup;
import com.evveza.adreader.ui.main.rankList.newversion.pop.adapter.SimpleAdapter;
import com.evveza.adreader.ui.main.rankList.newversion.pop.bean.ScreeningItem;
import com.evveza.adreader.ui.main.rankList.newversion.redio.TabControlView;
import com.evveza.adreader.ui.main.rankList.contract.RankListContract;
import com.evveza.adreader.ui.main.rankList.contract.RankListFragment;
import com.evveza.adreader.ui.main.rankList.rank.adapter.BookRankAdapter;
import com.evveza.adreader.ui.main.rankList.rank.adapter.LabelAdapter;
import com.evveza.adreader.ui.main.rankList.model.RankLabelBean;
import com.evveza.adreader.ui.main.rankList.model.RankListBean2;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.base.BasePageFragment;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for the book-list presenter and as the listener for row taps in
 * BookRankAdapter. Most lookups go through the listener field, so setListener has to be called
 * before loadData can do anything.
 */
public class BookRankItemFragment extends BasePageFragment
        implements RankContract.RankView, BookRankAdapter.ItemListener {
    // 用于创建实例的常量
    private static final String TRACE_KEY = "rank_item_trace";
    private static final String INDEX_KEY = "rank_item_index";
    private static final String DISPLAY_NAME_KEY = "rank_item_displayName";
    private static final String TYPE_KEY = "rank_item_type";
    private static final String RANK_NAME_KEY = "rank_item_name";

    private View rootView;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView classifyTabText;
    private RecyclerView itemRecycler;
    private GridLayoutManager gridLayoutManager;
    private SmartRefreshLayout refreshLayout;
    private BookRankAdapter itemAdapter;
    private FrameLayout topBgLayout;
    private FrameLayout screeningTopLayout;
    private FrameLayout maskLayout;
    private RecyclerView labelRecycler;
    private ConstraintLayout screeningRoot;
    private TextView screeningLeftText;
    private ImageView screeningImage;
    private TextView screeningText;
    private View noNetLayout;
    // 顶部榜单名称布局
    private ConstraintLayout screeningLayout;
    // 分类标签提示布局
    private ConstraintLayout screeningRightRoot;
    // 弹窗界面分类标签提示布局
    private ConstraintLayout screeningRightPopRoot;
    private TabControlView tabControlView;
    // 书籍列表
    private List<RankListBean2.RankBookItem> items = new ArrayList<>();
    /**
     * Each tracking method builds its own local map of the same name, so this field is shadowed in
     * those methods.
     */
    private final HashMap<String, String> paramsMap = new HashMap<>();
    private RankContract.RankPresenter presenter;
    private String pageTrace;
    private String itemTrace;
    private String trace;
    public String rankName;
    private int channelId;
    private int rankType;
    private String displayName;
    private int rankIndex;
    private LabelAdapter labelAdapter;
    /**
     * Parent-level presenter that owns classify tabs, rank titles, label lists and the label
     * cache; loadData returns early while it is null.
     */
    private RankListContract.RankListPresenter listener;
    /**
     * Position of the label that is initially selected within the current label list;
     * onClassifyClick also uses it to choose its branch.
     */
    private int initialLabelPos;
    private String classifyTabName;
    private int labelIndex;
    private int tabIndex;
    private long pageStartTime;
    private long refreshStartTime;
    /**
     * Set by appendBooks and cleared by loadData when preloaded books are shown, so onLazyLoad can
     * tell new preloaded data from data it has already shown.
     */
    private boolean dataLoaded;

    /**
     * Becomes true on the first onScrolled callback, so the sticky bar is not shown before the
     * user has scrolled.
     */
    private boolean hasScrolled = false;
    /**
     * Stops loadData from running twice; resetLoading and showErrorNow clear it.
     */
    private boolean loading = false;
    /**
     * True while a first-page request is pending; refreshPageItemFragment does nothing while it is
     * set.
     */
    private boolean requesting = false;
    private int rankId;
    private RankLabelBean currentLabel;
    private String labelTag;
    private int labelType;
    /**
     * Remembers the label position chosen for each classify tab name while the panel is open;
     * hideScreening, onLazyLoad and initRankParams clear it.
     */
    private Map<String, Integer> labelPositions = new HashMap<>();
    private int defaultLabelPos;
    private List<ScreeningItem> popupItems = new ArrayList<>();
    private SimpleAdapter popupAdapter;
    private RankScreeningPopup screeningPopup;
    //当前选中的分类名字 （与榜单无关）
    private String currentTabName;
    // 用于测算粘性头部显示或隐藏的状态index参数
    private int scrollOffset;
    // 顶部粘性头部的显示高度参数
    private int topLayoutHeight;
    private List<RankLabelBean> labelItems = new ArrayList<>();


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint({"InflateParams"})
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated once and kept, so the fragment can return the same tree when its
        // view is created again.
        if (rootView != null) {
            // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        // Inflating with a null parent gives a detached view, which makes the parent check above
        // necessary on reuse.
        rootView = inflater.inflate(R.layout.fragment_book_rank_item, null);

        // 获取参数
        Bundle args = getArguments();
        // getArguments is read without a null check, so the fragment is expected to be built
        // through newInstance.
        trace = args.getString(TRACE_KEY);
        displayName = args.getString(DISPLAY_NAME_KEY);
        rankType = args.getInt(TYPE_KEY);
        rankIndex = args.getInt(INDEX_KEY);
        rankName = args.getString(RANK_NAME_KEY);

        // findViews must run first, because initAdapters and bindListeners use the views it finds.
        findViews();
        initAdapters();
        bindListeners();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels any pending presenter work so results do not arrive after the fragment leaves
        // its activity.
        if (presenter != null) {
            presenter.cancel();
        }
    }

    // 供外界，创建本页实例
    public static BookRankItemFragment newInstance(String trace, int index, String displayName, int type, String rankName) {
        // Packs every constructor value into the arguments Bundle, which onCreateView reads back
        // under the same keys.
        BookRankItemFragment fragment = new BookRankItemFragment();
        Bundle b = new Bundle();
        b.putString(TRACE_KEY, trace);
        b.putInt(INDEX_KEY, index);
        b.putString(DISPLAY_NAME_KEY, displayName);
        b.putInt(TYPE_KEY, type);
        b.putString(RANK_NAME_KEY, rankName);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Returns the index of the first label whose non-empty name equals lastLabelName, or 0 when
     * the list is null or empty or nothing matches; for example, labels [a, b, c] with "b" give 1,
     * and "z" gives 0.
     */
    private int findLabelIndex(List<RankLabelBean> tempLabelList, String lastLabelName) {

        if (tempLabelList == null || tempLabelList.size() == 0) {
            return 0;
        }
        for (int i = 0; i < tempLabelList.size(); i++) {
            RankLabelBean labelBean = tempLabelList.get(i);
            if (labelBean != null && !TextUtils.isEmpty(labelBean.name)) {
                if (labelBean.name.equals(lastLabelName)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Adds two synthetic rows at the top of items; because each is added at index 0, rankTitle
     * ends up before headerItem, so [b1, b2] becomes [rankTitle, header, b1, b2].
     */
    private void insertHeaderItems() {
        RankListBean2.RankBookItem headerItem = new RankListBean2.RankBookItem();
        headerItem.displayText = displayName;
        headerItem.displayType = rankType;
        // The header's extra text is the label title taken from the listener, and it is also
        // copied into the sticky bar and the panel title below.
        headerItem.extraText = listener.getLabelTitle(tabIndex, labelIndex, initialLabelPos);
        items.add(0, headerItem);
        RankListBean2.RankBookItem rankTitle = new RankListBean2.RankBookItem();
        rankTitle.extraLabel = listener.getRankTitle(labelIndex);
        rankTitle.extraInfo = rankName;
        items.add(0, rankTitle);
        screeningLeftText.setText(displayName);
        classifyTabName = headerItem.extraText;
        screeningText.setText(classifyTabName);
        classifyTabText.setText(classifyTabName);
    }

    /**
     * Returns rankType as a decimal string, for example 2 gives "2".
     */
    public String getTypeString() {
        return "" + rankType;
    }

    /**
     * 结束数据记载，隐藏数据加载中弹窗
     */
    private void endLoading() {
        // Only a RankListFragment parent owns the loading dialog; with any other parent this does
        // nothing.
        if (getParentFragment() instanceof RankListFragment)
            ((RankListFragment) getParentFragment()).showLoading(false);
    }

    private void finishRefresh() {
        // Returns early when the view is not built yet.
        if (refreshLayout == null) return;
        // 刷新动画至少显示1秒
        long usedTime = SystemClock.currentThreadTimeMillis() - refreshStartTime;
        // Over 1000 ms the animation ends at once; otherwise it is delayed by the rest, so 300 ms
        // elapsed gives a 700 ms delay.
        if (usedTime > 1000) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefresh((int) (1000 - usedTime));
        }
    }

    private void beginLoading() {
        // Hides the no-network view before a new request, so the retry screen disappears when
        // loading starts.
        if (getParentFragment() instanceof RankListFragment) {
            if (noNetLayout != null) {
                noNetLayout.setVisibility(View.GONE);
            }
            if (noNetLayout != null) {
                noNetLayout.setVisibility(View.GONE);
            }
            // Only the rank page selected in the parent starts the timer and shows the dialog, so
            // background pages load without showing it.
            if (((RankListFragment) getParentFragment()).selectedIndex == rankIndex) {
                pageStartTime = SystemClock.currentThreadTimeMillis();
                ((RankListFragment) getParentFragment()).showLoading(true);
            }
        }
    }

    private void onRetryClick(View v) {
        // Tapping the no-network view retries the first page with the loading dialog.
        requestData(true);
    }

    private void onMaskClick(View v) {
        hideScreening();
    }

    private void showContentNow() {
        // Switches from the error state back to the list and its top background.
        noNetLayout.setVisibility(View.GONE);
        topBgLayout.setVisibility(View.VISIBLE);
        itemRecycler.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        showContentNow();
    }

    private void showContentWithDelay() {
        // 加载中弹窗至少显示500毫秒
        long delay = 500 - (SystemClock.currentThreadTimeMillis() - pageStartTime);
        if (delay < 0) {
            delay = 0;
        }
        // Posting through the RecyclerView runs showContent on its UI thread after the delay.
        itemRecycler.postDelayed(BookRankItemFragment.this::showContent, delay);
    }


    private void showErrorNow() {
        // Clears loading so that a later loadData call can try again after an error.
        loading = false;
        itemAdapter.setShowEmpty(false);
        noNetLayout.setVisibility(View.VISIBLE);
        itemRecycler.setVisibility(View.GONE);
        topBgLayout.setVisibility(View.GONE);
    }

    private void showError() {
        showErrorNow();
    }

    private void showErrorWithDelay() {
        // Uses the same 500 ms minimum as showContentWithDelay, counted from pageStartTime set in
        // beginLoading.
        long delay = 500 - (SystemClock.currentThreadTimeMillis() - pageStartTime);
        if (delay < 0) {
            delay = 0;
        }
        noNetLayout.postDelayed(BookRankItemFragment.this::showError, delay);
    }

    private void showNoDataNow() {
        noNetLayout.setVisibility(View.GONE);
        topBgLayout.setVisibility(View.VISIBLE);
        itemRecycler.setVisibility(View.VISIBLE);
        // Keeps the two header rows and sets the adapter's empty state, so the chooser stays
        // usable when a rank has no books.
        items.clear();
        refreshLayout.setEnableLoadMore(false);
        insertHeaderItems();
        itemAdapter.setItems(items);
        itemAdapter.setShowEmpty(true);
        itemAdapter.notifyDataSetChanged();
    }

    private void showNoData() {
        showNoDataNow();
    }

    private void loadMore() {
        if (getActivity() == null) {
            return;
        }
        // Passes false as the last argument, unlike requestData, for a next-page request with the
        // current rankId, labelType and labelTag.
        presenter.loadBookList(getActivity(), rankId, labelType, labelTag, false);
    }

    private void bindListeners() {
        // A rankType of 1 opens the popup from the sticky bar; every other type opens the inline
        // panel.
        if (rankType == 1) {
            screeningRoot.setOnClickListener(this::onScreeningPopClickShow);
        } else {
            screeningRoot.setOnClickListener(this::onScreeningClick);
        }

        maskLayout.setOnClickListener(this::onMaskClick);
        noNetLayout.setOnClickListener(this::onRetryClick);

        // 滑动时更新粘性头部的显示状态及高度，并上报曝光
        itemRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, exposures are re-reported and the panel top height is
                // fitted to the header part still on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //快速滑动后，获取当前页面的界面显示数据位置
                    findVisibleItem();
                    ConstraintLayout.LayoutParams paramsTopView = (ConstraintLayout.LayoutParams) screeningTopLayout.getLayoutParams();
                    paramsTopView.height = topLayoutHeight;
                    screeningTopLayout.setLayoutParams(paramsTopView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollOffset adds up vertical scrolling since the last reset, so the visible
                // header height is its full height minus that sum; a 400 px header scrolled 150 px
                // leaves 250 px.
                scrollOffset += dy;
                topLayoutHeight = itemAdapter.getHeaderHeight() - scrollOffset;
                // The sticky bar shows once the first row is off screen and the user has scrolled,
                // and hides again when the first row comes back.
                if (gridLayoutManager.findFirstVisibleItemPosition() >= 1) {
                    if (hasScrolled) {
                        screeningRoot.setVisibility(View.VISIBLE);
                    }
                } else {
                    screeningRoot.setVisibility(View.GONE);
                }
                // The first scroll callback also reports exposures and sets the panel height,
                // covering the case where no idle state has been reached yet.
                if (!hasScrolled) {
                    hasScrolled = true;
                    findVisibleItem();
                    resetTopLayoutHeight();
                }
            }
        });

        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                BookRankItemFragment.this.loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Records the start time so finishRefresh can keep the animation up for at least
                // one second.
                BookRankItemFragment.this.refreshStartTime = SystemClock.currentThreadTimeMillis();
                // Pull-to-refresh reloads the first page without the full-page loading dialog,
                // since the refresh header already shows progress.
                requestData(false);
            }
        });

        // 顶部榜单标签名互动事件
        screeningRightPopRoot.setOnClickListener(this::onScreeningRightClick);
        screeningTopLayout.setOnClickListener(this::onScreeningPopClick);
    }

    private void onScreeningPopClickShow(View v) {
        // The popup exists from initAdapters on, but its list is filled only by initPopup during
        // loadData.
        Popup popup = screeningPopup;
        if (popup != null) {
            popup.showBelow(screeningRightRoot);
            trackScreeningClick();
        }
    }

    private void onScreeningRightClick(View v) {
        hideScreening();
    }

    private void onScreeningPopClick(View v) {
        hideScreening();
    }

    private void initAdapters() {
        // The object built here is not stored; this.presenter is assigned only through
        // setPresenter.
        new RankListPresenter(this);
        screeningPopup = new RankScreeningPopup(getActivity());
        gridLayoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        itemRecycler.setLayoutManager(gridLayoutManager);
        itemAdapter = new BookRankAdapter(getActivity(), this);
        itemRecycler.setAdapter(itemAdapter);
        // This label adapter is replaced by the one created in initLabels when the inline panel is
        // set up.
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(getContext(), 1));

        labelAdapter = new LabelAdapter();
    }

    private void onCancelClick(View v) {
        hideScreening();
    }

    public void hideScreening() {
        try {
            // Acts only while the panel is open, so repeated calls have no effect.
            if (screeningLayout.getVisibility() == View.VISIBLE) {
                screeningTopLayout.setVisibility(View.GONE);
                screeningLayout.setVisibility(View.GONE);
                maskLayout.setVisibility(View.GONE);
                if (listener != null) {
                    // Gives scrolling back to the parent, undoing what showScreening did.
                    listener.toggleShow(false);
                    listener.setScrollable(true);
                }
                itemRecycler.setSaveEnabled(false);
                // Drops the per-tab label choices made without confirming, so the next open starts
                // from the stored selection.
                labelPositions.clear();
            }
        } catch (Exception e) {
            com.gallatec.coroutine.Logger.d("BookRankList", "", e);
        }
    }

    private void onConfirmClick(View v) {
        // The panel closes on every confirm, before anything is checked.
        hideScreening();
        if (listener != null) {
            if (Util.Network.isConnected()) {
                String classifyName = tabControlView.getChecked();
                String labelName = labelAdapter.getSelectedLabelName();
                // needUpdate is true only when the chosen classify tab differs from the current
                // one; the listener is called when either the tab or the label changed, so
                // choosing tab B with label x while on tab A with label x calls it with needUpdate
                // true.
                boolean needUpdate = !classifyName.equals(listener.getClassifyName(tabIndex));
                if (needUpdate || !labelName.equals(listener.getLabelName())) {
                    listener.selectClassifyAndLabel(classifyName, labelName, needUpdate);
                    trackConfirmClick();
                }
            } else {
                // Offline, a toast is shown and the selection is not applied.
                listener.showToast(getString(R.string.http_error));
            }
        }
    }

    public void trackConfirmClick() {
        // labelId is added only when a current label exists, and the label id, or 0, is also
        // passed as the first argument of the event parameters.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("channelId", "" + channelId);
        paramsMap.put("rankId", "" + rankId);
        if (currentLabel != null) {
            paramsMap.put("labelId", "" + currentLabel.id);
        }
        BiStoreEngine.getInstance().logEvent("44-2-3", "click",
                BiStoreEngine.getInstance().buildParamsWithArgs(currentLabel != null ? currentLabel.id : 0,
                        pageTrace, paramsMap));
    }

    private void onScreeningClick(View v) {
        showScreening();
    }

    public void showScreening() {

        // Sets the panel top height to the header part still visible before showing it, so the
        // panel lines up with the list.
        resetTopLayoutHeight();
        screeningLayout.setVisibility(View.VISIBLE);
        screeningTopLayout.setVisibility(View.VISIBLE);
        maskLayout.setVisibility(View.VISIBLE);
        if (listener != null) {
            // toggleShow returns a height that becomes the mask's bottom margin, so the mask stops
            // above that area of the parent.
            int offSetHeight = listener.toggleShow(true);
            listener.setScrollable(false);
            if (maskLayout != null) {
                ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) maskLayout.getLayoutParams();
                mLayoutParams.bottomMargin = offSetHeight;
                maskLayout.setLayoutParams(mLayoutParams);
            }
        }
        // 默认选中上次选中页面tab状态
        restoreSelection();

        labelItems.clear();
        // Reloads labels for the current tab and rank, then selects the initial position, dropping
        // any selection not confirmed earlier.
        List<RankLabelBean> labels = listener.getLabelList(tabIndex, labelIndex);
        if (labels != null)
            labelItems.addAll(labels);
        labelAdapter.setLabels(labelItems);
        labelAdapter.selectPosition(initialLabelPos);
        trackScreeningClick();
    }

    private void resetTopLayoutHeight() {
        // Applies topLayoutHeight, the header height left after scrolling, as the height of the
        // panel top area.
        ConstraintLayout.LayoutParams paramsTopView = (ConstraintLayout.LayoutParams) screeningTopLayout.getLayoutParams();
        paramsTopView.height = topLayoutHeight;
        screeningTopLayout.setLayoutParams(paramsTopView);
    }

    public void trackScreeningClick() {
        // Same parameters as trackConfirmClick, logged under a different event id.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("channelId", "" + channelId);
        paramsMap.put("rankId", "" + rankId);
        if (currentLabel != null) {
            paramsMap.put("labelId", "" + currentLabel.id);
        }
        BiStoreEngine.getInstance().logEvent("44-2-2", "click",
                BiStoreEngine.getInstance().buildParamsWithArgs(currentLabel != null ? currentLabel.id : 0,
                        pageTrace, paramsMap));
    }

    private void fillPopupItems() {

        // Clears first so that repeated loadData calls do not add duplicate entries.
        popupItems.clear();
        // The cache maps a rank name to a comma-separated list of classify tab names; when it is
        // missing or empty, the adapter keeps its previous data.
        StringBuilder labelSb = listener.getLabelCache().get(rankName);
        if (labelSb == null || labelSb.toString().length() == 0) {
            return;
        }
        String[] labelIndexs = labelSb.toString().split(",");
        for (int i = 0; i < labelIndexs.length; i++) {
            ScreeningItem headItem = new ScreeningItem(labelIndexs[i], R.drawable.vector_rank_pop_img);
            // Marks the entry matching the current classify name as selected; with "A,B,C" and
            // current tab "B", position 1 is selected, and empty names are skipped.
            if (!TextUtils.isEmpty(labelIndexs[i]) && labelIndexs[i].equals(listener.getClassifyName(tabIndex))) {
                popupAdapter.setSelectedPosition(i);
            }
            popupItems.add(headItem);
        }
        popupAdapter.setData(popupItems);
    }

    private void initPopup() {

        // A new adapter is made on each loadData, so the popup shows the current rank's tabs.
        popupAdapter = new SimpleAdapter(getActivity());
        screeningPopup.setAdapter(popupAdapter);
        screeningPopup.createPhoneList(this::onPopItemClick);
        // 加载数据前记得清空当前popupItems数据
        fillPopupItems();
    }

    private void onPopItemClick(SimpleAdapter adapter, ScreeningItem item, int position) {
        // The tapped row is marked selected even when the tab does not change.
        popupAdapter.setSelectedPosition(position);
        CharSequence selectTabName = item.getTitle();
        // Only a different tab triggers the listener update, a reload with the loading dialog, and
        // a confirm event.
        if (!selectTabName.toString().equals(listener.getClassifyName(tabIndex))) {
            listener.selectClassifyByTitle(selectTabName.toString());
            requestData(true);
            trackConfirmClick();
        }
    }

    private void findViews() {
        itemRecycler = rootView.findViewById(R.id.book_rank_list_item_recyc);
        topBgLayout = rootView.findViewById(R.id.book_rank_list_top_bg);
        refreshLayout = rootView.findViewById(R.id.book_rank_list_refreshLayout);
        screeningRoot = rootView.findViewById(R.id.rank_screening_root);
        screeningLeftText = rootView.findViewById(R.id.item_rank_screening_left_tv);
        screeningRightRoot = rootView.findViewById(R.id.item_rank_screening_right_root);
        screeningRightPopRoot = rootView.findViewById(R.id.item_rank_screening_right_root_pop);
        screeningText = rootView.findViewById(R.id.item_rank_screening_tv);
        screeningImage = rootView.findViewById(R.id.item_rank_screening_img);
        noNetLayout = rootView.findViewById(R.id.view_no_net_layout);
        screeningLayout = rootView.findViewById(R.id.item_rank_screening);
        screeningTopLayout = rootView.findViewById(R.id.item_rank_screening_top);
        maskLayout = rootView.findViewById(R.id.mask);
        tabControlView = rootView.findViewById(R.id.item_rank_classify_select);
        classifyTabText = rootView.findViewById(R.id.item_rank_classify_select_tv);
        labelRecycler = rootView.findViewById(R.id.item_rank_label_recyc);
        cancelButton = rootView.findViewById(R.id.item_rank_cancel);
        confirmButton = rootView.findViewById(R.id.item_rank_confirm);

        // Sets the sticky bar's chooser icon once when the views are found.
        screeningImage.setImageResource(R.drawable.vector_item_rank_screening_img);
    }

    private void initLabelTabs() {
        // Restores the tab strip before the tab listener is attached.
        restoreSelection();
        tabControlView.setOnTabSelectedListener(this::onTabSelected);
        initLabels();
    }

    private void onTabSelected(String classifyName, String labelName) {
        // Taps that come too soon after the previous one are ignored by ClickUtil.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        List<RankLabelBean> tempLabelList = listener.getRankListBeans(classifyName, rankName);
        // A null value means this tab has not been visited since the position map was last
        // cleared.
        Integer tempLabelIndex = labelPositions.get(classifyName);
        if (tempLabelIndex == null) {
            // On a first visit, the default position is the index of the listener's current label
            // name in this tab's labels, or 0 when absent.
            defaultLabelPos = findLabelIndex(tempLabelList, listener.getLabelName());
        }
        labelItems.clear();
        if (tempLabelList != null) {
            labelItems.addAll(tempLabelList);
        }
        labelAdapter.setLabels(labelItems);
        labelAdapter.selectPosition(tempLabelIndex == null ? defaultLabelPos : tempLabelIndex);
        // Stores the position used, so switching back to this tab restores it; with labels [x, y,
        // z] and current label "y", a first visit stores 1.
        labelPositions.put(classifyName, tempLabelIndex == null ? defaultLabelPos : tempLabelIndex);
        currentTabName = classifyName;
    }

    private void onLabelClick(View v, RankLabelBean rankLabelBean, int position) {
        // The position is stored only when the adapter reports that the selection took effect.
        if (labelAdapter.selectPosition(position))
            labelPositions.put(currentTabName, position);
    }

    private void restoreSelection() {
        try {
            // The panel title is set even when the cache is empty.
            classifyTabText.setText(classifyTabName);
            StringBuilder labelSb = listener.getLabelCache().get(rankName);
            if (labelSb == null || labelSb.toString().length() == 0) {
                return;
            }
            String[] labelIndexs = labelSb.toString().split(",");
            // The same array serves as both labels and values of the tab control.
            tabControlView.setItems(labelIndexs, labelIndexs);
            tabControlView.setSelectedIndex(tabIndex);
            // Seeds the current tab with the initial label position, so onTabSelected restores it
            // instead of searching by name.
            labelPositions.put(labelIndexs[tabIndex], initialLabelPos);
        } catch (Exception e) {
            // A tabIndex outside the cached names ends up here and is only printed.
            e.printStackTrace();
        }
    }

    public void buildTraces(String tabBtnTrace) {
        trace = tabBtnTrace;
        // pageTrace is derived from the incoming trace and rankId, and itemTrace from pageTrace
        // and the label id, or a fixed fallback when there is no label.
        pageTrace = BiStoreEngine.getInstance().buildTrace(trace, "44-2-1", "" + rankId);
        itemTrace = BiStoreEngine.getInstance().buildTrace(pageTrace, "44-2-2",
                currentLabel != null ? "" + currentLabel.id : "88888888");
    }

    public void initRankParams() {
        // With an empty rankName nothing is reset, and the previous values stay in place.
        if (!TextUtils.isEmpty(rankName)) {
            // Each lookup uses the one before it: tab index, then channel, then rank position,
            // then rank id, label position and label, so the order must stay.
            tabIndex = listener.getSelectedClassifyIndex(rankName);
            channelId = listener.getClassifyIdAt(tabIndex);
            labelIndex = listener.getRankIndex(tabIndex, rankName);
            rankId = listener.getRankId(tabIndex, labelIndex);
            initialLabelPos = listener.getLabelIndexOf(tabIndex, labelIndex);
            currentLabel = listener.getLabelBean(tabIndex, labelIndex, initialLabelPos);
            // Without a label, labelTag and labelType keep their earlier values and are used again
            // by later requests.
            if (currentLabel != null) {
                labelTag = currentLabel.value;
                labelType = currentLabel.type;
            }
            // Resets the sticky-header state to the top of the list, because the list is about to
            // show this rank from the start.
            scrollOffset = 0;
            topLayoutHeight = itemAdapter.getHeaderHeight() - scrollOffset;
            resetTopLayoutHeight();
            screeningRoot.setVisibility(View.GONE);
            labelPositions.clear();
            // Clears the exposure record so every visible book of this rank is reported again.
            exposedBooks.clear();
            buildTraces(trace);
        }
    }

    public void initLabels() {
        labelItems.clear();
        List<RankLabelBean> labels = listener.getLabelList(tabIndex, labelIndex);
        if (labels != null)
            labelItems.addAll(labels);
        // Chips flow left to right and wrap to new rows as needed.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        labelRecycler.setLayoutManager(layoutManager);
        // Replaces the adapter from initAdapters, so any reference to the old one no longer
        // reflects the panel.
        labelAdapter = new LabelAdapter();
        labelAdapter.setLabels(labelItems);
        labelRecycler.setAdapter(labelAdapter);
        labelAdapter.selectPosition(initialLabelPos);
        labelAdapter.setOnLabelClickListener((view, rankLabelBean, position) -> onLabelClick(view, rankLabelBean, position));
    }

    private void onDataLoaded(boolean isRefreshing, List<RankListBean2.RankBookItem> bookItems, boolean hasMore) {
        endLoading();
        // A refresh ends the pull animation and a next-page load ends the footer animation,
        // whatever the result.
        if (isRefreshing) {
            finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }

        if (bookItems != null && bookItems.size() > 0) {
            itemAdapter.setShowEmpty(false);
            showContentWithDelay();
            // A refresh rebuilds the list as two header rows plus the new books and scrolls to the
            // top; a next-page load appends to what the adapter holds.
            if (isRefreshing) {
                items.clear();
                insertHeaderItems();
                items.addAll(bookItems);
                itemAdapter.setItems(items);
                itemRecycler.scrollToPosition(0);
            } else {
                itemAdapter.appendItems(bookItems);
            }
            if (hasMore) {
                refreshLayout.setEnableLoadMore(false);
                if (rankType == 2) {
                    itemAdapter.setNoMore(true);
                } else {
                    itemAdapter.showFooterText(getString(R.string.item_no_load_text), false);
                }
            } else {
                refreshLayout.setEnableLoadMore(true);
                itemAdapter.setNoMore(false);
            }
            itemAdapter.notifyDataSetChanged();
            // Posting lets the RecyclerView lay out the new rows first, so findVisibleItem sees
            // their holders.
            itemRecycler.post(BookRankItemFragment.this::onVisibleCheck);
        } else if (isRefreshing) {
            showNoDataWithDelay();
        } else {
            // An empty next page disables load-more; rankType 2 marks the adapter as having no
            // more items, and other types show a footer text.
            refreshLayout.setEnableLoadMore(false);
            if (rankType == 2) {
                itemAdapter.setNoMore(true);
                itemAdapter.notifyDataSetChanged();
            } else {
                itemAdapter.showFooterText(getString(R.string.item_no_load_text), false);
            }
        }
    }

    private void onVisibleCheck() {
        findVisibleItem();
    }

    private void onLoadFail(boolean isRefreshing) {
        endLoading();
        if (isRefreshing) {
            finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }

        // A full-page error is shown only when nothing is displayed; with rows present, a refresh
        // failure gives a toast and a next-page failure gives a footer message.
        if (itemAdapter == null || itemAdapter.getItemCount() <= 0) {
            showErrorWithDelay();
        } else {
            if (isRefreshing) {
                listener.showToast(getActivity().getString(R.string.http_error));
            } else if (itemAdapter != null) {
                itemAdapter.showFooterText(getString(R.string.item_load_error_text), true);
            }
        }
    }

    private void showNoDataWithDelay() {
        // Uses the same 500 ms minimum as the other delayed state changes.
        long delay = 500 - (SystemClock.currentThreadTimeMillis() - pageStartTime);
        if (delay < 0) {
            delay = 0;
        }
        itemRecycler.postDelayed(BookRankItemFragment.this::showNoData, delay);
    }

    @Override
    public void showLoadError(boolean isRefresh) {
        // The pending request is cleared even when the result is dropped below.
        requesting = false;
        // Results that arrive after the view is gone or the fragment is detached are ignored.
        if (noNetLayout == null || getActivity() == null || listener == null) {
            return;
        }
        // The UI work is handed to YYHandler.runOnUi instead of being done in this callback.
        YYHandler.getInstance().runOnUi(() -> onLoadFail(isRefresh));
    }

    public void onRequestFailed() {
        // Drops the loading footer and tells the refresh layout that no more data is expected.
        itemAdapter.setLoadingFooter(false);
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showBookList(List<RankListBean2.RankBookItem> bookItems, boolean isRefreshing, boolean hasMore) {
        requesting = false;
        // Unlike showLoadError, this proceeds without a listener, as onDataLoaded does not use it
        // directly.
        if (noNetLayout == null || getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> onDataLoaded(isRefreshing, bookItems, hasMore));
    }

    public void setListener(RankListContract.RankListPresenter presenter) {
        listener = presenter;
    }

    @Override
    public void setPresenter(RankContract.RankPresenter presenter) {
        this.presenter = presenter;
    }

    public void resetLoading() {
        // Clearing both the flag and the items makes the next loadData request a fresh first page.
        loading = false;
        if (items.size() > 0){
            items.clear();
        }
    }

    public void loadData() {
        // Needs the book presenter, an activity and the listener; without any of them nothing
        // happens.
        if (presenter == null || getActivity() == null || listener == null) return;
        if (loading) return;
        loading = true;
        // Rank values have to be resolved before the popup or tabs are built, because both read
        // tabIndex, labelIndex and initialLabelPos.
        initRankParams();
        if (rankType == 1) {
            initPopup();
        } else {
            initLabelTabs();
        }

        // With no items a request is made; otherwise the items were preloaded through appendBooks
        // and are shown directly.
        if (items.size() == 0) {
            requestData(true);
        } else {
            insertHeaderItems();
            itemAdapter.setItems(items);
            // items already includes the two header rows here, so 18 books give 20 and load-more
            // stays on, while 17 books give 19 and it is turned off.
            if (items.size() < 20) {
                refreshLayout.setEnableLoadMore(false);
                if (rankType == 2) {
                    itemAdapter.setNoMore(true);
                } else {
                    itemAdapter.showFooterText(getString(R.string.item_no_load_text), false);
                }
            }
            itemAdapter.notifyDataSetChanged();
            presenter.nextPage();
            // Marks the preloaded data as shown, so onLazyLoad does not run loadData for it again.
            dataLoaded = false;
            itemAdapter.setShowEmpty(false);
            showContentWithDelay();
        }
    }

    private void requestData(boolean showLoading) {
        if (getActivity() == null) {
            return;
        }
        // Only requests that show the loading dialog start the timer used by the delayed state
        // changes.
        if (showLoading) beginLoading();
        requesting = true;
        // The last argument true asks for the first page, whose result is handled as a refresh in
        // onDataLoaded.
        presenter.loadBookList(getActivity(), rankId, labelType, labelTag, true);
    }

    @Override
    protected void onLazyLoad() {
        // Label choices not confirmed earlier are forgotten each time the page becomes visible.
        labelPositions.clear();
        // When already-shown data exists and nothing new was preloaded, only the tab view is
        // logged, and exposures are re-reported if the record was cleared.
        if (!dataLoaded && items.size() > 0) {
            trackTabShow("click");
            // 曝光记录为空时，重新上报当前可见书籍的曝光
            if (exposedBooks.size() == 0) {
                findVisibleItem();
            }
            return;
        }
        // New preloaded data leads to a full loadData; with no items and no preloaded data,
        // nothing happens.
        if (dataLoaded) {
            loadData();
        }
    }

    public void refreshPageItemFragment() {
        // Skipped while a first-page request is pending.
        if (refreshLayout != null && itemRecycler != null && !requesting) {
            scrollOffset = 0;
            topLayoutHeight = itemAdapter.getHeaderHeight() - scrollOffset;
            resetTopLayoutHeight();
            screeningRoot.setVisibility(View.GONE);
            itemRecycler.scrollToPosition(0);
            // autoRefresh runs the onRefresh listener, which reloads through requestData(false).
            refreshLayout.autoRefresh();
        }
    }

    public void trackTabShow(String action) {
        if (listener == null || getParentFragment() == null) return;
        // The parent is cast to RankListFragment, and the event is logged only for the rank whose
        // name matches the parent's selected tab.
        String selectedTab = ((RankListFragment) getParentFragment()).getSelectedTabTitle();
        if (!rankName.equals(selectedTab)) {
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("channelId", "" + channelId);
        paramsMap.put("rankId", "" + rankId);
        if (currentLabel != null) {
            paramsMap.put("labelId", "" + currentLabel.id);
        }
        paramsMap.put("type", "" + rankType);
        paramsMap.put("isSelected", "1");
        BiStoreEngine.getInstance().logEvent("44-2-1", action,
                BiStoreEngine.getInstance().buildParamsWithArgs(rankId, trace, paramsMap));
    }

    public void appendBooks(List<RankListBean2.RankBookItem> data) {
        // The flag is set even when data is null, so onLazyLoad will still call loadData.
        dataLoaded = true;
        if (data != null) {
            items.addAll(data);
        }
    }


    private void removeBookById(int bookId) {
        // Rows without a bookId, such as the two header rows, are skipped.
        for (int i = 0; i < itemAdapter.getItems().size(); i++) {
            if (itemAdapter.getItems().get(i).bookId == null) {
                continue;
            }
            // Only the first matching row is removed; notifyItemRangeChanged then refreshes the
            // rows that moved up.
            if (bookId == itemAdapter.getItems().get(i).bookId) {
                itemAdapter.getItems().remove(i);
                itemAdapter.notifyItemRemoved(i);
                itemAdapter.notifyItemRangeChanged(i, itemAdapter.getItems().size());
                break;
            }
        }
    }

    public void removeBook(int bookId) {
        // -1 means no book, and an empty adapter has nothing to remove.
        if (bookId == -1 || itemAdapter == null || itemAdapter.getItems() == null || itemAdapter.getItems().size() <= 0) {
            return;
        }
        // Posting to the RecyclerView keeps the removal out of any layout pass in progress.
        itemRecycler.post(() -> removeBookById(bookId));
    }


    //============================记录曝光情况下是否要重新曝光的数据====================================
    // 存放规则：保存每一屏的书曝光集合，在滑动改变后计算当前界面上的书籍是否在该集合中:
    // 1.存在，什么都不做
    // 2.不存在，重新上报曝光
    private final Map<String, BiInfo> exposedBooks = new HashMap<>();

    public void findVisibleItem() {

        // Reports nothing until layout, listener and parent exist, and only for the rank selected
        // in the parent.
        if (gridLayoutManager == null || listener == null || getParentFragment() == null)
            return;
        String selectedTab = ((RankListFragment) getParentFragment()).getSelectedTabTitle();
        if (!rankName.equals(selectedTab)) {
            return;
        }

        int firstPosition = gridLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = gridLayoutManager.findLastVisibleItemPosition();
        Map<String, BiInfo> visibleBooks = new HashMap<>();
        for (int i = firstPosition; i <= lastPosition; i++) {
            RecyclerView.ViewHolder holder = itemRecycler.findViewHolderForAdapterPosition(i);
            // 可见item为书籍数据
            if (holder instanceof BookRankAdapter.BookHolder) {
                BookRankAdapter.BookHolder tempHolder = (BookRankAdapter.BookHolder) holder;
                // One holder can carry several book ids, and each becomes its own exposure entry.
                if (tempHolder.bookIds != null && tempHolder.bookIds.size() > 0) {
                    for (Integer id : tempHolder.bookIds) {
                        BiInfo info = new BiInfo(id, "", "44-2-4",
                                "show", "");
                        visibleBooks.put(info.key, info);
                    }
                }
            }
            // 可见item为footer换分类button
            else if (holder instanceof BookRankAdapter.FooterHolder) {
                // The footer's show event is logged on every pass while it is visible, without the
                // record check used for books.
                trackClassify("show");
            }
        }


        // 每个visibleBooks中的书籍有，exposedBooks中没有的进行曝光上报
        for (Map.Entry<String, BiInfo> entry : visibleBooks.entrySet()) {
            // Only books missing from the previous pass are reported, with itemTrace as their
            // trace.
            if (!exposedBooks.containsKey(entry.getKey())) {
                BiInfo info = entry.getValue();
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("bookId", "" + info.sid);
                paramsMap.put("channelId", "" + channelId);
                paramsMap.put("rankId", "" + rankId);
                if (currentLabel != null) {
                    paramsMap.put("labelId", "" + currentLabel.id);
                }
                paramsMap.put("type", "" + rankType);
                BiStoreEngine.getInstance().logEvent(info.eventId, info.action,
                        BiStoreEngine.getInstance().buildParamsWithArgs(info.sid, itemTrace, paramsMap));
            }
        }

        // The record becomes exactly the current screen, so books that scrolled away are dropped
        // from it.
        exposedBooks.clear();
        exposedBooks.putAll(visibleBooks);
    }

    @Override
    public void onBookClick(RankListBean2.RankBookItem subBook) {
        // bookId is unboxed into an int here, which a null id would not survive.
        int bookId = subBook.bookId;
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("bookId", "" + bookId);
        paramsMap.put("channelId", "" + channelId);
        paramsMap.put("rankId", "" + rankId);
        if (currentLabel != null) {
            paramsMap.put("labelId", "" + currentLabel.id);
        }
        paramsMap.put("type", "" + rankType);
        BiStoreEngine.getInstance().logEvent("44-2-4",
                "click",
                BiStoreEngine.getInstance().buildParamsWithArgs(bookId, itemTrace, paramsMap));
        // The trace passed to the next page is derived from itemTrace and the book id, matching
        // the click event.
        String trance = BiStoreEngine.getInstance().buildTrace(itemTrace, "44-2-4", "" + bookId);
        AppHelper.jumpToUrl(getActivity(), subBook.jumpUrl, "", trance);
    }

    @Override
    public void onItemScreeningClick(RankListBean2.RankBookItem item, View v) {
        if (rankType == 1) {
            // The popup is anchored to the tapped view in the list, not to the sticky bar.
            screeningPopup.showBelow(v);
            trackScreeningClick();
        } else {
            showScreening();
        }
    }

    @Override
    public void onClassifyClick() {
        // A label position of 0 opens the classify screen; other positions request the
        // second-level tabs for the current label.
        if (initialLabelPos == 0) {
            String trance = trackClassify("click");
            BookClassifyActivity.launch(getActivity(), "" + channelId, trance);
        } else {
            if (currentLabel != null)
                presenter.loadSecondPage(channelId, currentLabel.id, labelType);
        }
    }

    /**
     * 点击或者曝光上报统一逻辑
     */
    public String trackClassify(String action) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("channelId", "" + channelId);
        paramsMap.put("rankId", "" + rankId);
        if (currentLabel != null) {
            paramsMap.put("labelId", "" + currentLabel.id);
        }
        // Both known actions log the same event; only "click" returns a newly derived trace, and
        // any other action returns itemTrace without logging.
        if ("show".equals(action)) {
            BiStoreEngine.getInstance().logEvent("44-2-5", action,
                    BiStoreEngine.getInstance().buildParamsWithArgs(0,
                            itemTrace, paramsMap));
        } else if ("click".equals(action)) {
            BiStoreEngine.getInstance().logEvent("44-2-5", action,
                    BiStoreEngine.getInstance().buildParamsWithArgs(0,
                            itemTrace, paramsMap));
            return BiStoreEngine.getInstance().buildTrace(itemTrace, "44-2-5", "0");
        }
        return itemTrace;
    }

    @Override
    public void showNavData(ClassifyTabInfo tabInfo) {
        // Does nothing unless tab data, an activity and a current label are all present.
        if (tabInfo != null && getActivity() != null && currentLabel != null) {
            String forward = trackClassify("click");
            String channelName = listener.getClassifyName(tabIndex);
            // A labelType of 1 opens the second-level classify screen with a ClassifyBean; other
            // types open the tag screen with a ModuleTagBean, and both carry tabInfo.tabList.
            if (labelType == 1) {
                BookClassifyBean.ClassifyBean classifyBean = new BookClassifyBean.ClassifyBean();
                classifyBean.secondTabConfigs = tabInfo.tabList;
                ClassifyActivity.startSecondClassify(getActivity(), channelId, channelName,
                        tabInfo.tabId, tabInfo.name,
                        currentLabel.id, currentLabel.name,
                        classifyBean, forward);
            } else {
                BookClassifyBean.ModuleBean.ModuleTagBean tagBean = new BookClassifyBean.ModuleBean.ModuleTagBean();
                tagBean.secondTabConfigs = tabInfo.tabList;
                ClassifyActivity.startTagClassify(getActivity(), channelId, channelName,
                        tabInfo.tabId, tabInfo.name,
                        currentLabel.id, currentLabel.name,
                        tagBean, forward);
            }
        }
    }
}

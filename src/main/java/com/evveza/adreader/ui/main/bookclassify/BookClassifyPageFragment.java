/*
 * Shows one channel's classification page: a horizontal strip of navigation tabs above a
 * six-column grid that mixes a banner, section titles, theme cards and tag chips. Loads start from
 * onLazyLoad, pull-to-refresh or the two empty-state layouts, and all of them call
 * presenter.requestSecondClassify(channelId). Results come back through showSecondClassify or
 * loadError, which switch to the UI thread, rebuild the shared classifyItems list that the inner
 * adapter reads directly, and toggle the empty-state layouts. Tabs and grid stay in step both
 * ways: tapping a tab scrolls the grid to the first item with the same title, and scrolling the
 * grid selects the tab named by the first visible item's title. Exposure and click events go to
 * BiStoreEngine.
 */
package com.evveza.adreader.ui.main.bookclassify;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.popup.Displayable;
import com.evveza.adreader.ui.classify.ClassifyActivity;
import com.evveza.adreader.ui.main.ProgressDialogCallback;
import com.evveza.adreader.ui.main.bookclassify.adapter.BookClassifyNavigationAdapter;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.ui.main.bookclassify.holder.BannerViewHolder2;
import com.evveza.adreader.ui.main.bookclassify.holder.ClassifyItemData;
import com.evveza.adreader.ui.main.bookclassify.holder.ClassifyTagViewHolder2;
import com.evveza.adreader.ui.main.bookclassify.holder.ClassifyTitleViewHolder;
import com.evveza.adreader.ui.main.bookclassify.holder.ThemeViewHolder;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYHandler;
import com.evveza.common.base.BasePageFragment;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the contract's list view, so the presenter pushes loaded data into showSecondClassify
 * and failures into loadError.
 */
public class BookClassifyPageFragment extends BasePageFragment implements BookClassifyContract.BookListView {


    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BookClassifyContract.BookClassifyPresenter presenter;
    private ClassifyContentAdapter adapter;

    private RecyclerView navigationRecycler;
    private BookClassifyNavigationAdapter navigationAdapter;
    /**
     * Key for the channel id in the extras of navigation tab events; it is not one of the argument
     * keys that newInstance writes.
     */
    private final String channelKey = "channelId";
    /**
     * Stays -1 until onCreateView reads the arguments, and reportPageShow logs nothing while it is
     * -1. A bundle without the key yields 0, not -1.
     */
    public int channelId = -1;
    private String classifyTitle = "";
    /**
     * Filled in onCreateView by extending the argument trace with the page id and channelId, then
     * attached to the BI data of every theme and tag item.
     */
    private String trace;
    private ViewGroup noContentLayout;
    private ViewGroup noNetLayout;
    /**
     * Cached across view recreation so that onCreateView hands back the same tree, together with
     * its adapters and loaded items, instead of inflating again.
     */
    private View rootView;

    /**
     * Taken when a pull-to-refresh starts, so the refresh header can be kept on screen for at
     * least 1000 ms after it.
     */
    private long lastTime;
    /**
     * isSmooth and mToPosition hold the second phase of a long scrollToPosition, which the scroll
     * listener finishes once scrolling goes idle.
     */
    private boolean isSmooth;
    private int mToPosition;

    /**
     * True for 500 ms after a tab tap, so the grid's own scroll events do not move the tab
     * selection while the grid scrolls to the tapped section.
     */
    private boolean isItemClick = false;

    private ProgressDialogCallback progressDialogListener;

    /**
     * Flat backing list of the grid, where an item's index is its adapter position. It is cleared
     * in onCreateView and rebuilt in full by each showSecondClassify.
     */
    private final List<ClassifyItemData> classifyItems = new ArrayList<>();


    /**
     * Item view types, which are stored in ClassifyItemData.selectedIndex. They also decide span
     * sizes in the six-column grid: banner and title take a full row, a theme takes 3 spans (two
     * per row) and a tag takes 2 (three per row).
     */
    private final int VIEW_TYPE_BANNER = 0;
    private final int VIEW_TYPE_TITLE = 1;
    private final int VIEW_TYPE_THEME = 2;
    private final int VIEW_TYPE_TAG = 3;


    private Displayable stateListener;//Fragment 是否显示状态的接口

    /**
     * Theme cards take these colors in turn by index modulo 6, so the seventh theme reuses the
     * first color.
     */
    private final String[] bgColors = new String[]{"#BBC2CE", "#CEBFB5", "#C2AFBA", "#BAC8CA", "#B6AEC4", "#D5C0C0"};
    /**
     * Passed to each visible ClassifyTagViewHolder2 in refreshVisibleHolders. Only
     * clearExposedTags empties it, so its entries outlive scrolls and reloads.
     */
    private final HashMap exposedTags=new HashMap<String,Boolean>();
    /**
     * A public no-argument constructor is required because the framework recreates fragments by
     * reflection; data arrives through the arguments set by newInstance.
     */
    public BookClassifyPageFragment() {

    }
    /**
     * Retry from the no-network layout: hide the layout, show the progress dialog if a listener is
     * set, then request the channel again.
     */
    private void onNoNetRetryClick(View v){
        noNetLayout.setVisibility(View.GONE);
        if (progressDialogListener != null) {
            progressDialogListener.showProDialog();
        }
        presenter.requestSecondClassify(channelId);
    }
    /**
     * Runs 500 ms after the view is created, so tag holders shown by the first layout get an
     * exposure pass without waiting for a scroll.
     */
    private void onContentSettled(){
        refreshVisibleHolders();
    }
    /**
     * The keys "ChannelId", "ClassifyTitle" and "Trace" must match the ones onCreateView reads
     * back.
     */
    public static BookClassifyPageFragment newInstance(int channelId, String title, String trace) {
        BookClassifyPageFragment fragment = new BookClassifyPageFragment();
        Bundle args = new Bundle();
        args.putInt("ChannelId", channelId);
        args.putString("ClassifyTitle",title);
        args.putString("Trace",trace);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * isContentShowing asks this listener, and banner holders receive that check through their
     * fragment state listener.
     */
    public void setStateListener(Displayable stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void setPresenter(BookClassifyContract.BookClassifyPresenter bookClassifyPresenter) {
        presenter = bookClassifyPresenter;
    }

    public void setProgressDialogListener(ProgressDialogCallback progressDialogListener) {
        this.progressDialogListener = progressDialogListener;
    }

    /**
     * Called from setUserVisibleHint. If that comes before onCreateView has read the arguments,
     * channelId is still -1 and no show event is logged.
     */
    public void reportPageShow() {
        if (channelId != -1) {
            BiStoreEngine.getInstance().logEvent("43-1-1", "show", BiStoreEngine.getInstance().buildParams(channelId, "43", ""));
        }
    }

    /**
     * Walks the adapter positions from the first to the last visible one and hands exposedTags to
     * each tag holder found there. The cast holds because onCreateView installs a
     * GridLayoutManager.
     */
    public void refreshVisibleHolders(){
        if(recyclerView!=null&&recyclerView.getLayoutManager()!=null){
            GridLayoutManager layoutManager = (GridLayoutManager)recyclerView.getLayoutManager();
            //获取第一个可见view的位置
            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            //获取最后一个可见view的位置
            int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        // Positions without an attached holder return null, which fails the instanceof check and
        // is skipped. Any exception ends the whole pass, not only that position.
        for (int i = firstItemPosition; i <= lastItemPosition; i++) {
            try {
                BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                if(holder instanceof ClassifyTagViewHolder2){
                    ((ClassifyTagViewHolder2) holder).trackExposure(exposedTags);
                }

            }catch (Exception e){
                e.printStackTrace();
                break;
            }

        }

        }

    }
    /**
     * After this call, tag holders receive an empty map on the next refreshVisibleHolders pass.
     */
    public void clearExposedTags(){
        exposedTags.clear();
    }

    /**
     * Reads navigationAdapter, which initNavigation creates, so onCreateView must have run first.
     */
    public int getNavigationCount() {
        return navigationAdapter.getData().size();
    }

    /**
     * Drops the result when the fragment has no activity. Otherwise, on the UI thread, it ends
     * refresh and load-more and hides the dialog. With no items it swaps in the no-network layout
     * after 500 ms; with items already shown it keeps them and only shows a toast.
     */
    @Override
    public void loadError(int code, String errorMessage) {
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(()-> {
            finishRefreshDelayed();
            refreshLayout.finishLoadMore();
            if (progressDialogListener != null) {
                progressDialogListener.hideProDialog();
            }
            if (classifyItems.size() <= 0) {
                noNetLayout.postDelayed(() -> {
                    noContentLayout.setVisibility(View.GONE);
                    noNetLayout.setVisibility(View.VISIBLE);
                },500);
            } else {
                ToastUtil.showToastByResId(getActivity(), R.string.http_error, Toast.LENGTH_SHORT);
            }
        });
    }


    /**
     * On first creation: read the arguments, inflate, create the presenter, wire the refresh
     * header and the empty-state retries, then set up the tab strip and the grid.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // A View can have only one parent, so the cached root is detached from its old container
        // first; otherwise adding it to the new container would throw IllegalStateException.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getInt("ChannelId", 0);
            classifyTitle = bundle.getString("ClassifyTitle", "");
            trace = bundle.getString("Trace", "");
            trace = BiStoreEngine.getInstance().buildTrace(trace, "43-1-1", "" + channelId);
        }


        rootView = inflater.inflate(R.layout.module_fragment_book_classify_page, null);
        // Later requests go through the presenter field, which only setPresenter assigns, so the
        // presenter must be handed back through that method before any load.
        new BookClassifyPresenterImpl(this);
        navigationRecycler = rootView.findViewById(R.id.navigation_rv);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.book_classify_page_refreshLayout);
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(getActivity()));
        // Automatic load-more is off, so pull-to-refresh is the only gesture on this layout that
        // starts a request.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            lastTime = SystemClock.currentThreadTimeMillis();
            presenter.requestSecondClassify(channelId);
        });
        noContentLayout = (ViewGroup) rootView.findViewById(R.id.view_no_content_layout);
        // A tap on the no-content layout retries in the same way as onNoNetRetryClick.
        noContentLayout.setOnClickListener(v -> {
            noContentLayout.setVisibility(View.GONE);
            if (progressDialogListener != null) {
                progressDialogListener.showProDialog();
            }
            presenter.requestSecondClassify(channelId);
        });
        noNetLayout = (ViewGroup) rootView.findViewById(R.id.view_no_net_layout);
        noNetLayout.setOnClickListener(this::onNoNetRetryClick);
        initNavigation();

        // A fresh grid starts empty until showSecondClassify fills the list and notifies the
        // adapter.
        classifyItems.clear();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.book_classify_page_item_recyclerview);
        recyclerView.setHasFixedSize(true);
        // Six spans is the least common multiple the span lookup needs for full rows (6), halves
        // (3) and thirds (2).
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 6, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Disabling change animations stops the default cross-fade when items are rebound after
        // notifyDataSetChanged.
        if (recyclerView.getItemAnimator() != null) {
            ((androidx.recyclerview.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Second phase of a far scroll: smoothScrollToPosition has brought the target on
                // screen, so a second call now finds it between first and last and aligns its top.
                if (isSmooth && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isSmooth = false;
                    scrollToPosition(recyclerView, mToPosition);
                }
                // Each time scrolling settles, tag holders now on screen get an exposure pass.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    refreshVisibleHolders();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isItemClick) {
                    return;
                }
                // Banner, section title, theme and tag items all carry their section name as
                // title, so landing anywhere in a section selects the tab with that name. The
                // banner's empty title is ignored by selectNavigationLabel.
                int firstPosition = gridLayoutManager.findFirstVisibleItemPosition();
                if (firstPosition < 0 || firstPosition >= classifyItems.size()) {
                    return;
                }
                String title = classifyItems.get(firstPosition).title;
                selectNavigationLabel(title);
            }
        });
        // The adapter reads classifyItems in place, so any change to the list needs a notify
        // before the grid shows it.
        adapter = new ClassifyContentAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.postDelayed(this::onContentSettled,500);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Loads only while nothing is shown, so a reload happens only when the list is still empty.
     * The empty-state layouts are hidden, and the dialog shown, only when a progress listener
     * exists; the request is sent either way.
     */
    @Override
    protected void onLazyLoad() {
        if (classifyItems.size() <= 0) {
            if (progressDialogListener != null) {
                if (noNetLayout != null) {
                    noNetLayout.setVisibility(View.GONE);
                }
                if (noContentLayout != null) {
                    noContentLayout.setVisibility(View.GONE);
                }
                progressDialogListener.showProDialog();
            }
            presenter.requestSecondClassify(channelId);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            reportPageShow();
        }
    }


    /**
     * Builds the grid content from one response: an optional banner row, then the theme section,
     * then one title and tag run per module. Results are dropped if the fragment has no activity
     * or is not attached, and all view work is done on the UI thread.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showSecondClassify(BookClassifyBean.SecondClassifyBean classifyBean, List<BookClassifyBean.ModuleBean> tagBean, BookClassifyBean.AdsBean adsBean, List<BookClassifyBean.NavBean> navBeanList) {
        if (getActivity() == null) {
            return;
        }
        if (!isAttached) {
            return;
        }
        YYHandler.getInstance().runOnUi(()->{
            if (progressDialogListener != null) {
                progressDialogListener.hideProDialog();
            }

            if (refreshLayout != null) {
                // Keeps the refresh header up for at least 1000 ms. Example: a reply 300 ms after
                // the pull calls finishRefresh(700); a reply after 1500 ms finishes at once.
                long refreshTime = SystemClock.currentThreadTimeMillis() - lastTime;
                if (refreshTime > 1000) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishRefresh((int) (1000 - refreshTime));
                }

            }

            // The tab strip is used only with more than two tabs. The first tab starts selected,
            // the parent's indicator gets a 20 dp bottom margin, and the strip appears 500 ms
            // later, matching the delayed grid update.
            if(navBeanList!=null&&navBeanList.size()>2){
                Fragment parentFragment = getParentFragment();
                if(parentFragment instanceof BookClassifyFragment)
                    ((BookClassifyFragment)parentFragment).setIndicatorBottomMargin(Util.Size.dp2px(20f));
                navBeanList.get(0).selected = true;

                navigationRecycler.postDelayed(this::showContentRecycler,500);
                navigationAdapter.setList(navBeanList);
                // Posting waits for the new tab list to be laid out, so the visible positions used
                // for exposure reflect it.
                navigationRecycler.post(this::onNavLaidOut);

            }else {
                navigationRecycler.setVisibility(View.GONE);
                Fragment parentFragment = getParentFragment();
                if(parentFragment instanceof BookClassifyFragment)
                    ((BookClassifyFragment)parentFragment).setIndicatorBottomMargin(0);
            }
            // The order in which items are added here is banner, theme section, tag modules. That
            // order fixes the adapter positions that findNavigationIndex returns.
            classifyItems.clear();
            //banner
            if (adsBean != null) {
                List<BookClassifyBean.AdsBean.AdBannerBean> adBannerBeans = adsBean.banList;
                if (adBannerBeans != null && adBannerBeans.size() > 0) {
                    ClassifyItemData classifyItemData;
                    classifyItemData = new ClassifyItemData();
                    classifyItemData.position = channelId;
                    classifyItemData.needsAdapterReset = true;
                    classifyItemData.selectedIndex = VIEW_TYPE_BANNER;
                    classifyItemData.title = "";
                    classifyItemData.bannerBooks = adsBean.banList;
                    classifyItems.add(classifyItemData);
                }

            }


            //二级分类
            if (classifyBean != null) {
                List<BookClassifyBean.ClassifyBean> classifyList = classifyBean.classifyList;
                if (classifyList != null && classifyList.size() > 0) {
                    int size = 0;

                    ClassifyItemData classifyItemData;
                    // A title row is added only when the section has a name, but every theme item
                    // still carries that name as title for tab matching.
                    if (!TextUtils.isEmpty(classifyBean.name)) {
                        classifyItemData = new ClassifyItemData();
                        classifyItemData.needsAdapterReset = true;
                        classifyItemData.selectedIndex = VIEW_TYPE_TITLE;
                        classifyItemData.title = classifyBean.name;
                        classifyItems.add(classifyItemData);
                    }

                    for (BookClassifyBean.ClassifyBean classifyBeanItem : classifyBean.classifyList) {
                        classifyItemData = new ClassifyItemData();
                        classifyItemData.position = channelId;
                        classifyItemData.needsAdapterReset = true;
                        classifyItemData.selectedIndex = VIEW_TYPE_THEME;
                        classifyItemData.title = classifyBean.name;
                        classifyItemData.moduleType = classifyBean.id;
                        classifyItemData.moduleName = classifyBean.name;
                        classifyItemData.classifyBean = classifyBeanItem;
                        // size counts themes in order, so themes 0 to 5 take colors 0 to 5 and
                        // theme 6 wraps back to color 0.
                        classifyItemData.bgColor = bgColors[size++ % 6];
                        classifyItemData.addBiData("43-1-5", classifyBeanItem.id, trace, new HashMap<>());
                        classifyItems.add(classifyItemData);
                    }
                }
            }


            //标签分类

            if (tagBean != null) {
                ClassifyItemData classifyTagItemData;
                List<BookClassifyBean.ModuleBean.ModuleTagBean> moduleTagInfo;

                // A module whose tagList is null is skipped entirely, title row included.
                for (BookClassifyBean.ModuleBean moduleBeanItem : tagBean) {
                    moduleTagInfo = moduleBeanItem.tagList;
                    if (moduleTagInfo == null) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(moduleBeanItem.moduleName)) {
                        classifyTagItemData = new ClassifyItemData();
                        classifyTagItemData.needsAdapterReset = true;
                        classifyTagItemData.selectedIndex = VIEW_TYPE_TITLE;
                        classifyTagItemData.title = moduleBeanItem.moduleName;
                        classifyItems.add(classifyTagItemData);
                    }


                    for (BookClassifyBean.ModuleBean.ModuleTagBean moduleTagBeanInfo : moduleTagInfo) {
                        classifyTagItemData = new ClassifyItemData();
                        classifyTagItemData.position = channelId;
                        classifyTagItemData.needsAdapterReset = true;
                        classifyTagItemData.selectedIndex = VIEW_TYPE_TAG;
                        classifyTagItemData.title = moduleBeanItem.moduleName;
                        classifyTagItemData.moduleType = moduleBeanItem.moduleId;
                        classifyTagItemData.moduleName = moduleBeanItem.moduleName;
                        classifyTagItemData.tagBean = moduleTagBeanInfo;
                        // Each tag's BI extras carry its module id, module name and tag style.
                        HashMap<String,String> extMap=new HashMap<>();
                        extMap.put("mId",String.valueOf(classifyTagItemData.moduleType));
                        extMap.put("mName",classifyTagItemData.title);
                        extMap.put("style",String.valueOf(classifyTagItemData.tagBean.style));
                        classifyTagItemData.addBiData("43-1-6", moduleTagBeanInfo.id, trace, extMap);
                        classifyItems.add(classifyTagItemData);
                    }
                }

            }


            //显示列表
            if (classifyItems.size() <= 0) {
                noContentLayout.postDelayed(() -> {
                    noContentLayout.setVisibility(View.VISIBLE);
                    noNetLayout.setVisibility(View.GONE);
                }, 500);
            } else {
                noContentLayout.postDelayed(() -> {
                    noContentLayout.setVisibility(View.GONE);
                    noNetLayout.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }, 500);
            }

           });


    }
    /**
     * Makes the navigation tab strip visible; it is posted from showSecondClassify.
     */
    private void showContentRecycler(){
        navigationRecycler.setVisibility(View.VISIBLE);
    }
    /**
     * Logs show events for the tabs visible once the new tab list is laid out.
     */
    private void onNavLaidOut(){
        reportVisibleExposure();

    }

    /**
     * Horizontal tab strip; taps are passed to onNavigationItemClick.
     */
    private void initNavigation(){
        navigationRecycler.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        navigationAdapter = new BookClassifyNavigationAdapter();
        navigationRecycler.setAdapter(navigationAdapter);
        navigationAdapter.setOnItemClickListener((adapter, view, position) -> onNavigationItemClick(adapter,view,position));
    }
    /**
     * Runs 500 ms after a tab tap to let the grid drive the tab selection again.
     */
    private void clearNavScrolling(){
        isItemClick = false;
    }
    /**
     * When the grid cannot scroll further down, the target row may not reach the top, so the item
     * at index is flagged as highlighted and the grid redrawn. Otherwise any highlight flags are
     * cleared without a redraw.
     */
    private void updateSelectedItem(int index){
        if(!recyclerView.canScrollVertically(1)){
            for(int i  = 0;i<classifyItems.size();i++){
                classifyItems.get(i).highlighted=(index == i);
            }
            adapter.notifyDataSetChanged();
        }else{
            for(int i = 0;i<classifyItems.size();i++){
                if(classifyItems.get(i).highlighted)
                    classifyItems.get(i).highlighted = false;
            }
        }
    }
    /**
     * A tap on the already selected tab does nothing. Otherwise only the tapped tab is selected,
     * grid-driven syncing pauses, the grid scrolls to the first item titled with the tab name, the
     * bottom-of-list highlight is settled 500 ms later, and a click event is logged.
     */
    private void onNavigationItemClick(BaseQuickAdapter adapterInternal, View view, int position){
        if (navigationAdapter.getData().get(position).selected) {
            return;
        }
        List<BookClassifyBean.NavBean> datas = navigationAdapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).selected = position == i;
        }
        navigationAdapter.notifyDataSetChanged();
        //滚动期间暂停根据内容列表同步导航选中状态
        isItemClick = true;
        navigationRecycler.postDelayed(()-> clearNavScrolling(),500);
        int finalIndex = findNavigationIndex(navigationAdapter.getData().get(position).tabName);
        scrollNavigationTo(recyclerView, finalIndex);
        recyclerView.postDelayed(()-> updateSelectedItem(finalIndex),500);
        reportItemEvent(datas.get(position), true);
        }

    /**
     * Collapses the parent's app bar before scrolling, so the target item is measured against the
     * enlarged grid. An index of -1 becomes 0.
     */
    private void scrollNavigationTo(RecyclerView recyclerView, int finalIndex) {
        Fragment parentFragment = getParentFragment();
        if(parentFragment instanceof BookClassifyFragment){
            ((BookClassifyFragment) parentFragment).setAppBarExpanded(false);
        }
        if(finalIndex==-1){
            finalIndex = (finalIndex + 1);
        }
        scrollToPosition(recyclerView, finalIndex);
    }
    /**
     * Sets each tab's selected flag by name equality. Reaching a matching tab that is already
     * selected stops the loop with no redraw. Example: tabs A, B, C with B selected and label B
     * gives A false, then stop; label C gives A false, B false, C true, then a redraw; an unknown
     * label clears all tabs.
     */
    private void selectNavigationLabel(String selectedLabel){
        if(TextUtils.isEmpty(selectedLabel))
            return;
        List<BookClassifyBean.NavBean> navs = navigationAdapter.getData();
        boolean multiSelected =false;
        for(int i = 0;i<navs.size();i++){
            BookClassifyBean.NavBean nav = navs.get(i);
            if(TextUtils.equals(selectedLabel,nav.tabName)&&nav.selected){
                multiSelected = true;
                break;
            }
            navs.get(i).selected = TextUtils.equals(selectedLabel,navs.get(i).tabName);
        }
        if(!multiSelected){
            navigationAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Returns the first adapter position whose title equals the label. Both an empty label and no
     * match give 0, the top of the grid.
     */
    private int findNavigationIndex(String label){
        if(TextUtils.isEmpty(label))
            return 0;
        for(int i = 0;i<classifyItems.size();i++){
            if(TextUtils.equals(label,classifyItems.get(i).title)){
                return i;
            }
        }
        return 0;
    }

    /**
     * Logs a show event for each tab from the first visible position up to, but not including, the
     * last visible one. The cast holds because initNavigation installs a LinearLayoutManager.
     */
    private void reportVisibleExposure(){
        LinearLayoutManager  layoutManager = (LinearLayoutManager) navigationRecycler.getLayoutManager();
        int firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();
        for(int i = firstVisibleItemPos;i<lastVisibleItemPos;i++){

            reportItemEvent(navigationAdapter.getData().get(i),false);
        }
    }

    /**
     * Tabs are reported by navId together with the current channelId; clicked chooses between a
     * "click" and a "show" event.
     */
    private void reportItemEvent(BookClassifyBean.NavBean classifyBean,boolean clicked){
        HashMap<String, String> map = new HashMap<>();
        map.put(channelKey, String.valueOf(channelId));
        Map<String, Object> extras = BiStoreEngine.getInstance().buildParamsWithArgs(classifyBean.navId, "43", map);
        BiStoreEngine.getInstance().logEvent("43-1-7", clicked?"click":"show", extras);
    }

    //取消刷新
    private void finishRefreshDelayed(){
        // Same at-least-1000 ms rule for the refresh header as in showSecondClassify, used here on
        // the error path.
        if(refreshLayout==null)
            return;
        long time = SystemClock.currentThreadTimeMillis();
        long  refreshTime = time - lastTime;
        if(refreshTime>1000){
            refreshLayout.finishRefresh();
        }else{
            long delta = 1000-refreshTime;
            refreshLayout.finishRefresh((int)delta);
        }
    }
    /**
     * Inner class, so it reads the fragment's classifyItems, stateListener, channelId and
     * classifyTitle directly. The view type of each item is its selectedIndex.
     */
    public class ClassifyContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        /**
         * True only when this fragment is not hidden and a stateListener is set and reports the
         * page as shown.
         */
        private boolean isContentShowing() {
            return !isHidden() && (stateListener != null && stateListener.isShow());
        }

        @Override
        public int getItemCount() {
            return classifyItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A position past the list gives -1, which the span lookup treats as a full row.
            if (position < classifyItems.size()) {
                return classifyItems.get(position).selectedIndex;
            }
            return -1;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                // Example rows: two themes (3 + 3 spans), three tags (2 + 2 + 2), or one banner or
                // title alone.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int itemViewType = getItemViewType(position);
                        return (itemViewType == VIEW_TYPE_BANNER || itemViewType==VIEW_TYPE_TITLE) ? 6 : (itemViewType == VIEW_TYPE_THEME ? 3 : (itemViewType == VIEW_TYPE_TAG ? 2 : 6));
                    }
                });
            }
        }


        /**
         * The click callback reads the holder's current viewRenderObject instead of the bound
         * position, so a recycled holder resolves to the item it now shows.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            ((BaseViewHolder) holder).renderView(classifyItems.get(position), new BaseViewHolder.ViewHolderListener() {
                @Override
                public void onClickListener(Object data, String bi, Object... objects) {
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    ClassifyItemData classifyItemData = (ClassifyItemData) ((BaseViewHolder) holder).viewRenderObject;
                    // For a banner, data is the tapped banner entry; its jump URL and display name
                    // are opened along with the BI string.
                    if (holder instanceof BannerViewHolder2) {
                        BookClassifyBean.AdsBean.AdBannerBean adBannerBean = (BookClassifyBean.AdsBean.AdBannerBean) data;
                        if (getActivity() != null) {
                            AppHelper.openJumpUrl(getActivity(), adBannerBean.jumpUrl, adBannerBean.displayName, bi);
                        }
                    } else if (holder instanceof ThemeViewHolder) {
                        if (classifyItemData.classifyBean != null) {
                            ClassifyActivity.startSecondClassify(activity, channelId, classifyTitle, classifyItemData.moduleType, classifyItemData.moduleName, classifyItemData.classifyBean.id, classifyItemData.classifyBean.name, classifyItemData.classifyBean, bi);
                        }
                    }else if(holder instanceof ClassifyTagViewHolder2){
                        if(classifyItemData.tagBean!=null){
                            ClassifyActivity.startTagClassify(activity,
                                    channelId,
                                    classifyTitle,
                                    classifyItemData.moduleType,
                                    classifyItemData.moduleName,
                                    classifyItemData.tagBean.id,
                                    classifyItemData.tagBean.name,
                                    classifyItemData.tagBean,
                                    bi);
                        }
                    }
                }

                @Override
                public void onLongClick(Object data, String bi, Object... objects) {

                }

                @Override
                public void onReadBtnClickListener(Object data, String bi, Object... objects) {

                }
            });
        }


        /**
         * Each view type maps to one holder class. Only the banner holder gets the visibility
         * check that isContentShowing provides.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaseViewHolder baseViewHolder = null;
            FragmentActivity activity = getActivity();
            LayoutInflater inflater = LayoutInflater.from(activity);
            switch (viewType) {
                case VIEW_TYPE_BANNER:
                    baseViewHolder = new BannerViewHolder2(inflater.inflate(R.layout.module_view_holder_classify_banner, parent, false), activity);
                    ((BannerViewHolder2) baseViewHolder).setFragmentStateListener(() -> {
                        return  isContentShowing();
                    });
                    break;

                //跳转==分站二级分类
                case VIEW_TYPE_THEME:
                    baseViewHolder = new ThemeViewHolder(inflater.inflate(R.layout.module_view_holder_classify_content_theme, parent, false), activity);
                    break;
                case VIEW_TYPE_TITLE:
                    baseViewHolder = new ClassifyTitleViewHolder(inflater.inflate(R.layout.module_view_holder_classify_title, parent, false), activity);
                    break;
                case VIEW_TYPE_TAG:
                    baseViewHolder = new ClassifyTagViewHolder2(inflater.inflate(R.layout.module_view_holder_classify_content_tag, parent, false),activity);
                    break;
            }
            return baseViewHolder;
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);

        }


        /**
         * Forwards recycling to the holder's own viewRecycled.
         */
        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            ((BaseViewHolder) holder).viewRecycled();
        }

    }

    /**
     * Example: with positions 4 to 12 attached, n = 2 scrolls there directly; n = 8 scrolls by the
     * top of child 4 so item 8 reaches the top; n = 20 first brings it on screen and sets
     * isSmooth, so the idle callback repeats the call and it ends in the middle case.
     */
    private void scrollToPosition(RecyclerView recyclerView, int n) {
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (n < firstItem) {
            //如果跳转位置firstItem 之前(滑出屏幕的部分)，直接跳转
            recyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            //跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕），smoothScrollBy来滚动到指定位置

            int movePosition = n - firstItem;
            // Guards getChildAt, which returns null for an index outside the attached children.
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            //如果要跳转的位置在lastItem 之后，则先调用smoothScrollToPosition 将要跳转的位置滚动到可见位置
            //再通过onScrollStateChanged 控制再次调用smoothScrollBy，滚动到指定位置
            recyclerView.smoothScrollToPosition(n);
            // Saved for onScrollStateChanged, which repeats the scroll once this smooth scroll
            // goes idle.
            mToPosition = n;
            isSmooth = true;
        }

    }
}

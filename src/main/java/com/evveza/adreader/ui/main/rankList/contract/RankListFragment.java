/*
 * Shows ranking lists as swipeable tabs, each backed by a BookRankItemFragment, under a
 * MagicIndicator title bar bound to a NoScrollViewPager. onViewCreated reads the factory
 * arguments, builds the pager adapter and page listener, then asks the presenter for data. The
 * presenter answers through showRankListData or showError, which move to the UI thread through
 * YYHandler. The tabs and rankFragments lists are filled in parallel, one entry per position, and
 * selectedIndex points into both. Loading, no-net and no-content views stay up at least 500 ms
 * using loadDurationMillis. Page, tab-title and floating-icon exposure are logged through
 * BiStoreEngine.
 */
package com.evveza.adreader.ui.main.rankList.contract;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.MainPageListener;
import com.evveza.adreader.ui.main.rankList.model.RankListBean2;
import com.evveza.adreader.ui.main.rankList.model.RankNavBean;
import com.evveza.adreader.ui.main.rankList.item.BookRankItemFragment;
import com.evveza.adreader.ui.main.rankList.widget.ChannelTabTextView;
import com.evveza.adreader.util.ActivityGuard;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.util.config.BookshelfState;
import com.evveza.adreader.view.NoScrollViewPager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.indicator.MagicIndicatorBinder;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.util.Util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class RankListFragment extends YYBasePageFragment implements RankListContract.RankListView, View.OnClickListener {
    /**
     * These four values come from the newInstance arguments and are passed unchanged to
     * presenter.requestRankList on every request and retry.
     */
    private int navId;
    private int navType;
    private int classifyId;
    private int rankId;
    private ConstraintLayout titleRoot;
    private ViewGroup floatingIconGroup;
    private YYImageView floatingIcon;
    /**
     * Set the first time refreshFloatingIcon loads the image and shows the group, so later
     * refreshes only report a show.
     */
    private boolean floatingIconShown;
    /**
     * Set by the close button; once true, refreshFloatingIcon returns early and the icon group
     * stays hidden for this instance.
     */
    private boolean floatingCloseClicked;
    private ImageView backButton;
    /**
     * Base trace for every buildTrace call here; onViewCreated prefixes it with a non-empty source
     * and setPageTrace replaces it.
     */
    private String pageTrace = "30-2-9";
    private YYImageView searchButton;
    private boolean isSecondFragment;    /* 判断当前是否为第二频道 */
    private MagicIndicator magicIndicator;
    private NoScrollViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private FrameLayout topLayout;
    private ImageView loadingImg;
    private View noNetView;
    private View noContentView;
    private RankListContract.RankListPresenter presenter;
    private MainPageListener rankListener;
    private CommonNavigatorAdapter navigatorAdapter = null;
    /**
     * Position i here and in tabs describe the same tab; presenter.createFragments fills this
     * list, and onViewCreated clears it so a recreated view starts empty.
     */
    private final List<BookRankItemFragment> rankFragments = new ArrayList<>();
    private final List<RankNavBean> tabs = new ArrayList<>();
    /**
     * Kept in step with the pager by onPageSelected, selectTab and onRankListLoaded; every get on
     * rankFragments with it assumes the list is non-empty.
     */
    public int selectedIndex = 0;
    /**
     * Stays -1 until the first successful load stores the classify id, so the page-show event and
     * the full tab-exposure pass run once per instance.
     */
    private int reportedChannelId = -1;
    /**
     * Mirrors the last setScrollable call; when false, tab-title and search clicks call
     * scrollCurrentTabToTop instead of switching tabs or opening search.
     */
    private boolean pagerScrollable = true;
    /**
     * Compared with each tab name when exposure is logged, to fill the isSelected flag.
     */
    private String selectedTabTitle;
    public static boolean sFirstLoad = false;

    private boolean supportBack = false;
    /**
     * Filled by getTitleView so the exposure passes can find the tab bean behind each title view
     * on screen.
     */
    private Map<ChannelTabTextView, RankNavBean> titleViewTabs = new HashMap<>();
    /**
     * Reused scratch rectangle for getLocalVisibleRect, so the exposure loops allocate none.
     */
    private Rect visibleRect = new Rect();

    /**
     * showLoading(true) stores the start time; showLoading(false) stores the elapsed time in
     * loadDurationMillis, which the WhenLoaded methods read to hold views until 500 ms have
     * passed.
     */
    private long loadStartMillis;
    long loadDurationMillis;


    /**
     * Runs once, after the first load; the 500 ms delay lets the navigator built just before lay
     * out its title views before their visibility is read.
     */
    private void scheduleVisibleTabReport() {
        magicIndicator.postDelayed(() -> reportVisibleTabs(), 500);
    }

    /**
     * 点击事件
     */
    private void initClickListeners() {
        // All four targets, and the back button below, share the id switch in onClick.
        searchButton.setOnClickListener(this);
        noContentView.setOnClickListener(this);
        noNetView.setOnClickListener(this);
        titleRoot.setOnClickListener(this);
        // The back button is shown and wired only when the supportBack argument is true.
        if (supportBack) {
            backButton.setImageResource(R.drawable.vector_back_white);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(this);
        }
    }

    /**
     * 刷新浮窗广告素材
     */
    private void refreshFloatingIcon() {
        // Called from onResume and onHiddenChanged. It does nothing while hidden, before an
        // activity is present, or while no rank-tab material is in BookshelfState.
        if (isHidden() || BookshelfState.getInstance().splashState == null
                || BookshelfState.getInstance().splashState.rankTab == null || getActivity() == null) {
            return;
        }

        if (floatingCloseClicked) {
            return;
        }

        if (isSecondFragment) {
            return;
        }

        // Reported on every refresh that gets this far; the image load and visibility change below
        // happen only once.
        floatingIcon.reportShow();

        if (!floatingIconShown) {
            ImageLoader.load(getActivity(), BookshelfState.getInstance().splashState.rankTab.imageUrl, floatingIcon);
            floatingIconGroup.setVisibility(View.VISIBLE);
            floatingIconShown = true;
        }
    }

    /**
     * Example: a load that took 120 ms posts showPagerOnUi after 380 ms; one that took 700 ms
     * shows the pager at once.
     */
    private void showPagerWhenLoaded() {
        //避免刚显示就关闭
        if (loadDurationMillis > 500) {
            showPager();
        } else {
            noNetView.postDelayed(() -> showPagerOnUi(), 500 - loadDurationMillis);
        }
    }

    /**
     * A tabSelectedIndex of -1 keeps the current selection and moves only data loading. Data is
     * then loaded for the neighbours, clamped to the list. With three fragments and index 2, next
     * clamps from 3 to 2 and prev is 1. With one fragment all three point at 0. Callers check that
     * rankFragments is not empty first.
     */
    private void selectTab(boolean isRefreshCurrentIndex, int tabSelectedIndex) {
        if (tabSelectedIndex != -1) {
            selectedIndex = tabSelectedIndex;
            if (viewPager != null) {
                viewPager.setCurrentItem(selectedIndex);
            }
        }

        int next = selectedIndex + 1;
        int prev = selectedIndex - 1;
        if (next > rankFragments.size() - 1) {
            next = rankFragments.size() - 1;
        }
        if (prev < 0) {
            prev = 0;
        }
        if (isRefreshCurrentIndex) {
            rankFragments.get(selectedIndex).loadData();
        }
        rankFragments.get(next).loadData();
        rankFragments.get(prev).loadData();
    }

    /**
     * Same 500 ms rule as showPagerWhenLoaded, ending on the no-content view.
     */
    private void showNoContentWhenLoaded() {
        //避免刚显示就关闭
        if (loadDurationMillis > 500) {
            showNoContent();
        } else {
            noNetView.postDelayed(() -> showNoContentOnUi(), 500 - loadDurationMillis);
        }
    }

    /**
     * With one to five tabs the navigator uses adjust mode, so titles share the bar width; with
     * more, the bar scrolls. The adapter reads the tabs field, not tabData, so its count follows
     * that list.
     */
    private void initNavigator(List<RankNavBean> tabData) {
        if (getActivity() == null) {
            return;
        }
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        if (tabData != null && tabData.size() != 0) {
            commonNavigator.setAdjustMode(tabData.size() <= 5);
        }
        commonNavigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator reads LinePagerIndicator's private mLineRect and mPaint by
                // reflection and gives the paint a LinearGradient across the line rect before
                // drawing. If either field cannot be read, the stack trace is printed and the
                // plain drawing path is used. The final super.onDraw runs on every path.
                LinePagerIndicator indicator = new LinePagerIndicator(context) {
                    @SuppressLint("DrawAllocation")
                    @Override
                    protected void onDraw(Canvas canvas) {
                        try {
                            Field G = LinePagerIndicator.class.getDeclaredField("mLineRect");
                            G.setAccessible(true);

                            Field D = LinePagerIndicator.class.getDeclaredField("mPaint");
                            D.setAccessible(true);

                            RectF rectF = (RectF) G.get(this);
                            Paint paint = (Paint) D.get(this);
                            if (rectF != null && paint != null) {
                                paint.setShader(new LinearGradient(rectF.left, rectF.top, rectF.right, rectF.bottom,
                                        new int[]{Color.parseColor("#ffffffff"), Color.parseColor("#ffffffff")}, null, Shader.TileMode.CLAMP));
                                canvas.drawRoundRect(rectF, getRoundRadius(), getRoundRadius(), paint);
                            } else {
                                super.onDraw(canvas);
                            }
                        } catch (NoSuchFieldException | IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        super.onDraw(canvas);
                    }
                };
                indicator.setMode(2);
                // Line size and corner radius are converted from dp, while the y offset of 9 is
                // passed as raw pixels.
                indicator.setLineWidth(AppHelper.dpToPxInt(20));
                indicator.setLineHeight(AppHelper.dpToPxInt(3));
                indicator.setRoundRadius(AppHelper.dpToPxInt(2));
                indicator.setYOffset(9);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ChannelTabTextView banner = new ChannelTabTextView(context, 0.9f);
                banner.setNormalColor(getResources().getColor(R.color.color_FDEFEE));
                banner.setSelectedColor(getResources().getColor(R.color.color_white));
                banner.setTextSize(16);
                banner.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                banner.setText(tabs.get(index).name);
                banner.setGravity(Gravity.CENTER);
                // Tapping the already selected tab refreshes it. Tapping another tab records its
                // rank name and moves the pager, and onPageSelected then loads data. While paging
                // is off, any tap only scrolls the current tab.
                banner.setOnClickListener(v -> {
                    if (pagerScrollable) {
                        if (index == selectedIndex) { //刷新
                            refreshCurrentTab();
                        } else {
                            if (rankFragments.size() != 0) {
                                selectedTabTitle = rankFragments.get(index).rankName;
                            }
                            viewPager.setCurrentItem(index);
                        }
                    } else {
                        scrollCurrentTabToTop();
                    }
                });
                // Registers the view for both exposure passes.
                titleViewTabs.put(banner,tabs.get(index));
                return banner;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow the pager's scroll and selection events.
        MagicIndicatorBinder.bind(magicIndicator, viewPager);
    }

    /**
     * The listener reads tabs and rankFragments each time, so notifyDataSetChanged is enough after
     * either list changes.
     */
    private void initPagerAdapter() {
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), new TabPageListener() {
            @Override
            public String getTabTitle(int position) {
                return tabs.get(position).name;
            }

            @Override
            public Fragment getTabFragment(int position) {
                return rankFragments.get(position);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }
        });
    }

    /**
     * Each selection records the index and title, loads the selected tab and its neighbours, then
     * schedules an exposure check for title views that scrolled into view.
     */
    private void initPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int scrollState = 0;

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                selectedIndex = i;

                if (rankFragments.size() == 0) {
                    return;
                }
                selectedTabTitle = rankFragments.get(i).rankName;

                selectTab(true, -1);

                scheduleTabExposureChanges();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                scrollState = i;
            }
        });
    }

    private void scheduleTabExposureChanges() {
        magicIndicator.postDelayed(() -> reportTabExposureChanges(), 500);
    }

    /**
     * Logs only transitions. A tab whose visibility matches its stored flag is skipped. A tab that
     * turns hidden just clears its flag, and one that turns visible is logged once. Example: flag
     * false, now visible, gives one event and sets the flag true.
     */
    private void reportTabExposureChanges() {
        Set<ChannelTabTextView> tabsTextView = titleViewTabs.keySet();
        for (ChannelTabTextView tabView : tabsTextView) {
            RankNavBean tab = titleViewTabs.get(tabView);

            boolean visible = tabView.getLocalVisibleRect(visibleRect);
            //状态不同，说明有曝光状态切换
            if (visible == tab.visible) {
                continue;
            }
            tab.visible = visible;
            //曝光状态转为可见,需要上报
            if (visible && selectedTabTitle != null) {
                String tabTitle = tab.name;
                int itemId = tab.id;
                String trace = BiStoreEngine.getInstance().buildTrace("", pageTrace, presenter.getClassifyId() + "");
                reportRankShow(itemId, selectedTabTitle.equals(tabTitle), trace);
            }

        }
    }

    private void hideLoading() {
        loadingImg.setVisibility(View.GONE);
    }

    /**
     * Opens the rank-tab jumpUrl from BookshelfState, with the trace built by the icon.
     */
    private void onFloatingIconClick(View view) {
        if (getActivity() == null) {
            return;
        }

        //没有加载到素材，点击无结果
        if (BookshelfState.getInstance().splashState == null || BookshelfState.getInstance().splashState.rankTab == null) {
            return;
        }

        String traceParam = floatingIcon.buildClickUrl();

        AppHelper.jumpToUrl(getActivity(), BookshelfState.getInstance().splashState.rankTab.jumpUrl, "", traceParam);

    }

    /**
     * Marks the icon closed before hiding it, so the next refreshFloatingIcon does not bring it
     * back.
     */
    private void onFloatingCloseClick(YYImageView v, View view) {
        floatingCloseClicked = true;
        v.buildClickUrl();
        floatingIconGroup.setVisibility(View.GONE);
    }

    /**
     * showLoading(false) goes first so loadDurationMillis is current when showNoNetWhenLoaded
     * reads it.
     */
    private void onLoadFailed() {
        showLoading(false);
        showNoNetWhenLoaded();
    }

    /**
     * The order matters here. showLoading(false) updates the duration before showPagerWhenLoaded
     * uses it. tabs and rankFragments are filled before the navigator is built and the adapter is
     * attached.
     */
    private void onRankListLoaded(RankListBean2 data) {

        updateTitleHeight();
        showLoading(false);

        List<RankNavBean> rankLists = presenter.loadRankList(data);
        presenter.collectLabels(data);
        // A null list goes to showError, which posts onLoadFailed and shows the no-net view.
        if (rankLists == null) {
            showError(0, "");
            return;
        }
        tabs.clear();
        tabs.addAll(rankLists);

        pagerAdapter.notifyDataSetChanged();

        String trace = BiStoreEngine.getInstance().buildTrace("", pageTrace, presenter.getClassifyId() + "");
        //创建榜单内容
        presenter.createFragments(rankFragments, rankLists, trace);

        showPagerWhenLoaded();

        initNavigator(rankLists);
        //处理榜单内容
        BookRankItemFragment rankItemFragment = rankFragments.get(presenter.getNavIndex());
        selectedTabTitle = tabs.get(presenter.getNavIndex()).name;
        rankItemFragment.appendBooks(data.books);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setDefaultItem(presenter.getNavIndex());
        // The indicator is told about the selection directly because the pager jump below is not
        // smooth-scrolled.
        magicIndicator.onPageSelected(presenter.getNavIndex());
        viewPager.setCurrentItem(presenter.getNavIndex(), false);
        selectedIndex = presenter.getNavIndex();
        // Runs on the first successful load only; later reloads skip the page-show event and the
        // full exposure pass.
        if (reportedChannelId == -1) {
            reportedChannelId = presenter.getClassifyId();
            reportPageShow();


            scheduleVisibleTabReport();


        }
    }

    /**
     * Unlike reportTabExposureChanges, logs every currently visible tab whatever its old flag. It
     * also sets each flag to its current visibility, which seeds the later transition checks.
     */
    private void reportVisibleTabs() {
        String trace = BiStoreEngine.getInstance().buildTrace("", pageTrace, presenter.getClassifyId() + "");
        for (Map.Entry<ChannelTabTextView, RankNavBean> entry : this.titleViewTabs.entrySet()) {
            boolean visible = entry.getKey().getLocalVisibleRect(visibleRect);
            RankNavBean tab = entry.getValue();
            String tabTitle = tab.name;
            int itemId = tab.id;
            tab.visible = visible;
            if (visible && !TextUtils.isEmpty(selectedTabTitle)) {
                reportRankShow(itemId, selectedTabTitle.equals(tabTitle), trace);
            }
        }
    }

    private void showPagerOnUi() {
        showPager();
    }

    private void showNoContentOnUi() {
        showNoContent();
    }

    private void showNoNetOnUi() {
        showNoNet();
    }

    /**
     * Never creates fragments: every position is served from rankFragments through the listener,
     * and the count is the tabs size.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {

        private final TabPageListener tabListener;

        TabPagerAdapter(FragmentManager fm, @NonNull TabPageListener listener) {
            super(fm);
            this.tabListener = listener;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return tabListener.getCount();
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            return tabListener.getTabFragment(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabListener.getTabTitle(position);
        }
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_book_rank_list_new;
    }

    /**
     * Sets BI data on the icon and its close button, and loads the image if material is already
     * present when the view is created. The group stays hidden until refreshFloatingIcon shows it.
     */
    private void initFloatingIcon() {
        floatingIconGroup = mRootView.findViewById(R.id.book_rank_floating_icon_group);
        floatingIcon = mRootView.findViewById(R.id.book_rank_floating_icon);
        floatingIcon.setBiDataAndReport("30-7-1", 2, "", new HashMap<>());
        if (BookshelfState.getInstance().splashState != null && BookshelfState.getInstance().splashState.rankTab != null) {
            ImageLoader.load(getActivity(), BookshelfState.getInstance().splashState.rankTab.imageUrl, floatingIcon);
        }
        floatingIcon.setOnClickListener(v -> onFloatingIconClick(v));
        YYImageView floatingCloseBtn = mRootView.findViewById(R.id.book_rank_floating_close);
        floatingCloseBtn.setBiDataAndReport("30-7-2", 2, "", new HashMap<>());
        floatingCloseBtn.setOnClickListener(v -> onFloatingCloseClick(floatingCloseBtn, v));


    }

    /**
     * While visible, asks for a light status bar. If SettingsStore reports the built-in book flag,
     * it starts the listener unless it is already loading or ActivityGuard refuses. The cast needs
     * the host to be a BaseActivity.
     */
    private void updateStatusBar() {
        if (getActivity() == null) {
            return;
        }

        if (!isHidden()) {
            Util.App.setStatusBarLightMode(getActivity(), true);
        }

        if (!isHidden() && SettingsStore.isObtainBuiltinBook()) {
            if (rankListener != null) {
                if (!rankListener.isLoading() && ActivityGuard.canShow((BaseActivity) getActivity(), 2)) {
                    rankListener.start();
                }
            }
        }
    }

    /**
     * Skipped before the first load, while hidden, or with no fragments. supportBack is logged as
     * "1" or "2", and type comes from the selected fragment.
     */
    private void reportPageShow() {
        if (reportedChannelId == -1
                || isHidden() || rankFragments.size() == 0
                || presenter == null) {
            return;
        }

        //纳入统计
        Map<String, String> param = new HashMap<>();
        param.put("channelId", presenter.getClassifyId() + "");
        param.put("type", rankFragments.get(selectedIndex).getTypeString());
        if (supportBack) {
            param.put("supportBack", "1");
        } else {
            param.put("supportBack", "2");
        }

        BiStoreEngine.getInstance().logEvent("30-2-9", "show",
                BiStoreEngine.getInstance().buildParamsWithArgs(0, "", param));

    }

    /**
     * This method and the two show methods below each show one of pager, no-net and no-content and
     * hide the other two.
     */
    private void showPager() {
        noNetView.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
    }

    private void showNoNetWhenLoaded() {
        //避免刚显示就关闭
        if (loadDurationMillis > 500) {
            showNoNet();
        } else {
            noNetView.postDelayed(() -> showNoNetOnUi(), 500 - loadDurationMillis);
        }
    }

    /**
     * 显示无内容页
     */
    private void showNoContent() {
        noContentView.setVisibility(View.VISIBLE);
        noNetView.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }

    /**
     * 显示错误页
     */
    private void showNoNet() {
        noNetView.setVisibility(View.VISIBLE);
        noContentView.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);

    }

    private void updateTitleHeight() {
        ConstraintLayout.LayoutParams currLayoutParams = (ConstraintLayout.LayoutParams) topLayout.getLayoutParams();
        // The header is 38 dp on the second channel, which hides its status bar and title, and 126
        // dp otherwise. Both views get that height.
        currLayoutParams.height = AppHelper.dpToPxInt(isSecondFragment ? 38 : 126);
        topLayout.setLayoutParams(currLayoutParams);
        titleRoot.getLayoutParams().height = currLayoutParams.height; // its own params: one params object on two children of a ConstraintLayout breaks its solver
        titleRoot.requestLayout();
    }

    /**
     * The loading timer starts before the request, so the measured duration covers the whole round
     * trip.
     */
    private void requestRankList() {
        showLoading(true);
        presenter.requestRankList(classifyId, rankId, navType, navId);
    }

    /************************************************************************************************ 上报数据 *****************************************************************************************************/

    public void reportRankShow(int rankId, boolean isSelect, String trace) {
        Map<String, String> map = new HashMap<>();
        map.put("channelId", presenter.getClassifyId() + "");
        map.put("rankId", rankId + "");
        if (isSelect) {
            map.put("isSelected", "1");
        } else {
            map.put("isSelected", "0");
        }
        BiStoreEngine.getInstance().logEvent("44-2-1", "show",
                BiStoreEngine.getInstance().buildParamsWithArgs(rankId, trace, map));
    }

    /************************************************************************************************ 上报数据 *****************************************************************************************************/

    private interface TabPageListener {
        /**
         * 获取标题
         *
         * @param index 序号
         * @return 标题
         */
        String getTabTitle(int index);

        /**
         * 获取Fragment
         *
         * @param index 序号
         * @return Fragment
         */
        Fragment getTabFragment(int index);

        /**
         * 获取标题个数
         *
         * @return 标题个数
         */
        int getCount();
    }

    /**
     * Keys must match the reads in onViewCreated, including the capitalised "classifyID".
     */
    public static RankListFragment newInstance(boolean supportBack, int classifyId, int rankId, int navType, int navId, String source) {
        RankListFragment rankFragment = new RankListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("supportBack", supportBack);
        bundle.putInt("classifyID", classifyId);  //分类ID
        bundle.putInt("rankId", rankId);
        bundle.putInt("navType", navType);
        bundle.putInt("navId", navId);
        bundle.putString("source", source);
        rankFragment.setArguments(bundle);
        return rankFragment;
    }

    /**
     * Only the flag and source are stored, so onViewCreated reads 0 for the four ids and false for
     * supportBack.
     */
    public static RankListFragment newSecondInstance(boolean isSecondFragment, String source) {
        RankListFragment rankFragment = new RankListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_second_fragment", isSecondFragment);  //是否为第二频道
        bundle.putString("source", source);
        rankFragment.setArguments(bundle);
        return rankFragment;
    }

    /**
     * No-op before fragments exist; otherwise only the selected fragment refreshes.
     */
    public void refreshCurrentTab() {
        if (rankFragments.size() > 0) {
            rankFragments.get(selectedIndex).refreshPageItemFragment();
        }
    }

    /**
     * code and message are not used. Failure handling is posted to the UI thread only while the
     * fragment is attached.
     */
    @Override
    public void showError(int code, String message) {
        if (getActivity() == null) {
            return;
        }
        if (isAttached) {
            YYHandler.getInstance().runOnUi(() -> onLoadFailed());
        }
    }

    /**
     * 刷新榜单数据
     *
     * @param isSwitchTab       是否切换tab
     * @param tabSelectedIndex  选中角标
     */
    @Override
    public void showRankList(boolean isSwitchTab, int tabSelectedIndex) {
        // Every fragment is reset and given a fresh trace before selectTab loads the chosen tab
        // and its neighbours. Only a tab switch logs a tab show on the new selection.
        if (rankFragments.isEmpty()) {
            return;
        }
        String trace = BiStoreEngine.getInstance().buildTrace("", pageTrace, presenter.getClassifyId() + "");
        //榜单内容刷新
        for (BookRankItemFragment fragment : rankFragments) {
            fragment.resetLoading();
            fragment.buildTraces(trace);
        }
        selectTab(true, tabSelectedIndex);
        if (isSwitchTab) {
            rankFragments.get(selectedIndex).trackTabShow("show");
        }


    }

    /**
     * The listener is started from updateStatusBar when its conditions hold.
     */
    public void setRankListener(MainPageListener rankListener) {
        this.rankListener = rankListener;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() == null) {
            return;
        }

        // Arguments are read without a null check, so instances must come from newInstance or
        // newSecondInstance.
        Bundle bundle = getArguments();

        supportBack = bundle.getBoolean("supportBack");
        classifyId = bundle.getInt("classifyID");
        rankId = bundle.getInt("rankId");
        navType = bundle.getInt("navType");
        navId = bundle.getInt("navId");
        isSecondFragment = bundle.getBoolean("is_second_fragment");


        // A non-empty source becomes the prefix of pageTrace for every later trace and for the
        // search button's BI data.
        String source = bundle.getString("source");
        if (!TextUtils.isEmpty(source)) {
            pageTrace = BiStoreEngine.getInstance().buildTrace(source,  pageTrace, "");
        }

        rankFragments.clear();
        // The constructed presenter is not kept here; the presenter field is assigned only through
        // setPresenter, which requestRankList below needs.
        new RankListPresenterImpl(this);

        magicIndicator = view.findViewById(R.id.magic_indicator);
        viewPager = view.findViewById(R.id.book_rank_list_new_view_pager);
        searchButton = view.findViewById(R.id.book_rank_list_new_search);
        searchButton.setImageResource(R.drawable.vector_search_white);
        noContentView = view.findViewById(R.id.view_no_content_layout);
        noNetView = view.findViewById(R.id.view_no_net_layout);
        backButton = view.findViewById(R.id.book_rank_list_new_back);
        topLayout = view.findViewById(R.id.book_rank_list_new_top_layout);
        titleRoot = view.findViewById(R.id.title_root);

        loadingImg = view.findViewById(R.id.loading_img);
        ImageLoader.loadResource(getActivity(), R.drawable.page_loading, loadingImg);

        searchButton.setBiData("44-1-1", 0, pageTrace, new HashMap<>());
        // The adapter and page listener are built before requestRankList, so a response finds both
        // ready.
        initPagerAdapter();
        initPageListener();
        //请求网络拿取榜单
        requestRankList();
        //点击事件初始化
        initClickListeners();
        //设置浮动icon
        initFloatingIcon();

        // The second channel also loses pager swiping; setScrollable later keeps it off for this
        // instance.
        if (isSecondFragment) {   //第二频道Fragment需要隐藏部分控件
            view.findViewById(R.id.statusbar_root).setVisibility(View.GONE);  //隐藏状态栏
            view.findViewById(R.id.frag_rank_list_title_tv).setVisibility(View.GONE);  //隐藏标题
            backButton.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);  //没有搜素
            viewPager.setScrollable(false);  //不能滑动
            titleRoot.setBackground(null);  //无背景
        } else {
            viewPager.setScrollable(true);
        }
    }


    @Override
    public void showRankListData(RankListBean2 data) {
        // Missing presenter, activity or data all end on the no-content view after the loading
        // indicator hides.
        if (presenter == null || getActivity() == null || data == null) {
            YYHandler.getInstance().runOnUi(() -> {
                showLoading(false);
                showNoContentWhenLoaded();
            });
            return;
        }

        YYHandler.getInstance().runOnUi(() -> onRankListLoaded(data));
    }

    @Override
    public void showToast(String msg) {
        // Toasts requested within ClickUtil's fast-repeat window are dropped.
        if (ClickUtil.isFastDoubleClick50()) {
            return;
        }
        ToastUtil.showToast(getActivity(), msg, 0);
    }

    @Override
    public void setPresenter(RankListContract.RankListPresenter rankPresenter) {
        this.presenter = rankPresenter;
    }

    public void setPageTrace(String pageTrace) {
        if (TextUtils.isEmpty(pageTrace)) {
            return;
        }
        // Appends "_44" to the given trace; empty input leaves pageTrace unchanged.
        this.pageTrace = pageTrace + "_44";
        for (BookRankItemFragment rankFragment : rankFragments) {
        }
    }

    /**
     * Returns before onViewCreated has found the loading view.
     */
    public void showLoading(boolean show) {
        if (loadingImg == null) {
            return;
        }

        if (show) {

            loadStartMillis = SystemClock.currentThreadTimeMillis();
            loadingImg.setVisibility(View.VISIBLE);
        } else {
            long now = SystemClock.currentThreadTimeMillis();
            loadDurationMillis = now - loadStartMillis;
            // Example: hidden 450 ms after showing, the view is removed after a further 50 ms;
            // after 800 ms it is removed at once.
            if (loadDurationMillis > 500) {
                loadingImg.setVisibility(View.GONE);
            } else {
                loadingImg.postDelayed(() -> hideLoading(), 500 - loadDurationMillis);
            }
        }
    }

    /**
     * Filtering and reloading are left to the presenter; nothing happens before it is set.
     */
    public void reloadData() {
        if (presenter != null) {
            presenter.applySexFilter();
        }
    }

    /**
     * 切换榜单
     * @param classifyId 分类ID
     * @param rankListId 榜单ID
     */
    public void switchRankList(int classifyId, int rankListId) {
        // Both ids go to the presenter, which answers through the view callbacks.
        if (presenter != null) {
            presenter.selectRankList(classifyId, rankListId);
        }
    }

    public String getSelectedTabTitle() {
        return selectedTabTitle;
    }


    /**
     * 滑动当前item到顶部
     */
    public void scrollCurrentTabToTop() {
        if (rankFragments == null || rankFragments.size() == 0) {
            return;
        }
        // Delegates to the selected fragment's hideScreening; nothing happens before fragments
        // exist.
        BookRankItemFragment currRankFragment = rankFragments.get(selectedIndex);
        if (currRankFragment == null) {
            return;
        }
        currRankFragment.hideScreening();

    }

    @Override
    public void setScrollable(boolean scrollable) {
        if (viewPager == null) {
            return;
        }
        // The requested value is stored even on the second channel, where the pager itself stays
        // locked.
        this.pagerScrollable = scrollable;
        viewPager.setScrollable(!isSecondFragment && scrollable);
    }

    @Override
    public int toggleShow(boolean show) {
        if (getActivity() == null) {
            return 0;
        }
        if (getActivity() instanceof MainActivity) {
            return ((MainActivity) getActivity()).toggleMaskLayout(show);
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Both retry views hide themselves and reissue the same request. Search opens the search
        // page only while paging is allowed, and repeated taps are filtered by ClickUtil.
        switch (v.getId()) {
            case R.id.view_no_content_layout:
                if (getActivity() == null) {
                    return;
                }
                noContentView.setVisibility(View.GONE);
                requestRankList();
                break;
            case R.id.view_no_net_layout:
                if (getActivity() == null) {
                    return;
                }
                noNetView.setVisibility(View.GONE);
                requestRankList();
                break;

            /**
             * 返回键被点击
             */
            case R.id.book_rank_list_new_back:
                if (getActivity() == null) {
                    return;
                }
                getActivity().finish();

                break;

            case R.id.book_rank_list_new_search:
                if (getActivity() == null || ClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }

                if (pagerScrollable) {
                    String trace = BiStoreEngine.getInstance().buildTrace("", pageTrace, "" + presenter.getClassifyId());
                    BiStoreEngine.getInstance().logEvent("44-1-1", "click",
                            BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, new HashMap<>()));
                    AppHelper.jumpToUrl(getActivity(), "novelapp://bookStore/search/", "", trace);
                } else {
                    scrollCurrentTabToTop();
                }

                break;

            case R.id.title_root:
                scrollCurrentTabToTop();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing tabs and notifying sets the adapter count to 0 while the view is gone.
        super.onDestroyView();
        tabs.clear();

        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDetach() {
        // Detaching the navigator and adapter releases the views, and cancel lets the presenter
        // drop its pending request.
        super.onDetach();
        if (magicIndicator != null) {
            magicIndicator.setNavigator(null);
        }

        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
        if (presenter != null) {
            presenter.cancel();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (getActivity() == null) {
            return;
        }

        DialogManager.getInstance().showRaffleDialogDelayed(getActivity(), 50L);

        updateStatusBar();
        refreshFloatingIcon();

        if (!hidden) {
            reportPageShow();
            if (noNetView != null && noNetView.getVisibility() == View.VISIBLE && Util.Network.isConnected()) {
                noNetView.setVisibility(View.GONE);
                requestRankList();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        updateStatusBar();
        refreshFloatingIcon();
    }

    @Override
    protected void onLazyLoad() {

    }
}

/*
 * Runs the book classification page: a banner carousel in a collapsing app bar, a tab strip bound
 * to a pager of per-channel page fragments, a search button, a floating promo icon, and loading,
 * no-net and no-content states. onViewCreated creates the presenter, wires the views and requests
 * the classify data. The presenter answers through showFirstClassify or loadError, and both hand
 * their work to YYHandler.runOnUi. The loaded channels fill channelNames and channelFragments,
 * which the tab navigator and the pager adapter both read. currentPosition and reportedChannelId
 * track the visible channel so that later resume and unhide calls refresh that page and report it.
 */
package com.evveza.adreader.ui.main.bookclassify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.ui.main.MainPageListener;
import com.evveza.adreader.ui.main.ProgressDialogCallback;
import com.evveza.adreader.ui.main.bookclassify.adapter.ClassifyBannerAdapter;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyResult;
import com.evveza.adreader.util.ActivityGuard;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.util.config.BookshelfState;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.ChannelTabView;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.banner.BannerIndicator;
import com.evveza.adreader.view.banner.BannerLayoutManager;
import com.evveza.adreader.view.banner.BannerPager;
import com.evveza.adreader.view.indicator.MagicIndicatorBinder;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class BookClassifyFragment extends YYBasePageFragment implements BookClassifyContract.ClassifyView {
    /**
     * Bundle keys shared by newInstance and onViewCreated; changing one side without the other
     * makes the argument read come back empty.
     */
    private static final String CLASSIFY_TRACE = "CLASSIFY_TRACE";
    private static final String CLASSIFY_ID = "CLASSIFY_ID";
    private static final String SUPPORT_BACK = "SUPPORT_BACK";

    private MagicIndicator magicIndicator;
    private ImageView loadingImage;
    private AutoViewPager viewPager;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private YYImageView searchView;
    private BannerPager bannerPager;
    private BannerIndicator bannerIndicator;
    private AppCompatImageView bannerDefaultImage;
    private ConstraintLayout bannerLayout;
    private ClassifyBannerAdapter bannerAdapter;
    private YYImageView floatingIcon;
    private ViewGroup floatingIconGroup;
    private View noContentLayout;
    private View noNetLayout;

    private BookClassifyContract.BookClassifyPresenter presenter;
    /**
     * Analytics trace passed to banner jumps, tab clicks and child pages; onViewCreated rebuilds
     * it as the incoming trace plus "_43", or just "43".
     */
    private String trace = "";
    /**
     * Sent unchanged to every presenter.requestClassify call, including the retries; it is null
     * when the argument bundle lacks the key.
     */
    private String classifyId = "";
    /**
     * Read only by reportChannelShow, which turns it into the "1"/"2" supportBack value.
     */
    private boolean private_supportBack = false;
    private CommonNavigatorAdapter navigatorAdapter = null;

    private MainPageListener callback;
    /**
     * Set by the close button and never cleared in this class, so once closed the icon stays
     * hidden for the rest of the fragment's life, including after its view is recreated.
     */
    private boolean floatingIconClosed = false;
    /**
     * Ensures the image is loaded and the group made visible only once, while showFloatingIcon
     * still reports the exposure on every call.
     */
    private boolean floatingIconShown = false;

    /**
     * Stores the inputs as fragment arguments rather than fields, so the framework hands them back
     * when it recreates the fragment.
     */
    public static BookClassifyFragment newInstance(String classifyId, String trace, boolean supportBack) {
        BookClassifyFragment fragment = new BookClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CLASSIFY_ID, classifyId);
        bundle.putString(CLASSIFY_TRACE, trace);
        bundle.putBoolean(SUPPORT_BACK, supportBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Tab title that turns bold when selected and normal when deselected, and rescales during
     * swipes through the enter and leave callbacks.
     */
    private static class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
        public ScaleTransitionPagerTitleView(Context context) {
            super(context);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            super.onDeselected(index, totalCount);
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        /**
         * Sets the lower end of the scale range. With 1.0 the expression 1.0 + (1.0 - 1.0) *
         * percent is 1.0 for any percent from 0 to 1, so titles keep their size.
         */
        private final float baseScale = 1.0f;

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            super.onEnter(index, totalCount, enterPercent, leftToRight);
            setScaleX(baseScale + (1.0f - baseScale) * enterPercent);
            setScaleY(baseScale + (1.0f - baseScale) * enterPercent);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            super.onSelected(index, totalCount);
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            super.onLeave(index, totalCount, leavePercent, leftToRight);
            setScaleX(baseScale + (1.0f - baseScale) * leavePercent);
            setScaleY(baseScale + (1.0f - baseScale) * leavePercent);
        }
    }

    /**
     * Lets the static TabPagerAdapter read the fragment's channel lists without holding a
     * reference to the fragment itself.
     */
    private interface TabProvider {
        int getCount();

        Fragment getFragment(int position);

        String getTitle(int position);
    }

    /**
     * Indexed by tab position and read by both the tab navigator and the pager adapter; an index
     * must be in range of this list before any get call, which is why the resume and unhide paths
     * check the size against currentPosition first.
     */
    private final List<BookClassifyPageFragment> channelFragments = new ArrayList<>();
    private final List<String> channelNames = new ArrayList<>();
    private final List<Integer> tabNormalIcons = new ArrayList<>();
    private final List<Integer> tabSelectedIcons = new ArrayList<>();

    private TabPagerAdapter pagerAdapter;

    /**
     * Index of the visible channel, updated by showClassifyList and by the pager's onPageSelected;
     * 0 until the first data arrives.
     */
    private int currentPosition = 0;

    /**
     * With -1 the default tab comes from the entries' choice flag; any other value selects the
     * entry whose classifyId matches it.
     */
    private int initialClassifyId = -1;
    /**
     * Channel id reported by reportChannelShow; -1 means no channel is known yet, and reporting is
     * skipped until the first selection supplies one.
     */
    private int reportedChannelId = -1;

    /**
     * Exactly three icon pairs, indexed by tab position in getTitleView. In icon mode a channel
     * past the third gets a text tab instead. The lists are cleared first so repeated calls
     * do not add duplicates.
     */
    private void initTabIcons() {
        tabNormalIcons.clear();
        tabSelectedIcons.clear();
        tabNormalIcons.add(R.drawable.tab_img_men_nor);
        tabNormalIcons.add(R.drawable.tab_img_wom_nor);
        tabNormalIcons.add(R.drawable.tab_img_cb_nor);
        tabSelectedIcons.add(R.drawable.tab_img_men_sel);
        tabSelectedIcons.add(R.drawable.tab_img_wom_sel);
        tabSelectedIcons.add(R.drawable.tab_img_cb_sel);
    }

    /**
     * Applies the light status bar only while the page is visible. The sign-in check runs only
     * when a builtin book is held and a callback exists that is not already loading; a true result
     * starts the callback.
     */
    private void updateStatusBar() {
        if (getActivity() == null) {
            return;
        }
        if (!isHidden()) {
            Util.App.setStatusBarLightMode(getActivity(), true);
        }
        if (!isHidden() && SettingsStore.isObtainBuiltinBook() && callback != null && !callback.isLoading() && ActivityGuard.showSignInPromptIfNeeded((BaseActivity) getActivity(), 2)) {
            callback.start();
        }
    }

    public void setCallback(MainPageListener callback) {
        this.callback = callback;
    }

    /**
     * Reports the icon exposure on each visible call, but loads the image only on the first; it
     * needs the splash state's classify tab to be present and the user not to have closed the
     * icon.
     */
    private void showFloatingIcon() {
        if (!isHidden() && BookshelfState.getInstance().splashState != null && BookshelfState.getInstance().splashState.classifyTab != null  && getActivity() != null && !floatingIconClosed) {
            floatingIcon.reportShow();
            if (!floatingIconShown) {
                ImageLoader.loadImageWithDefault(getActivity(), BookshelfState.getInstance().splashState.classifyTab.imageUrl, floatingIcon);
                floatingIconGroup.setVisibility(View.VISIBLE);
                floatingIconShown = true;
            }
        }
    }

    /**
     * A null or empty list shows the default image and hides the banner block; otherwise the
     * reverse, and a fresh adapter, layout manager and listeners are installed on each call.
     */
    private void showBanners(List<BookClassifyResult.BannerItemBean> banList) {
        bannerDefaultImage.setVisibility(banList != null && banList.size() > 0 ? View.GONE : View.VISIBLE);
        // Derived from the default image's visibility, so exactly one of the two is shown.
        bannerLayout.setVisibility(bannerDefaultImage.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        if (banList != null && banList.size() > 0) {
            bannerAdapter = new ClassifyBannerAdapter(getContext(), banList);
            bannerPager.setLayoutManager(new BannerLayoutManager(getActivity(), 0, 60f));
            bannerPager.setBannerAdapter(bannerAdapter);
            bannerPager.refresh();
            bannerPager.setAutoRun(true);
            bannerIndicator.setIndicatorCount(banList.size());
            bannerAdapter.setItemClickListener((banner, position) -> {
                onBannerClick(banList, banner, position);
            });
            bannerPager.setOnPageSelectedListener(new BannerPager.OnPageSelectedListener() {
                @Override
                public void onPageSelected(int position) {
                    bannerIndicator.setCurrentIndicator(position);
                    // Automatic page changes keep firing while the page is hidden or paused, so
                    // "show" events are logged only while the fragment is both visible and
                    // resumed.
                    if (!isHidden() && isResumed()) {
                        reportBannerEvent(position, banList.size(), "show");
                    }
                }
            });
        }
    }

    /**
     * Reads the behavior from the CoordinatorLayout params; if none is attached yet the method
     * does nothing, which is why it is reached through postDisableAppBarDrag after the view's
     * pending work.
     */
    private void disableAppBarDrag() {
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior == null) {
            return;
        }
        // The callback's canDrag returns true for any state, so the behavior lets the user drag
        // the app bar by touch.
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
    }

    private void onBannerClick(List<BookClassifyResult.BannerItemBean> banList, BookClassifyResult.BannerItemBean banner, int position) {
        // Resolves the banner through the adapter by position rather than the banner passed in,
        // then reports the click even when there is no jump URL.
        String jumpUrl = bannerAdapter.getBanner(position).getJumpUrl();
        if (!TextUtils.isEmpty(jumpUrl)) {
            AppHelper.jumpToUrl(getActivity(), jumpUrl, "", trace);
        }
        reportBannerEvent(position, banList.size(), "click");
    }

    /**
     * Collects the banner's ids, name, style and the list size as string extras and logs them
     * under the given event id; position must be valid in the current bannerAdapter.
     */
    private void reportBannerEvent(int position, int size, String eventId) {
        BookClassifyResult.BannerItemBean banner = bannerAdapter.getBanner(position);
        Map<String, String> extObj = new HashMap<>();
        extObj.put("cId", String.valueOf(banner.getAdsPosId()));
        extObj.put("name", banner.getName());
        extObj.put("style", String.valueOf(banner.getStyle()));
        extObj.put("id", String.valueOf(banner.getId()));
        extObj.put("size", String.valueOf(size));
        BiStoreEngine.getInstance().logEvent("43-1-8", eventId, BiStoreEngine.getInstance().buildParamsWithArgs(banner.getId(), "43-1-1", extObj));
    }

    /**
     * Rebuilds the tabs from the loaded list and picks the initial tab. Entries with the excluded
     * name get neither a tab nor a fragment, so positions count only kept entries. Example with
     * initialClassifyId -1 and kept entries B (choice 0), C (choice 1), D (choice 1): B raises
     * selectedPosition to 1, C becomes the default, and the count stops, so tab 1 is selected.
     */
    private void showClassifyList(List<BookClassifyBean> listBean) {
        // Bails out when the view is no longer attached or the list is null, leaving current tabs
        // and error layouts as they are.
        if (getActivity() == null || !isAttached || listBean == null) {
            return;
        }
        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.GONE);
        if (channelNames.size() > 0) {
            channelNames.clear();
        }
        BookClassifyBean defaultSelectBean = null;
        int selectedPosition = 0;
        for (BookClassifyBean bookClassifyBean : listBean) {
            // 不显示“图书”分类
            if ("\u56fe\u4e66".equals(bookClassifyBean.classifyName)) {
                continue;
            }
            channelNames.add(bookClassifyBean.classifyName);
            BookClassifyPageFragment fragment = BookClassifyPageFragment.newInstance(bookClassifyBean.classifyId, bookClassifyBean.classifyName, trace);
            // Children ask isActive to learn whether this page is visible and its activity
            // running.
            fragment.setStateListener(this::isActive);
            // Lets a child page drive the shared loading image through showProgress.
            fragment.setProgressDialogListener(new ProgressDialogCallback() {
                @Override
                public void hideProDialog() {
                    showProgress(false);
                }

                @Override
                public void showProDialog() {
                    showProgress(true);
                }
            });
            channelFragments.add(fragment);
            if (initialClassifyId == -1) {
                if (bookClassifyBean.choice == 1 && defaultSelectBean == null) {
                    defaultSelectBean = bookClassifyBean;
                } else if (defaultSelectBean == null) {
                    selectedPosition++;
                }
            } else {
                if (bookClassifyBean.classifyId == initialClassifyId) {
                    defaultSelectBean = bookClassifyBean;
                } else if (defaultSelectBean == null) {
                    selectedPosition++;
                }
            }
        }
        // If no entry matched, the loop has counted every kept entry, so the position is reset to
        // the first tab. Example: three kept entries with no choice flag leave 3, which becomes 0.
        if (defaultSelectBean == null) {
            selectedPosition = 0;
        }
        // The tab views must exist before the pager and indicator are moved to the chosen
        // position.
        navigatorAdapter.notifyDataSetChanged();
        viewPager.setDefaultItem(selectedPosition);
        pagerAdapter.notifyDataSetChanged();
        magicIndicator.onPageSelected(selectedPosition);
        // Switches without animation, and currentPosition is set directly instead of waiting for
        // onPageSelected, which the pager may skip when the item does not change.
        viewPager.setCurrentItem(selectedPosition, false);
        currentPosition = selectedPosition;
        // Guards the get below; with every entry filtered out there is no fragment to report.
        if (channelFragments.isEmpty()) {
            return;
        }
        BookClassifyPageFragment fragment = channelFragments.get(selectedPosition);
        fragment.reportPageShow();
        // Reports the channel only the first time a channel becomes known; later changes go
        // through onPageSelected and the resume and unhide paths.
        if (reportedChannelId == -1) {
            reportedChannelId = fragment.channelId;
            reportChannelShow();
        }
    }

    private void postDisableAppBarDrag(){
        appBarLayout.post(()->{
            disableAppBarDrag();
        });
    }

    /**
     * Skips the work when the fragment has no activity; showClassifyList checks again when it
     * finally runs.
     */
    private void postShowClassifyList(List<BookClassifyBean> listBean) {
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(()->{
            showClassifyList(listBean);
        });
    }

    private void postShowBanners(List<BookClassifyResult.BannerItemBean> banList) {
        YYHandler.getInstance().runOnUi(()->{
            showBanners(banList);
        });
    }

    @Override
    public void setPresenter(BookClassifyContract.BookClassifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getResId() {
        return R.layout.module_fragment_book_classify_new;
    }

    @Override
    protected void onLazyLoad() {

    }

    /**
     * On show, restores the status bar, reports the channel and current page, and retries the
     * request if the no-net layout is up and the network is back. On hide, the current page drops
     * its exposure tags so the next show can report them again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateStatusBar();
            reportChannelShow();
            if (channelFragments.size() > currentPosition) {
                BookClassifyPageFragment classifyPageFragment = channelFragments.get(currentPosition);
                classifyPageFragment.refreshVisibleHolders();
                classifyPageFragment.reportPageShow();
            }
            if (noNetLayout != null && noNetLayout.getVisibility() == View.VISIBLE && Util.Network.isConnected()) {
                noNetLayout.setVisibility(View.GONE);
                showProgress(true);
                presenter.requestClassify(classifyId);
            }
        } else {
            if (channelFragments.size() > currentPosition) {
                BookClassifyPageFragment classifyPageFragment = channelFragments.get(currentPosition);
                classifyPageFragment.clearExposedTags();
            }
        }
        // Called in both cases; when hidden, showFloatingIcon does nothing.
        showFloatingIcon();
    }

    /**
     * Handed to every child page. It is false without an activity or while the page is hidden; for
     * a BaseActivity it also needs isRunning, while any other activity counts as running.
     */
    private boolean isActive() {
        if(getActivity() == null){
            return false;
        }
        boolean childActive = !(getActivity() instanceof BaseActivity) || ((BaseActivity) getActivity()).isRunning;
        return !isHidden() && childActive;
    }

    /**
     * Refreshes and reports the current channel page whenever the fragment resumes; the size check
     * covers the time before the channel list has loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateStatusBar();
        showFloatingIcon();
        if (!isHidden()) {
            reportChannelShow();
        }
        if (channelFragments.size() > currentPosition) {
            BookClassifyPageFragment classifyPageFragment = channelFragments.get(currentPosition);
            classifyPageFragment.refreshVisibleHolders();
            classifyPageFragment.reportPageShow();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        // The new instance is not kept here, yet presenter is used a few lines below, so it must
        // already be set through setPresenter by then.
        new BookClassifyPresenterImpl(this);
        trace = "43";
        Bundle bundle = getArguments();
        if (bundle != null) {
            String traceStr = bundle.getString(CLASSIFY_TRACE);
            if (!TextUtils.isEmpty(traceStr)) {
                // Example: an incoming trace of "12" gives "12_43"; a null or empty one leaves
                // "43".
                trace = traceStr + "_" + trace;
            }
            classifyId = bundle.getString(CLASSIFY_ID);
            private_supportBack = bundle.getBoolean(SUPPORT_BACK);
        }

        // The fragment's fields outlive its view, so lists from an earlier view are cleared before
        // the tabs are rebuilt.
        channelNames.clear();
        channelFragments.clear();
        initTabIcons();

        loadingImage = (ImageView) mRootView.findViewById(R.id.loading_img);
        ImageLoader.loadGif(getActivity(), R.drawable.page_loading, loadingImage);
        appBarLayout = mRootView.findViewById(R.id.app_bar_layout);
        bannerLayout = mRootView.findViewById(R.id.banner_cl);
        bannerPager = mRootView.findViewById(R.id.banner);
        collapsingToolbar = mRootView.findViewById(R.id.collapsing);
        bannerIndicator = mRootView.findViewById(R.id.banner_indicator);
        bannerDefaultImage = mRootView.findViewById(R.id.banner_default_iv);

        viewPager = (AutoViewPager) mRootView.findViewById(R.id.book_classify_view_pager);
        searchView = (YYImageView) mRootView.findViewById(R.id.book_classify_search);
        searchView.setImageResource(R.drawable.vector_search_white);
        searchView.setBiDataAndReport("43-1-2", 0, trace, new HashMap<>());
        searchView.setOnClickListener((view1, tag) -> onSearchClick(view1, tag));
        noContentLayout = mRootView.findViewById(R.id.view_no_content_layout);
        noContentLayout.setOnClickListener(v -> onNoContentRetry(v));
        noNetLayout = mRootView.findViewById(R.id.view_no_net_layout);
        noNetLayout.setOnClickListener(v -> onNoNetRetry(v));
        setupMagicIndicator();

        // The loading image stays up until showProgress(false) or a child page hides it.
        showProgress(true);
        presenter.requestClassify(classifyId);
        // Banner height is the screen width minus 40dp, divided by 3.2. Example: a 1080 px screen
        // at density 3 gives (1080 - 120) / 3.2 = 300 px.
        int height = (int) ((ScreenUtils.getScreenWidth(EvveZaApplication.getContext()) - AppUtils.dipToPx(EvveZaApplication.getContext(), 40)) / 3.2f);
        AppBarLayout.LayoutParams bannerParams = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, height);
        collapsingToolbar.setLayoutParams(bannerParams);
        initFloatingIcons();
    }


    private void reportBannerShow(int position) {
        BiStoreEngine.getInstance().logEvent("43-1-3", "show", BiStoreEngine.getInstance().buildParamsWithArgs(position, trace, new HashMap<>()));
    }

    private void reportSearchShow() {
        if (searchView != null) {
            searchView.setBiDataAndReport("33-10-1", 0, trace, new HashMap<>());
        }
    }

    private void hideLoadingImage() {
        loadingImage.setVisibility(View.GONE);
    }

    private long loadStartTime = 0;
    long loadDuration = 0;

    /**
     * Keeps the loading image up for at least 500 ms by SystemClock.currentThreadTimeMillis.
     * Example: hiding 200 ms after showing delays the hide by 300; after 800 the hide is
     * immediate. The measured duration is kept in loadDuration for showErrorState.
     */
    public void showProgress(boolean isShow) {
        if (loadingImage != null) {
            if (isShow) {
                loadStartTime = SystemClock.currentThreadTimeMillis();
                loadingImage.setVisibility(View.VISIBLE);
            } else {
                long now = SystemClock.currentThreadTimeMillis();
                loadDuration = now - loadStartTime;
                if (loadDuration > 500) {
                    loadingImage.setVisibility(View.GONE);
                } else {
                    loadingImage.postDelayed(() -> {
                        hideLoadingImage();
                    }, 500 - loadDuration);
                }
            }
        }
    }

    public void setAppBarExpanded(boolean expanded) {
        appBarLayout.setExpanded(expanded);
    }

    /**
     * Builds the tab navigator over channelNames, the pager adapter over channelNames and
     * channelFragments, and the listener that tracks the selected page, then binds the indicator
     * to the pager. navigatorAdapter must be assigned here before showClassifyList calls
     * notifyDataSetChanged on it.
     */
    private void setupMagicIndicator() {
        if (getActivity() == null) {
            return;
        }
        magicIndicator = (MagicIndicator) mRootView.findViewById(R.id.book_classify_magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(false); // 不使用自适应模式
        commonNavigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return channelNames.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // With store names enabled, tabs that have an icon pair are icon views built from
                // the three icon pairs. Their clicks jump without smooth scrolling, while text tab
                // clicks use the pager's default scroll.
                if (AppConfigManager.getInstance().isShowBkStoreName() && index < tabNormalIcons.size() && index < tabSelectedIcons.size()) {
                    ChannelTabView channelTabView = new ChannelTabView(context, tabNormalIcons.get(index), tabSelectedIcons.get(index));
                    channelTabView.setOnClickListener(v -> {
                        BookClassifyPageFragment fragment = channelFragments.get(index);
                        BiStoreEngine.getInstance().logEvent("43-1-1","click", BiStoreEngine.getInstance().buildParams(
                                fragment.channelId, trace, ""));
                        // Jumps directly to the page; the pager's listener then updates
                        // currentPosition and the reported channel.
                        viewPager.setCurrentItem(index, false);
                    });
                    return channelTabView;
                } else {
                    // Text tab for channels without an icon pair, or for all channels when store
                    // names are off; the name passes through LanguageUtil.getRealStr before
                    // display.
                    ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                    titleView.setNormalColor(getResources().getColor(R.color.black666));
                    titleView.setSelectedColor(getResources().getColor(R.color.black222));
                    titleView.setTextSize(16);
                    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    titleView.setText(LanguageUtil.getRealStr(channelNames.get(index)));
                    titleView.setGravity(Gravity.TOP);
                    titleView.setOnClickListener(v -> {
                        onTitleClick(index, v);
                    });
                    return titleView;
                }
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws the line itself with the theme color as a shader, read through reflection
                // from the library's private mLineRect and mPaint fields. If those fields are
                // missing, the exceptions are caught and the default drawing still happens.
                LinePagerIndicator indicator = new LinePagerIndicator(context) {
                    @SuppressLint("DrawAllocation")
                    @Override
                    protected void onDraw(Canvas c) {
                        try {
                            Field fieldRectF = LinePagerIndicator.class.getDeclaredField("mLineRect");
                            fieldRectF.setAccessible(true);
                            RectF drawRect = (RectF) fieldRectF.get(this);// 获取指示器区域
                            Field fieldPaint = LinePagerIndicator.class.getDeclaredField("mPaint");
                            fieldPaint.setAccessible(true);
                            Paint mPaint = (Paint) fieldPaint.get(this);//获取指示器Paint
                            if (drawRect != null && mPaint != null) {
                                // Both gradient stops use the same theme color, so the shader
                                // fills the line with one uniform color.
                                LinearGradient lg = new LinearGradient(drawRect.left, drawRect.top, drawRect.right,
                                        drawRect.bottom,
                                        new int[]{getResources().getColor(R.color.color_theme), getResources().getColor(R.color.color_theme)},
                                        null, Shader.TileMode.CLAMP);
                                mPaint.setShader(lg);
                                c.drawRoundRect(drawRect, getRoundRadius(), getRoundRadius(), mPaint);// 圆角尺寸
                            } else {
                                super.onDraw(c);
                            }
                        } catch (NoSuchFieldException | IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        // Runs after the try in every case, so the default drawing happens whether
                        // or not the custom drawing succeeded.
                        super.onDraw(c);
                    }
                };
                indicator.setMode(2);
                indicator.setYOffset(3.0f);
                // A 10dp by 2dp line with a 1dp corner radius, half the height, which gives fully
                // rounded ends.
                indicator.setLineWidth(AppHelper.dpToPxInt(10.0f));
                indicator.setLineHeight(AppHelper.dpToPxInt(2.0f));
                indicator.setRoundRadius(AppHelper.dpToPxInt(1.0f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }

            // Logs the tab click with the channel id before switching, using the pager's default
            // scroll.
            private void onTitleClick(int index, View v) {
                BookClassifyPageFragment fragment = channelFragments.get(index);
                BiStoreEngine.getInstance().logEvent("43-1-1","click", BiStoreEngine.getInstance().buildParams(
                        fragment.channelId, trace, ""));
                viewPager.setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Reads the lists on each call, so the pager sees whatever showClassifyList has put into
        // them when notified.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), new TabProvider() {
            @Override
            public String getTitle(int position) {
                return channelNames.get(position);
            }

            @Override
            public Fragment getFragment(int position) {
                return channelFragments.get(position);
            }

            @Override
            public int getCount() {
                return channelNames.size();
            }
        });
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int scrollState = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // The first selection while no channel is known reports it immediately; later
            // selections only update reportedChannelId, which the resume and unhide paths report.
            // A page with navigation items gets a 20dp margin under the tab strip, any other page
            // none.
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                BookClassifyPageFragment fragment = channelFragments.get(currentPosition);
                if (reportedChannelId == -1) {
                    reportedChannelId = fragment.channelId;
                    reportChannelShow();
                } else {
                    reportedChannelId = fragment.channelId;
                }
                if (channelFragments.size() >= position) {
                    int count = channelFragments.get(position).getNavigationCount();
                    setIndicatorBottomMargin(count > 0 ? Util.Size.dp2px(20) : 0);
                }
            }
        });
        MagicIndicatorBinder.bind(magicIndicator, viewPager);
    }

    /**
     * Sends the current channel id with supportBack as "1" when the fragment was created with back
     * support and "2" otherwise.
     */
    private void reportChannelShow() {
        if (reportedChannelId == -1) {
            return;
        }
        Map<String, String> extObj = new HashMap<>();
        extObj.put("channelId", "" + reportedChannelId);
        if (private_supportBack) {
            extObj.put("supportBack", "1");
        } else {
            extObj.put("supportBack", "2");
        }
        BiStoreEngine.getInstance().logEvent("30-2-8", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", extObj));
    }

    /**
     * Assumes the tab strip's parent is a LinearLayout; any other parent makes the cast fail.
     */
    public void setIndicatorBottomMargin(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) magicIndicator.getLayoutParams();
        params.bottomMargin = margin;
        magicIndicator.setLayoutParams(params);
    }

    private void onSearchClick(View view, String tag) {
        if(getActivity() == null){
            return;
        }
        // The search button's tag travels as the trace of the jump.
        AppHelper.jumpToUrl(getActivity(),"appreader://bookStore/search/","",tag);
    }

    /**
     * Hides the layout before starting the request again, so a new failure can show the error
     * state afresh.
     */
    private void onNoContentRetry(View view) {
        if(getActivity() == null){
            return;
        }
        noContentLayout.setVisibility(View.GONE);
        showProgress(true);
        presenter.requestClassify(classifyId);
    }

    private void onNoNetRetry(View view) {
        if(getActivity() == null){
            return;
        }
        noNetLayout.setVisibility(View.GONE);
        showProgress(true);
        presenter.requestClassify(classifyId);
    }

    /**
     * Ignores the result once the view is detached; otherwise the UI work is handed to
     * YYHandler.runOnUi.
     */
    @Override
    public void showFirstClassify(BookClassifyResult bean) {
        if(getActivity() == null || !isAttached){
            return;
        }
        YYHandler.getInstance().runOnUi(() -> {
            onClassifyDataLoaded(bean);
        });

    }

    /**
     * Hands banners, channel list and the app bar drag setup off in that order, each through its
     * own post helper.
     */
    private void onClassifyDataLoaded(BookClassifyResult bean) {
        postShowBanners(bean.getBanList());
        postShowClassifyList(bean.getList());
        postDisableAppBarDrag();
    }

    @Override
    public void loadError(int errCode, String errMsg) {
        if(getActivity() == null){
            return;
        }
        YYHandler.getInstance().runOnUi(() -> {
            showErrorState();
        });

    }

    /**
     * Stops the loading image and shows the no-net layout only when no tabs exist yet, so a
     * failure after a successful load keeps the current tabs. The delay reuses loadDuration: after
     * a 200 ms load the layout appears 300 ms later, together with the delayed hide.
     */
    private void showErrorState() {
        showProgress(false);
        if (channelNames.size() <= 0) {
            if (loadDuration > 500) {
                noNetLayout.setVisibility(View.VISIBLE);
            } else {
                noNetLayout.postDelayed(() -> {
                    showNoNetLayout();
                }, 500 - loadDuration);
            }
        }
    }

    private void showNoNetLayout() {
        noNetLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the existing fragment objects from the lists instead of creating new ones.
     * FragmentPagerAdapter calls getItem only when no fragment is attached under a position's tag,
     * so each list entry is used the first time its position is built.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {

        private final TabProvider provider;

        TabPagerAdapter(FragmentManager fm, @NonNull TabProvider tabProvider) {
            super(fm);
            provider = tabProvider;
        }

        /**
         * Delegates to FragmentPagerAdapter, which detaches rather than removes the fragment,
         * keeping its instance for when the page returns.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return provider.getCount();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return provider.getFragment(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return provider.getTitle(position);
        }
    }

    /**
     * Binds the floating icon and its close button to their analytics data and click handlers;
     * showFloatingIcon controls visibility later.
     */
    private void initFloatingIcons() {
        floatingIconGroup = mRootView.findViewById(R.id.book_classify_floating_icon_group);
        floatingIcon = (YYImageView) mRootView.findViewById(R.id.book_classify_floating_icon);
        floatingIcon.setBiData("30-7-1", 3, "", new HashMap<>());
        floatingIcon.setOnClickListener((v) -> onFloatingIconClick(v));
        YYImageView floatingClose = (YYImageView) mRootView.findViewById(R.id.book_classify_floating_close);
        floatingClose.setBiData("30-7-2", 3, "", new HashMap<>());
        floatingClose.setOnClickListener((v) -> onFloatingCloseClick(floatingClose, v));
    }

    /**
     * Does nothing unless the splash state and its classify tab are both present. The tag from
     * buildClickUrl is passed along with the jump URL.
     */
    private void onFloatingIconClick(View v) {
        if (getActivity() != null && BookshelfState.getInstance().splashState != null && BookshelfState.getInstance().splashState.classifyTab != null) {
            String tag = floatingIcon.buildClickUrl();
            AppHelper.jumpToUrl(getActivity(), BookshelfState.getInstance().splashState.classifyTab.jumpUrl, "", tag);
        }
    }

    /**
     * Sets the closed flag before hiding, so later showFloatingIcon calls stop both the exposure
     * report and the reload.
     */
    private void onFloatingCloseClick(YYImageView button, View v) {
        floatingIconClosed = true;
        button.buildClickUrl();
        floatingIconGroup.setVisibility(View.GONE);
    }
}

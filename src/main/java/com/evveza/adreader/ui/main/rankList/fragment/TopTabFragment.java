/*
 * Shows a ranking category as a scrollable row of tab titles above a view pager, with one
 * RankListTabFragment for each top-nav item. The nav list either arrives through setTabData or is
 * fetched by RankListPresenter.loadConfig on lazy load. showConfig then hands it to bindTabs on
 * the UI thread, which fills the parallel titles and fragments lists that both the indicator
 * adapter and the pager adapter read. On a config error, a no-content or no-network layout appears
 * depending on live connectivity, and tapping it retries with a loading dialog. Page changes
 * update currentPosition, toggle child visibility and progress dialogs, and log BI show and click
 * events.
 */
package com.evveza.adreader.ui.main.rankList.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultRankListBean;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.main.rankList.RankListContract;
import com.evveza.adreader.ui.main.rankList.RankListPresenter;
import com.evveza.adreader.ui.main.rankList.model.ClassifyTabInfo;
import com.evveza.adreader.ui.main.rankList.model.RankListConfig;
import com.evveza.adreader.ui.main.rankList.model.RankListConfig2;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.adreader.view.indicator.MagicIndicatorBinder;
import com.evveza.common.YYHandler;
import com.evveza.common.base.BasePageFragment;
import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 榜单二级页面
 */

public class TopTabFragment extends BasePageFragment implements RankListContract.RankListView {

    private static final String TAG = "TopTabFragment";
    private View rootView;
    private MagicIndicator magicIndicator;
    private AutoViewPager viewPager;
    /**
     * Replaced in onCreate by a trace built from the sourceId argument and the classify id; it is
     * passed to every child tab and BI event.
     */
    public String sourceTrace = "";
    private TabPagerAdapter pagerAdapter;
    private View noContentLayout, noNetLayout;
    private LoadingDialog loadingDialog;
    private CommonNavigatorAdapter navigatorAdapter = null;
    private ViewPager.OnPageChangeListener pageChangeListener;

    // PagerAdapter data list
    private final List<RankListTabFragment> fragments = new ArrayList<>();
    /**
     * Kept in step with fragments: index i of titles names fragments i. Both are read by the
     * indicator adapter and the pager adapter, so change them together and notify both adapters.
     */
    private final List<String> titles = new ArrayList<>();
    /**
     * Index of the selected page; onPageScrolled compares it with the scrolled position to work
     * out the drag direction.
     */
    private int currentPosition = 0;

    /**
     * Sent as topNavTabId to loadConfig, and buildTabParams needs it to be above 0.
     */
    private int classifyId = 0;
    /**
     * Sent as typeId to loadConfig.
     */
    private int rankId = 0;

    private RankListPresenter presenter;
    /**
     * Filled by showConfig or setTabData. onLazyLoad only requests the config while this is null
     * or empty, and onViewCreated rebuilds the tabs from it.
     */
    private List<RankListConfig.TopNavItem> topNavList;
    private List<RankListConfig.BookItem> bookList;
    /**
     * Set by onSelectedChanged; bindTabs logs "show" events only while this is true.
     */
    private boolean selected = false;

    /**
     * The argument keys must match the ones that onCreate reads back.
     */
    public static TopTabFragment newInstance(int classifyId, int rankId, String sourceId) {
        TopTabFragment fragment = new TopTabFragment();
        Bundle args = new Bundle();
        args.putInt("classifyID", classifyId);
        args.putInt("rankId", rankId);
        args.putString("sourceId", sourceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            classifyId = bundle.getInt("classifyID");
            rankId = bundle.getInt("rankId");
            sourceTrace = bundle.getString("sourceId");
            // Extends the incoming trace with this page's event id and the classify id, so the raw
            // sourceId is not kept.
            sourceTrace = BiStoreEngine.getInstance().buildTrace(sourceTrace, "44-1-2", classifyId + "");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // If the view was already inflated, it is detached from its old parent and returned as is.
        // onViewCreated still runs again, clears the lists and rebuilds the tabs.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        // Inflated with no parent; the fragment container attaches it.
        rootView = inflater.inflate(getResId(), null);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getActivity() == null) {
            return;
        }
        // Runs on every hidden-state change, whether the fragment is shown or hidden, and
        // schedules the raffle dialog after 50 ms.
        DialogManager.getInstance().showRaffleDialogDelayed(getActivity(), 50L);
    }

    @Override
    protected void onLazyLoad() {
        // Fetches only when no nav data exists yet, so tabs supplied through setTabData are not
        // fetched again.
        if (topNavList == null || topNavList.size() == 0) {
            loadData();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is created for each view creation, and its view is this fragment.
        presenter = new RankListPresenter(this);
        // The lists are emptied before the adapters are recreated, and they are refilled below
        // when nav data is already known.
        titles.clear();
        fragments.clear();
        viewPager = rootView.findViewById(R.id.book_store_view_pager_tag);
        noContentLayout = rootView.findViewById(R.id.view_no_content_layout);
        noContentLayout.setOnClickListener(v -> {
            onNoContentClick(v);
        });
        noNetLayout = rootView.findViewById(R.id.view_no_net_layout);
        noNetLayout.setOnClickListener(v -> {
            onNoNetClick(v);
        });
        // Must run before showTopNav, because bindTabs uses navigatorAdapter, pagerAdapter,
        // viewPager and magicIndicator, which are created here.
        initTabs();
        if (topNavList != null && topNavList.size() > 0) {
            showTopNav(topNavList, bookList);
        }
    }

    @Override
    public void showConfig(RankListConfig config) {
        // A null config is ignored, and neither placeholder layout is shown.
        if (config == null) {
            return;
        }
        // Stored so that a recreated view or a later lazy load can reuse it without another
        // request.
        topNavList = config.topNavList;
        showTopNav(topNavList, config.bookList);
    }

    @Override
    public void onConfigError(boolean connectedNet, int code, String message) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The connectedNet flag is not used; updateNetworkState checks connectivity itself and
        // touches views, so it is posted to the UI thread.
        YYHandler.getInstance().runOnUi(() -> updateNetworkState());
    }

    @Override
    public void onSecondPageError(boolean connectedNet, int code, String message) {
    }

    protected int getResId() {
        return R.layout.rank_list_fragment_tag;
    }

    // 把配置参数传给具体的请求接口
    private RankListConfig2 buildTabParams(RankListConfig.TopNavItem bean) {
        // Returns null when classifyId is 0 or below or the item is null; otherwise it copies the
        // nav item fields, mapping navId to configId.
        if (classifyId > 0 && bean != null) {
            RankListConfig2 req = new RankListConfig2();
            req.classifyId = classifyId;
            req.configId = bean.navId;
            req.name = bean.name;
            req.value = bean.value;
            req.type = bean.type;
            return req;
        }
        return null;
    }

    private void loadData() {
        // Both placeholders are hidden before a new request, if the views exist yet.
        if (noContentLayout != null && noNetLayout != null) {
            noContentLayout.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.GONE);
        }
        // The presenter may not exist yet if this runs before onViewCreated.
        if (presenter == null) {
            presenter = new RankListPresenter(this);
        }
        presenter.loadConfig(classifyId, rankId);
    }

    private void updateNetworkState() {
        // Skips the update when the activity is gone or the fragment is detached, because the
        // layouts may be unusable.
        if (getActivity() == null || !isAttached) {
            return;
        }
        // Dismisses any retry loading dialog before one of the two placeholders is shown.
        requestFinish();
        if (Util.Network.isConnected()) {
            noContentLayout.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.GONE);
        } else {
            noContentLayout.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onNoContentClick(View view) {
        if (getActivity() == null) {
            return;
        }
        noContentLayout.setVisibility(View.GONE);
        // A fresh dialog is shown for each retry; bindTabs or updateNetworkState dismisses it
        // through requestFinish.
        loadingDialog = new LoadingDialog(getActivity(), 0);
        loadingDialog.showAsync();
        loadData();
    }

    private void onNoNetClick(View view) {
        if (getActivity() == null) {
            return;
        }
        noNetLayout.setVisibility(View.GONE);
        loadingDialog = new LoadingDialog(getActivity(), 0);
        loadingDialog.showAsync();
        loadData();
    }

    private void bindTabs(List<RankListConfig.TopNavItem> topNavi) {
        if (getActivity() == null || !isAttached) {
            return;
        }
        // Closes the retry dialog now that tabs are arriving.
        requestFinish();

        noContentLayout.setVisibility(View.GONE);
        // Tabs are appended to the lists, and only onViewCreated clears them. Each fragment gets
        // the item's navId, the trace, the type, its rankList and the params from buildTabParams.
        for (RankListConfig.TopNavItem topNavListBean : topNavi) {
            titles.add(topNavListBean.name);
            RankListTabFragment fragment = RankListTabFragment.newInstance(topNavListBean.navId, sourceTrace, topNavListBean.type);
            fragment.setRankListData(topNavListBean.rankList, topNavListBean.navId, buildTabParams(topNavListBean));
            fragments.add(fragment);

            // A "show" event per tab is sent only while this page is selected; onSelectedChanged
            // sends them later otherwise.
            if (selected) {
                HashMap<String, String> params = new HashMap<String, String>() {{
                    put("type", "" + topNavListBean.type);
                }};
                BiStoreEngine.getInstance().logEvent("44-1-3", "show", BiStoreEngine.getInstance().buildParamsWithArgs(topNavListBean.navId, sourceTrace, params));
            }
        }
        // Both adapters are notified after the lists are filled, then everything is reset to tab
        // 0. selectTab gets false, so no click event is logged for this programmatic selection.
        navigatorAdapter.notifyDataSetChanged();
        viewPager.setDefaultItem(0);
        pagerAdapter.notifyDataSetChanged();
        magicIndicator.onPageSelected(0);
        viewPager.setCurrentItem(0, false);
        currentPosition = 0;
        selectTab(currentPosition, false);
    }

    private void showTopNav(List<RankListConfig.TopNavItem> t, List<RankListConfig.BookItem> bookList) {
        if (getActivity() == null) {
            return;
        }
        // The presenter callback may come from a background thread, so binding is posted to the UI
        // thread. The book list is not passed on.
        YYHandler.getInstance().runOnUi(() -> {
            bindTabs(t);
        });
    }

    /**
     * Does nothing when there are no tabs yet.
     */
    public void refreshCurrentPage() {
        if (fragments.size() > 0) {
            fragments.get(currentPosition).refreshPageItemFragment();
        }
    }

    /**
     * Becoming selected logs one "show" event for each nav item; deselecting only clears the flag.
     */
    public void onSelectedChanged(boolean isSelected) {
        this.selected = isSelected;
        if (topNavList != null) {
            for (RankListConfig.TopNavItem topNavListBean : topNavList) {
                if (selected) {
                    HashMap<String, String> params = new HashMap<String, String>() {{
                        put("type", "" + topNavListBean.type);
                    }};
                    BiStoreEngine.getInstance().logEvent("44-1-3", "show", BiStoreEngine.getInstance().buildParamsWithArgs(topNavListBean.navId, sourceTrace, params));
                }
            }
        }
    }

    /**
     * Only stores the data. The tabs are built by onViewCreated, and onLazyLoad then skips the
     * network request.
     */
    public void setTabData(List<RankListConfig.TopNavItem> t, List<RankListConfig.BookItem> bookList) {
        this.topNavList = t;
        this.bookList = bookList;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setSourceTrace(String sourceTrace) {
        this.sourceTrace = sourceTrace;
    }

    /**
     * Safe to call when no retry has created a dialog.
     */
    private void requestFinish() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * This fragment only calls loadConfig, so the other view callbacks have no work to do.
     */
    @Override
    public void showRankList(List<BookVaultRankListBean> t, boolean showFirstPage) {
    }

    @Override
    public void onRankListError(boolean connectedNet, int code, String message) {
    }

    @Override
    public void showSecondPage(ClassifyTabInfo topTabInfoConfig) {

    }

    private void initTabs() {
        if (getActivity() == null) {
            return;
        }
        magicIndicator = rootView.findViewById(R.id.magic_indicator_tag);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Without adjust mode, titles keep their own width and the row scrolls instead of
        // splitting the width evenly.
        commonNavigator.setAdjustMode(false);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Count comes from titles, so it must match fragments.
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);

                // In MODE_EXACTLY the underline uses the fixed 15 dp line width below instead of
                // the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(0.1f);//0.1
                indicator.setLineWidth(AppHelper.dpToPxLegacy(context, 15));//15
                indicator.setRoundRadius(AppHelper.dpToPxLegacy(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setColors(getResources().getColor(R.color.color_theme));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.black333));
                titleView.setSelectedColor(getResources().getColor(R.color.topTextColor));
                titleView.setTextSize(14f); // 单位SP
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 粗体
                titleView.setText(LanguageUtil.getRealStr(titles.get(index)));
                titleView.setGravity(Gravity.TOP);
                titleView.setOnClickListener(v -> {
                    // Setting the pager item fires onPageSelected, which handles the visibility
                    // changes and the click event.
                    viewPager.setCurrentItem(index);//当前选中的View的索引
                });
                return titleView;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Lets the static pager adapter read this fragment's lists without holding the fragment
        // itself.
        TabPageListener tabPageListener = new TabPageListener() {
            @Override
            public String getTitle(int position) {
                return titles.get(position);
            }

            @Override
            public Fragment getFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return titles.size();
            }
        };
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabPageListener);
        viewPager.setAdapter(pagerAdapter);
        // When rootView is reused the pager is the same object, so the previous listener is
        // removed to avoid duplicate callbacks.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            // Holds the last ViewPager scroll state; 1 is SCROLL_STATE_DRAGGING.
            int scrollState = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Reacts only while the user is dragging, not during settling.
                if (scrollState == 1) {
                    // position is the left page of the visible pair, so a value below
                    // currentPosition means the drag is toward the previous page. For example,
                    // from page 2 with position 1 and offset 0.3, page 1 shows its progress
                    // dialog, and at offset 0.5 it closes it.
                    if (currentPosition > position) {// <-
                        if (positionOffset <= 0.4f) {
                            fragments.get(position).showProgressDialog();
                        } else {
                            fragments.get(position).closeProgressDlg();
                        }
                    } else {
                        // A forward drag reveals position + 1. For example, from page 0 at offset
                        // 0.7, fragment 1 shows its dialog. The bounds check skips the last page.
                        int nextPosition = position + 1;
                        if (nextPosition < fragments.size()) {
                            if (positionOffset >= 0.6f) {
                                fragments.get(nextPosition).showProgressDialog();
                            } else {
                                fragments.get(nextPosition).closeProgressDlg();
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The selected page always shows its dialog, and the selection is reported as a
                // click.
                currentPosition = position;
                fragments.get(currentPosition).showProgressDialog();
                selectTab(currentPosition, true);
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        MagicIndicatorBinder.bind(magicIndicator, viewPager);

    }

    private void selectTab(int selectedPosition, boolean needReportClick) {
        // Guards against selection before the tabs exist. Only the selected fragment is marked
        // visible, and all the others are marked hidden.
        if (fragments.size() > selectedPosition) {
            for (int i = 0; i < fragments.size(); i++) {
                if (i == selectedPosition) {
                    fragments.get(i).setVisibleToUser(true);
                    // A click is logged only for user-driven selection, and only when topNavList
                    // has an entry at this index; the fragment supplies the channel id.
                    if (needReportClick && topNavList != null && topNavList.size() > i) {
                        int index = i;
                        HashMap<String, String> params = new HashMap<String, String>() {{
                            put("type", "" + topNavList.get(index).type);
                        }};
                        BiStoreEngine.getInstance().logEvent("44-1-3", "click", BiStoreEngine.getInstance().buildParamsWithArgs(fragments.get(i).getChannelId(), sourceTrace, params));
                    }
                } else {
                    fragments.get(i).setVisibleToUser(false);
                }
            }
        }
    }

    /**
     * Uses the child FragmentManager. FragmentPagerAdapter calls getItem only for positions that
     * manager has not yet instantiated.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {

        private final TopTabFragment.TabPageListener tabListener;

        TabPagerAdapter(FragmentManager fm, @NonNull TopTabFragment.TabPageListener tabListener) {
            super(fm);
            this.tabListener = tabListener;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return tabListener.getCount();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return tabListener.getFragment(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabListener.getTitle(position);
        }
    }

    private static class ScaleTransitionPagerTitleView extends SimplePagerTitleView {

        /**
         * With 1.0, both formulas below give a scale of 1.0 at any percent. For example, at 0.8 an
         * entering title would grow from 0.8 to 1.0 and a leaving one would shrink from 1.0 to
         * 0.8.
         */
        private final float minScale = 1.0f;

        public ScaleTransitionPagerTitleView(Context context) {
            super(context);
        }

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            super.onEnter(index, totalCount, enterPercent, leftToRight);
            float scale = minScale + (1.0f - minScale) * enterPercent;
            setScaleX(scale);
            setScaleY(scale);
        }

        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            super.onLeave(index, totalCount, leavePercent, leftToRight);
            float scale = 1.0f + (minScale - 1.0f) * leavePercent;
            setScaleX(scale);
            setScaleY(scale);
        }
    }

    /**
     * Supplies titles, fragments and the count by position from the two parallel lists.
     */
    private interface TabPageListener {
        String getTitle(int position);

        Fragment getFragment(int position);

        int getCount();
    }

}

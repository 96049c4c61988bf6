/*
 * Shows a row of book vault tabs over a pager of page fragments. After the view is created, it
 * reads its arguments, fetches the vault list from BookSelectedApi and fills the parallel titles
 * and fragments lists. Both the tab indicator adapter and the pager adapter read those lists by
 * index. Results arrive through ApiListener callbacks and are posted to the UI thread, where they
 * either build the tabs or reveal a no-net or no-content view; clicking that view retries the
 * fetch under a loading dialog. currentIndex tracks the selected tab for the drag listener and for
 * refreshCurrentPage.
 */
package com.evveza.adreader.ui.main.bookselected;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultBean;
import com.evveza.adreader.fragment.bookVault.BookVaultPageIFragment;
import com.evveza.adreader.service.api.BookSelectedApi;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.adreader.view.indicator.MagicIndicatorBinder;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.LanguageUtil;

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

public class BookSelectedFragment extends YYBasePageFragment {
    /**
     * Argument keys written by newInstance and read back in onViewCreated; the two must use the
     * same keys.
     */
    private static final String SUPPORT_BACK_KEY = "supportBack";
    private static final String CLASSIFY_ID_KEY = "classifyID";
    private static final String RANK_ID_KEY = "rankId";
    private static final String SOURCE_ID_KEY = "sourceId";

    private MagicIndicator magicIndicator;
    private TabPagerAdapter pagerAdapter;
    private AutoViewPager viewPager;
    private View noContentView;
    private View noNetView;
    /**
     * Passed to each page fragment as its channel id and to the page-show report; onViewCreated
     * overwrites it from the arguments whenever arguments exist, so a value set earlier through
     * setSourceId does not survive that.
     */
    public String sourceId = "";
    /**
     * Created in initIndicatorAndPager; bindBookVaults calls notifyDataSetChanged on it, so
     * initIndicatorAndPager must run before any results are bound.
     */
    private CommonNavigatorAdapter navigatorAdapter = null;
    /**
     * Parallel to titles: entry i is the page for tab i, and both adapters index the two lists
     * together, so they must grow together and keep the same order.
     */
    private final List<BookVaultPageIFragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Index of the selected tab, set when tabs are bound and on every page selection; the drag
     * listener compares it with the scrolled position to tell the drag direction.
     */
    private int currentIndex = 0;

    private YYImageView searchView;
    /**
     * When true, a back button is shown and the fetch always goes through the rank-id request.
     */
    private boolean supportBack = false;
    private String classifyId = "";
    private String rankId = "";

    @Override
    protected int getResId() {
        return R.layout.module_fragment_main_book_selected;
    }

    @Override
    protected void onLazyLoad() {

    }

    private void onBackClick(View view) {
        if (getActivity() == null) {
            return;
        }

        getActivity().finish();
    }

    private void openSearch(View view, String hot) {
        if (getActivity() == null) {
            return;
        }

        // In-app search route handed to AppHelper together with the hot word from the search view.
        String url = "evveza://bookStore/search/";
        AppHelper.jumpToUrl(getActivity(), url, "", hot);
    }

    /**
     * Retry from the empty state: hides the view, shows a fresh loading dialog and fetches again;
     * requestFinish dismisses the dialog on every result path that gets past the attach checks.
     */
    private void onNoContentClick(View view) {
        if (getActivity() == null) {
            return;
        }

        noContentView.setVisibility(View.GONE);
        loadingDialog = new LoadingDialog(getActivity(), 0);

        loadingDialog.showAsync();
        getBookVaultData();
    }

    private void onNoNetClick(View view) {
        if (getActivity() == null) {
            return;
        }

        noNetView.setVisibility(View.GONE);
        loadingDialog = new LoadingDialog(getActivity(), 0);

        loadingDialog.showAsync();
        getBookVaultData();
    }

    /**
     * Fetches the tab list at most once per filled state: once titles holds entries, repeat calls
     * return at once, so retries only reach the network while no tabs exist.
     */
    private void getBookVaultData() {
        if (titles.size() > 0) {
            return;
        }

        noContentView.setVisibility(View.GONE);
        noNetView.setVisibility(View.GONE);

        if (getActivity() == null) {
            return;
        }

        // With supportBack set, the rank-id request is used even when both ids are empty; without
        // it, two empty ids select the plain request below.
        if (supportBack) {
            BookSelectedApi.instance().getBookVaultDataWithRankId(classifyId, rankId,
                    new ApiListener() {
                        private void showNoNetView() {
                            if (getActivity() == null) {
                                return;
                            }
                            // isAttached guards against touching views after the fragment has left
                            // its host, since the callback can arrive late.
                            if (!isAttached) {
                                return;
                            }

                            requestFinish();
                            noNetView.setVisibility(View.VISIBLE);
                        }

                        private void showNoContentView() {
                            if (getActivity() == null) {
                                return;
                            }
                            if (!isAttached) {
                                return;
                            }

                            requestFinish();
                            noContentView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            if (getActivity() == null) {
                                return;
                            }

                            // The callback thread is not assumed to be the UI thread, so view
                            // changes are posted through YYHandler.
                            YYHandler.getInstance().runOnUi(() -> {
                                showNoNetView();
                            });
                        }

                        @Override
                        public void onResponse(ApiResponse response) {
                            if (getActivity() == null) {
                                return;
                            }
                            if (!isAttached) {
                                return;
                            }

                            // A code of 0 is the only case treated as data; any other code shows
                            // the empty state, while onFailure shows the no-net state.
                            if (response.getCode() == 0) {
                                // Converts the raw response data into a typed list through a Gson
                                // TypeToken, which keeps the generic element type that a plain
                                // class literal would lose.
                                List<BookVaultBean> vaultBeans =
                                        (List<BookVaultBean>) AppHelper.convertToType(response.getData(),
                                                new TypeToken<List<BookVaultBean>>() {
                                                }.getType());
                                showBookVaults(vaultBeans);
                            } else {
                                YYHandler.getInstance().runOnUi(() -> {
                                    showNoContentView();
                                });
                            }
                        }
                    });
            return;
        }

        // TextUtils.isEmpty also accepts null, which matters because Bundle.getString can return
        // null when a key was stored as null.
        if (TextUtils.isEmpty(classifyId) && TextUtils.isEmpty(rankId)) {
            BookSelectedApi.instance().getBookVaultData("",
                    new ApiListener() {
                        private void showNoNetView() {
                            if (getActivity() == null) {
                                return;
                            }
                            if (!isAttached) {
                                return;
                            }

                            requestFinish();
                            noNetView.setVisibility(View.VISIBLE);
                        }

                        private void showNoContentView() {
                            if (getActivity() == null) {
                                return;
                            }
                            if (!isAttached) {
                                return;
                            }

                            requestFinish();
                            noContentView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            if (getActivity() == null) {
                                return;
                            }
                            if (!isAttached) {
                                return;
                            }

                            YYHandler.getInstance().runOnUi(() -> {
                                showNoNetView();
                            });
                        }

                        @Override
                        public void onResponse(ApiResponse response) {
                            if (getActivity() == null) {
                                return;
                            }
                            if (!isAttached) {
                                return;
                            }

                            if (response.getCode() == 0) {
                                List<BookVaultBean> vaultBeans =
                                        (List<BookVaultBean>) AppHelper.convertToType(response.getData(),
                                                new TypeToken<List<BookVaultBean>>() {
                                                }.getType());
                                showBookVaults(vaultBeans);
                            } else {
                                YYHandler.getInstance().runOnUi(() -> {
                                    showNoContentView();
                                });
                            }
                        }
                    });
        } else {
            BookSelectedApi.instance().getBookVaultDataWithRankId(classifyId, rankId,
                    new ApiListener() {
                        private void showNoNetView() {
                            requestFinish();
                            noNetView.setVisibility(View.VISIBLE);
                        }

                        private void showNoContentView() {
                            if (getActivity() == null) {
                                return;
                            }
                            if (!isAttached) {
                                return;
                            }

                            requestFinish();
                            noContentView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            if (getActivity() == null) {
                                return;
                            }

                            YYHandler.getInstance().runOnUi(() -> {
                                showNoNetView();
                            });
                        }

                        @Override
                        public void onResponse(ApiResponse response) {
                            if (getActivity() == null) {
                                return;
                            }
                            if (!isAttached) {
                                return;
                            }

                            if (response.getCode() == 0) {
                                List<BookVaultBean> vaultBeans =
                                        (List<BookVaultBean>) AppHelper.convertToType(response.getData(),
                                                new TypeToken<List<BookVaultBean>>() {
                                                }.getType());
                                showBookVaults(vaultBeans);
                            } else {
                                YYHandler.getInstance().runOnUi(() -> {
                                    showNoContentView();
                                });
                            }
                        }
                    });
        }

    }

    /**
     * Called from the network callback; the actual binding is posted to the UI thread because it
     * touches views and adapters.
     */
    private void showBookVaults(List<BookVaultBean> beans) {
        if (getActivity() == null) {
            return;
        }

        YYHandler.getInstance().runOnUi(() -> {
            bindBookVaults(beans);
        });
    }

    /**
     * Appends one title and one page fragment per bean, then picks the start tab: the first bean
     * with choice equal to 1, or tab 0 when none has it. For example, choices 0,0,1,1 give
     * choiceIndex 2, while choices 0,0,0 leave choiceIndex at 3, which is then reset to 0. An
     * empty list adds no tabs and leaves both adapters with a count of zero.
     */
    private void bindBookVaults(List<BookVaultBean> beans) {
        if (getActivity() == null) {
            return;
        }
        if (!isAttached) {
            return;
        }

        requestFinish();
        noContentView.setVisibility(View.GONE);
        BookVaultBean choiceBean = null;
        int choiceIndex = 0;
        for (BookVaultBean bookVaultBean : beans) {
            titles.add(bookVaultBean.getName());
            BookVaultPageIFragment fragment = BookVaultPageIFragment.newInstance();
            fragment.setChannelId(sourceId, bookVaultBean.getId());
            fragment.setRadioGroupData(bookVaultBean.getItems(), bookVaultBean.getId());
            fragments.add(fragment);

            if (bookVaultBean.getChoice() == 1 && choiceBean == null) {
                choiceBean = bookVaultBean;
                // Skipping the increment here keeps choiceIndex equal to the chosen tab's own
                // index rather than one past it.
                continue;
            }
            // count the tabs before the first chosen one
            if (choiceBean == null) {
                choiceIndex++;
            }
        }
        if (choiceBean == null) {
            choiceIndex = 0;
        }

        // The navigator and the pager are refreshed after both lists are filled, because their
        // counts come from titles.size(); the indicator and the pager are then moved to the chosen
        // tab without animation so both start on the same tab.
        navigatorAdapter.notifyDataSetChanged();
        viewPager.setDefaultItem(choiceIndex);
        pagerAdapter.notifyDataSetChanged();
        magicIndicator.onPageSelected(choiceIndex);
        viewPager.setCurrentItem(choiceIndex, false);

        // Kept in step with the pager so refreshCurrentPage and the drag listener act on the tab
        // actually shown.
        currentIndex = choiceIndex;
    }

    private void initIndicatorAndPager() {
        if (getActivity() == null) {
            return;
        }

        magicIndicator = (MagicIndicator) mRootView.findViewById(R.id.magic_indicator_1);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, titles keep their natural width and the row can scroll instead of
        // splitting the width evenly.
        commonNavigator.setAdjustMode(false);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 15 dp width set below instead of
                // spanning the whole title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(10);
                indicator.setLineWidth(AppHelper.dpToPxInt(15));
                indicator.setRoundRadius(AppHelper.dpToPxInt(2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setColors(getResources().getColor(R.color.color_theme));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.black333));
                titleView.setSelectedColor(getResources().getColor(R.color.topTextColor));
                titleView.setTextSize(20);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setText(LanguageUtil.getRealStr(titles.get(index)));
                titleView.setGravity(Gravity.TOP);
                // Clicking a title moves the pager there with the default animation; the captured
                // index is the tab position this view was built for.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }
        };

        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);

        // The provider reads the same titles and fragments lists, so the pager and the indicator
        // always agree on count and order.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), new TabProvider() {
            @Override
            public String getTitle(int index) {
                return titles.get(index);
            }

            @Override
            public Fragment getFragment(int index) {
                return fragments.get(index);
            }

            @Override
            public int getCount() {
                return titles.size();
            }
        });
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Last state reported by the pager; 1 is ViewPager's dragging state, the only state in
            // which onPageScrolled acts.
            int scrollState = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }

            // while dragging, show or close the loading of the page that is coming in
            @Override
            public void onPageScrolled(int position, float v, int positionOffsetPixels) {
                if (scrollState != 1) {
                    return;
                }

                // position is the left-hand page and v is how far it has scrolled off. If
                // currentIndex is greater, the user is dragging back toward position, and its
                // loading shows once at least 60 percent of it is visible; for example,
                // currentIndex 2, position 1 and v 0.3 show page 1's loading. Otherwise the page
                // to the right is coming in, and it shows once v reaches 0.6.
                if (currentIndex > position) {
                    if (v <= 0.4f) {
                        fragments.get(position).showProgressDialog();
                    } else {
                        fragments.get(position).closeProgressDlg();
                    }
                } else {
                    int next = position + 1;
                    // Dragging past the last tab has no next page, so nothing is shown or closed.
                    if (next >= fragments.size()) {
                        return;
                    }
                    if (v >= 0.6f) {
                        fragments.get(next).showProgressDialog();
                    } else {
                        fragments.get(next).closeProgressDlg();
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // Each selected page shows its loading state on arrival; the indices used here
                // come from the pager, which only offers positions below the fragments count.
                fragments.get(currentIndex).showProgressDialog();
            }
        });

        // Links the indicator to the pager's scroll events so the underline and the title scaling
        // follow drags.
        MagicIndicatorBinder.bind(magicIndicator, viewPager);
    }

    /**
     * Hands the pager its fragments from the provider; FragmentPagerAdapter keeps created
     * fragments in the child manager and reuses them by position tag.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {
        private final TabProvider tabProvider;

        TabPagerAdapter(FragmentManager fm, @NonNull TabProvider tabProvider) {
            super(fm);
            this.tabProvider = tabProvider;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return tabProvider.getCount();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return tabProvider.getFragment(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabProvider.getTitle(position);
        }
    }

    /**
     * Lets the static adapter read the fragment's lists without holding a reference to the
     * fragment itself.
     */
    private interface TabProvider {
        String getTitle(int index);

        Fragment getFragment(int index);

        int getCount();
    }

    /**
     * Public entry for refreshing only the visible tab; it does nothing until tabs have been
     * bound.
     */
    public void refreshCurrentPage() {
        if (fragments.size() > 0) {
            fragments.get(currentIndex).refreshPageItemFragment();
        }
    }


    private void reportPageShow() {
        if (searchView != null) {
            // Reports with a fixed event code and the current sourceId; it is skipped until
            // onViewCreated has found the search view.
            searchView.setBiDataAndReport("10-2-1", 0, sourceId, new HashMap<>());
        }
    }

    /**
     * Every path that ends a request passes through here, so the loading dialog opened by a retry
     * is closed whether data, an empty result or a failure arrives.
     */
    private void requestFinish() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getActivity() == null) {
            return;
        }

        reportPageShow();
        DialogManager.getInstance().showRaffleDialogDelayed(getActivity(), 50);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still resumes with its host, so reporting is limited to the visible
        // case here; showing it later is covered by onHiddenChanged.
        if (isHidden()) {
            return;
        }
        reportPageShow();
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            supportBack = bundle.getBoolean(SUPPORT_BACK_KEY);
            classifyId = bundle.getString(CLASSIFY_ID_KEY);
            rankId = bundle.getString(RANK_ID_KEY);
            sourceId = bundle.getString(SOURCE_ID_KEY);
        }

        // A recreated view would otherwise append a second set of tabs to lists kept from the
        // earlier view, and getBookVaultData would return early because titles is not empty.
        titles.clear();
        fragments.clear();
        removeOldPageFragments();

        View back = mRootView.findViewById(R.id.book_vault_back);
        back.setVisibility(View.GONE);
        if (supportBack) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(v -> onBackClick(v));
        }

        viewPager = (AutoViewPager) mRootView.findViewById(R.id.book_store_view_pager_1);

        searchView = mRootView.findViewById(R.id.book_store_search_1);
        searchView.setOnClickListener((v, hot) -> openSearch(v, hot));

        noContentView = mRootView.findViewById(R.id.view_no_content_layout);
        noContentView.setOnClickListener(v -> onNoContentClick(v));

        noNetView = mRootView.findViewById(R.id.view_no_net_layout);
        noNetView.setOnClickListener(v -> onNoNetClick(v));

        initIndicatorAndPager();
        getBookVaultData();
    }

    /**
     * Child page fragments kept by the child manager from an earlier view are removed
     * synchronously before the new adapter starts, so FragmentPagerAdapter does not find them by
     * tag and reuse them instead of the new instances in fragments.
     */
    private void removeOldPageFragments() {
        FragmentManager fm = getChildFragmentManager();
        List<Fragment> old = fm.getFragments();
        if (old.isEmpty()) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment f : old) {
            transaction.remove(f);
        }
        // The commit runs at once, so the removal is finished before the pager asks for items,
        // even if the state has already been saved.
        transaction.commitNowAllowingStateLoss();
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Stores all four values as arguments so they survive recreation and are read in
     * onViewCreated.
     */
    public static BookSelectedFragment newInstance(boolean supportBack, String classifyID, String rankId, String sourceId) {
        BookSelectedFragment fragment = new BookSelectedFragment();

        Bundle args = new Bundle();
        args.putBoolean(SUPPORT_BACK_KEY, supportBack);
        args.putString(CLASSIFY_ID_KEY, classifyID);
        args.putString(RANK_ID_KEY, rankId);
        args.putString(SOURCE_ID_KEY, sourceId);

        fragment.setArguments(args);

        return fragment;
    }


    /**
     * Scales titles between 0.8 and 1.0 as pages slide, so the selected title appears larger than
     * the rest.
     */
    private static class ScaleTransitionPagerTitleView extends SimplePagerTitleView {

        private final float minScale = 0.8f;

        public ScaleTransitionPagerTitleView(Context context) {
            super(context);
        }

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {  // 进入相对位置
            super.onEnter(index, totalCount, enterPercent, leftToRight);
            // Grows from minScale toward full size; for example, an enterPercent of 0.5 gives 0.8
            // + 0.2 × 0.5 = 0.9.
            float scale = minScale + (1.0f - minScale) * enterPercent;
            setScaleX(scale);
            setScaleY(scale);
        }

        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {  // 离开相对位置
            super.onLeave(index, totalCount, leavePercent, leftToRight);
            // Shrinks from full size toward minScale; for example, a leavePercent of 0.5 gives 1.0
            // − 0.2 × 0.5 = 0.9.
            float scale = 1.0f + (minScale - 1.0f) * leavePercent;
            setScaleX(scale);
            setScaleY(scale);
        }

        @Override
        public void setText(CharSequence text, TextView.BufferType type) {
            // Every text set on this view goes through LanguageUtil.getRealStr; the cast requires
            // the text passed in to be a String.
            super.setText(LanguageUtil.getRealStr((String)text), type);
        }
    }

}

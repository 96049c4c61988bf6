/*
 * Hosts the reading history screen: a ViewPager with a browse history page and a cloud shelf page,
 * plus a MagicIndicator tab strip. The "tabIsHide" extra reduces it to the browse page alone and
 * hides the strip. The top-bar right button drives a shared edit mode that is forwarded to
 * whichever page is current. While editing, the pager and tab clicks are locked, and back or the
 * back arrow leaves edit mode instead of finishing. Per-page edit flags in pageSelectionMap decide
 * whether the right button is shown. EventBus results reload the pages after login or shelf
 * changes, and page switches are logged through BiStoreEngine.
 */
package com.evveza.adreader.ui.readhistory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.R;
import com.evveza.adreader.bi.BiReporter;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.base.YYBaseActivity;
import com.evveza.adreader.ui.main.rankList.widget.ChannelTabTextView;
import com.evveza.adreader.ui.readhistory.cloudyshelf.BrowseHistoryFragment;
import com.evveza.adreader.ui.readhistory.cloudyshelf.CloudyBookShelfFragment;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.indicator.MagicIndicatorBinder;
import com.evveza.common.ClickUtil;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.eventbus.BusBooleanEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadHistoryActivity extends YYBaseActivity implements HistoryContract.ReadHistoryView, View.OnClickListener {
    /**
     * Base trace id. init joins it with any incoming "trace" extra, and the result is passed to
     * both page fragments.
     */
    private String trace = "51";
    /**
     * Tab labels: browse history and cloud shelf. The array length also sets the page count when
     * tabs are shown.
     */
    private final String[] tabTitles = {"浏览历史", "云书架"};
    private MagicIndicator magicIndicator;
    private AutoViewPager viewPager;
    private List<YYBasePageFragment> pageFragments;
    private net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter navigatorAdapter = null;
    private BrowseHistoryFragment browseFragment;
    private CloudyBookShelfFragment cloudShelfFragment;

    // Track title views for setTypeface
    private net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView[] titleViews;

    /**
     * Called from onDestroy so that the indicator and pager drop their navigator and adapter.
     */
    private void releaseIndicatorAndPager() {
        if (magicIndicator != null) magicIndicator.setNavigator(null);
        if (viewPager != null) viewPager.setAdapter(null);
    }

    /**
     * Returns the fragment the pager adapter already attached at this position, if any.
     */
    private Fragment findPagerFragment(int position) {
        // The tag follows FragmentPagerAdapter's "android:switcher:<pagerId>:<position>" scheme.
        // Reusing a found instance after recreation keeps pageFragments in step with what the
        // FragmentManager has already attached.
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
    }

    /**
     * Only the newly selected title is made bold. The others are never reset, and every title is
     * already bold from getTitleView.
     */
    private void updateTitleTypeface(int selectedIndex) {
        if (navigatorAdapter != null) {
            titleViews[selectedIndex].setTypeface(android.graphics.Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * A login change reloads both pages.
     */
    private void refreshOnEvent() {
        if (cloudShelfFragment != null) {
            cloudShelfFragment.refreshShelf();
        }
        if (browseFragment != null) {
            browseFragment.refreshData();
        }
    }

    /**
     * A currentPage of -1 means no page has been selected yet, and that case is treated as the
     * browse page.
     */
    private void exitEditMode() {
        setTopBarRightText("管理");
        editing = false;
        if (currentPage == 0 || currentPage == -1) {
            browseFragment.resetSelection(false);
        } else {
            cloudShelfFragment.exitEditMode(false);
        }
    }

    /**
     * Only leaving edit mode needs work here: pager scrolling comes back and the title returns to
     * the title for this tab setup.
     */
    @Override
    public void onEditStateChange(boolean isEditState) {
        this.editing = isEditState;
        if (!editing) {
            viewPager.setScrollable(true);
            if (tabIsHide) {
                setTopBarTitle("浏览历史");
            } else {
                setTopBarTitle("阅读历史");
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setRightText(String txt) {
        setTopBarRightText(txt);

    }

    @Override
    public boolean isEditing() {
        return editing;
    }

    /**
     * The right button cycles through three states. Not editing: enter edit mode, show "select
     * all" and send mode 1 to the page. "Select all": send mode 2 and show "cancel select all".
     * "Cancel select all": send mode 3 and show "select all" again. Both simplified and
     * traditional labels are matched. The pager is locked on every click.
     */
    @Override
    public void onTopRightClick() {
        viewPager.setScrollable(false);
        setTopBarTitle("批量管理");
        if (!editing) {
            editing = true;
            setTopBarRightText("全选");
            BiReporter.reportUlandButton(this, "manager", "click", 0, "");
            if (currentPage == 0 || currentPage == -1) {
                browseFragment.setEditState(editing, 1);
            } else {
                cloudShelfFragment.onEditAction(editing, 1);
            }
        } else if ("全选".equals(getTopBarRightText()) || "全選".equals(getTopBarRightText())) {
            setTopBarRightText("取消全选");
            BiReporter.reportUlandButton(this, "selected", "click", 0, "");
            if (currentPage == 0 || currentPage == -1) {
                browseFragment.setEditState(editing, 2);
            } else {
                cloudShelfFragment.onEditAction(editing, 2);
            }
        } else if ("取消全选".equals(getTopBarRightText()) || "取消全選".equals(getTopBarRightText())) {
            setTopBarRightText("全选");
            BiReporter.reportUlandButton(this, "reSelected", "click", 0, "");
            if (currentPage == 0 || currentPage == -1) {
                browseFragment.setEditState(editing, 3);
            } else {
                cloudShelfFragment.onEditAction(editing, 3);
            }
        }
    }


    @Override
    public void setScrollable(boolean isScrollable) {
        viewPager.setScrollable(isScrollable);
    }

    /**
     * titleViews, pageSelectionMap and pageFragments must exist before initTabs, because the
     * navigator and pager adapter write to them.
     */
    @Override
    public void init() {
        setTopBarRightText("管理");
        // When this extra is true, only the browse history page is built.
        tabIsHide = getIntent().getBooleanExtra("tabIsHide", false);
        String traceRefer = getIntent().getStringExtra("trace");
        // An empty or missing trace extra keeps the default "51".
        if (!TextUtils.isEmpty(traceRefer)) {
            trace = BiStoreEngine.getInstance().buildTrace(traceRefer, trace, "");
        }
        magicIndicator = findViewById(R.id.mc_top);
        viewPager = findViewById(R.id.vp_page);
        titleViews = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView[tabTitles.length];
        pageSelectionMap = new HashMap<>();
        pageFragments = new ArrayList<>();
        findViewById(R.id.iv_back).setOnClickListener(this);
        initTabs();
    }

    @Override
    public void setTitle(String title) {
        setTopBarTitle(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_read_history_avtivity;
    }

    @Override
    public String getTitleName() {
        return "阅读历史";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            if (editing) {
                viewPager.setScrollable(true);
                exitEditMode();
                if (tabIsHide) {
                    setTopBarTitle("浏览历史");
                } else {
                    setTopBarTitle("阅读历史");
                }
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseIndicatorAndPager();
    }

    /**
     * Code 1001 reloads both pages whatever the success flag says. Codes 1101 and 1102 go to the
     * base class. Every other code is ignored unless it succeeded, and 100, 102, 104 or 105 then
     * reload the cloud shelf.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(BusBooleanEvent event) {
        if (event.code == 1001) {
            refreshOnEvent();
            return;
        } else if (event.code == 1101 || event.code == 1102) {
            super.onEventResult(event);
            return;
        }
        if (!event.success) {
            return;
        }
        switch (event.code) {
            case 100:
            case 102:
            case 105:
            case 104:
                if (cloudShelfFragment != null) {
                    cloudShelfFragment.refreshShelf();
                }
                break;
        }
    }

    /**
     * Back is always consumed. While editing it leaves edit mode, and otherwise it finishes the
     * activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editing) {
                viewPager.setScrollable(true);
                exitEditMode();
                if (tabIsHide) {
                    setTopBarTitle("浏览历史");
                } else {
                    setTopBarTitle("阅读历史");
                }
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Both fragments may be null, because the cloud shelf exists only when tabs are shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (cloudShelfFragment != null) {
            cloudShelfFragment.loadIfNeeded();
        }
        if (browseFragment != null) {
            browseFragment.onBookListEmpty();
        }
    }

    /**
     * Before any page selection (currentPage -1), page 0's flag controls the button. Afterwards,
     * the flag of the visible page controls it.
     */
    @Override
    public void onPageEditState(int pageIndex, boolean isEditState) {
        pageSelectionMap.put(pageIndex, isEditState);
        if (currentPage == -1) {
            if (pageSelectionMap != null && pageSelectionMap.containsKey(0)) {
                setTopBarRightVisible(!pageSelectionMap.get(0));
            }
        } else {
            if (pageSelectionMap != null && pageSelectionMap.containsKey(currentPage)) {
                setTopBarRightVisible(!pageSelectionMap.get(currentPage));
            }
        }
    }

    /**
     * FragmentPagerAdapter serving the fragments prebuilt in pageFragments.
     */
    class ReadHistoryPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public ReadHistoryPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Must match the navigator's count: 1 when tabs are hidden, otherwise 2.
            return tabIsHide ? 1 : tabTitles.length;
        }

        @NonNull
        @Override
        public Fragment getItem(final int position) {
            // Seeds the page's edit flag as false, so onPageSelected can show the right button for
            // a page that is not editing.
            pageSelectionMap.put(position, false);
            return pageFragments.get(position);
        }
    }

    /**
     * Stays -1 until the pager's first onPageSelected.
     */
    int currentPage = -1;
    public boolean tabIsHide;
    private boolean editing = false;
    private Map<Integer, Boolean> pageSelectionMap;

    /**
     * Restored fragments are reused before new ones are made, and the browse page always takes
     * index 0.
     */
    public void initTabs() {
        Fragment restoredBrowse = findPagerFragment(0);
        browseFragment = restoredBrowse instanceof BrowseHistoryFragment ? (BrowseHistoryFragment) restoredBrowse : BrowseHistoryFragment.newInstance(trace);
        pageFragments.add(browseFragment);
        if (tabIsHide) {
            magicIndicator.setVisibility(View.GONE);
            setTopBarTitle("浏览历史");
            // This page-shown event is logged only in the single-page setup.
            BiStoreEngine.getInstance().logEvent("51-2-2", "show", new HashMap<>());
        } else {
            Fragment restoredShelf = findPagerFragment(1);
            cloudShelfFragment = restoredShelf instanceof CloudyBookShelfFragment ? (CloudyBookShelfFragment) restoredShelf : CloudyBookShelfFragment.newInstance(trace);
            pageFragments.add(cloudShelfFragment);
            setTopBarTitle("阅读历史");
        }

        // Sizes the tab strip the same way as the pager adapter and builds one title view per
        // index.
        navigatorAdapter = new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabIsHide ? 1 : tabTitles.length;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {

                // Reads LinePagerIndicator's private mLineRect and mPaint by reflection and draws
                // a rounded line with a gradient shader. Both gradient stops are color_theme, so
                // the line is one solid colour. If a field is missing, the error is logged and
                // only super.onDraw draws. super.onDraw also runs after the custom draw.
                LinePagerIndicator indicator = new LinePagerIndicator(context) {

                    @Override
                    @SuppressLint("DrawAllocation")
                    protected void onDraw(Canvas canvas) {
                        try {
                            Field rectField = LinePagerIndicator.class.getDeclaredField("mLineRect");
                            rectField.setAccessible(true);

                            Field fillPaintField = LinePagerIndicator.class.getDeclaredField("mPaint");
                            fillPaintField.setAccessible(true);

                            RectF rectF = (RectF) rectField.get(this);
                            Paint mLinePaint = (Paint) fillPaintField.get(this);

                            if (rectF == null || mLinePaint == null) {
                                super.onDraw(canvas);
                            } else {
                                LinearGradient linearGradient = new LinearGradient(rectF.left, rectF.top,
                                        rectF.right, rectF.bottom,
                                        new int[]{getResources().getColor(R.color.color_theme), getResources().getColor(R.color.color_theme)}, null, Shader.TileMode.CLAMP);
                                mLinePaint.setShader(linearGradient);

                                canvas.drawRoundRect(rectF, getRoundRadius(), getRoundRadius(), mLinePaint);
                            }

                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        super.onDraw(canvas);
                    }


                };
                // A fixed-width line, 20dp wide and 3dp tall with 2dp corners. It accelerates out
                // and decelerates in while moving.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(AppHelper.dpToPxInt(20.0f));
                indicator.setLineHeight(AppHelper.dpToPxInt(3.0f));
                indicator.setRoundRadius(AppHelper.dpToPxInt(2.0f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                ChannelTabTextView simplePagerTitleView = new ChannelTabTextView(context, 0.9f);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_999999));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_222222));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setText(tabTitles[index]);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                // A tap is ignored if it is a fast double click, if it targets the current page,
                // or while editing, so edit mode cannot be carried to another page.
                simplePagerTitleView.setOnClickListener(view -> {
                    if (!ClickUtil.isFastDoubleClick()) {
                        if (index == currentPage) {
                            return;
                        }
                        if (editing) {
                            return;
                        }
                        viewPager.setCurrentItem(index);
                    }
                });
                // Stored so that updateTitleTypeface can reach this title by index.
                titleViews[index] = simplePagerTitleView;
                return simplePagerTitleView;
            }
        };
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ReadHistoryPagerAdapter pagerAdapter = new ReadHistoryPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Updates the current page, shows or hides the right button from that page's edit
                // flag, and bolds the title.
                currentPage = position;
                if (pageSelectionMap != null && pageSelectionMap.containsKey(position)) {
                    Boolean selection = pageSelectionMap.get(position);
                    setTopBarRightVisible(!selection);
                }
                updateTitleTypeface(position);

                HashMap paramsMap = new HashMap<>();
                // The logged type is one-based: page 0 logs "1" and page 1 logs "2".
                paramsMap.put ( "type", position + 1 + "" );
                BiStoreEngine.getInstance().logEvent ( "51-1-2", "click", BiStoreEngine.getInstance().buildParamsWithArgs ( 0, "", paramsMap ) );
                BiStoreEngine.getInstance().logEvent ( "51-1-3", "show", BiStoreEngine.getInstance().buildParamsWithArgs ( 0, "", paramsMap ) );

                // Selecting the cloud shelf page starts its first book load.
                if (currentPage == 1) {
                    if (cloudShelfFragment != null) {
                        cloudShelfFragment.loadInitialBooks();
                    }
                }
            }
        });
        // Links indicator and pager so that swipes move the tab highlight.
        MagicIndicatorBinder.bind(magicIndicator, viewPager);
        updateTitleTypeface(0);
        viewPager.setCurrentItem(0);
    }
}

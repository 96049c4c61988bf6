/*
 * Shows the book store as a row of channel tabs over a swipeable pager of channel pages, together
 * with a loading image, a no-network view, a prompt for the last book read and a floating promo
 * icon. onViewCreated reads the arguments, creates the presenter and calls initNavigator, which
 * wires the tab indicator and the pager to the shared channelBeans and fragments lists. loadData
 * then asks the presenter for channels, and the result returns through showBookStore or showError.
 * bindChannels rebuilds both lists, picks the start tab and sends the first exposure events. Tab
 * exposure is tracked through tabBeans and each ChannelInfo's visible flag, and show and click
 * events are logged through BiStoreEngine.
 */
package com.evveza.adreader.ui.main.bookstore;

import com.evveza.common.eventbus.BusStringEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.ui.main.MainPageListener;
import com.evveza.adreader.ui.main.ProgressDialogCallback;
import com.evveza.adreader.ui.main.bookstore.model.ChannelInfo;
import com.evveza.adreader.ui.main.bookstore.model.ChannelItem;
import com.evveza.adreader.ui.main.bookstore.page.AdAction;
import com.evveza.adreader.ui.main.bookstore.page.BookStoreAdController;
import com.evveza.adreader.ui.main.bookstore.page.BookStorePageFragment;
import com.evveza.adreader.ui.main.bookstore.page.assemble.AssembleFragment;
import com.evveza.adreader.ui.main.rankList.contract.RankListFragment;
import com.evveza.adreader.ui.main.rankList.widget.ChannelTabTextView;
import com.evveza.adreader.ui.splash.model.SplashConfig;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.ActivityGuard;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.ShortcutHelper;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.util.config.BookshelfState;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.ChannelTabView;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.indicator.MagicIndicatorBinder;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class BookStoreChannelFragment extends YYBasePageFragment implements BookStoreAdController, BookStoreContract.View {
    /**
     * Argument keys read in onViewCreated. A non-empty channel ids, choice id or block prefer
     * value turns the fragment into a sub page, and KEY_LEVEL becomes the plv value sent with
     * events.
     */
    public static final String KEY_TRACE = "KEY_TRACE";
    public static final String KEY_CHOICE_ID = "KEY_CHOICE_ID";
    public static final String KEY_BLOCK_PREFER = "KEY_BLOCK_PREFER";
    public static final String KEY_CHANNEL_IDS = "KEY_CHANNEL_IDS";
    public static final String KEY_LEVEL = "KEY_LEVEL";
    /**
     * Set only in onViewCreated. A sub page caps the tabs and pages at three, shows a back button
     * instead of search, and loads through loadStoreData instead of loadFirstBooks.
     */
    private boolean isSubPage = false;
    private String channelIds = "";
    private String choiceId = "";
    private String blockPrefer = "";
    private int level = 0;
    /**
     * Starts as "33". onViewCreated replaces it with the KEY_TRACE argument whenever arguments
     * exist, and Bundle.getString yields null if that key is absent. bindChannels falls back to
     * "33" for two page types when it is empty.
     */
    private String trace = "33";

    /**
     * The two error views both retry through loadData when tapped.
     */
    private View noContentView;//页面没有内容
    private View noNetView;//页面没有网络

    private ImageView loadingImage;
    private MagicIndicator indicator;
    private AutoViewPager contentPager;
    private RelativeLayout historyReadLayout;
    private YYImageView searchIcon;
    private TabPagerAdapter pagerAdapter;
    private CommonNavigatorAdapter navigatorAdapter = null;
    /**
     * Kept parallel to channelBeans: entry i is the page for channel i. bindChannels rebuilds both
     * lists together, and both adapters read them directly, so they must never differ in length.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private List<ChannelInfo> channelBeans = new ArrayList<>();
    /**
     * Index of the selected page in fragments. It is updated by onPageSelected and bindChannels,
     * and read by refreshCurrentPage and by tab taps.
     */
    private int currentIndex = 0;
    /**
     * -1 means no request. selectChannel sets it, the next bindChannels uses it to choose the
     * start tab, and showBookStore resets it after binding.
     */
    private int requestedChannelId = -1;
    /**
     * Stays -1 until a channel is known. reportShow does nothing while it is -1, and its first
     * change away from -1 triggers the first show report.
     */
    private int reportedChannelId = -1;
    /**
     * Together with defaultPageData, this holds the start channel's preloaded items. pageData
     * hands them out only for this id.
     */
    private int defaultChannelId = -1;
    private final List<ChannelItem> defaultPageData = new ArrayList<>();
    private BookStoreContract.Presenter presenter;
    private MainPageListener shelfListener;
    private View rightShadow;
    /**
     * Maps each text tab view to its channel, so that exposure can be checked by view visibility.
     * Only the text tab branch of getTitleView fills it, so image tabs never get item show
     * reports.
     */
    private Map<ChannelTabTextView, ChannelInfo> tabBeans = new HashMap<>();
    /**
     * Scratch rectangle reused by every getLocalVisibleRect call in the exposure checks.
     */
    private Rect visibleRect = new Rect();
    private ViewGroup floatingIconGroup;
    private YYImageView floatingIcon;
    /**
     * floatingIconShown makes the icon image load only once. floatingIconClosed, set by the close
     * button, stops the icon being shown again for this fragment instance.
     */
    private boolean floatingIconShown;
    private boolean floatingIconClosed;
    /**
     * Start time read from SystemClock.currentThreadTimeMillis, which counts the calling thread's
     * running time. loadingDuration keeps the last measured span so that showLoadFailedState can
     * pace the error view.
     */
    private long loadingStartTime;
    long loadingDuration;

    /**
     * With an empty bundle, all three strings read as null, TextUtils.isEmpty treats them as
     * empty, and the fragment is the main store page.
     */
    public static BookStoreChannelFragment newInstance() {
        BookStoreChannelFragment fragment = new BookStoreChannelFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static BookStoreChannelFragment newInstance(Bundle args) {
        BookStoreChannelFragment fragment = new BookStoreChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * loadData and onReadPrefChanged dereference presenter, so this must have been called before
     * either runs.
     */
    @Override
    public void setPresenter(BookStoreContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscription for the
        // fragment's whole life, including periods with no view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Bundle args = getArguments();
        if (args != null) {
            channelIds = args.getString(KEY_CHANNEL_IDS);
            choiceId = args.getString(KEY_CHOICE_ID);
            blockPrefer = args.getString(KEY_BLOCK_PREFER);
            trace = args.getString(KEY_TRACE);
            level = args.getInt(KEY_LEVEL, 0);
            // Example: channelIds "12" with choiceId and blockPrefer missing gives a sub page, and
            // all three empty or null gives the main page.
            if (!(TextUtils.isEmpty(channelIds) && TextUtils.isEmpty(choiceId) && TextUtils.isEmpty(blockPrefer))) {
                isSubPage = true;
            }
        }
        // loadData just below uses presenter, so this constructor call is what the fragment relies
        // on to have setPresenter called with it.
        new BookStorePresenter(this);
        loadingImage = view.findViewById(R.id.loading_img);
        ImageLoader.loadResource(getActivity(), R.drawable.page_loading, loadingImage);
        indicator = view.findViewById(R.id.magic_indicator);
        rightShadow = view.findViewById(R.id.v_right_shadow);
        contentPager = view.findViewById(R.id.book_store_view_pager);
        searchIcon = view.findViewById(R.id.book_store_search);
        // The search icon is hidden on sub pages below, but it keeps this click handler.
        searchIcon.setImageResource(R.drawable.vector_search_white);
        searchIcon.setOnClickListener(this::onSearchClicked);
        if (isSubPage) {
            ImageView back = view.findViewById(R.id.book_store_back);
            back.setVisibility(View.VISIBLE);
            searchIcon.setVisibility(View.INVISIBLE);
            back.setImageResource(R.drawable.vector_back_white);
            back.setOnClickListener(this::onBackClicked);

            // On a sub page, the indicator's left margin is set to zero while the back button is
            // shown.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) indicator.getLayoutParams();
            layoutParams.leftMargin = 0;
            indicator.setLayoutParams(layoutParams);
        }
        // Clearing here matters when the view is rebuilt, because loadData returns early while
        // channelBeans is non-empty and would otherwise skip the load.
        channelBeans.clear();
        fragments.clear();
        noContentView = view.findViewById(R.id.view_no_content_layout);
        noContentView.setOnClickListener(this::onNoContentClicked);
        noNetView = view.findViewById(R.id.view_no_net_layout);
        noNetView.setOnClickListener(this::onNoNetClicked);
        // bindChannels uses navigatorAdapter, pagerAdapter and contentPager, so these must exist
        // before loadData runs.
        initNavigator();

        historyReadLayout = view.findViewById(R.id.book_store_history_read);
        ImageView iconHistoryRead = view.findViewById(R.id.book_store_history_read_icon);
        TextView titleHistoryRead = view.findViewById(R.id.book_store_history_read_title);
        TextView progressHistoryRead = view.findViewById(R.id.book_store_history_read_progress);
        // The prompt starts hidden and is shown only if every check below passes and a book record
        // is found.
        historyReadLayout.setVisibility(View.GONE);
        initFloatingIcon();
        //历史阅读
        String shortIds = ShortcutHelper.getInstance().getLastBookId();
        loadData();
        // The prompt needs history read type 2, a stored last book id that is all digits, a
        // network connection and the main page. Sub pages never show it.
        if (AppConfigManager.getInstance().getHistoryReadType() == 2 && !TextUtils.isEmpty(shortIds) &&
                TextUtils.isDigitsOnly(shortIds) && Util.Network.isConnected() && !isSubPage) {
            // The same map instance is reused for the later click event in openHistoryBook, so
            // show and click carry the same plv.
            HashMap map = new HashMap();
            map.put("plv", String.valueOf(level));
            BiStoreEngine.getInstance().logEvent("33-11-1", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, map));
            String isTmpBook;
            BookShelfItem item;
            // A book still on the shelf is looked up by its numeric id. Otherwise the temporary
            // book is parsed from the JSON stored under shortcut_last_book. isTmpBook travels to
            // the reader as the string "true" or "false".
            if (ShortcutHelper.getInstance().isLastBookInShelf()) {
                item = BookShelfManager.getInstance().getBookById(Integer.parseInt(shortIds));
                isTmpBook = "false";
            } else {
                //临时书
                item = Util.Gson.fromJson(AppHelper.getPrefString("shortcut_last_book", ""), BookShelfItem.class);
                isTmpBook = "true";
            }
            // Returning here ends onViewCreated, but all other setup is already done, so only the
            // prompt stays hidden.
            if (item == null) {
                return;
            }
            ImageLoader.loadRoundImage(iconHistoryRead, item.getBookCover(), 2);
            titleHistoryRead.setText(item.getBookName());
            // Shows chapter index minus book id. For example, chapter index 100045 with book id
            // 100000 gives 45 in the text.
            progressHistoryRead.setText("上次阅读到" + (item.getChapterIndex() - item.getBookId()) + "章");
            // The Handler is created on the main thread, so the prompt is hidden there after 7000
            // ms, unless the user closes or opens it first.
            new Handler().postDelayed(this::hideHistoryReadDelayed, 7000);
            historyReadLayout.setVisibility(View.VISIBLE);
            historyReadLayout.setOnClickListener(v -> openHistoryBook(item, map, activity, isTmpBook, v));
            View shelfClose = view.findViewById(R.id.book_store_history_read_close);
            shelfClose.setOnClickListener(this::onHistoryReadCloseClicked);
        }
    }

    /**
     * Each icon gets its own event id through setBiData. The close button is passed to its handler
     * so that its click can be recorded on that view.
     */
    private void initFloatingIcon() {
        floatingIconGroup = mRootView.findViewById(R.id.book_store_floating_icon_group);
        floatingIcon = mRootView.findViewById(R.id.book_store_floating_icon);
        floatingIcon.setBiData("30-7-1", 1, "", new HashMap<>());
        floatingIcon.setOnClickListener(this::onFloatingIconClicked);
        YYImageView floatingClose = mRootView.findViewById(R.id.book_store_floating_close);
        floatingClose.setBiData("30-7-2", 1, "", new HashMap<>());
        floatingClose.setOnClickListener(v -> onFloatingCloseClicked(floatingClose, v));
    }

    private void hideLoadingImage() {
        loadingImage.setVisibility(View.GONE);
    }

    /**
     * Does nothing until the splash state holds a book store tab config. buildClickUrl records the
     * click and returns the id that is passed on when opening the link. urlType 1 opens the task
     * sheet dialog instead of the configured jump URL.
     */
    private void onFloatingIconClicked(View v) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (BookshelfState.getInstance().splashState == null
                || BookshelfState.getInstance().splashState.bookStoreTab == null) {
            return;
        }
        String id = floatingIcon.buildClickUrl();
        SplashConfig.SplashAdConfig adConfig = BookshelfState.getInstance().splashState.bookStoreTab;
        if (adConfig.urlType == 1) {
            ReadTimeTaskDialog.newInstance("https://h5.reader.example/taskScroll")
                    .show(getChildFragmentManager(), "ReadTimeTaskSheetFragment");
        } else {
            AppHelper.openLink(activity, adConfig.jumpUrl, "", id);
        }
    }

    /**
     * Here the parameter is the close button, not the floating icon field, so buildClickUrl
     * records the close click. Setting the flag keeps updateFloatingIconIfNeeded from showing the
     * group again.
     */
    private void onFloatingCloseClicked(YYImageView floatingIcon, View v) {
        floatingIconClosed = true;
        floatingIcon.buildClickUrl();
        floatingIconGroup.setVisibility(View.GONE);
    }

    /**
     * Serves the pages from the provider by position. On a sub page the count is capped to match
     * the three-tab cap in the navigator adapter.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        private final TabPageProvider provider;

        TabPagerAdapter(FragmentManager fm, @NonNull TabPageProvider tabPageListener) {
            super(fm);
            provider = tabPageListener;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // Example: five channels give 3 pages on a sub page and 5 on the main page.
            if (BookStoreChannelFragment.this.isSubPage) {
                if (provider.getCount() > 3) {
                    return 3;
                } else {
                    return provider.getCount();
                }
            }
            return provider.getCount();
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            return provider.getFragment(position);
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            return provider.getTitle(position);
        }
    }

    /**
     * Handed to each page fragment in bindChannels, so child pages toggle this fragment's loading
     * image through showProgress.
     */
    ProgressDialogCallback progressCallback = new ProgressDialogCallback() {
        @Override
        public void hideProDialog() {
            showProgress(false);
        }

        @Override
        public void showProDialog() {
            showProgress(true);
        }
    };

    /**
     * 书城页面的分页数据
     */
    private interface TabPageProvider {
        int getCount();

        String getTitle(int position);

        Fragment getFragment(int position);
    }

    /**
     * Builds the tab navigator and the pager adapter over the same channelBeans and fragments
     * lists, then binds the indicator to the pager. It returns early without an activity, which
     * would leave both adapters null for bindChannels.
     */
    private void initNavigator() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the capped sub page tabs across the width, while main page tabs keep
        // their own widths and scroll.
        if (isSubPage) {
            commonNavigator.setAdjustMode(true);
        } else {
            commonNavigator.setAdjustMode(false);
        }
        navigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A sub page shows at most three tabs in the indicator, matching the three pages
                // TabPagerAdapter allows.
                if (isSubPage) {
                    if (channelBeans.size() > 3) {
                        return 3;
                    }
                }
                return channelBeans.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(
                    Context context, int index) {
                // Two tab styles exist: image tabs, when the config asks for store names as
                // images, select with pager animation; text tabs select without animation and are
                // registered in tabBeans for exposure reports.
                ChannelInfo channel = channelBeans.get(index);
                if (AppConfigManager.getInstance().isShowBkStoreName()) {
                    ChannelTabView customPagerTitleView = new ChannelTabView(context,
                            channel.nameImgUrl, channel.focusNameImgUrl);
                    customPagerTitleView.setOnClickListener(v -> selectItemWithAnimation(index, channel, v));
                    return customPagerTitleView;
                } else {
                    ChannelTabTextView colorTransitionPagerTitleView = new ChannelTabTextView(context,
                            0.8f);
                    colorTransitionPagerTitleView.setNormalColor(EvveZaApplication.getContext().getResources()
                            .getColor(com.evveza.adreader.R.color.color_FDEFEE));
                    colorTransitionPagerTitleView.setSelectedColor(EvveZaApplication.getContext().getResources()
                            .getColor(com.evveza.adreader.R.color.color_white));
                    colorTransitionPagerTitleView.setTextSize(22);
                    int padding = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 12);
                    colorTransitionPagerTitleView.setPadding(padding, 0, padding, 0);
                    colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    colorTransitionPagerTitleView.setGravity(Gravity.CENTER);

                    colorTransitionPagerTitleView.setOnClickListener(v -> selectItemWithoutAnimation(index, channel, v));

                    String chanelName = channelBeans.get(index).name;
                    // Sub page names longer than four characters are cut, for example "ABCDEF"
                    // becomes "ABCD".
                    colorTransitionPagerTitleView.setText(isSubPage && chanelName.length() > 4
                            ? chanelName.substring(0, 4) : chanelName);
                    tabBeans.put(colorTransitionPagerTitleView, channelBeans.get(index));

                    return colorTransitionPagerTitleView;
                }
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The custom onDraw reads LinePagerIndicator's private mLineRect and mPaint fields
                // by reflection and paints the line with a two-stop gradient. With one channel or
                // none both stops are fully transparent, so no line shows, and with more both
                // stops are opaque white. Reflection errors are only printed.
                LinePagerIndicator indicator = new LinePagerIndicator(context) {
                    @SuppressLint("DrawAllocation")
                    @Override
                    protected void onDraw(Canvas canvas) {
                        try {
                            Field gField = LinePagerIndicator.class.getDeclaredField("mLineRect");
                            gField.setAccessible(true);
                            Field dField = LinePagerIndicator.class.getDeclaredField("mPaint");
                            dField.setAccessible(true);
                            RectF rectF = (RectF) gField.get(this);
                            Paint paint = (Paint) dField.get(this);
                            if (rectF != null && paint != null) {
                                if (channelBeans.size() <= 1) {
                                    LinearGradient color = new LinearGradient(rectF.left, rectF.top, rectF.right, rectF.bottom,
                                            new int[]{Color.parseColor("#00000000"), Color.parseColor("#00000000")},
                                            null,
                                            Shader.TileMode.CLAMP);
                                    paint.setShader(color);
                                } else {
                                    LinearGradient color = new LinearGradient(rectF.left, rectF.top, rectF.right, rectF.bottom,
                                            new int[]{Color.parseColor("#ffffffff"), Color.parseColor("#ffffffff")},
                                            null,
                                            Shader.TileMode.CLAMP);
                                    paint.setShader(color);
                                }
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
                indicator.setYOffset(5f);
                // The line is fixed at 16 dp wide and 4 dp tall with 2 dp corners. The Y offset of
                // 5 is in raw pixels, not converted from dp.
                indicator.setLineWidth(AppHelper.dp2px(16f));
                indicator.setLineHeight(AppHelper.dp2px(4f));
                indicator.setRoundRadius(AppHelper.dp2px(2f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }

            // Tapping the tab that is already selected refreshes that page. Every tap logs a click
            // with the channel id and plv, then jumps without animation.
            private void selectItemWithoutAnimation(int index, ChannelInfo channel, View v) {
                if (index == currentIndex) {
                    refreshCurrentPage();
                }
                HashMap map = new HashMap();
                map.put("plv", String.valueOf(level));
                BiStoreEngine.getInstance().logEvent("33-1-1", "click", BiStoreEngine.getInstance().buildParamsWithArgs(channel.id, trace, map));
                contentPager.setCurrentItem(index, false);
            }

            // Same as the text tab handler, except that setCurrentItem animates the pager scroll.
            private void selectItemWithAnimation(int index, ChannelInfo channel, View v) {
                if (index == currentIndex) {
                    refreshCurrentPage();
                }
                HashMap map = new HashMap();
                map.put("plv", String.valueOf(level));
                BiStoreEngine.getInstance().logEvent("33-1-1", "click", BiStoreEngine.getInstance().buildParamsWithArgs(channel.id, trace, map));
                contentPager.setCurrentItem(index);
            }
        };

        commonNavigator.setAdapter(navigatorAdapter);
        indicator.setNavigator(commonNavigator);

        // The provider reads the live lists, so pagerAdapter.notifyDataSetChanged after a bind is
        // enough to expose new pages.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), new TabPageProvider() {
            @Override
            public int getCount() {
                return channelBeans.size();
            }

            @Override
            public String getTitle(int position) {
                return channelBeans.get(position).name;
            }

            @Override
            public Fragment getFragment(int position) {
                return fragments.get(position);
            }
        });
        contentPager.setAdapter(pagerAdapter);
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            int scrollState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The shadow shows while the position is below count minus 2. For example, with 5
                // pages positions 0 to 2 show it and positions 3 and 4 hide it.
                rightShadow.setVisibility(position < pagerAdapter.getCount() - 2 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }

            // Only BookStorePageFragment pages get the visible position and the progress check.
            // The first selection that finds reportedChannelId at -1 reports the show at once;
            // later selections only update the id, which later reportShow calls use. Tab exposure
            // is rechecked 500 ms later.
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                if (fragments.get(currentIndex) instanceof BookStorePageFragment) {
                    BookStorePageFragment fragment = (BookStorePageFragment) fragments.get(currentIndex);
                    fragment.setVisiblePosition(currentIndex);
                    fragment.showProgressIfEmpty();
                    if (reportedChannelId == -1) {
                        reportedChannelId = fragment.channelId;
                        reportShow();
                    } else {
                        reportedChannelId = fragment.channelId;
                    }
                }
                postVisibleItemsCheck();
            }
        });
        // Binds the indicator to the pager so that pager scrolling and selection move the
        // indicator line and tab colours.
        MagicIndicatorBinder.bind(indicator, contentPager);
    }

    private void postVisibleItemsCheck() {
        // The 500 ms delay lets tab scrolling settle before visibility is measured.
        indicator.postDelayed(this::reportVisibleItems, 500);
    }

    /**
     * Every call with a config present, the fragment visible and the icon not closed reports a
     * show. The image loads and the group appears only on the first such call.
     */
    private void updateFloatingIconIfNeeded() {
        if (!isHidden() && BookshelfState.getInstance().splashState != null
                && BookshelfState.getInstance().splashState.bookStoreTab != null
                && getActivity() != null
                && !floatingIconClosed) {
            floatingIcon.reportShow();
            if (!floatingIconShown) {
                ImageLoader.loadImage(getActivity(),
                        BookshelfState.getInstance().splashState.bookStoreTab.imageUrl, floatingIcon);
                floatingIconGroup.setVisibility(View.VISIBLE);
                floatingIconShown = true;
            }
        }
    }

    private void reportSearchIconShow() {
        if (searchIcon != null) {
            // Logs a show for the search icon through the icon's own report helper, using the
            // current trace.
            searchIcon.setBiDataAndReport("33-10-1", 0, trace, new HashMap<>());
        }
    }

    /** A new reading preference (UserReadPrefActivity) changes the server's channels: load them again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadPrefChanged(BusStringEvent event) {
        // Code 1003 is the event that triggers a reload. The noContentView check skips events that
        // arrive before a view has been built.
        if (event.code == 1003 && noContentView != null) { // the channels shown stay until the new ones are bound
            if (isSubPage) {
                presenter.loadStoreData(channelIds, choiceId, blockPrefer);
            } else {
                presenter.loadFirstBooks();
            }
        }
    }

    /**
     * Does nothing once channels are bound, so retry taps after a successful load are ignored.
     * Otherwise it hides both error views, starts the loading image and picks the presenter call
     * by page type.
     */
    private void loadData() {
        if (channelBeans.size() > 0) {
            return;
        }
        noContentView.setVisibility(View.GONE);
        noNetView.setVisibility(View.GONE);
        showProgress(true);
        if (isSubPage) {
            presenter.loadStoreData(channelIds, choiceId, blockPrefer);
        } else {
            presenter.loadFirstBooks();
        }
    }

    /**
     * Keeps the loading image up for at least 500 ms. For example, hiding after 200 ms posts the
     * hide for 300 ms later, while hiding after 700 ms is immediate. The measured span is stored
     * in loadingDuration for showLoadFailedState.
     */
    public void showProgress(boolean isShow) {
        if (loadingImage != null) {
            if (isShow) {
                loadingStartTime = SystemClock.currentThreadTimeMillis();
                loadingImage.setVisibility(View.VISIBLE);
            } else {
                long time = SystemClock.currentThreadTimeMillis() - loadingStartTime;
                loadingDuration = time;
                if (time > 500) {
                    loadingImage.setVisibility(View.GONE);
                } else {
                    loadingImage.postDelayed(this::hideLoadingImage, 500 - time);
                }
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    /**
     * Uses the fixed trace "33" rather than the trace field, with the channel id and plv.
     */
    public void reportItemShow(int channelId) {
        HashMap map = new HashMap();
        map.put("plv", String.valueOf(level));
        BiStoreEngine.getInstance().logEvent("33-1-2", "show", BiStoreEngine.getInstance().buildParamsWithArgs(channelId, "33", map));
    }

    /**
     * No-op while no pages exist. Only BookStorePageFragment pages can be refreshed, so assemble
     * and rank pages are left as they are.
     */
    public void refreshCurrentPage() {
        if (fragments.size() > 0) {
            Fragment fragment = fragments.get(currentIndex);
            if (fragment instanceof BookStorePageFragment) {
                ((BookStorePageFragment) fragment).refreshPageItemFragment();
            }
        }
    }

    @Override
    protected int getResId() {
        return R.layout.module_fragment_main_book_store;
    }

    @Override
    protected void onLazyLoad() {

    }

    public void setShelfListener(MainPageListener shelfListener) {
        this.shelfListener = shelfListener;
    }

    /**
     * Casts the host to BaseActivity, so the host activity must be a BaseActivity.
     */
    @Override
    public boolean isShow() {
        return getActivity() != null && !isHidden() && ((BaseActivity) getActivity()).isRunning;
    }

    /**
     * Fills in the contract's view side. The presenter reports results here, and pages read
     * pageData and pageLevel back.
     */
    @Override
    public void showBookStore(List<ChannelInfo> pageBeanList) {
        // The requested channel is cleared after binding, so a selectChannel call is honoured for
        // one load only and later loads fall back to the server default flag.
        // Binding runs on the UI thread and only while attached, since results may arrive from a
        // background thread.
        if (getActivity() != null && isAttached) {
            YYHandler.getInstance().runOnUi(() -> {
                bindChannels(pageBeanList);
                requestedChannelId = -1;
            });
        }
    }

    @Override
    public void showError(int pageLevel, String errorMessage) {
        // The page level and message are not used: every failure leads to the no-network view.
        if (getActivity() != null && isAttached) {
            YYHandler.getInstance().runOnUi(() -> showLoadFailedState());
        }
    }

    @Override
    public void loadBigImg(ViewGroup itemView, AdAction adAction) {

    }

    @Override
    public void loadThreeImg(ViewGroup itemView, AdAction adAction) {

    }

    @Override
    public void loadRightImg(ViewGroup itemView, AdAction adAction) {

    }

    @Override
    public void pauseAd() {

    }

    @Override
    public void resumeAd() {

    }

    @Override
    public void closeBigImg() {

    }

    @Override
    public void closeRightImg() {

    }

    @Override
    public void closeThreeImg() {

    }

    /**
     * An empty trace is ignored. Otherwise the field becomes pageTrace plus "_33", for example
     * "12" gives "12_33", and existing store pages get the raw pageTrace. Pages made by later
     * binds use the new field value.
     */
    public void setTrace(String pageTrace) {
        if (TextUtils.isEmpty(pageTrace)) {
            return;
        }
        trace = pageTrace + "_33";
        for (Fragment fragment : fragments) {
            if (fragment instanceof BookStorePageFragment) {
                BookStorePageFragment pageFragment = (BookStorePageFragment) fragment;
                pageFragment.updatePreTrace(pageTrace);
            }
        }
    }

    /**
     * Example: with defaultChannelId 7, a call for channel 7 returns the shared defaultPageData
     * list, which the next bind clears and refills, and any other id gets a new empty list.
     */
    @Override
    public List<ChannelItem> pageData(int channelId) {
        if (defaultChannelId == channelId && defaultChannelId != -1) {
            return defaultPageData;
        }
        return new ArrayList<>();
    }

    @Override
    public int pageLevel() {
        return level;
    }

    public void hideHistoryRead() {
        // The null check covers calls that come before onViewCreated has found the layout.
        if (historyReadLayout == null) {
            return;
        }
        historyReadLayout.setVisibility(View.GONE);
    }

    private void hideHistoryReadDelayed() {
        historyReadLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the prompt and logs the click, then writes the book back to the shelf with its chapter
     * index and display offset before opening the reader. A temporary book also passes its stored
     * offset. Request code 24 identifies the result.
     */
    private void openHistoryBook(BookShelfItem item, HashMap map, Activity activity, String isTmpBook, View v) {
        hideHistoryRead();
        String traceId = BiStoreEngine.getInstance().buildTrace(trace, "33-11-1", "" + item.getBookId());
        BiStoreEngine.getInstance().logEvent("33-11-1", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, trace, map));

        BookInfo bookInfo = new BookInfo();
        bookInfo.setName(item.getBookName());
        bookInfo.setSiteBookID(item.getBookId());
        bookInfo.setImageUrl(item.getBookCover());
        bookInfo.setCopyrightName(item.getCopyrightName());
        bookInfo.setAuthor(item.getAuthor());
        bookInfo.setSource(item.getSource());
        bookInfo.setTips(item.getTips());
        BookShelfManager.getInstance().addOrUpdateBookAndUpload(bookInfo, item.getChapterIndex(), item.getDisplayOffset(), true, false, false);
        Intent intent = new Intent(activity, ReadActivity.class);
        intent.putExtra("keyBookId", "" + item.getBookId());
        intent.putExtra("keyIsTmpBook", isTmpBook);
        intent.putExtra("keyIsTmpBookTrace", traceId);
        intent.putExtra("plv", String.valueOf(level));
        intent.putExtra("shortcut_bundle_type", 6);
        if ("true".equals(isTmpBook)) {
            int istmp_shelfid = ShortcutHelper.getInstance().getLastBookOffset();
            intent.putExtra("shortcut_last_book_Offset", istmp_shelfid);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, 24);
    }

    private void onHistoryReadCloseClicked(View v) {
        historyReadLayout.setVisibility(View.GONE);
    }

    /**
     * Stores the request for the next bind, then jumps if channels are already bound. An unknown
     * id leaves index equal to the list size, which ViewPager clamps to the last page, and with no
     * view yet only the stored request takes effect.
     */
    public void selectChannel(int channelId) {
        requestedChannelId = channelId;
        int index = 0;
        for (ChannelInfo channelBean : channelBeans) {
            if (channelBean.id == channelId) {
                break;
            }
            index++;
        }
        if (contentPager == null) {
            return;
        }
        contentPager.setCurrentItem(index, false);
    }

    /**
     * Rebuilds the pages: feedPage 2 gives an assemble page, 3 a rank list page, and any other
     * value a store page that reads pageData from this fragment. The same loop chooses the start
     * tab, either the requested channel or the first one with choice 1.
     */
    private void bindChannels(List<ChannelInfo> channelInfoList) {
        noContentView.setVisibility(View.GONE);
        if (fragments != null) {
            fragments.clear();
        }
        if (channelBeans == null) {
            channelBeans = new ArrayList<>();
        } else {
            channelBeans.clear();
        }
        channelBeans.addAll(channelInfoList);
        ChannelInfo defaultChannel = null;
        int defaultChannelIndex = 0;
        for (ChannelInfo channelBean : channelInfoList) {
            if (channelBean.feedPage == 2) {
                AssembleFragment fragment = AssembleFragment.factory.newInstance(channelBean.id, TextUtils.isEmpty(trace) ? "33" : trace, pageLevel());
                fragment.setProgressDialogCallback(progressCallback);
                fragments.add(fragment);
            } else if (channelBean.feedPage == 3) {
                RankListFragment fragment = RankListFragment.newSecondInstance(true, TextUtils.isEmpty(trace) ? "33" : trace);
                fragments.add(fragment);
            } else {
                BookStorePageFragment fragment = BookStorePageFragment.newBlockPreferInstance(trace,
                        channelBean.id, channelBean.feedPage, "0");
                fragment.setPageListener(this);
                fragment.setProgressDialogController(progressCallback);
                fragments.add(fragment);
            }
            // Example: channels A (choice 0), B (choice 1), C (choice 1) with no request give B at
            // index 1. A request for C's id counts A and B and gives index 2. If no channel
            // matches, the index is reset to 0 below.
            if (requestedChannelId == -1) {
                if (channelBean.choice == 1 && defaultChannel == null) {
                    defaultChannel = channelBean;
                } else if (defaultChannel == null) {
                    defaultChannelIndex++;
                }
            } else if (channelBean.id == requestedChannelId) {
                defaultChannel = channelBean;
            } else if (defaultChannel == null) {
                defaultChannelIndex++;
            }
        }
        defaultPageData.clear();
        if (defaultChannel == null) {
            defaultChannelIndex = 0;
        } else {
            defaultChannelId = defaultChannel.id;
            if (defaultChannel.list != null) {
                defaultPageData.addAll(defaultChannel.list);
            }
        }
        // Both adapters are notified and the indicator and pager are moved to the start index
        // before the page gets its visible position and currentIndex is updated.
        navigatorAdapter.notifyDataSetChanged();
        contentPager.setDefaultItem(defaultChannelIndex);
        pagerAdapter.notifyDataSetChanged();
        indicator.onPageSelected(defaultChannelIndex);
        // The list must be non-empty: with no channels index 0 has no entry and get throws.
        ChannelInfo defaultBean = channelBeans.get(defaultChannelIndex);
        Fragment fragment = fragments.get(defaultChannelIndex);
        if (fragment instanceof BookStorePageFragment) {
            ((BookStorePageFragment) fragment).setVisiblePosition(defaultChannelIndex);
        }
        contentPager.setCurrentItem(defaultChannelIndex, false);
        currentIndex = defaultChannelIndex;

        // Only the first bind sends the show report and schedules the initial tab exposure. Later
        // binds rely on onPageSelected and reportShow.
        if (reportedChannelId == -1) {
            reportedChannelId = defaultBean.id;
            reportShow();
            postInitialExposure();
        }
    }

    private void postInitialExposure() {
        indicator.postDelayed(this::reportInitialVisibleItems, 500);
    }

    /**
     * Records the visibility of every text tab and reports each tab that is visible now, which
     * sets the baseline for reportVisibleItems.
     */
    private void reportInitialVisibleItems() {
        for (Map.Entry<ChannelTabTextView, ChannelInfo> entry : tabBeans.entrySet()) {
            ChannelTabTextView textView = entry.getKey();
            boolean localVisible = textView.getLocalVisibleRect(visibleRect);
            ChannelInfo channelInfo = entry.getValue();
            channelInfo.visible = localVisible;
            if (localVisible) {
                reportItemShow(channelInfo.id);
            }
        }
    }

    /**
     * Reports only tabs that changed from hidden to visible since the last check. For example, a
     * tab scrolled into view reports once, and it reports again only after it has scrolled out and
     * back in.
     */
    private void reportVisibleItems() {
        for (Map.Entry<ChannelTabTextView, ChannelInfo> entry : tabBeans.entrySet()) {
            ChannelInfo channelInfo = entry.getValue();
            ChannelTabTextView textView = entry.getKey();
            boolean localVisible = textView.getLocalVisibleRect(visibleRect);
            if (localVisible == channelInfo.visible) {
                continue;
            }
            channelInfo.visible = localVisible;
            if (localVisible) {
                reportItemShow(channelInfo.id);
            }
        }
    }

    /**
     * Dismisses the current dialog on any change. When the fragment is shown again it reports, and
     * it retries the load if the no-network view is up and a connection is back. The hidden state
     * is then passed to each store page and the floating icon is updated.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getActivity() == null) {
            return;
        }
        DialogManager.getInstance().dismissCurrentDialog();
        if (!hidden) {
            reportSearchIconShow();
            reportShow();
            if (noNetView != null && noNetView.getVisibility() == View.VISIBLE && Util.Network.isConnected()) {
                loadData();
            }
        }
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof BookStorePageFragment) {
                    ((BookStorePageFragment) fragment).onVisibilityChanged(hidden);
                }
            }
        }
        updateFloatingIconIfNeeded();
        if (!isHidden()) {
            reportShow();
        }
    }

    /**
     * Logs the page show with the last selected channel id and plv, and does nothing until a
     * channel has been bound or selected.
     */
    private void reportShow() {
        if (reportedChannelId == -1) {
            return;
        }
        HashMap map = new HashMap();
        map.put("channelId", "" + reportedChannelId);
        map.put("plv", String.valueOf(level));
        BiStoreEngine.getInstance().logEvent("30-2-2", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", map));
    }

    /**
     * Starts the shelf listener only when the built-in book flag is set, the listener exists and
     * is not loading, and ActivityGuard allows it. Then the floating icon is updated and, if
     * visible, a show is reported.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            if (SettingsStore.isObtainBuiltinBook()) {
                if (shelfListener != null && !shelfListener.isLoading() && ActivityGuard.canShow((BaseActivity) getActivity(), 2)) {
                    shelfListener.start();
                }
                reportSearchIconShow();
            }
        }
        updateFloatingIconIfNeeded();
        if (!isHidden()) {
            reportShow();
        }
    }

    /**
     * Detaching the navigator and the adapter drops their references to this fragment's lists.
     * Cancelling the presenter works with the isAttached checks in showBookStore and showError to
     * stop late results from binding.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (indicator != null) {
            indicator.setNavigator(null);
        }
        if (contentPager != null) {
            contentPager.setAdapter(null);
        }
        if (presenter != null) {
            presenter.cancel();
        }
        releaseResources();
    }

    private void releaseResources() {

    }

    /**
     * showProgress(false) must run first because it sets loadingDuration. The error view then
     * waits out the rest of 500 ms, for example 120 ms of loading delays it by 380 ms.
     */
    private void showLoadFailedState() {
        showProgress(false);
        long delay = 500;
        if (loadingDuration > delay) {
            showNoNetLayout();
        } else {
            noNetView.postDelayed(this::showNoNetLayout, delay - loadingDuration);
        }
    }

    private void showNoNetLayout() {
        noNetView.setVisibility(View.VISIBLE);
    }

    private void onNoContentClicked(View v) {
        loadData();
    }

    private void onNoNetClicked(View v) {
        loadData();
    }

    private void onBackClicked(View v) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * level goes up before the search page opens, so events sent from this fragment afterwards
     * carry the higher plv.
     */
    private void onSearchClicked(View view, String id) {
        if (getActivity() == null) {
            return;
        }
        level++;
        AppHelper.openPage(getActivity(), "evveza://bookStore/search/", "", id, level, "");
    }
}

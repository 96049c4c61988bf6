/*
 * Builds and keeps up to date the personal tab screen. onViewCreated binds every view and click
 * handler once, then asks the presenter for data. Loads go through presenter.loadWelfareData: at
 * creation, when the tab becomes visible, on pull-to-refresh, on RefreshPersonalEvent, after
 * returning from the VIP page and from the public reload methods. Results come back through
 * showWelfareData or loadError, which move to the UI thread before refreshAll or showLoadError
 * touch any view. The personalData snapshot is the state most click handlers read, so those
 * handlers do nothing until a load has succeeded. Night mode, language switching, cache size, the
 * floating icon, the chest countdown and the teen dialog each keep their own small flags in
 * fields.
 */
package com.evveza.adreader.ui.main.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.MatrixListActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.dialog.ConfirmDialog;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.event.JSMessageEvent;
import com.evveza.adreader.service.event.WebViewEvent;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.bookstore.ReadTimeTaskDialog;
import com.evveza.adreader.ui.main.welfare.model.WelfareData;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.ui.readhistory.ReadHistoryActivity;
import com.evveza.adreader.ui.setting.PersonalSettingActivity;
import com.evveza.adreader.ui.splash.model.SplashConfig;
import com.evveza.adreader.ui.user.account.AccountActivity;
import com.evveza.adreader.ui.user.account.AccountManagerActivity;
import com.evveza.adreader.ui.user.login2.NewLoginActivity;
import com.evveza.adreader.ui.user.user.UserReadPrefActivity;
import com.evveza.adreader.util.AppConstants;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.DownloadCacheUtil;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.util.config.BookshelfState;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.PersonListCellView;
import com.evveza.adreader.view.PersonListLineView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.ads.PageEventDispatcher;
import com.evveza.adreader.view.banner.BannerIndicator;
import com.evveza.adreader.view.banner.BannerLayoutManager;
import com.evveza.adreader.view.banner.BannerPager;
import com.evveza.adreader.view.dlg.TeenDialogFragment;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.eventbus.RefreshPersonalEvent;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.io.FILE;
import com.evveza.common.toast.YYToast;
import com.evveza.common.ui.LanguageTextView;
import com.evveza.common.ui.manager.dialog.DialogTask;
import com.evveza.common.ui.manager.dialog.IDialogManager;
import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.LoadingDialogUtil;
import com.evveza.common.util.Util;
import com.evveza.data.AppState;
import com.evveza.sea.ad.view.reward.RewardAdListener;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.floating.RewardAdLoader;
import com.evveza.sea.ad.test.SampleActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lang.convert.chinese.dict.loader.DictLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of WelfareContract. setPresenter, showWelfareData, loadError and setTtsButtonVisible
 * are the callbacks the presenter drives; everything else is local UI wiring and handlers for user
 * taps.
 */
public class PersonalFragment extends YYBasePageFragment implements WelfareContract.View2 {
    /**
     * Written by updateNoticeText from the latest loaded urls.notice so other code can read it.
     * Because it is static, it keeps the last value across fragment instances, and it takes
     * whatever notice holds, including null.
     */
    public static String noticeText = "";

    @Override
    protected int getResId() {
        return R.layout.module_fragment_main_personal;
    }

    /**
     * Assigned only through setPresenter and set to null in onDetach. onViewCreated,
     * onHiddenChanged, onResume and the public reload methods call it without a null check, so
     * they must run between setPresenter and onDetach.
     */
    private WelfareContract.Presenter presenter;
    private ViewGroup bannerContainer;
    private ViewGroup recContainer;
    private ViewGroup recFirstContainer;
    private ViewGroup recOtherContainer;
    private ViewGroup recOtherLayout;
    private ViewGroup floatingIconGroup;
    private ViewGroup bottomAdGroup;
    private View bannerLineView;
    private View gameLineView;
    private View recOtherLineView;
    private TextView recTitleText;
    private TextView loginTipText;
    private TextView genderText;
    private TextView readTimeText;
    private TextView readAllTimeText;
    private TextView vipOptText;
    private TextView userGoldText;
    private TextView userYyGoldText;

    private YYImageView floatingIcon;
    private ImageView bottomAdIcon;
    private ImageView bottomAdClose;
    private AppCompatImageView cellOpenCloseIcon;
    private AppCompatImageView userPhoto;
    private AppCompatImageView vipStateIcon;
    private AppCompatImageView vipCardBgIcon;
    private AppCompatImageView vipLabelIcon;

    private Group accountGroup;
    /**
     * Shown or hidden by both updateVipLabel and setTtsButtonVisible from the block config;
     * whichever runs last decides its visibility.
     */
    private Group vipGroup;
    private Group readTimeGroup;

    private FrameLayout bookshelfFloatContainer;

    private BannerPager bannerPager;
    private BannerIndicator bannerIndicator;
    /**
     * Starts as an empty adapter in onViewCreated and is replaced by a new instance on every
     * updateBanner that has items.
     */
    private BannerAdapter bannerAdapter;

    private TextView userNameText;
    private TextView vipLabelText;
    private TextView treasureNoticeText;

    private View recMoreView;
    private View vipBgView;
    private View headBgView;
    private View accountBgView;
    private View dividerLineView;

    private SmartRefreshLayout refreshLayout = null;
    /**
     * Latest snapshot passed to showWelfareData; null until the first successful load. Most click
     * handlers check it and its nested urls or userInfo before acting, and showLoadError uses null
     * to decide whether to toast.
     */
    private WelfareData personalData;
    private AppCompatTextView vipDetailText;
    private AppCompatTextView clearCacheText;
    private AppCompatTextView cacheSizeText;

    private boolean targetShown;
    private boolean adLoaded;

    /**
     * Set after the first image load in showFloatingIcon, so later shows reuse the loaded image
     * instead of requesting it again.
     */
    private boolean floatingIconLoaded;
    /**
     * Set when the user taps the floating icon's close button; refreshFloatingIcon reads it to
     * decide whether the icon may reappear.
     */
    private boolean floatingClosed;
    /**
     * Set by onVipClick before the VIP page opens, so the next visible onResume reloads data once
     * and clears the flag again.
     */
    private boolean needRefreshOnResume = false;
    /**
     * True when the me-tab splash config has an empty jumpUrl. A floating-icon tap then requests a
     * reward ad instead of following a link, and the icon's BI data carries saasAd=1.
     */
    boolean saasAd = false;

    private RelativeLayout treasureBoxView;
    /**
     * True once the chest countdown has finished or no countdown was needed; onTreasureBoxClick
     * opens the chest only in this state and otherwise shows a toast.
     */
    private boolean treasureReady = false;
    /**
     * Chest task config read once in onViewCreated; showTreasureBox requires it to be non-null
     * with positive coins before showing the box.
     */
    private AppBasicInfo.ChestTaskBean chestTask;
    private boolean treasureShown;
    /**
     * Non-null only while a countdown runs; onFinish resets it to null so a later
     * startTreasureCountdown can create a new one.
     */
    private CountDownTimer countDownTimer;

    /**
     * Gives the new fragment an empty arguments Bundle, so getArguments returns non-null for it.
     */
    public static PersonalFragment newInstance() {
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Looks up the header, account and VIP views from mRootView. It must run after the root view
     * exists and before bindClickListeners or any update method, because those use these fields
     * without null checks.
     */
    private void bindViews() {
        headBgView = mRootView.findViewById(R.id.head_bg_v);
        vipLabelIcon = mRootView.findViewById(R.id.vip_label_iv);
        loginTipText = mRootView.findViewById(R.id.person_goto_login_tv);
        accountGroup = mRootView.findViewById(R.id.account_group);
        accountBgView = mRootView.findViewById(R.id.account_bg_v);
        vipStateIcon = mRootView.findViewById(R.id.vip_state_iv);
        vipCardBgIcon = mRootView.findViewById(R.id.vip_card_bg_iv);
        readTimeGroup = mRootView.findViewById(R.id.read_time_group);
        vipDetailText = mRootView.findViewById(R.id.vip_detail_tv);
        clearCacheText = mRootView.findViewById(R.id.clear_cache_tv);
        cacheSizeText = mRootView.findViewById(R.id.cache_size_tv);
        vipGroup = mRootView.findViewById(R.id.vip_group);
        // For the two package names listed, the VIP card background is drawn at 20% opacity; other
        // packages keep the layout's alpha.
        if (AppHelper.getPackageName().equals("com.evveza.fast") || AppHelper.getPackageName().equals("com.miaozhua.adreader")) {
            vipCardBgIcon.setAlpha(0.2F);
        }
    }

    /**
     * Sets up in a fixed order: create the presenter, bind views, install listeners, then start
     * the first loads and the teen dialog check. Without an activity it returns right after the
     * presenter is created and leaves every view field null, so later update methods would find no
     * views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter's constructor receives this view. presenter is dereferenced further down
        // without a check, so setPresenter must have been called by the time the first load is
        // requested.
        new WelfarePresenter(this);

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        bindViews();
        refreshLayout = mRootView.findViewById(R.id.personal_scrollview_refreshLayout);
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(getActivity(), 1));
        // Only pull-to-refresh is used; load-more is switched off, which leaves onLoadMore below
        // empty.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads the welfare data and separately asks UserApi for VIP info. The
                // refresh indicator is stopped later by refreshAll on success or by showLoadError
                // on failure, not here.
                presenter.loadWelfareData();
                UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {}
        });

        userPhoto = mRootView.findViewById(R.id.person_login_u_photo);
        userNameText = mRootView.findViewById(R.id.person_login_u_name);
        readTimeText = mRootView.findViewById(R.id.person_login_u_read_time);
        readAllTimeText = mRootView.findViewById(R.id.person_login_u_read_all_time);
        dividerLineView = mRootView.findViewById(R.id.line1);
        // bindClickListeners later sets another listener on this same name view. A view keeps a
        // single click listener, so onUserNameClick is the one that stays active.
        mRootView.findViewById(R.id.person_login_u_name).setOnClickListener(this::onNicknameClick);

        treasureBoxView = mRootView.findViewById(R.id.rl_treasure_box);
        // Passes the activity captured above so the handler can call MainActivity.showTreasureBox
        // without looking up the activity again.
        treasureBoxView.setOnClickListener(v -> onTreasureBoxClick(activity, v));
        treasureNoticeText = mRootView.findViewById(R.id.tv_treasure_box_notice);
        chestTask = AppConfigManager.getInstance().getChestTask();

        vipBgView = mRootView.findViewById(R.id.vip_bg_v);
        vipOptText = mRootView.findViewById(R.id.vip_opt_tv);

        bottomAdIcon = mRootView.findViewById(R.id.ad_bottom_icon_person);
        bottomAdGroup = mRootView.findViewById(R.id.ad_bottom_group_person);
        bottomAdClose = mRootView.findViewById(R.id.ad_bottom_close_person);
        bottomAdClose.setOnClickListener(this::onAdCloseClick);
        // Both fields are looked up by the same id and so refer to one container. showAdContainer
        // and the reward-ad listener both clear it.
        bookshelfFloatContainer = mRootView.findViewById(R.id.ad_container_bookshelf_floating_icon_person);
        adFloatingContainer = mRootView.findViewById(R.id.ad_container_bookshelf_floating_icon_person);

        mRootView.findViewById(R.id.person_user_info).setOnClickListener(this::onUserInfoClick);
        userGoldText = mRootView.findViewById(R.id.person_user_gold);
        userYyGoldText = mRootView.findViewById(R.id.person_user_yy_gold);

        bannerLineView = mRootView.findViewById(R.id.banner_line_v);
        bannerContainer = mRootView.findViewById(R.id.person_banner);
        bannerPager = view.findViewById(R.id.person_banner_pager);
        bannerPager.setDelayTime(3000);

        bannerIndicator = view.findViewById(R.id.person_banner_pager_bi);
        BannerLayoutManager layoutManager = new BannerLayoutManager(getActivity());
        bannerPager.setLayoutManager(layoutManager);

        // An empty adapter is installed first so the pager has one before any data arrives;
        // updateBanner later swaps in an adapter holding the loaded items.
        bannerAdapter = new BannerAdapter(getActivity());
        accountGroup.setVisibility(View.GONE);
        // Coin views start visible. A non-null block config decides through isCoinGroupShow, and
        // channel type 4 hides them whatever the config says. INVISIBLE rather than GONE keeps
        // their space in the layout.
        boolean visible = true;
        if (AppConfigManager.getInstance().getBlockConfig() != null) {
            visible = AppConfigManager.getInstance().getBlockConfig().isCoinGroupShow();
        }
        if (AppState.AppChannel.getChannelType() == 4) {
            visible = false;
        }
        userGoldText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        userYyGoldText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        view.findViewById(R.id.person_user_gold_unit).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        view.findViewById(R.id.line2).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        view.findViewById(R.id.person_user_yy_gold_unit).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        bannerPager.setBannerAdapter(bannerAdapter);
        bannerPager.setOnPageChangeListener(position -> onBannerPageChanged(position));
        // When a swipe settles, logs a banner show event for the first visible item. It logs only
        // if the pager's left edge is on screen at x between 1 and 99 pixels, the holder is bound
        // and the fragment is resumed. For example, a pager at x=40 logs, while one at x=0 does
        // not.
        bannerPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = layoutManager.findFirstVisibleItemPosition();
                    int[] location = new int[2];
                    recyclerView.getLocationOnScreen(location);
                    // The holder's data was stored by BannerAdapter.onBindViewHolder through
                    // setData, which is how the item is recovered here.
                    BannerPager.BannerItemViewHolder holder = (BannerPager.BannerItemViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                    if (holder != null && location[0] > 0 && location[0] < 100) {
                        WelfareData.Retention2.Banner2.BannerItem item =
                                (WelfareData.Retention2.Banner2.BannerItem) holder.getData();
                        if (item != null && isResumed()) {
                            BiStoreEngine.getInstance().logEvent("2-1-11", "show",
                                    BiStoreEngine.getInstance().buildParams(item.itemId, "", ""));
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mRootView.findViewById(R.id.person_user_history).setOnClickListener(this::onHistoryClick);
        // The history show event is logged once, at view creation, and only when the layout shows
        // the history entry.
        if (mRootView.findViewById(R.id.person_user_history).getVisibility() == View.VISIBLE) {
            BiStoreEngine.getInstance().logEvent("2-1-14", "show", new HashMap<>());
        }
        BiStoreEngine.getInstance().logEvent("2-1-24", "show", new HashMap<>());
        // Captured by the feedback lambda below and used as a fallback source for problemListUrl
        // when the loaded urls lack one.
        AppBasicInfo info = AppConfigManager.getInstance().getAppConfig();
        mRootView.findViewById(R.id.person_user_account).setOnClickListener(this::onAccountManagerClick);

        gameLineView = mRootView.findViewById(R.id.game_line_v);
        recContainer = mRootView.findViewById(R.id.person_rec);
        recTitleText = mRootView.findViewById(R.id.person_rec_title);
        recMoreView = mRootView.findViewById(R.id.person_rec_more);
        recMoreView.setOnClickListener(this::onMatrixMoreClick);
        recFirstContainer = mRootView.findViewById(R.id.person_rec_1);
        recOtherLineView = mRootView.findViewById(R.id.rec_other_line_v);
        recOtherContainer = mRootView.findViewById(R.id.person_rec_other);
        recOtherLayout = mRootView.findViewById(R.id.person_rec_other_layout);

        cellOpenCloseIcon = mRootView.findViewById(R.id.person_cell_open_close);
        if (isNightMode()) {
            cellOpenCloseIcon.setImageResource(R.drawable.vector_switch_sel);
        }
        // Syncs the switch image with the saved reading setting; onHiddenChanged repeats this call
        // each time the tab becomes visible.
        updateNightSwitch(isNightMode());
        cellOpenCloseIcon.setOnClickListener(this::onNightSwitchClick);
        mRootView.findViewById(R.id.night_mode_tv).setOnClickListener(this::onNightModeTextClick);

        ImageView recommendIcon = mRootView.findViewById(R.id.person_cell_user_recom);
        // The switch starts with the layout's drawable and is set to off when the stored tag is
        // false. Each tap toggles the stored value, sets the off image, and switches it to on if
        // the store now says true, so the image follows the store rather than the previous image.
        if (!SettingsStore.isPersonRecommendTag()) {
            recommendIcon.setImageResource(R.drawable.vector_switch_nor);
        }
        recommendIcon.setOnClickListener(v -> {
            SettingsStore.toggleRecommendTag();
            recommendIcon.setImageResource(R.drawable.vector_switch_nor);
            if (SettingsStore.isPersonRecommendTag()) {
                recommendIcon.setImageResource(R.drawable.vector_switch_sel);
            }
        });
        PersonListCellView feedbackCell = mRootView.findViewById(R.id.person_cell_feed_back);
        feedbackCell.setDrawableStart(R.drawable.vector_feedback);
        feedbackCell.setTitleAndDesc("帮助与反馈", "");
        feedbackCell.setOnClickListener(view1 -> onFeedbackClick(info, view1));

        PersonListCellView aboutCell = mRootView.findViewById(R.id.person_cell_about);
        aboutCell.setDrawableStart(R.drawable.vector_about_us);
        aboutCell.setTitleAndDesc("关于我们", "");
        // 8 and 0 are the View.GONE and View.VISIBLE values. The red dot shows while the stored
        // key differs from the config's privacy dot key; onAboutClick stores the current key,
        // which keeps the dot hidden on later views.
        aboutCell.setRedDotVisibility(8);
        if (!AppConfigManager.getInstance().getPrivacyDotKey().equals(SettingsStore.getPersonAboutRedDot())) {
            aboutCell.setRedDotVisibility(0);
        }
        aboutCell.setOnClickListener(view1 -> onAboutClick(aboutCell, view1));
        PersonListCellView settingCell = mRootView.findViewById(R.id.person_cell_setting);
        settingCell.setDrawableStart(R.drawable.vector_setting);
        settingCell.setTitleAndDesc("设置", "");
        settingCell.setOnClickListener(this::onSettingClick);

        ImageView languageCloseIcon = mRootView.findViewById(R.id.read_default_language_close);
        // The switch shows on when the current language is traditional; onLanguageClick changes
        // the image after each switch.
        if (LanguageUtil.isTraditional()) {
            languageCloseIcon.setImageResource(R.drawable.vector_switch_sel);
        }
        mRootView.findViewById(R.id.read_default_language).setOnClickListener(view1 ->
                onLanguageClick(languageCloseIcon, view1));

        mRootView.findViewById(R.id.read_preference_tv).setOnClickListener(this::onPreferenceClick);
        genderText = mRootView.findViewById(R.id.person_user_pref_tv_right);

        floatingIconGroup = mRootView.findViewById(R.id.personal_floating_icon_group);
        floatingIcon = mRootView.findViewById(R.id.personal_floating_icon);
        // saasAd and the icon image both come from the me-tab splash config. Without that config
        // saasAd stays false and no image is loaded here.
        if (BookshelfState.getInstance().splashState != null &&
                BookshelfState.getInstance().splashState.meTab != null) {
            saasAd = TextUtils.isEmpty(BookshelfState.getInstance().splashState.meTab.jumpUrl);
            ImageLoader.loadImageWithContext(getActivity(),
                BookshelfState.getInstance().splashState.meTab.imageUrl, floatingIcon);
        }
        // The icon and its close button carry the same saasAd flag in their BI data, so each
        // report records which kind of icon it was.
        HashMap<String, String> biMap = new HashMap<>();
        if (saasAd) {
            biMap.put("saasAd", "1");
        } else {
            biMap.put("saasAd", "0");
        }
        floatingIcon.setBiData("30-7-1", 4, "", biMap);
        floatingIcon.setOnClickListener(this::onFloatingIconClick);
        YYImageView floatingCloseIcon = mRootView.findViewById(R.id.personal_floating_close);
        floatingCloseIcon.setBiData("30-7-2", 4, "", biMap);
        floatingCloseIcon.setOnClickListener(view1 -> onFloatingCloseClick(floatingCloseIcon, view1));

        // Registered here and unregistered in onDetach.
        PageEventDispatcher.getInstance().register(this);
        // First data load; its result arrives through showWelfareData or loadError.
        presenter.loadWelfareData();
        presenter.loadTtsConfig();
        bindClickListeners();

        // Runs last, after all views are bound, because it may show a dialog through the child
        // fragment manager.
        showTeenDialog();
    }

    private void onNightModeTextClick(View v) {
        toggleNightMode();
    }

    private void onNightSwitchClick(View v) {
        toggleNightMode();
    }

    private void onBannerPageChanged(int position) {
        bannerIndicator.setCurrentIndicator(position);
    }

    private void onAdCloseClick(View v) {
        bottomAdGroup.setVisibility(View.GONE);
    }

    /**
     * Marks the icon closed before hiding it, so refreshFloatingIcon keeps it hidden on resume.
     * buildClickUrl is called for the close button, and its returned trace is not kept.
     */
    private void onFloatingCloseClick(YYImageView icon, View v) {
        floatingClosed = true;
        icon.buildClickUrl();
        floatingIconGroup.setVisibility(View.GONE);
    }

    /**
     * Reads the same me-tab config as onViewCreated. A saas icon requests a reward ad. Otherwise
     * urlType 1 opens the read-time task sheet, and any other urlType jumps to jumpUrl with the
     * click trace.
     */
    private void onFloatingIconClick(View v) {
        if (getActivity() == null || BookshelfState.getInstance().splashState == null ||
                BookshelfState.getInstance().splashState.meTab == null) {
            return;
        }
        // The trace returned here is passed only to the jumpUrl branch.
        String trace = floatingIcon.buildClickUrl();
        if (saasAd) {
            showRewardAd();
        } else {
            SplashConfig.SplashAdConfig config = BookshelfState.getInstance().splashState.meTab;
            if (config.urlType == 1) {
                ReadTimeTaskDialog.newInstance("https://h5.app.example/taskScroll")
                    .show(getChildFragmentManager(), "ReadTimeTaskSheetFragment");
            } else {
                AppHelper.jumpToUrl(getActivity(), config.jumpUrl, "", trace);
            }
        }
    }

    private void onTreasureCloseClick(View v) {
        treasureBoxView.setVisibility(View.GONE);
    }

    /**
     * Shows the chest only when ads are not closed, a chest task with positive coins is configured
     * and the channel type is not 4; otherwise it hides the box and returns false. A stored chest
     * with positive coins chooses between ready text (end time passed) and a live countdown. With
     * no stored chest, the config's desc is shown as ready. It returns true while shown, except in
     * the stored-and-expired case, which returns false even though the box is visible.
     */
    private boolean showTreasureBox() {
        if (!AppConfigManager.getInstance().isAdClosed() && chestTask != null &&
                chestTask.coins > 0 && AppState.AppChannel.getChannelType() != 4) {
            treasureBoxView.setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.iv_box_close).setOnClickListener(this::onTreasureCloseClick);
            BiStoreEngine.getInstance().logEvent("33-12-1", "show", new HashMap<>());
            treasureShown = true;

            AppBasicInfo.ChestTaskBean bean = SettingsStore.getTreasureBox();
            if (bean != null && bean.coins > 0) {
                // Remaining milliseconds until the stored end time. For example, an endTime 10000
                // ms after now gives time = 10000, which starts a 10-second countdown ticking
                // every 1000 ms.
                long time = bean.endTime - System.currentTimeMillis();
                if (time <= 0) {
                    // 已结束
                    String content = bean.desc;
                    if (!TextUtils.isEmpty(content)) {
                        // Notice text is cut to its first 6 characters. A 9-character desc shows
                        // characters 0 to 5, and a desc of 6 or fewer characters shows in full.
                        if (content.length() > 6) {
                            treasureNoticeText.setText(content.substring(0, 6));
                        } else {
                            treasureNoticeText.setText(content);
                        }
                    }
                    // The ready state uses text size 10 and the countdown uses 12, so the size
                    // also signals which state the box is in.
                    treasureNoticeText.setTextSize(10);
                    treasureReady = true;
                    return false;
                } else {
                    startTreasureCountdown(time, 1000);
                }
            } else {
                // No stored chest, so the configured chest counts as ready at once and no
                // countdown starts.
                String content = chestTask.desc;
                if (!TextUtils.isEmpty(content)) {
                    if (content.length() > 6) {
                        treasureNoticeText.setText(content.substring(0, 6));
                    } else {
                        treasureNoticeText.setText(content);
                    }
                }
                treasureNoticeText.setTextSize(10);
                treasureReady = true;
            }
            return true;
        }
        treasureBoxView.setVisibility(View.GONE);
        return false;
    }

    /**
     * Shared by the name, photo and login-tip taps. It requires a loaded, non-empty loginUrl but
     * does not pass it on. It logs the click, posts a BusStringEvent of type 10 with the same
     * trace, then opens NewLoginActivity.
     */
    private void onLoginClick() {
        if (getActivity() == null) {
            return;
        }
        if (personalData == null || personalData.urls == null ||
                TextUtils.isEmpty(personalData.urls.loginUrl)) {
            return;
        }
        BiStoreEngine.getInstance().logEvent("2-1-19", "click", new HashMap<>());
        EventBus.getDefault().post(new BusStringEvent(10, "2-1-19"));
        NewLoginActivity.start(getActivity());
    }

    /**
     * Must run after bindViews and after userNameText and userPhoto are found in onViewCreated. It
     * replaces the nickname listener set earlier on the name view.
     */
    private void bindClickListeners() {
        userNameText.setOnClickListener(this::onUserNameClick);
        userPhoto.setOnClickListener(this::onUserPhotoClick);
        loginTipText.setOnClickListener(this::onLoginTipClick);
        vipBgView.setOnClickListener(this::onVipBgClick);
        accountBgView.setOnClickListener(this::onAccountBgClick);
        clearCacheText.setOnClickListener(this::onClearCacheClick);
        mRootView.findViewById(R.id.account_manager_tv).setOnClickListener(this::onAccountManagerTextClick);
    }

    private void onUserNameClick(View v) {
        onLoginClick();
    }

    private void onUserPhotoClick(View v) {
        onLoginClick();
    }

    private void onLoginTipClick(View v) {
        onLoginClick();
    }

    /**
     * choseDefaultLanguage updates the language choice first, and the value after that call picks
     * the branch. Switching to traditional loads the dictionary, showing a loading dialog only if
     * it is not yet loaded, and finishes in onLanguageSwitched. Switching back sets the off image
     * and redraws the window at once.
     */
    private void onLanguageClick(ImageView languageCloseIcon, View view1) {
        if (getContext() == null) {
            return;
        }
        LanguageUtil.choseDefaultLanguage(getContext());
        if (LanguageUtil.isTraditional()) {
            if (!DictLoader.isLoaded()) {
                LoadingDialogUtil.showLoading(getActivity(), "切换中...");
            }
            DictLoader.load(() -> runLanguageSwitch(languageCloseIcon));
        } else {
            languageCloseIcon.setImageResource(R.drawable.vector_switch_nor);
            refreshThemeViews((ViewGroup) getActivity().getWindow().getDecorView());
        }
    }

    /**
     * Walks the view tree depth first and re-applies each text and image resource so views draw
     * again with current settings. LanguageTextView is tested before TextView, image or background
     * ids of -1 are skipped, and only other ViewGroups are descended into.
     */
    private void refreshThemeViews(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof LanguageTextView) {
                LanguageTextView textView = (LanguageTextView) child;
                textView.setText(textView.getText());
            } else if (child instanceof TextView) {
                TextView textView = (TextView) child;
                textView.setText(textView.getText());
            } else if (child instanceof com.evveza.common.ui.YYImageView) {
                com.evveza.common.ui.YYImageView imageView = (com.evveza.common.ui.YYImageView) child;
                int imageResId = imageView.getImageResId();
                if (imageResId != -1) {
                    imageView.setImageResource(imageResId);
                }
                int backgroundId = imageView.getBackgroundId();
                if (backgroundId != -1) {
                    imageView.setBackgroundResource(backgroundId);
                }
            } else if (child instanceof ViewGroup) {
                refreshThemeViews((ViewGroup) child);
            }
        }
    }

    /**
     * Moves the switch completion onto the UI thread through YYHandler before any view is touched.
     */
    private void runLanguageSwitch(ImageView imageView) {
        YYHandler.getInstance().runOnUi(() -> onLanguageSwitched(imageView));
    }

    /**
     * Sets the switch image before the activity check, then hides the loading dialog and redraws
     * the window. The hide also runs when no loading dialog was shown because the dictionary was
     * already loaded.
     */
    private void onLanguageSwitched(ImageView imageView) {
        imageView.setImageResource(R.drawable.vector_switch_sel);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        LoadingDialogUtil.hideLoading(activity);
        refreshThemeViews((ViewGroup) activity.getWindow().getDecorView());
    }

    /**
     * When the loaded urls lack problemListUrl, it copies one from the app config captured at view
     * creation into personalData, so later taps find it there. The full-screen web page opens only
     * if a URL is present after that; otherwise the tap does nothing.
     */
    private void onFeedbackClick(AppBasicInfo info, View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (personalData != null && personalData.urls != null && TextUtils.isEmpty(personalData.urls.problemListUrl) && info != null && info.urLs != null) {
            personalData.urls.problemListUrl = info.urLs.problemListUrl;
        }

        if (personalData != null && personalData.urls != null && !TextUtils.isEmpty(personalData.urls.problemListUrl)) {
            BiStoreEngine.getInstance().logEvent("2-1-8", "click", new HashMap<>());
            AppHelper.openFullScreenWebViewFromContext(getActivity(),
                personalData.urls.problemListUrl, "帮助与反馈", "noRefresh", "",
                "2-1-8");
        }
    }

    /**
     * Nothing happens until aboutUrl is loaded. It then hides the red dot and stores the current
     * privacy dot key, which keeps onViewCreated from showing the dot again, before opening the
     * about page.
     */
    private void onAboutClick(PersonListCellView aboutCell, View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (personalData != null && personalData.urls != null && !TextUtils.isEmpty(personalData.urls.aboutUrl)) {
            aboutCell.setRedDotVisibility(8);
            if (!TextUtils.isEmpty(AppConfigManager.getInstance().getPrivacyDotKey())) {
                if (!AppConfigManager.getInstance().getPrivacyDotKey().equals(SettingsStore.getPersonAboutRedDot())) {
                    SettingsStore.setPersonAboutRedDot(AppConfigManager.getInstance().getPrivacyDotKey());
                }
            }
            BiStoreEngine.getInstance().logEvent("2-1-10", "click", new HashMap<>());
            AppHelper.openWebViewFromContext(getActivity(),
                    personalData.urls.aboutUrl, "关于我们", "",
                    "2-1-10");
        }
    }

    /**
     * Opens settings as soon as urls is loaded, even when individual URLs in it are empty; they
     * and the trailing 0 are passed through unchanged.
     */
    private void onSettingClick(View view) {
        if (!ClickUtil.isFastDoubleClick() && getActivity() != null && personalData != null && personalData.urls != null) {
            PersonalSettingActivity.start(getActivity(), personalData.urls.cancelAccountUrl, personalData.urls.bindPhoneUrl,
                    personalData.urls.aboutUrl, 0);
        }
    }

    /**
     * Does not read personalData, so history opens even before the first load.
     */
    private void onHistoryClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        BiStoreEngine.getInstance().logEvent("2-1-14", "click",
                new HashMap<>());
        Intent intent = new Intent(getActivity(), ReadHistoryActivity.class);
        intent.putExtra("tabIsHide", true);
        intent.putExtra("trace", "2-1-14");
        getActivity().startActivity(intent);
    }

    /**
     * Does the same as openAccountManager, except that only this tap handler has the double-click
     * guard.
     */
    private void onAccountManagerClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (personalData != null && personalData.urls != null) {
            BiStoreEngine.getInstance().logEvent("2-1-17", "click", new HashMap<>());
            AccountManagerActivity.start(getActivity(), personalData.urls.cancelAccountUrl,
                personalData.urls.bindPhoneUrl);
        }
    }

    private void onAccountManagerTextClick(View view) {
        openAccountManager();
    }

    private void openAccountManager() {
        if (getActivity() == null) {
            return;
        }
        if (personalData != null && personalData.urls != null) {
            BiStoreEngine.getInstance().logEvent("2-1-17", "click", new HashMap<>());
            AccountManagerActivity.start(getActivity(), personalData.urls.cancelAccountUrl,
                personalData.urls.bindPhoneUrl);
        }
    }

    /**
     * Needs the matrix section from the loaded data and passes its display name and id to the list
     * screen.
     */
    private void onMatrixMoreClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        if (personalData != null && personalData.retention != null
                && personalData.retention.matrix != null) {
            BiStoreEngine.getInstance().logEvent("2-1-18", "click", new HashMap<>());
            MatrixListActivity.startMatrixListActivity(getContext(),
                    personalData.retention.matrix.matrixDisplayName, personalData.retention.matrix.matrixId);
        }
    }

    /**
     * sexUrl only gates the tap and is not passed on; the activity receives the stored sex type
     * name instead.
     */
    private void onPreferenceClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (personalData != null && personalData.urls != null
                && !TextUtils.isEmpty(personalData.urls.sexUrl)) {
            BiStoreEngine.getInstance().logEvent("2-1-15", "click", new HashMap<>());
            String type = SettingsStore.getSexTypeName();
            UserReadPrefActivity.start(getActivity(), type);
        }
    }

    /**
     * Logs trace 33-12-2 when the chest is ready and 33-12-3 otherwise. With a bound account it
     * opens the chest through MainActivity when ready, or shows a toast while the countdown runs.
     * Without a bound account it posts a BusStringEvent of type 10 carrying that trace instead.
     */
    private void onTreasureBoxClick(Activity activity, View view) {
        String trace = "33-12-2";
        if (treasureReady) {
            BiStoreEngine.getInstance().logEvent("33-12-2", "click", new HashMap<>());
        } else {
            trace = "33-12-3";
            BiStoreEngine.getInstance().logEvent("33-12-3", "click", new HashMap<>());
        }
        if (SettingsStore.isBindAccount()) {
            if (treasureReady) {
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).showTreasureBox();
                }
            } else {
                ToastUtil.showToast(activity, "倒计时结束才能开启宝箱", 0);
            }
        } else {
            EventBus.getDefault().post(new BusStringEvent(10, trace));
        }
    }

    private boolean onSampleClick(View view) {
        startActivity(new Intent(getActivity(), SampleActivity.class));
        return false;
    }

    /**
     * Same guards as onLoginClick, but it only logs and posts the event, without opening the login
     * screen.
     */
    private void onNicknameClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (personalData == null || personalData.urls == null ||
                TextUtils.isEmpty(personalData.urls.loginUrl)) {
            return;
        }
        BiStoreEngine.getInstance().logEvent("2-1-19", "click", new HashMap<>());
        EventBus.getDefault().post(new BusStringEvent(10, "2-1-19"));
    }

    /**
     * Amount and coins go to AccountActivity as strings. vipTime defaults to an empty string and
     * the VIP status to 0 when adsInfo is missing.
     */
    private void onUserInfoClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (personalData == null || personalData.userInfo == null || personalData.userInfo.user == null ||
                personalData.userInfo.user.acctInfo == null || personalData.urls == null) {
            return;
        }
        String vipTime = personalData.adsInfo != null ? personalData.adsInfo.readVipEndTime : "";
        BiStoreEngine.getInstance().logEvent("2-1-4", "click", new HashMap<>());
        AccountActivity.start(getContext(),
            personalData.userInfo.user.acctInfo.amount + "",
            personalData.userInfo.user.acctInfo.coins + "",
            vipTime, personalData.urls.rechargeUrl,
            personalData.urls.coinsUrl,
            personalData.urls.withdrewOrdersUrl,
            personalData.urls.vipUrl,
            personalData.adsInfo != null ? personalData.adsInfo.readVipStatus : 0);
    }

    private void onAccountBgClick(View view) {
        openAccount();
    }

    /**
     * Same checks and arguments as onUserInfoClick; it is reached from the account background tap
     * instead.
     */
    private void openAccount() {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (personalData == null || personalData.userInfo == null || personalData.userInfo.user == null ||
                personalData.userInfo.user.acctInfo == null || personalData.urls == null) {
            return;
        }
        String vipTime = personalData.adsInfo != null ? personalData.adsInfo.readVipEndTime : "";
        BiStoreEngine.getInstance().logEvent("2-1-4", "click", new HashMap<>());
        AccountActivity.start(getContext(),
            personalData.userInfo.user.acctInfo.amount + "",
            personalData.userInfo.user.acctInfo.coins + "",
            vipTime, personalData.urls.rechargeUrl,
            personalData.urls.coinsUrl,
            personalData.urls.withdrewOrdersUrl,
            personalData.urls.vipUrl,
            personalData.adsInfo != null ? personalData.adsInfo.readVipStatus : 0);
    }

    private void onVipBgClick(View view) {
        onVipClick();
    }

    /**
     * readVipStatus 2 picks trace 2-1-6 and the renew title; any other status or missing adsInfo
     * picks 2-1-3 and the open title. It sets needRefreshOnResume before opening the page, so
     * coming back reloads data.
     */
    private void onVipClick() {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (personalData == null || personalData.urls == null || TextUtils.isEmpty(personalData.urls.vipUrl)) {
            return;
        }
        boolean isVip = (personalData.adsInfo != null && personalData.adsInfo.readVipStatus == 2);
        String trace = isVip ? "2-1-6" : "2-1-3";
        BiStoreEngine.getInstance().logEvent(trace, "click", new HashMap<>());
        needRefreshOnResume = true;
        AppHelper.openWebViewFromContext(getActivity(),
                personalData.urls.vipUrl, isVip ? "会员续费" : "开通会员", "", trace);
    }

    /**
     * Always stops the refresh indicator as failed. A toast appears only when nothing has been
     * loaded yet, so a failed pull over existing data keeps the old content without a message. An
     * empty err falls back to the generic text.
     */
    private void showLoadError(String err) {
        refreshLayout.finishRefresh(false);
        if (personalData == null) {
            if (!TextUtils.isEmpty(err)) {
                ToastUtil.showToast(getActivity(), err, Toast.LENGTH_SHORT);
            } else {
                ToastUtil.showToast(getActivity(), "获取配置失败，请稍后重试", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Runs on the UI thread, posted from showWelfareData. It returns if the fragment is detached;
     * otherwise it stops the refresh indicator and redraws every section from personalData in
     * order.
     */
    private void refreshAll() {
        if (getActivity() == null || !isAttached) {
            return;
        }
        refreshLayout.finishRefresh();
        updateUserInfo();
        updateUserCoins();
        updateBanner();
        updateRecommend();
        updateRecommendCells();
        updateNoticeText();
        reportPersonalShow();
    }

    @SuppressLint("SetTextI18n")
    private void updateUserInfo() {
        if (personalData == null || personalData.userInfo == null || personalData.userInfo.user == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (personalData.userInfo.user.isBind == 1) {
            loginTipText.setVisibility(View.GONE);
            readTimeGroup.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(personalData.userInfo.user.image)) {
                // Both branches load through Glide with a circle crop, so a bound user's image and
                // the default photo look alike; the default drawable is also the placeholder and
                // error image.
                Glide.with(getActivity()).load(personalData.userInfo.user.image)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .error(R.drawable.person_default_photo)
                        .placeholder(R.drawable.person_default_photo)
                        .into(userPhoto);
            } else {
                Glide.with(getActivity()).load(R.drawable.person_default_photo)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .error(R.drawable.person_default_photo)
                        .placeholder(R.drawable.person_default_photo)
                        .into(userPhoto);
            }

            userNameText.setText(personalData.userInfo.user.nickName);
            readTimeText.setText(personalData.userInfo.dailyMsg);
            // The total reading message and its divider are shown or hidden together.
            if (TextUtils.isEmpty(personalData.userInfo.totalMsg)) {
                dividerLineView.setVisibility(View.GONE);
                readAllTimeText.setVisibility(View.GONE);
            } else {
                dividerLineView.setVisibility(View.VISIBLE);
                readAllTimeText.setVisibility(View.VISIBLE);
                readAllTimeText.setText(personalData.userInfo.totalMsg);
            }
        } else {
            userPhoto.setImageResource(R.drawable.person_default_photo);
            // The tourist label is the R.string.tourist text joined directly with userId, with no
            // separator.
            userNameText.setText(userNameText.getContext().getString(R.string.tourist).concat(personalData.userInfo.user.userId));
            loginTipText.setVisibility(View.VISIBLE);
            readTimeGroup.setVisibility(View.GONE);
        }
        // The badge shows only for readVipStatus 2; a missing adsInfo hides it.
        vipLabelIcon.setVisibility(personalData.adsInfo != null && personalData.adsInfo.readVipStatus == 2 ? View.VISIBLE : View.GONE);
        updateVipLabel();
    }

    @SuppressLint("SetTextI18n")
    private void updateUserCoins() {
        if (personalData == null || personalData.userInfo == null || personalData.userInfo.user == null ||
                personalData.userInfo.user.acctInfo == null) {
            return;
        }
        userGoldText.setText(personalData.userInfo.user.acctInfo.coins + "");
        userYyGoldText.setText(personalData.userInfo.user.acctInfo.amount + "");
        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_coin_num",
                personalData.userInfo.user.acctInfo.coins);
        EventBus.getDefault().post(new BusStringEvent(2100,
                personalData.userInfo.user.acctInfo.amount + ""));
    }

    private void updateNoticeText() {
        // Leaves noticeText unchanged when no urls were loaded.
        if (personalData != null && personalData.urls != null) {
            noticeText = personalData.urls.notice;
        }
    }

    /**
     * Without a block config the account group is shown; with one, isNormalRecharge decides.
     */
    private void updateRechargeVisibility() {
        // 充值提现
        boolean needRecharge = true;
        if (AppConfigManager.getInstance().getBlockConfig() != null) {
            needRecharge = AppConfigManager.getInstance().getBlockConfig().isNormalRecharge();
        }
        accountGroup.setVisibility(needRecharge ? View.VISIBLE : View.GONE);
    }

    /**
     * Always clears the ready flag and switches to countdown text size, even when a timer already
     * exists. Only a call made while no timer is running creates one, so later calls never restart
     * a running timer with a new duration.
     */
    public void startTreasureCountdown(long time, long interval) {
        treasureReady = false;
        treasureNoticeText.setTextSize(12);
        if (countDownTimer != null) {
            return;
        }

        countDownTimer = new CountDownTimer(time, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (getContext() != null && SettingsStore.isBindAccount()) {
                    treasureNoticeText.setText(AppUtils.DateUtils.formatDuration(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                AppBasicInfo.ChestTaskBean bean = AppConfigManager.getInstance().getChestTask();
                treasureNoticeText.setText(bean == null ? "" : bean.desc);
                treasureReady = true;
                countDownTimer = null;
                treasureNoticeText.setTextSize(10);
            }
        }.start();
    }

    /**
     * Hides the banner first, so a missing or empty item list, or channel type 4, leaves it
     * hidden. Otherwise it builds a new adapter on each refresh, sizes the indicator to the item
     * count and starts auto-play again.
     */
    private void updateBanner() {
        bannerContainer.setVisibility(View.GONE);
        bannerLineView.setVisibility(View.GONE);
        if (personalData == null || personalData.retention == null
                || personalData.retention.banner == null
                || personalData.retention.banner.items == null
                || personalData.retention.banner.items.size() <= 0) {
            return;
        }
        if (AppState.AppChannel.getChannelType() == 4) {
            return;
        }

        bannerLineView.setVisibility(View.VISIBLE);
        bannerContainer.setVisibility(View.VISIBLE);
        bannerAdapter = new BannerAdapter(getActivity());
        bannerAdapter.setAdapterData(personalData.retention.banner.items);
        bannerPager.setBannerAdapter(bannerAdapter);
        bannerIndicator.setIndicatorCount(personalData.retention.banner.items.size());
        bannerPager.startPlay();
    }

    /**
     * The section stays hidden unless the matrix has items. The title keeps its previous text when
     * matrixDisplayName is empty. The more link shows only when hasMore is set and logs a show
     * event only while resumed.
     */
    private void updateRecommend() {
        if (getActivity() == null) {
            return;
        }
        gameLineView.setVisibility(View.GONE);
        recContainer.setVisibility(View.GONE);
        if (personalData == null || personalData.retention == null
                || personalData.retention.matrix == null
                || personalData.retention.matrix.items == null
                || personalData.retention.matrix.items.size() <= 0) {
            return;
        }
        gameLineView.setVisibility(View.VISIBLE);
        recContainer.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(personalData.retention.matrix.matrixDisplayName)) {
            recTitleText.setText(personalData.retention.matrix.matrixDisplayName);
        }

        recMoreView.setVisibility(View.GONE);
        if (personalData.retention.matrix.hasMore) {
            recMoreView.setVisibility(View.VISIBLE);
            if (isResumed()) {
                BiStoreEngine.getInstance().logEvent("2-1-18", "show", new HashMap<>());
            }
        }

        recFirstContainer.setVisibility(View.GONE);
        // recFirstContainer shows only with more than 4 items; for example 5 items show it and 4
        // do not.
        if (personalData.retention.matrix.items.size() > 4) {
            recFirstContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the text-chain list from scratch on each refresh. Each item gets a cell, a red dot
     * when its hash differs from the stored one, and a divider after it unless it is the last. For
     * 3 items, i becomes 1, 2, 3, so dividers follow only the first two cells.
     */
    private void updateRecommendCells() {
        recOtherLineView.setVisibility(View.GONE);
        recOtherContainer.setVisibility(View.GONE);
        if (personalData == null || personalData.retention == null
                || personalData.retention.textChain == null
                || personalData.retention.textChain.items == null ||
                personalData.retention.textChain.items.size() <= 0) {
            return;
        }

        recOtherLineView.setVisibility(View.VISIBLE);
        recOtherContainer.setVisibility(View.VISIBLE);
        int size = personalData.retention.textChain.items.size();
        // Clears the cells from the previous load before new ones are added.
        recOtherLayout.removeAllViews();
        if (getActivity() == null) {
            return;
        }
        int i = 0;
        for (WelfareData.Retention2.TextChain.TextChainItem item : personalData.retention.textChain.items) {
            final PersonListCellView cellView = new PersonListCellView(getActivity());
            cellView.setTitleAndDesc(item.displayName, item.description);
            cellView.setRedDotVisibility(8);
            // Items without a hash never show a red dot.
            if (item.hash != null && !item.hash.equals(SettingsStore.getPersonTextChain(item.itemId))) {
                cellView.setRedDotVisibility(0);
            }
            if (isResumed()) {
                BiStoreEngine.getInstance().logEvent("2-1-13", "show",
                        BiStoreEngine.getInstance().buildParams(item.itemId, "", ""));
            }
            // The click callback receives this cell so onRecommendItemClick can hide its red dot
            // directly.
            cellView.bindItem(item, () -> onRecommendItemClick(item, cellView));
            recOtherLayout.addView(cellView);
            i++;
            if (i > 0 && i < size) {
                recOtherLayout.addView(new PersonListLineView(getContext()));
            }
        }
    }

    /**
     * Stores the item's hash first so the red dot stays off after the next rebuild, then hides it
     * on this cell, logs the click and opens jumpUrl.
     */
    private void onRecommendItemClick(WelfareData.Retention2.TextChain.TextChainItem item, PersonListCellView view) {
        if (item.hash != null) {
            SettingsStore.setPersonTextChain(item.itemId, item.hash);
        }
        view.setRedDotVisibility(8);
        BiStoreEngine.getInstance().logEvent("2-1-13", "click",
                BiStoreEngine.getInstance().buildParams(item.itemId, "", ""));
        TextUtils.isEmpty(item.action);
        AppHelper.openUrl(getActivity(), item.jumpUrl, item.displayName, "");
    }

    /**
     * Returns while the tab is hidden, when there is no me-tab config, or when detached. For
     * example, floatingClosed=true, saasAd=true, fromResume=false passes both tests below, while
     * the same with fromResume=true fails the second.
     */
    private void refreshFloatingIcon(boolean fromResume) {
        if (isHidden() || BookshelfState.getInstance().splashState == null || BookshelfState.getInstance().splashState.meTab == null
            || getActivity() == null) {
            return;
        }
        // once closed, the icon only comes back for saas ads and never on resume
        if ((!floatingClosed || saasAd) && (!floatingClosed || !fromResume)) {
            // runOnUiThread keeps showFloatingIcon on the main thread whichever path called this.
            getActivity().runOnUiThread(this::showFloatingIcon);
        }
    }

    /**
     * Reports a show on every call, including repeated resumes, while the image itself loads only
     * once.
     */
    private void showFloatingIcon() {
        floatingIcon.reportShow();
        floatingIconGroup.setVisibility(View.VISIBLE);
        if (!floatingIconLoaded) {
            ImageLoader.loadImageWithContext(getActivity(),
                    BookshelfState.getInstance().splashState.meTab.imageUrl, floatingIcon);
            floatingIconLoaded = true;
        }
    }

    private void onClearCacheClick(View v) {
        // The dialog is requested before the click is logged; both happen on every tap.
        showClearCacheDialog();
        BiStoreEngine.getInstance().logEvent("2-9-1", "click",
                new HashMap<>());
    }

    /**
     * Shows the clear-data confirmation only when no ConfirmDialog is found under the lookup tag.
     */
    private void showClearCacheDialog() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        String tag = "CONFIRM_DIALOGFRAGMENT_CLEAR_DATA";
        ConfirmDialog confirmDialog = (ConfirmDialog) childFragmentManager.findFragmentByTag(tag);
        if (null == confirmDialog) {
            ConfirmDialog.newInstanceWithButtons("tag_clear_data", "", "", true).show(getChildFragmentManager(), "tag_clear_data");
        }
    }

    /**
     * Asks DialogManager to show the raffle dialog with a delay of 50, then shows and empties the
     * shared floating container, dropping any ad view left in it.
     */
    private void showAdContainer() {
        if (getActivity() == null) {
            return;
        }
        DialogManager.getInstance().showRaffleDialogDelayed(getActivity(), 50);
        bookshelfFloatContainer.setVisibility(View.VISIBLE);
        bookshelfFloatContainer.removeAllViews();
    }

    /**
     * Logs only while resumed, so loads that finish while the fragment is paused do not count as
     * shows.
     */
    private void reportPersonalShow() {
        if (isResumed()) {
            BiStoreEngine.getInstance().logEvent("2-12-1", "show", new HashMap<>());
        }
    }

    private void onPlaceholder() {

    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Cancels and drops the presenter, then unregisters from PageEventDispatcher, before the base
     * class detaches.
     */
    @Override
    public void onDetach() {
        if (presenter != null) {
            presenter.cancel();
            presenter = null;
        }
        PageEventDispatcher.getInstance().unregister(this);

        super.onDetach();
    }

    @Override
    public void setPresenter(WelfareContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Stores data before the activity check, so a later refresh still sees it. The redraw is
     * posted through YYHandler.runOnUi so views change only on the UI thread.
     */
    @Override
    public void showWelfareData(WelfareData data) {
        this.personalData = data;
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(this::refreshAll);
    }

    /**
     * Ignored when detached; otherwise the message is shown through showLoadError on the UI
     * thread.
     */
    @Override
    public void loadError(int errorCode, String err) {
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> {
            showLoadError(err);
        });
    }

    /**
     * Becoming visible reloads data and the TTS config, then refreshes the status bar, ad
     * container, floating icon (not as a resume) and cache size. Becoming hidden withdraws the
     * pending teen dialog task and releases the conversion dictionary unless traditional mode
     * still needs it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateNightSwitch(isNightMode());
            presenter.loadWelfareData();
            presenter.loadTtsConfig();
            setStatusBarLight();
            showAdContainer();
            refreshFloatingIcon(false);
            refreshCacheSize();
        } else {
            if (getActivity() instanceof IDialogManager) {
                ((IDialogManager) getActivity()).removeDialog(levelTask);
            }
            if (!LanguageUtil.isTraditional()) {
                DictLoader.release();
            }
        }
    }

    /**
     * Delivered on the main thread; it skips the reload once onDetach has cleared the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshPersonalEvent event) {
        if (presenter != null) {
            presenter.loadWelfareData();
        }
    }

    /**
     * refreshFloatingIcon runs even while hidden, but it returns on its own in that case. Setup
     * that needs the visible tab runs only when not hidden, and the one-time reload after the VIP
     * page happens here.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshFloatingIcon(true);
        if (!isHidden()) {
            setStatusBarLight();
            showAdContainer();
            refreshCacheSize();
            if (needRefreshOnResume) {
                needRefreshOnResume = false;
                presenter.loadWelfareData();
            }
        }

        if (TextUtils.isEmpty(AppConfigManager.getInstance().getPrivacyDotKey())
                || AppConfigManager.getInstance().getPrivacyDotKey().equals(SettingsStore.getPersonAboutRedDot())) {
            AppConstants.JS_RED_DOT_SHOW.equals(SettingsStore.getJsNeedShowRedDot());
        }

        //阅读偏好
        if ("girl".equals(SettingsStore.getSexTypeName())) {
            genderText.setText("女");
        } else {
            genderText.setText("男");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setTtsButtonVisible(boolean ttsChecked) {
        if (vipDetailText != null && personalData != null && personalData.adsInfo != null) {
            boolean isVip = personalData.adsInfo.readVipStatus == 2;
            boolean result = true;
            if (AppConfigManager.getInstance().getBlockConfig() != null) {
                result = AppConfigManager.getInstance().getBlockConfig().isNormalMyPageVip(isVip);
            }
            vipGroup.setVisibility(result ? View.VISIBLE : View.GONE);
            if (!result) {
                vipGroup.setVisibility(View.GONE);
            } else {
                vipGroup.setVisibility(View.VISIBLE);
                boolean hasVip = personalData != null && personalData.adsInfo != null && personalData.adsInfo.readVipEndTime != null && personalData.adsInfo.readVipEndTime.contains(" ");
                String validStr = hasVip ? personalData.adsInfo.readVipEndTime.split(" ")[0] + " 会员到期" : "";
                vipDetailText.setText(isVip ? validStr : "");
            }
        }

    }

    /**
     * Called from updateUserInfo after its null checks, so personalData is non-null here. For a
     * VIP it shows the end time's part before the first space plus the expiry suffix, and the
     * button reads renew; otherwise the text is cleared and the button reads open.
     */
    @SuppressLint("SetTextI18n")
    private void updateVipLabel() {
        // vip标签文案
        boolean visible = true;
        boolean isVip = personalData.adsInfo != null && (personalData.adsInfo.readVipStatus == 2);
        if (AppConfigManager.getInstance().getBlockConfig() != null) {
            visible = AppConfigManager.getInstance().getBlockConfig().isNormalMyPageVip(isVip);
        }
        if (visible) {
            vipGroup.setVisibility(View.VISIBLE);
            if (isVip) {
                String endTime = personalData.adsInfo.readVipEndTime;
                vipDetailText.setText(endTime != null ? endTime.split(" ")[0] + " 会员到期" : "");
                vipOptText.setText(R.string.vip_renew);
            } else {
                vipDetailText.setText("");
                vipOptText.setText(R.string.vip_open);
            }
        } else {
            vipGroup.setVisibility(View.GONE);
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) headBgView.getLayoutParams();
    }

    /**
     * Same requests as a pull-to-refresh, but without the refresh indicator.
     */
    public void reloadVipInfo() {
        presenter.loadWelfareData();
        UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
    }

    /**
     * Returns false when detached or when no reading settings are saved.
     */
    public boolean isNightMode() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        return readSettingInfo != null && readSettingInfo.isNight();
    }

    /**
     * reloadConfig, reloadData and refreshData all only call loadWelfareData.
     */
    public void reloadConfig() {
        presenter.loadWelfareData();
    }

    public void reloadData() {
        presenter.loadWelfareData();
    }

    public void refreshData() {
        presenter.loadWelfareData();
    }

    /**
     * If no reading settings exist yet, it creates defaults (font 24, line space 40, flip mode 1,
     * close-screen time 1) and seeds brightness from the system setting. It then flips night mode,
     * saves it, and updates the switch image, a BI event, the MainActivity floating view theme (6
     * for night, 2 for day) and a JS UPDATE_NIGHT_MODE event.
     */
    public void toggleNightMode() {
        if (getContext() == null) {
            return;
        }
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        if (readSettingInfo == null) {
            readSettingInfo = new ReadSettingInfo();
            readSettingInfo.setVersion(AppHelper.getVersionCode(getContext()));
            readSettingInfo.setFontSize(24);
            readSettingInfo.setLineSpace(40);
            readSettingInfo.setNight(false);
            readSettingInfo.setFlipPageMode(1);
            readSettingInfo.setCloseScreenTime(1);
            // If the system brightness setting is missing, the exception is printed and the new
            // settings keep their default brightness and system-brightness flag.
            try {
                readSettingInfo.setBrightness(Settings.System.getInt(getContext().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS));
                readSettingInfo.setSystemBrightness(true);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
        // For example, fresh defaults with night false become night true and log 2-1-7; toggling
        // again logs 2-1-20.
        readSettingInfo.setNight(!readSettingInfo.isNight());
        readSettingInfo.save();
        updateNightSwitch(readSettingInfo.isNight());
        BiStoreEngine.getInstance().logEvent(readSettingInfo.isNight() ? "2-1-7" : "2-1-20", "click", new HashMap<>());
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            BaseActivity activity = (MainActivity) getActivity();
            if (activity.getFloatingView() != null) {
                activity.getFloatingView().setFloatViewTheme(readSettingInfo.isNight() ? 6 : 2);
            }
        }
        EventBus.getDefault().post(new JSMessageEvent(JSMessageEvent.JSEvent.UPDATE_NIGHT_MODE));
    }

    /**
     * Catches any exception, so a call made before cellOpenCloseIcon is bound only prints a stack
     * trace.
     */
    private void updateNightSwitch(boolean night) {
        try {
            cellOpenCloseIcon.setImageResource(night ? R.drawable.vector_switch_sel : R.drawable.vector_switch_nor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always reloads data; only the action "personal" also posts a reload event for web views.
     */
    public void onReloadAction(String action) {
        presenter.loadWelfareData();
        if ("personal".equals(action)) {
            EventBus.getDefault().post(new WebViewEvent("event_reload_webview"));
        }
    }

    /**
     * Measures the download cache on a high-priority background task and posts the result to the
     * UI thread. A size above 0 shows the formatted size and enables clearing; 0 or less shows the
     * cleared label and disables the button.
     */
    private void refreshCacheSize() {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            @Override
            public void run() {
                final long cacheSize = DownloadCacheUtil.getDownloadCacheSize(EvveZaApplication.getContext());

                YYHandler.getInstance().runOnUi(() -> updateCacheSize(cacheSize));
            }

            private void updateCacheSize(long size) {
                if (size > 0) {
                    cacheSizeText.setText(FILE.FormatFileSize(size));
                    clearCacheText.setEnabled(true);
                } else {
                    cacheSizeText.setText("已清理");
                    clearCacheText.setEnabled(false);
                }
            }

        });
    }

    /**
     * Returns an empty string before the views are bound.
     */
    public String getCacheSizeText() {
        if (cacheSizeText != null) {
            return cacheSizeText.getText().toString();
        }
        return "";
    }

    /**
     * Does nothing when detached, while ads are closed, within the time window, or on channel type
     * 4. The loader and its listener are created once and reused; each accepted call sets
     * open-immediately and hands over the current activity.
     */
    private void showRewardAd() {
        Activity activity = getActivity();
        long currentTime = System.currentTimeMillis();
        if (activity == null || AppConfigManager.getInstance().isAdClosed()) return;
        // at most one request every 3 seconds
        if (currentTime - lastRewardTime < 3 * 1000 || AppState.AppChannel.getChannelType() == 4) {
            return;
        }
        // lastRewardTime changes only on accepted calls. For example, with calls at 10000 and
        // 12500 ms the second is dropped (2500 < 3000), while a call at 13100 passes.
        lastRewardTime = currentTime;
        if (rewardAd == null) {
            rewardAd = new RewardAdLoader(62, 0, 0);
            rewardAd.setHandleListener(new RewardAdListener() {
                @Override
                public void onAdShow() {
                    // The listener shows and empties the shared floating container when the ad
                    // appears, and empties and hides it on close.
                    adFloatingContainer.setVisibility(View.VISIBLE);
                    adFloatingContainer.removeAllViews();
                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdClose() {
                    BiStoreEngine.getInstance().logEvent("2-10-1", "click", new HashMap<>());
                    adFloatingContainer.removeAllViews();
                    adFloatingContainer.setVisibility(View.GONE);
                }

                @Override
                public void onError(int i, String s) {
                    // Errors show a toast through the captured activity on its UI thread.
                    activity.runOnUiThread(() -> {
                        YYToast.showToast(activity, "请稍后重试。", 0, false);
                    });
                }

                @Override
                public void onAdLoaded(AdContainer adContainer) {

                }

                @Override
                public void onReward() {

                }

                @Override
                public void onRewardVerified() {

                }

                @Override
                public ViewGroup getContainer() {
                    // The ad is placed in the same container that showAdContainer shows and
                    // clears.
                    return adFloatingContainer;
                }
            });
        }
        rewardAd.setOpenImmediately(true);
        rewardAd.setActivity(activity);
    }

    /**
     * Created on first use in showRewardAd and reused by later calls.
     */
    RewardAdLoader rewardAd;

    /**
     * Time in ms of the last accepted showRewardAd call; the starting 0 lets the first call pass.
     */
    long lastRewardTime = 0;
    /**
     * Found in onViewCreated under the same id as bookshelfFloatContainer.
     */
    FrameLayout adFloatingContainer;
    /**
     * Feeds banner items to BannerPager. items is replaced as a whole by setAdapterData, and each
     * bound image opens its item's jumpUrl.
     */
    private class BannerAdapter extends BannerPager.BannerAdapter<BannerPager.BannerItemViewHolder> {
        Activity activity;
        List<WelfareData.Retention2.Banner2.BannerItem> items = new ArrayList<>();

        /**
         * Logs the click with the item id, then builds a trace from the same id and passes it with
         * the jump.
         */
        private void onBannerItemClick(WelfareData.Retention2.Banner2.BannerItem item, View view) {
            BiStoreEngine.getInstance().logEvent("2-1-11", "click",
                    BiStoreEngine.getInstance().buildParams(item.itemId, "", ""));
            String trace = BiStoreEngine.getInstance().buildTrace("", "2-1-11", String.valueOf(item.itemId));
            AppHelper.jumpToUrl(activity, item.jumpUrl, item.displayName, trace);
        }

        public BannerAdapter(Activity activity) {
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(BannerPager.BannerItemViewHolder holder, int position) {
            // setData stores the item on the holder so the scroll listener in onViewCreated can
            // read it back for show events.
            WelfareData.Retention2.Banner2.BannerItem item = items.get(position);
            holder.setData(item);
            ImageView imageView = (ImageView) holder.getView(R.id.personal_banner_item_img);
            ImageLoader.loadRoundedImage(imageView, item.imageUrl, 5);

            // Only position 0 logs a show when bound; other positions are logged by the scroll
            // listener once a swipe settles.
            if (position == 0 && isResumed()) {
                BiStoreEngine.getInstance().logEvent("2-1-11", "show",
                        BiStoreEngine.getInstance().buildParams(item.itemId, "", ""));
            }
            imageView.setOnClickListener(view -> onBannerItemClick(item, view));
        }

        @Override
        public BannerPager.BannerItemViewHolder onCreateView(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.module_fragment_personal_banner_item, parent, false);
            return new BannerPager.BannerItemViewHolder(view);
        }

        /**
         * Null or empty data leaves the adapter with no items.
         */
        public void setAdapterData(List<WelfareData.Retention2.Banner2.BannerItem> data) {
            items.clear();
            if (data != null && !data.isEmpty()) {
                items.addAll(data);
            }
        }

    }

    /**
     * Sets the light status bar only while this tab is visible, so a hidden tab does not change
     * the bar for the tab on screen.
     */
    private void setStatusBarLight() {
        if (getActivity() == null) {
            return;
        }
        if (!isHidden()) {
            Util.App.setStatusBarLightMode(getActivity(), true);
        }
    }

    /**
     * Dialog task posted to an IDialogManager activity with level 128. When the manager calls
     * onLevelSuccess it shows the teen dialog and counts the showing for today; onHiddenChanged
     * removes the task when the tab is hidden.
     */
    DialogTask levelTask = new DialogTask() {
        @Override
        public int getLevel() {
            return 128;
        }

        @Override
        public void onLevelSuccess() {
            new TeenDialogFragment().show(getChildFragmentManager(), TeenDialogFragment.class.getName());
            // The counter is per day: the same yyyyMMdd key adds one, and a new day resets the
            // count to 1.
            int num = SettingsStore.getAppTeenNum();
            String day = SettingsStore.getAppTeenDay();
            String currentDay = Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd");
            if (currentDay.equals(day)) {
                SettingsStore.setAppTeenNum(num + 1);
            } else {
                SettingsStore.setAppTeenDay(currentDay);
                SettingsStore.setAppTeenNum(1);
            }
        }
    };


    /**
     * Skips when there is no teen config, when today's count has already reached times (with times
     * >= 0), or on channel type 4. For example, with times 2 a count of 2 today skips, while a
     * count of 1 shows and becomes 2; a negative times never limits. With an IDialogManager
     * activity the showing goes through levelTask, whose callback does the counting; otherwise it
     * is shown and counted here.
     */
    void showTeenDialog() {
        AppBasicInfo info = AppConfigManager.getInstance().getAppConfig();
        if (info == null || info.teenCfg == null) {
            return;
        }
        int offNum = info.teenCfg.times;
        int num = SettingsStore.getAppTeenNum();
        String day = SettingsStore.getAppTeenDay();
        String currentDay = Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd");
        if (currentDay.equals(day) && num >= offNum && offNum >= 0) {
            return;
        }
        if (AppState.AppChannel.getChannelType() == 4) {
            return;
        }
        if (getActivity() instanceof IDialogManager) {
            ((IDialogManager) getActivity()).postDialog(levelTask);
        } else {
            new TeenDialogFragment().show(getChildFragmentManager(), TeenDialogFragment.class.getName());
            if (currentDay.equals(day)) {
                SettingsStore.setAppTeenNum(num + 1);
            } else {
                SettingsStore.setAppTeenDay(currentDay);
                SettingsStore.setAppTeenNum(1);
            }
        }
    }

    /**
     * Sets the cleared state without measuring; the next refreshCacheSize replaces it with the
     * measured size.
     */
    public void resetCacheText() {
        if (cacheSizeText != null) {
            cacheSizeText.setText("已清理");
            clearCacheText.setEnabled(false);
        }
    }
}

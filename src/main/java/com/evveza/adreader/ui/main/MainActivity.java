package com.evveza.adreader.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evveza.adreader.activity.BenefitActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.activity.base.YYActivityManager;
import com.evveza.adreader.bean.app.PullActBean;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.adreader.binding.ActivityMainBinding;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.dialog.ConfirmDialog;
import com.evveza.adreader.dialog.PullActDialog;
import com.evveza.adreader.download.BookDownloadEngine;
import com.evveza.adreader.service.event.ShelfCloseEvent;
import com.evveza.adreader.ui.clearcache.ClearCacheActivity;
import com.evveza.adreader.ui.main.bookshelf.BookShelfFragment;
import com.evveza.adreader.ui.main.bookstore.BookStoreChannelFragment;
import com.evveza.adreader.ui.main.personal.PersonalFragment;
import com.evveza.adreader.ui.main.rankList.contract.RankListFragment;
import com.evveza.adreader.ui.main.welfare.BookWelfareFragment;
import com.evveza.adreader.ui.main.welfare.SignDialogFragment;
import com.evveza.adreader.ui.read.exit.ExitPresenterImpl;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.DownloadCacheUtil;
import com.evveza.adreader.view.ToolBar;
import com.evveza.adreader.view.TreasureBoxView;
import com.evveza.adreader.view.dlg.NewUserExitBookDlg;
import com.evveza.common.Constant;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.util.Util;
import com.evveza.data.AppState;
import com.evveza.data.conf.ReadCountUtil;
import com.evveza.data.conf.SignConf;
import com.evveza.sea.ad.bean.sign.SignData;
import com.gallatec.multi.DataStore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Home of the normal mode: five tabs (shelf, store, ranks, welfare, me) over one fragment
 * container. Each tab's fragment is made on its first selection and then only hidden and shown.
 * A tab link (evveza://tab/..., evveza://tabV4/rank/index/v4/{classifyId}/{rankId}/...) arriving
 * as the intent's data selects its tab.
 */
public class MainActivity extends BaseActivity implements TreasureBoxView.TreasureBoxListener, ConfirmDialog.Listener {

    public static final int TAB_SHELF = 0;
    public static final int TAB_STORE = 1;
    public static final int TAB_RANK = 2;
    public static final int TAB_WELFARE = 3;
    public static final int TAB_PERSONAL = 4;

    private static final String KEY_TAB = "key_main_tab";

    private ActivityMainBinding binding;
    private ToolBar[] tabs;
    private final Fragment[] fragments = new Fragment[5];
    private int currentTab = -1;
    private TreasureBoxView treasureBoxView;
    private boolean signDialogLoading;
    // 主后门：退出应用时的挽留弹窗，取退出弹窗配置（rpExitPopup，不在读书：readerBookId 0）
    private final ExitPresenterImpl exitPresenter = new ExitPresenterImpl(() -> 0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EvveZaApplication.isLaunch = true;
        BookDownloadEngine.getInstance().bind(getApplicationContext()); // the whole-book downloads the detail page starts
        tabs = new ToolBar[]{binding.mainTab0, binding.mainTab1, binding.mainTab2, binding.mainTab3, binding.mainTab4};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        // Fragments restored by the system are taken back by their tags instead of made again.
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = getSupportFragmentManager().findFragmentByTag(tagOf(i));
        }
        binding.mainMask.setOnClickListener(v -> { });
        binding.mainMask.setVisibility(View.GONE);
        binding.mainTab3Tip.setVisibility(View.GONE);
        binding.mainTab4Tip.setVisibility(View.GONE);
        int tab = savedInstanceState != null ? savedInstanceState.getInt(KEY_TAB, TAB_SHELF) : TAB_SHELF;
        selectTab(tab);
        if (savedInstanceState == null) {
            handleTabLink(getIntent());
        }
        showPullActDialog();
        exitPresenter.requestConfig(0);
    }

    /** 返回键退出应用：配置给了书时先弹主后门弹窗（去看看、退出），否则直接退出 */
    @Override
    public void onBackPressed() {
        List<NewUserExitCfg.ListBeanX.ListBean> books = exitPresenter.getExitBooks(0);
        if (books == null || books.isEmpty()) {
            super.onBackPressed();
            return;
        }
        NewUserExitBookDlg.showMainExitDlg(this, exitPresenter.getConfigId(), books, new NewUserExitBookDlg.ExitBookDlgListener() {
            @Override
            public void clickJump(int contentId, String jumpSource) {
                AppHelper.jumpToUrl(MainActivity.this, books.get(0).getJumpUrl(), "", jumpSource);
            }

            @Override
            public void clickExitRead() {
                DialogManager.getInstance().dismissCurrentDialog();
                finish();
            }

            @Override
            public void clickExitCancel() {
            }

            @Override
            public void clickAddBookToBookshelf() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showSignDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleTabLink(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TAB, currentTab);
    }

    @Override
    protected void onDestroy() {
        EvveZaApplication.isLaunch = false;
        BookDownloadEngine.getInstance().unbind();
        super.onDestroy();
    }

    /**
     * evveza://tab/bookShelf|bookStore|rank|welfare|personal, and the rank link of the store
     * modules, whose path holds classify and rank ids; the benefit entry of the desktop widget
     * (ShortcutActivity's type 7) opens the welfare tab; the other shortcuts the splash hands on
     * from a closed app open their screens as ShortcutActivity does for a running app (the last
     * book only when it named one). Any other app link goes to the router.
     */
    private void handleTabLink(Intent intent) {
        int shortcut = intent == null ? 0 : intent.getIntExtra("shortcut_bundle_type", 0);
        if (shortcut == 7) {
            selectTab(TAB_WELFARE);
        }
        Class<?> screen = shortcut == 1 ? ClearCacheActivity.class : shortcut == 2 ? BenefitActivity.class
                : (shortcut == 3 || shortcut == 5 || shortcut == 9) && !TextUtils.isEmpty(intent.getStringExtra("keyBookId")) ? ReadActivity.class : null;
        if (screen != null) {
            startActivity(new Intent(this, screen).putExtras(intent));
        }
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || uri.getHost() == null) {
            return;
        }
        if (!uri.getHost().startsWith("tab")) {
            AppHelper.jumpToUrl(this, uri.toString(), "", ""); // any other app link (a book, the search...) opens its screen
            return;
        }
        List<String> segments = uri.getPathSegments();
        String name = segments.isEmpty() ? "" : segments.get(0);
        if ("bookShelf".equals(name)) {
            selectTab(TAB_SHELF);
        } else if ("bookStore".equals(name)) {
            selectTab(TAB_STORE);
        } else if ("rank".equals(name)) {
            selectTab(TAB_RANK);
            // tabV4/rank/index/v4/{classifyId}/{rankId}/{navType}/{navId}
            if (segments.size() >= 5 && fragments[TAB_RANK] instanceof RankListFragment) {
                int classifyId = parseInt(segments.get(3));
                int rankId = parseInt(segments.get(4));
                if (fragments[TAB_RANK].isAdded() && fragments[TAB_RANK].getView() != null) {
                    ((RankListFragment) fragments[TAB_RANK]).switchRankList(classifyId, rankId);
                } else {
                    fragments[TAB_RANK].getArguments().putInt("classifyID", classifyId);
                    fragments[TAB_RANK].getArguments().putInt("rankId", rankId);
                }
            }
        } else if ("welfare".equals(name)) {
            selectTab(TAB_WELFARE);
        } else if ("personal".equals(name)) {
            selectTab(TAB_PERSONAL);
        }
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String tagOf(int index) {
        return "main_tab_" + index;
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case TAB_STORE:
                return BookStoreChannelFragment.newInstance();
            case TAB_RANK:
                return RankListFragment.newInstance(false, 0, 0, 0, 0, "33");
            case TAB_WELFARE:
                return BookWelfareFragment.newInstance();
            case TAB_PERSONAL:
                return PersonalFragment.newInstance();
            default:
                return new BookShelfFragment();
        }
    }

    public void selectTab(int index) {
        if (index < 0 || index >= tabs.length || index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every other page is hidden, so pages the system restored do not show over each other.
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(binding.fragmentContainer.getId(), fragments[index], tagOf(index));
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitNowAllowingStateLoss();
        currentTab = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setChecked(i == index);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Covers the tab bar while a page shows its own overlay (the rank screening panel) and returns
     * the covered height, which the page keeps free below its overlay.
     */
    public int toggleMaskLayout(boolean show) {
        binding.mainMask.setVisibility(show ? View.VISIBLE : View.GONE);
        return show ? binding.mainBottomRoot.getHeight() : 0;
    }

    /**
     * The chest reward of the app config, shown over the home; nothing shows without a reward.
     */
    public void showTreasureBox() {
        if (treasureBoxView == null) {
            treasureBoxView = new TreasureBoxView(this);
            binding.treasureBoxContainer.addView(treasureBoxView);
        } else {
            treasureBoxView.setVisibility(View.VISIBLE);
        }
        binding.treasureBoxContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The chest is claimed on the welfare page, which reloads its tasks when it shows next.
     */
    @Override
    public void onChestOpen() {
        treasureBoxView.setVisibility(View.GONE);
        EvveZaApplication.isWelfareNeedRefresh = true;
        selectTab(TAB_WELFARE);
    }

    /**
     * ConfirmDialog reports to its activity: the personal page's clear-data confirmation clears the
     * download cache off the main thread and shows the page cleared.
     */
    @Override
    public void confirmDialogResult(String tag, boolean confirmed) {
        if (!TAG_CLEAR_DATA.equals(tag) || !confirmed) {
            return;
        }
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            @Override
            public void run() {
                DownloadCacheUtil.clearDownloadCache(getApplicationContext());
            }
        });
        if (fragments[TAB_PERSONAL] instanceof PersonalFragment) {
            ((PersonalFragment) fragments[TAB_PERSONAL]).resetCacheText();
        }
    }

    /** A sign-in (1001) or a logout (106) changes the user: the personal page loads its data again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserChanged(BusBooleanEvent event) {
        if ((event.code == 1001 || event.code == 106) && fragments[TAB_PERSONAL] instanceof PersonalFragment) {
            ((PersonalFragment) fragments[TAB_PERSONAL]).reloadData();
        }
    }

    /** The splash posts this once it has stored the sign-in popup config. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignConfStored(ShelfCloseEvent event) {
        showSignDialog();
    }

    /**
     * The seven-day sign-in popup over the home in front, as the stored config (SignConf) and
     * today's sign state allow: not signed today, fewer pops than popCount, and more than interval
     * whole days since the day it last showed (SignDialogFragment keeps that day as the record's id).
     */
    private void showSignDialog() {
        SignConf signConf = DataStore.INSTANCE.get(SignConf.class);
        String lastShown = ReadCountUtil.getSignInfo(SettingsStore.getUserId()).id;
        if (signDialogLoading || YYActivityManager.getInstance().getCurrentActivity() != this
                || ReadCountUtil.isSignedToday(SettingsStore.getUserId())
                || ReadCountUtil.getReadCount() >= signConf.getPopCount()
                || !TextUtils.isEmpty(lastShown) && Util.Time.getDayStartTimeMillis(System.currentTimeMillis())
                - Util.Time.string2Millis(lastShown, "yyyy-MM-dd") < (signConf.getInterval() + 1) * Constant.ONE_DAY) {
            return;
        }
        signDialogLoading = true;
        new MainActivityWelfareContext(this).deliverSignData(data -> {
            if (data != null && ((SignData) data).getIsTodaySign() == 0 && !isFinishing()) {
                SignDialogFragment.showSignDialog(getSupportFragmentManager(), (SignData) data);
            }
        });
    }

    /**
     * The activity award the splash stored (key_pull_act_config), once a process; PullActDialog
     * clears it once shown.
     */
    public void showPullActDialog() {
        String config = DefaultKV.getInstance(this).getValue("key_pull_act_config", "");
        PullActBean bean = TextUtils.isEmpty(config) ? null : Util.Gson.fromJson(config, PullActBean.class);
        if (bean == null || AppState.instance.isPullActDialogShown() || isFinishing()) {
            return;
        }
        AppState.instance.setPullActDialogShown(true);
        PullActDialog.newInstance(bean).show(getSupportFragmentManager(), "pull_act_dialog");
    }

    public Context getContextSelf() {
        return this;
    }
}

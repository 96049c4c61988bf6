package com.evveza.adreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.read.ReadCopyCoordBean;
import com.evveza.adreader.binding.ActivityReadBinding;
import com.evveza.adreader.bistore.BookDao;
import com.evveza.adreader.bistore.BookDatabase;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.model.LocalBookItem;
import com.evveza.adreader.service.api.BookApi;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.bean.task.ReadTaskConf;
import com.evveza.adreader.ui.read.readPage.paging.ReadTimer;
import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.service.readwords.BookReadWordsEngine;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.IgnoreAdDialogFragment;
import com.evveza.adreader.ui.read.ReadAwardDialogFragment;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.ui.read.fullscreen.FullScreenAdDialog;
import com.evveza.adreader.ui.read.quit.QuitReadDialog;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.PageInfo;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.ui.read.readPage.paging.PagingViewHolder;
import com.evveza.adreader.ui.read.readPage.paging.ReadPageListener;
import com.evveza.adreader.ui.read.readPage.paging.ReadPageManager;
import com.evveza.adreader.ui.read.readPage.unlock.ChapterProcessor;
import com.evveza.adreader.ui.splash.BaseModeDetailActivity;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.dlg.JumpToCloudyProgressDialog;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.data.AppState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * 阅读页：打开书架上的书（不在书架时是临时书）在保存的位置，PageView 翻页，ReadMenu 改设置，付费章节由
 * 章节页上的解锁视图处理，购买结果回到这里重新加载当前章。Intent 参数见 KEY_*。
 */
public class ReadActivity extends BaseActivity implements ReadPageListener, PageView.PageTouchListener,
        ReadMenu.ReadMenuCallback, CoverView.ListenButtonListener, com.evveza.adreader.view.ads.PayManager.BuySucceedListener,
        ReadAwardDialogFragment.ReadAwardListener, FullScreenAdDialog.FullScreenAdListener,
        QuitReadDialog.QuitReadListener, GoldExchangeDialog.ReadGoldVipListener,
        com.evveza.adreader.ui.read.ReadPageListener.RechargeListener, IgnoreAdDialogFragment.IgnoreAdListener,
        com.evveza.adreader.ui.read.readPage.ChapterListView.CatalogListener, com.evveza.adreader.ui.read.exit.ExitContract.ExitView,
        com.evveza.adreader.ui.read.daily.FloatDialogController.PopGuard {

    public static final String KEY_BOOK_ID = "keyBookId";
    public static final String KEY_CHAPTER_ID = "keyChapterId";
    public static final String KEY_IS_TMP_BOOK = "keyIsTmpBook";
    public static final String KEY_TRACE = "keyIsTmpBookTrace";
    public static final String KEY_SHOW_COVER = "showCover";
    public static final String KEY_IS_NEW_BOOK = "isNewBook";
    public static final String KEY_FREE_STATE = "keyBookFreeState";
    public static final String KEY_AUTO_OPEN = "keyAutoOpenBook";
    public static final String KEY_POOL_LEVEL = "plv";
    public static final String KEY_SHORTCUT_TYPE = "shortcut_bundle_type";
    public static final String KEY_SHORTCUT_OFFSET = "shortcut_last_book_Offset";
    /** ReadPageManager 的广告页类型 */
    private static final int PAGE_TYPE_AD = 2;
    /** 夜间皮肤 */
    private static final int SKIN_NIGHT = 6;

    public boolean isRunning;
    /** 按今日阅读时长给广告池（666）和全屏广告（999）分层，AdSdkBridge 注册广告管理器时使用 */
    public final com.evveza.adreader.activity.AdLevelController readBusiness = new com.evveza.adreader.activity.AdLevelController();
    public boolean isCloudyBookProgress;
    /** 本次阅读读过的字数，保存进度时写入 BookReadWords */
    public int mBookReadWords;
    public long mThisReadTime;

    private ActivityReadBinding binding;
    private ReadPageManager readPage;
    private BookShelfItem book;
    private boolean isTmpBook;
    private boolean isNewBook;
    private String trace = "";
    private int autoBuy;
    private int latestChapterCount;
    private int newUserReportNum;
    private long onCreateTime;
    private long jumpOnNewIntentTime;
    private long resumeTime;
    private JumpToCloudyProgressDialog cloudyProgressDlg;
    private List<ChapterInfo> chapterList = new ArrayList<>();
    /** 退出阅读时的加书架、推荐书弹窗配置 */
    private final com.evveza.adreader.ui.read.exit.ExitPresenterImpl exitPresenter = new com.evveza.adreader.ui.read.exit.ExitPresenterImpl(this);
    /** 目录抽屉的两页：目录和书签，第一次打开时建 */
    private com.evveza.adreader.ui.read.readPage.ChapterListView catalogChapters;
    private com.evveza.adreader.ui.read.readPage.MarkView catalogMarks;
    /** 本次打开后读到的不同章节 */
    private final Set<Integer> readChapterIds = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateTime = System.currentTimeMillis();
        binding = ActivityReadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        openBook(getIntent());
        startReadTimer();
        // 阅读页激励视频浮窗（每日免广告/VIP 奖励）：随阅读页的生命周期检测，领到奖励后收起广告
        floatDialog = new com.evveza.adreader.ui.read.daily.FloatDialogController(this);
        floatDialog.setPopGuard(this);
        floatDialog.setRewardListener(new com.evveza.adreader.ui.read.daily.DailyRewardListener() {
            @Override
            public void onDialogDismiss() {
            }

            @Override
            public void onRewardSuccess() {
                hideReadPageAds();
            }
        });
        getLifecycle().addObserver(floatDialog);
        floatDialog.restartCheck();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        jumpOnNewIntentTime = System.currentTimeMillis();
        openBook(intent);
    }

    /** Intent 里的数字和布尔值可能以字符串传来（桌面快捷方式） */
    private static int intExtra(Bundle extras, String key) {
        Object value = extras.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean boolExtra(Bundle extras, String key) {
        return Boolean.parseBoolean(String.valueOf(extras.get(key)));
    }

    private void openBook(Intent intent) {
        Bundle extras = intent.getExtras();
        int bookId = extras == null ? 0 : intExtra(extras, KEY_BOOK_ID);
        if (bookId <= 0) {
            finish();
            return;
        }
        isTmpBook = boolExtra(extras, KEY_IS_TMP_BOOK);
        isNewBook = boolExtra(extras, KEY_IS_NEW_BOOK);
        trace = extras.get(KEY_TRACE) == null ? "" : String.valueOf(extras.get(KEY_TRACE));
        book = BookShelfManager.getInstance().getBookById(bookId);
        if (book == null) {
            // 不在书架上：从第一章开始，章节 id 是书 id 加章节序号
            book = new BookShelfItem();
            book.setBookId(bookId);
            book.setChapterIndex(bookId + 1);
            loadBookInfo(bookId);
        }
        int chapterId = intExtra(extras, KEY_CHAPTER_ID);
        if (chapterId > 0) {
            book.setChapterIndex(chapterId);
            book.setDisplayOffset(0);
        }
        if (extras.containsKey(KEY_SHORTCUT_OFFSET)) {
            book.setDisplayOffset(intExtra(extras, KEY_SHORTCUT_OFFSET));
        }
        if (extras.containsKey(KEY_FREE_STATE)) {
            book.setFeeState(intExtra(extras, KEY_FREE_STATE));
        }
        chapterList = BookDao.getChapterList(this, bookId);
        readChapterIds.clear();
        // 目录抽屉随书重建
        catalogChapters = null;
        if (readPage == null) {
            PagingViewHolder holder = new PagingViewHolder();
            holder.topContainer = binding.readContainer;
            holder.bottomContainer = binding.bookCover;
            holder.contentContainer = binding.bookDetail;
            holder.leftIcon = binding.headerBg;
            holder.rightIcon = binding.tailBg;
            holder.menuContainer = binding.adContainer;
            holder.adContainer = binding.chapterPaying;
            holder.tipContainer = binding.chapterEndRecommend;
            holder.shadowView = binding.screenMask;
            holder.headerContainer = binding.contentLayout;
            holder.footerContainer = binding.viewBanner;
            readPage = binding.readView.initReadPage(book, boolExtra(extras, KEY_AUTO_OPEN), new BookReadWordsEngine(), holder);
            binding.readView.setTouchListener(this);
            readPage.setRemoveDialogListener(removeAdListener);
            applyReadSetting();
        }
        readPage.setTrace(trace);
        binding.readMenu.setupReadMenu(book.getBookType());
        boolean skipCover = !boolExtra(extras, KEY_SHOW_COVER);
        // PageView 量好大小后才能分页：布局之后再打开
        binding.readView.post(() -> readPage.openBook(book, trace, skipCover));
        exitPresenter.requestConfig(bookId);
        loadChapterEndConfig(bookId);
    }

    /** 不在书架的书：书名、封面、作者取自书的详情，退出弹窗和加书架用 */
    private void loadBookInfo(int bookId) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("bookId", "" + bookId);
        BookApi.instance().getBookDetail(this, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                com.evveza.adreader.bean.book.BookDetailFull detail = response.getCode() != 0 ? null
                        : AppHelper.convertToClass(response.getData(), com.evveza.adreader.bean.book.BookDetailFull.class);
                if (detail != null && detail.getBook() != null) {
                    runOnUiThread(() -> {
                        book.setBookName(detail.getBook().getBookName());
                        book.setBookCover(detail.getBook().getBookPic());
                        book.setAuthor(detail.getBook().getAuthorName());
                        book.setChapterCount(detail.getBook().getChapterCount());
                        book.setFullFlag(detail.getBook().getFullFlag());
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    private ReadSettingInfo readSetting() {
        return ReadDataManager.getInstance().getReadSettingInfo();
    }

    /** 保存的阅读设置：皮肤、字号、行距、翻页方式（亮度由菜单设置） */
    private void applyReadSetting() {
        ReadSettingInfo setting = readSetting();
        int skin = setting.isNight() ? SKIN_NIGHT : setting.getSkin();
        readPage.setTheme(setting.getBarBgColor(), setting.getBgColor(), setting.getTextColor(), setting.isNight(),
                skin == 2 || skin == 7, skin);
        readPage.setTextSize(setting.getFontSize());
        readPage.setPageStyle(setting.getLineSpace());
        readPage.setFlipMode(setting.getFlipPageMode(), skin);
    }

    @Override
    public void onResume() {
        super.onResume();
        isRunning = true;
        resumeTime = System.currentTimeMillis();
        if (readPage != null) {
            readPage.onReadResume();
        }
        readTimer.restartTiming();
        pagingHelper.onPageResumed(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        isRunning = false;
        mThisReadTime += System.currentTimeMillis() - resumeTime;
        readTimer.stopTiming();
        readTimer.flushPendingRecords();
        if (readPage != null) {
            readPage.onReadPause();
            readPage.saveReadProgress();
            // 桌面快捷方式、小组件的“继续阅读”读这本书和它的位置
            AppHelper.putStringPref(com.evveza.adreader.util.ShortcutHelper.KEY_LAST_BOOK, Util.Gson.toJson(book));
        }
    }

    @Override
    protected void onDestroy() {
        if (readPage != null) {
            readPage.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (isMenuShow()) {
            hideMenu();
            return;
        }
        if (binding.catalogRoot.getVisibility() == View.VISIBLE) {
            binding.catalogRoot.setVisibility(View.GONE);
            return;
        }
        // 退出前：问是否加入书架，并推荐几本书（次数、字数、时段由配置决定）
        List<NewUserExitCfg.ListBeanX.ListBean> books = exitPresenter.getExitBooks(readTime());
        if (books != null && !books.isEmpty() && exitPresenter.getDisplayStyle() == 3) {
            // 活动样式（type 2）：后门弹窗，一张活动图，加书架、去看看、退出阅读
            com.evveza.adreader.view.dlg.NewUserExitBookDlg.showBookExitDlg(this, book.getBookName(), isInBookShelf(), exitPresenter.getConfigId(), book.getBookId(),
                    books, new com.evveza.adreader.view.dlg.NewUserExitBookDlg.ExitBookDlgListener() {
                        @Override
                        public void clickJump(int contentId, String jumpSource) {
                            ReadActivity.this.clickJump(contentId, jumpSource, books.get(0).getJumpUrl());
                        }

                        @Override
                        public void clickExitRead() {
                            finish();
                        }

                        @Override
                        public void clickExitCancel() {
                        }

                        @Override
                        public void clickAddBookToBookshelf() {
                            currentBookAddToBookshelf(book.getBookId());
                        }
                    });
            return;
        }
        if (books != null && !books.isEmpty() && getSupportFragmentManager().findFragmentByTag("quit") == null) {
            QuitReadDialog.newInstanceWithStyle(book.getBookName(), book.getBookId(), exitPresenter.getConfigId(), isInBookShelf(), trace,
                    new ArrayList<>(books), exitPresenter.getDisplayStyle()).show(getSupportFragmentManager(), "quit");
            return;
        }
        super.onBackPressed();
    }

    /** 音量键翻页：今日已解锁（看视频或金币兑换）或会员时翻页，否则弹出解锁弹窗；菜单打开时音量键照常 */
    private final com.evveza.adreader.ui.read.paging.SettingsHelper pagingHelper = new com.evveza.adreader.ui.read.paging.SettingsHelper(new com.evveza.adreader.ui.read.paging.SettingsHelper.VoicePagingListener() {
        @Override
        public void onVideoCompleted() {
        }

        @Override
        public void onCoinExcSuccess(String coinCount) {
        }

        @Override
        public void clickOpenVipButton() {
            goRechargeVip();
        }

        @Override
        public void onLogin(String trace) {
            showLoginDlg(trace);
        }
    });

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if ((keyCode == android.view.KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == android.view.KeyEvent.KEYCODE_VOLUME_UP) && !isMenuShow()) {
            if (!SettingsStore.isVoicePagingToday() && !SettingsStore.isUserVipActive()) {
                if (!pagingHelper.isDialogShowing()) {
                    pagingHelper.showPagingDialog(this, book);
                }
            } else if (keyCode == android.view.KeyEvent.KEYCODE_VOLUME_DOWN) {
                binding.readView.startNextPage();
            } else {
                binding.readView.startPrePage();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // ----------------------------------------------------------------- used by the reader's views

    public void LoadingShowOrHide(boolean isShow) {
        binding.loadingImg.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /** 购买成功：通知听书页，再按购买结果重新加载当前章 */
    @Override
    public void buySucceed(int bizType) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.evveza.adreader.service.event.BookIdEvent(book.getBookId()));
        buySucceedWithoutSpeechEvent(bizType);
    }

    public void buySucceedWithoutSpeechEvent(int bizType) {
        // 菜单再回调 onBuyVipSucceed 重新加载当前章
        binding.readMenu.buySucceed(bizType);
    }

    /** 基础模式下阅读页的功能不可用：打开说明页，调用方不再继续 */
    @Override
    public boolean checkAndShowBaseModeDilog() {
        if (AppState.AppChannel.getReadMode() != 2) {
            return false;
        }
        startActivity(new Intent(this, BaseModeDetailActivity.class));
        return true;
    }

    public void showMenu() {
        // 菜单的自动翻页项按是否正在自动翻页显示“退出”或“开启”
        binding.readMenu.showMenu(binding.viewAutoPage.getVisibility() == View.VISIBLE);
    }

    @Override
    public void hideMenu() {
        binding.readMenu.hideMenu();
    }

    /** 自动购买下一章：1 开，0 关，同步到服务器 */
    public void setIsAutoBuy(int isAutoBuy) {
        autoBuy = isAutoBuy;
        ChapterApi.instance().setAutoBuy(isAutoBuy == 1);
        BookApi.instance().updateAutoBuyState(this, SettingsStore.getUserId(), book.getBookId(), isAutoBuy, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    public int isAutoBuy() {
        return autoBuy;
    }

    /** 解锁后的章节范围：超级解锁交给章节处理器的记录，普通解锁缓存这些章节 */
    public void saveSuperUnlockRange(int chapterId, int chapterCount, boolean superUnlock, boolean showAd) {
        ChapterProcessor.getInstance().cacheChapterRecords(chapterList, book.getBookId(), chapterId, chapterCount, showAd && !superUnlock);
    }

    public void removeReadPageAd() {
        readPage.removePagesOfType(PAGE_TYPE_AD);
    }

    public int getNewUserReportNum() {
        return newUserReportNum;
    }

    public int getThisValidChapterNo() {
        return readChapterIds.size();
    }

    public void updateChapterReadState(int chapterId) {
        readChapterIds.add(chapterId);
    }

    public void userLoginEvent(String trace) {
        showLoginDlg(trace);
    }

    @Override
    public boolean isInBookShelf() {
        return !isTmpBook && BookShelfManager.getInstance().containsBook(book.getBookId());
    }

    public void setLatestChapterCount(int count) {
        latestChapterCount = count;
        book.setChapterCount(count);
    }

    public JumpToCloudyProgressDialog getCloudyProgressDlg() {
        return cloudyProgressDlg;
    }

    public boolean isCloudyBookProgress() {
        return isCloudyBookProgress;
    }

    public long getJumpOnNewIntentTime() {
        return jumpOnNewIntentTime;
    }

    public long getOnCreateTime() {
        return onCreateTime;
    }

    public boolean isRunning() {
        return isRunning;
    }

    // ------------------------------------------------------------------------- ReadPageListener

    @Override
    public boolean isNight() {
        return readSetting().isNight();
    }

    @Override
    public void onPageAnimationFinish() {
        binding.readMenu.setCurChapterIndex(getReadProgress());
        binding.adFloatCoinView.onPageTurned();
    }

    @Override
    public void onScrollAnimFinish() {
        binding.readMenu.setCurChapterIndex(getReadProgress());
    }

    @Override
    public void sendFlipPageEvent(boolean isSmooth) {
        hideCopySelectView();
    }

    @Override
    public void closeCopyMode() {
        binding.readView.resetCopyMode();
    }

    /** 本次阅读的秒数 */
    @Override
    public int readTime() {
        long running = isRunning ? System.currentTimeMillis() - resumeTime : 0;
        return (int) ((mThisReadTime + running) / 1000);
    }

    /** 没有网络时只有会员可以翻到下一章（离线阅读） */
    @Override
    public boolean isCanFlipChapter(int type, int nReadStatus, int chapterIndex) {
        return Util.Network.isConnected() || SettingsStore.isUserVipActive();
    }

    @Override
    public void showReadMenuForDetail() {
        showMenu();
    }

    @Override
    public void refreshChapterCount() {
        chapterList = BookDao.getChapterList(this, book.getBookId());
        readPage.setChapterCount(chapterList.size());
    }

    /** 阅读配置里的阅读时长任务（各档的分钟数和金币） */
    private com.evveza.adreader.bean.read.ReadTaskBean readTaskAge;
    /** 已弹过奖励的档（日期/档）：每档一天弹一次 */
    private static final Set<String> awardShownLevels = new HashSet<>();
    /** 奖励弹窗的档，领取时上报 */
    private int awardLevelId;

    /** 翻页时：今日阅读时长达到某档而该档未领，弹出阅读奖励（每档一天一次） */
    @Override
    public void CheckReadAwardDlg() {
        if (readTaskAge == null || readTaskAge.getReadAge() == null || readTaskAge.getReadAge().getList() == null || !canPopDialog()
                || getSupportFragmentManager().findFragmentByTag("read_award") != null) {
            return;
        }
        int dailyTime = ReadDataManager.getInstance().refreshDailyTime();
        List<com.evveza.adreader.bean.read.ReadTaskBean.ReadAgeBean.ListBean> levels = readTaskAge.getReadAge().getList();
        for (int i = 0; i < levels.size(); i++) {
            com.evveza.adreader.bean.read.ReadTaskBean.ReadAgeBean.ListBean level = levels.get(i);
            if (level.getIsRewared() == 0 && level.getDuration() * 60 <= dailyTime && awardShownLevels.add(com.evveza.adreader.util.AppUtils.DateUtils.today() + "/" + (i + 1))) {
                awardLevelId = i + 1;
                ReadAwardDialogFragment.newInstance(level.getCoins(), ReadAwardDialogFragment.TYPE_AWARD, false, awardLevelId, SettingsStore.isBindAccount())
                        .show(getSupportFragmentManager(), "read_award");
                return;
            }
        }
    }

    @Override
    public void goRecommend() {
        readPage.refreshRecom();
    }

    @Override
    public List<ChapterInfo> getChapterList() {
        return chapterList;
    }

    /** ReadPageManager asks with the book id and the chapter id */
    @Override
    public ChapterInfo getChapterInfoFromList(int bookId, int chapterId) {
        if (bookId != book.getBookId()) {
            return null;
        }
        for (ChapterInfo info : chapterList) {
            if (info.getChapterID() == chapterId) {
                return info;
            }
        }
        return null;
    }

    /** 本地导入的书在 LocalBookItem 表里有一行 */
    @Override
    public boolean isLocalBook() {
        List<LocalBookItem> items = new ArrayList<>();
        BookDatabase.getInstance(this).query(items, LocalBookItem.class, "bookId=?", new String[]{String.valueOf(book.getBookId())}, null);
        return !items.isEmpty();
    }

    // ----------------------------------------------------------------------- PageTouchListener

    @Override
    public void cancel() {
    }

    @Override
    public void center() {
        if (isMenuShow()) {
            hideMenu();
        } else {
            showMenu();
        }
    }

    @Override
    public boolean onTouch() {
        return binding.readGuide.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean onTouchPage() {
        return false;
    }

    @Override
    public void prePage() {
        hideCopySelectView();
        readTimer.restartTiming();
    }

    @Override
    public void nextPage() {
        hideCopySelectView();
        readTimer.restartTiming();
    }

    @Override
    public void copyModeOpenListener(boolean open) {
        AppState.AppChannel.setCopyMode(open ? 2 : 1);
    }

    @Override
    public void showCopySelectView(ReadCopyCoordBean readCopyCoordBean) {
        binding.viewReadCopySelect.setClickListener(new com.evveza.adreader.view.ReadCopySelectView.ClickListener() {
            @Override
            public void onClickCopy() {
                // 选中的文字进剪贴板，退出复制模式
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(android.content.ClipData.newPlainText("text", readPage.getPageText()));
                com.evveza.adreader.view.ToastUtil.showToast(ReadActivity.this, "已复制", 0);
                closeCopyMode();
            }

            @Override
            public void onClickShare() {
                // the selection as a poster: the book, its chapter and the passage, with the app's share page
                com.evveza.adreader.share.ShareDetailActivity.Companion.start(ReadActivity.this, 1, book.getBookId(), book.getBookName(), readPage.getChapterName(),
                        readPage.getPageText(), Objects.toString(book.getBookCover(), ""),
                        Objects.toString(com.evveza.adreader.util.config.AppConfigManager.getInstance().getUrLsUrl(), ""), Objects.toString(book.getAuthor(), ""), "12-59-1");
                closeCopyMode();
            }
        });
        binding.viewReadCopySelect.showAtSelection(readCopyCoordBean, binding.readView, book.getBookId());
    }

    @Override
    public void hideCopySelectView() {
        binding.viewReadCopySelect.setVisibility(View.GONE);
    }

    @Override
    public boolean isMenuShow() {
        return binding.readMenu.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean canEnterCopyMode() {
        return !isMenuShow() && readPage.isNormalPage();
    }

    // ------------------------------------------------------------------------ ReadMenuCallback

    @Override
    public void onClickGoto(float position) {
        readPage.jumpToProgress(position);
    }

    @Override
    public BookShelfItem getReadBook() {
        return book;
    }

    @Override
    public int getReadBookChapterCount() {
        return chapterList.isEmpty() ? book.getChapterCount() : chapterList.size();
    }

    @Override
    public int getReadProgress() {
        // 当前章节的索引：章节 id 减书 id 是第几章（ReadPageManager 同样算）
        return readPage.getCurrentChapterId() - book.getBookId() - 1;
    }

    @Override
    public boolean isMark() {
        return readPage.isBookmarked();
    }

    @Override
    public ChapterInfo getChapterProgress(int chapterIndex) {
        return chapterIndex >= 0 && chapterIndex < chapterList.size() ? chapterList.get(chapterIndex) : null;
    }

    @Override
    public void onOpenChapter(int chapterId) {
        readPage.jumpToChapter(chapterId, 0);
    }

    @Override
    public void onClickNextChapter() {
        readPage.jumpToNextChapter();
    }

    @Override
    public void onClickPreChapter() {
        readPage.jumpToPrevChapter();
    }

    @Override
    public void onClickChapter() {
        hideMenu();
        if (catalogChapters == null) {
            catalogChapters = new com.evveza.adreader.ui.read.readPage.ChapterListView(this, book.getBookId(), book.getChapterIndex());
            catalogMarks = new com.evveza.adreader.ui.read.readPage.MarkView(this);
            catalogChapters.setCatalogListener(this);
            catalogChapters.applySkin(readSetting().getSkin(), isNight());
            catalogMarks.setTheme(readSetting().getSkin(), isNight());
            catalogChapters.setBookData(book);
            catalogMarks.setBookData(book);
            binding.chapterViewPager.setAdapter(new androidx.viewpager.widget.PagerAdapter() {
                @Override
                public int getCount() {
                    return 2;
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(android.view.ViewGroup container, int position) {
                    View page = position == 0 ? catalogChapters : catalogMarks;
                    container.addView(page);
                    return page;
                }

                @Override
                public void destroyItem(android.view.ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }
            });
            binding.chapterTab.setOnClickListener(v -> binding.chapterViewPager.setCurrentItem(0));
            binding.markTab.setOnClickListener(v -> binding.chapterViewPager.setCurrentItem(1));
        }
        catalogChapters.setCurrentChapter(readPage.getCurrentChapterId(), SettingsStore.isUserVipActive());
        catalogChapters.loadChapters(SettingsStore.isUserVipActive());
        catalogMarks.setCatalogListener(this);
        binding.catalogRoot.setVisibility(View.VISIBLE);
    }

    // ------------------------------------------------------------------ catalogue and bookmarks

    @Override
    public void gotoChapter(int chapterId) {
        binding.catalogRoot.setVisibility(View.GONE);
        readPage.jumpToChapter(chapterId, 0);
    }

    @Override
    public void toBookDetailPage() {
        onClickBookDetail();
    }

    @Override
    public void setChapterCount(int chapterCount) {
        book.setChapterCount(chapterCount);
    }

    @Override
    public int getDLCurrentChapterId() {
        return readPage.getCurrentChapterId();
    }

    @Override
    public com.evveza.adreader.reader.BookMarkManager getMarkEngine() {
        return readPage.getBookmarkStore();
    }

    @Override
    public void gotoMark(com.evveza.adreader.model.BookMarkItem pageMarkItem) {
        binding.catalogRoot.setVisibility(View.GONE);
        readPage.jumpToBookmark(pageMarkItem);
    }

    @Override
    public boolean isFinished() {
        return book.getFullFlag() == 1;
    }

    @Override
    public void checkTopMark() {
    }

    @Override
    public void changePushState() {
    }

    @Override
    public void setMarkState(String lastChapterName, int chapterCount, int bookState) {
        catalogMarks.setLatestChapter(lastChapterName, chapterCount, bookState);
    }

    @Override
    public int getReadCumulativeWords() {
        return mBookReadWords;
    }

    @Override
    public void onFlipPageMode(int mode, int skin) {
        readPage.setFlipMode(mode, skin);
    }

    @Override
    public void onClickFont(int fontSize) {
        readPage.setTextSize(fontSize);
    }

    @Override
    public void onClickLine(int lineSpace) {
        readPage.setPageStyle(lineSpace);
    }

    @Override
    public void onClickEyeshield(boolean isOpen) {
        binding.screenMask.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClickSkin(int bgColor, int color, int barBgColor, boolean isParchment, int skin) {
        readPage.setTheme(barBgColor, bgColor, color, skin == SKIN_NIGHT, isParchment, skin);
    }

    @Override
    public void onClickBookDetail() {
        hideMenu();
        com.evveza.adreader.ui.bookdetail.BookDetailActivity.start(this, book.getBookId(), trace);
    }

    @Override
    public void onClickListenBook() {
        readPage.saveReadProgress();
        hideMenu();
        SpeechActivity2.start(this, book.getBookId(), book.getChapterIndex(), book.getBookName(), "ReadActivity", isInBookShelf(), SettingsStore.getTtsConfig());
    }

    @Override
    public void share() {
        hideMenu();
    }

    @Override
    public void onClickDownloadBook(boolean isVip) {
        hideMenu();
    }

    @Override
    public void onClickMark() {
        readPage.toggleBookmark();
    }

    @Override
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    public void onCloseScreenTime(int closeScreenTime) {
        binding.readView.setKeepScreenOn(closeScreenTime != 0);
    }

    @Override
    public void launchOpenVip(int vipProductId, int vipIndex) {
        goRechargeVip();
    }

    @Override
    public void closeReadMenu() {
        hideMenu();
    }

    @Override
    public void showReadMenu() {
        showMenu();
    }

    @Override
    public void changeFullScreenReadState(boolean isFullScreen) {
        binding.readMenu.adjustNavigationHeight(isFullScreen);
    }

    @Override
    public int getDownloadTaskStatus() {
        return 0;
    }

    @Override
    public void isVoiceButtonEffect(boolean isTrue) {
    }

    @Override
    public int getValidChapterNum() {
        return getThisValidChapterNo();
    }

    @Override
    public void showMoreOption() {
    }

    @Override
    public void closeMoreOption() {
    }

    @Override
    public void onShowOptionMenu() {
    }

    @Override
    public boolean isDLBookMenuCanShow() {
        return !isLocalBook();
    }

    @Override
    public void onClickExcVip() {
        goRechargeVip();
    }

    @Override
    public boolean canShowMenuExcVip() {
        return !SettingsStore.isUserVipActive();
    }

    @Override
    public void onLogin(String trace) {
        showLoginDlg(trace);
    }

    @Override
    public int txtPageType() {
        return readPage.getCurrentPage() == null ? 0 : readPage.getCurrentPage().type;
    }

    @Override
    public boolean isFistCoverPage() {
        return readPage.isDetailPage();
    }

    @Override
    public void onMenuHeightChange(boolean show, boolean isOption, boolean isMoreOption) {
    }

    @Override
    public void onBuyVipSucceed() {
        readPage.reloadCurrentChapter();
    }

    @Override
    public void onClickAddBookShelf() {
        currentBookAddToBookshelf(book.getBookId());
    }

    @Override
    public void onAutoPageOn() {
        // 每走完一屏翻到下一页
        binding.viewAutoPage.setOnNextPageListener(binding.readView::startNextPage);
        binding.viewAutoPage.startWithEnabledToast();
    }

    @Override
    public void onAutoPageOff() {
        binding.viewAutoPage.stopAuto();
    }

    /** 字体弹窗里点了下载：应用信息里的字库（字体 1 起）下载解压到 FontFiles 的文件，弹窗见文件即下载完成 */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onReadTypeEvent(com.evveza.adreader.service.event.ReadTypeEvent event) {
        List<String> fonts = com.evveza.adreader.util.config.AppConfigManager.getInstance().getFontLibrary();
        if (fonts != null && event.getType() >= 1 && event.getType() <= fonts.size()) {
            ReadApi.instance().downloadFontGzip(this, fonts.get(event.getType() - 1), event.getType(), (fileName, content) -> {
            });
        }
    }

    /** 字体弹窗里选中的字体 */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onModeEvent(com.evveza.adreader.service.event.ModeEvent event) {
        readPage.setFontType(event.getType());
        binding.readMenu.setFont(event.getType());
    }

    // --------------------------------------------------------------- covers, dialogs and sheets

    @Override
    public void clickListenButton() {
        onClickListenBook();
    }

    @Override
    public void showVideo(int type) {
    }

    /** 领取阅读奖励：按档上报，金币记入账户 */
    @Override
    public void rightGet(int type) {
        ReadApi.instance().requestDailyReadTimeTask(this, "" + awardLevelId, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                runOnUiThread(() -> com.evveza.adreader.view.ToastUtil.showToast(ReadActivity.this, response.getCode() == 0 ? "领取成功" : "领取失败", 0));
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    public void login(String trackingEvent) {
        showLoginDlg(trackingEvent);
    }

    @Override
    public void dismiss() {
        // 阅读页关闭时弹窗随之关闭，页面已释放
        if (!isFinishing()) {
            binding.readView.updateNextBitmap();
        }
    }

    @Override
    public void onRewardClaimed(int amount) {
        readPage.reloadCurrentChapter();
    }

    @Override
    public void onRewardFailed(int errCode) {
    }

    @Override
    public void onDismissed() {
        binding.readView.updateNextBitmap();
    }

    @Override
    public void clickExitRead() {
        finish();
    }

    @Override
    public void addBookInShelf(NewUserExitCfg.ListBeanX.ListBean book) {
    }

    @Override
    public void clickJump(int bookId, String trace, String jumpUrl) {
        if (!TextUtils.isEmpty(jumpUrl)) {
            AppHelper.jumpToUrl(this, jumpUrl, "", trace);
        } else {
            AppHelper.openBookReader(this, true, bookId, 0, trace);
        }
        finish();
    }

    @Override
    public void currentBookAddToBookshelf(int bookId) {
        // 同桌面快捷方式加书：书的信息加当前读到的章节
        isTmpBook = false;
        BookInfo bookInfo = new BookInfo();
        bookInfo.setSiteBookID(book.getBookId());
        bookInfo.setName(book.getBookName());
        bookInfo.setCopyrightName(book.getCopyrightName());
        bookInfo.setChapterCount(book.getChapterCount());
        bookInfo.setImageUrl(book.getBookCover());
        bookInfo.setSource(book.getSource());
        bookInfo.setAuthor(book.getAuthor());
        bookInfo.setFullFlag(book.getFullFlag());
        PageInfo page = readPage.getCurrentPage();
        BookShelfManager.getInstance().addOrUpdateBookAndUpload(bookInfo, book.getChapterIndex(), page == null ? book.getDisplayOffset() : page.startOffset, true, false, true);
    }

    /** 金币兑换成功：免广告（type 1）记下 amount 分钟的免广告截止时间；VIP 以服务器的会员信息为准 */
    @Override
    public void goldExchange(int price, int type, int amount) {
        if (type == 1) {
            com.evveza.sea.ad.cache.AdStateStore.saveRewardVideoViewTime(System.currentTimeMillis() + amount * 60_000L);
            hideReadPageAds();
            return;
        }
        com.evveza.adreader.service.api.UserApi.instance().getUserVipInfo(this, book.getBookId(), (code, data) -> runOnUiThread(this::onBuyVipSucceed));
    }

    @Override
    public void gotoLogin(int type) {
        showLoginDlg(trace);
    }

    @Override
    public void goRechargeVip() {
        hideMenu();
        ChapterApi.instance().startRechargeDialog(this, 1, trace, this);
    }

    /** 免广告弹窗的“金币兑换 VIP”：兑换页（类型 2），来源随弹窗的 trace */
    @Override
    public void onClickExcVip(int siteId, String traceId) {
        com.evveza.adreader.ui.read.ExchangeVipDialog.newInstanceByType(2, traceId).show(getSupportFragmentManager(), "dlg_coin_exc");
    }

    /** 看视频免广告：14 位的激励视频，发奖时 AdLoader 记下该位配置的免广告时长，这里收起阅读页的广告 */
    @Override
    public void onClickVideoIgnoreAd(int siteId) {
        com.evveza.sea.ad.reward.AdLoader loader = new com.evveza.sea.ad.reward.AdLoader(14, book.getBookId(), readPage.getCurrentChapterId(), "");
        loader.setHandleListener(new com.evveza.sea.ad.view.close.DetailedCloseAdListener() {
            @Override
            public void onReward(android.content.Context context, com.evveza.sea.ad.request.AdSlot slot) {
                hideReadPageAds();
            }

            @Override
            public void onAdClose(boolean hasReward, boolean isVideo) {
                com.evveza.sea.ad.view.close.AdHelper.showRewardTip(this, hasReward, isVideo);
            }

            @Override
            public void onAdLoaded(com.evveza.sea.ad.core.response.AdContainer container) {
                com.evveza.sea.ad.view.close.AdHelper.notifyLoaded(this, container);
            }

            @Override
            public void onAdShow() {
                com.evveza.sea.ad.view.close.AdHelper.notifyShow(this);
            }

            @Override
            public void onAdClick() {
                com.evveza.sea.ad.view.close.AdHelper.notifyClick(this);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        loader.setActivity(this);
    }

    /** 免广告时间开始：去掉插入的广告页，收起横幅 */
    private void hideReadPageAds() {
        removeReadPageAd();
        readPage.refreshFlags(); // 当即刷新，正显示的插页也去掉（requestAdRefresh 要等翻到文字页）
        readPage.hideBannerLater();
    }

    @Override
    public void onClickCloseAd(int siteId) {
        removeReadPageAd();
    }

    /** 当前书和章节（bookId_chapterId），随横幅广告上报 */
    public String getBannerAdInfo() {
        return book == null || readPage == null ? "" : book.getBookId() + "_" + readPage.getCurrentChapterId();
    }

    /** 全屏广告上报的渠道信息：与横幅相同的书和章节 */
    public String getScreenAdInfo() {
        return getBannerAdInfo();
    }

    /** 阅读计时：按服务器的计时任务配置转金币圈，读书时长记入 ReadTimeTracker */
    private ReadTimer readTimer;

    private void startReadTimer() {
        binding.adFloatCoinView.setListener(floatCoinListener);
        binding.coinsView.setCoinsPrompt(binding.coinsPrompt);
        readTimer = new ReadTimer(this, new ReadTimer.TimerListener() {
            @Override
            public int bookId() {
                return book.getBookId();
            }

            @Override
            public int chapterId() {
                return readPage.getCurrentChapterId();
            }

            @Override
            public void onStart() {
                binding.coinsView.show("");
            }

            @Override
            public void onConfigLoaded(ReadTaskConf readTaskConf) {
            }

            @Override
            public void onTick(int progress, int coins, int timeLength) {
                binding.coinsView.updateProgress(progress, coins);
            }

            @Override
            public void onTickForReadTask(int timeLength) {
                ReadDataManager.getInstance().addDailyTime(timeLength);
            }

            @Override
            public void onFinish() {
                binding.coinsView.dismiss();
            }
        });
        ReadApi.instance().getUserReadTaskConfig(new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                UserReadCfg cfg = response.getCode() != 0 ? null : AppHelper.convertToType(response.getData(), new TypeToken<UserReadCfg>() {
                }.getType());
                if (cfg != null) {
                    runOnUiThread(() -> readTimer.applyTaskConf(cfg.getTaskTimer()));
                    if (cfg.getAcct() != null) {
                        // 账户金币：自动翻页、免广告等兑换弹窗读这里的余额
                        com.evveza.common.database.DefaultKV.getInstance(ReadActivity.this).putValue("key_user_coin_num", cfg.getAcct().getCoins());
                    }
                    readTaskAge = cfg.getTaskReadAge();
                    coinVip = cfg.getCoinVip();
                    binding.adFloatCoinView.setCoinCfg(cfg.adFloatCoinCfg);
                    // 免广告弹窗、金币兑换弹窗读的兑换档位
                    ReadDataManager.getInstance().setCoinExcChangeBean(cfg.getCoinExchange());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /** 看广告领金币浮窗：当前书和章节；金币兑换会员的弹窗在时不弹 */
    private final com.evveza.adreader.ui.read.readPage.AdFloatCoinView.FloatCoinListener floatCoinListener = new com.evveza.adreader.ui.read.readPage.AdFloatCoinView.FloatCoinListener() {
        @Override
        public int getBookId() {
            return book.getBookId();
        }

        @Override
        public int getChapterId() {
            return readPage.getCurrentChapterId();
        }

        @Override
        public boolean canShowFloat() {
            return getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof GoldExchangeDialog);
        }
    };

    /** 阅读配置里的金币兑换会员配置，去广告弹层据此显示兑换项 */
    private com.evveza.sea.ad.config.reward.RewardConfig coinVip;

    /** 去广告弹层：横幅的关闭按钮弹出（site 5），开通会员走会员充值，看视频免广告、金币兑换同菜单里的入口 */
    private final com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView.RemoveAdListener removeAdListener = new com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView.RemoveAdListener() {
        private android.widget.PopupWindow popup;

        @Override
        public void showRemovePopWindow(int site, com.evveza.sea.ad.view.config.AdContent content, View container) {
            popup = site == 5 ? com.evveza.adreader.view.AdPopupUtils.createTimePopup(ReadActivity.this, this)
                    : com.evveza.adreader.view.AdPopupUtils.createBannerPopup(ReadActivity.this, this);
            com.evveza.adreader.view.AdPopupUtils.showAdPopup(popup, coinVip, content != null, ReadActivity.this, site, container);
        }

        @Override
        public void clickOpenVipButton(int site, Object obj, String reportKey) {
            com.evveza.adreader.view.AdPopupUtils.dismissPopup(popup, ReadActivity.this);
            goRechargeVip();
        }

        @Override
        public void clickRewardVideo(int site, Object obj) {
            com.evveza.adreader.view.AdPopupUtils.dismissPopup(popup, ReadActivity.this);
            onClickVideoIgnoreAd(site);
        }

        @Override
        public void clickExchangeVip(int site, Object obj) {
            com.evveza.adreader.view.AdPopupUtils.dismissPopup(popup, ReadActivity.this);
            onClickExcVip();
        }

        @Override
        public void clickUnInterested(int site) {
            com.evveza.adreader.view.AdPopupUtils.dismissPopup(popup, ReadActivity.this);
        }
    };

    /** 章末推荐页的配置：推书、任务，以及本书阅读配置里的红包、提现 */
    private void loadChapterEndConfig(int bookId) {
        binding.chapterEndRecommend.setTrace(trace);
        binding.chapterEndRecommend.loadChapterEndTaskConfig(this, bookId);
        ReadApi.instance().getUserReadConfig(this, bookId, (code, data) -> {
            if (code == 0 && data instanceof UserReadCfg) {
                binding.chapterEndRecommend.setRedPacket(((UserReadCfg) data).bookRedPacketCfg);
                binding.chapterEndRecommend.setWithdrawCfg(((UserReadCfg) data).withdrawCfg);
                // 阅读页广告配置随阅读配置来：阅读时长分层交给 readBusiness，每日激励浮窗按新配置重新检测
                com.evveza.sea.ad.reader.bean.ReaderAdBean readerAd = com.evveza.sea.ad.interval.gate.AdConfigManager2.getInstance().getReaderAdConfig();
                readBusiness.setReadTimeLevelConfig(readerAd.rtlList, readerAd.delayTimeFactor);
                floatDialog.restartCheck();
                if (((UserReadCfg) data).getTtsCfg() != null) {
                    // 听书配置：试听解锁时长、次数，听书页和菜单读这里
                    SettingsStore.saveTtsConfig(((UserReadCfg) data).getTtsCfg());
                }
            }
        });
    }

    private com.evveza.adreader.ui.read.daily.FloatDialogController floatDialog;

    @Override
    public int getBookId() {
        return book.getBookId();
    }

    @Override
    public int getChapterId() {
        return readPage.getCurrentChapterId();
    }

    /** 菜单、复制模式或别的弹窗在时不弹浮窗 */
    @Override
    public boolean canPopDialog() {
        return !isMenuShow() && AppState.AppChannel.getCopyMode() != 2 && getShowDialog() == null;
    }
}

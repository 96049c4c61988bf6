/*
 * Keeps a sliding window of three chapters (previous, current, next) with their page lists, picks
 * the page on screen, and draws pages into PageView bitmaps. Flips move currPage inside
 * currPageList or shift the whole window through loadNextChapter, loadPrevChapter and the two roll
 * methods; drawCurrentPage or drawNextPages then render through drawPageBitmap, and updateAdMove
 * settles overlay views, ad loading and fillScreenAd. Full-screen ad pages sit outside the page
 * lists, in per-chapter maps keyed by the index of the page they follow. Preloading and neighbor
 * drawing run on background threads over the same fields, so loadChapter, drawPageBitmap and
 * release are synchronized and preload results are applied on the UI thread. Subclasses supply
 * isChapterDownloaded, which gates every chapter load.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.bean.read.ReadCopyCoordBean;
import com.evveza.adreader.bean.read.SuperUnlockCfg;
import com.evveza.adreader.reader.BookMarkManager;
import com.evveza.adreader.reader.SuperUnlockManager;
import com.evveza.adreader.bi.AdConfigReporter;
import com.evveza.adreader.bi.BiReporter;
import com.evveza.adreader.logic.report.CloudyBiReporter;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.model.BookMarkItem;
import com.evveza.adreader.model.BookReadWords;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.service.readwords.BookReadWordsEngine;
import com.evveza.adreader.ui.main.bookshelf.BookStatusChecker;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.ui.read.tip.NextPageContentBean;
import com.evveza.adreader.ui.read.font.FontFiles;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.unlock.ChapterProcessor;
import com.evveza.adreader.ui.read.readPage.animation.PageAnimation;
import com.evveza.adreader.ui.read.readPage.animation.PageBitmap;
import com.evveza.adreader.ui.read.readPage.timing.ReadTimeTracker;
import com.evveza.adreader.util.AppConstants;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.ChapterCache;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.LRUCache;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.JumpToCloudyProgressDialog;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.data.AppState;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.config.reward.RewardConfig;
import com.evveza.sea.ad.config.reward.SiteChapterLimit;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.reader.bean.ChapterAdsConfig;
import com.evveza.sea.ad.reader.view.AdBannerLayout;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;
import com.evveza.sea.ad.reader.view.page.AdBannerController;
import com.evveza.sea.ad.reader.view.page.PageAdCallback;
import com.evveza.sea.ad.reader.view.page.PageAdScheduler;
import com.evveza.sea.ad.reader.view.page.ReaderPageAdCallback;
import com.evveza.sea.ad.reader.view.page.ReaderPageAdController;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 页面显示管理类
 */
public abstract class ReadPageManager {
    /**
     * Values of PageInfo.type. pageViewMap maps every kind except the empty one to the view that
     * shows it; text pages are drawn on pageView itself.
     */
    static final int PAGE_TYPE_TEXT = 1;
    static final int PAGE_TYPE_AD = 2;
    static final int PAGE_TYPE_COVER = 3;
    static final int PAGE_TYPE_PAYING = 4;
    static final int PAGE_TYPE_RECOMMEND = 5;
    static final int PAGE_TYPE_EMPTY = 6;
    static final int PAGE_TYPE_DETAIL = 7;
    /**
     * Flip mode constants. The rest of the class compares flipMode with the raw numbers 2 (equal
     * to FLIP_MODE_SLIDE) and 4, and 4 has no constant here.
     */
    static final int FLIP_MODE_COVER = 1;
    public static final int FLIP_MODE_SLIDE = 2;
    /**
     * Static, so it is shared by every instance. initChapterState reloads it from SettingsStore
     * and setSuperUnlockConfig replaces it; every chapter load passes it to
     * TxtChapter.loadContent.
     */
    private static SuperUnlockCfg superUnlockCfg;
    /**
     * Static cache of "bookId:chapterId" keys, capped at 1000 entries. reportChapterRead passes
     * whether a key was already present, so a chapter read again in the same process is reported
     * as a repeat.
     */
    static final LRUCache<String, Boolean> chapterReportCache = new LRUCache<>(1000);
    /**
     * updateAdMove sends the deep-link book report only when the current chapter id differs from
     * this value, so it goes once per chapter change.
     */
    private int lastReportedChapterId;
    /**
     * Created in initAdLayers and set to null by releaseAdPages. Code that can run after release
     * reads it into a local and checks for null first.
     */
    public ReaderPageAdController adPageLayer;
    public AdBannerController bannerAdController;
    public PageAdScheduler screenAdHelper;
    /**
     * Chapter window. Each chapter slot goes with a page list and an ad map, and loadNextChapter,
     * loadPrevChapter and the roll methods shift list, map and chapter together. A list moved
     * without its map would pair ad keys with the wrong chapter's pages.
     */
    private TxtChapter prevChapter;
    protected TxtChapter currChapter;
    private TxtChapter nextChapter;
    private List<PageInfo> prevPageList;
    private HashMap<Integer, PageInfo> prevAdPages;
    /**
     * Volatile because the background neighbor-drawing task and the preload task read it while the
     * UI thread replaces it.
     */
    private volatile List<PageInfo> currPageList;
    /**
     * Ad pages of the current chapter, keyed by the list index of the page each ad follows. An ad
     * under key 3 is shown between page 3 and page 4.
     */
    private HashMap<Integer, PageInfo> currAdPages;
    private List<PageInfo> nextPageList;
    private HashMap<Integer, PageInfo> nextAdPages;
    /**
     * The page on screen. It may be an ad page, which is not in currPageList; its index is then
     * the key of the page it follows.
     */
    private PageInfo currPage;
    /**
     * Page shown before the last flip. handlePageTurn puts it back, and updateAdMove uses it to
     * tell which page was just left.
     */
    private PageInfo lastPage;
    /**
     * Set after the first successful load. onSizeChanged re-paginates only once this is true.
     */
    protected boolean chapterLoaded;
    private int flipMode;
    protected boolean needRefresh;
    /**
     * Chapter id reloaded by showPageAfterAd and reloadCurrentChapter. It is set when a paying
     * page is drawn and by setChapterList.
     */
    protected int shownChapterId;
    protected boolean pendingRecommend;
    protected int pendingLoadState;
    /**
     * Speech-follow state. 2 means the page tracks the speech position sent to onSpeechPosition;
     * most user navigation drops it to 1, which stops the tracking.
     */
    private int speechState;
    /**
     * Speech position last sent to onSpeechPosition, passed as is to txtEngine.drawPageContent for
     * every drawn page.
     */
    private int speechNaturalOffset;
    private int speechEndOffset;
    private int speechChapterId;
    private ChapterAdsConfig chapterAdConfig;
    private SiteChapterLimit readEndRecomConfig;
    public String traceId;
    private SuperUnlockManager bookReadStat;
    public int chapterCount;
    /**
     * Set by loadChapter: directly for the current chapter, or promoted from
     * pendingPayingChapterId when a further locked chapter is preloaded.
     */
    int payingChapterId;
    private int pendingPayingChapterId;
    /**
     * Set true by onPageShown once the cloudy-progress check has run in a ReadActivity.
     */
    private boolean hasCloudyProgress;
    /**
     * Type of the first page ever drawn, recorded once. updateAdMove asks the host for the read
     * menu only when this was the detail page.
     */
    private int firstPageType;
    private BookMarkManager bookmarkManager;
    /**
     * Chooses the page put before a first chapter: true inserts the cover page, false the detail
     * page. It also sets the chapter origin sent by reportChapterRead (2 or 1).
     */
    public boolean useHeaderPage;
    /**
     * Interval last read from adPageLayer in fillScreenAd. updateAdMove derives its ad-refresh
     * threshold from it.
     */
    private int adPageInterval;
    /**
     * Text pages turned since the last ad. A forward flip adds 1, a backward flip subtracts 1,
     * landing on an ad sets 0, and clearCaches resets it to 1. fillScreenAd places the next ad
     * from it and stops while it is negative.
     */
    private int pageOffset;
    /**
     * pageOffset before the last flip; handlePageTurn restores pageOffset from it.
     */
    private int prevPageOffset;
    boolean needReloadAd;
    /**
     * Cleared by each draw request and set by updateAdMove, so updateAdMove does its work once per
     * draw.
     */
    boolean screenAdShown;
    /**
     * Chapter ids already counted by setChapterOffsetsFlag (last 100), so a chapter adds one to
     * the shelf item's read count only once.
     */
    LRUCache<Integer, Boolean> readingChapterIds = new LRUCache<>(100);
    /**
     * Counts each chapter once toward the stored read-chapter total; see reportChapterFirstRead.
     */
    LRUCache<Integer, Boolean> chapterAccessed = new LRUCache<>(100);
    /**
     * Chapter id before the last chapter move. handlePageTurn compares it with the current chapter
     * to tell whether the last move went forward or backward.
     */
    protected int lastChapterIndex = 0;
    /**
     * True until fillScreenAd has run once. canFillAd skips the controller's shouldHideAd check
     * while it is true.
     */
    private boolean isFirstLoad = true;
    /**
     * Position of the last ad put into the current chapter. fillScreenAd uses it to keep the
     * interval when the next ad falls into the next chapter.
     */
    private int adPageIndex = -1;
    /**
     * Set by buildPageAt: 2 pages loaded, 4 chapter split to no pages (a placeholder page is
     * added), 1 no page list, 3 load threw. canFlipPage blocks flips on 6 and 7 and turns 3 back
     * into 1.
     */
    protected int pageLoadState = 1;
    /**
     * True while handlePageTurn restores an earlier page. updateAdMove then only shows that page's
     * view, and onPageShown leaves the ad layer alone.
     */
    private boolean isNavigating = false;
    private boolean userFlipped = false;
    /**
     * Default flip duration, 600. setFlipDuration ignores values of zero or less.
     */
    private int flipDuration = 600;
    /**
     * Set by requestAdRefresh while an ad page is on screen; refreshAdIfPending runs the refresh
     * after the next turn leaves it.
     */
    boolean pendingAdRefresh = false;
    /**
     * Each draw request takes the next number and stamps it on the current and neighbor bitmaps.
     * The background draw passes it to tryRender, so a newer request can supersede an older one.
     */
    AtomicInteger pageBitmapSeq = new AtomicInteger(0);
    /**
     * Page type to the view that shows it, filled in the constructor. setPageTranslation,
     * setPageVisibility and updateAdMove find views through it.
     */
    HashMap<Integer, View> pageViewMap = new HashMap<>();
    /**
     * Epoch millis before which fillScreenAd puts in no ad. requestAdRefresh... requestAdAtSite
     * sets it for site 15.
     */
    private long adDelayUntil = 0L;
    /**
     * Set after the first banner reset and ad load in updateAdMove, so that step happens once per
     * manager.
     */
    private boolean hasShownReadMenu = false;
    /**
     * One listener shared by recomView and screenAdView. It answers their questions from this
     * manager's state and sends their touches to the page ad controller.
     */
    ScreenAdView.ConfigListener screenAdListener = new ScreenAdView.ConfigListener() {
        // Called back by adPageLayer.dispatchTouch for a touched child. The banner controller is
        // then told its ad was used.
        private void onAdTouched() {
            AdBannerController controller = ReadPageManager.this.bannerAdController;
            if (controller != null) {
                controller.onAdConsumed();
            }
        }

        // True only in flip mode 4.
        @Override
        public boolean isVerticalScroll() {
            return ReadPageManager.this.getFlipMode() == 4;
        }

        @Override
        public boolean isAdEnabled() {
            return ReadPageManager.this.isAdCoverShown();
        }

        @Override
        public boolean isAdVisible() {
            return ReadPageManager.this.isAdVisible();
        }

        @Override
        public boolean isTitleBarShown() {
            // The title bar counts as shown when bannerContainer is visible; a null container
            // counts as hidden.
            ViewGroup group = ReadPageManager.this.bannerContainer;
            return group != null && group.getVisibility() == View.VISIBLE;
        }

        @Override
        public void dispatchTouch(MotionEvent event, int width, int height) {
            // Read once into a local because releaseAdPages can set the field to null.
            ReaderPageAdController controller = ReadPageManager.this.adPageLayer;
            if (controller == null) {
                return;
            }
            controller.dispatchTouch(event, width, height, child -> onAdTouched());
        }
    };
    boolean autoOpenBook;
    protected PageView pageView;
    private ViewGroup pageContainer;
    private CoverView coverView;
    private BookDetailView detailView;
    ImageView headerImage;
    ImageView tailImage;
    private ViewGroup screenAdView;
    PayingView payingView;
    RecomView recomView;
    View bottomView;
    ViewGroup bannerContainer;
    protected Context context;
    BookReadWordsEngine readWordsEngine;
    ReadPageListener readPageHost;
    protected BookShelfItem bookShelfItem;
    private volatile TxtEngine txtEngine;

    /**
     * Takes its views from the holder, so the holder must carry views of the cast types. The
     * context must be a ReadPageListener here and an Activity in initAdLayers. txtEngine is
     * created before applyFlipModeViews, which reads its background colour. Overlay views send
     * touches to pageView so a swipe on any of them turns the page. flipMode is still 0 here, so
     * the header and tail images start hidden.
     */
    @SuppressLint("ClickableViewAccessibility")
    ReadPageManager(BookShelfItem bookShelfItem, boolean autoOpenBook, BookReadWordsEngine readWordsEngine, PagingViewHolder viewHolder) {
        this.autoOpenBook = autoOpenBook;
        PageView view = this.pageView = viewHolder.pageView;
        this.pageContainer = viewHolder.topContainer;
        this.coverView = (CoverView) viewHolder.bottomContainer;
        this.detailView = (BookDetailView) viewHolder.contentContainer;
        this.headerImage = viewHolder.leftIcon;
        this.tailImage = viewHolder.rightIcon;
        this.screenAdView = viewHolder.menuContainer;
        this.payingView = (PayingView) viewHolder.adContainer;
        this.recomView = (RecomView) viewHolder.tipContainer;
        this.bottomView = viewHolder.shadowView;
        this.bannerContainer = viewHolder.footerContainer;
        Context context = this.context = view.getContext();
        this.readWordsEngine = readWordsEngine;
        this.readPageHost = (ReadPageListener) context;
        this.bookShelfItem = bookShelfItem;
        this.txtEngine = new TxtEngine(this.context);
        this.screenAdView.setOnTouchListener(this.pageView);
        this.coverView.setOnTouchListener(this.pageView);
        this.detailView.setOnTouchListener(this.pageView);
        this.payingView.setOnTouchListener(this.pageView);
        this.recomView.setOnTouchListener(this.pageView);
        this.pageViewMap.put(PAGE_TYPE_TEXT, this.pageView);
        this.pageViewMap.put(PAGE_TYPE_AD, this.screenAdView);
        this.pageViewMap.put(PAGE_TYPE_COVER, this.coverView);
        this.pageViewMap.put(PAGE_TYPE_DETAIL, this.detailView);
        this.pageViewMap.put(PAGE_TYPE_PAYING, this.payingView);
        this.pageViewMap.put(PAGE_TYPE_RECOMMEND, this.recomView);
        applyFlipModeViews();
        initChapterState();
        initAdLayers(viewHolder.headerContainer, viewHolder.footerContainer);
    }

    /**
     * Wires both ad controllers to this manager. An ad error or no fitting ad calls
     * updateAdState(true), which preloads chapters; a rendered or loaded ad calls
     * updateAdState(false). Skips, closes and refreshes reset banner and page ads and hide the
     * banner. Chapter and book ids are read live from bookShelfItem at each call.
     */
    private void initAdLayers(ViewGroup headerRootAdLayer, View footerAdLayer) {
        // 广告相关------start
        recomView.setConfigListener(screenAdListener);
        recomView.setTouchEventListener(pageView); // a press on the chapter end reaches the page, as its swipe does
        ((ScreenAdView) screenAdView).setConfigListener(screenAdListener);
        ((ScreenAdView) screenAdView).setTouchEventListener(pageView);
        // The cast fails unless the view's context is an Activity.
        Activity activity = (Activity) this.context;

        bannerAdController = new AdBannerController(activity);
        bannerAdController.bindViews(headerRootAdLayer, footerAdLayer, new PageAdCallback() {

            @Override
            public void onAdError() {
                ReadPageManager.this.updateAdState(true);
            }

            @Override
            public void onAdSkipped() {
                ReadPageManager.this.refreshFlags();
                ReadPageManager.this.hideBannerLater();
            }

            @Override
            public int bookId() {
                return ReadPageManager.this.bookShelfItem.getBookId();
            }

            @Override
            public void onAdRendered() {
                ReadPageManager.this.updateAdState(false);
            }

            @Override
            public int chapterId() {
                // chapterIndex on the shelf item holds a chapter id in this class: loadNextChapter
                // and loadPrevChapter store chapter ids in it.
                return ReadPageManager.this.bookShelfItem.getChapterIndex();
            }

            @Override
            public boolean isAdPageAllowed() {
                return ReadPageManager.this.isChapterLocked();
            }

            @Override
            public ChapterAdsConfig getChapterAdConfig() {
                return ReadPageManager.this.getChapterAdConfig();
            }

            @Override
            public void onBannerClosed() {
                // A closed banner is handled exactly like a skipped ad.
                onAdSkipped();
            }

            @Override
            public void onPageAdStart() {
                ReadPageManager.this.showBannerLater();
            }

            @Override
            public boolean isAdEnabled() {
                ReaderPageAdController adLayer = ReadPageManager.this.adPageLayer;
                if (adLayer != null) {
                    return adLayer.isFullScreen();
                }
                return false;
            }

            @Override
            public void onAdClick() {
                ReaderPageAdController adLayer = ReadPageManager.this.adPageLayer;
                if (adLayer != null) {
                    adLayer.resetPageAd();
                }
            }

            @Override
            public void onPageAdConsumed() {
                ReadPageManager.this.hideBannerLater();
            }

        });

        adPageLayer = new ReaderPageAdController(activity);
        adPageLayer.bind(screenAdView, new ReaderPageAdCallback() {

            @Override
            public void onNoFitAd() {
                ReadPageManager.this.updateAdState(true);
            }

            @Override
            public void onAdRefresh() {
                ReadPageManager.this.refreshFlags();
                ReadPageManager.this.hideBannerLater();
            }

            @Override
            public int bookId() {
                return bookShelfItem.getBookId();
            }

            @Override
            public void onAdsLoaded() {
                ReadPageManager.this.updateAdState(false);
            }

            @Override
            public int chapterId() {
                return bookShelfItem.getChapterIndex();
            }

            // Reads currChapter directly, so it expects a loaded chapter whenever the controller
            // asks.
            @Override
            public boolean isVipChapter() {
                return currChapter.hasPayInfo();
            }

            @Override
            public ChapterAdsConfig getChapterAdsCfg() {
                return chapterAdConfig;
            }

            @Override
            public boolean isFreeReading() {
                return flipMode == 4;
            }

            @Override
            public void stopCountdown() {
                // Called as each turn starts (ReaderPageAdController.onPageStop). The reader keeps no
                // countdown to stop (startCountdown's pause ends at its time), so this does nothing.
            }

            @Override
            public boolean isBannerVisible() {
                return bannerAdController.isBannerVisible();
            }

            @Override
            public void setPageAdVisible(boolean isAdPage, int paddingTop) {
                ReadPageManager.this.setAdPadding(isAdPage, paddingTop);
            }

            // dislikeTime is added to System.currentTimeMillis, so it is in milliseconds. With
            // 30000 the recommend page stays paused until 30 s from now. Page ads are reset and
            // the view redrawn first.
            @Override
            public void startCountdown(long dislikeTime) {
                ReadPageManager.this.resetAndRefresh();
                if (recomView != null) {
                    recomView.pauseProcess();
                    recomView.setChapterDelayTime(System.currentTimeMillis() + dislikeTime);
                }
            }

            @Override
            public void showBanner() {
                bannerAdController.showBanner();
            }

            @Override
            public int getChapterCount() {
                return chapterCount;
            }

            // Redraws only when the page on screen is the ad page the controller treats as
            // current. Clearing the bitmap cache first makes the ad page draw again.
            @Override
            public void onRewardGranted() {
                if (currPage != null && pageView != null && currPage.type == PAGE_TYPE_AD && adPageLayer.isCurrentPage(currPage.index)) {
                    pageView.clearBitmapCache();
                    refreshAdView();
                }
            }

            @Override
            public boolean isRewardActive() {
                // True whenever an ad page is on screen; the controller decides what that means
                // for a reward.
                return currPage != null && currPage.type == PAGE_TYPE_AD;
            }

            @Override
            public void onPageReset() {
                bannerAdController.hideAdContainer();
            }

        });

        // Shows screen ads through showScreenAd and is paused, resumed and released with the other
        // ad parts.
        screenAdHelper = new PageAdScheduler();
        // 广告相关------end
    }

    /**
     * Hands ChapterProcessor the current window before acting, so it works on the chapters now
     * loaded. true asks it to preload chapters; false reports an ad shown.
     */
    private void updateAdState(boolean hasNoScreenAd) {
        ChapterProcessor processor = ChapterProcessor.getInstance();
        processor.setPrevChapter(prevChapter).setLoadChapter(currChapter).setNextChapter(nextChapter).setBook(bookShelfItem);
        if (hasNoScreenAd) {
            processor.preloadChapters();
        } else {
            processor.onAdShown();
        }
    }

    /**
     * Re-splits the window after a size change. The previous and next chapters are split from
     * offset 0 and get fresh empty ad maps; the current chapter goes through buildPageAt at the
     * page's start offset so the reader stays on the same text. It expects currPage to be set
     * whenever currChapter is. Called only from onSizeChanged once a chapter has loaded.
     */
    private void rebuildPageLists() {
        if (this.prevChapter != null) {
            this.prevPageList = this.txtEngine.buildChapterPages(this.prevChapter, 0).pages;
            this.prevChapter.setFillAd(false);
            this.prevAdPages = new HashMap<>();
            prepareChapterPages(this.prevChapter, this.prevPageList, false);
            markLastPageAsEnd(this.prevChapter, this.prevPageList);
            if (this.prevPageList != null) {
                this.prevChapter.setPageCount(this.prevPageList.size());
            }
        }
        if (this.nextChapter != null) {
            this.nextPageList = this.txtEngine.buildChapterPages(this.nextChapter, 0).pages;
            this.nextChapter.setFillAd(false);
            this.nextAdPages = new HashMap<>();
            prepareChapterPages(this.nextChapter, this.nextPageList, false);
            markLastPageAsEnd(this.nextChapter, this.nextPageList);
            if (this.nextPageList != null) {
                this.nextChapter.setPageCount(this.nextPageList.size());
            }
        }
        // New pagination invalidates ad spacing, so counting restarts at 1.
        this.pageOffset = 1;
        this.prevPageOffset = 1;
        PageView pageView = this.pageView;
        if (pageView != null) {
            pageView.clearBitmapCache();
        }
        TxtChapter txtChapter = this.currChapter;
        if (txtChapter != null) {
            txtChapter.setFillAd(false);
            // The skip flag is true only when a text page was shown: a reader on text who lands on
            // the inserted cover or detail page is moved to index 1, while a reader already on the
            // cover stays there.
            this.currPage = buildPageAt(this.currPage != null && this.currPage.type == PAGE_TYPE_TEXT, false, this.currChapter.getChapterId(), this.currPage.startOffset, this.currChapter.getPayInfo());
        }
    }

    /**
     * Tells the banner controller whether the current chapter is locked or free. The chapter
     * number passed is the chapter id minus the book id, the same number isLastPageBeforeEnd
     * compares with 1. Free means ChapterProcessor has it unlocked and does not mark it to still
     * show ads.
     */
    private void refreshPageCover() {
        TxtChapter chapter = this.currChapter;
        if (chapter == null) {
            return;
        }
        boolean isLocked = chapter.hasPayInfo();
        int bookId = this.currChapter.getBookId();
        int chapterIndex = this.currChapter.getChapterId() - bookId;
        int chapterId = this.currChapter.getChapterId();
        boolean isFree = ChapterProcessor.getInstance().isChapterUnlocked(this.bookShelfItem.getBookId(), chapterId)
                && !ChapterProcessor.getInstance().isShowAdForChapter(chapterId);
        this.bannerAdController.refreshAdVisibility(isLocked, chapterIndex, this.chapterAdConfig, isFree, bookId);
    }

    /**
     * True on a non-ad page at index 0. handlePageTurn uses it to see that the reader is on the
     * first page of a chapter it just entered going forward.
     */
    private boolean isPageTurnGuard() {
        boolean result = false;
        if (this.currPage != null && this.currPageList != null) {
            PageInfo page = this.currPage;
            if (page.type == PAGE_TYPE_AD) {
                return false;
            }
            if (page.index == 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * True on the first non-ad page of a chapter that has no known next chapter. flipToNextPage
     * then asks the host to refresh the chapter count.
     */
    private boolean shouldRefreshChapterCount() {
        // hasNextChapter is checked first, so the page test only runs for a chapter with no known
        // next chapter.
        boolean hasNext = hasNextChapter();
        boolean result = false;
        if (!hasNext && this.currPage != null && this.currPageList != null) {
            PageInfo page = this.currPage;
            if (page.type == PAGE_TYPE_AD) {
                return false;
            }
            if (page.index == 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Inserts a cover page in front of a first chapter's pages. It adds nothing when the book's
     * cover is hidden, the chapter has a previous chapter, the list is empty, or the list already
     * starts with a cover. The cover takes the first page's start offset, and every page is
     * renumbered: pages 0,1,2 become cover 0 and pages 1,2,3. The true result lets buildPageAt
     * shift its target index.
     */
    private boolean insertCoverPage(TxtChapter chapter, List<PageInfo> pageList) {
        if (chapter != null && BookStatusChecker.isCoverHidden(chapter.getBookId())) {
            return false;
        }
        if (hasChapterContent(chapter)) {
            return false;
        }
        if (pageList != null && pageList.size() != 0) {
            if (pageList.get(0).type == PAGE_TYPE_COVER) {
                return false;
            }
            PageInfo coverPage = new PageInfo();
            coverPage.type = PAGE_TYPE_COVER;
            coverPage.startOffset = pageList.get(0).startOffset;
            pageList.add(0, coverPage);
            for (int i = 0; i < pageList.size(); i++) {
                pageList.get(i).index = i;
            }
            return true;
        }
        return false;
    }

    /**
     * Same as insertCoverPage, but with the detail page; buildPageAt picks one of the two by
     * useHeaderPage.
     */
    private boolean insertDetailPage(TxtChapter chapter, List<PageInfo> pageList) {
        if (chapter != null && BookStatusChecker.isCoverHidden(chapter.getBookId())) {
            return false;
        }
        if (hasChapterContent(chapter)) {
            return false;
        }
        if (pageList != null && pageList.size() != 0) {
            if (pageList.get(0).type == PAGE_TYPE_DETAIL) {
                return false;
            }
            PageInfo detailPage = new PageInfo();
            detailPage.type = PAGE_TYPE_DETAIL;
            detailPage.startOffset = pageList.get(0).startOffset;
            pageList.add(0, detailPage);
            for (int i = 0; i < pageList.size(); i++) {
                pageList.get(i).index = i;
            }
            return true;
        }
        return false;
    }

    // 按广告间隔在当前章或下一章插入广告页
    private void fillScreenAd() {
        // No ad is placed in flip mode 4, while pageOffset is negative after backward flips, for
        // ad-free or VIP users, or before adDelayUntil.
        if (this.flipMode == 4) {
            return;
        }
        if (this.pageOffset < 0) {
            return;
        }
        if (isAdFreeOrVip()) {
            return;
        }
        if (System.currentTimeMillis() < this.adDelayUntil) {
            return;
        }
        int interval = this.adPageLayer.getInsertInterval();
        this.adPageInterval = interval;
        // Distance to the next ad. With interval 5 and pageOffset 2 the ad goes 3 pages ahead.
        // Once pageOffset has reached the interval, remain is 0 or less and the gap becomes
        // interval - 1; with interval 5 and pageOffset 6 that is 4.
        int remain = interval - this.pageOffset;
        int step = remain <= 0 ? interval - 1 : remain;
        int adPos = this.currPage.index + step;
        // The ad goes under key adPos, so it is shown after the page at adPos.
        if (this.currPageList != null && adPos < this.currPageList.size()) {
            if (canFillAd(this.currChapter)) {
                PageInfo adPage = new PageInfo();
                adPage.type = PAGE_TYPE_AD;
                adPage.index = adPos;
                adPage.startOffset = this.currPageList.get(adPos).startOffset;
                this.currAdPages.put(adPos, adPage);
                this.currChapter.setFillAd(true);
                this.adPageIndex = adPos;
                // In mode 2, the chapter's last (recommend) page becomes a plain text page when an
                // ad is keyed on it or on the page before it.
                PageInfo tailPage = this.currPageList.get(this.currPageList.size() - 1);
                if (this.flipMode == 2 && tailPage.type == PAGE_TYPE_RECOMMEND) {
                    int beforeTail = this.currPageList.size() - 2;
                    if (this.currAdPages.get(tailPage.index) != null || this.currAdPages.get(beforeTail) != null) {
                        tailPage.type = PAGE_TYPE_TEXT;
                    }
                }
            }
        } else {
            // The position falls past the current chapter. The ad is placed in the next chapter
            // only when it is at least one interval after the last current-chapter ad. With 10
            // current pages, currPage.index 8 and a step of 4, adPos is 12 and the ad goes after
            // page 2 of the next chapter.
            List<PageInfo> list = this.nextPageList;
            if (list != null && list.size() > 0 && canFillAd(this.nextChapter) && adPos - this.adPageIndex >= this.adPageInterval) {
                int nextPos = adPos - this.currPageList.size();
                if (nextPos >= 0 && nextPos < this.nextPageList.size()) {
                    PageInfo adPage = new PageInfo();
                    adPage.type = PAGE_TYPE_AD;
                    adPage.index = nextPos;
                    adPage.startOffset = this.nextPageList.get(nextPos).startOffset;
                    this.nextAdPages.put(nextPos, adPage);
                    this.nextChapter.setFillAd(true);
                    String log = "fillScreenAd: ===fill ad in mNextPageList pos=" + nextPos + "===";
                }
            }
        }
        // After the first pass canFillAd also asks the controller's shouldHideAd.
        this.isFirstLoad = false;
    }

    /**
     * Ad-free here means an active VIP or the page ad controller's free time; isAdFree checks the
     * global ad switch instead of the free time.
     */
    private boolean isAdFreeOrVip() {
        ReaderPageAdController controller = this.adPageLayer;
        boolean vipAdFree = controller != null ? controller.isFreeTimeActive() : false;
        return SettingsStore.isUserVipActive() || vipAdFree;
    }

    private boolean isAdFree() {
        return SettingsStore.isUserVipActive() || AdManager.isAdDisabled();
    }

    /**
     * No bounds check: callers pass an index that is valid in currPageList.
     */
    private PageInfo getPageAt(int position) {
        return this.currPageList.get(position);
    }

    private void hideBannerAd() {
        this.bannerAdController.hideBannerLayout();
        if (this.bannerContainer.getVisibility() != View.GONE) {
            this.bannerContainer.setVisibility(View.GONE);
        }
    }

    private PageInfo getFirstPage(List<PageInfo> list) {
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Shows the cloudy-progress dialog and stops the cover and detail views from hiding themselves
     * while it is open.
     */
    private void showCloudyProgressDlg(JumpToCloudyProgressDialog dialog) {
        dialog.show();
        CoverView coverView = this.coverView;
        if (coverView != null && coverView.isCoverVisible()) {
            this.coverView.cancelAutoHide();
        }
        BookDetailView bookDetailView = this.detailView;
        if (bookDetailView != null && bookDetailView.isViewVisible()) {
            this.detailView.stopAutoHide();
        }
    }

    private void showBannerAd() {
        this.bannerAdController.showBanner();
        if (this.bannerContainer.getVisibility() != View.VISIBLE) {
            this.bannerContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Last page of a chapter as seen going backward into it: the ad keyed on the last page when
     * one exists, otherwise the last page itself. Null for an empty or null list.
     */
    private PageInfo getLastPageWithAd(List<PageInfo> list, HashMap<Integer, PageInfo> adPagesMap) {
        if (list != null && list.size() > 0) {
            PageInfo pageInfo = list.get(list.size() - 1);
            PageInfo adPage = adPagesMap.get(pageInfo.index);
            if (adPage != null) {
                return adPage;
            }
            return pageInfo;
        }
        return null;
    }

    /**
     * Synchronized because the UI thread and the preload task both call it and it updates the
     * paying-chapter fields. It gives an empty result when the engine has been released, when the
     * chapter is neither downloaded nor given pay info, or when loading the content fails.
     */
    private synchronized ChapterLoadResult loadChapter(int chapterId, int displayOffset, DLChapterPayInfo payInfo, boolean isCurrentChapter) {
        if (this.txtEngine == null) {
            return new ChapterLoadResult(null, null, 0);
        }
        if (!isChapterDownloaded(chapterId) && payInfo == null) {
            return new ChapterLoadResult(null, null, 0);
        }
        TxtChapter txtChapter = new TxtChapter();
        if (!txtChapter.loadContent(this.context, this.bookShelfItem.getBookId(), chapterId, payInfo, superUnlockCfg, this.bookReadStat)) {
            return new ChapterLoadResult(null, null, 0);
        }
        if (txtChapter.getPayInfo() != null) {
            // Preloads keep the latest locked chapter as pending and promote the one before it.
            // Preloading locked chapter 12 sets pending to 12; then preloading locked 13 sets
            // paying to 12 and pending to 13.
            if (isCurrentChapter) {
                this.payingChapterId = txtChapter.getChapterId();
            } else {
                int pending = this.pendingPayingChapterId;
                if (pending > 0) {
                    this.payingChapterId = pending;
                }
                this.pendingPayingChapterId = txtChapter.getChapterId();
            }
        }
        // The split starts at displayOffset and reports which page holds it as curPageIndex.
        PageSplitResult splitResult = this.txtEngine.buildChapterPages(txtChapter, displayOffset);
        return new ChapterLoadResult(txtChapter, splitResult.pages, splitResult.curPageIndex);
    }

    /**
     * Text for a bookmark, read from the current page starting at line index. If that line is the
     * title, it is dropped; if that line and the next together make the title (a wrapped title),
     * both are dropped. Lines are then added until the text reaches 50 characters or the page
     * ends, so the result can pass 50 by up to one line.
     */
    private String buildChapterTitleSnippet(int index, String chapterTitle) {
        String str = this.currPage.lines.get(index).text;
        int nextIndex = index + 1;
        String nextText = nextIndex < this.currPage.lines.size() ? this.currPage.lines.get(nextIndex).text : "";
        if (!TextUtils.equals(str, chapterTitle)) {
            if (TextUtils.equals(str + nextText, chapterTitle)) {
                index = nextIndex;
                str = "";
            }
        } else {
            str = "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        while (sb.length() < 50 && this.currPage.lines.size() - 1 > index) {
            index++;
            sb.append(this.currPage.lines.get(index).text);
        }
        return sb.toString();
    }

    /**
     * Releases every ad part. adPageLayer is set to null afterwards, so later callers check it.
     */
    private void releaseAdPages() {
        this.bannerAdController.releaseAd();
        this.screenAdHelper.release();
        ReaderPageAdController controller = this.adPageLayer;
        if (controller != null) {
            controller.releaseAd();
            this.adPageLayer = null;
        }
    }

    private void pauseAds() {
        this.bannerAdController.pauseAd();
        this.screenAdHelper.disableShow();
        ReaderPageAdController controller = this.adPageLayer;
        if (controller != null) {
            controller.onPause();
        }
    }

    /**
     * Replaces the shared config for all instances and also stores it, so initChapterState finds
     * it next time.
     */
    public static void setSuperUnlockConfig(SuperUnlockCfg cfg) {
        superUnlockCfg = cfg;
        SettingsStore.setSuperUnlockCfg(cfg);
    }

    private void resumeAds() {
        this.bannerAdController.resumeAd();
        this.screenAdHelper.enableShow();
        ReaderPageAdController controller = this.adPageLayer;
        if (controller != null) {
            controller.onResume();
        }
    }

    /**
     * Report data for the next chapter's start. The summary comes from its first page, or from its
     * second page when the first is not text (a cover or paying page); if neither is text it
     * returns null. With no next pages it returns an empty bean. The percent is fixed at 100
     * because the current chapter is done.
     */
    private NextPageContentBean buildNextChapterReportInfo() {
        NextPageContentBean bean = new NextPageContentBean();
        List<PageInfo> list = this.nextPageList;
        if (list != null && list.size() > 0) {
            PageInfo page = this.nextPageList.get(0);
            if (page == null) {
                return null;
            }
            if (page.type != PAGE_TYPE_TEXT && this.nextPageList.size() > 1) {
                page = this.nextPageList.get(1);
            }
            if (page.type != PAGE_TYPE_TEXT) {
                return null;
            }
            bean.setContent(buildPageSummary(page));
            bean.setCurPagePercent(100);
            TxtChapter next = this.nextChapter;
            if (next != null) {
                bean.setTitle(next.getTitle());
                bean.setCurChapterId(String.valueOf(this.currChapter.getChapterId()));
            }
            BookShelfItem item = this.bookShelfItem;
            if (item != null) {
                bean.setBookId(String.valueOf(item.getBookId()));
            }
            TxtChapter nextForId = this.nextChapter;
            if (nextForId != null) {
                bean.setNextChapterId(String.valueOf(nextForId.getChapterId()));
            }
        }
        return bean;
    }

    private boolean setAdPadding(boolean isAdPage, int paddingTop) {
        return this.bannerAdController.logPageSwitch(isAdPage, paddingTop);
    }

    /**
     * Next page inside one chapter. From a non-ad page the ad keyed on its index comes first; from
     * an ad at key k the next page is k + 1. From page 4 with an ad under key 4 it gives the ad,
     * then page 5. It returns null at the chapter end or when either argument is null.
     */
    private PageInfo getNextPageCandidate(List<PageInfo> pageList, HashMap<Integer, PageInfo> adPagesMap, PageInfo page) {
        if (page != null && pageList != null) {
            if (page.type != PAGE_TYPE_AD) {
                PageInfo adPage = adPagesMap.get(page.index);
                if (adPage != null) {
                    return adPage;
                }
            }
            int nextIndex = page.index + 1;
            if (nextIndex >= 0 && nextIndex < pageList.size()) {
                return pageList.get(nextIndex);
            }
        }
        return null;
    }

    /**
     * Decides whether a chapter may take an ad page. Null, locked or paying chapters never do.
     * After the first fill the controller's shouldHideAd can veto. Otherwise it is allowed when
     * ChapterProcessor has the chapter locked, or unlocked but marked to still show ads.
     */
    private boolean canFillAd(TxtChapter chapter) {
        if (chapter == null) {
            return false;
        }
        if (chapter.hasPayInfo()) {
            return false;
        }
        if (!this.isFirstLoad) {
            int chapterIndex = chapter.getChapterId() - this.bookShelfItem.getBookId();
            if (this.adPageLayer.shouldHideAd(chapter.hasPayInfo(), chapterIndex, this.chapterAdConfig)) {
                return false;
            }
        }
        if (chapter.getPayInfo() != null) {
            return false;
        }
        return !ChapterProcessor.getInstance().isChapterUnlocked(this.bookShelfItem.getBookId(), chapter.getChapterId())
                || ChapterProcessor.getInstance().isShowAdForChapter(chapter.getChapterId());
    }

    /**
     * Finds what a forward flip would show without moving. Past the current chapter's end it takes
     * the next chapter's first page and reports that chapter, so the draw uses the right page
     * count. A hidden or skipped ad is marked skipped and passed over once.
     */
    private PageChapterPair getNextPageResult() {
        PageInfo nextPage = getNextPageCandidate(this.currPageList, this.currAdPages, this.currPage);
        TxtChapter chapter = this.currChapter;
        List<PageInfo> list = this.currPageList;
        HashMap<Integer, PageInfo> map = this.currAdPages;
        if (nextPage == null) {
            List<PageInfo> nextList = this.nextPageList;
            if (nextList != null && nextList.size() > 0) {
                nextPage = getFirstPage(this.nextPageList);
                chapter = this.nextChapter;
                list = this.nextPageList;
                map = this.nextAdPages;
            }
        }
        if (nextPage != null && nextPage.type == PAGE_TYPE_AD && (this.adPageLayer.isAdHidden() || nextPage.adSkipped)) {
            nextPage.adSkipped = true;
            nextPage = getNextPageCandidate(list, map, nextPage);
        }
        return new PageChapterPair(nextPage, chapter);
    }

    /**
     * Summary of up to about 50 characters, starting at the first line after the title lines that
     * begins a paragraph (hasHeadParam). The limit is checked before each line is added, so one
     * long line can pass it. A null page gives "".
     */
    private String buildPageSummary(PageInfo page) {
        if (page == null) {
            return "";
        }
        int lineIndex = page.titleLineCount;
        StringBuilder builder = new StringBuilder();
        boolean started = false;
        for (; builder.length() < 50 && page.lines.size() > lineIndex; lineIndex++) {
            if (!started && page.lines.get(lineIndex).hasHeadParam()) {
                started = true;
            }
            if (started) {
                builder.append(page.lines.get(lineIndex).text);
            }
        }
        if (builder.length() == 0) {
            // 没有段首时从第一个句号之后开始截取
            boolean foundPeriod = false;
            for (int i = 0; builder.length() < 50 && page.lines.size() > i; i++) {
                if (!foundPeriod) {
                    String text = page.lines.get(i).text;
                    if (!TextUtils.isEmpty(text) && text.contains("。")) {
                        builder.append(text.substring(text.indexOf("。") + 1));
                        foundPeriod = true;
                    }
                } else {
                    builder.append(page.lines.get(i).text);
                }
            }
        }
        return builder.toString();
    }

    /**
     * Previous page inside one chapter, the mirror of getNextPageCandidate. From an ad at key k it
     * gives page k. From page k it gives the ad under key k - 1 if present, otherwise page k - 1.
     * From page 5 with an ad under 4 it gives the ad, then page 4.
     */
    private PageInfo getPrevPageCandidate(List<PageInfo> pageList, HashMap<Integer, PageInfo> adPagesMap, PageInfo page) {
        if (page != null && pageList != null) {
            if (page.type == PAGE_TYPE_AD) {
                int index = page.index;
                if (index >= 0 && index < pageList.size()) {
                    return pageList.get(index);
                }
                return null;
            }
            int prevIndex = page.index - 1;
            if (prevIndex >= 0 && prevIndex < pageList.size()) {
                PageInfo prevPage = pageList.get(prevIndex);
                PageInfo adPage = adPagesMap.get(prevPage.index);
                if (adPage != null) {
                    return adPage;
                }
                return prevPage;
            }
        }
        return null;
    }

    /**
     * Backward peek. Before the current chapter's first page it takes the previous chapter's last
     * page, its ad included, and reports that chapter. A hidden or skipped ad is passed over once
     * and marked skipped.
     */
    private PageChapterPair getPrevPageResult() {
        PageInfo prevPage = getPrevPageCandidate(this.currPageList, this.currAdPages, this.currPage);
        TxtChapter chapter = this.currChapter;
        List<PageInfo> list = this.currPageList;
        HashMap<Integer, PageInfo> map = this.currAdPages;
        if (prevPage == null) {
            List<PageInfo> prevList = this.prevPageList;
            if (prevList != null && prevList.size() > 0) {
                prevPage = getLastPageWithAd(this.prevPageList, this.prevAdPages);
                chapter = this.prevChapter;
                list = this.prevPageList;
                map = this.prevAdPages;
            }
        }
        if (prevPage != null && prevPage.type == PAGE_TYPE_AD && (this.adPageLayer.isAdHidden() || prevPage.adSkipped)) {
            prevPage.adSkipped = true;
            prevPage = getPrevPageCandidate(list, map, prevPage);
        }
        return new PageChapterPair(prevPage, chapter);
    }

    public static SuperUnlockCfg getSuperUnlockConfig() {
        return superUnlockCfg;
    }

    /**
     * Restores stored configs when the manager is built. lastChapterIndex starts at the shelf
     * item's saved chapter, so handlePageTurn has a reference before any move.
     */
    private void initChapterState() {
        this.lastChapterIndex = this.bookShelfItem.getChapterIndex();
        superUnlockCfg = SettingsStore.getSuperUnlockCfg();
        this.chapterAdConfig = SettingsStore.getChapterAdsCfg();
        this.readEndRecomConfig = AdStateStore.getReadEndRecomCfg();
        this.bookReadStat = new SuperUnlockManager(this.bookShelfItem.getBookId());
    }

    /**
     * getNextChapterId returns the next chapter's id, or 0 when none is known. So "has next"
     * means that id is positive.
     */
    private boolean hasNextChapter() {
        return getNextChapterId(this.currChapter) > 0;
    }

    /**
     * Runs the unlock notice, which can also show a screen ad, before collapsing the pages. A
     * chapter with pay info or a pay result keeps only its first page, typed as paying. payRefresh
     * marks a pay result so onReadResume reloads the chapter.
     */
    private void prepareChapterPages(TxtChapter txtChapter, List<PageInfo> pageList, boolean isPageAnimFinish) {
        notifyChapterAnim(txtChapter, isPageAnimFinish);
        // 付费章节只保留一页付费页
        if ((txtChapter.getPayInfo() != null || txtChapter.payResult != null) && pageList != null && pageList.size() > 0) {
            Iterator<PageInfo> iterator = pageList.iterator();
            int pageIndex = 0;
            while (iterator.hasNext()) {
                iterator.next();
                if (pageIndex >= 1) {
                    iterator.remove();
                }
                pageIndex++;
            }
            PageInfo pageInfo = pageList.get(0);
            pageInfo.type = PAGE_TYPE_PAYING;
            pageInfo.payRefresh = txtChapter.payResult != null;
        }
    }

    /**
     * Flips are refused with no chapter, list or page, and while the load state is 6 or 7. A
     * failed load (3) is turned back into 1 so the flip can go on to load a chapter. An ad page
     * can only be left once the controller allows it.
     */
    private boolean canFlipPage() {
        boolean result = false;
        if (this.currChapter != null && this.currPageList != null) {
            PageInfo page = this.currPage;
            if (page != null) {
                int state = this.pageLoadState;
                if (state != 7 && state != 6) {
                    if (state == 3) {
                        this.pageLoadState = 1;
                    }
                    if (page.type != PAGE_TYPE_AD || this.adPageLayer.canLeaveAdPage()) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * True when the chapter has a positive previous chapter id, that is, when it is not the first
     * chapter. Cover insertion and backward chapter moves depend on it.
     */
    private boolean hasChapterContent(TxtChapter txtChapter) {
        return txtChapter != null && txtChapter.getPreviousChapterIdValue() > 0;
    }

    /**
     * A chapter with more than one page gets a recommend page in place of its last page.
     * Single-page chapters keep their one page as it is. The split numbers its pages as text pages
     * only (pageNo, pageIndex), so each page takes its list position (index) here.
     */
    private void markLastPageAsEnd(TxtChapter txtChapter, List<PageInfo> pageList) {
        if (this.txtEngine != null && txtChapter != null && pageList != null && pageList.size() > 1) {
            try {
                for (int i = 0; i < pageList.size(); i++) {
                    pageList.get(i).index = i;
                }
                PageInfo pageInfo = pageList.get(pageList.size() - 1);
                pageInfo.type = PAGE_TYPE_RECOMMEND;
                pageInfo.recomType = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Undoes a forward chapter move without reloading: the window shifts back one chapter and
     * lastChapterIndex and the shelf chapter swap. The previous slot is left empty (null list, new
     * map), so the next backward move has to load. It lands on the chapter's last page, or on the
     * page before a hidden or skipped final ad.
     */
    private void rollBackToPrevChapter() {
        int lastIndex = this.lastChapterIndex;
        this.lastChapterIndex = this.bookShelfItem.getChapterIndex();
        this.bookShelfItem.setChapterIndex(lastIndex);
        this.nextPageList = this.currPageList;
        this.currPageList = this.prevPageList;
        this.prevPageList = null;
        this.nextAdPages = this.currAdPages;
        this.currAdPages = this.prevAdPages;
        this.prevAdPages = new HashMap<>();
        this.nextChapter = this.currChapter;
        this.currChapter = this.prevChapter;
        this.prevChapter = null;
        PageInfo lastPageOfChapter = getLastPageWithAd(this.currPageList, this.currAdPages);
        this.currPage = lastPageOfChapter;
        if (lastPageOfChapter != null && lastPageOfChapter.type == PAGE_TYPE_AD && (this.adPageLayer.isAdHidden() || this.currPage.adSkipped)) {
            this.currPage.adSkipped = true;
            this.currPage = getPrevPageCandidate(this.currPageList, this.currAdPages, this.currPage);
        }
        this.lastPage = null;
    }

    private void refreshAdLayer() {
        this.bannerAdController.resetBanner();
    }

    /**
     * Gives ChapterProcessor the current window, then sends the given chapter's unlock state. In a
     * ReadActivity it also tries a screen ad, so each chapter preparation can show one.
     */
    private void notifyChapterAnim(TxtChapter txtChapter, boolean isPageAnimFinish) {
        ChapterProcessor processor = ChapterProcessor.getInstance();
        processor.setPrevChapter(prevChapter).setLoadChapter(currChapter).setNextChapter(nextChapter).setBook(bookShelfItem);
        processor.dispatchUnlockState(txtChapter, isPageAnimFinish, true);
        Context context = this.context;
        if (context instanceof ReadActivity) {
            showScreenAd((ReadActivity) context);
        }
    }

    /**
     * Rolls the window forward one chapter without reloading, landing on page 0. This undoes a
     * backward chapter switch the same way rollBackToPrevChapter undoes a forward one.
     */
    private void rollForwardToNextChapter() {
        int lastIndex = this.lastChapterIndex;
        this.lastChapterIndex = this.bookShelfItem.getChapterIndex();
        this.bookShelfItem.setChapterIndex(lastIndex);
        this.prevPageList = this.currPageList;
        this.currPageList = this.nextPageList;
        this.nextPageList = null;
        this.prevAdPages = this.currAdPages;
        this.currAdPages = this.nextAdPages;
        this.nextAdPages = new HashMap<>();
        this.prevChapter = this.currChapter;
        this.currChapter = this.nextChapter;
        this.nextChapter = null;
        // Assumes the next chapter's list has at least one page.
        this.currPage = getPageAt(0);
        this.lastPage = null;
    }

    /**
     * Sizes the overlay views to the engine. In flip mode 4 they take the text height, the paying,
     * recommend and screen-ad views sit below the top margin, and recommend and screen-ad views
     * are hidden. Otherwise they take the full height at y = 0. The paying view's top margin is 15
     * dp in mode 4 and 40 dp otherwise.
     */
    private void layoutOverlayViews() {
        ViewGroup.LayoutParams layoutParams2 = this.payingView.getLayoutParams();
        ViewGroup.LayoutParams layoutParams3 = this.coverView.getLayoutParams();
        ViewGroup.LayoutParams layoutParams4 = this.detailView.getLayoutParams();
        ViewGroup.LayoutParams layoutParams5 = this.recomView.getLayoutParams();
        if (this.flipMode == 4) {
            layoutParams2.height = this.txtEngine.getTextHeight();
            this.payingView.setLayoutParams(layoutParams2);
            this.payingView.setY((float) this.txtEngine.getMarginHeight());
            this.payingView.setTopMargin((int) ScreenUtils.dpToPx(this.context, 15.0f));
            layoutParams3.height = this.txtEngine.getTextHeight();
            this.coverView.setLayoutParams(layoutParams3);
            this.coverView.setY(0.0f);
            layoutParams4.height = this.txtEngine.getTextHeight();
            this.detailView.setLayoutParams(layoutParams4);
            this.detailView.setY(0.0f);
            layoutParams5.height = this.txtEngine.getTextHeight();
            this.recomView.setLayoutParams(layoutParams5);
            this.recomView.setY((float) this.txtEngine.getMarginHeight());
            this.recomView.setVisibility(View.GONE);
            this.screenAdView.setY((float) this.txtEngine.getMarginHeight());
            this.screenAdView.setVisibility(View.GONE);
            return;
        }
        layoutParams2.height = this.txtEngine.getHeight();
        this.payingView.setLayoutParams(layoutParams2);
        this.payingView.setY(0.0f);
        this.payingView.setTopMargin((int) ScreenUtils.dpToPx(this.context, 40.0f));
        layoutParams3.height = this.txtEngine.getHeight();
        this.coverView.setLayoutParams(layoutParams3);
        this.coverView.setY(0.0f);
        layoutParams4.height = this.txtEngine.getHeight();
        this.detailView.setLayoutParams(layoutParams4);
        this.detailView.setY(0.0f);
        layoutParams5.height = this.txtEngine.getHeight();
        this.recomView.setLayoutParams(layoutParams5);
        this.recomView.setY(0.0f);
        this.screenAdView.setY(0.0f);
    }

    /**
     * Site 3 with no delay only pauses the recommend page's process; see requestAdAtSite.
     */
    private void requestRecommendAd() {
        requestAdAtSite(3, 0);
    }

    /**
     * Loads a chapter into the current slot and picks its page. The ad map always starts empty.
     * Paying and recommend pages are set, and the page count is stored before any cover or detail
     * page is added. Without autoOpenBook a first chapter gets a cover or detail page in front; a
     * target index above 0 shifts by one, so index 3 becomes 4, while index 0 lands on the new
     * front page. Returns null when nothing loaded.
     */
    private PageInfo buildPageAt(boolean isNeedSkipCover, boolean isFirstOpen, int chapterId, int displayOffset,
            DLChapterPayInfo payInfo) {
        int pageIndex = 0;
        ChapterLoadResult result = null;
        try {
            result = loadChapter(chapterId, displayOffset, payInfo, true);
            this.currChapter = result.chapter;
            this.currPageList = result.pageList;
            this.currAdPages = new HashMap<>();
            if (this.currPageList != null) {
                // A chapter that splits to no pages still gets one page with no lines, so later
                // code always has a page to show.
                if (this.currPageList.isEmpty()) {
                    this.pageLoadState = 4;
                    PageInfo emptyPage = new PageInfo();
                    emptyPage.lines = new ArrayList<>(1);
                    this.currPageList.add(emptyPage);
                } else {
                    this.pageLoadState = 2;
                }
                prepareChapterPages(this.currChapter, this.currPageList, false);
                markLastPageAsEnd(this.currChapter, this.currPageList);
                this.currChapter.setPageCount(this.currPageList.size());
            } else {
                this.pageLoadState = 1;
            }
        } catch (Exception e) {
            // Any failure leaves no current list and load state 3; canFlipPage turns 3 back into 1
            // on the next flip.
            e.printStackTrace();
            this.currPageList = null;
            this.pageLoadState = 3;
        }
        if (result != null && this.currPageList != null && this.currPageList.size() > 0) {
            int index = result.curPageIndex;
            // Clamps the split's page index to the list; with 5 pages an index of 7 becomes 4.
            if (index >= this.currPageList.size()) {
                index = this.currPageList.size() - 1;
            }
            if (index >= 0) {
                pageIndex = index;
            }
            if (!this.autoOpenBook && (this.useHeaderPage ? insertCoverPage(this.currChapter, this.currPageList) : insertDetailPage(this.currChapter, this.currPageList)) && pageIndex > 0) {
                pageIndex++;
            }
            // With the skip flag, a front cover or detail page is replaced by index 1, the
            // chapter's first text page.
            int targetIndex = !isNeedSkipCover || this.currPageList.get(pageIndex).type != PAGE_TYPE_COVER && this.currPageList.get(pageIndex).type != PAGE_TYPE_DETAIL ? pageIndex : 1;
            return this.currPageList.get(targetIndex);
        }
        return null;
    }

    private int findFirstParagraphLine() {
        for (int i = 0; i < this.currPage.lines.size(); i++) {
            if (this.currPage.lines.get(i).hasHeadParam()) {
                return i;
            }
        }
        return -1;
    }

    private void resetAndRefresh() {
        ReaderPageAdController controller = this.adPageLayer;
        if (controller != null) {
            controller.resetPageAd();
        }
        resetView();
    }

    private void clearList(List list) {
        if (list != null) {
            list.clear();
        }
    }

    /**
     * Drops every ad page placed in the window and restarts ad spacing at 1. Page lists are kept,
     * so text pages stay where they are.
     */
    private void clearCaches() {
        this.pageOffset = 1;
        this.prevPageOffset = 1;
        if (this.currChapter != null) {
            if (this.currAdPages != null) {
                this.currAdPages.clear();
            }
            this.currChapter.setFillAd(false);
        }
        if (this.prevChapter != null) {
            if (this.prevAdPages != null) {
                this.prevAdPages.clear();
            }
            this.prevChapter.setFillAd(false);
        }
        if (this.nextChapter != null) {
            if (this.nextAdPages != null) {
                this.nextAdPages.clear();
            }
            this.nextChapter.setFillAd(false);
        }
    }

    /**
     * Fixes the stacking order: pageView first, then in mode 4 the header and tail images above
     * it, and bottomView on top of everything.
     */
    private void applyFlipModeViews() {
        this.pageView.setFlipMode(this.flipMode);
        this.pageView.setBgColor(this.txtEngine.getBgColor());
        this.pageView.bringToFront();
        if (this.flipMode == 4) {
            this.headerImage.setVisibility(View.VISIBLE);
            this.tailImage.setVisibility(View.VISIBLE);
            this.headerImage.bringToFront();
            this.tailImage.bringToFront();
        } else {
            this.headerImage.setVisibility(View.GONE);
            this.tailImage.setVisibility(View.GONE);
        }
        this.bottomView.bringToFront();
    }

    /**
     * Synchronized with loadChapter and drawPageBitmap, so a background load or draw never runs
     * halfway through it. With txtEngine null those two return at once afterwards. Lists are
     * cleared in place before their fields are dropped, and any exception is only printed.
     */
    public synchronized void release() {
        try {
            clearList(this.currPageList);
            clearList(this.nextPageList);
            clearList(this.prevPageList);
            releaseAdPages();
            if (this.txtEngine != null) {
                this.txtEngine.recycleSkinBitmap();
                this.txtEngine = null;
            }
            this.currChapter = null;
            this.prevChapter = null;
            this.nextChapter = null;
            this.currPageList = null;
            this.nextPageList = null;
            this.prevPageList = null;
            this.prevAdPages = null;
            this.currAdPages = null;
            this.nextAdPages = null;
            this.currPage = null;
            this.pageView = null;
            this.screenAdView = null;
            this.pageContainer = null;
            this.coverView = null;
            BookDetailView view = this.detailView;
            if (view != null) {
                view.cancelLoad();
                this.detailView = null;
            }
            HashMap<Integer, View> map = this.pageViewMap;
            if (map != null) {
                map.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetReadStat() {
        this.bookReadStat = new SuperUnlockManager(this.bookShelfItem.getBookId());
    }

    public boolean isAdPage() {
        PageInfo pageInfo = this.currPage;
        return pageInfo != null && pageInfo.type == PAGE_TYPE_AD;
    }

    /**
     * With no controller the ad counts as visible.
     */
    public boolean isAdVisible() {
        ReaderPageAdController controller = this.adPageLayer;
        if (controller != null) {
            return controller.isAdVisible();
        }
        return true;
    }

    public boolean isDetailPage() {
        PageInfo pageInfo = this.currPage;
        return pageInfo != null && pageInfo.type == PAGE_TYPE_DETAIL;
    }

    public boolean isAdCoverShown() {
        ReaderPageAdController controller = this.adPageLayer;
        if (controller != null) {
            return controller.isFullScreen();
        }
        return false;
    }

    public boolean dispatchScreenTouch(MotionEvent event) {
        return this.screenAdView.dispatchTouchEvent(event);
    }

    public boolean isNormalPage() {
        PageInfo pageInfo = this.currPage;
        return pageInfo != null && pageInfo.type == PAGE_TYPE_TEXT;
    }

    /**
     * Draws only the current page. The ring cursor is read before drawing so the bitmap is tagged
     * with it, and screenAdShown is cleared so the following updateAdMove runs. With no page, a
     * blank text page becomes current and is drawn with the current chapter. The first drawn type
     * is kept in firstPageType.
     */
    void drawCurrentPage(PageBitmap pageBitmap) {
        pageBitmap.setSequence(this.pageBitmapSeq.getAndIncrement());
        int bitmapRingCursor = this.pageView.getBitmapRingCursor();
        this.screenAdShown = false;
        PageInfo page = this.currPage;
        if (page == null) {
            PageInfo emptyPage = new PageInfo();
            this.currPage = emptyPage;
            emptyPage.type = PAGE_TYPE_TEXT;
            drawPageBitmap(new PageChapterPair(emptyPage, this.currChapter), pageBitmap, bitmapRingCursor, true, false, false);
            return;
        }
        if (this.firstPageType == 0) {
            this.firstPageType = page.type;
        }
        if (page.type == PAGE_TYPE_PAYING) { // as drawNextPages: a buy reloads the chapter shown (the menu's 下一章 draws it here)
            this.shownChapterId = this.currChapter.getChapterId();
        }
        // The ad-free state only matters on the recommend page, so it is computed just there.
        boolean isAdVip = page.type == PAGE_TYPE_RECOMMEND ? isAdFreeOrVip() : false;
        setPageTranslation(this.currPage.type, 0.0F, 0.0F);
        drawPageBitmap(new PageChapterPair(this.currPage, this.currChapter), pageBitmap, bitmapRingCursor, true, isAdVip, false);
    }

    /**
     * True on the cover or detail page of the chapter whose id is the book id plus one, the same
     * first-chapter number used in refreshPageCover.
     */
    public boolean isLastPageBeforeEnd() {
        if (this.currPage != null) {
            TxtChapter chapter = this.currChapter;
            if (chapter != null && chapter.getChapterId() - this.currChapter.getBookId() == 1) {
                int type = this.currPage.type;
                if (type == PAGE_TYPE_DETAIL || type == PAGE_TYPE_COVER) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * On a paying page, reloads the chapter last shown from its start so its content can replace
     * the paying page.
     */
    public void showPageAfterAd() {
        PageInfo pageInfo = this.currPage;
        if (pageInfo != null && pageInfo.type == PAGE_TYPE_PAYING) {
            loadChapterAt(this.shownChapterId, 0, 0, null, false, false);
        }
    }

    /**
     * Draws the current page and then, off the UI thread, its two neighbors in the ring at cursor
     * - 1 and cursor + 1. In mode 4 only the current page is drawn. The neighbor pages are found
     * on the UI thread before the task starts, so the task draws a fixed pair even if the reader
     * moves on. Paying, cover and detail neighbors are not pre-drawn.
     */
    void drawNextPages(PageBitmap pageBitmap, boolean isNext) {
        int seq = this.pageBitmapSeq.getAndIncrement();
        pageBitmap.setSequence(seq);
        int bitmapRingCursor = this.pageView.getBitmapRingCursor();
        this.screenAdShown = false;
        PageInfo page = this.currPage;
        if (page == null) {
            PageInfo emptyPage = new PageInfo();
            this.currPage = emptyPage;
            emptyPage.type = PAGE_TYPE_TEXT;
            drawPageBitmap(new PageChapterPair(emptyPage, this.currChapter), pageBitmap, bitmapRingCursor, true, false, false);
            return;
        }
        if (this.firstPageType == 0) {
            this.firstPageType = page.type;
        }
        if (page.type == PAGE_TYPE_PAYING) {
            this.shownChapterId = this.currChapter.getChapterId();
        }
        boolean isAdVip;
        if (this.currPage.type == PAGE_TYPE_RECOMMEND) {
            isAdVip = isAdFreeOrVip();
        } else {
            isAdVip = false;
        }
        // 当前页
        if (this.flipMode == 4) {
            // Mode 4 always redraws fully and asks the recommend view to refresh its book list.
            drawPageBitmap(new PageChapterPair(this.currPage, this.currChapter), pageBitmap, bitmapRingCursor, true, isAdVip, true);
            return;
        }
        setPageTranslation(this.currPage.type, 0.0F, 0.0F);
        PageInfo current = this.currPage;
        // 位图生成信息与请求一致时只刷新推荐页背景，否则全部重绘
        if (pageBitmap.matchesCursor(bitmapRingCursor, current.pageId, current.type)) {
            if (this.currPage.type == PAGE_TYPE_RECOMMEND) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(this.context.getResources(), pageBitmap.getBitmap());
                this.recomView.findViewById(com.evveza.adreader.R.id.iv_recommend_bg).setBackground(bitmapDrawable);
                RecomView view = this.recomView;
                int bookId = this.currChapter.getBookId();
                int chapterId = this.currChapter.getChapterId();
                PageInfo recomPage = this.currPage;
                view.showRecommend(bookId, chapterId, recomPage.usedHeight, recomPage.recomType, isAdVip, isChapterLocked(), this.chapterAdConfig, this.readEndRecomConfig, this.flipMode, true);
            }
        } else {
            drawPageBitmap(new PageChapterPair(this.currPage, this.currChapter), pageBitmap, bitmapRingCursor, true, isAdVip, false);
        }
        // The ring is indexed around the current cursor; PageView resolves cursor - 1 and cursor +
        // 1.
        int prevCursor = bitmapRingCursor - 1;
        int nextCursor = bitmapRingCursor + 1;
        PageBitmap prevBitmap = this.pageView.getPageBitmap(prevCursor);
        PageBitmap nextBitmap = this.pageView.getPageBitmap(nextCursor);
        prevBitmap.setSequence(seq);
        nextBitmap.setSequence(seq);
        // 在后台线程预绘制前后相邻页
        if (prevBitmap.tryRender(prevCursor, isNext, seq) || nextBitmap.tryRender(nextCursor, isNext, seq)) {
            PageChapterPair prevPageResult = getPrevPageResult();
            PageChapterPair nextPageResult = getNextPageResult();
            boolean adVip = isAdVip;
            DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
                @Override
                public void run() {
                    if (prevPageResult.page != null && prevBitmap.tryRender(prevCursor, isNext, seq)) {
                        PageChapterPair pair = prevPageResult;
                        int type = pair.page.type;
                        if (type != PAGE_TYPE_PAYING && type != PAGE_TYPE_COVER && type != PAGE_TYPE_DETAIL) {
                            ReadPageManager.this.drawPageBitmap(pair, prevBitmap, prevCursor, false, adVip, false);
                        }
                    }
                    if (nextPageResult.page != null && nextBitmap.tryRender(nextCursor, isNext, seq)) {
                        PageChapterPair pair = nextPageResult;
                        int type = pair.page.type;
                        if (type != PAGE_TYPE_PAYING && type != PAGE_TYPE_COVER && type != PAGE_TYPE_DETAIL) {
                            ReadPageManager.this.drawPageBitmap(pair, nextBitmap, nextCursor, false, adVip, false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Rebinds the recommend view when the recommend page is on screen, with the current ad-free
     * and lock state.
     */
    public void refreshRecom() {
        RecomView view = this.recomView;
        if (view != null) {
            PageInfo page = this.currPage;
            if (page != null && page.type == PAGE_TYPE_RECOMMEND) {
                TxtChapter chapter = this.currChapter;
                if (chapter != null) {
                    int bookId = chapter.getBookId();
                    int chapterId = this.currChapter.getChapterId();
                    PageInfo recomPage = this.currPage;
                    view.showRecommend(bookId, chapterId, recomPage.usedHeight, recomPage.recomType, isAdFreeOrVip(), isChapterLocked(), this.chapterAdConfig, this.readEndRecomConfig, this.flipMode, true);
                }
            }
        }
    }

    /**
     * Synchronized so the background neighbor draws and the UI draw never paint at the same time.
     * The bitmap is first tagged with cursor, page id and type. Text, paying and recommend pages
     * are painted by the engine (in mode 4 into pageView's background, header and tail bitmaps).
     * Ad pages get only the background, and cover and detail pages only the frame. Exceptions are
     * printed, not thrown.
     */
    synchronized void drawPageBitmap(PageChapterPair pageChapterPair, PageBitmap pageBitmap, int ringCursor,
            boolean invalidate, boolean isAdVip, boolean isRefreshBookCommend) {
        if (this.txtEngine == null) {
            return;
        }
        try {
            Bitmap bitmap = pageBitmap.getBitmap();
            pageBitmap.setRingCursor(ringCursor);
            PageInfo page = pageChapterPair.page;
            pageBitmap.setPageInfo(page.pageId, page.type);
            pageBitmap.setReady(false);
            int type = pageChapterPair.page.type;
            Bitmap headerBitmap = null;
            if (type == PAGE_TYPE_TEXT || type == PAGE_TYPE_PAYING || type == PAGE_TYPE_RECOMMEND) {
                TxtChapter chapter = pageChapterPair.chapter;
                int pageCount;
                if (chapter != null) {
                    pageCount = chapter.getPageCount();
                } else {
                    pageCount = 0;
                }
                Bitmap bgBitmap;
                Bitmap tailBitmap;
                Bitmap topBitmap;
                // In mode 4 the page is drawn into the three shared bitmaps and then shown through
                // the header and tail images; otherwise it goes into the ring bitmap.
                if (this.flipMode == 4) {
                    bgBitmap = this.pageView.getBgBitmap().getBitmap();
                    topBitmap = this.pageView.getHeaderBitmap().getBitmap();
                    tailBitmap = this.pageView.getTailBitmap().getBitmap();
                } else {
                    tailBitmap = null;
                    topBitmap = null;
                    bgBitmap = bitmap;
                }
                this.txtEngine.drawPage(pageChapterPair.page, pageChapterPair.chapter, this.pageLoadState, pageCount, this.flipMode, bgBitmap, topBitmap, tailBitmap, false, isAdVip);
                this.txtEngine.drawPageContent(pageChapterPair.page, pageChapterPair.chapter, this.pageLoadState, pageCount, this.flipMode, pageBitmap, this.speechState, this.speechNaturalOffset, this.speechEndOffset, this.speechChapterId);
                int pageType = pageChapterPair.page.type;
                // The paying view uses the drawn page as its background and binds the current
                // chapter, not the pair's chapter.
                if (pageType == PAGE_TYPE_PAYING) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(this.context.getResources(), bitmap);
                    View payingBg = this.payingView.findViewById(com.evveza.adreader.R.id.paying_bg);
                    this.payingView.showChapter(this.currChapter, this.readPageHost.getChapterList());
                    payingBg.setBackground(bitmapDrawable);
                } else if (pageType == PAGE_TYPE_RECOMMEND && invalidate) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(this.context.getResources(), bitmap);
                    this.recomView.findViewById(com.evveza.adreader.R.id.iv_recommend_bg).setBackground(bitmapDrawable);
                    RecomView view = this.recomView;
                    int bookId = this.currChapter.getBookId();
                    int chapterId = this.currChapter.getChapterId();
                    PageInfo recomPage = pageChapterPair.page;
                    view.showRecommend(bookId, chapterId, recomPage.usedHeight, recomPage.recomType, isAdVip, isChapterLocked(), this.chapterAdConfig, this.readEndRecomConfig, this.flipMode, isRefreshBookCommend);
                }
                if (this.flipMode == 4) {
                    this.headerImage.setImageBitmap(topBitmap);
                    this.tailImage.setImageBitmap(tailBitmap);
                }
            } else if (type == PAGE_TYPE_AD) {
                this.adPageLayer.drawBackground(bitmap, this.txtEngine.getBgColor(), this.txtEngine.getSkinBitmap());
            } else if (type == PAGE_TYPE_COVER || type == PAGE_TYPE_DETAIL) {
                TxtChapter chapter = pageChapterPair.chapter;
                int pageCount = chapter != null ? chapter.getPageCount() : 0;
                Bitmap tailBitmap;
                if (this.flipMode == 4) {
                    bitmap = this.pageView.getBgBitmap().getBitmap();
                    headerBitmap = this.pageView.getHeaderBitmap().getBitmap();
                    tailBitmap = this.pageView.getTailBitmap().getBitmap();
                } else {
                    tailBitmap = null;
                }
                this.txtEngine.drawPage(pageChapterPair.page, pageChapterPair.chapter, this.pageLoadState, pageCount, this.flipMode, bitmap, headerBitmap, tailBitmap, false, isAdVip);
                if (this.flipMode == 4) {
                    this.headerImage.setImageBitmap(headerBitmap);
                    this.tailImage.setImageBitmap(tailBitmap);
                }
            }
            if (invalidate) {
                this.pageView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the banner, pauses the recommend page, and resets the page ads before redrawing the
     * page.
     */
    public void refreshFlags() {
        refreshAdLayer();
        requestRecommendAd();
        resetAndRefresh();
    }

    public boolean isTouchOnText(float x, float y) {
        if (this.txtEngine != null && this.currPage != null) {
            return this.txtEngine.isNearSelectEnd(x, y);
        }
        return false;
    }

    /**
     * Removes the ad under that key from both the current and next chapters' maps. Other page
     * types are ignored.
     */
    public void removeAdPage(int position, int pageType) {
        if (this.currPageList == null) {
            return;
        }
        if (pageType == PAGE_TYPE_AD) {
            HashMap<Integer, PageInfo> map = this.currAdPages;
            if (map != null) {
                map.remove(Integer.valueOf(position));
            }
            HashMap<Integer, PageInfo> nextMap = this.nextAdPages;
            if (nextMap != null) {
                nextMap.remove(Integer.valueOf(position));
            }
        }
    }

    public boolean isTouchOnImage(float x, float y) {
        if (this.txtEngine != null) {
            return this.txtEngine.isNearSelectStart(x, y);
        }
        return false;
    }

    /**
     * Rebuilds the current list without one page type and renumbers the rest: types cover, text,
     * text, recommend without the cover become indices 0 to 2. The ad maps keep their old keys.
     */
    public void removePagesOfType(int pageType) {
        if (this.currPageList == null) {
            return;
        }
        List<PageInfo> list = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < this.currPageList.size(); i++) {
            PageInfo page = this.currPageList.get(i);
            if (page.type != pageType) {
                page.index = index;
                index++;
                list.add(page);
            }
        }
        this.currPageList = list;
    }

    /**
     * Last visible page of the current chapter. On an ad page it is true when the ad follows the
     * last page and is not skipped. On a text page an unskipped ad keyed on it comes next, so it
     * is false then; otherwise it is true when the page is the list's last.
     */
    public boolean isLastPage() {
        if (this.currPage != null && this.currPageList != null) {
            boolean isTailPage = this.currPage.index == this.currPageList.size() - 1;
            PageInfo page = this.currPage;
            if (page.type == PAGE_TYPE_AD) {
                return isTailPage && !page.adSkipped;
            }
            PageInfo adPage = this.currAdPages.get(page.index);
            if (adPage != null && !adPage.adSkipped) {
                return false;
            }
            return isTailPage;
        }
        return false;
    }

    /**
     * Reports the chapter and records it in the static cache; the repeat flag sent is whether it
     * was in the cache before. Reads currChapter's content length, so a loaded chapter is
     * expected.
     */
    void reportChapterRead(int chapterId) {
        String key = this.bookShelfItem.getBookId() + ":" + chapterId;
        boolean exists = chapterReportCache.containsKey(key);
        chapterReportCache.put(key, Boolean.TRUE);
        int chapterOrigin = this.useHeaderPage ? 2 : 1;
        AdConfigReporter.reportChapter(this.context, this.bookShelfItem.getBookId(), this.bookShelfItem.getBookName(), chapterId, false, this.currChapter.getContent().length(), chapterOrigin,
                exists);
    }

    public ChapterAdsConfig getChapterAdConfig() {
        return this.chapterAdConfig;
    }

    /**
     * isLastPage restricted to a chapter with no known next chapter.
     */
    public boolean isEndOfBook() {
        if (!hasNextChapter() && this.currPage != null && this.currPageList != null) {
            boolean isTailPage = this.currPage.index == this.currPageList.size() - 1;
            PageInfo page = this.currPage;
            if (page.type == PAGE_TYPE_AD) {
                return isTailPage && !page.adSkipped;
            }
            PageInfo adPage = this.currAdPages.get(page.index);
            if (adPage != null && !adPage.adSkipped) {
                return false;
            }
            return isTailPage;
        }
        return false;
    }

    /**
     * On resume, a paying page that received a pay result is reloaded from the chapter start.
     * Bookmarks are reloaded only while the page ad controller exists and is not loading an ad.
     */
    public void onReadResume() {
        PageInfo page = this.currPage;
        if (page != null && page.type == PAGE_TYPE_PAYING && page.payRefresh) {
            jumpToChapterSeek(this.currChapter.getChapterId(), false);
        }
        resumeAds();
        if (this.bookmarkManager != null) {
            ReaderPageAdController controller = this.adPageLayer;
            if (controller != null && !controller.isAdLoading()) {
                this.bookmarkManager.load(this.context, this.bookShelfItem.getBookId());
            }
        }
    }

    public ReadCopyCoordBean getCopyCoord() {
        if (this.txtEngine != null) {
            return this.txtEngine.getCopyCoord(this.currPage);
        }
        return null;
    }

    /**
     * Cover and detail pages are never bookmarked; other pages match by chapter and by the page's
     * start and end offsets.
     */
    public boolean isBookmarked() {
        BookMarkManager manager = this.bookmarkManager;
        if (manager != null) {
            BookShelfItem item = this.bookShelfItem;
            if (item != null) {
                PageInfo page = this.currPage;
                if (page != null) {
                    int type = page.type;
                    if (type != PAGE_TYPE_COVER && type != PAGE_TYPE_DETAIL) {
                        int chapterIndex = item.getChapterIndex();
                        PageInfo current = this.currPage;
                        return manager.hasMark(chapterIndex, current.startOffset, current.endOffset);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only runs in a ReadActivity, and does nothing in read mode 2. The offset is written only
     * when more than 1 s has passed since onCreate and since the last jump from a new intent (or
     * there was none), so a page shown right after opening does not overwrite it. History is
     * written on a background thread for books that are not local.
     */
    public void saveReadProgress() {
        if (this.currPage == null) {
            return;
        }
        ReadActivity readActivity = null;
        Context context = this.context;
        if (context instanceof ReadActivity) {
            readActivity = (ReadActivity) context;
        }
        if (readActivity == null) {
            return;
        }
        long jumpOnNewIntentTime = readActivity.getJumpOnNewIntentTime();
        long sinceJump = System.currentTimeMillis() - jumpOnNewIntentTime;
        long onCreateTime = readActivity.getOnCreateTime();
        long sinceCreate = System.currentTimeMillis() - onCreateTime;
        if (AppState.AppChannel.getReadMode() == 2) {
            return;
        }
        if ((jumpOnNewIntentTime == 0L || sinceJump > 1000L) && sinceCreate > 1000L) {
            this.bookShelfItem.setDisplayOffset(this.currPage.startOffset);
        }
        this.bookShelfItem.setOffsetType(1);
        ReadPageListener readPageListener = this.readPageHost;
        if (readPageListener != null && !readPageListener.isLocalBook()) {
            BookReadHistoryItem bookReadHistoryItem = new BookReadHistoryItem();
            bookReadHistoryItem.bookId = this.bookShelfItem.getBookId();
            bookReadHistoryItem.bookName = this.bookShelfItem.getBookName();
            bookReadHistoryItem.chapterCount = this.bookShelfItem.getChapterCount();
            bookReadHistoryItem.bookCover = this.bookShelfItem.getBookCover();
            bookReadHistoryItem.source = this.bookShelfItem.getSource();
            bookReadHistoryItem.chapterIndex = this.bookShelfItem.getChapterIndex();
            bookReadHistoryItem.displayOffset = this.bookShelfItem.getDisplayOffset();
            bookReadHistoryItem.lastReadTime = "" + System.currentTimeMillis();
            bookReadHistoryItem.author = this.bookShelfItem.getAuthor();
            bookReadHistoryItem.copyrightName = this.bookShelfItem.getCopyrightName();
            bookReadHistoryItem.tips = this.bookShelfItem.getTips();
            bookReadHistoryItem.readCount = this.bookShelfItem.getReadCount();
            bookReadHistoryItem.pushState = ReadDataManager.getInstance().extraCount;
            YYLog.logE("pushState",
                    "readActivity 更新浏览历史数据库 通知状态== "
                    + ReadDataManager.getInstance().extraCount);
            DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
                @Override
                public void run() {
                    AppDatabase.getInstance().getBookReadHistoryDao().insert(bookReadHistoryItem);
                }
            });
        }
        // A book put on the shelf while open (the quit dialog) has a shelf row of its own: the position goes there
        BookShelfItem shelved = BookShelfManager.getInstance().getBookById(this.bookShelfItem.getBookId());
        // When the shelf holds another object for this book, it gets the chapter and offset too,
        // and that object is the one saved.
        if (shelved != null && shelved != this.bookShelfItem) {
            shelved.setChapterIndex(this.bookShelfItem.getChapterIndex());
            shelved.setDisplayOffset(this.bookShelfItem.getDisplayOffset());
        }
        BookShelfItem saved = shelved != null ? shelved : this.bookShelfItem;
        TxtChapter txtChapter = this.currChapter;
        if (txtChapter != null) {
            saved.setChapterName(txtChapter.getTrimmedTitle());
        }
        BookShelfManager.getInstance().updateReadTime(saved);
        BookReadWords bookReadWords = new BookReadWords(this.bookShelfItem.getBookId(), this.bookShelfItem.getBookName(), readActivity.mBookReadWords);
        this.readWordsEngine.saveBookReadWords(bookReadWords);
        // Cloud sync is skipped unless the activity marks cloudy progress or more than 4 valid
        // chapters were read; after 3 chapters and no cloudy progress it stops here.
        if (!readActivity.isCloudyBookProgress && readActivity.getThisValidChapterNo() <= 4) {
            return;
        }
        CloudyBookReportBean cloudyBookReportBean = new CloudyBookReportBean(this.bookShelfItem);
        CloudyBookShelfApi.instance()
                .updateCloudyShelf(this.context, cloudyBookReportBean, this.bookShelfItem.getBookId(), this.bookShelfItem.getChapterIndex(), this.bookShelfItem.getDisplayOffset(),
                Util.Time.millis2String(System.currentTimeMillis()), this.bookShelfItem.getSource(), new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                // Only code 0 removes the stored pending report; failures keep it.
                if (apiResponse.getCode() != 0) {
                    return;
                }
                SettingsStore.removeCloudyBookReport(ReadPageManager.this.bookShelfItem.getBookId());
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    public String getPageText() {
        if (this.txtEngine != null) {
            return this.txtEngine.getSelectedText(this.currPage, this.currPageList);
        }
        return "";
    }

    public boolean hasCloudyProgress() {
        return this.hasCloudyProgress;
    }

    public void updateReadStat(int chapterId, int chapterCount) {
        this.bookReadStat.unlockChapters(chapterId, chapterCount);
    }

    public String getChapterName() {
        TxtChapter chapter = this.currChapter;
        if (chapter != null) {
            return chapter.getTrimmedTitle();
        }
        return "";
    }

    /**
     * Records the chapter as the one shown and caches the list's records in ChapterProcessor.
     */
    public void setChapterList(List<ChapterInfo> list, int chapterId, int count, boolean showAd) {
        if (this.bookShelfItem == null) {
            return;
        }
        this.shownChapterId = chapterId;
        ChapterProcessor.getInstance().cacheChapterRecords(list, this.bookShelfItem.getBookId(), chapterId, count, showAd);
    }

    public PageInfo getCurrentPage() {
        return this.currPage;
    }

    public void setChapterAdsConfig(ChapterAdsConfig chapterAdsCfg) {
        this.chapterAdConfig = chapterAdsCfg;
        SettingsStore.setChapterAdsCfg(chapterAdsCfg);
    }

    public boolean isChapterLocked() {
        TxtChapter chapter = this.currChapter;
        return chapter != null && chapter.hasPayInfo();
    }

    /**
     * Gives the count to the engine, then drops cached bitmaps and resets the ring so the page is
     * redrawn with it.
     */
    public void setChapterCount(int count) {
        this.chapterCount = count;
        if (this.txtEngine != null) {
            this.txtEngine.setChapterCount(count);
        }
        PageView pageView = this.pageView;
        if (pageView != null) {
            pageView.clearBitmapCache();
            this.pageView.resetBitmapCursor();
            this.pageView.refreshPage(true);
        }
    }

    public int getCurrentChapterId() {
        TxtChapter chapter = this.currChapter;
        return chapter == null ? 0 : chapter.getChapterId();
    }

    public void setCoinVipConfig(RewardConfig coinVipCfg) {
        ReaderPageAdController controller = this.adPageLayer;
        if (controller != null) {
            controller.setCoinVipConfig(coinVipCfg);
        }
    }

    public int getReadingChapterId() {
        return this.shownChapterId;
    }

    /**
     * Cached bitmaps are dropped before the engine changes theme, so no page keeps old colours.
     * The parchment background applies only in mode 4, and night mode shows the screen-ad mask.
     * Exceptions, as after release, are only printed.
     */
    public void setTheme(int barBgColor, int bgColor, int textColor, boolean night, boolean parchment, int skinTheme) {
        try {
            this.pageView.clearBitmapCache();
            this.txtEngine.setTheme(barBgColor, bgColor, textColor, night, parchment);
            this.pageContainer.setBackgroundColor(this.txtEngine.getBgColor());
            this.coverView.setSkin(skinTheme, this.flipMode).bindBook(this.bookShelfItem, this.flipMode);
            this.detailView.init(skinTheme, this.flipMode);
            this.adPageLayer.applySkin(skinTheme, textColor);
            this.payingView.setSkinTheme(skinTheme);
            this.recomView.updateTheme(skinTheme, bgColor, barBgColor, textColor, night);
            if (parchment && this.flipMode == 4) {
                this.pageContainer.setBackgroundResource(com.evveza.adreader.R.drawable.parchment);
            }
            this.pageView.updateNextBitmap();
            if (night) {
                this.screenAdView.findViewById(com.evveza.adreader.R.id.screen_mask).setVisibility(View.VISIBLE);
            } else {
                this.screenAdView.findViewById(com.evveza.adreader.R.id.screen_mask).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFlipDuration(int duration) {
        if (duration > 0) {
            this.flipDuration = duration;
        }
    }

    public int getFlipDuration() {
        return this.flipDuration;
    }

    /**
     * Mode 4 drops placed ads and hides the banner; mode 2 drops ads only when a page is shown.
     * Header and tail images show only in mode 4, and overlay views are re-laid for the new mode.
     */
    public void setFlipMode(int flipMode, int skinTheme) {
        this.flipMode = flipMode;
        this.pageView.setFlipMode(flipMode);
        BookDetailView view = this.detailView;
        if (view != null) {
            view.setPageMode(this.flipMode, skinTheme);
        }
        if (flipMode == 4) {
            clearCaches();
            hideBannerLater();
            if (this.txtEngine.isParchment()) {
                this.pageContainer.setBackgroundResource(com.evveza.adreader.R.drawable.parchment);
            } else {
                this.pageContainer.setBackgroundColor(this.txtEngine.getBgColor());
            }
            this.headerImage.setVisibility(View.VISIBLE);
            this.tailImage.setVisibility(View.VISIBLE);
        } else {
            if (flipMode == 2 && this.currPage != null) {
                clearCaches();
            }
            this.headerImage.setVisibility(View.GONE);
            this.tailImage.setVisibility(View.GONE);
        }
        layoutOverlayViews();
        this.adPageLayer.applySkinBackground(skinTheme);
        this.pageView.updateNextBitmap();
    }

    public int getFlipMode() {
        return this.flipMode;
    }

    /**
     * Type 0 means the default font (no file); a nonzero type without a file, or no read settings,
     * changes nothing. Otherwise it re-paginates like setTextSize.
     */
    public void setFontType(int fontType) {
        File fontFile;
        if (fontType != 0) {
            fontFile = FontFiles.getFontFile(fontType);
            if (fontFile == null) {
                return;
            }
        } else {
            fontFile = null;
        }
        ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        if (readSettingInfo == null) {
            return;
        }
        clearCaches();
        this.pageView.clearBitmapCache();
        this.txtEngine.setFontFile(fontFile);
        this.txtEngine.setFontSize(readSettingInfo.getFontSize());
        this.prevPageList = null;
        this.prevAdPages = new HashMap<>();
        this.nextPageList = null;
        this.nextAdPages = new HashMap<>();
        // Only a chapter loaded with pages (state 2) is rebuilt. Neighbor lists were dropped above
        // and are built again when needed.
        if (this.pageLoadState == 2 && this.currPage != null && this.bookShelfItem != null) {
            int pageIndex = this.currPage.index;
            int type = this.currPage.type;
            // A pay result is cleared so the rebuild works from the pay info again.
            if (this.currPage.payRefresh) {
                this.currChapter.setPayResult(null);
            }
            this.currPage = buildPageAt(false, false, this.bookShelfItem.getChapterIndex(), this.currPage.startOffset, this.currChapter.getPayInfo());
            if (this.currPage != null) {
                if (this.currPage.index >= this.currPageList.size()) {
                    this.currPage.index = this.currPageList.size() - 1;
                }
                // The page is fetched again from the new list by index; if the old page was an ad,
                // the ad moves from its old key to the new page's index.
                this.currPage = this.currPageList.get(this.currPage.index);
                if (type == PAGE_TYPE_AD) {
                    PageInfo adPage = this.currAdPages.remove(Integer.valueOf(pageIndex));
                    if (adPage != null) {
                        adPage.index = this.currPage.index;
                        adPage.startOffset = this.currPage.startOffset;
                        this.currAdPages.put(this.currPage.index, adPage);
                        this.currPage = adPage;
                    }
                }
                // A reader on index 1 (just after the front page) who lands on 0 is put back on 1.
                // The front page copies the first page's offset, so the rebuild would otherwise
                // return to it.
                if (pageIndex == 1 && this.currPage.index == 0 && this.currPageList.size() > 1) {
                    this.currPage = this.currPageList.get(1);
                }
            }
        }
        if (this.currPage != null) {
            this.pageView.updateNextBitmap();
        }
    }

    /**
     * Same re-pagination as setTextSize, driven by the engine's font size level, but a pay result
     * is not cleared.
     */
    public void setPageStyle(int pageStyle) {
        clearCaches();
        this.pageView.clearBitmapCache();
        this.txtEngine.setFontSizeLevel(pageStyle);
        this.prevPageList = null;
        this.prevAdPages = new HashMap<>();
        this.nextPageList = null;
        this.nextAdPages = new HashMap<>();
        if (this.pageLoadState == 2 && this.currPage != null && this.bookShelfItem != null) {
            int pageIndex = this.currPage.index;
            int type = this.currPage.type;
            this.currPage = buildPageAt(false, false, this.bookShelfItem.getChapterIndex(), this.currPage.startOffset, this.currChapter.getPayInfo());
            if (this.currPage != null) {
                if (this.currPage.index >= this.currPageList.size()) {
                    this.currPage.index = this.currPageList.size() - 1;
                }
                this.currPage = this.currPageList.get(this.currPage.index);
                if (type == PAGE_TYPE_AD) {
                    PageInfo adPage = this.currAdPages.remove(Integer.valueOf(pageIndex));
                    if (adPage != null) {
                        adPage.index = this.currPage.index;
                        adPage.startOffset = this.currPage.startOffset;
                        this.currAdPages.put(this.currPage.index, adPage);
                        this.currPage = adPage;
                    }
                }
                if (pageIndex == 1 && this.currPage.index == 0 && this.currPageList.size() > 1) {
                    this.currPage = this.currPageList.get(1);
                }
            }
        }
        if (this.currPage != null) {
            this.pageView.updateNextBitmap();
        }
    }

    public int getHeaderHeight() {
        return this.txtEngine.getMarginHeight();
    }

    public void setEndingChapterStyleDialog(SiteChapterLimit readEndRecomCfg) {
        this.readEndRecomConfig = readEndRecomCfg;
        AdStateStore.saveReadEndRecomCfg(readEndRecomCfg);
    }

    /**
     * Removes the bookmark covering the page or adds one; the manager is created on first use. A
     * page with no lines past its title lines gets no mark. Progress is in ten-thousandths: the
     * second of 8 pages (pageIndex 1) gives 2 * 10000 / 8 = 2500.
     */
    public void toggleBookmark() {
        if (this.currPage == null) {
            ToastUtil.showToast(this.context, "书签未添加成功", 0);
            return;
        }
        if (this.bookmarkManager == null) {
            this.bookmarkManager = new BookMarkManager(this.context, this.bookShelfItem.getBookId());
        }
        if (isBookmarked()) {
            BookMarkManager bookMarkManager = this.bookmarkManager;
            Context context = this.context;
            int chapterIndex = this.bookShelfItem.getChapterIndex();
            PageInfo pageInfo = this.currPage;
            bookMarkManager.removeMarksInRange(context, chapterIndex, pageInfo.startOffset, pageInfo.endOffset);
            ToastUtil.showToast(this.context, "书签已删除", 0);
        } else {
            PageInfo pageInfo = this.currPage;
            if (pageInfo != null) {
                List<TextRegion> lines = pageInfo.lines;
                if (lines != null && lines.size() > this.currPage.titleLineCount) {
                    int progress = this.currChapter.getPageCount() > 0 ? (int) ((float) ((this.currPage.pageIndex + 1) * 10000) / this.currChapter.getPageCount()) : 0;
                    BookMarkManager bookMarkManager = this.bookmarkManager;
                    Context context = this.context;
                    String chapterName = this.currChapter.getTrimmedTitle();
                    String snippet = buildChapterTitleSnippet(0, this.currChapter.getTitle());
                    int chapterIndex = this.bookShelfItem.getChapterIndex();
                    PageInfo page = this.currPage;
                    bookMarkManager.addMark(context, chapterName, snippet, chapterIndex, progress, page.startOffset, page.endOffset, page.lines.get(0).offset);
                    ToastUtil.showToast(this.context, "书签已添加", 0);
                }
            }
        }
        this.readPageHost.onScrollAnimFinish();
    }

    /**
     * On an ad page the refresh waits for refreshAdIfPending after the turn; elsewhere it runs
     * now.
     */
    public void requestAdRefresh() {
        PageInfo page = this.currPage;
        if (page != null && page.type == PAGE_TYPE_AD) {
            this.pendingAdRefresh = true;
        } else {
            refreshFlags();
            hideBannerLater();
        }
    }

    public BookMarkManager getBookmarkStore() {
        return this.bookmarkManager;
    }

    /**
     * Forward flip. Inside the chapter it moves to the next page, ad included, unless that ad is
     * hidden or skipped. At the chapter end it checks the next chapter and permission, then moves
     * the window forward. It returns true when the current page changed; at the book's end it
     * sends the host to its recommend screen.
     */
    boolean flipToNextPage() {
        if (!canFlipPage()) {
            return false;
        }
        this.isNavigating = false;
        if (this.speechState == 2) {
            this.speechState = 1;
        }
        // A locked chapter drops the preloaded next chapter, so moving on loads it again.
        if (this.currChapter.hasPayInfo()) {
            this.nextChapter = null;
            this.nextPageList = null;
        }
        this.userFlipped = true;
        if (isEndOfBook()) {
            this.readPageHost.goRecommend();
            return false;
        }
        if (shouldRefreshChapterCount()) {
            this.readPageHost.refreshChapterCount();
        }
        if (this.pageLoadState == 2) {
            ReadPageListener host = this.readPageHost;
            if (host != null) {
                host.CheckReadAwardDlg();
            }
            PageInfo nextPageCandidate = getNextPageCandidate(this.currPageList, this.currAdPages, this.currPage);
            if (nextPageCandidate != null) {
                // Words read are the start-offset difference; moving onto an ad keyed on this page
                // gives 0, which addReadWords ignores.
                addReadWords(nextPageCandidate.startOffset - this.currPage.startOffset);
                if (nextPageCandidate.type == PAGE_TYPE_AD && (this.adPageLayer.isAdHidden() || nextPageCandidate.adSkipped)) {
                    this.pageOffset = 0;
                    nextPageCandidate.adSkipped = true;
                    this.currChapter.setFillAd(false);
                    nextPageCandidate = getNextPageCandidate(this.currPageList, this.currAdPages, nextPageCandidate);
                }
                if (nextPageCandidate != null) {
                    this.lastPage = this.currPage;
                    // The chapter is unchanged here, so lastChapterIndex equals the current
                    // chapter and handlePageTurn just restores lastPage.
                    this.lastChapterIndex = this.bookShelfItem.getChapterIndex();
                    this.currPage = nextPageCandidate;
                    this.pageView.updateNextBitmapNoRedraw();
                    // pageOffset counts up by one per text page and restarts at 0 on an ad: 2
                    // becomes 3, and prevPageOffset keeps 2.
                    int offset = this.prevPageOffset = this.pageOffset;
                    if (this.currPage.type == PAGE_TYPE_AD) {
                        this.pageOffset = 0;
                    } else {
                        this.pageOffset = offset + 1;
                    }
                    ReadTimeTracker.getInstance().recordPage(this.bookShelfItem.getBookId(), this.currChapter.getChapterId(), false);
                    return true;
                }
            }
        }
        if (!hasNextChapter()) {
            return false;
        }
        if (!this.readPageHost.isCanFlipChapter(this.bookShelfItem.getBookId(), getNextChapterId(this.currChapter), this.bookShelfItem.getFeeState())) {
            ToastUtil.showToast(this.context, "只有会员才可以离线看书", 0);
            return false;
        }
        this.lastPage = this.currPage;
        setChapterOffsetsFlag(getNextChapterId(this.currChapter));
        ChapterSwitchResult switchResult = loadNextChapter(false);
        if (switchResult.success) {
            int type = (this.currPage = this.currPageList.get(0)).type;
            // Two non-text pages of the same kind in a row (for example paying then paying) are
            // not flipped; the chapter reloads from its start instead.
            if (type != PAGE_TYPE_TEXT && type == this.lastPage.type) {
                loadChapterAt(this.currChapter.getChapterId(), 0, 0, this.currChapter.getPayInfo(), false, false);
                return false;
            }
            if (type == PAGE_TYPE_AD && (this.adPageLayer.isAdHidden() || this.currPage.adSkipped)) {
                this.pageOffset = 0;
                this.currPage.adSkipped = true;
                this.currChapter.setFillAd(false);
                this.currPage = getNextPageCandidate(this.currPageList, this.currAdPages, this.currPage);
            }
            this.pageView.updateNextBitmapNoRedraw();
            reportChapterRead(switchResult.chapterId);
            int offset = this.prevPageOffset = this.pageOffset;
            if (this.currPage.type == PAGE_TYPE_AD) {
                this.pageOffset = 0;
            } else {
                this.pageOffset = offset + 1;
            }
            ReadTimeTracker.getInstance().recordPage(this.bookShelfItem.getBookId(), this.currChapter.getChapterId(), false);
            return true;
        }
        return false;
    }

    public void setRemoveDialogListener(AdRemoveCoverView.RemoveAdListener removeDialogListener) {
        AdBannerController controller = this.bannerAdController;
        if (controller != null) {
            controller.setRemoveCoverListener(removeDialogListener);
        }
        ReaderPageAdController adLayer = this.adPageLayer;
        if (adLayer != null) {
            adLayer.setRemoveClickListener(removeDialogListener);
        }
    }

    /**
     * Finds the text or recommend page whose range, from its start offset to the end of its last
     * line, holds the offset; with none it gives index 0. With pages at 0, 500 and 1000, offset
     * 700 gives the second page if its last line ends at or past 700. The page is read from
     * currPageList by that index, so callers pass currPageList.
     */
    public PageInfo findPageAtOffset(List<PageInfo> pageList, int naturalOffset) {
        List<PageInfo> textPages = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < pageList.size(); i++) {
            PageInfo page = pageList.get(i);
            int type = page.type;
            if (type == PAGE_TYPE_TEXT || type == PAGE_TYPE_RECOMMEND) {
                textPages.add(page);
            }
        }
        for (int i = 0; i < textPages.size(); i++) {
            PageInfo page = textPages.get(i);
            List<TextRegion> lines = page.lines;
            if (lines != null && lines.size() > 0) {
                TextRegion lastLine = page.lines.get(page.lines.size() - 1);
                if (naturalOffset >= page.startOffset && naturalOffset <= lastLine.offset + lastLine.text.length()) {
                    index = page.index;
                    break;
                }
            }
        }
        return getPageAt(index);
    }

    public void setAdFlag(boolean state) {
        this.useHeaderPage = state;
    }

    public int getCurrentNextChapterId() {
        return getNextChapterId(this.currChapter);
    }

    /**
     * Returns the next chapter's id. It uses the chapter's own link first, then the host's chapter
     * list. It returns 0 when neither is known.
     */
    public int getNextChapterId(TxtChapter chapter) {
        if (chapter == null) {
            return 0;
        }
        if (chapter.getNextChapterIdValue() > 0) {
            return chapter.getNextChapterIdValue();
        }
        ChapterInfo chapterInfoFromList = this.readPageHost.getChapterInfoFromList(chapter.getBookId(), chapter.getChapterId());
        if (chapterInfoFromList == null) {
            return 0;
        }
        // The id from the chapter list is stored on the chapter and returned, so later calls use
        // the chapter's own link.
        return chapter.updateNextChapterId(this.context, chapterInfoFromList.getNextChapterId());
    }

    /**
     * Re-paginates at a new text size and keeps the reader on the same text; the steps match
     * setFontType.
     */
    public void setTextSize(int textSize) {
        clearCaches();
        this.pageView.clearBitmapCache();
        this.txtEngine.setFontSize(textSize);
        this.prevPageList = null;
        this.prevAdPages = new HashMap<>();
        this.nextPageList = null;
        this.nextAdPages = new HashMap<>();
        if (this.pageLoadState == 2 && this.currPage != null && this.bookShelfItem != null) {
            int pageIndex = this.currPage.index;
            int type = this.currPage.type;
            if (this.currPage.payRefresh) {
                this.currChapter.setPayResult(null);
            }
            this.currPage = buildPageAt(false, false, this.bookShelfItem.getChapterIndex(), this.currPage.startOffset, this.currChapter.getPayInfo());
            if (this.currPage != null) {
                if (this.currPage.index >= this.currPageList.size()) {
                    this.currPage.index = this.currPageList.size() - 1;
                }
                this.currPage = this.currPageList.get(this.currPage.index);
                if (type == PAGE_TYPE_AD) {
                    PageInfo adPage = this.currAdPages.remove(Integer.valueOf(pageIndex));
                    if (adPage != null) {
                        adPage.index = this.currPage.index;
                        adPage.startOffset = this.currPage.startOffset;
                        this.currAdPages.put(this.currPage.index, adPage);
                        this.currPage = adPage;
                    }
                }
                if (pageIndex == 1 && this.currPage.index == 0 && this.currPageList.size() > 1) {
                    this.currPage = this.currPageList.get(1);
                }
            }
        }
        if (this.currPage != null) {
            this.pageView.updateNextBitmap();
        }
    }

    /**
     * Passes the trace id to both ad controllers and the recommend view.
     */
    public void setTrace(String traceId) {
        this.traceId = traceId;
        AdBannerController controller = this.bannerAdController;
        if (controller != null) {
            controller.extraText = traceId;
        }
        ReaderPageAdController adLayer = this.adPageLayer;
        if (adLayer != null) {
            adLayer.setTrace(traceId);
        }
        RecomView view = this.recomView;
        if (view != null) {
            view.setTrace(traceId);
        }
    }

    public boolean isTouchOnPage(float pointX, float pointY) {
        if (this.txtEngine != null && this.currPage != null) {
            return this.txtEngine.selectLineAt(pointX, pointY, this.currPage);
        }
        return false;
    }

    /**
     * 翻页动画完成后刷新
     */
    void onPageAnimFinish() {
        if (this.currPage == null) {
            return;
        }
        ReadPageListener host = this.readPageHost;
        if (host != null) {
            host.onPageAnimationFinish();
        }
        // On an ad page the controller learns which ad is shown; otherwise pending ad refreshes
        // run, the recommend page starts its process, and ad padding and containers are reset.
        PageInfo page = this.currPage;
        if (page.type == PAGE_TYPE_AD) {
            this.adPageLayer.onPageChanged(page.index);
        } else {
            refreshAdIfPending();
            if (this.currPage.type == PAGE_TYPE_RECOMMEND) {
                this.recomView.startProcess();
            }
            setAdPadding(false, 0);
            this.adPageLayer.resetContainer();
            this.bannerAdController.onPageEnd();
        }
    }

    /**
     * Posted to the container's message queue, so it runs after the current layout pass.
     */
    public void showBannerLater() {
        this.bannerContainer.post(() -> showBannerAd());
    }

    /**
     * Report data about what follows the current page. On the last page it gives the next
     * chapter's start, or a marker with next id -1 when there is none. Otherwise it summarizes the
     * next page, skipping one non-text page, and the percent is start offset * 100 / content
     * length: 1500 of 6000 gives 25. It returns null with no page, list or chapter.
     */
    public NextPageContentBean buildNextReportInfoForLast() {
        NextPageContentBean bean = new NextPageContentBean();
        if (this.currPage != null && this.currPageList != null && this.currChapter != null) {
            int index = this.currPage.index;
            if (index == this.currPageList.size() - 1) {
                if (hasNextChapter()) {
                    return buildNextChapterReportInfo();
                }
                YYLog.logE("pushState", "BI上报 最后一章最后一页");
                NextPageContentBean lastBean = new NextPageContentBean();
                lastBean.setCurChapterId(String.valueOf(this.currChapter.getChapterId()));
                lastBean.setNextChapterId("-1");
                lastBean.setContent("");
                lastBean.setBookId(String.valueOf(this.bookShelfItem.getBookId()));
                return lastBean;
            }
            if (index < this.currPageList.size() - 1) {
                PageInfo nextPage = this.currPageList.get(index + 1);
                if (nextPage != null) {
                    int type = nextPage.type;
                    if (type != PAGE_TYPE_TEXT && type != PAGE_TYPE_RECOMMEND) {
                        int size = this.currPageList.size();
                        index += 2;
                        if (size <= index) {
                            return buildNextChapterReportInfo();
                        }
                        nextPage = this.currPageList.get(index);
                    }
                }
                if (nextPage != null && !TextUtils.isEmpty(this.currChapter.getContent())) {
                    bean.setContent(buildPageSummary(nextPage));
                    bean.setCurPagePercent(this.currPage.startOffset * 100 / this.currChapter.getContent().length());
                }
                TxtChapter chapter = this.currChapter;
                if (chapter != null) {
                    bean.setTitle(chapter.getTitle());
                    bean.setCurChapterId(String.valueOf(this.currChapter.getChapterId()));
                }
                BookShelfItem item = this.bookShelfItem;
                if (item != null) {
                    bean.setBookId(String.valueOf(item.getBookId()));
                }
                TxtChapter next = this.nextChapter;
                if (next != null) {
                    bean.setNextChapterId(String.valueOf(next.getChapterId()));
                }
                return bean;
            }
        }
        return null;
    }

    /**
     * Runs when a page has settled. Ad controllers are told first; the rest needs a ReadActivity.
     * For chapter numbers of 1 and up it records the first read, can show a raffle dialog over a
     * plain text page, caches the chapter and updates the activity. The new-user turn count is
     * checked last.
     */
    void onPageShown() {
        this.adPageLayer.onPageStop();
        PageInfo page = this.currPage;
        if (page != null && page.type == PAGE_TYPE_AD) {
            this.adPageLayer.onPageScrolled(page.index);
        }
        PageInfo last = this.lastPage;
        if (last != null && !this.isNavigating && last.type == PAGE_TYPE_AD) {
            this.adPageLayer.onLeavePage();
        }
        this.bannerAdController.onPageBegin();
        Context context = this.context;
        if (!(context instanceof ReadActivity)) {
            return;
        }
        ReadActivity readActivity = (ReadActivity) context;
        JumpToCloudyProgressDialog cloudyProgressDlg = readActivity.getCloudyProgressDlg();
        if (cloudyProgressDlg != null && DialogManager.getInstance().tryShowDialog(cloudyProgressDlg, readActivity)) {
            // The dialog opens 600 ms later and only if DialogManager agrees to show it.
            new Handler().postDelayed(() -> showCloudyProgressDlg(cloudyProgressDlg), 600L);
        }
        this.hasCloudyProgress = true;
        if (this.bookShelfItem.getChapterIndex() - this.bookShelfItem.getBookId() >= 1) {
            reportChapterFirstRead(this.bookShelfItem.getBookId(), this.bookShelfItem.getChapterIndex());
            PageInfo current = this.currPage;
            if (current != null) {
                int type = current.type;
                if (type != PAGE_TYPE_AD && type != PAGE_TYPE_COVER && this.coverView.getVisibility() != View.VISIBLE && this.currPage.type != PAGE_TYPE_DETAIL && this.detailView.getVisibility() != View.VISIBLE) {
                    DialogManager.getInstance().showRaffleDialog((Activity) this.context);
                }
            }
        }
        if (this.bookShelfItem.getChapterIndex() - this.bookShelfItem.getBookId() >= 1) {
            ChapterCache.INSTANCE.saveChapterAsync(this.context, SettingsStore.getUserId(), String.valueOf(this.bookShelfItem.getBookId()),
                    String.valueOf(this.bookShelfItem.getChapterIndex()));
            readActivity.updateChapterReadState(this.bookShelfItem.getChapterIndex());
        }
        int newUserReportNum = ((ReadActivity) this.context).getNewUserReportNum();
        if (EvveZaApplication.getInstance().isNewUser && newUserReportNum > 0) {
            // With a threshold of 5 and 4 counted, 4 + 1 reaches it: the turn is reported once,
            // the count is reset, and the new-user flag is cleared. Below the threshold the count
            // just grows by one.
            if (SettingsStore.getNewUserReadCount() + 1 >= newUserReportNum) {
                BiReporter.reportTurnPage(this.context, this.bookShelfItem.getBookId(), this.bookShelfItem.getBookName(), new ApiListener() {
                    @Override
                    public void onFailure(int code, String message) {
                    }

                    @Override
                    public void onResponse(ApiResponse response) {
                    }
                });
                SettingsStore.updateNewUserReadCount(true, 0);
                EvveZaApplication.getInstance().isNewUser = false;
            } else {
                SettingsStore.updateNewUserReadCount(false, 1);
            }
        }
    }

    public void onAdRefresh() {
        PageInfo page = this.currPage;
        if (page != null && page.type == PAGE_TYPE_AD) {
            refreshAdView();
        }
    }

    /**
     * Moves the banner with the swipe when an ad page is entered or left. The fraction is flipped
     * by direction: entering an ad backward at x = 0.3 gives 0.7. Between two non-ad pages the
     * banner stays at 0.
     */
    public void onChapterSwipe(PageAnimation.Direction direction, float x, int currPageType, int nextPageType) {
        AdBannerLayout bannerLayout = this.bannerAdController.getBannerLayout();
        if (nextPageType == PAGE_TYPE_AD) {
            bannerLayout.setMoveX(direction == PageAnimation.Direction.PRE ? 1.0F - x : x);
        } else if (currPageType == PAGE_TYPE_AD) {
            bannerLayout.setMoveX(direction == PageAnimation.Direction.NEXT ? 1.0F - x : x);
        } else {
            bannerLayout.setMoveX(0.0F);
        }
    }

    /**
     * Menu move to the next chapter's first page. It toasts when there is no next chapter or the
     * host does not allow it; cached bitmaps and placed ads are dropped first.
     */
    public void jumpToNextChapter() {
        if (!hasNextChapter()) {
            ToastUtil.showToast(this.context, "已到最新章节", 0);
            return;
        }
        if (!this.readPageHost.isCanFlipChapter(this.bookShelfItem.getBookId(), getNextChapterId(this.currChapter), this.bookShelfItem.getFeeState())) {
            ToastUtil.showToast(this.context, "只有会员才可以离线看书", 0);
            return;
        }
        if (this.speechState == 2) {
            this.speechState = 1;
        }
        this.pageView.clearBitmapCache();
        clearCaches();
        setChapterOffsetsFlag(getNextChapterId(this.currChapter));
        ChapterSwitchResult switchResult = loadNextChapter(false);
        if (switchResult.success) {
            reportChapterRead(switchResult.chapterId);
            this.currPage = getPageAt(0);
            this.pageView.updateNextBitmap();
        }
    }

    /**
     * Opens a book from scratch: the window, ad maps and animation direction are reset. It returns
     * before loading when the view has no size yet. Listen progress is used when the offset type
     * is 2 or the source is "speech"; its offset then goes in as a natural offset and is found by
     * searching pages, and otherwise the split uses the display offset.
     */
    public void openBook(BookShelfItem shelfItem, String from, boolean isNeedSkipCover) {
        this.bookShelfItem = shelfItem;
        this.detailView.bindBook(shelfItem, from);
        this.currPage = null;
        this.lastPage = null;
        this.prevChapter = null;
        this.currChapter = null;
        this.nextChapter = null;
        this.prevPageList = null;
        this.currPageList = null;
        this.nextPageList = null;
        this.prevAdPages = new HashMap<>();
        this.currAdPages = new HashMap<>();
        this.nextAdPages = new HashMap<>();
        PageView pageView = this.pageView;
        if (pageView != null) {
            PageAnimation pageAnimation = pageView.animation;
            if (pageAnimation != null) {
                pageAnimation.setDirection(PageAnimation.Direction.NONE);
            }
        }
        clearCaches();
        this.pageView.clearBitmapCache();
        if (!this.pageView.ensureSize()) {
            return;
        }
        this.bookmarkManager = new BookMarkManager(this.context, this.bookShelfItem.getBookId());
        int chapterIndex = this.bookShelfItem.getChapterIndex();
        int displayOffset = this.bookShelfItem.getDisplayOffset();
        int listenChapterIndex = this.bookShelfItem.getListenChapterIndex();
        int listenOffset = this.bookShelfItem.getListenOffset();
        int naturalOffset;
        // 听书进度优先
        if (this.bookShelfItem.getOffsetType() != 2 && !"speech".equals(from)) {
            naturalOffset = 0;
        } else {
            this.bookShelfItem.setChapterIndex(listenChapterIndex);
            this.bookShelfItem.setDisplayOffset(listenOffset);
            chapterIndex = listenChapterIndex;
            displayOffset = listenOffset;
            naturalOffset = displayOffset;
        }
        ChapterSwitchResult loadResult = loadChapterResult(isNeedSkipCover, true, chapterIndex, displayOffset, naturalOffset, null);
        if (loadResult.success) {
            this.lastPage = this.currPage;
            this.lastChapterIndex = chapterIndex;
            this.chapterLoaded = true;
            reportChapterRead(loadResult.chapterId);
        }
        this.pageView.updateNextBitmap();
        this.pageOffset = 1;
    }

    /**
     * Menu move to the previous chapter's first page, past a cover or detail page at index 0.
     */
    public void jumpToPrevChapter() {
        if (!hasChapterContent(this.currChapter)) {
            ToastUtil.showToast(this.context, "已到第一章", 0);
            return;
        }
        if (!this.readPageHost.isCanFlipChapter(this.bookShelfItem.getBookId(), this.currChapter.getPreviousChapterIdValue(), this.bookShelfItem.getFeeState())) {
            ToastUtil.showToast(this.context, "只有会员才可以离线看书", 0);
            return;
        }
        if (this.speechState == 2) {
            this.speechState = 1;
        }
        this.pageView.clearBitmapCache();
        clearCaches();
        ChapterSwitchResult switchResult = loadPrevChapter(false, false, true);
        if (switchResult.success) {
            reportChapterRead(switchResult.chapterId);
            int type = (this.currPage = getPageAt(0)).type;
            if (type == PAGE_TYPE_COVER || type == PAGE_TYPE_DETAIL) {
                this.currPage = getPageAt(1);
            }
            this.pageView.updateNextBitmap();
        }
    }

    /**
     * Puts the reader back where it was before the last flip. On a first page entered going
     * forward (current id above lastChapterIndex) it steps back one chapter; on a last page
     * entered going backward it steps forward; otherwise lastPage returns. Chapter direction is
     * judged by comparing ids, so ids are taken to grow with chapter order.
     */
    void handlePageTurn() {
        this.isNavigating = true;
        this.pageOffset = this.prevPageOffset;
        if (isPageTurnGuard() && this.bookShelfItem.getChapterIndex() > this.lastChapterIndex) {
            if (this.prevPageList != null) {
                rollBackToPrevChapter();
            } else if (loadPrevChapter(false, true, false).success) {
                PageInfo lastPageOfChapter = getLastPageWithAd(this.currPageList, this.currAdPages);
                this.currPage = lastPageOfChapter;
                if (lastPageOfChapter != null && lastPageOfChapter.type == PAGE_TYPE_AD && (this.adPageLayer.isAdHidden() || this.currPage.adSkipped)) {
                    this.currPage.adSkipped = true;
                    this.currPage = getPrevPageCandidate(this.currPageList, this.currAdPages, this.currPage);
                }
            } else {
                // With no previous chapter to return to, an empty page stands as current.
                this.currPage = new PageInfo();
            }
        } else if (isLastPage() && this.bookShelfItem.getChapterIndex() < this.lastChapterIndex) {
            if (this.nextPageList != null) {
                rollForwardToNextChapter();
            } else if (loadNextChapter(false).success) {
                this.currPage = this.currPageList.get(0);
            }
        } else {
            this.currPage = this.lastPage;
        }
    }

    /**
     * Stops speech-following and redraws.
     */
    public void refreshAdView() {
        if (this.speechState == 2) {
            this.speechState = 1;
        }
        this.pageView.refreshPage();
    }

    /**
     * Text-page index over page count: index 3 of 10 gives 30.
     */
    public float getReadProgress() {
        PageInfo pageInfo = this.currPage;
        if (pageInfo != null) {
            TxtChapter chapter = this.currChapter;
            if (chapter != null) {
                return pageInfo.pageIndex * 100.0F / chapter.getPageCount();
            }
        }
        return 0.0F;
    }

    /**
     * Loads a chapter for the current slot. A natural offset above 0 splits from 0 and then
     * searches for the page holding it. An unlocked chapter starts a next-chapter preload, and the
     * banner's lock state is refreshed. Success means a page list exists.
     */
    ChapterSwitchResult loadChapterResult(boolean isNeedSkipCover, boolean isFirstOpen, int chapterId, int displayOffset, int naturalOffset,
            DLChapterPayInfo payInfo) {
        this.currPage = buildPageAt(isNeedSkipCover, isFirstOpen, chapterId, naturalOffset > 0 ? 0 : displayOffset, payInfo);
        if (this.currPageList != null && naturalOffset > 0) {
            this.currPage = findPageAtOffset(this.currPageList, naturalOffset);
        }
        TxtChapter chapter = this.currChapter;
        if (chapter != null && !chapter.hasPayInfo()) {
            preloadNextChapter(null);
        }
        refreshPageCover();
        return new ChapterSwitchResult(this.currPageList != null, chapterId);
    }

    public void invalidateView() {
        if (this.speechState == 2) {
            this.speechState = 1;
        }
        this.pageView.refreshPage();
    }

    public SiteChapterLimit getReadEndRecomConfig() {
        return this.readEndRecomConfig;
    }

    /**
     * Moves the window forward when the next chapter is downloaded or its loaded copy is locked. A
     * preloaded next list is reused (the caller sets currPage); otherwise buildPageAt loads it and
     * sets currPage. When it cannot move, the next slots are emptied and the result fails.
     */
    ChapterSwitchResult loadNextChapter(boolean isBg) {
        int nextChapterId = getNextChapterId(this.currChapter);
        TxtChapter next = this.nextChapter;
        if (next != null && next.hasPayInfo() || isChapterDownloaded(nextChapterId)) {
            this.lastChapterIndex = this.bookShelfItem.getChapterIndex();
            this.bookShelfItem.setChapterIndex(nextChapterId);
            this.prevPageList = this.currPageList;
            this.prevChapter = this.currChapter;
            this.prevAdPages = this.currAdPages;
            List<PageInfo> list = this.nextPageList;
            if (list != null) {
                this.currPageList = list;
                this.currChapter = this.nextChapter;
                this.currAdPages = this.nextAdPages;
                this.nextPageList = null;
                this.nextChapter = null;
                this.nextAdPages = new HashMap<>();
            } else {
                this.currPage = buildPageAt(false, false, nextChapterId, 0, null);
            }
            refreshPageCover();
            TxtChapter chapter = this.currChapter;
            if (chapter != null && !chapter.hasPayInfo()) {
                preloadNextChapter(null);
            }
            return new ChapterSwitchResult(this.currPageList != null, nextChapterId);
        }
        this.nextPageList = null;
        this.nextChapter = null;
        this.nextAdPages = new HashMap<>();
        return new ChapterSwitchResult(false, nextChapterId);
    }

    /**
     * Progress 0 to 100 maps to a text page index of (pageCount - 1) * progress / 100, truncated:
     * with 11 pages, 50 gives 5. Only text and recommend pages are matched, and index 0 is used
     * when none matches.
     */
    public boolean jumpToProgress(float progress) {
        TxtChapter chapter = this.currChapter;
        int index = 0;
        if (chapter != null && this.currPageList != null && this.currPageList.size() > 0) {
            if (this.speechState == 2) {
                this.speechState = 1;
            }
            int textIndex = (int) ((this.currChapter.getPageCount() - 1) * (progress / 100.0F));
            List<PageInfo> textPages = new ArrayList<>();
            for (int i = 0; i < this.currPageList.size(); i++) {
                PageInfo page = this.currPageList.get(i);
                int type = page.type;
                if (type == PAGE_TYPE_TEXT || type == PAGE_TYPE_RECOMMEND) {
                    textPages.add(page);
                }
            }
            for (int i = 0; i < textPages.size(); i++) {
                PageInfo page = textPages.get(i);
                if (page.pageIndex == textIndex) {
                    index = page.index;
                    break;
                }
            }
            this.pageView.clearBitmapCache();
            this.pageView.resetBitmapCursor();
            this.currPage = getPageAt(index >= this.currPageList.size() ? this.currPageList.size() - 1 : index);
            this.pageView.refreshPage(true);
            return true;
        }
        return false;
    }

    /**
     * 加载上一章内容
     */
    ChapterSwitchResult loadPrevChapter(boolean isBg, boolean gotoEndPage, boolean isNeedSkipCover) {
        // Mirror of loadNextChapter for the previous chapter. gotoEndPage passes display offset -1
        // to the split.
        int prevChapterId = this.currChapter.getPreviousChapterIdValue();
        TxtChapter prev = this.prevChapter;
        if (prev != null && prev.hasPayInfo() || isChapterDownloaded(prevChapterId)) {
            this.lastChapterIndex = this.bookShelfItem.getChapterIndex();
            this.bookShelfItem.setChapterIndex(prevChapterId);
            this.nextPageList = this.currPageList;
            this.nextChapter = this.currChapter;
            this.nextAdPages = this.currAdPages;
            List<PageInfo> list = this.prevPageList;
            if (list != null) {
                this.currPageList = list;
                this.currChapter = this.prevChapter;
                this.currAdPages = this.prevAdPages;
                this.prevPageList = null;
                this.prevChapter = null;
                this.prevAdPages = new HashMap<>();
            } else {
                this.currPage = buildPageAt(isNeedSkipCover, false, prevChapterId, gotoEndPage ? -1 : 0, null);
            }
            refreshPageCover();
            return new ChapterSwitchResult(this.currPageList != null, prevChapterId);
        }
        this.prevPageList = null;
        this.prevChapter = null;
        this.prevAdPages = new HashMap<>();
        return new ChapterSwitchResult(false, prevChapterId);
    }

    /**
     * Offsets are negated and truncated to whole pixels: x = 12.7 gives a translation of -12.
     */
    void setPageTranslation(int pageType, float x, float y) {
        View view = this.pageViewMap.get(pageType);
        if (view != null) {
            view.setTranslationX(-(int) x);
            view.setTranslationY(-(int) y);
        }
    }

    /**
     * Drops the whole window, placed ads and cached bitmaps, and loads one chapter. A natural
     * offset overrides the display offset, and isSeekBar becomes the skip-cover flag. On success
     * the chapter becomes the reference for handlePageTurn and the shelf position.
     */
    protected void loadChapterAt(int chapterId, int displayOffset, int naturalOffset, DLChapterPayInfo payInfo,
            boolean isFirstOpen, boolean isSeekBar) {
        this.currChapter = null;
        this.currPageList = null;
        this.currAdPages = new HashMap<>();
        this.currPage = null;
        this.prevChapter = null;
        this.prevPageList = null;
        this.prevAdPages = new HashMap<>();
        this.nextChapter = null;
        this.nextPageList = null;
        this.nextAdPages = new HashMap<>();
        this.pageOffset = 1;
        this.prevPageOffset = 1;
        PageView pageView = this.pageView;
        if (pageView != null) {
            pageView.clearBitmapCache();
            this.pageView.resetBitmapCursor();
        }
        if (naturalOffset > 0) {
            displayOffset = 0;
        }
        setChapterOffsetsFlag(chapterId);
        ChapterSwitchResult loadResult = loadChapterResult(isSeekBar, isFirstOpen, chapterId, displayOffset, naturalOffset, payInfo);
        if (loadResult.success) {
            if (!this.chapterLoaded) {
                this.chapterLoaded = true;
            }
            this.lastPage = this.currPage;
            this.lastChapterIndex = chapterId;
            this.bookShelfItem.setChapterIndex(chapterId);
            this.pageView.updateNextBitmap();
            // Not reported when pay info was given, or when the chapter says isFirstPage with no
            // header page and offset 0; updateAdMove reports that case when autoOpenBook is set.
            if (payInfo == null && (!this.currChapter.isFirstPage() || this.useHeaderPage || displayOffset != 0)) {
                reportChapterRead(loadResult.chapterId);
            }
        }
    }

    public void onReadPause() {
        pauseAds();
    }

    /**
     * Site 15 on an ad page: a delay stops new ads for that many seconds (30 gives now + 30000
     * ms), drops placed ones and redraws; no delay marks the ad for reload and redraws. Site 3 on
     * the recommend page pauses it, with an optional delay. Other sites and pages are ignored.
     */
    public void requestAdAtSite(int adSite, int delayLoadTime) {
        PageInfo page = this.currPage;
        if (page == null) {
            return;
        }
        if (adSite == 15) {
            if (page.type == PAGE_TYPE_AD) {
                if (delayLoadTime > 0) {
                    this.adDelayUntil = System.currentTimeMillis() + delayLoadTime * 1000L;
                    this.pageView.clearBitmapCache();
                    clearCaches();
                    this.pageView.updateNextBitmap();
                } else {
                    this.needReloadAd = true;
                    refreshAdView();
                }
            }
        } else if (adSite == 3 && page.type == PAGE_TYPE_RECOMMEND) {
            this.recomView.pauseProcess();
            if (delayLoadTime > 0) {
                long delayUntil = System.currentTimeMillis() + delayLoadTime * 1000L;
                this.recomView.setChapterDelayTime(delayUntil);
            }
        }
    }

    /**
     * Needs the chapter downloaded or a network connection. Copy mode is turned back to 1, and the
     * host closes its copy UI, before the load.
     */
    public boolean jumpToChapter(int chapterId, int displayOffset) {
        if (!isChapterDownloaded(chapterId) && !Util.Network.isConnected()) {
            ToastUtil.showToast(this.context, "网络异常，请检查网络", 0);
            return false;
        }
        if (this.speechState == 2) {
            this.speechState = 1;
        }
        if (AppState.AppChannel.getCopyMode() != 1) {
            AppState.AppChannel.setCopyMode(1);
            ReadPageListener readPageListener = this.readPageHost;
            if (readPageListener != null) {
                readPageListener.closeCopyMode();
            }
        }
        loadChapterAt(chapterId, displayOffset, 0, null, false, false);
        return true;
    }

    /**
     * Loads the next chapter off the UI thread. Without pay info it needs a known, downloaded next
     * chapter; with pay info it uses that chapter id. It does nothing when a next list already
     * exists.
     */
    protected void preloadNextChapter(DLChapterPayInfo payInfo) {
        int nextChapterId;
        if (payInfo == null) {
            TxtChapter txtChapter = this.currChapter;
            if (txtChapter == null) {
                return;
            }
            nextChapterId = getNextChapterId(txtChapter);
            if (!hasNextChapter() || !isChapterDownloaded(nextChapterId)) {
                return;
            }
        } else {
            nextChapterId = payInfo.getChapterId();
        }
        if (this.nextPageList != null) {
            return;
        }
        int chapterId = nextChapterId;
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
            // Applied on the UI thread only if a current chapter exists, is not the loaded one,
            // and, without pay info, still points to it as next; a result made stale by a move is
            // dropped.
            private void applyNextChapter(ChapterLoadResult result) {
                TxtChapter current = ReadPageManager.this.currChapter;
                if (current == null || current.getChapterId() == chapterId
                        || (payInfo == null && ReadPageManager.this.getNextChapterId(current) != chapterId)) {
                    return;
                }
                ReadPageManager.this.nextPageList = result.pageList;
                ReadPageManager.this.nextChapter = result.chapter;
                ReadPageManager.this.nextAdPages = new HashMap<>();
                if (ReadPageManager.this.nextPageList != null) {
                    ReadPageManager.this.prepareChapterPages(ReadPageManager.this.nextChapter, ReadPageManager.this.nextPageList, false);
                    ReadPageManager.this.markLastPageAsEnd(ReadPageManager.this.nextChapter, ReadPageManager.this.nextPageList);
                    ReadPageManager.this.nextChapter.setPageCount(ReadPageManager.this.nextPageList.size());
                } else if (ReadPageManager.this.nextChapter != null) {
                    ReadPageManager.this.nextChapter.setPageCount(0);
                }
            }

            @Override
            public void run() {
                ChapterLoadResult result = ReadPageManager.this.loadChapter(chapterId, 0, payInfo, false);
                TxtChapter chapter = result.chapter;
                // 下一章信息缺失时重新下载本章
                if (chapter != null && ReadPageManager.this.getNextChapterId(chapter) == 0) {
                    ChapterApi.instance().downloadChapter(ReadPageManager.this.context, ReadPageManager.this.bookShelfItem.getBookId(), "", chapterId, true, true);
                    TxtChapter reloaded = new TxtChapter();
                    if (reloaded.loadContent(ReadPageManager.this.context, ReadPageManager.this.bookShelfItem.getBookId(), chapterId, payInfo, ReadPageManager.superUnlockCfg, ReadPageManager.this.bookReadStat)) {
                        result.chapter = reloaded;
                    }
                }
                YYHandler.getInstance().runOnUi(() -> applyNextChapter(result));
            }
        });
    }

    /**
     * Adds to the activity's read-word counter; zero and non-ReadActivity contexts are ignored.
     */
    protected void addReadWords(int words) {
        if (words == 0) {
            return;
        }
        ReadActivity readActivity = null;
        Context context = this.context;
        if (context instanceof ReadActivity) {
            readActivity = (ReadActivity) context;
        }
        if (readActivity == null) {
            return;
        }
        readActivity.mBookReadWords += words;
    }

    /**
     * Loads from the chapter start, with isSeekBar as the skip-cover flag; same network check as
     * jumpToChapter.
     */
    public boolean jumpToChapterSeek(int chapterId, boolean isSeekBar) {
        if (!isChapterDownloaded(chapterId) && !Util.Network.isConnected()) {
            ToastUtil.showToast(this.context, "网络异常，请检查网络", 0);
            return false;
        }
        if (this.speechState == 2) {
            this.speechState = 1;
        }
        loadChapterAt(chapterId, 0, 0, null, false, isSeekBar);
        return true;
    }

    public void showScreenAd(Activity activity) {
        PageAdScheduler scheduler = this.screenAdHelper;
        if (scheduler == null) {
            return;
        }
        scheduler.showIfDue(activity);
    }

    /**
     * Level 0 to 255 maps to window brightness 0 to 1: 128 gives about 0.502.
     */
    public void setBrightness(int level) {
        AppHelper.setWindowBrightness(this.context, level / 255f);
    }

    /**
     * Opens the bookmarked chapter at its display offset, skipping a front cover or detail page.
     */
    public void jumpToBookmark(BookMarkItem bookMarkItem) {
        int displayOffset = bookMarkItem.getDisplayOffset();
        loadChapterAt(bookMarkItem.getChapterIndex(), displayOffset, 0, null, false, true);
    }

    void reportChapterFirstRead(int bookId, int chapterId) {
        if (!this.chapterAccessed.containsKey(chapterId)) {
            this.chapterAccessed.put(chapterId, Boolean.TRUE);
            SettingsStore.addReadRecord(0, 1, bookId);
        }
    }

    public void bringImagesToFront() {
        if (this.flipMode == 4) {
            this.headerImage.bringToFront();
            this.tailImage.bringToFront();
        }
    }

    /**
     * Takes speech positions for this book only. The position is stored before any check so the
     * next draw can use it. Outside copy mode 1 it only resets copy mode. In the current chapter
     * the page follows speech once the speech reaches the page on screen (state 2). In another
     * chapter it loads that chapter only while following.
     */
    public void onSpeechPosition(int bookId, int chapterId, int naturalOffset, int endOffset, boolean isCloseSpeech) {
        if (bookId != this.bookShelfItem.getBookId()) {
            return;
        }
        this.speechNaturalOffset = naturalOffset;
        this.speechEndOffset = endOffset;
        this.speechChapterId = chapterId;
        if (this.currChapter == null) {
            return;
        }
        if (AppState.AppChannel.getCopyMode() != 1) {
            PageView pageView = this.pageView;
            if (pageView != null) {
                pageView.resetCopyMode();
            }
            return;
        }
        if (this.currChapter.getChapterId() == chapterId) {
            PageInfo targetPage = findPageAtOffset(this.currPageList, naturalOffset);
            PageInfo page = this.currPage;
            if (page != null && targetPage != null) {
                if (page.index == targetPage.index) {
                    this.speechState = 2;
                }
                // While following, the page jumps to the spoken text and the shelf position is
                // saved from it.
                if (this.speechState == 2) {
                    this.currPage = targetPage;
                    this.bookShelfItem.setChapterIndex(chapterId);
                    this.bookShelfItem.setDisplayOffset(this.currPage.startOffset);
                    if (isCloseSpeech) {
                        this.speechState = 1;
                    }
                    PageView pageView = this.pageView;
                    if (pageView != null) {
                        pageView.clearBitmapCache();
                        this.pageView.resetBitmapCursor();
                        this.pageView.updateNextBitmap();
                    }
                }
                if (isCloseSpeech) {
                    this.speechState = 1;
                }
            }
            return;
        }
        if (this.speechState != 2) {
            return;
        }
        if (isCloseSpeech) {
            this.speechState = 1;
        }
        try {
            DialogManager.getInstance().showRaffleDialogDelayed((Activity) this.context, 50L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Loads the spoken chapter at the speech offset, after scheduling a raffle dialog 50 ms
        // later.
        loadChapterAt(chapterId, 0, naturalOffset, null, false, false);
    }

    /**
     * Zero sizes are ignored. The engine gets the new size, and the header image height becomes
     * the top margin plus HEADER_OFFSET. Pages are re-split only after the first chapter has
     * loaded.
     */
    void onSizeChanged(int width, int height) {
        if (width > 0 && height > 0) {
            this.txtEngine.setDisplaySize(width, height);
            this.pageView.setFlipMode(this.flipMode);
            if (this.flipMode == 4) {
                this.headerImage.setVisibility(View.VISIBLE);
                this.tailImage.setVisibility(View.VISIBLE);
            } else {
                this.headerImage.setVisibility(View.GONE);
                this.tailImage.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams layoutParams = this.headerImage.getLayoutParams();
            layoutParams.height = this.txtEngine.getMarginHeight() + AppConstants.HEADER_OFFSET;
            this.headerImage.setLayoutParams(layoutParams);
            if (this.chapterLoaded) {
                rebuildPageLists();
            }
            layoutOverlayViews();
            this.pageView.updateNextBitmap();
        }
    }

    public void onTouchMove(float x, float y) {
        if (this.txtEngine != null && this.currPage != null) {
            this.txtEngine.updateSelection(x, y, this.currPage);
        }
    }

    /**
     * The chapter last shown is reloaded; with a pending recommend the split gets -1, the value
     * loadPrevChapter passes for its end page.
     */
    public void reloadCurrentChapter() {
        int displayOffset = this.pendingRecommend ? -1 : 0;
        this.pendingLoadState = 6;
        loadChapterAt(this.shownChapterId, displayOffset, 0, null, false, false);
    }

    /**
     * Backward flip: the mirror of flipToNextPage. Within the chapter it moves to the previous
     * page, otherwise to the last page of the previous chapter.
     */
    boolean flipToPrevPage() {
        if (!canFlipPage()) {
            return false;
        }
        this.isNavigating = false;
        if (this.speechState == 2) {
            this.speechState = 1;
        }
        this.userFlipped = true;
        if (this.pageLoadState == 2) {
            PageInfo prevPageCandidate = getPrevPageCandidate(this.currPageList, this.currAdPages, this.currPage);
            if (prevPageCandidate != null) {
                if (prevPageCandidate.type == PAGE_TYPE_AD && (this.adPageLayer.isAdHidden() || prevPageCandidate.adSkipped)) {
                    this.pageOffset = 0;
                    prevPageCandidate.adSkipped = true;
                    this.currChapter.setFillAd(false);
                    prevPageCandidate = getPrevPageCandidate(this.currPageList, this.currAdPages, prevPageCandidate);
                }
                if (prevPageCandidate != null) {
                    this.lastPage = this.currPage;
                    // Same chapter, so handlePageTurn only restores lastPage after this.
                    this.lastChapterIndex = this.currChapter.getChapterId();
                    this.currPage = prevPageCandidate;
                    this.pageView.updateNextBitmapNoRedraw();
                    int offset = this.prevPageOffset = this.pageOffset;
                    if (this.currPage.type == PAGE_TYPE_AD) {
                        this.pageOffset = 0;
                    } else {
                        // Backward flips count pageOffset down; below 0 fillScreenAd places
                        // nothing, and below -1 updateAdMove drops placed ads.
                        this.pageOffset = offset - 1;
                    }
                    ReadTimeTracker.getInstance().recordPage(this.bookShelfItem.getBookId(), this.currChapter.getChapterId(), true);
                    return true;
                }
            }
        }
        if (!hasChapterContent(this.currChapter)) {
            ToastUtil.showToast(this.context, "已到第一页", 0);
            return false;
        }
        if (!this.readPageHost.isCanFlipChapter(this.bookShelfItem.getBookId(), this.currChapter.getPreviousChapterIdValue(), this.bookShelfItem.getFeeState())) {
            ToastUtil.showToast(this.context, "只有会员才可以离线看书", 0);
            return false;
        }
        this.lastPage = this.currPage;
        // Loads the previous chapter with its end page wanted, then shows its last page, ad
        // included.
        ChapterSwitchResult switchResult = loadPrevChapter(false, true, false);
        if (switchResult.success) {
            PageInfo lastPageOfChapter = getLastPageWithAd(this.currPageList, this.currAdPages);
            this.currPage = lastPageOfChapter;
            if (lastPageOfChapter == null) {
                return false;
            }
            int type = lastPageOfChapter.type;
            if (type != PAGE_TYPE_TEXT && type == this.lastPage.type) {
                loadChapterAt(this.currChapter.getChapterId(), 0, 0, this.currChapter.getPayInfo(), false, false);
                return false;
            }
            if (type == PAGE_TYPE_AD && (this.adPageLayer.isAdHidden() || this.currPage.adSkipped)) {
                this.pageOffset = 0;
                this.currPage.adSkipped = true;
                this.currChapter.setFillAd(false);
                this.currPage = getPrevPageCandidate(this.currPageList, this.currAdPages, this.currPage);
            }
            this.pageView.updateNextBitmapNoRedraw();
            reportChapterRead(switchResult.chapterId);
            int offset = this.prevPageOffset = this.pageOffset;
            if (this.currPage.type == PAGE_TYPE_AD) {
                this.pageOffset = 0;
            } else {
                this.pageOffset = offset - 1;
            }
            ReadTimeTracker.getInstance().recordPage(this.bookShelfItem.getBookId(), this.currChapter.getChapterId(), true);
            return true;
        }
        return false;
    }

    /**
     * Drops placed ads and redraws. A next list of one page or none (such as a single paying page)
     * is dropped so it is loaded again.
     */
    public void resetView() {
        clearCaches();
        if (this.pageView == null) {
            return;
        }
        // The ad page shown went with the others: the text page at its place shows.
        if (this.currPage != null && this.currPage.type == PAGE_TYPE_AD) {
            this.currPage = getPageAt(this.currPage.index);
        }
        List<PageInfo> list = this.nextPageList;
        if (list != null && list.size() <= 1) {
            this.nextPageList = null;
            this.nextChapter = null;
            this.nextAdPages = new HashMap<>();
        }
        this.pageView.clearBitmapCache();
        if (this.pageView.getVisibility() != View.VISIBLE) {
            this.pageView.setVisibility(View.VISIBLE);
        }
        this.pageView.updateNextBitmap();
    }

    public void hideBannerLater() {
        this.bannerContainer.post(() -> hideBannerAd());
    }

    /**
     * Runs the refresh that requestAdRefresh deferred, once.
     */
    void refreshAdIfPending() {
        if (!this.pendingAdRefresh) {
            return;
        }
        this.pendingAdRefresh = false;
        refreshFlags();
        hideBannerLater();
    }

    /**
     * Settles the screen after a page is drawn, at most once per draw. It shows only the overlay
     * view for the page type, loads ads, reports reads, and places the next ad. When
     * handlePageTurn restored the page it only shows that view.
     */
    void updateAdMove() {
        TxtChapter chapter = this.currChapter;
        if (chapter != null && this.currPage != null) {
            if (this.screenAdShown) {
                return;
            }
            this.screenAdShown = true;
            PayingView view = this.payingView;
            if (view != null) {
                view.setCurChapter(chapter);
            }
            this.readPageHost.onScrollAnimFinish();
            // Outside mode 4 the overlay views for other types are hidden and the matching one is
            // moved back to zero.
            if (this.flipMode != 4) {
                if (this.currPage.type != PAGE_TYPE_AD) {
                    this.screenAdView.setVisibility(View.GONE);
                } else {
                    this.screenAdView.setTranslationX(0.0F);
                    this.screenAdView.setTranslationY(0.0F);
                }
                if (this.currPage.type != PAGE_TYPE_COVER) {
                    this.coverView.setVisibility(View.GONE);
                } else {
                    this.coverView.setTranslationX(0.0F);
                    this.coverView.setTranslationY(0.0F);
                }
                if (this.currPage.type != PAGE_TYPE_DETAIL) {
                    this.detailView.setVisibility(View.GONE);
                } else {
                    this.detailView.setTranslationX(0.0F);
                    this.detailView.setTranslationY(0.0F);
                }
                if (this.currPage.type != PAGE_TYPE_PAYING) {
                    this.payingView.setVisibility(View.GONE);
                } else {
                    this.payingView.setTranslationX(0.0F);
                    this.payingView.setTranslationY(0.0F);
                }
                if (this.currPage.type != PAGE_TYPE_RECOMMEND) {
                    this.recomView.setVisibility(View.GONE);
                } else {
                    this.recomView.setTranslationX(0.0F);
                    this.recomView.setTranslationY(0.0F);
                }
            }
            // 首页是详情页时呼出菜单
            if (this.flipMode != 4 && this.currPage.type == PAGE_TYPE_DETAIL) {
                ReadPageListener host = this.readPageHost;
                if (host != null && this.firstPageType == PAGE_TYPE_DETAIL) {
                    host.showReadMenuForDetail();
                }
            }
            // One-time banner reset and ad load, skipped when ad-free and in read mode 3.
            if (this.flipMode != 4 && !isAdFree() && !this.hasShownReadMenu && AppState.AppChannel.getReadMode() != 3) {
                this.bannerAdController.resetBanner();
                this.adPageLayer.loadAd();
                this.hasShownReadMenu = true;
            }
            if (this.isNavigating) {
                View pageTypeView = this.pageViewMap.get(this.currPage.type);
                if (pageTypeView != null) {
                    pageTypeView.setVisibility(View.VISIBLE);
                    pageTypeView.bringToFront();
                }
                bringImagesToFront();
                return;
            }
            // Leaving an ad page with a reward pending marks the ad for reload.
            if (this.lastPage != null && this.currPage != null && this.adPageLayer.isRewardPending() && this.lastPage.type == PAGE_TYPE_AD && this.currPage.type != PAGE_TYPE_AD) {
                this.needReloadAd = true;
            }
            // The ad page just left is removed, so flipping back does not show it again.
            if (this.needReloadAd) {
                PageInfo pageInfo = this.lastPage;
                if (pageInfo != null && pageInfo != this.currPage) {
                    int type = pageInfo.type;
                    if (type == PAGE_TYPE_AD) {
                        removeAdPage(pageInfo.index, type);
                        this.pageView.refreshPage(true);
                    }
                }
                this.needReloadAd = false;
            }
            if (this.currChapter.getChapterId() != this.lastReportedChapterId) {
                this.lastReportedChapterId = this.currChapter.getChapterId();
                if (AppHelper.getDeeplinkBookId() == this.bookShelfItem.getBookId()) {
                    CloudyBiReporter.reportCloudyBook(SettingsStore.getCloudyBookInfo(this.bookShelfItem.getBookId()));
                }
            }
            if (this.currChapter.isFirstPage()) {
                PageInfo pageInfo = this.currPage;
                if (pageInfo.index == 0 && pageInfo.type == PAGE_TYPE_TEXT && this.autoOpenBook) {
                    reportChapterRead(this.currChapter.getChapterId());
                }
            }
            PageInfo last = this.lastPage;
            // Leaving the detail page counts as reading the chapter; a set trace id is logged once
            // with the show event and then cleared.
            if (last != null && last != this.currPage && last.type == PAGE_TYPE_DETAIL) {
                reportChapterRead(this.currChapter.getChapterId());
                if (!TextUtils.isEmpty(this.traceId)) {
                    try {
                        int bookId = this.bookShelfItem.getBookId();
                        String trace = BiStoreEngine.getInstance().buildTrace(this.traceId, "12-26-1", "" + bookId);
                        this.traceId = "";
                        BiStoreEngine.getInstance()
                                .logEvent("12-1-1", "show", BiStoreEngine.getInstance().buildParams(this.bookShelfItem.getBookId(), trace, ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (this.flipMode != 4) {
                View pageTypeView = this.pageViewMap.get(this.currPage.type);
                if (pageTypeView != null) {
                    if (pageTypeView.getVisibility() != View.VISIBLE) {
                        pageTypeView.setVisibility(View.VISIBLE);
                    }
                    pageTypeView.bringToFront();
                }
                int type = this.currPage.type;
                if (type != PAGE_TYPE_TEXT && type != PAGE_TYPE_RECOMMEND) {
                    if (type == PAGE_TYPE_AD) {
                        this.currChapter.setFillAd(false);
                    }
                } else {
                    // Interval 2 or less gives a threshold of 1, otherwise 2. With interval 5 and
                    // pageOffset 2 the page ad refreshes and loads.
                    int threshold = this.adPageInterval <= 2 ? 1 : 2;
                    if (this.pageOffset >= threshold && AppState.AppChannel.getReadMode() != 3) {
                        this.adPageLayer.refreshIfNeeded();
                        this.adPageLayer.loadAd();
                    } else if (this.pageOffset < -1) {
                        clearCaches();
                    }
                }
                TxtChapter next = this.nextChapter;
                if (next != null) {
                    List<PageInfo> list = this.nextPageList;
                    if (list != null) {
                        // The next chapter is prepared again with the animation marked finished,
                        // so its pages become a paying page if it is now locked.
                        prepareChapterPages(next, list, true);
                    }
                }
                if (this.userFlipped) {
                    this.adPageLayer.markRefreshPending();
                }
                // Places the next ad page only after the page ad state above is settled.
                fillScreenAd();
            }
            bringImagesToFront();
        }
    }

    /**
     * Adds one to the shelf item's read count the first time a chapter is entered among the last
     * 100.
     */
    void setChapterOffsetsFlag(int chapterId) {
        if (!this.readingChapterIds.containsKey(chapterId)) {
            this.readingChapterIds.put(chapterId, Boolean.TRUE);
            BookShelfItem item = this.bookShelfItem;
            item.setReadCount(item.getReadCount() + 1);
        }
    }

    /**
     * Shows or hides the view for a page type; a view made visible is also put on top.
     */
    public void setPageVisibility(int pageType, int visibility) {
        View view = this.pageViewMap.get(pageType);
        if (view != null) {
            if (view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
            if (visibility == View.VISIBLE) {
                view.bringToFront();
            }
        }
        bringImagesToFront();
    }

    /**
     * Same redraw as resetView, without its ad-page or next-list steps; exceptions are only
     * printed.
     */
    public void resetPageView() {
        clearCaches();
        try {
            this.pageView.clearBitmapCache();
            if (this.pageView.getVisibility() != View.VISIBLE) {
                this.pageView.setVisibility(View.VISIBLE);
            }
            this.pageView.updateNextBitmap();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gates every load: chapter moves, preloads, and jumps without network.
     */
    public abstract boolean isChapterDownloaded(int chapterId);

    /**
     * A page paired with the chapter it belongs to, so a page peeked across a chapter boundary is
     * drawn with that chapter's page count.
     */
    static class PageChapterPair {
        PageInfo page;
        TxtChapter chapter;

        PageChapterPair(PageInfo page, TxtChapter chapter) {
            this.page = page;
            this.chapter = chapter;
        }
    }

    /**
     * Result of loadChapter. Chapter and list are null on failure; curPageIndex is the split's
     * page for the requested offset.
     */
    static class ChapterLoadResult {
        TxtChapter chapter;
        List<PageInfo> pageList;
        int curPageIndex;

        ChapterLoadResult(TxtChapter chapter, List<PageInfo> pageList, int curPageIndex) {
            this.chapter = chapter;
            this.pageList = pageList;
            this.curPageIndex = curPageIndex;
        }
    }

    /**
     * success means a current page list exists after the move; chapterId is the target even when
     * the move failed.
     */
    static class ChapterSwitchResult {
        boolean success;
        int chapterId;

        ChapterSwitchResult(boolean success, int chapterId) {
            this.success = success;
            this.chapterId = chapterId;
        }
    }
}

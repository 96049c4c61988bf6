/*
 * Runs a book's detail screen. It parses the "&"-separated key=value launch string into params and
 * puts the content and chapter-list fragments in place. It then asks a presenter to load the
 * detail, and the presenter's callbacks, posted to the UI thread, switch between the loading,
 * content, no-network, error and off-shelf layouts. A loaded Book is handed to the header,
 * content, chapter and bottom fragments, and a read-history row is added on a background thread
 * when none exists. VIP status, download progress, the reward ad and the coin-exchange dialog each
 * feed back into the bottom fragment. App bar offsets drive the title and header fading, and the
 * back paths report the book's temporary state to the opener.
 */
package com.evveza.adreader.ui.bookdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.Task;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.book.Book;
import com.evveza.adreader.bean.book.BookDetailFull;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.bean.user.VipInfo;
import com.evveza.adreader.bi.BiReporter;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.BookDao;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.download.BookDownloadEngine;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.download.book.DLBookService;
import com.evveza.adreader.service.event.BookEvent;
import com.evveza.adreader.service.event.BookIdEvent;
import com.evveza.adreader.service.event.CoinExchangeEvent;
import com.evveza.adreader.share.ShareDialog;
import com.evveza.adreader.ui.bookdetail.bookdetail.BookDetailBottomFragment;
import com.evveza.adreader.ui.bookdetail.bookdetail.ChapterListFragment;
import com.evveza.adreader.ui.bookdetail.bookdetail.BookDetailFragment;
import com.evveza.adreader.ui.bookdetail.bookdetail.BookDetailHeaderFragment;
import com.evveza.adreader.ui.read.ExchangeVipDialog;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.ui.read.readPage.paging.RecomView;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.ViewTransitionHelper;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.RewardDownloadDialog;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYUtils;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;
import com.evveza.data.AppState;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;
import com.evveza.sea.ad.view.close.DetailedCloseAdListener;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.interval.gate.AdConfigManager;
import com.evveza.sea.ad.reward.AdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This class is the presenter's view and the callback target for the four detail fragments and the
 * share dialog. The content and chapter fragments are added in onCreate. The header and bottom
 * fragments are never added here: they are looked up by container id, and every use is skipped
 * when no fragment of the right type is found.
 */
public class BookDetailActivity extends BaseActivity implements BookDetailContract.BookDetailContractView, BookDetailHeaderFragment.ColorPaletteCallback,
        BookDetailFragment.DetailCallBack, ChapterListFragment.ChapterCallback, BookDetailBottomFragment.BottomCallback, ShareDialog.ShareListener {
    private static final String TAG = "BookDetailActivity";
    /**
     * Intent extra that carries the whole launch string, for example "book_id=12&trace=...". Every
     * entry point (start, startForResult, startFromUrl) builds it, and onCreate splits it into
     * params.
     */
    public static String keyBookInfo = "KEY_BOOK_INFO";
    /**
     * Key as it appears in the launch string. onCreate renames its first occurrence to
     * keyBookIdMap when it stores it in params.
     */
    public static String keyBookIdParam = "book_id";
    public static String keyBookIdMap = "bookId";
    /**
     * The trace value is stored URL-encoded by the starters and decoded only in
     * getTraceFromParams.
     */
    public static String keyTrace = "trace";
    /**
     * The value is a String, not a boolean. onCreate treats any value other than "false" as a
     * temporary book, and the back paths write "false" here into the result.
     */
    public static final String KEY_IS_TMP_BOOK = "keyIsTmpBook";
    /**
     * Used twice: as the request code in startForResult and as the result code passed to setResult
     * by the back paths and setResultFlag.
     */
    public static final int REQUEST_CODE_BOOK_DETAIL = 25;

    /**
     * Error code sent to loadErrorPage when the launch string holds no book_id. handleLoadError
     * shows the generic error page for it.
     */
    private static int ERROR_NO_CONTENT = 3;


    /**
     * Site ids sent to BiReporter through trackClick, paired with ACTION_SHOW or ACTION_CLICK. In
     * this class only SITE_BOOK_DETAIL and SITE_READ_BUTTON are sent.
     */
    public static int SITE_BOOK_DETAIL = 1;
    public static int SITE_READ_BUTTON = 2;
    public static int SITE_CHAPTER_LIST = 3;
    public static int SITE_SHARE = 4;
    public static int SITE_DOWNLOAD = 5;
    public static int SITE_BOOKSHELF = 6;
    public static int SITE_RECOMMEND = 7;
    public static int SITE_VIP = 8;
    public static int SITE_REWARD = 9;
    public static int SITE_COMMENT = 10;
    public static int SITE_TAB_1 = 11;
    public static int SITE_TAB_2 = 12;
    public static int SITE_TAB_3 = 13;
    public static int SITE_TAB_4 = 14;
    public static int SITE_TAB_5 = 15;
    public static String ACTION_SHOW = "show";
    public static String ACTION_CLICK = "click";
    public static int BI_READ_NEXT = 16;
    public static int BI_READ_MORE = 17;
    public static int LOC_RANK = 18;
    public static int LOC_CLASSIFY_RANK = 19;

    /**
     * Free states derived in showBookDetail. The fee flag is checked before the VIP-free flag, and
     * only STATE_NORMAL lets showCoinExchangeDialog open the reward dialog.
     */
    private static int STATE_NORMAL = 1;
    private static int STATE_FEE = 2;
    private static int STATE_VIP_FREE = 3;
    private TextView detailTitleView;
    private RelativeLayout chaptersBgRoot;
    private RelativeLayout chaptersRoot;
    private FrameLayout contentRoot;
    private FrameLayout loadingRoot;
    private RelativeLayout errorRoot;
    private ImageView backButton;
    private View noNetLayout;
    private View noContentLayout;
    private ConstraintLayout tipsView;
    private CoordinatorLayout appBarRoot;
    private RelativeLayout bottomLayout;
    private AppBarLayout appBarLayout;
    private ImageView loadingImage;
    private BookDetailFragment contentFragment;
    private ChapterListFragment chaptersFragment;
    private BookDetailContract.BookDetailPresenter loader;
    private ViewTransitionHelper transitionHelper;
    private String bookId;
    private AppBarOffsetListener appBarOffsetListener;
    private View.OnLayoutChangeListener headerLayoutChangeListener;
    private View.OnLayoutChangeListener layoutChangeListener;
    /**
     * Timestamp taken each time setLoadingVisible(true) runs. The hide path compares against it so
     * the loading view stays up for at least 500 ms.
     */
    private long lastLoadingShowTime;
    /**
     * Holds the last hide task made by scheduleHideLoading. onDetachedFromWindow cancels whatever
     * this field holds.
     */
    private Runnable hideLoadingRunnable;

    private String bookIntro;
    private String latestChapterName;
    private String bookCoverUrl;
    private String bookName;
    private View shareView;
    /**
     * Parsed launch parameters, assigned only when a book id was found. Methods that read it
     * return early or fall back when it is null.
     */
    private Map<String, String> params;
    private RewardDownloadDialog rewardDialog;
    private boolean isVip = false;
    private boolean isTmpBook;
    /**
     * Created only in onCreate's book-id branch and cleared in onDestroy. downloadListener pushes
     * status text and progress to each entry here.
     */
    private List<DownloadCallback> downloadCallbacks;
    private int freeState;
    /**
     * Static, so the value is shared by every instance. The reward callback sets it, and the next
     * onResume consumes it and resets it to false.
     */
    private static boolean rewardGranted; //打赏广告观看结果  true  成功
    /**
     * The same tag is used to show ExchangeVipDialog and to find it again in onRelieveReadTime,
     * which is what lets the event handler dismiss that dialog.
     */
    private static String dialogTag = ""; //弹框的标签
    private static RecomView.RecomViewListener recomCallback;
    /**
     * True when no read-history row existed for the book; checkBookInShelf sets it. openReader
     * forwards it to the reader once and then clears it.
     */
    public boolean isNewBook; //是否是新书
    private AdLoader adLoader;
    /**
     * initialOffset and lastOffset hold the first and the latest app-bar offset recorded during
     * one touch gesture; -1 means nothing has been recorded. They are reset on ACTION_DOWN and
     * whenever the bar reaches fully expanded or fully collapsed.
     */
    private int initialOffset = -1;
    private int lastOffset = -1;
    private boolean startAppBarFlag = false;
    /**
     * Earliest epoch-millis time at which openReader will start another reader jump. Each jump
     * pushes it 2000 ms ahead.
     */
    private long lastReadJumpTime = 0;
    /**
     * Set when a read is requested and cleared after the jump and in onResume. A jump only happens
     * while this is still true when openReader runs.
     */
    private boolean pendingRead = false;
    private String privilegeAdUrl;
    /**
     * Set from outside through setAddedToBookshelf. When it is true, both back paths and
     * startReading treat the book as not temporary.
     */
    private boolean addedToBookshelf = false;
    /**
     * Copy of freeState that is sent to the reader under the "keyBookFreeState" extra.
     */
    private int keyBookFreeState = 0;

    /**
     * Fans one loaded BookDetailFull out to the whole screen and finally hides the loading view.
     * When the Book inside is null, nothing changes, so the loading view stays until the 10-second
     * fallback in setLoadingVisible.
     */
    private void showBookDetail(BookDetailFull bookDetailFull, String trace) {
        Book book = bookDetailFull.getBook();
        if (book != null) {
            // 分享按钮可以点击
            shareView.setEnabled(true);
            bookName = book.getBookName();
            bookCoverUrl = book.getBookPic();
            // The share dialog text prefers the recommendation. For example, an empty recommend
            // falls back to the intro; otherwise the recommend text is used even when an intro
            // exists.
            bookIntro = TextUtils.isEmpty(book.getRecommend()) ? book.getIntro() : book.getRecommend();
            latestChapterName = book.getLatestChapterName();
            Fragment headerFr = getSupportFragmentManager().findFragmentById(R.id.fragment_book_detail_header);
            if (headerFr instanceof BookDetailHeaderFragment) {
                ((BookDetailHeaderFragment) headerFr).setBookDetail(bookDetailFull, getTraceFromParams(params));
            }
            if (contentFragment != null) {
                contentFragment.bindBookDetail(bookDetailFull);
            }
            trackClick(SITE_BOOK_DETAIL, ACTION_SHOW);
            // Worked case: isFee 1 and isVipFree 1 gives STATE_FEE, because the fee check comes
            // first. isFee 0 with isVipFree 1 gives STATE_VIP_FREE, and anything else stays
            // STATE_NORMAL.
            int freeState = BookDetailActivity.STATE_NORMAL;
            if (book.getIsFee() == 1) {
                freeState = BookDetailActivity.STATE_FEE;
            } else if (book.getIsVipFree() == 1) {
                freeState = BookDetailActivity.STATE_VIP_FREE;
            }
            this.freeState = freeState;
            keyBookFreeState = freeState;
            // One BookInfo is built here and shared by the history insert, the chapter fragment
            // and the bottom fragment, so all three see the same name, id and counts.
            final BookInfo info = new BookInfo();
            info.setName(book.getBookName());
            info.setSiteBookID(book.getId());
            info.setAuthor(book.getAuthorName());
            info.setImageUrl(book.getBookPic());
            info.setFinished(book.getFullFlag() == 1);
            info.setChapterCount(book.getChapterCount());
            info.setCopyrightName(book.getCopyrightName() == null ? "" : book.getCopyrightName());
            info.setSource(book.getSource() == null ? "" : book.getSource());

            // Reads this book's read-history row on the IO dispatcher and inserts a fresh row only
            // when none exists. An existing row, and the reading position it holds, is left
            // untouched here.
            com.gallatec.coroutine.core.Coroutines.create(new Task<BookReadHistoryItem>() {
                @Override
                public BookReadHistoryItem submit() {
                    return AppDatabase.getInstance().getBookReadHistoryDao().getById(book.getId());
                }
            }).subscribe(bookReadHistoryItem -> {
                if (bookReadHistoryItem == null) {
                    BookReadHistoryItem item = new BookReadHistoryItem();
                    item.bookId = info.getSiteBookID();
                    item.bookName = info.getName();
                    item.chapterCount = info.getChapterCount();
                    item.bookCover = info.getImageUrl();
                    item.source = info.getSource();
                    item.chapterIndex = info.getSiteBookID() + 1;
                    item.displayOffset = 0;
                    // The last-read time is stored as a decimal string of epoch milliseconds, not
                    // as a number.
                    item.lastReadTime = "" + System.currentTimeMillis();
                    item.author = info.getAuthor();
                    item.copyrightName = info.getCopyrightName();
                    item.tips = info.getTips();
                    item.readCount = 0;
                    item.pushState = 1;
                    AppDatabase.getInstance().getBookReadHistoryDao().insert(item);
                }
            })
                    .execute(Dispatcher.IO);

            // Gives the chapter list its book info, its finished flag and its chapter count so it
            // can show the totals.
            chaptersFragment.updateChapterCount(info, book.getFullFlag(), book.getChapterCount());

            Fragment bottomFr = getSupportFragmentManager().findFragmentById(R.id.fragment_book_detail_bottom);
            if (bottomFr instanceof BookDetailBottomFragment) {
                BookDetailBottomFragment bottom = ((BookDetailBottomFragment) bottomFr);
                // The bottom bar gets the first chapter id, both fee flags and the current isVip
                // value together, so its buttons reflect price and membership from the first bind.
                bottom.bindBook(info, book.getChapterInfo().getChapterId(), book.getIsFee(),
                        book.getIsVipFree(), recomCallback);
                bottom.setUserVip(isVip);
            }
            // Goes through setLoadingVisible so that a load finishing within 500 ms of the spinner
            // appearing still keeps it visible until the 500 ms minimum has passed.
            setLoadingVisible(false);
        }
    }

    private void setNewBook(Boolean isNewBook) {
        this.isNewBook = isNewBook;
    }

    /**
     * Pushes the current isVip value to the bottom and header fragments. Each push is skipped when
     * that fragment is not attached under its id.
     */
    private void refreshBottomViews() {
        Fragment bottomFr = getSupportFragmentManager().findFragmentById(R.id.fragment_book_detail_bottom);
        if (bottomFr instanceof BookDetailBottomFragment) {
            ((BookDetailBottomFragment) bottomFr).setUserVip(isVip);
        }
        Fragment headerFr = getSupportFragmentManager().findFragmentById(R.id.fragment_book_detail_header);
        if (headerFr instanceof BookDetailHeaderFragment) {
            ((BookDetailHeaderFragment) headerFr).setUserVip(isVip);
        }
    }

    private void setAppBarLayoutParams(ViewGroup.LayoutParams layoutParams) {
        appBarLayout.setLayoutParams(layoutParams);
    }

    /**
     * The content layout is shown before the null check, so a null result leaves the normal layout
     * visible with nothing bound to it instead of showing an error page. Exceptions are printed
     * and swallowed.
     */
    private void handleDetailLoaded(BookDetailFull fullVO) {
        try {
            showContentLayout();
            if (fullVO == null) return;
            showBookDetail(fullVO, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps presenter error codes to pages. 113008 shows the off-shelf page and 2 shows the
     * no-network page. 4 shows the error page plus a toast, while 1, ERROR_NO_CONTENT and any
     * other code show the plain error page. The loading view is hidden first in every case.
     */
    private void handleLoadError(int errorCode, String bookId) {
        try {
            setLoadingVisible(false);
            if (errorCode == 113008) {
                showOffShelfPage();
            } else if (errorCode == 2) {
                showNoNetPage();
            } else if (errorCode == 1) {
                showErrorPage();
            } else if (errorCode == 4) {  // book 内容 已经被删
                showErrorPage();
                ToastUtil.showToastByResId(this, R.string.error_delete, Toast.LENGTH_SHORT);
            } else if (errorCode == ERROR_NO_CONTENT) {  // bookId == null
                showErrorPage();
            } else {  //其他情况
                showErrorPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only cmd 0 is handled. The payload is only checked to see whether it converts into a
     * VipInfo; the VIP flag itself is read from SettingsStore. The UI refresh is then posted to
     * the main thread.
     */
    private void onVipInfoLoaded(int cmd, Object data) {
        if (cmd != 0) {
            return;
        }
        try {
            VipInfo vipInfo = (VipInfo) AppHelper.convertToType(data, new TypeToken<VipInfo>() {
            }.getType());
            if (vipInfo == null) {
                return;
            }
            isVip = SettingsStore.isUserVipActive();
            YYHandler.getInstance().runOnUi(() -> refreshVipState());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each registered callback receives the status text and the current chapter id on every
     * download event for this book, in registration order.
     */
    public void addDownloadCallback(@NonNull DownloadCallback listener) {
        downloadCallbacks.add(listener);
    }

    /**
     * Closes an open reward dialog once the stored VIP flag is active, because the ad or coin
     * offer no longer applies, and then refreshes the fragments.
     */
    private void refreshVipState() {
        if (rewardDialog != null) {
            boolean isVpd = SettingsStore.isUserVipActive();
            if (isVpd) {
                rewardDialog.dismiss();
            }
        }
        refreshBottomViews();
    }

    @Override
    public void openIntent(Intent intent) {
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Called through onColorPicked when the header fragment reports a palette colour.
     */
    private void applyBackgroundColor(String color) {
        if (color == null) return; // 颜色未取到时保留默认背景（空串无法解析）
        setGradientBackground(color);
    }

    /**
     * The retry reloads the detail and also tries the reward ad, because the offline path in
     * onCreate returns before loadRewardAd is reached. loadRewardAd itself returns early if a
     * loader already exists.
     */
    private void onNoNetRetryClick(String bookId, View v) {
        loadBookInfo(bookId);
        loadRewardAd();
    }

    private void onNoContentRetryClick(String bookId, View v) {
        loadBookInfo(bookId);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Receives the full launch string, not a bare id. The 82 dp top margin is applied to the
     * loading view only on the first call, guarded by topMarginApplied. After that, the VIP
     * refresh and the detail load run on every call.
     */
    private void loadBookInfo(String bookInfo) {
        if (!topMarginApplied) {
            topMarginApplied = true;
            adjustLoadingMargin();
        }
        refreshVipInfo();
        loadBookDetail(bookInfo);
    }

    private boolean topMarginApplied = false;
    /**
     * Set by a successful coin exchange. The next onResume uses it to take one from the stored
     * download-exchange counter.
     */
    private boolean needRefreshCoins = false; //是否需要刷新金币

    /**
     * ClickUtil debounces repeated taps on this view id, so a double tap opens the dialog at most
     * once.
     */
    private void onShareClick(View v) {
        if (!ClickUtil.isFastDoubleClick(v.getId())) {
            showShareDialog();
        }
    }

    /**
     * On API 21+ this lays the content under a transparent status bar. showContentLayout calls it
     * again to undo the light status bar that the error pages set.
     */
    @Override
    protected void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
        }
    }

    /**
     * On API 23+ this switches to dark status-bar icons over a transparent bar, for the light
     * error and off-shelf pages.
     */
    private void setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Expects a colour resource id, not a colour value; it is resolved through getResources().
     */
    private void applyNavigationBarColor(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(getResources().getColor(color));
        }
    }

    /**
     * Builds a bottom-left to top-right gradient that runs from the picked colour to the same
     * colour with "#70" inserted as an alpha prefix. For example, "#FF8800" becomes "#70FF8800".
     * The view is set to alpha 0 and fades in over 1000 ms.
     */
    private void setGradientBackground(String colorHex) {
        // 渐变的另一端使用同一颜色的半透明版本
        int[] colors = colorHex != null
                ? new int[]{Color.parseColor(colorHex), Color.parseColor(colorHex.replace("#", "#70"))}
                : new int[]{Color.parseColor(""), Color.parseColor("")};
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
        View view = findViewById(R.id.background_color);
        view.setAlpha(0f);
        view.setBackground(drawable);
        view.animate().alpha(1f).setDuration(1000).start();
    }

    /**
     * Pushes the loading view down 82 dp, converted to pixels by AppHelper. This relies on
     * loadingRoot sitting inside a RelativeLayout, because of the cast.
     */
    private void adjustLoadingMargin() {
        FrameLayout layout = loadingRoot;
        if (layout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            layoutParams.topMargin = AppHelper.dpToPxInt(82);
            loadingRoot.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only creates the runnable and stores it; the callers post it with their own delay.
     */
    private void scheduleHideLoading() {
        hideLoadingRunnable = () -> hideLoading();

    }

    /**
     * Restores the transparent status bar and shows the app bar and bottom bar. All three error
     * layouts are hidden, which reverses whichever error page was showing.
     */
    private void showContentLayout() {
        setTransparentStatusBar();
        appBarRoot.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        errorRoot.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.GONE);
    }

    /**
     * Tapping the dimmed backdrop closes the chapter panel, but only while the panel is visible.
     */
    private void onChaptersBgClick(View v) {
        if (chaptersRoot.getVisibility() == View.VISIBLE) {
            hideChapters();
        }
    }

    /**
     * Reports nothing when params or the book id in them is missing. A non-numeric id throws in
     * parseInt; the exception is caught and the report is dropped.
     */
    @Override
    public void trackClick(int siteId, String action) {
        if (params == null) {
            return;
        }
        String bid = params.get(keyBookIdMap);
        if (TextUtils.isEmpty(bid)) {
            return;
        }
        try {
            BiReporter.reportReadButton(Integer.parseInt(bid), siteId, action, getTraceFromParams(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Works out whether the book is temporary, and stops with a toast when offline and the
     * requested chapter is missing locally. It then adds or updates the shelf entry and posts
     * openReader to the UI thread. The local isTmpBook hides the field of the same name inside the
     * lambda.
     */
    @Override
    public void startReading(BookInfo bookInfo, int chapterId, boolean isShowToast, boolean isRead, String eventId, boolean isComeFromChapterList) {
        if (bookInfo == null) {
            return;
        }
        if (isRead) {
            pendingRead = true;
        }
        // The ternary binds as (inShelf && !isTmpBook) ? false : !addedToBookshelf. For example, a
        // book not in the shelf with addedToBookshelf false gives true, so it opens as temporary;
        // a book already kept in the shelf gives false.
        boolean isTmp = isBookInShelf(bookInfo.getSiteBookID()) && !isTmpBook ? false : !addedToBookshelf;
        boolean isTmpBook = isTmp;
        try {
            bookInfo.setLatestChapterName(TextUtils.isEmpty(latestChapterName) ? "" : latestChapterName);
            boolean isChapterMissing = BookDao.isChapterMissing(this, bookInfo.getSiteBookID(), chapterId);
            // Offline reading is only blocked when the chapter is not available locally and an
            // actual read was requested; an offline read of a chapter that is stored locally goes
            // through.
            if (!Util.Network.isConnected() && isChapterMissing && isRead) {
                showToast("");
                return;
            }
            BookShelfManager.getInstance().addOrUpdateBookInfoAndUpload(bookInfo, chapterId, true, isComeFromChapterList, true);
            YYHandler.getInstance().runOnUi(() -> {
                openReader(isShowToast, isRead, bookInfo, isTmpBook, eventId);
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showChapters() {
        transitionHelper.show(chaptersBgRoot, chaptersRoot);
    }

    /**
     * App bar height captured the first time onVipFreeHidden runs. It serves as the reference
     * height for the single shrink.
     */
    int initialHeight = 0;

    /**
     * Shrinks the app bar by 22 dp once. The shrink only happens while the current height still
     * equals the captured one. For example, 600 px captured at density 3 becomes 534 px; a later
     * call sees 534, which is not 600, so it does nothing. The new height is applied 10 ms later
     * through postDelayed.
     */
    @Override
    public void onVipFreeHidden() {
        int newHeight = appBarLayout.getHeight();
        if (initialHeight == 0) {
            initialHeight = newHeight;
        }
        ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();
        if (initialHeight == newHeight) {
            layoutParams.height = initialHeight - AppHelper.dpToPxInt(22);
            appBarLayout.postDelayed(() -> setAppBarLayoutParams(layoutParams), 10);
        }
    }

    /**
     * The presenter is created on first use and reused for retries. The loading view is shown
     * before the load starts, and results come back through loadDetailSuccess or loadErrorPage.
     */
    public void loadBookDetail(String info) {
        if (loader == null) {
            loader = new BookDetailPresenterImpl(this);
        }
        setLoadingVisible(true);
        loader.setBookInfo(info);
        loader.loadDetail();
    }

    /**
     * Makes a half-scrolled app bar snap when the finger lifts. ACTION_DOWN clears both recorded
     * offsets. On ACTION_UP, if a partial scroll recorded both offsets, the bar expands when the
     * offset moved toward 0 and collapses otherwise. For example, initial -100 and last -40 gives
     * -100 < -40, so it expands. The event is always passed on to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (initialOffset != -1) {
                initialOffset = -1;
            }
            if (lastOffset != -1) {
                lastOffset = -1;
            }
        } else if (MotionEvent.ACTION_UP == ev.getAction()) {
            if (initialOffset != -1 && lastOffset != -1) {
                boolean direction = initialOffset < lastOffset;
                appBarLayout.setExpanded(direction, true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideLoading() {
        loadingRoot.setVisibility(View.GONE);
    }

    @Override
    public void openChapterList() {
        showChapters();
    }

    @Override
    public void onVipTipsClicked() {
        showCoinExchangeDialog();
        trackClick(SITE_READ_BUTTON, ACTION_CLICK);
    }

    /**
     * Showing hides the retry layouts, stamps the time, and posts a 10-second fallback hide.
     * Hiding is immediate when more than 500 ms have passed since showing; otherwise it is posted
     * for the remainder, so a spinner shown 200 ms ago hides after 300 ms more. The method does
     * nothing before loadingRoot exists.
     */
    public void setLoadingVisible(boolean isShow) {
        if (loadingRoot == null) {
            return;
        }
        if (isShow) {
            if (noNetLayout != null) {
                noNetLayout.setVisibility(View.GONE);
            }
            if (noContentLayout != null) {
                noContentLayout.setVisibility(View.GONE);
            }
            lastLoadingShowTime = SystemClock.currentThreadTimeMillis();
            loadingRoot.setVisibility(View.VISIBLE);
            scheduleHideLoading();
            loadingRoot.postDelayed(hideLoadingRunnable, 10000);
        } else {
            final long deltaTime = SystemClock.currentThreadTimeMillis() - lastLoadingShowTime;
            if (deltaTime > 500) {
                loadingRoot.setVisibility(View.GONE);
            } else {
                scheduleHideLoading();
                loadingRoot.postDelayed(hideLoadingRunnable, 500 - deltaTime);
            }
        }
    }


    /**
     * Registers the shared downloadListener for bookId against this activity and returns the
     * service's current status text for the book. It returns null when the download service is not
     * available or any step throws.
     */
    public String startDownload(int bookId, int chapterCount) {
        try {
            DLBookService.DownloadServiceApi downloadService = BookDownloadEngine.getInstance().getService();
            if (downloadService == null) {
                return null;
            }
            BookDownloadEngine.getInstance().addListener(this,  bookId, downloadListener);
            return downloadService.getStatusText(bookId, chapterCount);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stops with a toast when offline or when the service is not available. Otherwise it toggles
     * the download and, if the book is not on the shelf yet, adds it there on the UI thread.
     */
    public void downloadBook(BookInfo book) {
        try {
            if (!Util.Network.isConnected()) {
                ToastUtil.showToast(this, "", Toast.LENGTH_SHORT);
                return;
            }
            DLBookService.DownloadServiceApi downloadService = BookDownloadEngine.getInstance().getService();
            if (downloadService == null) {
                ToastUtil.showToast(this, "", Toast.LENGTH_SHORT);
                return;
            }
            downloadService.toggleDownload(book.getSiteBookID(), book.getName(), book.getChapterCount(), 20);
            if (!BookShelfManager.getInstance().containsBook(book.getSiteBookID())) {
                YYHandler.getInstance().runOnUi(() -> BookShelfManager.getInstance()
                        .addOrUpdateBookInfoAndUpload(book, book.getSiteBookID() + 1, true, false, true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCurrentChapter(int chapterId) {
        contentFragment.setNextChapterId(chapterId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Any exception from the shelf manager counts as not on the shelf.
     */
    public boolean isBookInShelf(int bookId) {
        try {
            return BookShelfManager.getInstance().containsBook(bookId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isTmpBook() {
        return isTmpBook;
    }
    public void setTmpBook(boolean mIsTmpBook) {
        isTmpBook = mIsTmpBook;
    }

    @Override
    public void hideChapters() {
        transitionHelper.hide(chaptersBgRoot, chaptersRoot);
    }

    /**
     * The palette callback can arrive off the main thread, so the background change is posted to
     * the UI thread.
     */
    @Override
    public void onColorPicked(String colorHex) {
        YYHandler.getInstance().runOnUi(() -> applyBackgroundColor(colorHex));
    }


    /**
     * Both callbacks re-read the status text and current chapter id from the service rather than
     * trusting the event arguments, and push them to every registered callback. They stop when the
     * service is gone or no callback is registered.
     */
    DLBookService.DownloadListener2 downloadListener = new DLBookService.DownloadListener2() {

        @Override
        public void onDownloadChange(int bookId, int chapterCount, int currentChapterId, int status) {
            try {
                DLBookService.DownloadServiceApi downloadService = BookDownloadEngine.getInstance().getService();
                if (downloadService == null) {
                    return;
                }
                // The size is read once before the loop, so callbacks added during the loop are
                // not reached in this pass.
                int size = downloadCallbacks.size();
                if (size == 0) {
                    return;
                }
                for (int i = 0; i < size; i++) {
                    DownloadCallback l = downloadCallbacks.get(i);
                    l.setDownloadText(downloadService.getStatusText(bookId, chapterCount));
                    l.setDownloadedCount(downloadService.getCurrentChapterId(bookId));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDownloadResponse(int bookId, int chapterCount, int currentChapterId, int status, String toast) {
            try {
                // The toast is only shown while the activity is running; the callbacks are updated
                // either way.
                if (isRunning) {
                    ToastUtil.showToast(getBaseContext(), toast, Toast.LENGTH_SHORT);
                }
                DLBookService.DownloadServiceApi downloadService = BookDownloadEngine.getInstance().getService();
                if (downloadService == null) {
                    return;
                }
                int size = downloadCallbacks.size();
                if (size == 0) {
                    return;
                }
                for (int i = 0; i < size; i++) {
                    DownloadCallback l = downloadCallbacks.get(i);
                    l.setDownloadText(downloadService.getStatusText(bookId, chapterCount));
                    l.setDownloadedCount(downloadService.getCurrentChapterId(bookId));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Returns the decoded trace from params, or an empty string when there is no trace.
     */
    @Override
    public String getSourceId() {
        return getTraceFromParams(params);
    }

    /**
     * Despite the name, this checks the read-history table, not the shelf. isNewBook becomes true
     * only when no history row exists; it is cleared first, and the error handler clears it again
     * if the lookup or parseInt fails.
     */
    private void checkBookInShelf() {
        isNewBook = false;
        com.gallatec.coroutine.core.Coroutines.create(new Task<Boolean>() {
            @Override
            public Boolean submit() {
                return AppDatabase.getInstance().getBookReadHistoryDao().getById(Integer.parseInt(bookId)) == null;
            }
        })
                .error(this::onCheckError)
                .subscribe(Dispatcher.MAIN, bookReadHistoryItem -> setNewBook(bookReadHistoryItem))
                .execute(Dispatcher.IO);
    }

    /**
     * Builds at most one ad loader per activity, and none without a book id. The one-element array
     * lets the listener's methods share a mutable flag, so the failure toast only appears after
     * the user has clicked the ad.
     */
    private void loadRewardAd() {
        if (adLoader != null || TextUtils.isEmpty(bookId)) {
            return;
        }
        final boolean[] needShowAd = new boolean[1];
        adLoader = new AdLoader(48, Integer.parseInt(bookId), 0,"");
        adLoader.bindActivity(this);
        adLoader.setHandleListener(new DetailedCloseAdListener() {
            @Override
            public void onError(int code, String message) {
                if (needShowAd[0]) {
                    YYHandler.getInstance().runOnUi(() -> {
                        showWatchFailToast();
                    });
                }
            }

            private void showWatchFailToast() {
                ToastUtil.showToast(BookDetailActivity.this, "视频观看失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onAdClick() {
                needShowAd[0] = true;
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdLoaded(AdContainer container) {
            }

            // The reward callback may come from a non-UI thread, so granting is posted to the UI
            // thread.
            @Override
            public void onReward(Context context, AdSlot slot) {
                YYHandler.getInstance().runOnUi(() -> {
                    onRewardGranted();
                });
            }

            // Records this book as unlocked for reward download and sets the static rewardGranted
            // flag, which the next onResume consumes to refresh the bottom bar. A bad book id only
            // skips the record; the toast and flag still happen.
            private void onRewardGranted() {
                try {
                    SettingsStore.addRewardDownloadBook(Integer.parseInt(bookId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtil.showToast(BookDetailActivity.this, "视频观看成功", Toast.LENGTH_SHORT);
                rewardGranted = true;
            }

            // Ignored once the activity is no longer running. After a rewarded view it calls
            // onResume directly so the granted state is applied without waiting for a lifecycle
            // event.
            @Override
            public void onAdClose(boolean hasReward, boolean isInsert) {
                DetailedCloseAdListener.super.onAdClose(hasReward, isInsert);
                if (!isRunning) {
                    return;
                }
                if (hasReward) {
                    onResume();
                }
            }
        });
    }

    /**
     * The order matters: the secure flag and status bar are set before setContentView, views are
     * bound and listeners attached, then the launch string is parsed. After that either the error
     * page is shown or the fragments are added and loading starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBasicInfo basicInfo = AppConfigManager.getInstance().getAppConfig();
        boolean isCaptureForbidden = false;
        AppBasicInfo.BehaviorConf behavior;
        // Marks the window secure when the behaviour config forbids capture for the "bookDetail"
        // key. A missing config or missing behaviour section leaves capture allowed.
        if (basicInfo != null
                && (behavior = basicInfo.behaviorConf) != null
                && behavior.isForbid("bookDetail")) {
            isCaptureForbidden = true;
        }
        setSecureFlag(isCaptureForbidden);
        setTransparentStatusBar();
        setContentView(R.layout.activity_book_detail);
        transitionHelper = new ViewTransitionHelper();
        Intent intent = getIntent();
        String bookInfo = intent.getStringExtra(keyBookInfo);
        detailTitleView = findViewById(R.id.detail_title);
        chaptersBgRoot = findViewById(R.id.fragment_book_detail_chapters_bg_root);
        chaptersRoot = findViewById(R.id.fragment_book_detail_chapters_root);
        contentRoot = findViewById(R.id.fragment_book_detail_content_root);
        loadingImage = findViewById(R.id.loading_img);
        loadingRoot = findViewById(R.id.loading_root);
        errorRoot = findViewById(R.id.detail_error_root);
        backButton = findViewById(R.id.detail_back);
        noNetLayout = findViewById(R.id.view_no_net_layout);
        noContentLayout = findViewById(R.id.view_no_content_layout);
        tipsView = findViewById(R.id.tips_v);
        appBarRoot = findViewById(R.id.detail_appBar_root);
        bottomLayout = findViewById(R.id.fragment_book_detail_bottom_layout);
        noNetLayout.setOnClickListener((v) -> onNoNetRetryClick(bookInfo, v));
        noContentLayout.setOnClickListener((v) -> onNoContentRetryClick(bookInfo, v));
        backButton.setOnClickListener(v -> onBackClick(v));
        shareView = findViewById(R.id.tv_share);
        shareView.setOnClickListener((v) -> onShareClick(v));
        ImageLoader.loadDrawable(this, R.drawable.page_loading, loadingImage);
        chaptersBgRoot.setOnClickListener((v) -> onChaptersBgClick(v));

        // Example: "book_id=123&trace=home%3Dx" becomes {bookId:"123", trace:"home%3Dx"}. Only the
        // first book_id key is renamed; empty segments and pairs without a value are dropped. A
        // null launch string throws and is caught, so hasBookId stays false.
        final Map<String, String> tmpParams = new HashMap<>();
        boolean hasBookId = false;
        try {
            String[] params = bookInfo.split("&");
            for (String param : params) {
                if (TextUtils.isEmpty(param)) {
                    continue;
                }
                String[] keyValue = param.split("=");
                String key = keyValue[0];
                if (!hasBookId && keyBookIdParam.equals(keyValue[0])) {
                    key = keyBookIdMap;
                    hasBookId = true;
                }
                if (keyValue.length >= 2) {
                    tmpParams.put(key, keyValue[1]);
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String isTmpBook = getIntent().getStringExtra(KEY_IS_TMP_BOOK);
        try {
            if (isTmpBook == null) {
                this.isTmpBook = !TextUtils.isEmpty(bookId) && !isBookInShelf(Integer.parseInt(bookId));
            } else {
                // When the extra is present, only the exact string "false" marks the book as kept;
                // any other value makes it temporary.
                this.isTmpBook = !"false".equals(isTmpBook);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a book id the no-content error page is shown. The loadRewardAd call at the end
        // then returns at once because bookId is empty.
        if (!hasBookId) {
            loadErrorPage(ERROR_NO_CONTENT, null);
        } else {
            params = tmpParams;
            bookId = params.get(keyBookIdMap);
            // Both fragments are created with the raw id string and replace whatever occupies
            // their containers, so recreated instances do not stack.
            contentFragment = BookDetailFragment.newInstance(bookId);
            FragmentManager fm1 = getSupportFragmentManager();
            fm1.beginTransaction()
                    .replace(R.id.fragment_book_detail_content_root, contentFragment)
                    .commit();
            chaptersFragment = ChapterListFragment.newInstance(bookId);
            FragmentManager fm2 = getSupportFragmentManager();
            fm2.beginTransaction()
                    .replace(R.id.fragment_book_detail_chapters_root, chaptersFragment)
                    .commit();

            appBarLayout = findViewById(R.id.app_bar);
            downloadCallbacks = new ArrayList<>(2);
            setupToolbar();
            // When offline, this shows the no-network page and returns before the history check,
            // the detail load and the ad load. The retry click starts the detail and ad loads
            // later.
            if (!Util.Network.isConnected()) {
                loadErrorPage(2, bookInfo);
                return;
            }
            checkBookInShelf();
            loadBookDetail(bookInfo);
        }
        loadRewardAd();
    }

    /**
     * Reads the status bar height from the system dimen, with 48 px as the fallback, and the
     * toolbar height from actionBarSize. It offsets the header by the toolbar height, wires the
     * navigation click and title, and attaches the offset listener that fades the title and
     * header.
     */
    private void setupToolbar() {
        int statusBarHeight;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = 48;
        }
        TypedArray a = obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        float toolbarHeight = a.getDimension(0, 0);
        a.recycle();
        View content = findViewById(R.id.fragment_book_detail_header);
        FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) content.getLayoutParams();
        contentParams.topMargin = (int) toolbarHeight;
        RelativeLayout.LayoutParams chaptersParams = (RelativeLayout.LayoutParams) chaptersRoot.getLayoutParams();
        final View[] headerFrView = new View[1];
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_book_detail_header);
        headerFrView[0] = fragment == null ? null : fragment.getView();
        if (null != headerFrView[0]) {
            View view = headerFrView[0];
            // Runs after the header fragment's view lays out, then removes itself. It sizes
            // book_detail_header to the header height plus toolbar plus tab corner, and
            // color_layout to the same plus the status bar. For example, 500 + 168 + 30 gives 698,
            // and with a 72 px status bar 770.
            layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                final int headerFrViewHeight = v.getHeight() + (int) toolbarHeight;
                ViewGroup.LayoutParams params = findViewById(R.id.book_detail_header).getLayoutParams();
                params.height = headerFrViewHeight + getResources().getDimensionPixelSize(R.dimen.book_detail_header_tab_corner);
                ViewGroup.LayoutParams params2 = findViewById(R.id.color_layout).getLayoutParams();
                int toolbarHeight2 = statusBarHeight;
                params2.height = headerFrViewHeight + toolbarHeight2 + getResources().getDimensionPixelSize(R.dimen.book_detail_header_tab_corner);
                view.removeOnLayoutChangeListener(layoutChangeListener);
            };
            view.addOnLayoutChangeListener(layoutChangeListener);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        final TextView titleView = findViewById(R.id.tv_title);
        titleView.setPadding(0, 0, Util.Size.dp2px(56), 0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as onBackPressed: a result carrying "false" is set only when the book
                // is kept in the shelf or was added here. Otherwise the screen finishes without a
                // result.
                boolean isTmpForChapter = !(isBookInShelf(Integer.parseInt(bookId)) && !isTmpBook) && !addedToBookshelf;
                if (!isTmpForChapter) {
                    Intent intent = getIntent();
                    intent.putExtra(KEY_IS_TMP_BOOK, String.valueOf(isTmpForChapter));
                    setResult(REQUEST_CODE_BOOK_DETAIL, intent);
                }
                finish();
            }
        });
        titleView.setText(getString(R.string.title_book_detail));

        View finalHeaderFrView = headerFrView[0];
        appBarOffsetListener = new AppBarOffsetListener(new OffsetCallback() {


            // alpha rises from 0 to 1 over the first half of the scroll range and falls back to 0
            // over the second half, so the title is fully visible at both ends and invisible at
            // the midpoint, where its text swaps. For example, with range 400, change 100 shows
            // the centred default title at 0.5, and change 300 shows the left-aligned book name at
            // 0.5.
            @Override
            public void onOffsetChanged(float alpha, boolean inverse) {
                if (inverse) {
                    titleView.setText(bookName);
                    titleView.setGravity(Gravity.LEFT);
                } else {
                    titleView.setText(getString(R.string.title_book_detail));
                    titleView.setGravity(Gravity.CENTER);
                }
                titleView.setAlpha(1f - alpha);

            }

            // Reaching fully expanded ends any snap gesture by clearing the recorded offsets, and
            // shows the header and the title at full opacity.
            @Override
            public void onExpanded() {
                if (initialOffset != -1) {
                    initialOffset = -1;
                }
                if (lastOffset != -1) {
                    lastOffset = -1;
                }
                titleView.setAlpha(1f);
                if (finalHeaderFrView != null) {
                    finalHeaderFrView.setAlpha(1f);
                }

            }

            // Fully collapsed: the recorded offsets are cleared too, the header is hidden
            // completely and the title is fully shown.
            @Override
            public void onCollapsed() {
                if (initialOffset != -1) {
                    initialOffset = -1;
                }
                if (lastOffset != -1) {
                    lastOffset = -1;
                }
                titleView.setAlpha(1f);
                if (finalHeaderFrView != null) {
                    finalHeaderFrView.setAlpha(0);
                }

            }

            // The header fades linearly with scroll progress; for example, a quarter of the range
            // scrolled leaves it at 0.75 opacity.
            @Override
            public void onAlphaChanged(float alpha) {
                if (finalHeaderFrView != null) {
                    finalHeaderFrView.setAlpha(1 - alpha);
                }

            }

            // The first partial offset of a gesture is kept as initialOffset, and every later one
            // overwrites lastOffset. dispatchTouchEvent compares the two on finger-up.
            @Override
            public void onOffsetRecorded(int offset) {
                if (initialOffset == -1) {
                    initialOffset = offset;
                }
                lastOffset = offset;


            }

            @Override
            public void onScrollProgress(float offset, float alpha) {
                if (startAppBarFlag) {
                }

            }
        });
        appBarLayout.addOnOffsetChangedListener(appBarOffsetListener);
    }


    @Override
    public void loadDetailSuccess(BookDetailFull bookDetailFull, String trace) {
        YYHandler.getInstance().runOnUi(() -> handleDetailLoaded(bookDetailFull));
    }

    @Override
    public void loadErrorPage(int errorCode, String bookInfo) {
        YYHandler.getInstance().runOnUi(() -> handleLoadError(errorCode, bookInfo));
    }

    /**
     * Implemented by views that show download progress. Register them with addDownloadCallback;
     * both methods are called in pairs on every download event.
     */
    public interface DownloadCallback {
        void setDownloadedCount(int count);

        void setDownloadText(String text);
    }

    /**
     * Sorts each offset into one of three cases: expanded (offset 0), collapsed (|offset| at or
     * past the range), or in between. Only the in-between case computes alphas, so the division
     * below never runs with a zero range.
     */
    private static class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        private OffsetCallback callback;

        AppBarOffsetListener(@NonNull OffsetCallback offsetCallback) {
            this.callback = offsetCallback;
        }

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            // This is integer division before widening to float, so an odd range rounds down. For
            // example, range 401 gives 200.
            float halfTotalDistance = totalScrollRange / 2;
            float offsetChange = Math.abs(offset);
            float offsetAlpha = 0;
            if (offset == 0) {
                callback.onExpanded();
            } else if (offsetChange >= totalScrollRange) {
                callback.onCollapsed();
            } else {
                callback.onOffsetRecorded(offset);
                offsetAlpha = offsetChange / totalScrollRange;
                callback.onAlphaChanged(offsetAlpha);

                float alpha = 0;
                boolean offsetIsOverHalfTotalRange = offsetChange > halfTotalDistance;
                if (offsetIsOverHalfTotalRange) {
                    // Past halfway the value is measured back from the collapsed end. For example,
                    // range 400 and change 300 gives (400-300)/200 = 0.5.
                    alpha = (totalScrollRange - offsetChange) / halfTotalDistance;
                } else {
                    alpha = offsetChange / halfTotalDistance;
                }
                callback.onOffsetChanged(alpha, offsetIsOverHalfTotalRange);
                callback.onScrollProgress(offsetChange, offsetAlpha);

            }
        }


    }

    private interface OffsetCallback {
        void onOffsetChanged(float alpha, boolean inverse);

        void onExpanded();

        void onCollapsed();

        void onAlphaChanged(float alpha);

        void onOffsetRecorded(int depth);

        void onScrollProgress(float offset, float offsetAlpha);
    }


    /**
     * Detaches the offset listener, download listeners and ad listener before super.onDestroy, so
     * none of them can call back into a destroyed activity. EventBus is unregistered after that,
     * and only if it was registered.
     */
    @Override
    protected void onDestroy() {
        if (null != appBarLayout && appBarOffsetListener != null) {
            appBarLayout.removeOnOffsetChangedListener(appBarOffsetListener);
        }
        unregisterDownloadListener();
        if (null != downloadCallbacks && downloadCallbacks.size() != 0) {
            downloadCallbacks.clear();
        }
        if (adLoader != null) {
            adLoader.setHandleListener(null);
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void unregisterDownloadListener() {
        try {
            BookDownloadEngine.getInstance().removeListeners(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the pending hide task held in the field, so it cannot run after the window is gone.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (hideLoadingRunnable != null && loadingRoot != null) {
            loadingRoot.removeCallbacks(hideLoadingRunnable);
        }
    }

    /**
     * The back key closes an open chapter panel first and consumes the event; only a second press
     * reaches the normal back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (chaptersRoot.getVisibility() == View.VISIBLE) {
                hideChapters();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The book counts as not temporary when it is in the shelf and not flagged temporary, or
        // when it was added here. For example, a shelf book gives false, so the opener receives
        // "false" under KEY_IS_TMP_BOOK; otherwise the default back runs with no result.
        boolean isTmpForBack = !(!TextUtils.isEmpty(bookId) && isBookInShelf(Integer.parseInt(bookId)) && !isTmpBook) && !addedToBookshelf;
        if (!isTmpForBack) {
            Intent intent = getIntent();
            intent.putExtra(KEY_IS_TMP_BOOK, String.valueOf(isTmpForBack));
            setResult(REQUEST_CODE_BOOK_DETAIL, intent);
            finish();
            return;
        }
        super.onBackPressed();
    }

    /**
     * A shelf-add event for this book clears the temporary flag, so later back paths report it as
     * kept. A missing or non-numeric bookId throws in parseInt and the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBookshelf(BookIdEvent addBookshelfEvent) {
        try {
            if (addBookshelfEvent != null && addBookshelfEvent.getBookId() == Integer.parseInt(bookId)) {
                isTmpBook = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the screen when this book is force-deleted elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceDeleteBookEvent(BookEvent event) {
        try {
            if (event != null && event.getBookId() == Integer.parseInt(bookId)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the error page, but it also shows the off-shelf title and the tips view, and it leaves
     * both retry layouts hidden.
     */
    private void showOffShelfPage() {
        setLightStatusBar();
        detailTitleView.setText(R.string.book_already_off);
        appBarRoot.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        errorRoot.setVisibility(View.VISIBLE);
        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.GONE);
        tipsView.setVisibility(View.VISIBLE);
    }

    /**
     * Generic failure page: the no-content layout doubles as the retry button, wired to reload the
     * detail.
     */
    private void showErrorPage() {
        setLightStatusBar();
        appBarRoot.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        errorRoot.setVisibility(View.VISIBLE);
        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Offline page: its retry also re-attempts the reward ad load.
     */
    private void showNoNetPage() {
        setLightStatusBar();
        appBarRoot.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        errorRoot.setVisibility(View.VISIBLE);
        noNetLayout.setVisibility(View.VISIBLE);
        noContentLayout.setVisibility(View.GONE);
    }

    /**
     * Needs the share URL from the app config. When it is missing, this fetches the config and
     * returns, so the user has to tap again. An existing dialog under "share_dialog" is not shown
     * a second time.
     */
    private void showShareDialog() {
        if (!isRunning) {
            return;
        }
        if (TextUtils.isEmpty(AppConfigManager.getInstance().getUrLsUrl())) {
            AppConfigManager.getInstance().getAppConfig();
            return;
        }

        ShareDialog tmpDialog = (ShareDialog) getSupportFragmentManager().findFragmentByTag("share_dialog");
        if (tmpDialog == null) {
            tmpDialog = ShareDialog.Companion.newInstance(
                    0,
                    YYUtils.str2Int(bookId),
                    bookName,
                    bookIntro,
                    bookCoverUrl,
                    AppConfigManager.getInstance().getUrLsUrl(),
                    "",
                    getTraceFromParams(params)
            );
            tmpDialog.show(getSupportFragmentManager(), "share_dialog");
        }

    }

    /**
     * Falls back to "0" when there are no params or no book id.
     */
    private String getBookIdParam() {
        if (params == null) {
            return "0";
        }
        String bookId = params.get(keyBookIdMap);
        if (TextUtils.isEmpty(bookId)) {
            return "0";
        }
        return bookId;
    }

    /**
     * Returns an empty string when there is no trace; otherwise the URL-decoded value.
     */
    private String getTraceFromParams(Map<String, String> params) {
        String trace = "";
        if (params != null && params.containsKey(BookDetailActivity.keyTrace)) {
            trace = AppHelper.urlDecode(params.get(BookDetailActivity.keyTrace));
        }
        return trace;
    }

    /**
     * Uses the URL's query string as the launch string and appends the encoded trace. For example,
     * a URL with query "book_id=5" and trace "home" gives "book_id=5&trace=home". It returns false
     * for an empty URL or on any exception.
     */
    public static boolean startFromUrl(Context context, String url, String trace) {
        try {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            Uri uri = Uri.parse(url);
            String query = uri.getQuery();

            Intent target = new Intent(context, BookDetailActivity.class);
            target.putExtra(keyBookInfo, query + "&" + keyTrace + "=" + AppHelper.urlEncode(trace));
            context.startActivity(target);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onDlgClose() {

    }

    @Override
    public void openBookDetail(int bookId) {

    }

    /**
     * With no privilege URL, the default VIP action URL is opened as is. Otherwise trace and
     * book_id are appended with "?" or "&", depending on whether a query already exists, followed
     * by the full-screen flag. For example, "vip/page" becomes
     * "vip/page?trace=bookDetail&book_id=12&YYFullScreen=1".
     */
    private void openVipPage() {
        String url = ActionUrl.URL_AD_VIP;
        if (!TextUtils.isEmpty(privilegeAdUrl)) {
            if (!privilegeAdUrl.contains("http")) {
                url = "" + privilegeAdUrl;
            }
            if (url.contains("?")) {
                url += "&trace=bookDetail&book_id=" + bookId;
            } else {
                url += "?trace=bookDetail&book_id=" + bookId;
            }
            url += "&YYFullScreen=1";
        }
        WebViewActivity.showAndSetStatusBarColorWithTrace(this, url, "privilegeAd", "", "", "11-1-1");
    }

    /**
     * Builds the same launch string that onCreate parses, with the source sent as the URL-encoded
     * trace.
     */
    public static void start(Activity activity, int bookId, String bookSource) {
        Intent target = new Intent(activity, BookDetailActivity.class);
        target.putExtra(keyBookInfo, keyBookIdParam + "=" + bookId + "&" + keyTrace + "=" + AppHelper.urlEncode(bookSource));
        activity.startActivity(target);
    }

    /**
     * Also passes the caller's temporary flag as a string, which onCreate reads back in place of
     * the shelf check.
     */
    public static void startForResult(Activity activity, int bookId, String bookSource, boolean isTmpBook) {
        Intent target = new Intent(activity, BookDetailActivity.class);
        target.putExtra(keyBookInfo, keyBookIdParam + "=" + bookId + "&" + keyTrace + "=" + AppHelper.urlEncode(bookSource));
        target.putExtra(KEY_IS_TMP_BOOK, String.valueOf(isTmpBook));
        activity.startActivityForResult(target, REQUEST_CODE_BOOK_DETAIL);
    }

    /**
     * On every return this clears a pending read and refetches VIP status. It also applies the
     * reader's night mode to the mask and system bars, and refreshes purchase state for kept shelf
     * books. Finally it applies any reward or coin exchange recorded while the screen was covered.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pendingRead = false;
        refreshVipInfo();
        try {
            ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
            if (readSettingInfo != null) {
                findViewById(R.id.night_mask).setVisibility(
                        readSettingInfo.isNight() ? View.VISIBLE : View.GONE);
                ImmersionBar.with(this)
                        .reset()
                        .statusBarDarkFont(readSettingInfo.isNight())
                        .navigationBarColor(readSettingInfo.isNight() ? R.color.readMenu : R.color.color_white, 0)
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Purchase state is refreshed here only for books in the shelf that are not temporary; the
        // reward branch below refreshes it for any book.
        if (!TextUtils.isEmpty(bookId) && isBookInShelf(Integer.parseInt(bookId)) && !isTmpBook) {
            Fragment bottomFr = getSupportFragmentManager().findFragmentById(R.id.fragment_book_detail_bottom);
            if (bottomFr instanceof BookDetailBottomFragment) {
                BookDetailBottomFragment bottom = ((BookDetailBottomFragment) bottomFr);
                bottom.refreshPurchaseState();
            }
        }
        if (chaptersFragment != null) {
            chaptersFragment.setHeadingToReadPage(false);
        }
        //dialog消失
        if (rewardGranted || needRefreshCoins) {
            if (rewardDialog != null) {
                rewardDialog.dismiss();
            }
            if (needRefreshCoins) {
                int coins = DefaultKV.getInstance(EvveZaApplication.getContext())
                        .getValue("key_coin_exc_download_num", 0);
                DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_coin_exc_download_num", coins - 1);
            }
            refreshBookDetailState();
            rewardGranted = false;
            needRefreshCoins = false;
        }
    }

    private void refreshBookDetailState() {
        Fragment bottomFr = getSupportFragmentManager().findFragmentById(R.id.fragment_book_detail_bottom);
        if (bottomFr instanceof BookDetailBottomFragment) {
            BookDetailBottomFragment bottom = ((BookDetailBottomFragment) bottomFr);
            bottom.refreshPurchaseState();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The popup switch (B), the ad limit (A) and the ad site state decide the path. The reward
     * dialog opens only for STATE_NORMAL books when either the popup switch is on or the ad is
     * usable; its reward option additionally needs channel type 4 to be absent. In every other
     * case the VIP page opens directly.
     */
    public void showCoinExchangeDialog() {
        //只有免费阅读能打开此弹窗
        CoinExcChangeBean.ExchangeOffLineDlBean exchangeOffLineDlBean = ReadDataManager.getInstance().getExchangeOffLineDl();
        boolean B = false;
        if (exchangeOffLineDlBean != null
                && ReadDataManager.getInstance().getExchangeOffLineDl().getOffLineDlPopupSw() == 1) {
            B = true;
        }
        boolean A = AdConfigManager.getInstance().isWithinLimit(48);
        boolean adCanUse = AdConfigManager.getInstance().isSiteEnabled(48);
        if ((B || (A && adCanUse)) && freeState == STATE_NORMAL) {
            rewardDialog = RewardDownloadDialog.newInstance((A && adCanUse) && AppState.AppChannel.getType() != 4, false);
            rewardDialog.setListener(new RewardDownloadDialog.RewardDialogListener() {
                @Override
                public void onClickCoinExc() {
                    // Uses the shared dialogTag so onRelieveReadTime can find and dismiss this
                    // dialog when the exchange result arrives.
                    ExchangeVipDialog.newInstanceByType(5, "11-3-6").show(getSupportFragmentManager(), dialogTag);
                }

                @Override
                public void onClickRewardButton() {
                    // Both checks are repeated at click time, since connectivity and the ad limit
                    // can change while the dialog is open.
                    if (!Util.Network.isConnected()) {
                        ToastUtil.showToast(BookDetailActivity.this,"当前无网络，请稍后再试",Toast.LENGTH_SHORT);
                        return;
                    }
                    if (AdConfigManager.getInstance().isWithinLimit(48)
                    && AdConfigManager.getInstance().isSiteEnabled(48)) {
                        if (adLoader != null)
                            adLoader.setActivity(BookDetailActivity.this);
                        BiStoreEngine.getInstance().logEvent( "11-3-4", "click",
                                BiStoreEngine.getInstance().buildParams(
                                        TextUtils.isEmpty(bookId) ? 0 : Integer.valueOf(bookId),"",""));
                    }
                }


                @Override
                public void onClickVipButton() {
                    if (!Util.Network.isConnected()) {
                        ToastUtil.showToast(BookDetailActivity.this, "当前无网络，请稍后再试", Toast.LENGTH_SHORT);
                        return;
                    }
                    openVipPage();
                    BiStoreEngine.getInstance().logEvent( "11-3-3", "click",
                      BiStoreEngine.getInstance().buildParams(
                        TextUtils.isEmpty(bookId) ? 0 : Integer.valueOf(bookId),"",""));
                }

                @Override
                public void onClose() {
                    BiStoreEngine.getInstance().logEvent( "11-3-5", "click",
                            BiStoreEngine.getInstance().buildParams(0,"",""));

                }
            });
            rewardDialog.show(getSupportFragmentManager(), RewardDownloadDialog.TAG);
            BiStoreEngine.getInstance().logEvent("11-3-2", "show",
              BiStoreEngine.getInstance().buildParams(TextUtils.isEmpty(bookId) ? 0 : Integer.valueOf(bookId), "", ""));

        } else {
            openVipPage();
        }
    }

    /**
     * Only type 5 events are handled, and only while the activity is running. Dismiss type 3
     * closes the exchange dialog and 2 shows a toast. Any other dismiss type closes the dialog,
     * unlocks the book, and runs onResume to decrement the coin counter and refresh the bottom
     * bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelieveReadTime(CoinExchangeEvent event) {
        if (event != null && isRunning) {
            int src = event.getType();
            int status = event.getDismissType();
            event.getData();
            switch (src) {
                case 5:
                    if (status == 3) {
                        Fragment tmpDialog = getSupportFragmentManager().findFragmentByTag(dialogTag);
                        if (tmpDialog instanceof ExchangeVipDialog && tmpDialog.isAdded()) {
                            ((ExchangeVipDialog) tmpDialog).dismissAllowingStateLoss();
                        }
                    } else if (status == 2) {
                        ToastUtil.showToast(EvveZaApplication.getContext(), "", 1);
                    } else {
                        Fragment tmpDialog = getSupportFragmentManager().findFragmentByTag(dialogTag);
                        if (tmpDialog instanceof ExchangeVipDialog && tmpDialog.isAdded()) {
                            ((ExchangeVipDialog) tmpDialog).dismissAllowingStateLoss();
                        }
                        try {
                            SettingsStore.addRewardDownloadBook(Integer.parseInt(bookId));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        needRefreshCoins = true;
                        onResume();
                    }
                    break;
            }

        }
    }

    /**
     * A failed history lookup counts as not a new book.
     */
    private void onCheckError(Throwable th) {
        isNewBook = false;
    }


    public void setAddedToBookshelf(boolean addedToBookshelf) {
        this.addedToBookshelf = addedToBookshelf;
    }


    // 刷新vip状态
    private void refreshVipInfo() {
        // Skipped without a book id; otherwise the server reply is handled by onVipInfoLoaded.
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        UserApi.instance().getUserVipInfo(this, Integer.parseInt(bookId), (cmd, data) -> {
            onVipInfoLoaded(cmd, data);
        });
    }

    /**
     * Shows the shelf toast when asked. It opens the reader only when read was requested, a read
     * is still pending, and the 2-second guard has passed. For example, after a jump at time t,
     * taps before t+2000 are ignored. The trace extra is added only when params carry a trace and
     * moduleId is non-empty.
     */
    private void openReader(boolean isBookIntro, boolean read, BookInfo bookInfo, boolean isTmpBook, String moduleId) {
        if (isBookIntro) {
            try {
                ToastUtil.showToast(this, "书籍已添加到书架", Toast.LENGTH_SHORT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (read && pendingRead && System.currentTimeMillis() > lastReadJumpTime) {
            lastReadJumpTime = System.currentTimeMillis() + 2000;
            pendingRead = false;
            //跳转到阅读
            Map<String, Object> intentParam = new HashMap<>();
            intentParam.put("keyBookId", bookInfo.getSiteBookID());
            intentParam.put("keyIsTmpBook", isTmpBook);
            intentParam.put("showCover", true);
            intentParam.put("isNewBook", isNewBook);
            if (params != null && params.containsKey(BookDetailActivity.keyTrace) && !TextUtils.isEmpty(moduleId)) {
                intentParam.put("keyIsTmpBookTrace", BiStoreEngine.getInstance().buildTrace(getTraceFromParams(params), moduleId, bookInfo.getSiteBookID() + ""));
            }
            intentParam.put("keyBookFreeState", keyBookFreeState);
            AppHelper.startActivityWithParams(this, ReadActivity.class, intentParam);
            isNewBook = false;
        }
    }

    /**
     * Key and value for setResultFlag, returned to the opener under the shared result code.
     */
    public static final String RESULT_FLAG_KEY = "result_flag";
    public static final int RESULT_FLAG_READ = 1;

    /**
     * Puts the flag into the result handed back to the opener, as the back paths do with
     * KEY_IS_TMP_BOOK.
     */
    public void setResultFlag(String key, int flag) {
        // Reuses the launching intent as the result data, so extras already on it, such as
        // keyBookInfo and KEY_IS_TMP_BOOK, go back to the opener as well.
        Intent intent = getIntent();
        intent.putExtra(key, flag);
        setResult(REQUEST_CODE_BOOK_DETAIL, intent);
    }
}

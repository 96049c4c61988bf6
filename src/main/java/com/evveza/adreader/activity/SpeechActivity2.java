/*
 * Drives the full-screen listen-to-book player. It reads the launch extras and looks the book up
 * on the shelf, then either starts SpeechService for a fresh session from the reading screen or
 * mirrors a session that is already running. Playback commands go out as EventBus events, while
 * chapter changes, permission requests and player states come back through three @Subscribe
 * handlers. Play state lives in the static EvveZaApplication.playState string and the
 * NetworkStateHelper singleton, whose chapter list, chapter bounds and sentence counters this page
 * both reads and writes. When listening lapses, a dialog offers VIP or a reward ad, and the
 * pending flags set there are consumed in onResume.
 */
package com.evveza.adreader.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.tts.client.SpeechSynthesizer;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.chapter.DLChapterResult;
import com.evveza.adreader.bean.book.Book;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.bean.user.VipInfo;
import com.evveza.adreader.bi.BiReporter;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.catalog.ChapterCatalogDialog;
import com.evveza.adreader.speech.speed.SpeedDialog;
import com.evveza.adreader.speech.timing.TimingDialog;
import com.evveza.adreader.speech.tone.SpeechToneDialog;
import com.evveza.adreader.service.api.BookApi;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.event.BookFreeEvent;
import com.evveza.adreader.service.event.BookIdEvent;
import com.evveza.adreader.service.event.ChapterEvent;
import com.evveza.adreader.service.event.ControlEvent;
import com.evveza.adreader.service.event.LogoutEvent;
import com.evveza.adreader.service.event.StateEvent;
import com.evveza.adreader.service.speech.SpeechService;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.bookdetail.bookdetail.BookDetailFragment;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.ui.read.readPage.paging.SpeechPayingDialog;
import com.evveza.adreader.ui.read.readPage.paging.TxtChapter;
import com.evveza.adreader.ui.read.readPage.unlock.ChapterProcessor;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.callback.CallbackRegistry;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.util.config.ExposureStats;
import com.evveza.adreader.util.config.NetworkStateHelper;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.view.GridSpacingItemDecoration;
import com.evveza.adreader.view.ObservableScrollView;
import com.evveza.adreader.view.SpeechProgressBar;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.WaveLineView;
import com.evveza.adreader.view.ads.PayManager;
import com.evveza.adreader.view.dlg.ListenPermissionExpireDialog;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYUtils;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.data.conf.ReadConfig;
import com.evveza.sea.ad.event.tts.BookDeleteEvent;
import com.evveza.sea.ad.reward.AdLoader;
import com.evveza.sea.ad.view.close.AdHelper;
import com.evveza.sea.ad.view.close.DetailedCloseAdListener;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.request.AdSlot;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 听书播放页
 */

public class SpeechActivity2 extends FragmentActivity
        implements PayManager.BuySucceedListener, View.OnClickListener,
        TimingDialog.TimingResultListener, SpeechPayingDialog.PayingActionListener,
        SpeedDialog.SpeedResultListener, SpeechToneDialog.SpeechToneListener, ChapterCatalogDialog.CatalogListener {
    private static final String LOG_TAG = "SpeechLog";

    /**
     * Tag under which the paying dialog is added; permission checks, purchase callbacks and
     * onResume look the dialog up by this tag to tell whether it is attached.
     */
    private static final String PAY_DIALOG_TAG = "tag_pay_view_dialog";

    /**
     * Public extra keys for start(). The book id, chapter id and shelf flag use literal keys
     * instead, and readIntentExtras and onNewIntent must match them exactly.
     */
    static public final String KEY_BOOK_NAME = "keyBookName";
    static public final String KEY_TTS_CONFIG = "keyTtsConfig";
    static public final String KEY_FROM = "keyFrom";
    /**
     * Book being played, read from the launch extras. Ids of 60000000 or above make
     * loadRecommendList base its request on the last-read book instead.
     */
    private int bookId;
    /**
     * Updated by chapter events and catalog jumps, and compared with the helper's first and last
     * chapter ids to grey out the previous and next buttons.
     */
    private int chapterId;
    /**
     * Shelf entry for bookId. onCreate finishes the activity when it cannot be found, so later
     * code dereferences it without checks.
     */
    private BookShelfItem bookItem;
    private String bookName;
    /**
     * Listen configuration passed by the caller; it supplies the unlock minutes and the VIP page
     * path. It may be null, in which case checkListenPermission denies without showing a dialog.
     */
    private TtsConfigBean ttsConfig;
    private ConstraintLayout readRoot;
    private ImageView coverImg;
    private TextView bookNameTv, chapterPlayingTv;
    private WaveLineView playingAnimation;
    private AppCompatImageView previousImg, playImg, nextImg, bookShelfImg;
    private TextView bookShelfTv, timingTv, speedTv, chapterTv, toneTv;
    private AppCompatImageView timingImg, speedImg, chapterImg;
    private ConstraintLayout toneRoot;
    private ConstraintLayout changeRoot;
    private ObservableScrollView scrollView;
    /**
     * Sleep countdown; startSleepTimer cancels the previous one before creating a new one, so at
     * most one runs at a time.
     */
    private CountDownTimer countDownTimer;
    /**
     * True between onResume and onPause. The reward-ad close callbacks use it to decide whether to
     * run onResume themselves.
     */
    public boolean isRunning;
    /**
     * Display multiplier such as "1.5", derived in speedResult and sent with analytics. The stored
     * setting holds the dialog's raw key instead.
     */
    private String speedValue;
    private View maskView;
    private String toneName;
    /**
     * Seeded from the "keyIsTmpBook" extra and set to true by addToShelf; it keeps the shelf
     * button from adding the same book twice.
     */
    public boolean bookInShelf;
    private String savedSpeed;
    private RecyclerView recyclerView;
    private BookDetailFragment.BookRecommendAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private TextView closeTv;
    /**
     * The maximum comes from the helper's sentence count in syncProgressBar, and dragging writes a
     * sentence offset back to the helper.
     */
    private SpeechProgressBar progressBar;
    private AppCompatImageView backImg;
    private String fromPage;
    private SpeechPayingDialog payingDialog;
    /**
     * Assigned only in initPlayback's reading-screen branch, where the instance is released; every
     * other use null-checks it first.
     */
    private SpeechSynthesizer synthesizer;
    /**
     * Comma-separated ids sent to the recommendation API as the list to leave out. It starts with
     * the shelf ids and grows with every page of results, so each refresh asks for books not yet
     * shown.
     */
    private String recBookIds;//推荐书籍id列表
    /**
     * Latest recommendation page; each successful response replaces the whole list.
     */
    private List<Book> books = new ArrayList<>();

    /**
     * Restarts the sleep countdown with totalTime milliseconds. A zero or negative value only
     * cancels any running timer and resets the label. When the countdown ends, it releases the
     * synthesizer, marks the state as stopped, hides the floating view and stops SpeechService,
     * which is the same teardown the close button performs.
     */
    private void startSleepTimer(long totalTime) {
        //暂停计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (totalTime <= 0) {
            if (timingTv != null) {
                timingTv.setText("定时");
            }
            return;
        }
        // Ticks once a second. timingResult passes minutes times 60000, so a 30-minute choice
        // gives 1,800,000 ms.
        countDownTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (timingTv != null) {
                    String startTime = Util.Time.millis2String(millisUntilFinished, "mm:ss");
                    // The pattern carries only minutes and seconds, so remaining times over one
                    // hour get a leading "01:" hour field.
                    if (millisUntilFinished > 3600 * 1000L) {
                        startTime = "01:" + startTime;
                    }
                    timingTv.setText(startTime);
                }
            }

            @Override
            public void onFinish() {
                if (synthesizer != null) {
                    synthesizer.release();
                }
                playImg.setImageResource(R.drawable.vector_speech_play);
                EvveZaApplication.playState = "iflyStop";
                SettingsStore.setTtsShowFloatView(false);
                Intent intent = new Intent(SpeechActivity2.this, SpeechService.class);
                stopService(intent);
            }
        };
        countDownTimer.start();
    }

    /**
     * 添加到书架
     */
    private void addToShelf() {
        // Builds a BookInfo from the shelf entry and saves it locally and remotely through
        // BookShelfManager, passing the book id plus one as the id argument. It then flips the
        // shelf button to its in-shelf state and sends a cloud-shelf update with the current
        // chapter index, offset and time.
        BookInfo bookInfo = new BookInfo();
        bookInfo.setName(bookItem.getBookName());
        bookInfo.setSiteBookID(bookItem.getBookId());
        bookInfo.setImageUrl(bookItem.getBookCover());
        bookInfo.setCopyrightName(bookItem.getCopyrightName());
        bookInfo.setAuthor(bookItem.getAuthor());
        bookInfo.setSource(bookItem.getSource());
        int id = bookItem.getBookId() + 1;
        BookShelfManager.getInstance().addOrUpdateBookInfoAndUpload(bookInfo, id, true, false, true);
        ToastUtil.showToast(this, "已加入书架", Toast.LENGTH_LONG);
        bookInShelf = true;
        bookShelfImg.setImageResource(R.drawable.vector_speech_bookshelf_in);
        bookShelfTv.setText("在书架");

        // The cloud report is built before the request. Once the server answers with code 0, the
        // pending report for this book is removed from SettingsStore; any other code or a failure
        // leaves it stored.
        CloudyBookReportBean report = new CloudyBookReportBean(bookItem);
        EventBus.getDefault().post(new BookIdEvent(bookItem.getBookId()));
        CloudyBookShelfApi.instance().updateCloudyShelf(this, report, bookItem.getBookId(),
                bookItem.getChapterIndex(), bookItem.getDisplayOffset(),
                Util.Time.millis2String(System.currentTimeMillis()),
                bookItem.getSource(), new ApiListener() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response.getCode() != 0) {
                            return;
                        } else {
                            SettingsStore.removeCloudyBookReport(report.getBookId());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    /**
     * Runs on the UI thread through onProgressUpdate and copies the helper's current sentence
     * offset into the bar. The bar's maximum is set separately by syncProgressBar.
     */
    private void updateProgress() {
        progressBar.setProgress(NetworkStateHelper.getInstance().sentenceOffset);
    }

    /**
     * Registered with CallbackRegistry in bindListeners. The value is ignored, and the update is
     * posted through the view so it runs on the UI thread whatever thread fires the callback.
     */
    private void onProgressUpdate(Object value) {
        if (progressBar != null) {
            progressBar.post(this::updateProgress);
        }
    }

    /**
     * Scratch rectangle that updateRecPos reuses on every scroll stop instead of allocating a new
     * one.
     */
    Rect rect = new Rect();
    /**
     * Exposure bookkeeping. prevBookIds holds the recommendation ids visible at the last check,
     * and currentBookIds is a working copy of that set, so only books newly scrolled into view are
     * reported.
     */
    List<String> currentBookIds = new ArrayList<>();
    List<String> prevBookIds = new ArrayList<>();

    /**
     * Reports exposure for recommended books that became visible since the last scroll stop. It
     * counts one grid row when the list's visible rectangle ends in the top half of the list, and
     * two rows otherwise. For example, with a height of 600 px and a visible bottom of 400 px, 400
     * > 300, so with 3 columns the first 6 books are checked. Ids already in the previous snapshot
     * are skipped.
     */
    private void updateRecPos() {
        if (adapter == null || YYUtils.isEmptyOrNull(adapter.books)) {
            return;
        }
        // Moves the last snapshot into currentBookIds before prevBookIds is rebuilt from what is
        // visible now.
        currentBookIds.clear();
        currentBookIds.addAll(prevBookIds);
        prevBookIds.clear();
        int top = recyclerView.getHeight();
        // When the list is off screen or only partly measured, the snapshot stays empty, so those
        // books count as new again the next time they appear.
        if (!recyclerView.getLocalVisibleRect(rect)
                || rect.bottom > top
        ) {
            return;
        }
        // Raw list read straight from the adapter; each element is cast to Book when its id is
        // taken.
        List books = adapter.books;
        int span = gridLayoutManager.getSpanCount();
        int visibleCnt = span;
        if (rect.bottom > top / 2) {
            visibleCnt += span;
        }

        // Caps the loop at the page size, so a page with fewer books than the visible slots is not
        // over-indexed.
        int min = Math.min(books.size(), visibleCnt);
        for (int i = 0; i < min; i++) {
            String bid = ((Book) books.get(i)).getId() + "";
            prevBookIds.add(bid);
            if (!currentBookIds.contains(bid)) {
                // 曝光
                reportRecBook(bid, false);
                ExposureStats.instance.getBucket("3002").recordShow(bid + "");
            }
        }
    }

    /**
     * Logs a show or click event that carries the recommended book's id, filed under this page's
     * book id. Clicks are also recorded in the exposure bucket here, while shows are recorded by
     * updateRecPos.
     */
    private void reportRecBook(String bid, boolean isClick) {
        HashMap<String, String> map = new HashMap<>();
        map.put("bookId", bid);
        BiStoreEngine.getInstance().logEvent("12-54-22", isClick ? "click" : "show",
                BiStoreEngine.getInstance().buildParamsWithArgs(bookId, "", map));

        if (isClick) {
            // 点击相关推荐上报
            ExposureStats.instance.getBucket("3002").recordClick(bid);
        }
    }

    /**
     * 获取推荐书籍信息
     */
    private void loadRecommendList() {
        // Requests a page of recommended books and shows it in the grid; without a connection it
        // only shows a toast. The request leaves out every id in recBookIds, and each returned id
        // is appended afterwards, so repeated taps on the refresh area page through new titles:
        // "12,34" plus results 56 and 78 becomes "12,34,56,78".
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(this, "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(recBookIds)) {
            // 初次加载，拿一下书架
            recBookIds = BookShelfManager.getInstance().getBookIdsString();
        }

        int targetBookId = bookId;
        // Ids at or above this threshold are not sent directly. The last-read book id from
        // ReadConfig replaces them, and bookId is kept only when that id is 0.
        if (bookId >= 60000000) {
            targetBookId = com.gallatec.multi.DataStore.INSTANCE.getConf(ReadConfig.class).getLastReadBookId();
            if (targetBookId == 0) {
                targetBookId = bookId;
            }
        }
        BookApi.instance().getBookRecommendList(this, targetBookId + "", "0", recBookIds, "3002", new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // A failed conversion leaves books at its previous value. The list is handed to
                // useBooks through YYHandler.runOnUi so the adapter is only touched on the UI
                // thread.
                if (response == null || response.getCode() == 0) {
                    try {
                        books = (List<Book>) AppHelper.convertToType(response.getData(), new TypeToken<List<Book>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //组装书籍id用作参数
                    if (books != null) {
                        for (int i = 0; i < books.size(); i++) {
                            // Adds a comma only when the string already has content, so an empty
                            // start yields "56,78" rather than ",56,78".
                            if (!TextUtils.isEmpty(recBookIds)) recBookIds += ",";
                            recBookIds += String.valueOf(books.get(i).getId());
                        }
                    }
                    // The lambda needs an effectively final reference, so the current list is
                    // captured in a local first.
                    List<Book> finalBooks = books;
                    YYHandler.getInstance().runOnUi(() -> useBooks(finalBooks));
                }
            }

            @Override
            public void onFailure(int i, String s) {
            }

            private void reloadVisibleBooks() {
                updateRecPos();
            }

            // Uses the RecyclerView's current adapter rather than the field. It measures
            // visibility 500 ms after the refresh, so the new items are laid out when exposure is
            // reported.
            private void useBooks(List<Book> finalBooks) {
                BookDetailFragment.BookRecommendAdapter adapter = (BookDetailFragment.BookRecommendAdapter) recyclerView.getAdapter();
                if (adapter != null && finalBooks != null) {
                    adapter.setBooks(finalBooks);
                    adapter.notifyDataSetChanged();
                }
                recyclerView.postDelayed(
                        () -> reloadVisibleBooks(),
                        500
                );
            }
        });
    }

    /**
     * Downloads the offline voice model in the background unless it is already present. ClickUtil
     * key 1 debounces repeat calls, which can come from onCreate and from the tone and speed
     * callbacks. The URL is the app config's voicePkgDlUrl when that is non-empty, and otherwise
     * the one from NetworkStateHelper.
     */
    private void downloadVoicePackage() {
        if (NetworkStateHelper.getInstance().isModelReady(this)) {
            return;
        }
        if (ClickUtil.isFastDoubleClick(1)) {
            return;
        }
        DefaultExecutorSupplier.getInstance()
                .forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
                    @Override
                    public void run() {
                        AppBasicInfo appBasicInfo = AppConfigManager.getInstance().getAppConfig();
                        String downloadUrl = appBasicInfo != null && !TextUtils.isEmpty(appBasicInfo.voicePkgDlUrl) ?
                                AppConfigManager.getInstance().getAppConfig().voicePkgDlUrl : NetworkStateHelper.getInstance().getDownloadUrl();
                        DLChapterResult response = ChapterApi.instance().downloadBdTtsGzip(SpeechActivity2.this,
                                downloadUrl, (path, speakerPerson) -> onDownloadSuccess(path, speakerPerson));

                        // A result code of 0 takes this branch, which logs result 2 and shows the
                        // retry toast on the UI thread. The other outcome is reported through the
                        // download callback.
                        if (response.code == 0) {
                            HashMap<String, String> map = new HashMap<String, String>() {{
                                put("result", "2");
                            }};
                            BiStoreEngine.getInstance().logEvent("12-32-1", "show",
                                    BiStoreEngine.getInstance().buildParamsWithArgs(0, "", map));
                            YYHandler.getInstance().runOnUi(() -> showDownloadError());
                        }
                    }

                    // Reloads the model paths in NetworkStateHelper before the debounce check, so
                    // the reload happens even when the logging for ClickUtil key 2 is skipped.
                    private void onDownloadSuccess(String path, String speakerPerson) {
                        NetworkStateHelper.getInstance().loadModelPaths();
                        HashMap<String, String> map = new HashMap<String, String>() {{
                            put("result", "1");
                        }};
                        if (ClickUtil.isFastDoubleClick(2)) {
                            return;
                        }
                        BiStoreEngine.getInstance().logEvent("12-32-1", "show",
                                BiStoreEngine.getInstance().buildParamsWithArgs(0, "", map));
                    }

                    private void showDownloadError() {
                        ToastUtil.showToast(SpeechActivity2.this, "插件下载失败，点击离线语音可重新下载", Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Applies a tone chosen in SpeechToneDialog or restored by restoreTone. Without the offline
     * model nothing is applied and a download starts instead, so the label keeps its old text.
     * With isInit false it also posts a changeSet event with code 1, shows the playing state and
     * logs the choice.
     */
    @Override
    public void toneResult(String tone, int toneIndex, boolean isInit) {
        if (!NetworkStateHelper.getInstance().isModelReady(this)) {
            downloadVoicePackage();
            return;
        }

        // Selects the offline model by the tone's index and switches the shared helper to the
        // offline engine.
        NetworkStateHelper.getInstance().setModelIndex(toneIndex);
        NetworkStateHelper.getInstance().setUsingBdTts(true);

        SettingsStore.setTtsToneName(tone);
        toneTv.setText("AI朗读音：" + tone);
        if (!isInit) {
            EventBus.getDefault().post(new BookDeleteEvent("changeSet", 1));
            startBDSpeech();
            HashMap<String, String> paramValue = new HashMap<>();
            paramValue.put("tone", tone);
            BiStoreEngine.getInstance().logEvent("12-54-17", "click",
                    BiStoreEngine.getInstance().buildParamsWithArgs(bookId, "", paramValue));
        }
    }

    /**
     * Maps the speed key from SpeedDialog, or the saved key from restoreSpeed, to a button label,
     * an engine level and a display multiplier. Without the offline model it only starts the
     * download and leaves everything unchanged.
     */
    @Override
    public void speedResult(String speedValue, boolean isInit) {
        if (!NetworkStateHelper.getInstance().isModelReady(this)) {
            downloadVoicePackage();
            return;
        }

        int speed;
        // Each case sets the label, the engine level and this.speedValue. For example, "70" gives
        // the 1.5x label, level 8 and "1.5".
        switch (speedValue) {
            case "25":
                this.speedTv.setText("语速0.5x");
                speed = 2;
                this.speedValue = "0.5";
                break;
            case "37":
                this.speedTv.setText("语速0.75x");
                speed = 3;
                this.speedValue = "0.75";
                break;
            case "50":
                this.speedTv.setText("语速1x");
                speed = 5;
                this.speedValue = "1";
                break;
            case "70":
                this.speedTv.setText("语速1.5x");
                speed = 8;
                this.speedValue = "1.5";
                break;
            case "90":
                this.speedTv.setText("语速2x");
                speed = 10;
                this.speedValue = "2";
                break;
            case "125":
                this.speedTv.setText("语速2.5x");
                speed = 12;
                this.speedValue = "2.5";
                break;
            case "150":
                this.speedTv.setText("语速3x");
                speed = 15;
                this.speedValue = "3";
                break;
            // An unrecognised key uses level 5 but keeps the label and this.speedValue as they
            // were.
            default:
                speed = 5;
                break;
        }
        if (!isInit) {
            SettingsStore.setTtsBfSpeed(speed + "");
            // The parameter shadows the field here, so the raw key such as "70" is stored;
            // restoreSpeed reads that same form back into this method. The engine level goes to
            // setTtsBfSpeed, and a changeSet event with code 4 tells the player to apply it.
            SettingsStore.setTtsSpeed(speedValue);
            EventBus.getDefault().post(new BookDeleteEvent("changeSet", 4));
            startBDSpeech();

            HashMap<String, String> paramValue = new HashMap<>();
            paramValue.put("speed", this.speedValue);
            BiStoreEngine.getInstance().logEvent("12-54-14", "click",
                    BiStoreEngine.getInstance().buildParamsWithArgs(bookId, "", paramValue));
        }
    }

    /**
     * Called when TimingDialog closes. SpeechService.timingType holds the chosen minutes, so 0
     * cancels the timer and 30 starts a 1,800,000 ms countdown.
     */
    @Override
    public void timingResult() {
        long time = SpeechService.timingType * 60 * 1000L;
        startSleepTimer(time);
        HashMap<String, String> paramValue = new HashMap<>();
        paramValue.put("timing", SpeechService.timingType + "");
        BiStoreEngine.getInstance().logEvent("12-54-11", "click",
                BiStoreEngine.getInstance().buildParamsWithArgs(0, "", paramValue));
    }

    /**
     * Only updates the play button, the shared playState and the wave animation. It sends nothing
     * to the engine, so its callers post the matching event first.
     */
    public void startBDSpeech() {
        playImg.setImageResource(R.drawable.vector_speech_stop);
        EvveZaApplication.playState = "iflyPlaying";
        playingAnimation.startAnimation();
    }

    /**
     * Catalog callback. When canPlayChapter returns true for the chosen chapter, a no-network
     * toast is shown and nothing changes. Otherwise the chapter id is recorded and a gotoChapter
     * event is posted for the player.
     */
    @Override
    public void gotoChapter(int chapterId) {
        if (NetworkStateHelper.getInstance().canPlayChapter(this.bookId, chapterId)) {
            ToastUtil.showToast(this, "无网络，请稍后重试！", Toast.LENGTH_SHORT);
            return;
        }

        this.chapterId = chapterId;
        EventBus.getDefault().post(new BookDeleteEvent("gotoChapter", chapterId));
    }

    /**
     * 校验听书权限
     *
     * @return true有听书权限，false无权限（已弹出权限弹窗）
     */
    private boolean checkListenPermission() {
        // Returns true while AppUtils reports the no-ad window, dismissing any permission dialog.
        // Otherwise it returns false: with no ttsConfig it does so before touching the UI; with
        // one it pauses the UI state and shows ListenPermissionExpireDialog, which offers the VIP
        // page or a reward video. It runs on every play tap, every onResume and every chapter
        // event.
        if (!AppUtils.isInNoAdWindow(this)) {
            String trace = ActionUrl.URL_AD_VIP;
            // Builds the VIP page address. A value containing "http" is used as is, and anything
            // else is appended to a fixed site base. The tracking query is then added with "?" or
            // "&" depending on whether a query exists: "/vip" gets "?trace=tts&book_id=" plus the
            // id, and "/vip?a=1" gets "&trace=tts&book_id=" plus the id.
            if (ttsConfig != null && ttsConfig.getVipJumpUrl() != null && ttsConfig.getVipJumpUrl().length() > 0) {
                if (ttsConfig.getVipJumpUrl().contains("http")) {
                    trace = ttsConfig.getVipJumpUrl();
                } else {
                    trace = "https://reader.example" + ttsConfig.getVipJumpUrl();
                }
                if (trace.contains("?")) {
                    trace += "&trace=tts&book_id=" + bookItem.getBookId();
                } else {
                    trace += "?trace=tts&book_id=" + bookItem.getBookId();
                }
            }
            if (ttsConfig == null) {
                return false;
            }
            playImg.setImageResource(R.drawable.vector_speech_play);
            EvveZaApplication.playState = "iflyPause";
            playingAnimation.stopAnimation();
            boolean showPay = false;
            // The paying dialog counts as on screen only when a SpeechPayingDialog is attached
            // under this tag.
            if (getSupportFragmentManager().findFragmentByTag(PAY_DIALOG_TAG) instanceof SpeechPayingDialog &&
                    getSupportFragmentManager().findFragmentByTag(PAY_DIALOG_TAG).isAdded()) {
                showPay = true;
            }
            // By operator precedence this reads as: no dialog yet, or a hidden dialog while no
            // paying dialog is attached. A first dialog is therefore created even while the paying
            // dialog is up.
            if (permissionDialog == null || !permissionDialog.isShowing() && !showPay
            ) {
                String finalTrace = trace;
                permissionDialog = ListenPermissionExpireDialog.show(
                        this, bookItem, ttsConfig.getUnlockMinute(), System.currentTimeMillis(),
                        new ListenPermissionExpireDialog.ListenPermissionExpireListener() {
                            @Override
                            public void onClose() {

                            }

                            @Override
                            public void clickOpenVipButton() {
                                // Set before opening the VIP page, so the next onResume refetches
                                // VIP status and can dismiss this dialog.
                                vipPending = true;
                                WebViewActivity.showAndSetStatusBarColorWithTrace(SpeechActivity2.this, finalTrace, "privilegeAd", "", "3B3B3B", "12-15-13");
                            }

                            @Override
                            public void clickRewardVideo(ListenPermissionExpireDialog getListenBookPermissionDlg) {
                                String adTrace = AppUtils.buildChapterEvent(SpeechActivity2.this,
                                        bookItem.getBookId(), bookItem.getChapterIndex());
                                // Ad loader for the book's current chapter, carrying the trace
                                // built above; the listener below handles loading, reward,
                                // display, close and click.
                                AdLoader ad2 = new AdLoader(22, bookItem.getBookId(), bookItem.getChapterIndex(), adTrace);
                                ad2.setHandleListener(new DetailedCloseAdListener() {
                                    @Override
                                    public void onAdLoaded(AdContainer container) {
                                        AdHelper.notifyLoaded(this, container);
                                    }

                                    @Override
                                    public void onReward(Context context, AdSlot adSlot) {
                                        if (ttsConfig == null) {
                                            return;
                                        }
                                        if (bookItem == null) {
                                            return;
                                        }
                                        //观看广告
                                        try {
                                            // Grants listening for unlockMinute minutes from now;
                                            // for example, 30 minutes stores now plus 1,800,000
                                            // ms. rewardPending makes onResume post rewardSuccess
                                            // and refresh the chapter title.
                                            SettingsStore.setTtsRewardVideoViewTime(ttsConfig.getUnlockMinute() * 1000L * 60 + System.currentTimeMillis());
                                            permissionDialog.dismiss();

                                            SettingsStore.addTtsRewardVideoCount();
                                            rewardPending = true;
                                            BiReporter.reportTtsButton(SpeechActivity2.this, bookItem.getBookId(), bookItem.getBookType(),
                                                    15, "show", ttsConfig.getUnlockMinute() + "", bookItem.getSource());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(int code, String message) {

                                    }

                                    @Override
                                    public void onAdShow() {
                                        AdHelper.notifyShow(this);
                                    }

                                    @Override
                                    public void onAdClose(boolean hasReward, boolean isInsert) {
                                        AdHelper.showRewardTip(this, hasReward, isInsert);
                                        // While the page is in the foreground, a granted reward is
                                        // applied at once by calling onResume directly. Otherwise
                                        // the next real onResume picks up rewardPending.
                                        if (!isRunning) {
                                            return;
                                        }
                                        if (hasReward) {
                                            onResume();
                                        }
                                    }

                                    @Override
                                    public void onAdClick() {
                                        AdHelper.notifyClick(this);
                                    }
                                });
                                ad2.setActivity(SpeechActivity2.this);
                            }
                        });
            }

            return false;
        } else {
            if (permissionDialog != null) {
                permissionDialog.dismiss();
            }
            return true;
        }
    }

    /**
     * Once AppUtils reports the period as expired, clears the stored reward-set view time and the
     * service's timing type. The next sleep-timer computation then gets a non-positive duration.
     */
    private void resetTimingIfNeeded() {
        if (!AppUtils.isNotExpired(this)) {
            SettingsStore.setTtsRewardSetViewTime(0L);
            SpeechService.timingType = 0;
        }
    }

    /**
     * Launches the player, or brings an existing one forward through
     * FLAG_ACTIVITY_REORDER_TO_FRONT, in which case onNewIntent replaces it with a fresh instance.
     * The isInShelf value travels under the "keyIsTmpBook" key.
     */
    static public void start(Context context, int bookId, int chapterId, String bookName, String from, boolean isInShelf, TtsConfigBean ttsConfigBean) {
        Intent intent = new Intent(context, SpeechActivity2.class);
        intent.putExtra("keyBookId", bookId);
        intent.putExtra("keyChapterId", chapterId);
        intent.putExtra(KEY_BOOK_NAME, bookName);
        intent.putExtra(KEY_TTS_CONFIG, ttsConfigBean);
        intent.putExtra("keyIsTmpBook", isInShelf);
        intent.putExtra(KEY_FROM, from);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * Set before the user leaves for a VIP page, a chapter-purchase video or a reward ad. onResume
     * checks each flag, acts once and clears it.
     */
    private boolean vipPending = false;//正在开通会员的标记位
    private boolean buyVideoPending = false;//正在观看购买单章视频
    private boolean rewardPending = false;//正在获取奖励免试听

    /**
     * Purchase callback from PayManager. It posts buyBookSucceed and the book id, then removes the
     * paying dialog if it is attached; dismissAllowingStateLoss lets this run even after the
     * activity has saved its state.
     */
    @Override
    public void buySucceed(int bizType) {
        EventBus.getDefault().post(new BookDeleteEvent("buyBookSucceed", 0));
        EventBus.getDefault().post(new BookIdEvent(bookItem.getBookId()));

        Fragment preFragment = getSupportFragmentManager().findFragmentByTag(PAY_DIALOG_TAG);
        if (preFragment instanceof SpeechPayingDialog && preFragment.isAdded()) {
            SpeechPayingDialog v = (SpeechPayingDialog) preFragment;
            v.dismissAllowingStateLoss();
        }

    }

    /**
     * Only marks the purchase video as done and posts the book id. The playing state and the
     * removal of the dialog wait for onResume.
     */
    @Override
    public void buyVideoCompleted() {
        buyVideoPending = true;
        EventBus.getDefault().post(new BookIdEvent(bookItem.getBookId()));
    }

    /**
     * Uses the same literal keys as start and onNewIntent. Missing ids default to 0 and the shelf
     * flag to false.
     */
    private void readIntentExtras() {
        bookId = getIntent().getIntExtra("keyBookId", 0);
        chapterId = getIntent().getIntExtra("keyChapterId", 0);
        bookName = getIntent().getStringExtra(KEY_BOOK_NAME);
        ttsConfig = (TtsConfigBean) getIntent().getSerializableExtra(KEY_TTS_CONFIG);
        fromPage = getIntent().getStringExtra(KEY_FROM);

        bookInShelf = getIntent().getBooleanExtra("keyIsTmpBook", false);
    }

    /**
     * Three-column grid of recommendations backed by the books list. Taps are logged and open the
     * book's detail page with a URL-encoded trace.
     */
    private void setupRecyclerView() {
        gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);

        // 书籍点击
        adapter = new BookDetailFragment.BookRecommendAdapter(books, new BookDetailFragment.RecommendClickListener() {
            @Override
            public void addBiRec(int bookId, boolean isClick) {
                reportRecBook(bookId + "", isClick);
            }

            @Override
            public void onBookClick(int index, Book book) {
                if (book == null) {
                    ToastUtil.showToast(SpeechActivity2.this, "书籍信息错误", Toast.LENGTH_SHORT);
                    return;
                }

                reportRecBook(book.getId() + "", true);

                // Same canPlayChapter gate as the player buttons, applied to the book's id and
                // that id plus one; a true result blocks navigation with a network toast.
                if (NetworkStateHelper.getInstance().canPlayChapter(book.getId(), book.getId() + 1)) {
                    ToastUtil.showToast(SpeechActivity2.this, "网络异常，请检查网络", Toast.LENGTH_SHORT);
                    return;
                }

                String trace = BiStoreEngine.getInstance().buildTrace("", "12-54-1", book.getId() + "");

                Intent intent = new Intent(SpeechActivity2.this, BookDetailActivity.class);
                intent.putExtra(BookDetailActivity.keyBookInfo, BookDetailActivity.keyBookIdParam + "=" + book.getId() + "&" + BookDetailActivity.keyTrace + "=" + AppHelper.urlEncode(trace));
                startActivity(intent);
            }
        });

        // Horizontal space left after 40 dp of padding and three 88 dp cells, with half given to
        // each edge. On a 1080 px screen at 3x density this is 1080 - 120 - 792 = 168, so 84 px
        // per edge, with 20 dp between items.
        int margin = Util.Size.getScreenWidth() - Util.Size.dp2px(40) - Util.Size.dp2px(88) * 3;

        recyclerView.addItemDecoration(
                new GridSpacingItemDecoration(
                        3,
                        Util.Size.dp2px(20),
                        margin / 2
                )
        );// 添加对齐

        recyclerView.setAdapter(adapter);
    }

    /**
     * Routes every control to onClick and reports exposure when the scroll view stops. The
     * progress bar is wired both ways: dragging writes the helper's sentence offset and posts
     * progress_slide, while the registry callback pushes playback progress into the bar.
     */
    private void bindListeners() {
        backImg.setOnClickListener(this);
        readRoot.setOnClickListener(this);
        coverImg.setOnClickListener(this);
        bookNameTv.setOnClickListener(this);
        previousImg.setOnClickListener(this);
        playImg.setOnClickListener(this);
        nextImg.setOnClickListener(this);
        bookShelfImg.setOnClickListener(this);
        bookShelfTv.setOnClickListener(this);
        timingImg.setOnClickListener(this);
        timingTv.setOnClickListener(this);
        speedImg.setOnClickListener(this);
        speedTv.setOnClickListener(this);
        chapterImg.setOnClickListener(this);
        chapterTv.setOnClickListener(this);
        toneRoot.setOnClickListener(this);
        closeTv.setOnClickListener(this);
        changeRoot.setOnClickListener(this);

        scrollView.setOnScrollStatusListener(new ObservableScrollView.OnScrollStatusListener() {
            @Override
            public void onScrollStop() {
                updateRecPos();
            }

            @Override
            public void onScrolling() {

            }
        });

        progressBar.setOnProgressChanged(progress -> {
            NetworkStateHelper.getInstance().sentenceOffset = progress;
            BiStoreEngine.getInstance().logEvent(
                    "12-54-23",
                    "click",
                    new HashMap<>()
            );
            EventBus.getDefault().post(new BookDeleteEvent("progress_slide", 0, 0, 0, progress));
        });

        // CALL_SPEECH_BAR is static, so a key left by an earlier instance is unregistered before
        // this instance registers under its own hashCode. Only the newest player receives progress
        // updates.
        if (!TextUtils.isEmpty(CALL_SPEECH_BAR)) {
            CallbackRegistry.getInstance().unregister(CALL_SPEECH_BAR);
        }

        CALL_SPEECH_BAR = hashCode() + "";

        CallbackRegistry.getInstance().register(CALL_SPEECH_BAR, value -> onProgressUpdate(value));
    }

    /**
     * Registry key of the player instance that receives progress callbacks; it stays empty until
     * the first bindListeners call.
     */
    public static String CALL_SPEECH_BAR = "";

    /**
     * Must run before bindListeners and setupRecyclerView, which dereference these views without
     * null checks.
     */
    private void findViews() {
        scrollView = findViewById(R.id.speech_nested_scroll_view);
        FrameLayout topView = findViewById(R.id.speech_top_view);
        backImg = findViewById(R.id.speech_back_img);
        readRoot = findViewById(R.id.speech_read_root);
        coverImg = findViewById(R.id.speech_cover_img);
        bookNameTv = findViewById(R.id.speech_book_name_tv);
        chapterPlayingTv = findViewById(R.id.speech_chapter_playing_tv);
        playingAnimation = findViewById(R.id.speech_playing_animation);
        previousImg = findViewById(R.id.speech_previous_img);
        playImg = findViewById(R.id.speech_play_img);
        nextImg = findViewById(R.id.speech_next_img);
        bookShelfImg = findViewById(R.id.speech_book_shelf_img);
        bookShelfTv = findViewById(R.id.speech_book_shelf_tv);
        timingImg = findViewById(R.id.speech_timing_img);
        timingTv = findViewById(R.id.speech_timing_tv);
        speedImg = findViewById(R.id.speech_speed_img);
        speedTv = findViewById(R.id.speech_speed_tv);
        chapterImg = findViewById(R.id.speech_chapter_img);
        chapterTv = findViewById(R.id.speech_chapter_tv);
        toneRoot = findViewById(R.id.speech_tone_root);
        toneTv = findViewById(R.id.speech_tone_tv);
        closeTv = findViewById(R.id.speech_close_tv);
        changeRoot = findViewById(R.id.speech_change_root);
        recyclerView = findViewById(R.id.speech_change_list);
        maskView = findViewById(R.id.speech_mask);
        progressBar = findViewById(R.id.speech_progress_bar);
    }


    /**
     * Set by onNewIntent so the replaced instance closes without the slide-down exit animation.
     */
    private boolean skipExitAnim = false;

    @Override
    public void finish() {
        super.finish();
        if (skipExitAnim)
            return;
        // Called after super.finish, which is when overridePendingTransition replaces the default
        // exit animation.
        this.overridePendingTransition(0, R.anim.anim_activity_out_to_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android 8.0 (API 26) rejects a fixed orientation on translucent or floating activities.
        // Clearing the orientation in the ActivityInfo before super.onCreate avoids that check.
        if ((Build.VERSION.SDK_INT == 26) && isTranslucentOrFloating()) {
            unlockScreenOrientation();
        }

        AppBasicInfo basicInfo1 = AppConfigManager.getInstance().getAppConfig();
        // Blocks screen capture with FLAG_SECURE when the remote config turns on recording
        // protection and its positions include listen or all.
        if (
                basicInfo1 != null
                        && basicInfo1.behaviorConf != null
                        && basicInfo1.behaviorConf.recordScreen == 1
                        && !TextUtils.isEmpty(basicInfo1.behaviorConf.positions)
                        && (
                        basicInfo1.behaviorConf.positions.contains("listen")
                                || basicInfo1.behaviorConf.positions.contains("all")
                )
        ) {
            // 满足配置条件时禁止录屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speech2);
        ImmersionBar.with(this)
                .reset()
                .fullScreen(true)
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .statusBarView(R.id.speech_top_view)
                .init();
        // Extras are read before the shelf lookup because bookItem is found by bookId.
        readIntentExtras();
        try {
            bookItem = BookShelfManager.getInstance().getBookById(bookId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a shelf entry the page cannot run, so it closes before views are bound and
        // before the EventBus registration below.
        if (bookItem == null) {
            finish();
            return;
        }
        // Order matters: views, then listeners, then the grid, then initPlayback, which uses all
        // of them. An exception skips the remaining setup steps but still lets the download and
        // the registration below run.
        try {
            findViews();
            bindListeners();
            setupRecyclerView();
            initPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        downloadVoicePackage();
        EventBus.getDefault().register(this);
    }

    /**
     * Reads the platform's internal Window styleable array and calls the hidden static
     * ActivityInfo.isTranslucentOrFloating through reflection. Any failure, such as a missing
     * member, yields false.
     */
    private boolean isTranslucentOrFloating() {
        // 用反射实现方法
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * Writes -1, the unspecified orientation, into the activity's private ActivityInfo; returns
     * false if the reflection fails.
     */
    private boolean unlockScreenOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * In the same API 26 translucent case, orientation requests are dropped so the platform check
     * is never reached.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if ((Build.VERSION.SDK_INT == 26) && isTranslucentOrFloating()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Pins fontScale to 1 on every lookup, so the system font-size setting does not change the
     * text sizes of this layout.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null && configuration.fontScale != 1f) {
                configuration.fontScale = 1f;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    /**
     * Cancelling the timer keeps its onFinish from stopping SpeechService after this page is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dispatches every control, and each branch first rejects rapid repeats through ClickUtil. The
     * previous, play and next buttons use their own view id as the debounce key; the rest use the
     * one-second check.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.speech_speed_img:
            case R.id.speech_speed_tv:
                if (ClickUtil.isFastDoubleClickOneSecond()) {
                    return;
                }

                FragmentManager sfm = getSupportFragmentManager();
                SpeedDialog.newInstance().show(sfm, "speech_speed_tag");
                HashMap<String, Object> paramValue = new HashMap<>();
                BiStoreEngine.getInstance().logEvent("12-54-12", "click", paramValue);
                break;
            case R.id.speech_tone_root:
                if (ClickUtil.isFastDoubleClickOneSecond()) {
                    return;
                }
                FragmentManager fm = getSupportFragmentManager();
                SpeechToneDialog.newInstance().show(fm, "speech_tone_tag");
                BiStoreEngine.getInstance().logEvent("12-54-15", "click",
                        new HashMap<>());
                break;
            case R.id.speech_back_img:
                if (ClickUtil.isFastDoubleClickOneSecond()) {
                    return;
                }
                HashMap<String, Object> backPar = new HashMap<>();
                BiStoreEngine.getInstance().logEvent("12-54-2", "click", backPar);
                finish();
                break;
            case R.id.speech_cover_img:
            case R.id.speech_book_name_tv:
                if (ClickUtil.isFastDoubleClickOneSecond()) {
                    return;
                }
                intent = new Intent(this, BookDetailActivity.class);
                String trace = BiStoreEngine.getInstance().buildTrace("", "12-54-1", bookId + "");
                intent.putExtra(BookDetailActivity.keyBookInfo, BookDetailActivity.keyBookIdParam + "=" + bookId + "&" + BookDetailActivity.keyTrace + "=" + AppHelper.urlEncode("nextTrace"));
                startActivity(intent);
                break;
            case R.id.speech_change_root:
                if (ClickUtil.isFastDoubleClickOneSecond()) {
                    return;
                }

                loadRecommendList();
                BiStoreEngine.getInstance().logEvent("12-54-21", "click", new HashMap<>());
                break;
            case R.id.speech_read_root:
                if (ClickUtil.isFastDoubleClickOneSecond()) {
                    return;
                }
                // Leaving through the read area saves the listen progress and posts the book's fee
                // state before the page closes.
                returnToRead = true;
                BiStoreEngine.getInstance().logEvent("12-54-3", "click", new HashMap<>());
                resetTimingIfNeeded();

                EventBus.getDefault().post(new BookDeleteEvent("saveListenProgress", 0));
                EventBus.getDefault().post(new BookFreeEvent(bookId, "speech", bookItem.getFeeState() + ""));
                finish();
                break;
            case R.id.speech_book_shelf_tv:
            case R.id.speech_book_shelf_img:
                if (ClickUtil.isFastDoubleClickOneSecond()) {
                    return;
                }
                // An in-shelf book ignores the tap, so addToShelf runs at most once per page.
                if (bookInShelf) {
                    return;
                }
                addToShelf();
                HashMap<String, String> shelfPar = new HashMap<>();
                shelfPar.put("bookId", bookId + "");
                BiStoreEngine.getInstance().logEvent("12-54-7", "click",
                        BiStoreEngine.getInstance().buildParamsWithArgs(bookId, "", shelfPar));
                break;
            case R.id.speech_chapter_tv:
            case R.id.speech_chapter_img:
                if (ClickUtil.isFastDoubleClickOneSecond()) {
                    return;
                }
                // The catalog needs the chapter list set by initPlayback; when that list is empty,
                // a toast is shown instead.
                if (chapters == null || chapters.size() == 0) {
                    ToastUtil.showToast(this, "未获取到章节信息", Toast.LENGTH_SHORT);
                    return;
                }
                FragmentManager fm1 = getSupportFragmentManager();
                ChapterCatalogDialog.newInstance(bookId, chapterId).show(fm1, "speech_chapter_tag");
                BiStoreEngine.getInstance().logEvent("12-54-18", "click", new HashMap<>());
                break;
            case R.id.speech_previous_img:
                if (ClickUtil.isFastDoubleClick(R.id.speech_previous_img)) {
                    return;
                }

                // If canPlayChapter returns true for the previous chapter id, the tap ends with a
                // network toast. Otherwise gotoPreChapter is posted and the UI shows playing
                // straight away.
                if (NetworkStateHelper.getInstance().canPlayChapter(this.bookId, this.chapterId - 1)) {
                    ToastUtil.showToast(this, "网络异常，请检查网络", Toast.LENGTH_SHORT);
                    return;
                }

                resetTimingIfNeeded();
                EventBus.getDefault().post(new BookDeleteEvent("gotoPreChapter", 0));
                playImg.setImageResource(R.drawable.vector_speech_stop);
                EvveZaApplication.playState = "iflyPlaying";
                playingAnimation.startAnimation();
                HashMap<String, Object> preParams = new HashMap<>();
                BiStoreEngine.getInstance().logEvent("12-54-5", "click", preParams);
                break;
            case R.id.speech_play_img:
                if (ClickUtil.isFastDoubleClick(R.id.speech_play_img)) {
                    return;
                }

                // A denied permission has already shown the dialog or returned for a missing
                // config, so the tap ends here.
                if (!checkListenPermission()) {
                    return;
                }

                resetTimingIfNeeded();

                // When nothing is speaking or the chapter has finished, the tap reopens the
                // chapter through openChapter and shows the play icon until a later event changes
                // it. Otherwise it pauses or resumes the synthesizer according to the shared
                // playState.
                if (!NetworkStateHelper.getInstance().isSpeaking() || NetworkStateHelper.getInstance().finished) {
                    playImg.setImageResource(R.drawable.vector_speech_play);
                    playingAnimation.stopAnimation();
                    EventBus.getDefault().post(new BookDeleteEvent("openChapter", 0));
                } else {
                    if ("iflyPlaying".equals(EvveZaApplication.playState)) {
                        try {
                            SpeechSynthesizer.getInstance().pause();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        playImg.setImageResource(R.drawable.vector_speech_play);
                        EvveZaApplication.playState = "iflyPause";
                        playingAnimation.stopAnimation();
                        EventBus.getDefault().post(new BookDeleteEvent("pause", 0));
                    } else {
                        try {
                            SpeechSynthesizer.getInstance().resume();
                            EventBus.getDefault().post(new LogoutEvent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        playImg.setImageResource(R.drawable.vector_speech_stop);
                        EvveZaApplication.playState = "iflyPlaying";
                        playingAnimation.startAnimation();
                        EventBus.getDefault().post(new BookDeleteEvent("play", 0));
                    }
                }
                HashMap<String, Object> pandPPar = new HashMap<>();
                BiStoreEngine.getInstance().logEvent("12-54-4", "click", pandPPar);
                break;
            case R.id.speech_next_img:
                if (ClickUtil.isFastDoubleClick(R.id.speech_next_img)) {
                    return;
                }

                // playOffset holds the last chapter id set by updateChapterRange, so reaching it
                // stops forward moves: with chapters 101 to 350, tapping next on 350 only shows a
                // toast.
                if (NetworkStateHelper.getInstance().playOffset == chapterId) {
                    ToastUtil.showToast(this, "已到最新章节", Toast.LENGTH_SHORT);
                } else {
                    if (NetworkStateHelper.getInstance().canPlayChapter(this.bookId, this.chapterId + 1)) {
                        ToastUtil.showToast(this, "网络异常，请检查网络", Toast.LENGTH_SHORT);
                        return;
                    }
                    resetTimingIfNeeded();
                    EventBus.getDefault().post(new BookDeleteEvent("gotoNextChapter", 0));
                    playImg.setImageResource(R.drawable.vector_speech_stop);
                    EvveZaApplication.playState = "iflyPlaying";
                    playingAnimation.startAnimation();
                    HashMap<String, Object> nextPar = new HashMap<>();
                    BiStoreEngine.getInstance().logEvent("12-54-6", "click", nextPar);
                }
                break;
            case R.id.speech_timing_tv:
            case R.id.speech_timing_img:
                if (ClickUtil.isFastDoubleClickOneSecond()) {
                    return;
                }
                FragmentManager manager = getSupportFragmentManager();
                TimingDialog.newInstance().show(manager, "speech_timing_tag");
                HashMap<String, Object> hashMap = new HashMap<>();
                BiStoreEngine.getInstance().logEvent("12-54-9", "click", hashMap);
                break;
            case R.id.speech_close_tv:
                if (ClickUtil.isFastDoubleClickOneSecond()) {
                    return;
                }
                BiStoreEngine.getInstance().logEvent("12-54-8", "click", new HashMap<>());
                resetTimingIfNeeded();
                // Same teardown as the sleep timer's onFinish, followed by closing the page.
                if (null != synthesizer) {
                    synthesizer.release();
                }
                playImg.setImageResource(R.drawable.vector_speech_play);
                EvveZaApplication.playState = "iflyStop";
                SettingsStore.setTtsShowFloatView(false);
                Intent stopIntent = new Intent(SpeechActivity2.this, SpeechService.class);
                stopService(stopIntent);


                finish();
                break;
        }
    }

    /**
     * Re-records exposure, applies the night mask, then consumes the pending VIP, purchase-video
     * and reward flags before rechecking permission. The check runs on every resume, so coming
     * back to a lapsed session shows the dialog again. The play icon is restored only when
     * playState is playing and the chapter has not finished.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isRunning = true;
        // 曝光一次
        if (!YYUtils.isEmptyOrNull(prevBookIds)) {
            // Records a show for every book visible when the page was left, since returning puts
            // them on screen again.
            ExposureStats.instance.getBucket("3002").recordShow(prevBookIds.toArray(new String[0]));
        }
        ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        // Night mode from the reading settings is mirrored with a full-screen mask view.
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
        }
        if (vipPending) {
            vipPending = false;
            requestVipInfo();
        }
        // The purchase video finished while the user was away: the page marks the state as
        // playing, tells the player the chapter was bought and removes the paying dialog.
        if (buyVideoPending) {
            EvveZaApplication.playState = "iflyPlaying";
            buyVideoPending = false;
            EventBus.getDefault().post(new BookDeleteEvent("buyBookSucceed", 0));
            Fragment preFragment = getSupportFragmentManager().findFragmentByTag(PAY_DIALOG_TAG);
            if (preFragment instanceof SpeechPayingDialog && preFragment.isAdded()) {
                SpeechPayingDialog v = (SpeechPayingDialog) preFragment;
                v.dismissAllowingStateLoss();
            }
        }
        if (rewardPending) {
            rewardPending = false;
            // rewardSuccess tells the player the listening window is unlocked.
            EventBus.getDefault().post(new BookDeleteEvent("rewardSuccess", 0));
            // 权限不足时到来的章节事件没有更新页面：试听解锁后显示正在播放的章节
            if (!TextUtils.isEmpty(SpeechService.mCurrentChapterName)) {
                chapterPlayingTv.setText(SpeechService.mCurrentChapterName);
            }
        }

        checkListenPermission();

        if (EvveZaApplication.playState.equals("iflyPlaying") && !NetworkStateHelper.getInstance().finished) {
            playImg.setImageResource(R.drawable.vector_speech_stop);
            playingAnimation.startAnimation();
        }

        HashMap<String, String> paramValue = new HashMap<>();
        paramValue.put("bookId", "" + bookId);
        paramValue.put("timing", "" + SpeechService.timingType);
        paramValue.put("speed", speedValue);
        paramValue.put("tone", toneName);
        BiStoreEngine.getInstance().logEvent("12-54-1", "show",
                BiStoreEngine.getInstance().buildParamsWithArgs(bookId, "", paramValue));

    }

    @Override
    public void onPause() {
        isRunning = false;
        super.onPause();
    }

    /**
     * Does not update this instance. It copies the six extras into a new intent, starts a fresh
     * instance and finishes this one without the exit animation, so onCreate runs again for the
     * new book.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            skipExitAnim = true;
            int bookId1 = intent.getIntExtra("keyBookId", 0);
            int chapterId1 = intent.getIntExtra("keyChapterId", 0);
            String bookName1 = intent.getStringExtra(KEY_BOOK_NAME);
            TtsConfigBean ttsConfigBean1 = (TtsConfigBean) intent.getSerializableExtra(KEY_TTS_CONFIG);
            // This local shadows the fromPage field, which this instance leaves as it was.
            String fromPage = intent.getStringExtra(KEY_FROM);
            boolean inShelf = intent.getBooleanExtra("keyIsTmpBook", false);
            Intent intent1 = new Intent(this, SpeechActivity2.class);
            intent1.putExtra("keyBookId", bookId1);
            intent1.putExtra("keyChapterId", chapterId1);
            intent1.putExtra(KEY_BOOK_NAME, bookName1);
            intent1.putExtra(KEY_TTS_CONFIG, ttsConfigBean1);
            intent1.putExtra("keyIsTmpBook", inShelf);
            intent1.putExtra(KEY_FROM, fromPage);
            startActivity(intent1);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * From the reading screen it starts a fresh session: it releases any synthesizer, starts
     * SpeechService, marks the state as playing, posts openChapter, and copies the reader's
     * chapter list and shares it with NetworkStateHelper. From anywhere else it mirrors the
     * running session and reuses the helper's list. Both paths then fill the header, restore tone
     * and speed, compute the chapter bounds, restart the sleep timer and load recommendations.
     */
    private void initPlayback() {
        if ("ReadActivity".equals(fromPage)) {
            try {
                synthesizer = SpeechSynthesizer.getInstance();
                if (null != synthesizer) {
                    synthesizer.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            SpeechService.start(this, bookId, ttsConfig);

            EvveZaApplication.playState = "iflyPlaying";
            // Posted 300 ms after the service is started rather than immediately.
            YYHandler.getInstance().weakHandler.postDelayed(() -> EventBus.getDefault().post(new BookDeleteEvent("openChapter", 0)), 300);
            chapters.clear();
            chapters.addAll(ReadDataManager.getInstance().getChapterList());
            // The helper now holds the same list object as this page, so later changes to it are
            // visible to both.
            NetworkStateHelper.getInstance().chapters = chapters;
            BiReporter.reportTtsButton(SpeechActivity2.this, bookItem.getBookId(), bookItem.getBookType(),
                    13, "show", "", bookItem.getSource());
            BiStoreEngine.getInstance().logEvent("12-24-1", "show", new HashMap<>());
        } else {
            if ("iflyPlaying".equals(EvveZaApplication.playState) && !NetworkStateHelper.getInstance().finished) {
                try {
                    if (null != synthesizer) {
                        synthesizer.resume();
                        EventBus.getDefault().post(new LogoutEvent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                playImg.setImageResource(R.drawable.vector_speech_stop);
                playingAnimation.startAnimation();
            } else {
                if (null != synthesizer) {
                    synthesizer.pause();
                }
                playImg.setImageResource(R.drawable.vector_speech_play);
                playingAnimation.stopAnimation();
            }
            // Takes the helper's list by reference instead of copying it.
            chapters = NetworkStateHelper.getInstance().chapters;
        }
        bookNameTv.setText(bookName);
        if (!TextUtils.isEmpty(SpeechService.mCurrentChapterName)) {
            chapterPlayingTv.setText(SpeechService.mCurrentChapterName);
        }

        ImageLoader.loadRoundedImage(coverImg, bookItem.getBookCover(), 2);
        // Icon and label follow bookInShelf as it came in the extras.
        bookShelfImg.setImageResource(bookInShelf ? R.drawable.vector_speech_bookshelf_in : R.drawable.vector_speech_bookshelf);
        bookShelfTv.setText(bookInShelf ? "在书架" : "加书架");

        restoreTone();

        // Must follow the chapter assignment above and come before the previous and next icons,
        // which compare chapterId with the bounds it sets.
        updateChapterRange();

        previousImg.setImageResource(NetworkStateHelper.getInstance().playIndex == chapterId ?
                R.drawable.vector_speech_previous_inoperable : R.drawable.vector_speech_previous);

        nextImg.setImageResource(NetworkStateHelper.getInstance().playOffset == chapterId ?
                R.drawable.vector_speech_next_inoperable : R.drawable.vector_speech_next);

        SettingsStore.setTtsBookId(bookId);
        // Records the book being listened to and turns on the floating player view; both close
        // paths turn that view off again.
        SettingsStore.setTtsShowFloatView(true);

        checkNetwork();

        resetTimingIfNeeded();
        // Remaining sleep time comes from the stored reward-set view time. After
        // resetTimingIfNeeded clears it, the difference is negative and startSleepTimer only
        // resets the label.
        long viewTime = SettingsStore.getTtsRewardSetViewTime() - System.currentTimeMillis();
        startSleepTimer(viewTime);

        restoreSpeed();

        loadRecommendList();

        // 进度条归位
        syncProgressBar();
    }

    /**
     * Uses the helper's sentenceIndex as the bar's maximum and sentenceOffset as its position. A
     * sentenceIndex of 0 leaves the bar untouched, so it never gets a zero maximum.
     */
    private void syncProgressBar() {
        if (NetworkStateHelper.getInstance().sentenceIndex != 0
                && progressBar != null
        ) {
            progressBar.setMax(
                    NetworkStateHelper.getInstance().sentenceIndex
            );
            progressBar.setProgress(NetworkStateHelper.getInstance().sentenceOffset);
        }
    }

    /**
     * Feeds the saved raw key back through speedResult with isInit true, which redraws the label
     * without saving anything or restarting speech.
     */
    private void restoreSpeed() {
        String speedV = SettingsStore.getTtsSpeed();
        savedSpeed = speedV;
        speedResult(speedV, true);
    }

    /**
     * Stores the first chapter's id as playIndex and the last one's as playOffset; an empty or
     * null list keeps the previous values.
     */
    private void updateChapterRange() {
        if (chapters != null && chapters.size() > 0) {
            int end = chapters.size();
            NetworkStateHelper.getInstance().playIndex = chapters.get(0).getChapterID();
            NetworkStateHelper.getInstance().playOffset = chapters.get(end - 1).getChapterID();
        }
    }

    /**
     * Chooses the tone label: the saved name when present, otherwise a default for the saved
     * index, with 0 and unknown indexes sharing one label. When the helper is not on the offline
     * engine, the saved voice name is mapped to an index from 0 to 3 and saved. toneResult then
     * applies the label with isInit true.
     */
    private void restoreTone() {
        int index = SettingsStore.getTtsBdVoiceNameIndex();

        toneName = SettingsStore.getTtsToneName();
        if (TextUtils.isEmpty(toneName)) {
            switch (index) {
                case 1:
                    toneName = "情感女";
                    break;
                case 2:
                    toneName = "标准男";
                    break;
                case 3:
                    toneName = "甜美女";
                    break;
                case 4:
                    toneName = "知性女";
                    break;
                case 5:
                    toneName = "标准女";
                    break;
                case 6:
                    toneName = "软萌女";
                    break;
                case 7:
                    toneName = "年轻女";
                    break;
                case 0:
                default:
                    toneName = "武侠男";
                    break;
            }
        }

        // 未使用百度离线语音时，按当前发音人同步保存的音色序号
        if (!NetworkStateHelper.getInstance().isUsingBdTts()) {
            String voiceName = SettingsStore.getTtsVoiceName();
            int voiceIndex;
            // default sits beside the first case, so any unlisted name maps to index 0.
            switch (voiceName) {
                default:
                case "x2_mingge":
                    voiceIndex = 0;
                    break;
                case "x2_qianxue2":
                    voiceIndex = 1;
                    break;
                case "x2_xiaohou":
                    voiceIndex = 2;
                    break;
                case "x2_xiaofang":
                    voiceIndex = 3;
                    break;
            }
            SettingsStore.setTtsBdVoiceNameIndex(voiceIndex);
        }

        toneResult(toneName, index, true);
    }

    /**
     * Shared by checkListenPermission and onSpeechGetPermissionEvent. The reward callbacks dismiss
     * it through this field, and onVipInfo dismisses it once VIP is active.
     */
    private ListenPermissionExpireDialog permissionDialog;//用于权限不足时的弹窗

    /**
     * Called from onResume after a visit to the VIP page. The response is parsed only to check
     * that it is present, and the dialog closes when SettingsStore reports VIP as active.
     */
    private void requestVipInfo() {
        UserApi.instance().getUserVipInfo(this, bookItem.getBookId(), (code, data) -> onVipInfo(code, data));
    }

    private void onVipInfo(int code, Object data) {
        if (code != 0)
            return;
        try {
            VipInfo vipInfo = (VipInfo) AppHelper.convertToType(data, new TypeToken<VipInfo>() {
            }.getType());
            if (vipInfo == null)
                return;

            if (SettingsStore.isUserVipActive()) {
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline with the online engine selected only shows a toast. Mobile data shows a data-usage
     * warning but does not block playback.
     */
    private void checkNetwork() {
        if (!Util.Network.isConnected() && !NetworkStateHelper.getInstance().isUsingBdTts()) {
            ToastUtil.showToast(this, "无网络，请稍后重试！", Toast.LENGTH_SHORT);
            return;
        }
        if (Util.Network.isMobile()) {
            ToastUtil.showToast(this, "在线朗读消耗流量，请注意流量使用情况！", Toast.LENGTH_LONG);
        }
    }

    /**
     * Catalog sort direction, which ChapterCatalogDialog reads and flips through the two
     * CatalogListener methods below.
     */
    private boolean positiveOrder = true;

    @Override
    public boolean isPositiveOrder() {
        return positiveOrder;
    }

    @Override
    public void setPositiveOrder() {
        positiveOrder = !positiveOrder;
    }

    /**
     * A super unlock goes to the player as an event carrying the start chapter and count. An
     * ordinary unlock caches chapter records for the range locally, with showAd passed through.
     */
    @Override
    public void saveSuperUnlockRange(int chapterId, int chapterCount, boolean superUnlock, boolean showAd) {
        if (superUnlock) {
            EventBus.getDefault().post(new BookDeleteEvent("superUnlock", chapterId, 0, chapterCount));
        } else {
            ChapterProcessor.getInstance().cacheChapterRecords(chapters, bookItem.getBookId(), chapterId, chapterCount, showAd);
        }
    }

    @Override
    public void chapterName(String name) {
        chapterPlayingTv.setText(name);
    }

    /**
     * Set in initPlayback, either to a copy of the reader's chapters shared with
     * NetworkStateHelper or to the helper's own list. It is also handed to the paying dialog and
     * the catalog.
     */
    private List<ChapterInfo> chapters = new ArrayList<>();

    @Override
    public List<ChapterInfo> getChapterList() {
        return chapters;
    }

    /**
     * Handles a new chapter from the player on the main thread, stopping first if permission is
     * denied. While no permission dialog is on screen, a chapter carrying pay or page-range info
     * opens the single reused paying dialog, and the chapter id is posted for saving. The header,
     * the previous and next icons and the progress bar are then updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechTxtChapter(ChapterEvent speechTxtChapterEvent) {
        try {
            if (!checkListenPermission()) {
                return;
            }
            TxtChapter chapter = speechTxtChapterEvent.getChapter();
            if (chapter == null)
                return;
            if (permissionDialog == null || !permissionDialog.isShowing()) {
                if (payingDialog == null) {
                    // One paying dialog instance is kept for the page; it is reshown with new
                    // chapter data whenever it is not attached.
                    payingDialog = new SpeechPayingDialog();
                }
                if (!payingDialog.isAdded() &&
                        (chapter.getPayInfo() != null || chapter.pageRangeInfo != null)) {
                    payingDialog.setChapterData(bookItem.getBookId(), chapter, chapters);
                    payingDialog.show(getSupportFragmentManager(), PAY_DIALOG_TAG);
                    if (progressBar != null) {
                        progressBar.seekTo(NetworkStateHelper.getInstance().sentenceOffset);
                    }
                }
                EventBus.getDefault().post(new BookDeleteEvent("saveChapterId", chapter.getChapterId()));
            }

            chapterId = chapter.getChapterId();
            String chapterName = chapter.getTrimmedTitle();
            SpeechService.mCurrentChapterName = chapterName;
            chapterPlayingTv.setText(chapterName);
            previousImg.setImageResource(NetworkStateHelper.getInstance().playIndex == chapterId ?
                    R.drawable.vector_speech_previous_inoperable : R.drawable.vector_speech_previous);
            nextImg.setImageResource(NetworkStateHelper.getInstance().playOffset == chapterId ?
                    R.drawable.vector_speech_next_inoperable : R.drawable.vector_speech_next);
            if (EvveZaApplication.playState.equals("iflyPlaying")) {
                playImg.setImageResource(R.drawable.vector_speech_stop);
                playingAnimation.startAnimation();
            }
            //判断付费章节暂停
            if (chapter.getPayInfo() != null || chapter.pageRangeInfo != null) {
                playImg.setImageResource(R.drawable.vector_speech_play);
                playingAnimation.stopAnimation();
            }
            syncProgressBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Player-side request to show the permission dialog. It mirrors checkListenPermission but also
     * runs without ttsConfig, keeping ActionUrl.URL_AD_VIP as the VIP address, and it passes the
     * event's time to the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechGetPermissionEvent(ControlEvent speechRequestPermissionEvent) {
        if (speechRequestPermissionEvent.getControlType().equals("requestPermission")) {
            String trace = ActionUrl.URL_AD_VIP;
            // Default unlock length, used when the config is missing or its value is not positive.
            int unlockMinute = 30;
            if (ttsConfig != null) {
                if (ttsConfig.getUnlockMinute() > 0) {
                    unlockMinute = ttsConfig.getUnlockMinute();
                }
                if (ttsConfig.getVipJumpUrl() != null && ttsConfig.getVipJumpUrl().length() > 0) {
                    if (ttsConfig.getVipJumpUrl().contains("http")) {
                        trace = ttsConfig.getVipJumpUrl();
                    } else {
                        trace = "https://reader.example" + ttsConfig.getVipJumpUrl();
                    }
                    if (trace.contains("?")) {
                        trace += "&trace=tts&book_id=" + bookItem.getBookId();
                    } else {
                        trace += "?trace=tts&book_id=" + bookItem.getBookId();
                    }
                }
            }

            playImg.setImageResource(R.drawable.vector_speech_play);
            EvveZaApplication.playState = "iflyPause";
            playingAnimation.stopAnimation();
            boolean showPay = false;
            if (getSupportFragmentManager().findFragmentByTag(PAY_DIALOG_TAG) instanceof SpeechPayingDialog &&
                    getSupportFragmentManager().findFragmentByTag(PAY_DIALOG_TAG).isAdded()) {
                showPay = true;
            }
            // Same rule as in checkListenPermission: the dialog is shown when none exists yet, or
            // when the existing one is hidden and no paying dialog is attached.
            if (permissionDialog == null || permissionDialog != null && !permissionDialog.isShowing() && !showPay) {
                String finalTrace = trace;
                int finalUnlockMinute = unlockMinute;
                permissionDialog = ListenPermissionExpireDialog.show(this, bookItem, unlockMinute, speechRequestPermissionEvent.getTime(),
                        new ListenPermissionExpireDialog.ListenPermissionExpireListener() {
                            @Override
                            public void onClose() {

                            }

                            @Override
                            public void clickOpenVipButton() {
                                WebViewActivity.showAndSetStatusBarColorWithTrace(SpeechActivity2.this, finalTrace, "privilegeAd", "", "3B3B3B", "12-15-13");
                                vipPending = true;
                            }

                            @Override
                            public void clickRewardVideo(ListenPermissionExpireDialog getListenBookPermissionDlg) {
                                String adTrace = AppUtils.buildChapterEvent(SpeechActivity2.this, bookItem.getBookId(), bookItem.getChapterIndex());
                                AdLoader ad2 = new AdLoader(22, bookItem.getBookId(), bookItem.getChapterIndex(), adTrace);
                                ad2.setHandleListener(new DetailedCloseAdListener() {
                                    @Override
                                    public void onAdLoaded(AdContainer container) {
                                        AdHelper.notifyLoaded(this, container);
                                    }

                                    @Override
                                    public void onReward(Context context, AdSlot adSlot) {
                                        if (ttsConfig == null) {
                                            return;
                                        }
                                        if (bookItem == null) {
                                            return;
                                        }
                                        //观看广告
                                        try {
                                            // Uses the effective minutes, so the 30-minute default
                                            // grants now plus 1,800,000 ms even when the config
                                            // sets none.
                                            SettingsStore.setTtsRewardVideoViewTime(finalUnlockMinute * 60L * 1000L + System.currentTimeMillis());
                                            permissionDialog.dismiss();

                                            SettingsStore.addTtsRewardVideoCount();
                                            rewardPending = true;
                                            BiReporter.reportTtsButton(SpeechActivity2.this, bookItem.getBookId(), bookItem.getBookType(),
                                                    15, "show", ttsConfig.getUnlockMinute() + "", bookItem.getSource());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(int code, String message) {

                                    }

                                    @Override
                                    public void onAdShow() {
                                        AdHelper.notifyShow(this);
                                    }

                                    @Override
                                    public void onAdClose(boolean hasReward, boolean isInsert) {
                                        AdHelper.showRewardTip(this, hasReward, isInsert);
                                        if (!isRunning) {
                                            return;
                                        }
                                        if (hasReward) {
                                            onResume();
                                        }
                                    }

                                    @Override
                                    public void onAdClick() {
                                        AdHelper.notifyClick(this);
                                    }
                                });
                                ad2.setActivity(SpeechActivity2.this);
                            }
                        });
            }
        }
    }

    /**
     * Reacts to player state strings. The notification play state sets the icon from playState and
     * the helper's paused flag, close_speech finishes the page, the two no-chapter states show
     * toasts, and onSpeakBegin starts the animation only when it is not already running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechEvent(StateEvent speechStateEvent) {
        try {
            String state = speechStateEvent.getState();
            if (state.equals("notification_click_play")) {
                if ("iflyPlaying".equals(EvveZaApplication.playState) && !NetworkStateHelper.getInstance().paused) {
                    playImg.setImageResource(R.drawable.vector_speech_stop);
                    playingAnimation.startAnimation();
                } else {
                    playImg.setImageResource(R.drawable.vector_speech_play);
                    playingAnimation.stopAnimation();
                }
            } else if (state.equals("close_speech")) {
                finish();
            } else if (state.equals("no_pre_chapter")) {
                ToastUtil.showToast(this, "已到第一章", Toast.LENGTH_SHORT);
            } else if (state.equals("no_next_chapter")) {
                ToastUtil.showToast(this, "已到最新章节", Toast.LENGTH_SHORT);
            } else if (state.equals("onSpeakBegin")) {
                if (EvveZaApplication.playState.equals("iflyPlaying") && !playingAnimation.running && !NetworkStateHelper.getInstance().paused) {
                    playImg.setImageResource(R.drawable.vector_speech_stop);
                    playingAnimation.startAnimation();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set when the user leaves through the read area.
     */
    private boolean returnToRead = false;
}

/*
 * Drives the three-button bar at the bottom of a book detail screen: a left bookshelf button, a
 * center offline-download button and a right try-read button. The host calls bindBook after the
 * view exists to store the book, chapter and fee flags, choose which buttons show and wire their
 * click handlers; setUserVip, setDownloadStatus, showInBookshelf and refreshPurchaseState later
 * update the same views. Clicks delegate reading and downloading to BookDetailActivity, log
 * analytics events and notify the host through BottomCallback. Shelf additions also post a
 * BookIdEvent and sync the book to the cloud shelf in the background. The host must be a
 * BookDetailActivity that also implements BottomCallback, since both casts are made on it.
 */
package com.evveza.adreader.ui.bookdetail.bookdetail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookProgress;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.service.event.BookIdEvent;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.read.readPage.paging.RecomView;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.callback.CallbackRegistry;
import com.evveza.adreader.util.callback.SpeechBarCallback;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.webview.WebViewJsBridge;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.interval.gate.AdConfigManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class BookDetailBottomFragment extends Fragment {

    private static final String TAG = "BookDetailBottom";
    private BookInfo bookInfo;
    private int chapterId;
    /**
     * -1 means bindBook has not supplied a value yet; refreshPurchaseState acts only once both
     * isFee and isVipFree differ from -1.
     */
    private int isFee = -1;
    private int isVipFree = -1;
    /**
     * Set only by setUserVip and read when the download button is tapped; it stays false until the
     * host sets it.
     */
    private boolean isUserVip;
    private TextView leftButton;
    private TextView rightButton;
    private TextView centerButton;

    /**
     * Stored by bindBook and told onChange after a shelf add from the left button; may be null.
     */
    private RecomView.RecomViewListener recomListener;
    /**
     * Assigned from the host in onAttach and cleared in onDetach, so reportAction does nothing
     * while detached.
     */
    BottomCallback callback;

    public interface BottomCallback {
        void trackClick(int siteId, String action);
    }

    /**
     * Forwards analytics clicks to the host; skipped when no callback is attached.
     */
    private void reportAction(int siteId, String action) {
        if (callback != null) {
            callback.trackClick(siteId, action);
        }
    }

    /**
     * Returns false and shows a no-network toast when offline; the download and shelf-add handlers
     * stop early on false.
     */
    private boolean checkNetwork() {
        if (!Util.Network.isConnected()) {
            ToastUtil.showToastByResId(getContext(), R.string.app_no_network, 0);
            return false;
        }
        return true;
    }

    /**
     * The touch listeners only dim a pressed button to 70% opacity and restore it afterwards;
     * returning false lets the click listeners still receive the event.
     */
    private void bindTouchListeners() {
        rightButton.setOnTouchListener((view, motionEvent) -> onRightButtonTouch(view, motionEvent));
        centerButton.setOnTouchListener((view, motionEvent) -> onCenterButtonTouch(view, motionEvent));
        leftButton.setOnTouchListener((view, motionEvent) -> onLeftButtonTouch(view, motionEvent));
    }

    private boolean onLeftButtonTouch(View view, MotionEvent motionEvent) {
        // Once the left button already reads as in-bookshelf, returning true consumes the touch,
        // which keeps its click listener from firing and skips the press dimming.
        if (leftButton.getText().equals(getString(R.string.book_detail_already_in_bookshelf))) {
            return true;
        }
        int action = motionEvent.getAction();
        // Any other action, such as UP or CANCEL, restores full opacity.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            leftButton.setAlpha(0.7f);
        } else {
            leftButton.setAlpha(1f);
        }
        return false;
    }

    private boolean onCenterButtonTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            centerButton.setAlpha(0.7f);
        } else {
            centerButton.setAlpha(1f);
        }
        return false;
    }

    private boolean onRightButtonTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            rightButton.setAlpha(0.7f);
        } else {
            rightButton.setAlpha(1f);
        }
        return false;
    }

    /**
     * The two try-read handlers differ only in the event code passed to startReading; which one is
     * wired depends on the fee flags in bindBook.
     */
    private void onTryReadFreeClick(BookDetailActivity activity, BookInfo bookInfo, int chapterId, View v) {
        activity.startReading(bookInfo, chapterId, false, true, "11-1-9", false);
        reportAction(BookDetailActivity.SITE_READ_BUTTON, BookDetailActivity.ACTION_CLICK);
    }

    private void onTryReadPaidClick(BookDetailActivity activity, BookInfo bookInfo, int chapterId, View v) {
        activity.startReading(bookInfo, chapterId, false, true, "11-1-10", false);
        reportAction(BookDetailActivity.SITE_READ_BUTTON, BookDetailActivity.ACTION_CLICK);
    }

    private void onDownloadClick(BookInfo bookInfo, BookDetailActivity activity, View v) {
        if (!checkNetwork()) {
            return;
        }
        // Stored count of coin-exchanged downloads; a tap that finds it positive spends one, e.g.
        // 2 becomes 1, and goes straight to showInBookshelf without the ad or VIP checks.
        int coinExcDownload = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_coin_exc_download_num", 0);
        if (coinExcDownload > 0) {
            showInBookshelf();
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_coin_exc_download_num", coinExcDownload - 1);
            return;
        }
        boolean adDownload = AdConfigManager.getInstance().isSiteEnabled(48);
        boolean adIntervalDownload = AdConfigManager.getInstance().isWithinLimit(48);
        // Without a block config, normal download counts as allowed.
        boolean normalDownload = (AppConfigManager.getInstance().getBlockConfig() != null) ? AppConfigManager.getInstance().getBlockConfig().isNormalDownloadVip(isUserVip) : true;
        // Because && binds tighter than ||, this is (site enabled and within limit) or
        // normalDownload; a disabled ad site still passes when normalDownload is true.
        boolean isAdDownload = adDownload && adIntervalDownload || normalDownload;
        // Every path ends in showInBookshelf except a non-VIP user on a book SettingsStore reports
        // as not downloaded today, who gets the coin exchange dialog; only this branch logs the
        // click and syncs the cloud shelf.
        if (isAdDownload) {
            BiStoreEngine.getInstance().logEvent("11-3-1", "click", BiStoreEngine.getInstance().buildParams(bookInfo.getSiteBookID(), "", ""));
            syncCloudyShelf(activity.getApplicationContext(), bookInfo);
            if (!isUserVip && SettingsStore.isBookNotDownloadedToday(bookInfo.getSiteBookID())) {
                activity.showCoinExchangeDialog();
            } else {
                showInBookshelf();
            }
        } else {
            showInBookshelf();
        }
    }

    /**
     * Handles a tap on the left button: syncs the cloud shelf, marks the book as no longer
     * temporary, opens reading with the shelf flag set, flips the button to its added look and
     * then notifies every listener that tracks this book.
     */
    private void addToBookshelf(BookDetailActivity activity, BookInfo bookInfo, int chapterId, View v) {
        if (activity == null) {
            return;
        }
        if (!checkNetwork()) {
            return;
        }
        syncCloudyShelf(activity.getApplicationContext(), bookInfo);
        activity.setTmpBook(false);
        activity.startReading(bookInfo, chapterId, true, false, "", false);
        activity.setAddedToBookshelf(true);
        leftButton.setText(R.string.book_detail_already_in_bookshelf);
        leftButton.setTextColor(getResources().getColor(R.color.black999));
        leftButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vector_bookshelf_added, 0, 0, 0);
        reportAction(BookDetailActivity.SITE_BOOKSHELF, BookDetailActivity.ACTION_CLICK);
        // Posted on the default EventBus with the book id for any subscriber to BookIdEvent.
        EventBus.getDefault().post(new BookIdEvent(bookInfo.getSiteBookID()));
        if (recomListener != null) {
            recomListener.onChange();
        }
        WebViewJsBridge.addAndReadFlag = true;
        // Registered callbacks are looked up by key: one fixed read_banner key and three keys
        // suffixed with the book id; each one found receives the book id, and missing ones are
        // skipped.
        SpeechBarCallback callback = CallbackRegistry.getInstance().get("read_banner");
        if (callback != null) {
            callback.onResult(bookInfo.getSiteBookID());
        }
        callback = CallbackRegistry.getInstance().get("read_screen" + bookInfo.getSiteBookID());
        if (callback != null) {
            callback.onResult(bookInfo.getSiteBookID());
        }
        callback = CallbackRegistry.getInstance().get("read_chapter" + bookInfo.getSiteBookID());
        if (callback != null) {
            callback.onResult(bookInfo.getSiteBookID());
        }
        callback = CallbackRegistry.getInstance().get("read_new_quit_item" + bookInfo.getSiteBookID());
        if (callback != null) {
            callback.onResult(bookInfo.getSiteBookID());
        }
    }

    /**
     * A book counts as shelved only if the activity has it in the shelf and it is not marked
     * temporary. Only the unshelved branch installs the add click listener, so a shelved button
     * keeps whatever listener it had. Either way a show event is logged with isShelf 1 or 0.
     */
    private void updateShelfState(BookInfo bookInfo, int chapterId) {
        if (getActivity() == null) {
            return;
        }
        BookDetailActivity activity = (BookDetailActivity) getActivity();

        HashMap<String, String> params = new HashMap<>();
        if (activity.isBookInShelf(bookInfo.getSiteBookID()) && !activity.isTmpBook()) {
            params.put("isShelf", "1");
            leftButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vector_bookshelf_added, 0, 0, 0);
            leftButton.setText(R.string.book_detail_already_in_bookshelf);
            leftButton.setTextColor(getResources().getColor(R.color.black999));
        } else {
            params.put("isShelf", "0");
            leftButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vector_bookshelf_add, 0, 0, 0);
            leftButton.setText(R.string.book_detail_add_to_bookshelf);
            leftButton.setTextColor(getResources().getColor(R.color.color_222222));

            leftButton.setOnClickListener(view -> addToBookshelf(activity, bookInfo, chapterId, view));

        }
        BiStoreEngine.getInstance().logEvent("11-1-8", "show", BiStoreEngine.getInstance().buildParamsWithArgs(bookInfo.getSiteBookID(), "", params));
    }

    /**
     * Fetches the book's cloud progress and uploads a report for the book when the server returns
     * code 0 with no parsed progress, returns a non-zero code, or fails outright, but only while
     * SettingsStore still marks the book as not reported. A successful upload clears that mark, so
     * a failed one is sent again on the next sync.
     */
    private void syncCloudyShelf(Context context, BookInfo bookInfo) {
        CloudyBookShelfApi.instance().getCloudyBookProgress(bookInfo.getSiteBookID(), new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                try {
                    // Code 0 with parsed progress means the cloud already has the book, so nothing
                    // is sent.
                    if (response.getCode() == 0) {
                        CloudyBookProgress cloudyBookProgress = AppHelper.fromJson(response.getData(), CloudyBookProgress.class);
                        if (cloudyBookProgress == null && SettingsStore.isCloudyBookNotReported(bookInfo.getSiteBookID())) {
                            CloudyBookReportBean bean = new CloudyBookReportBean(bookInfo);
                            CloudyBookShelfApi.instance().updateCloudyShelf(context, bean, bookInfo.getSiteBookID(),
                                    bookInfo.getSiteBookID() + 1, 0, Util.Time.millis2String(System.currentTimeMillis()), bookInfo.getSource(), new ApiListener() {
                                        @Override
                                        public void onResponse(ApiResponse response) {
                                            if (response.getCode() == 0) {
                                                // The pending mark is cleared only on code 0; any
                                                // other result leaves it for a later sync.
                                                SettingsStore.removeCloudyBookReport(bean.getBookId());
                                            }
                                        }

                                        @Override
                                        public void onFailure(int errorCode, String msg) {
                                        }
                                    });
                        }
                    } else if (SettingsStore.isCloudyBookNotReported(bookInfo.getSiteBookID())) {
                        CloudyBookReportBean bean = new CloudyBookReportBean(bookInfo);
                        CloudyBookShelfApi.instance().updateCloudyShelf(context, bean, bookInfo.getSiteBookID(),
                                bookInfo.getSiteBookID() + 1, 0, Util.Time.millis2String(System.currentTimeMillis()), bookInfo.getSource(), new ApiListener() {
                                    @Override
                                    public void onResponse(ApiResponse response) {
                                        if (response.getCode() == 0) {
                                            SettingsStore.removeCloudyBookReport(bean.getBookId());
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errorCode, String msg) {
                                    }
                                });
                    }
                } catch (Exception e) {
                    // Parsing or upload errors inside the response handler are only printed, never
                    // shown to the user.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failed progress request takes the same upload path as a non-zero code.
                if (SettingsStore.isCloudyBookNotReported(bookInfo.getSiteBookID())) {
                    CloudyBookReportBean bean = new CloudyBookReportBean(bookInfo);
                    CloudyBookShelfApi.instance().updateCloudyShelf(context, bean, bookInfo.getSiteBookID(),
                            bookInfo.getSiteBookID() + 1, 0, Util.Time.millis2String(System.currentTimeMillis()), bookInfo.getSource(), new ApiListener() {
                                @Override
                                public void onResponse(ApiResponse response) {
                                    if (response.getCode() == 0) {
                                        SettingsStore.removeCloudyBookReport(bean.getBookId());
                                    }
                                }

                                @Override
                                public void onFailure(int errorCode, String msg) {
                                }
                            });
                }
            }
        });
    }

    /**
     * Does nothing until bindBook has stored a book, or while detached. Starts reading without the
     * shelf flag, shows the added look on the left button and starts the book download through the
     * activity.
     */
    public void showInBookshelf() {
        if (bookInfo == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        BookDetailActivity activity = (BookDetailActivity) getActivity();
        // 加入书架后show in书架
        activity.startReading(bookInfo, chapterId, false, false, "", false);
        leftButton.setText(R.string.book_detail_already_in_bookshelf);
        leftButton.setTextColor(getResources().getColor(R.color.black999));
        leftButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vector_bookshelf_added, 0, 0, 0);
        activity.downloadBook(bookInfo);
        EventBus.getDefault().post(new BookIdEvent(bookInfo.getSiteBookID()));
    }

    /**
     * Must run after onCreateView, since it touches the three buttons. The book, chapter and
     * listener are stored before the attachment check, so a detached call still records the book
     * for showInBookshelf but leaves all three buttons visible and unwired.
     */
    public void bindBook(BookInfo bookInfo, int chapterId, int isFee, int isVipFree, RecomView.RecomViewListener recomListener) {
        leftButton.setVisibility(View.VISIBLE);
        centerButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);

        this.bookInfo = bookInfo;
        this.chapterId = chapterId;
        this.recomListener = recomListener;

        if (getActivity() == null) {
            return;
        }
        BookDetailActivity activity = (BookDetailActivity) getActivity();
        // Each call registers another download callback; only the status text is used, and the
        // downloaded count is ignored.
        activity.addDownloadCallback(new BookDetailActivity.DownloadCallback() {
            @Override
            public void setDownloadText(String status) {
                setDownloadStatus(status);
            }

            @Override
            public void setDownloadedCount(int downloadedCount) {

            }
        });
        this.isFee = isFee;
        this.isVipFree = isVipFree;
        // Only a fee book that is not VIP-free hides the download button and uses
        // onTryReadFreeClick. Example: isFee 1 with isVipFree 0 hides the center button, while
        // isFee 1 with isVipFree 1, isFee 0, or the -1 defaults keep it.
        if (isFee == 1 && isVipFree != 1) {
            centerButton.setVisibility(View.GONE);
            updateShelfState(bookInfo, chapterId);
            rightButton.setText(R.string.book_detail_try_read);
            reportAction(BookDetailActivity.SITE_READ_BUTTON, BookDetailActivity.ACTION_SHOW);
            rightButton.setOnClickListener(view -> onTryReadFreeClick(activity, bookInfo, chapterId, view));
        } else {
            rightButton.setText(R.string.book_detail_try_read);
            reportAction(BookDetailActivity.SITE_READ_BUTTON, BookDetailActivity.ACTION_SHOW);

            rightButton.setOnClickListener(view -> onTryReadPaidClick(activity, bookInfo, chapterId, view));
            updateShelfState(bookInfo, chapterId);
            centerButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vector_download, 0, 0, 0);
            centerButton.setTextColor(getResources().getColor(R.color.color_222222));
            HashMap<String, String> params = new HashMap<>();
            // The status parameter compares the center button's current text, before
            // setDownloadStatus runs below, against two spellings of the downloaded label.
            if ("已下载".equals(centerButton.getText()) || "已下載".equals(centerButton.getText())) {
                params.put("status", "1");
            } else {
                params.put("status", "0");
            }
            BiStoreEngine.getInstance().logEvent("11-3-1", "show", BiStoreEngine.getInstance().buildParamsWithArgs(bookInfo.getSiteBookID(), "", params));

            centerButton.setOnClickListener(view -> onDownloadClick(bookInfo, activity, view));

            // Asks the activity to start or query the download; an empty reply falls back to the
            // "离线缓存" label.
            String downloadText = activity.startDownload(bookInfo.getSiteBookID(), bookInfo.getChapterCount());
            setDownloadStatus(TextUtils.isEmpty(downloadText) ? "离线缓存" : downloadText);
        }
    }

    public void refreshPurchaseState() {
        // Both flags must already be set by bindBook; then the left button is forced to the added
        // look and its click listener removed, whatever the shelf state.
        boolean valid = isFee != -1 & isVipFree != -1;
        if (valid) {
            leftButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vector_bookshelf_added, 0, 0, 0);
            leftButton.setTextColor(getResources().getColor(R.color.black999));
            leftButton.setText(R.string.book_detail_already_in_bookshelf);
            leftButton.setOnClickListener(null);
        }
    }

    public void setDownloadStatus(String s) {
        // Text containing a percent sign or "等待中" shows the in-progress icon; exactly "已下载" shows
        // the finished icon, greys the text and drops the click listener; anything else keeps the
        // current icon. The text is set in every case, e.g. "45%" gets the in-progress icon and
        // that text.
        if (!TextUtils.isEmpty(s) && (s.contains("%") || s.contains("等待中"))) {
            centerButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vector_downloading, 0, 0, 0);
            centerButton.setTextColor(getResources().getColor(R.color.color_222222));
        } else if ("已下载".equals(s)) {
            centerButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vector_downloaded, 0, 0, 0);
            centerButton.setTextColor(getResources().getColor(R.color.color_B3B3B3));
            centerButton.setOnClickListener(null);
        }
        centerButton.setText(s);
    }

    public void setUserVip(boolean userVip) {
        isUserVip = userVip;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attachment fails at once if the host does not implement BottomCallback.
        if (context == null || !(context instanceof BottomCallback)) {
            throw new RuntimeException(context.toString() + " must implement BottomCallBack");
        }
        callback = (BottomCallback) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The button fields are only valid from here on; bindTouchListeners, bindBook and every
        // update method depend on them.
        View view = inflater.inflate(R.layout.fragment_book_detail_bottom, container, false);
        leftButton = view.findViewById(R.id.btn_left);
        rightButton = view.findViewById(R.id.btn_right);
        centerButton = view.findViewById(R.id.btn_center);

        bindTouchListeners();

        return view;
    }

    @Override
    public void onDetach() {
        // Dropping the host reference means later reports are ignored instead of reaching a
        // detached activity.
        super.onDetach();
        if (callback != null) {
            callback = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}

/*
 * Gates the reader's voice-paging feature behind a permission dialog, which the user can pass by
 * exchanging coins or by watching a rewarded video; each outcome is reported to a
 * VoicePagingListener. showPagingDialog opens the dialog and routes its buttons: coin exchange
 * goes through CoinExchanger, and the video button goes through showRewardAd. Both success paths
 * record the unlock with SettingsStore.saveVoicePagingTime. The static flags canShow and rewarded
 * are shared by every instance and link the ad callbacks to onPageResumed, which has to run when
 * the reading page resumes after an ad click.
 */
package com.evveza.adreader.ui.read.paging;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.ui.read.CoinExchanger;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.VoicePagingPermissionDialog;
import com.evveza.adreader.view.dlg.base.DialogManager;
import com.evveza.common.YYHandler;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.view.close.AdHelper;
import com.evveza.sea.ad.view.close.DetailedCloseAdListener;
import com.evveza.sea.ad.reward.AdLoader;

import java.util.HashMap;

public class SettingsHelper {
    private static final String TAG = "VoicePaging";
    private final VoicePagingListener listener;
    private VoicePagingPermissionDialog pagingDialog;
    /**
     * Cleared by an ad click and set back to true by onPageResumed. While it is true,
     * onPageResumed does nothing.
     */
    private static boolean canShow = true;
    /**
     * Reset to false at the start of each rewarded ad and set in onReward, so onPageResumed sees
     * the outcome of the latest ad only.
     */
    private static boolean rewarded;

    public SettingsHelper(VoicePagingListener listener) {
        this.listener = listener;
    }

    /**
     * Builds an AdLoader from the constant 55, the book id, the chapter index and the chapter
     * event. It attaches the callbacks first and hands the loader the activity last.
     */
    private void showRewardAd(ReadActivity readActivity, BookShelfItem book) {
        rewarded = false;
        String event = AppUtils.buildChapterEvent(readActivity, book.getBookId(), book.getChapterIndex());
        AdLoader adLoader = new AdLoader(55, book.getBookId(), book.getChapterIndex(), event);
        adLoader.setHandleListener(new DetailedCloseAdListener() {
            @Override
            public void onAdClick() {
                // Records that the user left through the ad, so the next onPageResumed checks
                // whether the reward arrived.
                canShow = false;
            }

            @Override
            public void onAdClose(boolean reward, boolean isInsert) {
                AdHelper.showRewardTip(this, reward, isInsert);

                // When readActivity.isRunning is false the callback stops here, so onResume is not
                // called on a screen that is no longer running.
                if (!readActivity.isRunning) {
                    return;
                }

                // 激励视频未观看完不唤起
                if (reward) {
                    readActivity.onResume();
                }
            }

            @Override
            public void onReward(Context context, AdSlot info) {
                // Besides notifying the listener, this sets the flag and saves the unlock time, so
                // onPageResumed can close the dialog and show the toast once the user returns.
                if (listener != null) {
                    listener.onVideoCompleted();
                }
                rewarded = true;
                SettingsStore.saveVoicePagingTime();
            }

            @Override
            public void onError(int code, String errorInfo) {
            }

            @Override
            public void onAdShow() {
                AdHelper.notifyShow(this);
            }

            @Override
            public void onAdLoaded(AdContainer container) {
                AdHelper.notifyLoaded(this, container);
            }
        });
        adLoader.setActivity(readActivity);
    }


    public void dismiss() {
        // A null fragment manager means the dialog is not attached, so there is nothing to
        // dismiss. dismissAllowingStateLoss avoids the exception that dismiss throws after the
        // activity has saved its state.
        if (pagingDialog != null && pagingDialog.getFragmentManager() != null) {
            pagingDialog.dismissAllowingStateLoss();
        }
    }

    public boolean isDialogShowing() {
        return pagingDialog != null && pagingDialog.isAdded();
    }

    public void onPageResumed(ReadActivity readActivity) {
        // Acts only after an ad click has cleared canShow. For example, click, then reward, then
        // resume closes the dialog and shows the enabled toast; a click without a reward just
        // resets canShow.
        if (canShow) return;
        if (rewarded) {
            if (pagingDialog != null) {
                pagingDialog.dismiss();
            }
            ToastUtil.showToast(readActivity, "今日翻页功能已开启", Toast.LENGTH_SHORT);
        }
        canShow = true;
    }

    public void showPagingDialog(final ReadActivity activity, BookShelfItem book) {
        // The returned dialog is kept so that dismiss, isDialogShowing, onPageResumed and the
        // exchange callback can reach it later.
        pagingDialog = DialogManager.getInstance().showVoicePaging(activity.getSupportFragmentManager(), new VoicePagingPermissionDialog.VoicePagingDialogListener() {
            @Override
            public void onExchangeCoin(final int id, final int coin) {
                new CoinExchanger(new CoinExchanger.CoinExchangeCallback() {
                    @Override
                    public void onExchangeSuccess(@NonNull String message, final int coin) {
                        // The dismissal, the listener call and the failure toast are posted
                        // through YYHandler.runOnUi, so views and toasts are touched on the UI
                        // thread whichever thread delivers the exchange result.
                        SettingsStore.saveVoicePagingTime();

                        YYHandler.getInstance().runOnUi(() -> notifySuccess(coin));
                    }

                    private void notifySuccess(int coin) {
                        if (pagingDialog != null && pagingDialog.getFragmentManager() != null) {
                            pagingDialog.dismissAllowingStateLoss();
                        }
                        if (listener != null) {
                            listener.onCoinExcSuccess(String.valueOf(coin));
                        }
                    }

                    @Override
                    public void onExchangeFailure(@NonNull String error) {
                        YYHandler.getInstance().runOnUi(() -> ToastUtil.showToast(EvveZaApplication.getContext(), error, Toast.LENGTH_SHORT));
                    }
                }).submitExchange(activity, String.valueOf(id), "", coin, 6);
            }

            @Override
            public void onClose() {
                // Closing only logs an analytics event, with book id 0, an empty trace and no
                // extra parameters.
                BiStoreEngine.getInstance().logEvent("12-41-3", "click",
                        BiStoreEngine.getInstance().buildParamsWithArgs(0, "", new HashMap<>()));
            }

            @Override
            public void clickOpenVipButton() {
                if (listener != null) {
                    listener.clickOpenVipButton();
                }
            }

            @Override
            public void onLogin(String trace) {
                if (listener != null) {
                    listener.onLogin(trace);
                }
            }

            @Override
            public void onRewardVideo(VoicePagingPermissionDialog voicePagingDlg) {
                showRewardAd(activity, book);
            }
        });
    }

    public interface VoicePagingListener {
        void onVideoCompleted();
        void onCoinExcSuccess(String coinCount);
        void clickOpenVipButton();
        void onLogin(String trace);
    }
}

/*
 * Offers the ways to continue once listening time runs out: open a VIP, watch a rewarded video for
 * listenMinutes of listening, or exchange coins. The constructor decides which entries are visible
 * from the caller's flags, ad and app configuration, the channel type and the coin exchange data
 * held by ReadDataManager. It then wires each click to the listener and to BI event logging. Every
 * click path first checks the network. show() builds and displays the dialog, logs a show event
 * and moves a playing state to a paused one.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.bi.BiReporter;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.sea.ad.interval.gate.AdConfigManager;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.util.Util;
import com.evveza.data.AppState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListenBookPermissionDialog extends Dialog {
    private View maskView;
    private TextView rewardVideoButton;
    /**
     * Time in milliseconds until which further reward video clicks are ignored; zero at start, so
     * the first click always passes.
     */
    private long lastRewardClickTime;

    public ListenBookPermissionDialog(Context context, BookShelfItem mBook,
                                      final int type, final int listenMinutes, boolean vipBtnOpen,
                                      boolean rewardVideoOpen, final ListenBookPermissionListener listener) {
        super(context, R.style.dialog);
        setContentView(getLayoutResId());
        // Reports the display with action code 2; the VIP, video and close clicks report codes 3,
        // 4 and 5 with the same book fields.
        BiReporter.reportTtsButton(context,
                mBook.getBookId(),
                mBook.getBookType(),
                2,
                "show",
                String.valueOf(listenMinutes),
                mBook.getSource());
        // Touching outside cancels through dismiss() without going through onCloseClick, so
        // listener.onClose is not called in that case.
        setCanceledOnTouchOutside(true);

        ImageView iv_cancel = findViewById(R.id.iv_close);

        Button button = findViewById(R.id.button);
        button.setVisibility(vipBtnOpen ? View.VISIBLE : View.GONE);
        rewardVideoButton = findViewById(R.id.tv_reward_video);
        // The minutes are embedded in the label, e.g. 10 gives a label promising 10 minutes.
        rewardVideoButton.setText("看视频，获得" + listenMinutes + "分钟听书时长");
        maskView = findViewById(R.id.dialog_mask);
        // Must follow the assignment of rewardVideoButton just above; applyNightMode likewise
        // needs maskView set first.
        updateRewardVideoVisibility(rewardVideoOpen);
        applyNightMode(context);

        iv_cancel.setOnClickListener(v -> onCloseClick(listener, context, mBook, listenMinutes, v));

        // The VIP click leaves the dialog open; closing it is left to the listener or the user.
        button.setOnClickListener(v -> {
            if (!Util.Network.isConnected()) {
                ToastUtil.showToast(context, "网络异常，请检查网络", Toast.LENGTH_SHORT);
                return;
            }
            BiReporter.reportTtsButton(context,
                    mBook.getBookId(),
                    mBook.getBookType(),
                    3,
                    "click",
                    String.valueOf(listenMinutes),
                    mBook.getSource());

            if (listener != null) {
                listener.clickOpenVipButton();
            }

            HashMap<String, String> map = new HashMap<>();
            BiStoreEngine.getInstance().logEvent("12-38-3",
                    "click",
                    BiStoreEngine.getInstance().buildParamsWithArgs(0,"",map));
        });
        rewardVideoButton.setOnClickListener(v -> triggerRewardVideo(context, mBook, listenMinutes, listener, type, v));

        TextView tvCoinExc = findViewById(R.id.tv_coin_exc);
        // The coin exchange entry is hidden when there is no exchange data, no listen-book
        // exchange in it, or the channel type is 4.
        if (ReadDataManager.getInstance().getCoinExcChangeBean() == null
                || ReadDataManager.getInstance().getCoinExcChangeBean().getExchangeListenBk() == null
                || AppState.AppChannel.getType() == 4) {
            tvCoinExc.setVisibility(View.GONE);
        } else {
            CoinExcChangeBean.ExchangeListenBkBean exchangeListenBk = ReadDataManager.getInstance().getCoinExcChangeBean().getExchangeListenBk();
            // Shown only when the popup switch equals 1 and at least one level exists, which
            // setupCoinExchange relies on when it reads the first level.
            if (exchangeListenBk.getListenBkPopupSw() == 1
                    && exchangeListenBk.getLevelList() != null
                    && exchangeListenBk.getLevelList().size() > 0) {
                setupCoinExchange(context, exchangeListenBk, tvCoinExc, listener);
            } else {
                tvCoinExc.setVisibility(View.GONE);
            }
        }

        // Only the coin exchange is available: show it in the reward video button's place
        if (button.getVisibility() == View.GONE
                && rewardVideoButton.getVisibility() == View.GONE
                && tvCoinExc.getVisibility() == View.VISIBLE) {
            // setupCoinExchange replaces the video button's text and click listener, so tapping it
            // then calls clickCoinExc instead of clickRewardVideo. The level list was already
            // checked non-empty when tvCoinExc became visible.
            tvCoinExc.setVisibility(View.GONE);
            rewardVideoButton.setVisibility(View.VISIBLE);
            setupCoinExchange(context, ReadDataManager.getInstance().getCoinExcChangeBean().getExchangeListenBk(), rewardVideoButton, listener);
        }

        // The dialog spans the full width and is only as tall as its content.
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    private void applyNightMode(Context context) {
        ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        if (readSettingInfo == null || !readSettingInfo.isNight()) {
            maskView.setVisibility(View.GONE);
        } else {
            maskView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The video is shown only when ads are not closed, the caller allows it, the listen reward site
     * 22 is configured, and the channel is not 4.
     */
    private void updateRewardVideoVisibility(boolean rewardVideoOpen) {
        boolean toShow = !AppConfigManager.getInstance().isAdClosed()
                && rewardVideoOpen
                && AdConfigManager.getInstance().isSiteEnabled(22)
                && AppState.AppChannel.getType() != 4;
        rewardVideoButton.setVisibility(toShow ? View.VISIBLE : View.GONE);
    }

    private void onCloseClick(ListenBookPermissionListener listener, Context context, BookShelfItem mBook, int listenMinutes, View v) {
        // The listener is told before the close is reported and before the dialog is dismissed.
        if (listener != null) {
            listener.onClose();
        }
        BiReporter.reportTtsButton(context,
                mBook.getBookId(),
                mBook.getBookType(),
                5,
                "click",
                String.valueOf(listenMinutes),
                mBook.getSource());
        dismiss();
    }

    private void onRewardVideoClick(Context context, BookShelfItem mBook, int listenMinutes, ListenBookPermissionListener listener, int type, View v) {
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(context, "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return;
        }
        // Ignore repeated clicks within two seconds
        if (System.currentTimeMillis() <= lastRewardClickTime) {
            return;
        }
        BiReporter.reportTtsButton(context,
                mBook.getBookId(),
                mBook.getBookType(),
                4,
                "click",
                String.valueOf(listenMinutes),
                mBook.getSource());
        if (listener != null) {
            // Passes this dialog and the type given at construction; the dialog stays open, so the
            // listener decides when to dismiss it.
            listener.clickRewardVideo(this, type);
        }
        // The deadline is set after the callback. For a click at 10,000 ms, every click up to and
        // including 12,000 ms is dropped because the check uses <=.
        lastRewardClickTime = System.currentTimeMillis() + 2000;

        HashMap<String, String> map = new HashMap<>();
        BiStoreEngine.getInstance().logEvent("12-38-2",
                "click",
                BiStoreEngine.getInstance().buildParamsWithArgs(0,"",map));
    }

    /**
     * Precondition: the level list holds at least one entry, since the first one is read without a
     * check.
     */
    private void setupCoinExchange(Context context, CoinExcChangeBean.ExchangeListenBkBean exchangeListenBk, TextView tvCoinExc, ListenBookPermissionListener listener) {
        // A copy is sorted so the order of the list held by the exchange bean is left unchanged.
        List<CoinExcChangeBean.LevelListBean> levels = new ArrayList<>();
        levels.addAll(exchangeListenBk.getLevelList());
        // Sorted by ascending coins, so the label offers the cheapest level. For example, levels
        // of 300 and 100 coins show the 100-coin level and its amount.
        Collections.sort(levels, (o1, o2) -> o1.getCoins() - o2.getCoins());

        tvCoinExc.setText(getContext().getResources().getString(R.string.coin_exc_listen_time,levels.get(0).getCoins()+"",levels.get(0).getAmount()+""));
        tvCoinExc.setVisibility(View.VISIBLE);
        // The exchange click does not dismiss the dialog.
        tvCoinExc.setOnClickListener(v -> {
            if (!Util.Network.isConnected()) {
                ToastUtil.showToast(context, "网络异常，请检查网络", Toast.LENGTH_SHORT);
                return;
            }
            if (listener != null) {
                listener.clickCoinExc();
            }
            BiStoreEngine.getInstance().logEvent("12-38-6",
                    "click",
                    BiStoreEngine.getInstance().buildParamsWithArgs(0,"",new HashMap<>()));
        });
        // A show event is logged every time an entry is bound, including when the entry is rebound
        // onto the video button.
        BiStoreEngine.getInstance().logEvent("12-38-5",
                "show",
                BiStoreEngine.getInstance().buildParamsWithArgs(0,"",new HashMap<>()));
    }

    public static ListenBookPermissionDialog show(Context context, BookShelfItem mBook, final int type,final int listenMinutes, boolean vipBtnOpen, boolean
                                                  rewardVideoOpen,
                                                  ListenBookPermissionListener messageDlgListener) {
        ListenBookPermissionDialog dialog = new ListenBookPermissionDialog(context, mBook, type,listenMinutes, vipBtnOpen, rewardVideoOpen, messageDlgListener);
        // Unlike the constructor alone, show() also lets the back key close the dialog.
        dialog.setCancelable(true);
        dialog.show();

        HashMap<String, String> map = new HashMap<>();
        BiStoreEngine.getInstance().logEvent("12-38-1",
                "show",
                BiStoreEngine.getInstance().buildParamsWithArgs(0,"",map));

        // A playing state is switched to its paused counterpart while the dialog is up; any other
        // state is left as it is.
        if(EvveZaApplication.playState == "iflyPlaying"){
            EvveZaApplication.playState = "iflyPause";
        }
        return dialog;
    }

    /**
     * A public entry point that takes the same path as tapping the video button, including the
     * network check and the two-second guard.
     */
    public void triggerRewardVideo(Context context, final BookShelfItem mBook, final int listenMinutes, ListenBookPermissionListener messageDlgListener, int comeType, View v) {
        onRewardVideoClick(context, mBook, listenMinutes, messageDlgListener, comeType, v);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        DialogManager.getInstance().onDialogDismissed(this);
    }

    protected int getLayoutResId() {
        return R.layout.get_listen_book_permission_dlg;
    }

    /**
     * Callbacks for the dialog's entries; clickRewardVideo receives the dialog and the type passed
     * to the constructor.
     */
    public interface ListenBookPermissionListener {
        void clickOpenVipButton();

        void clickRewardVideo(ListenBookPermissionDialog dialog,int type);

        void clickCoinExc();

        void onClose();
    }
}
